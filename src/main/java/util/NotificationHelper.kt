/*
 * Shared notification helpers: count formatting, and pending intent flags that always include
 * FLAG_IMMUTABLE.
 */
package util

import android.app.PendingIntent

object NotificationHelper {

    /** The count with thousands grouping, as 4,567. */
    fun formatCount(count: Long): String = "%,d".format(count)

    fun pendingIntentFlags(flags: Int): Int = flags or PendingIntent.FLAG_IMMUTABLE
}
