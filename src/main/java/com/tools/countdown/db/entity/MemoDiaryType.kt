package com.tools.countdown.db.entity

/**
 * Stored by name in memo_diary_table.type.
 */
enum class MemoDiaryType { NOTE, DIARY }
