/*
 * Reports whether the device has a connected network by reading the active network from the app's
 * ConnectivityManager; without a manager it reports no network.
 */
package bridge

import android.content.Context
import android.net.ConnectivityManager
import com.blankj.utilcode.util.Utils

object NetworkChecker {

    /** Whether the device has a connected network. */
    @Suppress("DEPRECATION")
    fun isAvailable(): Boolean {
        val manager = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
