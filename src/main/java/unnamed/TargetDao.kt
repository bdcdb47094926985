package unnamed

import com.tools.countdown.db.entity.TargetBean

/**
 * target_table; implemented by TargetDaoImpl. Blocking calls: run them off the main thread.
 */
interface TargetDao {
    fun insert(targetBean: TargetBean)
    fun update(targetBean: TargetBean)
    fun delete(targetBean: TargetBean)
    fun getAll(): List<TargetBean>
    fun getByFilter(finished: Boolean): List<TargetBean>
}
