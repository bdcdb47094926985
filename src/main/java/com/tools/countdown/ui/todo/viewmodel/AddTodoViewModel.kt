package com.tools.countdown.ui.todo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.tools.countdown.db.entity.TodoBean
import com.tools.countdown.db.entity.TodoTitleBean
import com.tools.countdown.db.entity.TodoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDatabase
import unnamed.TodoDao

class AddTodoViewModel : BaseViewModel<Any>() {

    /** The four groups to choose from, without todos. */
    val todoTitles: List<TodoTitleBean> = TodoViewModel.newTodoTitles()

    private val addLiveData = MutableLiveData<Boolean>()
    private val editLiveData = MutableLiveData<Boolean>()
    private val deleteLiveData = MutableLiveData<Boolean>()

    fun addResult(): LiveData<Boolean> = addLiveData

    fun editResult(): LiveData<Boolean> = editLiveData

    fun deleteResult(): LiveData<Boolean> = deleteLiveData

    /** Blank content is refused with false; otherwise the todo is stored for [date]. */
    fun addTodo(type: TodoType, content: String, date: String) {
        // Refused at once on the caller's thread, so this must be called from the main thread for
        // the direct value set.
        if (content.isBlank()) {
            addLiveData.value = false
            return
        }
        // id keeps its default of 0, which Room treats as unset for an autoGenerate key, so insert
        // assigns the next id. type stores the enum name, for example TYPE2.
        val bean = TodoBean(content = content, type = type.name, isFinish = false, date = date,
            createTimestamp = System.currentTimeMillis())
        runThenPost(addLiveData) { it.insert(bean) }
    }

    fun editTodo(bean: TodoBean) = runThenPost(editLiveData) { it.update(bean) }

    fun delete(bean: TodoBean) = runThenPost(deleteLiveData) { it.delete(bean) }

    /**
     * The result turns true only after the DAO call returns. If the call throws, the coroutine
     * ends and nothing is posted.
     */
    private fun runThenPost(result: MutableLiveData<Boolean>, work: (TodoDao) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().getDatabase().todoDao().let(work)
            withContext(Dispatchers.Main) {
                result.value = true
            }
        }
    }
}
