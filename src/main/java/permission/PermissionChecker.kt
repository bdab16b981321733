/*
 * Answers whether a permission is granted. On Android 6 (M) and up the overlay permission is read
 * from Settings; every other permission is read from the package manager.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

object PermissionChecker {

    /** The float window permission is switched on in system settings, so it is read from there. */
    fun isGranted(context: Context, permission: String): Boolean =
        if (permission == Manifest.permission.SYSTEM_ALERT_WINDOW && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            // Below M the overlay permission also takes this path.
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
}
