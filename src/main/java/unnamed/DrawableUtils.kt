/*
 * Each method reads the four compound drawables as left, top, right and bottom. It swaps one slot
 * for the resource drawable and sets all four again.
 */
package unnamed

import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Sets one compound drawable of a TextView and keeps the other three.
 */
object DrawableUtils {
    fun setRightDrawable(textView: TextView, res: Int) {
        val (left, top, _, bottom) = textView.compoundDrawables
        // With intrinsic bounds, each drawable is sized to its own width and height.
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, ContextCompat.getDrawable(textView.context, res), bottom)
    }

    fun setLeftDrawable(textView: TextView, res: Int) {
        val (_, top, right, bottom) = textView.compoundDrawables
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(textView.context, res), top, right, bottom)
    }
}
