package com.tools.countdown.ui.todo.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.TodoBean
import unnamed.OnTodoActionListener
import unnamed.StrikeUtils

class TodoAdapter(
    private val onTodoActionListener: OnTodoActionListener
) : BaseQuickAdapter<TodoBean, BaseViewHolder>(R.layout.adapter_todo) {

    override fun convert(holder: BaseViewHolder, item: TodoBean) {
        val ivState = holder.getView<ImageView>(R.id.iv_state)
        val tvTodoContent = holder.getView<TextView>(R.id.tv_todo_content)

        if (item.isFinish) {
            StrikeUtils.strike(tvTodoContent)
        } else {
            // Resetting the paint flags to anti-aliasing only removes a strike-through left by an
            // earlier item bound to this recycled view.
            tvTodoContent.paint.flags = Paint.ANTI_ALIAS_FLAG
        }

        ivState.isActivated = item.isFinish
        tvTodoContent.text = item.content

        ivState.setOnClickListener {
            // The icon only moves an item from unfinished to finished. A tap on an
            // already-finished item does nothing, and the listener is not called.
            if (ivState.isActivated) return@setOnClickListener
            StrikeUtils.strike(tvTodoContent)
            ivState.isActivated = true
            item.isFinish = true
            onTodoActionListener.onStateChange(item)
        }

        holder.itemView.setOnClickListener {
            onTodoActionListener.onItemClick(item)
        }
    }

}
