package com.tools.countdown.ui.todo.adapter

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.shape.ShapeConstraintLayout
import com.allen.library.shape.ShapeFrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.TodoTitleBean
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.DensityUtils
import unnamed.OnTodoActionListener
import unnamed.hide
import unnamed.show

class TodoTitleAdapter(
    private val onTodoActionListener: OnTodoActionListener
) : BaseQuickAdapter<TodoTitleBean, BaseViewHolder>(R.layout.adapter_todo_list) {

    override fun convert(holder: BaseViewHolder, item: TodoTitleBean) {
        val emptyGroup = holder.getView<Group>(R.id.group_empty)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycle_view)
        val flCategory = holder.getView<ShapeFrameLayout>(R.id.fl_indicate)
        val clContainer = holder.getView<ShapeConstraintLayout>(R.id.cl_container)

        holder.setText(R.id.tv_type, item.type.type)

        flCategory.shapeBuilder
            ?.solidColor(item.strokeColor)
            ?.setTo(flCategory)

        clContainer.shapeBuilder
            ?.solidColor(item.fillColor)
            ?.setTo(clContainer)

        // A null list and an empty list are treated alike, and both show the empty group with the
        // icon and slogan.
        if (item.todoDate.isNullOrEmpty()) {
            emptyGroup.show()
            recyclerView.hide()
            holder.setImageResource(R.id.iv_type, item.titleIcon)
            holder.setText(R.id.tv_slogan, item.title)
        } else {
            emptyGroup.hide()
            recyclerView.show()
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager

            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(context)
                        .size(DensityUtils.dp(5))
                        .color(0)
                        .build()
                )
            }

            val todoAdapter = TodoAdapter(onTodoActionListener)
            todoAdapter.setList(item.todoDate)
            recyclerView.adapter = todoAdapter
        }



    }

}
