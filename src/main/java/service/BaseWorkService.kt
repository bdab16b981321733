/*
 * Turns the Service callbacks into a small work lifecycle. onStartCommand checks and starts the
 * work and picks the restart mode, onDestroy stops the work, and the bind callbacks forward to the
 * subclass hooks.
 */
package service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.ServiceCompat
import push.NotificationPermissions

/**
 * A Service that runs one piece of work: a start command starts it unless it is running, and
 * destroying the service stops it. Subclasses fill in the work and the bind hooks.
 */
abstract class BaseWorkService : Service() {

    /**
     * Asked on every start command; returning false lets startWork run again.
     */
    abstract fun isWorkRunning(intent: Intent, flags: Int, startId: Int): Boolean

    abstract fun startWork(intent: Intent, flags: Int, startId: Int)

    abstract fun stopWork(intent: Intent, flags: Int, startId: Int)

    abstract fun shouldRestartService(intent: Intent, flags: Int, startId: Int): Boolean

    abstract fun onBind(intent: Intent, arg: Void?): IBinder

    open fun onServiceUnbind(intent: Intent) {}

    abstract fun onServiceRebind(intent: Intent)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart can deliver a null intent, so a plain intent for this class is built
        // and the hooks always get a non-null one.
        val workIntent = intent ?: Intent(this, javaClass)
        // A repeated start command while the work runs starts nothing new.
        if (!isWorkRunning(workIntent, flags, startId)) {
            startWork(workIntent, flags, startId)
        }
        // START_STICKY asks the system to recreate the service after its process is killed.
        return if (shouldRestartService(workIntent, flags, startId)) START_STICKY else START_NOT_STICKY
    }

    /**
     * The platform bind goes to the subclass's two-argument onBind with a null second argument.
     */
    override fun onBind(intent: Intent): IBinder = onBind(intent, null)

    // True, so that a later bind comes back through onRebind.
    override fun onUnbind(intent: Intent): Boolean {
        onServiceUnbind(intent)
        return true
    }

    override fun onRebind(intent: Intent) {
        onServiceRebind(intent)
    }

    override fun onDestroy() {
        // No start command reaches onDestroy, so stopWork gets a new intent for this class with
        // flags and startId of 0.
        stopWork(Intent(this, javaClass), 0, 0)
        super.onDestroy()
    }

    fun hasNotificationPermission(): Boolean = NotificationPermissions.isEnabled(this)

    // The notification stays posted after the service leaves the foreground.
    fun stopForegroundService() {
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
    }
}
