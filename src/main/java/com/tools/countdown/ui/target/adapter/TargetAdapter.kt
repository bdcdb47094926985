/*
 * Binds target records into a multi-type list, showing title, content, creation time, a type label
 * and a finish checkbox on each row. Tapping the checkbox flips the record's finish flag in memory
 * and writes the record back through the target DAO on an IO coroutine. It then notifies the
 * checkbox listener straight away, without waiting for that write.
 */
package com.tools.countdown.ui.target.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.measuring.distance.ui.record.adapter.BaseAdMultiItemQuickAdapter
import com.memohkfy.inspiration.R
import com.tools.countdown.ui.target.viewmodel.LookListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.AppDatabase
import unnamed.OnCheckBoxListener
import unnamed.TargetItem
import unnamed.throttleClick

/**
 * checkBoxListener is told after every checkbox tap; the view model is handed to the base adapter.
 */
class TargetAdapter(
    private val checkBoxListener: OnCheckBoxListener,
    viewModel: LookListViewModel
) : BaseAdMultiItemQuickAdapter<TargetItem>(viewModel) {

    init {
        // 2: empty placeholder, 1: target content
        addItemType(2,R.layout.adapter_target_empty)
        addItemType(1,R.layout.adapter_target)
    }
    override fun convert(holder: BaseViewHolder, item: TargetItem) {
        // View type 2 has no branch, so placeholder rows keep the layout as inflated.
        when(holder.itemViewType){
            1->{
                item.targetBean?.let { targetBean ->
                    val contentTv = holder.getView<TextView>(com.cssq.ad.R.id.tv_content)
                    val titleTv = holder.getView<TextView>(com.cssq.ad.R.id.tv_title)
                    val timeTv = holder.getView<TextView>(com.cssq.ad.R.id.tv_time)
                    val typeTv = holder.getView<TextView>(R.id.tv_type)
                    contentTv.text = targetBean.content
                    titleTv.text = targetBean.title
                    // createTimestamp is in epoch milliseconds and is printed as year.month.day
                    // then 24-hour hour:minute in the default time zone.
                    timeTv.text = SimpleDateFormat("yyyy.MM.dd HH:mm").format(Date(targetBean.createTimestamp))
                    // Types 0 and 1 each get their own label; every other value, negative ones
                    // included, gets the third label.
                    when (targetBean.type) {
                        0 -> {
                            typeTv.text = "个人"
                        }
                        1 -> {
                            typeTv.text = "生活"
                        }
                        else -> {
                            typeTv.text = "工作"
                        }
                    }
                }
                // The icon is set on every bind because holders are reused, so a recycled row
                // never keeps the previous item's checkbox image.
                val ivSetCheckbox = holder.getView<ImageView>(R.id.iv_set_checkbox)
                if (item.targetBean!!.isFinish){
                    ivSetCheckbox.setImageResource(R.drawable.ic_check_box)
                } else {
                    ivSetCheckbox.setImageResource(R.drawable.ic_uncheck_box)
                }
                ivSetCheckbox.throttleClick(200){
                    // isFinish != true turns true into false and false into true; the icon itself
                    // is not changed here.
                    item.targetBean?.isFinish = item.targetBean?.isFinish != true
                    CoroutineScope(Dispatchers.IO).launch {
                        item.targetBean?.let { target ->
                            AppDatabase.getInstance().getDatabase().targetDao().update(
                                target
                            )
                        }
                    }
                    // This runs right after the write is launched, so the listener can run before
                    // the database update finishes.
                    checkBoxListener.onCheckBox()
                }
            }
            0->{
                super.convert(holder, item)
            }
        }
    }
}
