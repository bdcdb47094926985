package com.tools.countdown.db.entity

/**
 * One todo group as the todo screen shows it (not a table): its todos of the day are in todoDate.
 */
data class TodoTitleBean(
    val type: TodoType,
    val title: String,
    val titleIcon: Int,
    val strokeColor: Int,
    val fillColor: Int,
    val todoDate: ArrayList<TodoBean>?,
)
