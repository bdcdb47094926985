/*
 * Binds NoteItem rows, one note per row, showing its date split into month-day and year plus its
 * content styled with the note's own colour, size and gravity. Tapping the row passes the note to
 * the listener. View type 2 inflates an empty layout with nothing bound here, and type 0 goes to
 * the base adapter.
 */
package com.tools.countdown.ui.note.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.measuring.distance.ui.record.adapter.BaseAdMultiItemQuickAdapter
import com.memohkfy.inspiration.R
import com.tools.countdown.ui.note.viewmodel.NoteViewModel
import unnamed.NoteItem
import unnamed.OnNoteActionListener
import unnamed.toMonthDayText
import java.util.Calendar

class NoteAdapter(
    private val onNoteActionListener: OnNoteActionListener,
    viewModel: NoteViewModel
) : BaseAdMultiItemQuickAdapter<NoteItem>(viewModel) {
    init {
        addItemType(2, R.layout.adapter_note_empty)
        addItemType(1, R.layout.adapter_note)
    }

    override fun convert(holder: BaseViewHolder, item: NoteItem) {
        when (holder.itemViewType) {
            1 -> {
                // Null data leaves the recycled row's views as they were.
                item.data?.let { diary ->
                    val tvContent: TextView = holder.getView(com.cssq.ad.R.id.tv_content)
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = diary.createTimestamp
                    holder.setText(R.id.tv_month_day, calendar.time.toMonthDayText())
                    holder.setText(R.id.tv_year, calendar.get(Calendar.YEAR).toString())
                    // Large text only fits on a single line
                    if (diary.textSize > 30f) {
                        tvContent.maxLines = 1
                    } else {
                        tvContent.maxLines = 2
                    }
                    tvContent.text = diary.convertToShowContent(context)
                    tvContent.setTextColor(diary.textColor)
                    // This setter treats the stored value as sp. With 32f the note also gets the
                    // single-line limit set above, while exactly 30f still allows two lines.
                    tvContent.textSize = diary.textSize
                    tvContent.gravity = diary.getGravity()
                    holder.itemView.setOnClickListener {
                        onNoteActionListener.onNoteClick(diary)
                    }
                }
            }

            0 -> super.convert(holder, item)
        }
    }
}
