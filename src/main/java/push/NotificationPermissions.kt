/*
 * Tells whether the user allows this app's notifications at all.
 */
package push

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationPermissions {

    fun isEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
