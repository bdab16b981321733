/*
 * Picks the notification layout from the running Android version.
 */
package push

import android.os.Build

object DeviceCheck {

    /** From Android 12 (S) on the system caps a custom view's height, so the normal layout is used. */
    fun useNormalLayout(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
