package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Day texts of the diary tab, computed from the clock.
 */
object DateTextHelper {
    fun defaultDateText(): String = formatDate(Date())

    /** yyyy-MM-dd: the day text stored with diaries and todos. */
    fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    fun headerText(): String = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
        in 5..10 -> "早上好"
        in 11..12 -> "中午好"
        in 13..17 -> "下午好"
        else -> "晚上好"
    }

    /** Today's date and weekday, e.g. "2024年03月05日 星期二". */
    fun subHeaderText(): String = SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA).format(Date())
}
