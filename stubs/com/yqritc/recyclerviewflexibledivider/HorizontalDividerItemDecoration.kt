// Stand-in for the RecyclerView-FlexibleDivider library, which no registry serves: a coloured gap below every item but the last.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerItemDecoration private constructor(private val size: Int, color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        return position != RecyclerView.NO_POSITION && position < (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(view, parent)) size else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + size, paint)
        }
    }

    /**
     * Context is ignored. With no size or colour set, this decoration adds no gap and paints
     * transparent, whereas the library falls back to the theme's list divider drawable.
     */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var size = 0
        private var color = 0

        /** Divider height in px. */
        fun size(sizePx: Int) = apply { size = sizePx }

        /** Divider colour. */
        fun color(color: Int) = apply { this.color = color }

        /** Builds the decoration. */
        fun build() = HorizontalDividerItemDecoration(size, color)
    }
}
