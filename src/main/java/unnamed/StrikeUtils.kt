/*
 * Adds the strike-through paint flag to a TextView and keeps its other flags.
 */
package unnamed

import android.graphics.Paint
import android.widget.TextView

object StrikeUtils {
    fun strike(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
