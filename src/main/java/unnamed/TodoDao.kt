package unnamed

import com.tools.countdown.db.entity.TodoBean

/**
 * todo_table; implemented by TodoDaoImpl. Blocking calls: run them off the main thread.
 */
interface TodoDao {
    fun insert(todoBean: TodoBean)
    fun update(todoBean: TodoBean)
    fun delete(todoBean: TodoBean)
    fun query(range: DateRange): List<TodoBean>
}
