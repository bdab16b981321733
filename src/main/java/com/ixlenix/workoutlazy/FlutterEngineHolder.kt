/*
 * Keeps one process-wide engine slot that FitMainActivity fills. On each call, getFlutterMain
 * wraps whatever engine is set in a new PigeonMain.FlutterMain.
 */
package com.ixlenix.workoutlazy

import com.ixlenix.workoutlazy.pigeon.PigeonMain
import io.flutter.embedding.engine.FlutterEngine

/** Holds the Flutter engine that the screens run in, so that native code can call into Flutter. */
class FlutterEngineHolder private constructor() {

    /** The engine once attached; null before. */
    @Volatile
    var engine: FlutterEngine? = null

    /** The calls into Flutter, or null while no engine is attached. */
    fun getFlutterMain(): PigeonMain.FlutterMain? = engine?.let { PigeonMain.FlutterMain(it) }

    companion object {
        val instance = FlutterEngineHolder()
    }
}
