// Stand-in for the closed Android-PickerView date picker used by the app: a year/month/day picker over NumberPickers.
package unnamed

import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.cssq.ad.R
import java.util.Calendar

class TimePickerView(private val builder: TimePickerBuilder) {
    private val calendar = Calendar.getInstance()
    private var view: View? = null
    private lateinit var year: NumberPicker
    private lateinit var month: NumberPicker
    private lateinit var day: NumberPicker

    fun setDate(date: Calendar) {
        calendar.timeInMillis = date.timeInMillis
        if (view != null) showDate()
    }

    /** Inflates the layout into the decor view on first show, then makes it visible. */
    fun show() {
        val decor = builder.decor ?: builder.activity.findViewById<ViewGroup>(android.R.id.content)
        val v = view ?: inflate(decor)
        if (v.parent == null) decor.addView(v)
        v.visibility = View.VISIBLE
        v.bringToFront()
    }

    fun dismiss() {
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    /** Hands the selected day to the builder's listener. */
    fun returnData() {
        val selected = Calendar.getInstance().apply {
            clear()
            set(year.value, month.value - 1, day.value)
        }
        // The listener gets the picker's root view as its second argument, where the library
        // passes the view given to show.
        builder.listener(selected.time, view)
    }

    private fun inflate(decor: ViewGroup): View {
        val v = LayoutInflater.from(builder.activity).inflate(builder.layout, decor, false)
        view = v
        year = v.findViewById(R.id.np_year)
        month = v.findViewById(R.id.np_month)
        day = v.findViewById(R.id.np_day)
        year.minValue = 1900
        year.maxValue = 2100
        month.minValue = 1
        month.maxValue = 12
        day.minValue = 1
        listOf(year, month, day).forEachIndexed { i, picker ->
            picker.visibility = if (builder.shown[i]) View.VISIBLE else View.GONE
            picker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Colour and text size reach the wheels only on Android 10 and up, where NumberPicker
            // gained these setters; the library's WheelView draws its own text on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.textColor = builder.centerColor
                picker.textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, builder.textSizeSp.toFloat(), v.resources.displayMetrics)
            }
        }
        year.setOnValueChangedListener { _, _, _ -> fitDays() }
        month.setOnValueChangedListener { _, _, _ -> fitDays() }
        showDate()
        builder.customListener?.invoke(v)
        return v
    }

    private fun showDate() {
        year.value = calendar.get(Calendar.YEAR)
        month.value = calendar.get(Calendar.MONTH) + 1
        fitDays()
        day.value = calendar.get(Calendar.DAY_OF_MONTH)
    }

    /** Limits the day wheel to the days of the selected month. */
    private fun fitDays() {
        val first = Calendar.getInstance().apply {
            clear()
            set(year.value, month.value - 1, 1)
        }
        day.maxValue = first.getActualMaximum(Calendar.DAY_OF_MONTH)
        listOf(year, month, day).forEach { it.wrapSelectorWheel = builder.cyclic }
    }
}
