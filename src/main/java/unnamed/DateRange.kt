package unnamed

import java.util.Date

/**
 * Inclusive range of day texts (DateTextHelper.formatDate, yyyy-MM-dd) for TodoDao.query.
 */
class DateRange(val start: String, val end: String) {
    companion object {
        fun of(date: Date): DateRange {
            val day = DateTextHelper.formatDate(date)
            return DateRange(day, day)
        }
    }
}
