package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** yyyy.MM.dd text of the date. */
fun Date.toYearMonthDayText(): String = SimpleDateFormat("yyyy.MM.dd", Locale.US).format(this)

/** MM/dd text of the date. */
fun Date.toMonthDayText(): String = SimpleDateFormat("MM/dd", Locale.US).format(this)
