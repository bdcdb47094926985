/*
 * Loads target records from the app database for a list screen, with the query running on the IO
 * dispatcher, and holds LiveData state for the screen to observe. The filter mode starts at 0,
 * which is the same value getTargetList treats as no filter.
 */
package com.tools.countdown.ui.target.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cssq.base.base.BaseViewModel
import com.tools.countdown.bean.MultiItemBean
import com.tools.countdown.db.entity.MemoDiaryTextAlign
import com.tools.countdown.db.entity.TargetBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppDatabase
import unnamed.BaseRepository

class LookListViewModel : BaseViewModel<BaseRepository<*>>() {
    private var selectionMap = hashMapOf<String, Boolean>()
    
    /**
     * Starts at 0 so a screen that passes this value to getTargetList first shows every target.
     */
    private val filterMode = MutableLiveData<Int>(0)
    fun getFilterMode() = filterMode

    private val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val textAlign: MutableLiveData<MemoDiaryTextAlign> = MutableLiveData(MemoDiaryTextAlign.START)

    private val result = MutableLiveData<Boolean>()

    fun getResult(): MutableLiveData<Boolean> {
        return result
    }

    private val items = MutableLiveData<List<MultiItemBean>>()

    /**
     * Suspends while the DAO query runs on IO, so it must be called from a coroutine. For example,
     * index 1 queries getByFilter(true), and index 2 or -1 queries getByFilter(false).
     */
    suspend fun getTargetList(index: Int): List<TargetBean> {
        return withContext(Dispatchers.IO) {
            // 0 loads every target; any other index filters on whether it is 1
            when (index) {
                0 -> AppDatabase.getInstance().getDatabase().targetDao().getAll()
                else -> AppDatabase.getInstance().getDatabase().targetDao().getByFilter(index == 1)
            }
        }
    }
}
