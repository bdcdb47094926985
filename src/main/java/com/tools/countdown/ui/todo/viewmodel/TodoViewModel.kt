package com.tools.countdown.ui.todo.viewmodel

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.didichuxing.doraemonkit.util.ToastUtils
import com.memohkfy.inspiration.R
import com.tools.countdown.db.entity.TargetBean
import com.tools.countdown.db.entity.TodoBean
import com.tools.countdown.db.entity.TodoTitleBean
import com.tools.countdown.db.entity.TodoType
import unnamed.AppDatabase
import unnamed.DateRange
import unnamed.UiEvent
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TodoViewModel : BaseViewModel<UiEvent<*>>() {

    val todoTitles = MutableLiveData<List<TodoTitleBean>>()

    fun getTodoData(date: Date = Date()) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppDatabase.getInstance()
            val todoDao = db.getDatabase().todoDao()
            val result = todoDao.query(DateRange.of(date))
            val titles = newTodoTitles()
            result.forEach { todo ->
                val type = TodoType.valueOf(todo.type)
                when (type) {
                    TodoType.TYPE1 -> {
                        // The !! cannot fail here, since every title of newTodoTitles starts with an empty
                        // ArrayList.
                        titles[0].todoDate!!.add(todo)
                    }
                    TodoType.TYPE2 -> {
                        titles[1].todoDate!!.add(todo)
                    }
                    TodoType.TYPE3 -> {
                        titles[2].todoDate!!.add(todo)
                    }
                    TodoType.TYPE4 -> {
                        titles[3].todoDate!!.add(todo)
                    }
                    else -> {
                    }
                }
            }
            // LiveData.value may only be set on the main thread, so the coroutine switches context
            // before assigning.
            withContext(Dispatchers.Main) {
                todoTitles.value = titles
            }
        }
    }

    /**
     * Suspends the caller while the DAO reads on the IO dispatcher, so it must be called from a
     * coroutine.
     */
    suspend fun getTargetList(): List<TargetBean> {
        return withContext(Dispatchers.IO) {
            val db = AppDatabase.getInstance()
            db.getDatabase().targetDao().getAll()
        }
    }

    fun update(bean: TodoBean) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppDatabase.getInstance()
            db.getDatabase().todoDao().update(bean)
            // Called without an argument, so the reload uses the current date rather than
            // whichever date was last loaded.
            getTodoData()

            // getTodoData launches its own coroutine and returns at once, so this toast can appear
            // before the reloaded groups are published.
            withContext(Dispatchers.Main) {
                ToastUtils.showShort("事项完成成功")
            }
        }
    }

    /**
     * Being a function, each call yields fresh groups with empty lists, which getTodoData relies
     * on.
     */
    companion object {
        /** The four groups in TodoType order, each with an empty todo list. */
        fun newTodoTitles() = arrayListOf<TodoTitleBean>(
            TodoTitleBean(
                type = TodoType.TYPE1,
                title = "交给别人或自己做",
                titleIcon = R.drawable.ic_todo_state_1,
                strokeColor = Color.parseColor("#FF9456FF"),
                fillColor = Color.parseColor("#FFF3ECFF"),
                todoDate = ArrayList(),
            ),
            TodoTitleBean(
                type = TodoType.TYPE2,
                title = "立即去做",
                titleIcon = R.drawable.ic_todo_state_2,
                strokeColor = Color.parseColor("#FFE88D40"),
                fillColor = Color.parseColor("#FFFFF2E7"),
                todoDate = ArrayList(),
            ),
            TodoTitleBean(
                type = TodoType.TYPE3,
                title = "有空再做",
                titleIcon = R.drawable.ic_todo_state_3,
                strokeColor = Color.parseColor("#FF00BA86"),
                fillColor = Color.parseColor("#FFE9FAF6"),
                todoDate = ArrayList(),
            ),
            TodoTitleBean(
                type = TodoType.TYPE4,
                title = "规划再做",
                titleIcon = R.drawable.ic_todo_state_4,
                strokeColor = Color.parseColor("#FF35BDD7"),
                fillColor = Color.parseColor("#FFDFF4F8"),
                todoDate = ArrayList()
            )

        )
    }
}
