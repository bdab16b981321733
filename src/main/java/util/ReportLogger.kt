/*
 * Sends analytics events to logcat under the tag ReportLogger.
 */
package util

import android.util.Log

object ReportLogger {
    const val TAG = "ReportLogger"

    /** Records an analytics event. The app holds no analytics SDK, so the event goes to the log. */
    fun report(event: String) {
        Log.i(TAG, event)
    }
}
