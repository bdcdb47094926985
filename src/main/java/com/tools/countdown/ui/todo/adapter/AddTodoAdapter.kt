package com.tools.countdown.ui.todo.adapter

import android.widget.ImageView
import android.widget.TextView
import com.allen.library.shape.ShapeLinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.TodoTitleBean
import com.tools.countdown.db.entity.TodoType

class AddTodoAdapter(private var selectedType: TodoType)
    : BaseQuickAdapter<TodoTitleBean, BaseViewHolder>(R.layout.adapter_add_todo) {

    override fun convert(holder: BaseViewHolder, item: TodoTitleBean) {
        val tvType = holder.getView<TextView>(R.id.tv_type)
        val ivSelector = holder.getView<ImageView>(R.id.iv_selector)
        val container = holder.getView<ShapeLinearLayout>(R.id.ll_container)

        // The comparison runs per row. Both branches set an image so that a recycled row never
        // keeps the checked state it had for an earlier item.
        if (selectedType == item.type) {
            ivSelector.setImageResource(R.drawable.ic_checkbox_checked)
        } else {
            ivSelector.setImageResource(R.drawable.ic_checkbox_unselect)
        }

        tvType.text = item.type.type
        holder.setImageResource(R.id.iv_type, item.titleIcon)

        container.shapeBuilder
            ?.solidColor(item.fillColor)
            ?.setTo(container)
    }

    /**
     * 更新选中状态
     */
    fun setSelectedType(selectedType: TodoType) {
        // notifyDataSetChanged rebinds every row, so the row that was checked before is cleared in
        // the same pass.
        this.selectedType = selectedType
        notifyDataSetChanged()
    }

}
