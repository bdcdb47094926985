package unnamed

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp and sp to pixels, by the display metrics of the device.
 */
object DensityUtils {
    fun dp(v: Int): Int = (v * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun spToPx(v: Int): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v.toFloat(), Resources.getSystem().displayMetrics) + 0.5f).toInt()
}

val Int.dp: Int
    get() = DensityUtils.dp(this)
