package com.tools.countdown.ui.note.viewmodel

import com.cssq.base.base.BaseViewModel
import com.tools.countdown.db.entity.MemoDiaryBean
import unnamed.AppDatabase

class MemoDiaryViewModel : BaseViewModel<Any>() {

    /** Blocking query: callers run it off the main thread (Room refuses the main thread). */
    fun getMemoDiaries(type: String): List<MemoDiaryBean> =
        AppDatabase.getInstance().getDatabase().memoDiaryDao().getByType(type)
}
