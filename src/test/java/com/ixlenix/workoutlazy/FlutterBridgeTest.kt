/*
 * Checks the Pigeon bridge between native code and Flutter. A notification tap must reach Flutter
 * as a NavParam, both on first launch and through onNewIntent, and FlutterMain calls must answer
 * through the held engine. It also checks the three codecs' type tags and round trips, the
 * widening of whole numbers, fromList rejecting missing required fields, and error wrapping. setUp
 * clears the held engine so that each test decides which engine FitMainActivity finds.
 */
package com.ixlenix.workoutlazy

import android.content.Intent
import com.blankj.utilcode.util.Utils
import com.ixlenix.workoutlazy.TestSupport.app
import com.ixlenix.workoutlazy.TestSupport.attachEngine
import com.ixlenix.workoutlazy.pigeon.PigeonMain
import com.ixlenix.workoutlazy.pigeon.PigeonMain.FitResidentData
import com.ixlenix.workoutlazy.pigeon.PigeonMain.NavParam
import com.ixlenix.workoutlazy.pigeon.PigeonMain.PageType
import com.ixlenix.workoutlazy.pigeon.PigeonMain.PushType
import com.ixlenix.workoutlazy.pigeon.PigeonMain.QaData
import com.ixlenix.workoutlazy.pigeon.PigeonMain.StepData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.StandardMessageCodec

@RunWith(RobolectricTestRunner::class)
class FlutterBridgeTest {
    private val navigated = mutableListOf<NavParam>()

    @Before
    fun setUp() {
        Utils.init(app)
        FlutterEngineHolder.instance.engine = null
    }

    /**
     * Captures every navigate message: the codec decodes it as a list whose first element is the
     * NavParam, and the handler returns no reply.
     */
    private fun listenForNavigate(engine: FlutterEngine) =
        engine.setMessageHandler("dev.flutter.pigeon.PushNavigate.navigate") { message ->
            navigated += (PigeonMain.PushNavigateCodec.INSTANCE.decodeMessage(message) as List<*>)[0] as NavParam
            null
        }

    /**
     * The pending intent behind the resident bar's steps area, with one extra param; savedIntent
     * is the intent it would start.
     */
    private fun stepAreaTap(): Intent {
        val pendingIntent = FitNotificationService.buildPendingIntent(app, PushType.RESIDENT, PageType.STEP, 2) {
            putString("from_bar", "steps")
        }
        return shadowOf(pendingIntent).savedIntent
    }

