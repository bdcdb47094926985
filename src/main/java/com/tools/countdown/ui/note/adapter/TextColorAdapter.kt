/*
 * Shows colour swatches with a marker on the one matching the selected colour, which
 * setSelectedColor changes.
 */
package com.tools.countdown.ui.note.adapter

import com.allen.library.shape.ShapeFrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.memohkfy.inspiration.R

class TextColorAdapter(private var selectedColor: Int) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.adapter_text_color) {

    override fun convert(holder: BaseViewHolder, color: Int) {
        if (selectedColor == color) {
            holder.setVisible(R.id.iv_selected, true)
        } else {
            holder.setGone(R.id.iv_selected, true)
        }
        val flIcon = holder.getView<ShapeFrameLayout>(R.id.fl_color)
        // Tints the swatch only when the layout exposes a shape builder.
        flIcon.shapeBuilder?.solidColor(color)?.setTo(flIcon)
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        // Rebinds every row, since the previously selected row's position is not tracked.
        notifyDataSetChanged()
    }
}
