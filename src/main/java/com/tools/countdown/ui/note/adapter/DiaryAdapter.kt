/*
 * Binds NoteListItem rows for a RecyclerView that pairs diaries two per row, and registers an
 * empty-state layout. A row's data is a list whose first diary fills the left card and whose
 * optional second diary fills the right card. Each card's click hands its diary to the listener.
 * View type 2 inflates the empty layout and binds nothing here, while type 0 goes to the base
 * adapter.
 */
package com.tools.countdown.ui.note.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.measuring.distance.ui.record.adapter.BaseAdMultiItemQuickAdapter
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.ui.note.viewmodel.NoteViewModel
import unnamed.NoteListItem
import unnamed.OnDiaryActionListener
import unnamed.toYearMonthDayText
import java.util.Calendar

class DiaryAdapter(
    private val onDiaryActionListener: OnDiaryActionListener,
    viewModel: NoteViewModel
) : BaseAdMultiItemQuickAdapter<NoteListItem>(viewModel) {
    init {
        addItemType(2, R.layout.adapter_note_empty)
        addItemType(1, R.layout.adapter_diary)
    }

    override fun convert(holder: BaseViewHolder, item: NoteListItem) {
        when (holder.itemViewType) {
            1 -> {
                // A row with null data keeps whatever the recycled layout last showed, and first()
                // below needs at least one diary.
                item.data?.let { pairDiary ->
                    fun bindDiary(
                        diary: MemoDiaryBean,
                        tvDate: Int,
                        tvTitle: Int,
                        cl: Int,
                    ) {
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = diary.createTimestamp
                        holder.setText(tvDate, calendar.time.toYearMonthDayText())
                        holder.setText(tvTitle, diary.title)
                        holder.getView<View>(cl).setOnClickListener {
                            onDiaryActionListener.onDiaryClick(diary)
                        }
                    }

                    bindDiary(pairDiary.first(), R.id.tv_date_left, R.id.tv_title_left, R.id.cl_left)
                    // The right card is only shown when the row holds a second diary
                    holder.setGone(R.id.cl_right, true)
                    // Hiding before the size check resets a recycled holder that showed a right
                    // card, and a list of three or more diaries still shows only two.
                    if (pairDiary.size == 2) {
                        holder.setVisible(R.id.cl_right, true)
                        bindDiary(pairDiary[1], R.id.tv_date_right, R.id.tv_title_right, R.id.cl_right)
                    }
                }
            }

            0 -> super.convert(holder, item)
        }
    }
}
