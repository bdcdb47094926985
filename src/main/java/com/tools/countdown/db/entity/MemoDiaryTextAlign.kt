package com.tools.countdown.db.entity

/**
 * Stored by name in memo_diary_table.text_align.
 */
enum class MemoDiaryTextAlign { START, MIDDLE, END }
