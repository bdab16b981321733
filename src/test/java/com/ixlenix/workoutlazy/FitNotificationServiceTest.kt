/*
 * Exercises FitNotificationService under Robolectric, with an engine from TestSupport that answers
 * named Flutter calls. It covers the resident and water notifications with their texts, icons and
 * tap intents, and the zero fallbacks when Flutter gives no answer or there is no network. It also
 * covers reposting only on change, on force or after the interval, scheduling of the work future,
 * and once-a-day reports. Each test starts from reset static state and an engine that answers with
 * residentData and three cups. Posting may finish after a call returns, so tests poll with
 * waitFor, or sleep before checking that nothing was posted.
 */
package com.ixlenix.workoutlazy

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import app.push.PushContentManager
import com.blankj.utilcode.util.Utils
import com.easyweightloss.homeworkoutforlazy.R
import com.ixlenix.workoutlazy.TestSupport.app
import com.ixlenix.workoutlazy.TestSupport.applied
import com.ixlenix.workoutlazy.TestSupport.attachEngine
import com.ixlenix.workoutlazy.TestSupport.imageRes
import com.ixlenix.workoutlazy.TestSupport.reports
import com.ixlenix.workoutlazy.TestSupport.shown
import com.ixlenix.workoutlazy.TestSupport.text
import com.ixlenix.workoutlazy.TestSupport.view
import com.ixlenix.workoutlazy.TestSupport.waitFor
import com.ixlenix.workoutlazy.pigeon.PigeonMain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.util.concurrent.ScheduledFuture

@RunWith(RobolectricTestRunner::class)
class FitNotificationServiceTest {
    /**
     * A getter, so each use reads the manager of the current test's application.
     */
    private val manager get() = app.getSystemService(NotificationManager::class.java)!!
    /**
     * These values show the formatting: 123.4 kcal is shown as 123, and 4567 steps gets a
     * thousands separator.
     */
    private val residentData = PigeonMain.FitResidentData.Builder()
        .setWorkout(123.4).setWorkoutDot(true).setSteps(4567L).setCups(3L).build()

    @Before
    fun freshProcess() {
        Utils.init(app)
        // Resets the service's static fields by name, so that one test's cached data, times and
        // flags don't carry into the next.
        mapOf("residentData" to null, "lastNotifyTime" to 0L, "cupCount" to -1L, "isForegroundStarted" to false)
            .forEach { (name, value) -> setState(name, value) }
        // A click time of 0 is not today, so the workout red dot shows.
        PushContentManager.setLastWorkoutRedDotClickTime(0L)
        // Each pair names a Flutter call and the value it answers with.
        attachEngine("queryResidentData" to residentData, "getCurDrinkCount" to 3)
    }

    /**
     * set is called with a null receiver, which works only for static fields.
     */
    private fun setState(name: String, value: Any?) =
        FitNotificationService::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

    private fun posted(id: Int): Notification? = shadowOf(manager).getNotification(id)

    /**
     * Polls until the notification is posted before reading it.
     */
    private fun awaitPosted(id: Int): Notification {
        waitFor("notification $id") { posted(id) != null }
        return posted(id)!!
    }

