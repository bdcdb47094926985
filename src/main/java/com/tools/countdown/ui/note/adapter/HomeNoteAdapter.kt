/*
 * Binds NoteListItem rows for a grid that shows notes two per row. Each card shows its date,
 * display text and text colour, with a background picked from the note's source type. A row's data
 * list fills the left card from its first note and the right card from an optional second one, and
 * a tap on either card passes that note to the listener. View type 2 inflates an empty layout with
 * nothing bound here, and type 0 is handled by the base adapter.
 */
package com.tools.countdown.ui.note.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.measuring.distance.ui.record.adapter.BaseAdMultiItemQuickAdapter
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.ui.note.viewmodel.MemoDiaryViewModel
import unnamed.NoteListItem
import unnamed.OnDiaryActionListener
import unnamed.toYearMonthDayText
import java.util.Calendar

class HomeNoteAdapter(
    private val onDiaryActionListener: OnDiaryActionListener,
    viewModel: MemoDiaryViewModel,
) : BaseAdMultiItemQuickAdapter<NoteListItem>(viewModel) {
    init {
        addItemType(2, R.layout.adapter_home_note_empty)
        addItemType(1, R.layout.adapter_home_note)
    }

    override fun convert(holder: BaseViewHolder, item: NoteListItem) {
        when (holder.itemViewType) {
            1 -> {
                // Null data leaves the recycled row unbound, and first() below requires a
                // non-empty list.
                item.data?.let { pairDiary ->
                    fun bindNote(
                        diary: MemoDiaryBean,
                        tvDate: Int,
                        tvTitle: Int,
                        cl: Int,
                        ivBg: Int
                    ) {
                        // The stored creation time is in milliseconds, and the Calendar turns it
                        // into a Date for the year-month-day formatter.
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = diary.createTimestamp
                        holder.setText(tvDate, calendar.time.toYearMonthDayText())
                        holder.setText(tvTitle, diary.convertToShowContent(context))
                        holder.setTextColor(tvTitle, diary.textColor)
                        // Source types 0 to 8 select ic_home_note1 to ic_home_note9 in order, so 4
                        // gives ic_home_note5. Any other value, such as -1 or 9, falls back to
                        // ic_home_note1, so the background is always reset on a recycled holder.
                        when (diary.sourceType) {
                            0 -> {
                                holder.setImageResource(ivBg, R.drawable.ic_home_note1)
                            }
                            1 -> {
                                holder.setImageResource(ivBg, R.drawable.ic_home_note2)
                            }
                            2 -> {
                                holder.setImageResource(ivBg, R.drawable.ic_home_note3)
                            }
                            3 -> {
                                holder.setImageResource(ivBg, R.drawable.ic_home_note4)
                            }
                            4 -> {
                                holder.setImageResource(ivBg, R.drawable.ic_home_note5)
                            }
                            5 -> {
                                holder.setImageResource(ivBg, R.drawable.ic_home_note6)
                            }
                            6 -> {
                                holder.setImageResource(ivBg, R.drawable.ic_home_note7)
                            }
                            7 -> {
                                holder.setImageResource(ivBg, R.drawable.ic_home_note8)
                            }
                            8 -> {
                                holder.setImageResource(ivBg, R.drawable.ic_home_note9)
                            }
                            else -> {
                                holder.setImageResource(ivBg, R.drawable.ic_home_note1)
                            }
                        }
                        holder.getView<View>(cl).setOnClickListener {
                            onDiaryActionListener.onDiaryClick(diary)
                        }
                    }

                    bindNote(pairDiary.first(), R.id.tv_date_left, R.id.tv_title_left, R.id.cl_left, R.id.iv_bg_left)
                    // The right card is only shown when the row holds a second note
                    holder.setGone(R.id.cl_right, true)
                    // Hiding first and showing again only for exactly two notes keeps a recycled
                    // holder from showing a stale right card, and notes beyond the second are not
                    // shown.
                    if (pairDiary.size == 2) {
                        holder.setVisible(R.id.cl_right, true)
                        bindNote(pairDiary[1], R.id.tv_date_right, R.id.tv_title_right, R.id.cl_right, R.id.iv_bg_right)
                    }
                }
            }

            0 -> super.convert(holder, item)
        }
    }
}
