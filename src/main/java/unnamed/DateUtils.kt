package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** The day last marked in the date picker (yyyy-MM-dd), or null. */
    var selectedDay: String? = null
        private set

    /** Two-digit day first, then year and month: "05 2024.03". */
    fun formatDate(date: Date): String = SimpleDateFormat("dd yyyy.MM", Locale.US).format(date)

    fun markSelected(date: Date) {
        selectedDay = dayOf(date)
    }

    fun dayOf(date: Date?): String? = date?.let(DateTextHelper::formatDate)
}
