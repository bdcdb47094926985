/*
 * Deletes one memo or diary row on an IO coroutine, then reports through deleteResult on the main
 * thread, so an observing screen can react once the row is gone.
 */
package com.tools.countdown.ui.note.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.tools.countdown.db.entity.MemoDiaryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDatabase

class MemoDiaryDetailViewModel : BaseViewModel<Any>() {
    val deleteResult = MutableLiveData<Boolean>()

    fun delete(bean: MemoDiaryBean) {
        viewModelScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().getDatabase().memoDiaryDao().delete(bean)
            // LiveData.value may only be set on the main thread, hence the switch after the delete
            // returns. The value is always true.
            withContext(Dispatchers.Main) {
                deleteResult.value = true
            }
        }
    }
}