    @Test
    fun pushTapStartsTheAppOnItsPage() {
        // The engine is attached before the activity is built, so onCreate finds and keeps it
        // instead of making a new one.
        listenForNavigate(attachEngine())
        Robolectric.buildActivity(FitMainActivity::class.java, stepAreaTap()).setup()

        val nav = navigated.single()
        assertEquals(PushType.RESIDENT, nav.from)
        assertEquals(PageType.STEP, nav.to)
        // The push id and params come from the pending intent's extras, and the bundle values
        // arrive as strings.
        assertEquals(11001L, nav.pushId)
        assertEquals(mapOf("from_bar" to "steps"), nav.params)
        // onCreate also starts the notification service.
        assertEquals(FitNotificationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun plainLaunchAttachesEngineAndSendsNothingUntilATap() {
        // With no push extras, onCreate creates the engine itself and sends no navigation.
        val controller = Robolectric.buildActivity(FitMainActivity::class.java).setup()
        listenForNavigate(FlutterEngineHolder.instance.engine!!)
        assertTrue(navigated.isEmpty())

        // onNewIntent handles a later tap into the running activity.
        controller.newIntent(stepAreaTap())
        assertEquals(PageType.STEP, navigated.single().to)
    }

    @Test
    fun queryResidentDataAnswersThroughTheAttachedEngine() {
        // No engine is held after setUp, so there is nothing to call into.
        assertNull(FlutterEngineHolder.instance.getFlutterMain())
        // 5,000,000,000 steps is past the Int range, which checks that the Long survives the round
        // trip.
        val data = FitResidentData.Builder().setWorkout(1.5).setWorkoutDot(false).setSteps(5_000_000_000L).setCups(2L).build()
        attachEngine("queryResidentData" to data, "getCurDrinkCount" to 4)
        val main = FlutterEngineHolder.instance.getFlutterMain()!!

        var answer: FitResidentData? = null
        main.queryResidentData { answer = it }
        // Data classes are compared through toList, field by field.
        assertEquals(data.toList(), answer!!.toList())
        var cups: Long? = null
        main.getCurDrinkCount { cups = it }
        assertEquals(4L, cups)

        // With an engine that has no answers, the callback runs with null; answer is set to data
        // first so that null proves the callback ran.
        attachEngine()
        answer = data
        FlutterEngineHolder.instance.getFlutterMain()!!.queryResidentData { answer = it }
        assertNull(answer)
    }

    private fun roundTrip(codec: StandardMessageCodec, value: Any): Pair<Int, Any?> {
        // StandardMessageCodec writes a type byte first. Masking with 0xff reads it as unsigned,
        // so tags of 128 and up stay positive, and rewind moves the buffer back to its start for
        // decoding.
        val bytes = codec.encodeMessage(value)
        return (bytes.get(0).toInt() and 0xff) to codec.decodeMessage(bytes.rewind())
    }

    @Test
    fun eachCodecTagsAndRestoresItsDataClasses() {
        val nav = NavParam.Builder().setFrom(PushType.STEP).setTo(PageType.WATER).setPushId(7L).setParams(mapOf("a" to "b")).build()
        val resident = FitResidentData.Builder().setWorkout(2.0).setWorkoutDot(true).setSteps(12L).setCups(1L).build()
        val qa = QaData.Builder().setTitle("Water is wet?").setId("q1").build()
        val step = StepData.Builder().setKcal(30L).setSteps(900L).setDistance(0.7).build()
        // Tags belong to each codec, so the same class can get a different tag in each; QaData is
        // 130 in one and 129 in another.
        val expected = mapOf(
            PigeonMain.NativeMainCodec.INSTANCE to listOf(resident to 128, nav to 129, qa to 130, step to 131),
            PigeonMain.FlutterMainCodec.INSTANCE to listOf(resident to 128, qa to 129, step to 130),
            PigeonMain.PushNavigateCodec.INSTANCE to listOf(nav to 128),
        )
        for ((codec, values) in expected) {
            for ((value, tag) in values) {
                val (wireTag, back) = roundTrip(codec, value)
                assertEquals("${codec.javaClass.simpleName} ${value.javaClass.simpleName}", tag, wireTag)
                assertEquals(value.javaClass, back!!.javaClass)
                // Fields are compared by calling toList through reflection, because the value
                // types differ from entry to entry.
                assertEquals(value.javaClass.getMethod("toList").invoke(value), back.javaClass.getMethod("toList").invoke(back))
            }
        }
        // Enums travel as integers; here STEP is 8 and WATER is 2.
        assertEquals(listOf(8, 2, 7L, mapOf("a" to "b")), nav.toList())
    }

    @Test
    fun wholeNumbersComeBackAsIntegerAndWidenToLong() {
        val codec = PigeonMain.FlutterMainCodec.INSTANCE
        // A whole number that fits in 32 bits decodes as Integer even when sent as a Long; a
        // larger one stays Long.
        assertEquals(7, codec.decodeMessage(codec.encodeMessage(7L)))
        assertEquals(5_000_000_000L, codec.decodeMessage(codec.encodeMessage(5_000_000_000L)))

        // fromList accepts an Integer for a Long field and widens it; the integer 5 maps to
        // ALL_PLAN.
        val nav = NavParam.fromList(arrayListOf(0, 5, 7, null))
        assertEquals(7L, nav.pushId)
        assertEquals(PageType.ALL_PLAN, nav.to)
        val resident = FitResidentData.fromList(arrayListOf(1.0, true, 3, 5_000_000_000L))
        assertEquals(listOf(3L, 5_000_000_000L), listOf(resident.steps, resident.cups))
        val step = StepData.fromList(arrayListOf(1, 2L, 0.5))
        assertEquals(listOf(1L, 2L), listOf(step.kcal, step.steps))
    }

    @Test
    fun fromListRejectsMissingRequiredFields() {
        // Every NavParam field is optional, so an all-null list still builds.
        val allNull = NavParam.fromList(arrayListOf(null, null, null, null))
        assertEquals(listOf(null, null, null, null), allNull.toList())
        // A missing required field throws IllegalStateException; a whole number where a Double is
        // expected throws ClassCastException, because it isn't widened.
        assertThrows(IllegalStateException::class.java) { FitResidentData.fromList(arrayListOf(1.0, true, null, 1)) }
        assertThrows(IllegalStateException::class.java) { QaData.fromList(arrayListOf(null, "q1")) }
        assertThrows(IllegalStateException::class.java) { StepData.fromList(arrayListOf(1, 2, null)) }
        assertThrows(ClassCastException::class.java) { StepData.fromList(arrayListOf(1, 2, 3)) }
        // The builder checks required fields too, so QaData needs an id.
        assertThrows(IllegalStateException::class.java) { QaData.Builder().setTitle("t").build() }
    }

    @Test
    fun wrapErrorCarriesCodeMessageAndDetails() {
        // A FlutterError gives its code, message and details unchanged.
        assertEquals(listOf("bad_arg", "Bad argument", 42),
            PigeonMain.wrapError(PigeonMain.FlutterError("bad_arg", "Bad argument", 42)))
        // Any other throwable gives its toString, its simple class name, and its cause and stack
        // trace as one string.
        val wrapped = PigeonMain.wrapError(IllegalArgumentException("bad"))
        assertEquals("java.lang.IllegalArgumentException: bad", wrapped[0])
        assertEquals("IllegalArgumentException", wrapped[1])
        assertTrue(wrapped[2] as String, (wrapped[2] as String).startsWith("Cause: null, Stacktrace: java.lang.IllegalArgumentException: bad"))
    }
}
