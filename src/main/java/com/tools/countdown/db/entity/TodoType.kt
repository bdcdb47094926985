package com.tools.countdown.db.entity

/**
 * Stored by name in todo_table.type; type is the text shown for the group.
 */
enum class TodoType(val type: String) {
    TYPE1("交给别人或自己做"),
    TYPE2("立即去做"),
    TYPE3("有空再做"),
    TYPE4("规划再做"),
}
