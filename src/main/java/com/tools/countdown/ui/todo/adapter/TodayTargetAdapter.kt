/*
 * Binds a mixed list of TargetItem rows: ad rows go to the base class, and target cards and empty
 * placeholders are bound here. A target card shows title, content, creation time and a category
 * label, and tapping it passes the TargetBean to targetListener. The card's checkbox flips the
 * finished flag, writes the bean through the target DAO on the IO dispatcher, and then calls
 * targetListener.onCheckBox.
 */
package com.tools.countdown.ui.todo.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.measuring.distance.ui.record.adapter.BaseAdMultiItemQuickAdapter
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.TargetBean
import com.tools.countdown.ui.todo.viewmodel.TodoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.AppDatabase
import unnamed.TargetItem
import unnamed.TodayTargetListener
import unnamed.throttleClick

class TodayTargetAdapter(private val targetListener: TodayTargetListener,viewModel: TodoViewModel) : BaseAdMultiItemQuickAdapter<TargetItem>(viewModel) {

    /**
     * The view type comes from each TargetItem. Type 0 is not registered here and is bound by
     * BaseAdMultiItemQuickAdapter.
     */
    init {
        // 1：目标，2：空
        addItemType(2, R.layout.adapter_target_empty)
        addItemType(1, R.layout.adapter_target)
    }

    override fun convert(holder: BaseViewHolder, item: TargetItem) {
        when (holder.itemViewType) {
            // Ad rows keep the base class binding.
            0 -> {
                super.convert(holder, item)
            }
            1 -> {
                val target: TargetBean? = item.targetBean
                if (target != null) {
                    val tvContent = holder.getView<TextView>(com.cssq.ad.R.id.tv_content)
                    val tvTitle = holder.getView<TextView>(com.cssq.ad.R.id.tv_title)
                    val tvTime = holder.getView<TextView>(com.cssq.ad.R.id.tv_time)
                    val tvType = holder.getView<TextView>(R.id.tv_type)
                    tvContent.text = target.content
                    tvTitle.text = target.title
                    // Formats with the device's default locale and time zone. The result is a
                    // four-digit year followed by month, day, hour (24-hour) and minute, each
                    // zero-padded to two digits.
                    val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm")
                    tvTime.text = formatter.format(Date(target.createTimestamp))
                    // Type codes 0, 1 and 2 each get their own label. Any other code falls back to
                    // the same label as code 2.
                    when (target.type) {
                        0 ->
                            tvType.text = "个人"
                        1 ->
                            tvType.text = "生活"
                        2 ->
                            tvType.text = "工作"
                        else ->
                            tvType.text = "工作"
                    }

                    holder.itemView.setOnClickListener {
                        targetListener.onItemClick(target)
                    }
                }
                val ivCheckbox = holder.getView<ImageView>(R.id.iv_set_checkbox)
                // The checked or unchecked image is set on every bind, because recycled rows would
                // otherwise show the previous item's state.
                if (item.targetBean!!.isFinish) {
                    ivCheckbox.setImageResource(R.drawable.ic_check_box)
                } else {
                    ivCheckbox.setImageResource(R.drawable.ic_uncheck_box)
                }

                ivCheckbox.throttleClick(200L) {
                    //设置状态
                    item.targetBean?.isFinish = !(item.targetBean?.isFinish ?: false)
                    // The write runs in a new IO-dispatcher scope, so onCheckBox below is called
                    // without waiting for the update to finish.
                    CoroutineScope(Dispatchers.IO).launch {
                        item.targetBean?.let {
                            AppDatabase.getInstance().getDatabase().targetDao().update(it)
                        }
                    }
                    targetListener.onCheckBox()
                }


            }
            // Empty-placeholder rows carry no data, and their layout needs no binding.
            2 -> {

            }
        }
    }

}
