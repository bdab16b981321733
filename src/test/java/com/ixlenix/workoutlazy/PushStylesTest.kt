/*
 * Robolectric tests that build each push notification style from a MsgData, inflate its
 * RemoteViews and read back texts, visibilities and the resource ids behind images. setUp copies
 * the launcher icon into a cache file, so the image path in data() decodes. A loaded image
 * replaces the layout's own launcher drawable, which is how the tests tell a loaded image from a
 * kept one. layoutFollowsAndroidVersion changes Build.VERSION.SDK_INT and restores it in finally,
 * and the choice-button test hears the Dart side through an engine from attachEngine.
 */
package com.ixlenix.workoutlazy

import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.notification.NotificationChoiceStyle
import app.notification.NotificationNormalStyle1
import app.notification.NotificationVideoStyle
import app.notification.NotificationWaterReminder
import app.notification.RemoteNotification
import com.blankj.utilcode.util.Utils
import com.easyweightloss.homeworkoutforlazy.R
import com.ixlenix.workoutlazy.TestSupport.app
import com.ixlenix.workoutlazy.TestSupport.applied
import com.ixlenix.workoutlazy.TestSupport.attachEngine
import com.ixlenix.workoutlazy.TestSupport.imageRes
import com.ixlenix.workoutlazy.TestSupport.shown
import com.ixlenix.workoutlazy.TestSupport.text
import com.ixlenix.workoutlazy.TestSupport.view
import com.ixlenix.workoutlazy.notification.msg.MsgData
import com.ixlenix.workoutlazy.pigeon.PigeonMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.util.ReflectionHelpers
import pushmessage.PushMessage
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PushStylesTest {
    private val message = PushMessage(PigeonMain.PushType.MEDIA_QUIZ, PigeonMain.PageType.HOME)
    private lateinit var image: File

    @Before
    fun setUp() {
        // Registers the application with Blankj's Utils before any style is built, so Utils.getApp
        // returns it.
        Utils.init(app)
        image = File(app.cacheDir, "push.png")
        app.resources.openRawResource(R.mipmap.ic_launcher).use { input -> image.outputStream().use { input.copyTo(it) } }
    }

    /**
     * Each call makes a fresh Bundle of string extras, by default KEY_BTN = Go for the button
     * text; only the edge-case test overrides imgPath and appIcon.
     */
    private fun data(extras: Map<String, String> = mapOf("KEY_BTN" to "Go"), imgPath: String = image.path, appIcon: Int = R.drawable.ic_notice) =
        MsgData("Squat time", "Ten squats now", Bundle().apply { extras.forEach { (k, v) -> putString(k, v) } }, 500, appIcon, imgPath)

    /**
     * Order: adaptive, expanded, Android 12 normal, Android 12 expanded. The !! holds at the
     * runner's SDK, where layoutFollowsAndroidVersion expects both 12 layouts, but with SDK_INT at
     * R they are null.
     */
    private fun allViews(notification: RemoteNotification) = listOf(
        notification.createAdaptiveViews(), notification.createExpandViews(),
        notification.createNormal12Views()!!, notification.createExpand12Views()!!
    ).map { it.applied() }

    @Test
    fun eachStyleBindsItsViewsInEveryLayout() {
        for (views in allViews(NotificationNormalStyle1(message, data()))) {
            assertEquals("Squat time", views.text(R.id.notification_id_title))
            assertEquals("Ten squats now", views.text(R.id.notification_id_content))
            assertEquals("Go", views.text(R.id.notification_id_btn))
            // A loaded image replaces the layout's launcher drawable, so the id must differ from
            // R.mipmap.ic_launcher.
            assertNotEquals(R.mipmap.ic_launcher, views.imageRes(R.id.notification_id_img))
        }
        for (views in allViews(NotificationVideoStyle(message, data()))) {
            assertEquals("Squat time", views.text(R.id.notification_id_title))
            assertNotEquals(R.mipmap.ic_launcher, views.imageRes(R.id.notification_id_img))
            assertFalse(views.shown(R.id.iv_play))
        }
        for (views in allViews(NotificationChoiceStyle(message, data()))) {
            assertEquals("Squat time", views.text(R.id.notification_id_title))
            // Go comes from KEY_BTN; True and False are not in the extras, so the style or its
            // layout supplies them.
            assertEquals(listOf("Go", "True", "False"),
                listOf(R.id.notification_id_btn, R.id.notification_id_btn_true, R.id.notification_id_btn_false).map { views.text(it) })
        }
        for (views in allViews(NotificationWaterReminder(message, data()))) {
            assertTrue(views.text(R.id.notification_id_title).startsWith("Time to drink water!"))
            // The time follows the clock, so only its shape is fixed: two-digit hours and minutes
            // such as 07:05, with AM or PM in its own view.
            assertTrue(views.text(R.id.tv_time).matches(Regex("\\d\\d:\\d\\d")))
            assertTrue(views.text(R.id.tv_time_suffix) in listOf("AM", "PM"))
            assertEquals("Go", views.text(R.id.notification_id_btn))
        }
        val expanded = NotificationNormalStyle1(message, data()).createExpandViews().applied()
        assertEquals(R.drawable.ic_notice, expanded.imageRes(R.id.notification_id_app_icon))
    }

    @Test
    fun layoutFollowsAndroidVersion() {
        val style = NotificationNormalStyle1(message, data())
        assertEquals(R.layout.notification_normal_style1, style.createAdaptiveViews().layoutId)
        assertEquals(R.layout.notification_12_normal_style1, style.createNormal12Views()!!.layoutId)
        assertEquals(R.layout.notification_12_expand_style1, style.createExpand12Views()!!.layoutId)
        // SDK_INT is static, so it is saved here and restored in finally; otherwise the changed
        // value would stay for later tests in this JVM.
        val sdk = Build.VERSION.SDK_INT
        try {
            // At R the adaptive view takes the expanded layout and both 12 builders return null;
            // at P it takes the normal layout again, as at the runner's SDK.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
            assertEquals(R.layout.notification_expand_style1, style.createAdaptiveViews().layoutId)
            assertNull(style.createNormal12Views())
            assertNull(style.createExpand12Views())
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
            assertEquals(R.layout.notification_normal_style1, style.createAdaptiveViews().layoutId)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(R.layout.notification_expand_style1, style.createExpandViews().layoutId)
    }

    @Test
    fun title2ReplacesTitleAndContentWhenAsked() {
        // title2 always gets the title text; the flag only decides whether it shows in place of
        // title and content.
        for (useTitle2 in listOf(true, false)) {
            val style = NotificationNormalStyle1(message, data(), useTitle2)
            for (views in listOf(style.createAdaptiveViews(), style.createNormal12Views()!!).map { it.applied() }) {
                assertEquals("Squat time", views.text(R.id.notification_id_title2))
                assertEquals(useTitle2, views.shown(R.id.notification_id_title2))
                assertEquals(!useTitle2, views.shown(R.id.notification_id_title))
                assertEquals(!useTitle2, views.shown(R.id.notification_id_content))
            }
        }
    }

    @Test
    fun waterReminderColoursItsSecondPart() {
        val views = NotificationWaterReminder(message, data()).createAdaptiveViews().applied()
        val title = views.view<TextView>(R.id.notification_id_title).text as Spanned
        assertEquals("Time to drink water! Stay hydrated", title.toString())
        val span = title.getSpans(0, title.length, ForegroundColorSpan::class.java).single()
        assertEquals(app.getColor(R.color.t6), span.foregroundColor)
        // Of "Time to drink water! Stay hydrated", only "Stay hydrated" carries the t6 colour, and
        // single() proves it is the one such span.
        assertEquals("Stay hydrated", title.subSequence(title.getSpanStart(span), title.getSpanEnd(span)).toString())
        val expanded = NotificationWaterReminder(message, data()).createExpandViews().applied()
        assertEquals("Stay hydrated", expanded.text(R.id.notification_id_content))
    }

    @Test
    fun playIconShowsOnlyForVideo() {
        // KEY_IS_VIDEO is compared against true ignoring case: true and TRUE show the icon, while
        // yes and a missing key do not.
        for ((flag, shown) in listOf("true" to true, "TRUE" to true, "yes" to false, null to false)) {
            val extras = if (flag == null) emptyMap() else mapOf("KEY_IS_VIDEO" to flag)
            val views = NotificationVideoStyle(message, data(extras)).createAdaptiveViews().applied()
            assertEquals("flag $flag", shown, views.shown(R.id.iv_play))
        }
    }

    @Test
    fun choiceButtonsSendTheirAnswerToFlutter() {
        val navigated = mutableListOf<Map<String, String>?>()
        attachEngine().setMessageHandler("dev.flutter.pigeon.PushNavigate.navigate") {
            // The Pigeon message is a list of arguments whose first is the NavParam; returning
            // null gives the sender a null reply.
            navigated += ((PigeonMain.PushNavigateCodec.INSTANCE.decodeMessage(it) as List<*>)[0] as PigeonMain.NavParam).params
            null
        }
        val msgData = data()
        val views = NotificationChoiceStyle(message, msgData).createAdaptiveViews().applied()
        for (button in listOf(R.id.notification_id_btn_true, R.id.notification_id_btn_false)) {
            // The click must start FitMainActivity. Robolectric only records the intent, so the
            // next lines launch it to make the navigate call happen.
            views.view<View>(button).performClick()
            val tap = shadowOf(app).nextStartedActivity
            assertEquals(FitMainActivity::class.java.name, tap.component!!.className)
            Robolectric.buildActivity(FitMainActivity::class.java, tap).setup()
        }
        // One call per tap, in tap order, each keeping KEY_BTN beside the chosen answer.
        assertEquals(listOf(mapOf("KEY_BTN" to "Go", "key_qa_sel_answer" to "true"),
            mapOf("KEY_BTN" to "Go", "key_qa_sel_answer" to "false")), navigated)
        // Both buttons share this Bundle, and the answer must not be written into it.
        assertNull(msgData.bundle!!.getString("key_qa_sel_answer"))
    }

    @Test
    fun blankOrMissingImageAndNoAppIconKeepTheLayoutImages() {
        // A whitespace path counts as no image and appIcon 0 as no icon, so both views keep the
        // layout's launcher drawable.
        val views = NotificationNormalStyle1(message, data(imgPath = " ", appIcon = 0)).createExpandViews().applied()
        assertEquals(R.mipmap.ic_launcher, views.imageRes(R.id.notification_id_img))
        assertEquals(R.mipmap.ic_launcher, views.imageRes(R.id.notification_id_app_icon))
        // Robolectric otherwise returns a bitmap for any path, even a missing one; with this off,
        // gone.png gives no bitmap and the layout image stays.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val missing = NotificationNormalStyle1(message, data(imgPath = File(app.cacheDir, "gone.png").path)).createExpandViews().applied()
        assertEquals(R.mipmap.ic_launcher, missing.imageRes(R.id.notification_id_img))
    }
}
