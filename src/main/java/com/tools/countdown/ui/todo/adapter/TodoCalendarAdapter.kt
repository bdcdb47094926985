/*
 * Shows calendar weeks, one row per item, where each item is an Int week offset. Each row's seven
 * cells run from Sunday to Saturday and show the day of month, lunar text and selection colors.
 * bindWeek places one shared Calendar on the day before the week's Sunday, and each bindDay call
 * advances it by one day, so the seven calls must run in cell order. Tapping a cell hands
 * onDateSelected a separate Calendar holding that cell's day.
 */
package com.tools.countdown.ui.todo.adapter

import android.graphics.Color
import android.widget.TextView
import com.allen.library.shape.ShapeRelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.memohkfy.inspiration.R
import java.util.Calendar
import java.util.Date
import unnamed.DateUtils
import unnamed.LunarDate

class TodoCalendarAdapter protected constructor() : BaseQuickAdapter<Any, BaseViewHolder>(0, null) {

    /**
     * This is the week the offsets are measured from. It starts at 0 and is not changed in this
     * class, so an item's offset counts weeks from the current one.
     */
    private var currentWeek: Int = 0
    /**
     * The day whose cell is drawn with the highlight colors.
     */
    private var selectedDate: Date? = null
    /**
     * Receives the tapped cell's own Calendar copy, not the shared one that bindWeek moves.
     */
    private var onDateSelected: ((Calendar) -> Unit)? = null

    protected fun bindWeek(holder: BaseViewHolder, weekOffset: Int) {

        val tvDate1 = holder.getView<TextView>(R.id.tv_date_1)
        val tvDate2 = holder.getView<TextView>(R.id.tv_date_2)
        val tvDate3 = holder.getView<TextView>(R.id.tv_date_3)
        val tvDate4 = holder.getView<TextView>(R.id.tv_date_4)
        val tvDate5 = holder.getView<TextView>(R.id.tv_date_5)
        val tvDate6 = holder.getView<TextView>(R.id.tv_date_6)
        val tvDate7 = holder.getView<TextView>(R.id.tv_date_7)

        val weekDate1 = holder.getView<TextView>(R.id.tv_week_1)
        val weekDate2 = holder.getView<TextView>(R.id.tv_week_2)
        val weekDate3 = holder.getView<TextView>(R.id.tv_week_3)
        val weekDate4 = holder.getView<TextView>(R.id.tv_week_4)
        val weekDate5 = holder.getView<TextView>(R.id.tv_week_5)
        val weekDate6 = holder.getView<TextView>(R.id.tv_week_6)
        val weekDate7 = holder.getView<TextView>(R.id.tv_week_7)

        val lunarDate1 = holder.getView<TextView>(R.id.tv_lunar_date_1)
        val lunarDate2 = holder.getView<TextView>(R.id.tv_lunar_date_2)
        val lunarDate3 = holder.getView<TextView>(R.id.tv_lunar_date_3)
        val lunarDate4 = holder.getView<TextView>(R.id.tv_lunar_date_4)
        val lunarDate5 = holder.getView<TextView>(R.id.tv_lunar_date_5)
        val lunarDate6 = holder.getView<TextView>(R.id.tv_lunar_date_6)
        val lunarDate7 = holder.getView<TextView>(R.id.tv_lunar_date_7)

        val llDate1 = holder.getView<ShapeRelativeLayout>(R.id.ll_date_1)
        val llDate2 = holder.getView<ShapeRelativeLayout>(R.id.ll_date_2)
        val llDate3 = holder.getView<ShapeRelativeLayout>(R.id.ll_date_3)
        val llDate4 = holder.getView<ShapeRelativeLayout>(R.id.ll_date_4)
        val llDate5 = holder.getView<ShapeRelativeLayout>(R.id.ll_date_5)
        val llDate6 = holder.getView<ShapeRelativeLayout>(R.id.ll_date_6)
        val llDate7 = holder.getView<ShapeRelativeLayout>(R.id.ll_date_7)

        val day = Calendar.getInstance()

        // Moves to the Sunday of the current calendar week, keeping the current time of day.
        day.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        // Lands one day before the target week's Sunday because bindDay adds a day before drawing.
        // For example, weekOffset 2 with currentWeek 0 adds 13 days and stops on next week's
        // Saturday. The first bindDay then steps to the Sunday two weeks ahead, and the seventh
        // reaches the Saturday after it.
        day.add(Calendar.DAY_OF_YEAR, (weekOffset - currentWeek).times(7) - 1)

        // All seven calls share day and each one advances it, so this order decides which date
        // lands in which cell.
        bindDay(tvDate1, lunarDate1, weekDate1, llDate1, day)
        bindDay(tvDate2, lunarDate2, weekDate2, llDate2, day)
        bindDay(tvDate3, lunarDate3, weekDate3, llDate3, day)
        bindDay(tvDate4, lunarDate4, weekDate4, llDate4, day)
        bindDay(tvDate5, lunarDate5, weekDate5, llDate5, day)
        bindDay(tvDate6, lunarDate6, weekDate6, llDate6, day)
        bindDay(tvDate7, lunarDate7, weekDate7, llDate7, day)

    }

    private fun bindDay(
        tvDate: TextView,
        tvLunarDate: TextView,
        tvWeek: TextView,
        llDate: ShapeRelativeLayout,
        day: Calendar
    ) {
        // Advancing first is why the caller passes the day before this cell.
        day.add(Calendar.DAY_OF_YEAR, 1)
        // A copy is taken because the click listener must keep this cell's day while the shared
        // Calendar moves on to the next cells.
        val current = Calendar.getInstance()
        current.time = day.time
        val lunarDate = LunarDate.of(day.time)
        tvDate.text = day.get(Calendar.DAY_OF_MONTH).toString()
        tvLunarDate.text = lunarDate.getDisplayText()

        // Both branches set the background and all three text colors, so a recycled cell never
        // keeps an earlier highlight.
        if (isSameDay(selectedDate, day.time)) {
            llDate.shapeBuilder
                ?.solidColor(Color.parseColor("#FF00BA86"))
                ?.setTo(llDate)
            tvDate.setTextColor(Color.WHITE)
            tvLunarDate.setTextColor(Color.WHITE)
            tvWeek.setTextColor(Color.WHITE)
        } else {
            llDate.shapeBuilder
                ?.solidColor(Color.parseColor("#FFE9FAF6"))
                ?.setTo(llDate)
            tvDate.setTextColor(Color.parseColor("#FF333333"))
            tvLunarDate.setTextColor(Color.parseColor("#FF999999"))
            tvWeek.setTextColor(Color.parseColor("#FF333333"))
        }

        llDate.setOnClickListener {
            onDateSelected?.invoke(current)
        }
    }

    private fun isSameDay(selectedDate: Date?, time: Date?): Boolean {
        // Two dates count as the same day when DateUtils.dayOf returns equal values for both.
        return DateUtils.dayOf(selectedDate) == DateUtils.dayOf(time)
    }

    public override fun convert(holder: BaseViewHolder, weekOffset: Any) {
        // Items must be Int week offsets; any other type fails this cast with a
        // ClassCastException.
        bindWeek(holder, weekOffset as Int)
    }

}
