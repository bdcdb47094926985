package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.text.style.ImageSpan

/**
 * Draws a checkbox icon in place of a #checkN# tag.
 */
class CheckboxSpan(context: Context, bitmap: Bitmap?) : ImageSpan(context, bitmap)
