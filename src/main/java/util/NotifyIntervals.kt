/*
 * A fixed repost interval of 10 × 60 × 1000 = 600,000 ms, which is ten minutes.
 */
package util

object NotifyIntervals {

    /** How long a resident notification with unchanged data stays before it is posted again. */
    fun getMillis(): Long = 10 * 60 * 1000L
}
