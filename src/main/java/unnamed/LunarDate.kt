package unnamed

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Date

/**
 * The lunar calendar day of a date.
 */
class LunarDate private constructor(private val lunar: Lunar) {
    /** The lunar day in Chinese, e.g. 初一. */
    fun getDisplayText(): String = lunar.dayInChinese

    companion object {
        fun of(date: Date): LunarDate = LunarDate(Solar.fromDate(date).lunar)
    }
}
