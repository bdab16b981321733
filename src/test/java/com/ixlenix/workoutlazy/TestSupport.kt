/*
 * Extension helpers read views inflated from RemoteViews by id, failing through !! when a layout
 * lacks the id. imageRes reports which resource an ImageView's drawable came from. attachEngine
 * installs an engine in FlutterEngineHolder that answers each named FlutterMain method with the
 * same encoded value. reports reads ReportLogger output from ShadowLog, and waitFor polls for work
 * done on other threads.
 */
package com.ixlenix.workoutlazy

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import com.ixlenix.workoutlazy.pigeon.PigeonMain
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import io.flutter.embedding.engine.FlutterEngine
import util.ReportLogger

/** Helpers that the tests share: the app, views applied from RemoteViews, and the Dart side. */
object TestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun RemoteViews.applied(): View = apply(app, FrameLayout(app))

    fun <T : View> View.view(id: Int): T = findViewById<T>(id)!!

    fun View.text(id: Int): String = view<TextView>(id).text.toString()

    fun View.shown(id: Int): Boolean = view<View>(id).visibility == View.VISIBLE

    /**
     * A drawable made from a decoded file has no resource id, so this tells a loaded image from
     * the layout's own.
     */
    fun View.imageRes(id: Int): Int = shadowOf(view<ImageView>(id).drawable).createdFromResId

    /** Attaches an engine whose Dart side answers each named FlutterMain call with the value given. */
    fun attachEngine(vararg answers: Pair<String, Any?>): FlutterEngine {
        val engine = FlutterEngine()
        for ((method, answer) in answers) {
            engine.setMessageHandler("dev.flutter.pigeon.FlutterMain.$method") {
                PigeonMain.FlutterMain.getCodec().encodeMessage(answer)
            }
        }
        // Replaces any engine set before, so the last call wins.
        FlutterEngineHolder.instance.engine = engine
        return engine
    }

    fun reports(): List<String> = ShadowLog.getLogsForTag(ReportLogger.TAG).map { it.msg }

    /** Waits for a condition that worker threads make true. */
    fun waitFor(what: String, condition: () -> Boolean) {
        // Polls every 20 ms for up to ten seconds, then fails with the given description.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }
}
