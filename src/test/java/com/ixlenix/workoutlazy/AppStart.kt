/*
 * Drives the launch path by hand. Building the activity runs onCreate, which under Robolectric
 * only records the service start. The test takes that recorded intent, builds and starts the
 * service from it, then inflates each notification's RemoteViews and prints their visible texts.
 */
package com.ixlenix.workoutlazy

import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app under Robolectric, as a launcher tap does: FitMainActivity is created, the service
 * that it starts runs, and the texts of the notifications it posts are printed. Run it with the
 * README's start command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FitMainActivity::class.java).setup().get()
        println("Started ${activity.javaClass.simpleName}")
        // nextStartedService takes the recorded intent off Robolectric's queue.
        val started = shadowOf(app).nextStartedService
        println("It started ${started.component?.className}")
        Robolectric.buildService(FitNotificationService::class.java, started).create().startCommand(0, 1)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        for (id in listOf(12001, 14001)) {
            // A notification may not be posted yet when startCommand returns, so waitFor polls for
            // each id.
            TestSupport.waitFor("notification $id") { manager.getNotification(id) != null }
            // apply inflates the RemoteViews into real views, with a FrameLayout as their parent.
            val view = manager.getNotification(id).contentView.apply(app, FrameLayout(app))
            println("Notification $id: " + visibleTexts(view).joinToString(" | "))
        }
    }

    companion object {
        /**
         * Walks the tree depth-first in child order. A hidden ViewGroup hides all its children,
         * and Button and other TextView subclasses count as text.
         */
        fun visibleTexts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
