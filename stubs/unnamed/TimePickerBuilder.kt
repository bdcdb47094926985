// Stand-in for the closed Android-PickerView date picker used by the app: builder of a year/month/day TimePickerView.
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import java.util.Date

class TimePickerBuilder(val activity: Activity, val listener: (Date, View?) -> Unit) {
    var shown = booleanArrayOf(true, true, true, false, false, false); private set
    var centerColor = Color.BLACK; private set
    var outColor = Color.GRAY; private set
    var divider = Color.GRAY; private set
    var textSizeSp = 18; private set
    var lineSpacing = 1.6f; private set
    var cyclic = false; private set
    var offsetCount = 0; private set
    var layout = 0; private set
    var customListener: ((View) -> Unit)? = null; private set
    var decor: ViewGroup? = null; private set

    fun setDividerColor(color: Int) = apply { divider = color }

    /** Which of year, month, day, hour, minute, second show; the stand-in has the first three. */
    fun setType(type: BooleanArray) = apply { shown = type }

    fun setTextColorCenter(color: Int) = apply { centerColor = color }

    fun setTextColorOut(color: Int) = apply { outColor = color }

    fun setTextSize(sp: Int) = apply { textSizeSp = sp }

    fun setLineSpacingMultiplier(multiplier: Float) = apply { lineSpacing = multiplier }

    fun isCyclic(cyclic: Boolean) = apply { this.cyclic = cyclic }

    fun setOffset(offset: Int) = apply { offsetCount = offset }

    /** [res] holds NumberPickers np_year, np_month, np_day; [customListener] gets the inflated view once. */
    fun setLayoutRes(res: Int, customListener: (View) -> Unit) = apply {
        layout = res
        this.customListener = customListener
    }

    fun setDecorView(decorView: ViewGroup) = apply { decor = decorView }

    fun build() = TimePickerView(this)
}
