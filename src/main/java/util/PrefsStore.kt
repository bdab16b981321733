/*
 * Reads and writes longs and strings in the private fit_prefs file. It fetches the
 * SharedPreferences through Utils.getApp() on every access, so Utils.init must run first.
 */
package util

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/** Values kept in the app's SharedPreferences. */
object PrefsStore {
    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("fit_prefs", Context.MODE_PRIVATE)

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) {
        // apply writes to disk in the background, and a later read in this process already sees
        // the new value.
        prefs.edit().putLong(key, value).apply()
    }

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
