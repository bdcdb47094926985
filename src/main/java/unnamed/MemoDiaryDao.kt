package unnamed

import com.tools.countdown.db.entity.MemoDiaryBean

/**
 * memo_diary_table; implemented by MemoDiaryDaoImpl. Blocking calls: run them off the main thread.
 */
interface MemoDiaryDao {
    fun insert(memoDiaryBean: MemoDiaryBean)
    fun update(memoDiaryBean: MemoDiaryBean)
    fun delete(memoDiaryBean: MemoDiaryBean)
    fun getByType(type: String): List<MemoDiaryBean>
    fun getByTypeAndDate(type: String, date: String): List<MemoDiaryBean>
}