    /**
     * Clicking a view of the applied RemoteViews fires its pending intent; Robolectric records the
     * started activity, and nextStartedActivity takes it off the queue.
     */
    private fun tap(views: android.view.View, id: Int): Intent {
        views.view<android.view.View>(id).performClick()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun startedServiceShowsResidentAndWaterBars() {
        // startCommand(0, 1) runs onStartCommand with flags 0 and startId 1, which starts the
        // work.
        val controller = Robolectric.buildService(FitNotificationService::class.java).create().startCommand(0, 1)

        val resident = awaitPosted(12001).contentView.applied()
        // 123.4 kcal shows as 123, 3 cups shows as "3 cups", and 4567 steps is grouped as 4,567.
        assertEquals("123 kcal", resident.text(R.id.tv_workout))
        assertEquals("3 cups", resident.text(R.id.tv_cups))
        assertEquals("4,567 steps", resident.text(R.id.tv_step))
        // Three cups falls in the 1 to 7 range, so the resident bar shows the first cup icon; the
        // red dot shows because the click time is 0.
        assertEquals(R.drawable.svg_water_cup_1, resident.imageRes(R.id.iv_cups))
        assertTrue(resident.shown(R.id.iv_workout_dot))
        assertEquals("foreground_message", awaitPosted(12001).channelId)
        assertNotNull(manager.getNotificationChannel("foreground_message"))

        val water = awaitPosted(14001)
        val cups = water.contentView.applied()
        val ids = listOf(R.id.iv_water_1, R.id.iv_water_2, R.id.iv_water_3, R.id.iv_water_4,
            R.id.iv_water_5, R.id.iv_water_6, R.id.iv_water_7, R.id.iv_water_8)
        // Eight glasses: the first three are filled for three cups and the other five are empty.
        assertEquals(List(3) { R.drawable.svg_ic_water_1 } + List(5) { R.drawable.svg_ic_water_0 }, ids.map { cups.imageRes(it) })
        assertTrue(cups.shown(R.id.fl_cup))
        // With a count, the cup frame shows and the no-count layout stays hidden.
        assertFalse(cups.shown(R.id.ll_cup_0))
        // The water tap carries the current count in its extra params and opens the WATER page.
        val tap = shadowOf(water.contentIntent).savedIntent
        assertEquals(3L, tap.getBundleExtra("push_other_params")!!.getLong("key_cur_cup"))
        assertEquals(PigeonMain.PageType.WATER, tap.getSerializableExtra("push_nav_to"))
        // The start command's run ends by leaving the foreground, and the notification stays
        // posted because it is detached.
        waitFor("the start command's run") { shadowOf(controller.get()).isForegroundStopped }
        assertNotNull("detached, still posted", posted(12001))
        controller.destroy()
        // After destroy, a new start must be recorded again, so a stopped service can be started a
        // second time.
        FitNotificationService.startService(app)
        assertEquals("started again after a stop", FitNotificationService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
    }

    @Test
    fun residentAreasOpenTheirPages() {
        // buildForegroundNotification is called directly, without a running service.
        val views = FitNotificationService.buildForegroundNotification(app, residentData).contentView.applied()
        val pages = listOf(R.id.ll_workout, R.id.ll_step, R.id.ll_cups).map { tap(views, it) }
        pages.forEach { assertEquals(FitMainActivity::class.java.name, it.component!!.className) }
        // The workout, steps and cups areas open ALL_PLAN, STEP and WATER, all in FitMainActivity
        // and marked as coming from the RESIDENT push.
        assertEquals(listOf(PigeonMain.PageType.ALL_PLAN, PigeonMain.PageType.STEP, PigeonMain.PageType.WATER),
            pages.map { it.getSerializableExtra("push_nav_to") })
        assertEquals(PigeonMain.PushType.RESIDENT, pages[0].getSerializableExtra("push_nav_from"))
    }

    @Test
    fun redDotShowsUntilClickedToday() {
        val before = FitNotificationService.buildForegroundNotification(app, residentData).contentView.applied()
        assertTrue(before.shown(R.id.iv_workout_dot))
        // A click time of now falls on today, so the next build hides the dot.
        PushContentManager.setLastWorkoutRedDotClickTime(System.currentTimeMillis())
        val after = FitNotificationService.buildForegroundNotification(app, residentData).contentView.applied()
        assertFalse(after.shown(R.id.iv_workout_dot))
    }

    @Test
    fun cupIconFollowsRanges() {
        // Builds both notifications for one cup count and returns the resident cup icon and the
        // water cup icon, which must match.
        fun icons(cups: Long): Pair<Int, Int> {
            val data = PigeonMain.FitResidentData.Builder().setWorkout(0.0).setWorkoutDot(false).setSteps(0L).setCups(cups).build()
            val resident = FitNotificationService.buildForegroundNotification(app, data).contentView.applied()
            val water = FitNotificationService.buildWaterNotification(app, cups).contentView.applied()
            return resident.imageRes(R.id.iv_cups) to water.imageRes(R.id.iv_cup)
        }
        // Points on each side of the ranges: -1 and 0 give the empty cup, 1 and 7 the first icon,
        // and 8 the fourth; counts between these points aren't checked.
        for ((cups, icon) in listOf(-1L to R.drawable.svg_water_cup_0, 0L to R.drawable.svg_water_cup_0,
                1L to R.drawable.svg_water_cup_1, 7L to R.drawable.svg_water_cup_1, 8L to R.drawable.svg_water_cup_4)) {
            assertEquals("cups $cups", icon to icon, icons(cups))
        }
    }

    @Test
    fun noAnswerFromFlutterFallsBackToZeros() {
        // With an engine that has no answers, the Flutter calls reply with nothing.
        attachEngine()
        // newResidentInfo suspends, so runBlocking waits for it; all three values fall back to
        // zero and a failure event is reported.
        val data = runBlocking { FitNotificationService.newResidentInfo() }
        assertEquals(listOf(0.0, 0L, 0L), listOf(data.workout, data.steps, data.cups))
        assertTrue(reports().contains("fit_Android_getfail_fromflutter"))

        // Without a count, the water bar shows the no-count layout and an empty first glass.
        FitNotificationService.refreshWaterNotification()
        val water = awaitPosted(14001).contentView.applied()
        assertFalse(water.shown(R.id.fl_cup))
        assertTrue(water.shown(R.id.ll_cup_0))
        assertEquals(R.drawable.svg_ic_water_0, water.imageRes(R.id.iv_water_1))
    }

    @Test
    fun noNetworkFallsBackToZerosWithoutAskingFlutter() {
        // With no active network, NetworkChecker reports offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val data = runBlocking { FitNotificationService.newResidentInfo() }
        assertEquals(listOf(0.0, 0L, 0L), listOf(data.workout, data.steps, data.cups))
        // There is no failure report, because Flutter is never asked while offline.
        assertFalse(reports().contains("fit_Android_getfail_fromflutter"))
        FitNotificationService.refreshWaterNotification()
        assertTrue(awaitPosted(14001).contentView.applied().shown(R.id.ll_cup_0))
    }

    @Test
    fun unchangedDataIsNotPostedAgainUntilForcedOrDue() {
        // Clears the notifications first, so a true result means this refresh posted the
        // notification itself.
        fun refresh(force: Boolean): Boolean {
            manager.cancelAll()
            runBlocking { FitNotificationService.refreshForegroundNotification(app, force) }
            return posted(12001) != null
        }
        assertTrue("first", refresh(false))
        assertFalse("unchanged", refresh(false))
        assertTrue("forced", refresh(true))
        // Eleven minutes ago is 660,000 ms, past the 600,000 ms interval from NotifyIntervals, so
        // unchanged data posts again.
        setState("lastNotifyTime", System.currentTimeMillis() - 11 * 60 * 1000L)
        assertTrue("interval passed", refresh(false))
        // One more step than before counts as a change, which posts without force or the interval.
        attachEngine("queryResidentData" to PigeonMain.FitResidentData.Builder()
            .setWorkout(123.4).setWorkoutDot(true).setSteps(4568L).setCups(3L).build())
        assertTrue("changed", refresh(false))
    }

    @Test
    fun waterBarIsSkippedWhileNotificationsAreDisabled() {
        shadowOf(manager).setNotificationsEnabled(false)
        // Nothing should appear, so there is nothing to poll for; the test gives the background
        // work 300 ms and then checks that nothing was posted.
        FitNotificationService.refreshWaterNotification(true)
        Thread.sleep(300)
        assertNull(posted(14001))
        shadowOf(manager).setNotificationsEnabled(true)
        // Once notifications are enabled the same count posts, since nothing was posted while they
        // were disabled.
        FitNotificationService.refreshWaterNotification()
        awaitPosted(14001)
        manager.cancelAll()
        // The notifications are cleared but the count is unchanged, so no new post follows.
        FitNotificationService.refreshWaterNotification()
        Thread.sleep(300)
        assertNull("same count", posted(14001))
    }

    @Test
    fun workIsScheduledOnceAndCancelled() {
        // get() without create() gives an instance whose work methods are called directly.
        val service = Robolectric.buildService(FitNotificationService::class.java).get()
        val intent = Intent(app, FitNotificationService::class.java)
        // workFuture is read by reflection to compare the scheduled future across calls.
        val future = FitNotificationService::class.java.getDeclaredField("workFuture").apply { isAccessible = true }
        assertFalse(service.isWorkRunning(intent, 0, 1))
        service.startWork(intent, 0, 1)
        val first = future.get(service) as ScheduledFuture<*>
        // A second startWork keeps the first future instead of scheduling again.
        service.startWork(intent, 0, 2)
        assertSame(first, future.get(service))
        assertTrue(service.isWorkRunning(intent, 0, 2))
        // stopWork cancels the future, and isWorkRunning then turns false.
        service.stopWork(intent, 0, 2)
        assertTrue(first.isCancelled)
        assertFalse(service.isWorkRunning(intent, 0, 2))
    }

    @Test
    fun dailyReportsAreWrittenOncePerDay() {
        // Two calls on the same day give exactly these two events, in this order.
        FitNotificationService.trackNotificationShow()
        FitNotificationService.trackNotificationShow()
        assertEquals(listOf("fit_permanent_showonce", "fit_permanent_show"), reports())

        // The overlay permission is granted and notifications are enabled by default under
        // Robolectric, so both "on" events are expected.
        ShadowSettings.setCanDrawOverlays(true)
        FitNotificationService.reportPermissionEveryDay()
        FitNotificationService.reportPermissionEveryDay()
        // The permission reports run in the background, so the test waits for four events, then
        // sleeps to catch any extra event from the second call.
        waitFor("permission reports") { reports().size >= 4 }
        Thread.sleep(300)
        // Only one float event and one notification event appear, because the second call on the
        // same day reports nothing.
        assertEquals(listOf("fit_float_on", "fit_notification_on"), reports().drop(2))
    }
}
