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
    var textSizeSp = 18; private set
    var cyclic = false; private set
    var layout = 0; private set
    var customListener: ((View) -> Unit)? = null; private set
    var decor: ViewGroup? = null; private set

    /** Divider colour, outer text colour, line spacing and offset: the NumberPickers draw their own, so these are not kept. */
    fun setDividerColor(color: Int) = this

    /** Which of year, month, day, hour, minute, second show; the stand-in has the first three. */
    fun setType(type: BooleanArray) = apply { shown = type }

    fun setTextColorCenter(color: Int) = apply { centerColor = color }

    fun setTextColorOut(color: Int) = this

    fun setTextSize(sp: Int) = apply { textSizeSp = sp }

    fun setLineSpacingMultiplier(multiplier: Float) = this

    fun isCyclic(cyclic: Boolean) = apply { this.cyclic = cyclic }

    fun setOffset(offset: Int) = this

    /** [res] holds NumberPickers np_year, np_month, np_day; [customListener] gets the inflated view once. */
    fun setLayoutRes(res: Int, customListener: (View) -> Unit) = apply {
        layout = res
        this.customListener = customListener
    }

    fun setDecorView(decorView: ViewGroup) = apply { decor = decorView }

    fun build() = TimePickerView(this)
}
