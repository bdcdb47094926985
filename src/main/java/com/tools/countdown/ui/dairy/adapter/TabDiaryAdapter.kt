package com.tools.countdown.ui.dairy.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.measuring.distance.ui.record.adapter.BaseAdMultiItemQuickAdapter
import com.memohkfy.inspiration.R
import com.tools.countdown.ui.dairy.viewmodel.TabDairyViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.DiaryListItem
import unnamed.OnDiaryActionListener

/**
 * The diaries of one day. Type 1 is a diary, type 2 the empty day, type 0 goes to the base adapter.
 */
class TabDiaryAdapter(
    private val listener: OnDiaryActionListener,
    viewModel: TabDairyViewModel,
) : BaseAdMultiItemQuickAdapter<DiaryListItem>(viewModel) {
    init {
        addItemType(2, R.layout.adapter_tab_diary_empty)
        addItemType(1, R.layout.adapter_tab_diary)
    }

    override fun convert(holder: BaseViewHolder, item: DiaryListItem) {
        when (holder.itemViewType) {
            1 -> item.diaryItem?.let { diary ->
                holder.setText(R.id.tv_diary_time,
                    SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(diary.createTimestamp)))
                holder.setText(R.id.tv_diary_title, diary.title.orEmpty())
                holder.setText(R.id.tv_diary_content, diary.convertToShowContent(context))
                holder.setTextColor(R.id.tv_diary_content, diary.textColor)
                // Set on every bind, so a recycled row opens its current diary.
                holder.itemView.setOnClickListener { listener.onDiaryClick(diary) }
            }

            0 -> super.convert(holder, item)
        }
    }
}
