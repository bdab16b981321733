/*
 * Starts the Flutter side of the app and turns a notification tap into a navigation call. Both
 * onCreate and onNewIntent pass the intent to navigateFromPush. That method reads the extras under
 * the keys NotificationIntents.createIntent writes, builds a PigeonMain.NavParam and sends it
 * through the engine held by FlutterEngineHolder.
 */
package com.ixlenix.workoutlazy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.ixlenix.workoutlazy.pigeon.PigeonMain
import io.flutter.embedding.engine.FlutterEngine

/**
 * The start: the Flutter screens' activity. It attaches the engine, starts the resident
 * notifications and hands a push tap on to Flutter.
 */
class FitMainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Utils.getApp() is called from worker threads too; its first call must be on this one.
        Utils.init(application)
        val holder = FlutterEngineHolder.instance
        // The engine is created once per process, and later activities reuse the held one, so
        // native calls keep reaching the same engine.
        if (holder.engine == null) {
            holder.engine = FlutterEngine()
        }
        FitNotificationService.startService(this)
        navigateFromPush(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest tap.
        setIntent(intent)
        navigateFromPush(intent)
    }

    // A push tap carries the page to open; a plain launch carries none and sends nothing.
    @Suppress("DEPRECATION")
    private fun navigateFromPush(intent: Intent) {
        // A missing push_id extra reads as 0 before it is widened to Long.
        val to = intent.getSerializableExtra("push_nav_to") as? PigeonMain.PageType ?: return
        val params = intent.getBundleExtra("push_other_params")
        // Each bundle value becomes its toString form, so Flutter always gets a String-to-String
        // map; a missing bundle sends an empty map.
        val navParam = PigeonMain.NavParam.Builder()
            .setFrom(intent.getSerializableExtra("push_nav_from") as? PigeonMain.PushType)
            .setTo(to)
            .setPushId(intent.getIntExtra("push_id", 0).toLong())
            .setParams(params?.keySet()?.associateWith { params.get(it).toString() } ?: emptyMap())
            .build()
        val engine = FlutterEngineHolder.instance.engine ?: return
        // The reply callback is empty, so nothing waits on Flutter's answer.
        PigeonMain.PushNavigate(engine).navigate(navParam) {}
    }
}
