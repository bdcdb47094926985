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
import unnamed.OnNoteActionListener
import unnamed.TodayTargetItem
import unnamed.click

class TodayTargetAdapter(private val onNoteActionListener: OnNoteActionListener,viewModel: TodoViewModel) : BaseAdMultiItemQuickAdapter<TodayTargetItem>(viewModel) {

    /**
     * The view type comes from each TodayTargetItem. Type 0 is not registered here and is bound by
     * BaseAdMultiItemQuickAdapter.
     */
    init {
        // 1：目标，2：空
        addItemType(2, R.layout.adapter_target_empty)
        addItemType(1, R.layout.adapter_target)
    }

    override fun convert(holder: BaseViewHolder, item: TodayTargetItem) {
        when (holder.itemViewType) {
            0 -> {
                super.convert(holder, item)
            }
            1 -> {
                val target: TargetBean? = item.target
                if (target != null) {
                    val tvContent = holder.getView<TextView>(com.cssq.ad.R.id.tv_content)
                    val tvTitle = holder.getView<TextView>(com.cssq.ad.R.id.tv_title)
                    val tvTime = holder.getView<TextView>(com.cssq.ad.R.id.tv_time)
                    val tvType = holder.getView<TextView>(R.id.tv_type)
                    tvContent.text = target.content
                    tvTitle.text = target.title
                    // Pattern gives a four-digit year, dot-separated date and 24-hour time, in the
                    // device's default time zone.
                    val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm")
                    tvTime.text = formatter.format(Date(target.createTimestamp))
                    // Type values 0, 1 and 2 have their own labels. Any other value falls back to
                    // the same label as 2.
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

                    holder.itemView.setOnClickListener { v ->
                        onNoteActionListener.onNoteClick(target)
                    }
                }
                val ivCheckbox = holder.getView<ImageView>(R.id.iv_set_checkbox)
                if (item.target!!.isFinish) {
                    ivCheckbox.setImageResource(R.drawable.ic_check_box)
                } else {
                    ivCheckbox.setImageResource(R.drawable.ic_uncheck_box)
                }

                ivCheckbox.click(200L) {
                    //设置状态
                    item.target?.isFinish = !(item.target?.isFinish ?: false)
                    // The update runs on Dispatchers.IO, so the click handler returns without
                    // waiting for it. Nothing cancels this scope.
                    CoroutineScope(Dispatchers.IO).launch {
                        item.target?.let {
                            AppDatabase.instance.database().targetDao().dao().update(it)
                        }
                    }
                    onNoteActionListener.onDataChanged()
                }


            }
            2 -> {

            }
        }
    }

}
