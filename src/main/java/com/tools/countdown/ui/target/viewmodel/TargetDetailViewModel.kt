/*
 * Deletes one target from the database for a detail screen and reports completion through
 * LiveData.
 */
package com.tools.countdown.ui.target.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.tools.countdown.db.entity.TargetBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDatabase
import unnamed.BaseRepository

class TargetDetailViewModel : BaseViewModel<BaseRepository<*>>() {
    
    private val deleteResult = MutableLiveData<Boolean>()
    fun getDeleteResult() = deleteResult
    
    /**
     * The DAO delete runs on IO. The flag is then set on Main because LiveData.value may only be
     * assigned on the main thread. Only true is ever posted, and an exception from delete ends the
     * coroutine before any value is set.
     */
    fun delete(bean: TargetBean) {
        viewModelScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().getDatabase().targetDao().delete(bean)
            withContext(Dispatchers.Main) {
                deleteResult.value = true
            }
        }
    }
}
