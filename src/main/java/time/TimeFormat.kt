/*
 * Formats and compares times in the device's locale and time zone. isToday formats both instants
 * as year, month and day, so two times match only on the same calendar date.
 */
package time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeFormat {

    fun formatTime(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** Whether millis falls on today's date in the device's time zone. */
    fun isToday(millis: Long): Boolean =
        formatTime(millis, "yyyyMMdd") == formatTime(System.currentTimeMillis(), "yyyyMMdd")

    /** Whether the time now is before noon. */
    fun isAm(): Boolean = Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM
}
