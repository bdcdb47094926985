// Stand-in for the closed ShapeView library (com.allen.library.shape): builds a GradientDrawable background.
package com.allen.library.shape

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeBuilder {
    private var solid = Color.TRANSPARENT
    private var stroke: Int? = null
    private var radius = 0

    fun solidColor(color: Int) = apply { solid = color }

    fun strokeColor(color: Int) = apply { stroke = color }

    fun cornerRadius(radiusPx: Int) = apply { radius = radiusPx }

    /** Sets the shape as [view]'s background: solid, a 1dp stroke when a stroke colour is set, the corner radius. */
    fun setTo(view: View) {
        val drawable = GradientDrawable()
        drawable.setColor(solid)
        stroke?.let { drawable.setStroke(maxOf(1, view.resources.displayMetrics.density.toInt()), it) }
        drawable.setCornerRadius(radius.toFloat())
        view.background = drawable
    }
}
