/*
 * Keeps two ongoing notifications on one channel up to date: a daily-progress bar with workout
 * calories, steps and water cups (id 12001), and a water bar with eight cup icons (id 14001). The
 * figures come from the Flutter side through PigeonMain reply callbacks, which are turned into
 * suspend calls. When there is no network, no engine or no reply, the figures fall back to zeros.
 * The service's create and start-command paths show the progress bar with startForeground, and
 * startWork schedules a repeating task that refreshes both bars and the daily permission reports.
 * State kept in the companion (the last data shown, the last post time, the last cup count and the
 * started flag) lets repeated refreshes skip posts whose content has not changed.
 */
package com.ixlenix.workoutlazy

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import bridge.NetworkChecker
import bridge.awaitReply
import com.blankj.utilcode.util.Utils
import com.easyweightloss.homeworkoutforlazy.R
import com.ixlenix.workoutlazy.pigeon.PigeonMain
import app.push.PushContentManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import permission.PermissionChecker
import push.NotificationPermissions
import push.PushHostType
import service.BaseWorkService
import time.TimeFormat
import util.AppScopes
import util.NotificationHelper
import util.NotifyIntervals
import util.PrefsStore
import util.ReportLogger
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.math.abs

/**
 * The notification builders and refreshers sit in the companion, so they can be called without a
 * service instance; the instance itself only owns the repeating job in workFuture.
 */
class FitNotificationService : BaseWorkService() {

    companion object {
        private val TAG = FitNotificationService::class.java.simpleName
        /**
         * One thread shared by every instance, so ticks of the repeating job never overlap. Each
         * tick only launches coroutines, so the thread is freed almost at once.
         */
        private val executor = Executors.newSingleThreadScheduledExecutor()
        /**
         * View ids of the eight cup icons in the water layouts, in fill order;
         * buildWaterNotification fills the first cups of them.
         */
        private val waterCupIds =
            listOf(
                R.id.iv_water_1,
                R.id.iv_water_2,
                R.id.iv_water_3,
                R.id.iv_water_4,
                R.id.iv_water_5,
                R.id.iv_water_6,
                R.id.iv_water_7,
                R.id.iv_water_8
            )
        /**
         * Becomes true once onStartForeground sees notification permission; while it is true,
         * startService sends no intent.
         */
        private var isForegroundStarted = false
        /**
         * Data last shown in the progress bar. It is set only when notifications are enabled, and
         * null means nothing is cached, so the next refresh always posts.
         */
        private var residentData: PigeonMain.FitResidentData? = null
        /**
         * Wall-clock time of the last progress-bar post, used to post again after NotifyIntervals
         * even when the data is unchanged.
         */
        private var lastNotifyTime = 0L
        /**
         * Cup count last posted in the water bar. It starts at -1, which differs from the 0
         * fallback, so the first refresh posts even when no count can be fetched.
         */
        private var cupCount = -1L
        /**
         * Serializes reportPermissionEveryDay runs, so two concurrent calls cannot both read an
         * old date and report the same day twice.
         */
        private val mutex = Mutex()

        fun startService(context: Context) {
            // Any exception from startService is swallowed, so callers never see a failed start.
            if (!isForegroundStarted) {
                try {
                    context.startService(Intent(context, FitNotificationService::class.java))
                } catch (_: Exception) {

                }
            }
        }

        /**
         * Compares only cups, workout, workoutDot and steps. A null old value means nothing has
         * been shown yet, so it counts as different.
         */
        fun isSameResidentData(new: PigeonMain.FitResidentData, old: PigeonMain.FitResidentData?): Boolean {
            if (old == null) {
                return false
            }
            return new.cups == old.cups
                    && new.workout == old.workout
                    && new.workoutDot == old.workoutDot
                    && new.steps == old.steps
        }

        /**
         * The red dot shows unless the workout dot was last clicked today. Workout is shown as
         * whole kcal, so 152.7 becomes 152, and steps are formatted by
         * NotificationHelper.formatCount.
         */
        fun buildForegroundNotification(
            context: Context, data: PigeonMain.FitResidentData
        ): Notification {
            val remoteView = RemoteViews(
                context.packageName, R.layout.notification_foreground_bar
            )
            val showRedDot = !TimeFormat.isToday(PushContentManager.getLastWorkoutRedDotClickTime())
            val pushType = PigeonMain.PushType.RESIDENT

            remoteView.setViewVisibility(R.id.iv_workout_dot, if (showRedDot) View.VISIBLE else View.INVISIBLE)
            remoteView.setTextViewText(
                R.id.tv_workout, "${data.workout.toInt()} ${context.getString(R.string.fit_permanent_txt_kcal)}"
            )
            remoteView.setTextViewText(
                R.id.tv_cups, "${data.cups} ${context.getString(R.string.fit_push_btn_cups)}"
            )
            remoteView.setTextViewText(
                R.id.tv_step, NotificationHelper.formatCount(data.steps.toLong()) + " ${context.getString(R.string.fit_common_txt_steps)}"
            )

            // The arms are checked in order, so the second one only catches 1 to 7. Zero or fewer
            // cups gives cup_0, 1 to 7 gives cup_1, and 8 or more gives cup_4.
            val cup = when (data.cups) {
                in Long.MIN_VALUE..0L -> {
                    R.drawable.svg_water_cup_0
                }

                in Long.MIN_VALUE..7L -> {
                    R.drawable.svg_water_cup_1
                }

                else -> {
                    R.drawable.svg_water_cup_4
                }
            }
            remoteView.setImageViewResource(R.id.iv_cups, cup)

            // Each area gets its own request code (11002, 11003, 11004). PendingIntents whose
            // intents differ only in extras would otherwise be the same PendingIntent, and
            // FLAG_UPDATE_CURRENT would make every area open the last page set.
            remoteView.setOnClickPendingIntent(
                R.id.ll_workout, buildPendingIntent(context, pushType, PigeonMain.PageType.ALL_PLAN, 1)
            )
            remoteView.setOnClickPendingIntent(
                R.id.ll_step, buildPendingIntent(context, pushType, PigeonMain.PageType.STEP, 2)
            )
            remoteView.setOnClickPendingIntent(
                R.id.ll_cups, buildPendingIntent(context, pushType, PigeonMain.PageType.WATER, 3)
            )

            // The same view serves the collapsed and expanded layouts, on the channel created in
            // onCreate.
            return NotificationCompat.Builder(context, "foreground_message").setColor(ContextCompat.getColor(context, R.color.c5)).setSmallIcon(R.drawable.ic_notice)
                .setCustomContentView(remoteView).setCustomBigContentView(remoteView).setOngoing(true).setGroup("12001").build()
        }

        /**
         * Opens FitMainActivity with extras that mark the tap as coming from a system foreground
         * notification and name the push type and the target page. extraAction fills the
         * push_other_params bundle; for example, the water bar adds key_cur_cup.
         */
        fun buildPendingIntent(context: Context, pushType: PigeonMain.PushType, pageType: PigeonMain.PageType, requestCodeOffset: Int, extraAction: (Bundle.() -> Unit)? = null): PendingIntent {
            val intent = Intent(context, FitMainActivity::class.java)
            intent.putExtra("push_host_type", PushHostType.SYS_FOREGROUND)
            intent.putExtra("push_nav_from", pushType)
            intent.putExtra("push_nav_to", pageType)
            intent.putExtra("push_id", 11001)

            val bundle =  Bundle(Utils.getApp().classLoader)
            extraAction?.invoke(bundle)

            intent.putExtra("push_other_params", bundle)

            // The request code is 11001 plus the offset: 11001 for the water bar and 11002 to
            // 11004 for the progress-bar areas.
            return PendingIntent.getActivity(
                context,
                11001 + requestCodeOffset,
                intent,
                NotificationHelper.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }

        fun buildWaterNotification(context: Context, cups: Long): Notification {
            // Android 12 and up (API S) gets its own water layout.
            val remoteView =
                  RemoteViews(
                      context.packageName,
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) R.layout.notification_12_water_bar else R.layout.notification_water_bar
                  )

            val pushType = PigeonMain.PushType.RESIDENT_WATER
            // Icon i is filled when i < cups. For example, 3 cups fills icons 0 to 2 and leaves 3
            // to 7 empty; any count above 8 fills all eight.
            waterCupIds.forEachIndexed { index, id ->
                remoteView.setImageViewResource(
                    id,
                    if (index < cups) R.drawable.svg_ic_water_1 else R.drawable.svg_ic_water_0
                )
            }
            // Zero or fewer cups swaps the cup frame for the empty-state row.
            if (cups <= 0) {
                remoteView.setViewVisibility(R.id.fl_cup, View.GONE)
                remoteView.setViewVisibility(R.id.ll_cup_0, View.VISIBLE)
            } else {
                remoteView.setViewVisibility(R.id.fl_cup, View.VISIBLE)
                remoteView.setViewVisibility(R.id.ll_cup_0, View.GONE)
            }

            remoteView.setTextViewText(
                R.id.notification_id_btn, context.getString(R.string.fit_drink_btn_drink)
            )
            remoteView.setTextViewText(
                R.id.notification_id_title, context.getString(R.string.fit_permanent_txt_waterfirstcup)
            )
            // Same buckets as the cup icon in the progress bar.
            remoteView.setImageViewResource(
                R.id.iv_cup,
                when (cups) {
                    in Long.MIN_VALUE..0L -> {
                        R.drawable.svg_water_cup_0
                    }

                    in Long.MIN_VALUE..7L -> {
                        R.drawable.svg_water_cup_1
                    }

                    else -> {
                        R.drawable.svg_water_cup_4
                    }
                }
            )

            // Offset 0 gives request code 11001. The current count travels as key_cur_cup, and
            // FLAG_UPDATE_CURRENT refreshes it on each build.
            val clickPi = buildPendingIntent(context, pushType, PigeonMain.PageType.WATER, 0) {
                putLong("key_cur_cup", cups)
            }

            return NotificationCompat.Builder(context, "foreground_message").setColor(ContextCompat.getColor(context, R.color.c5)).setSmallIcon(R.drawable.ic_notice)
                .setCustomContentView(remoteView).setCustomBigContentView(remoteView).setOngoing(true).setGroup("14001").setContentIntent(clickPi).build()
        }

        /**
         * Zeros with the workout dot set, used whenever the Flutter side cannot answer.
         */
        fun defaultResidentData(): PigeonMain.FitResidentData {
            return PigeonMain.FitResidentData.Builder().setWorkout(0.0).setWorkoutDot(true).setSteps(0).setCups(0).build()
        }

        /**
         * Suspends until the Flutter Reply callback resumes the continuation. A null reply is
         * reported and replaced by the defaults, and a missing network or engine returns the
         * defaults without asking.
         */
        suspend fun newResidentInfo(): PigeonMain.FitResidentData {

            val defaultData = defaultResidentData()

            if (!NetworkChecker.isAvailable()) {
                return defaultData
            }

            val flutterMain = FlutterEngineHolder.instance.getFlutterMain() ?: return defaultData

            return awaitReply<PigeonMain.FitResidentData> { continuation ->
                flutterMain.queryResidentData(object : PigeonMain.FlutterMain.Reply<PigeonMain.FitResidentData> {
                    override fun reply(data: PigeonMain.FitResidentData?) {
                        if (data == null) {
                            ReportLogger.report("fit_Android_getfail_fromflutter")
                            continuation.resume(defaultData)
                        } else {
                            continuation.resume(data)
                        }
                    }
                })
            }
        }

        @SuppressLint("MissingPermission")
        suspend fun refreshForegroundNotification(context: Context, force: Boolean) {
            val data = newResidentInfo()
            val now = System.currentTimeMillis()
            if (!isSameResidentData(data, residentData) || force
                || abs(now - lastNotifyTime) > NotifyIntervals.getMillis()
            ) {
                // The time is recorded before posting, so after a failed post the bar waits a full
                // interval unless the data changes or force is set.
                lastNotifyTime = now
                try {
                    NotificationManagerCompat.from(context)
                        .notify(12001, buildForegroundNotification(context, data))
                    // The data is cached only while notifications are enabled. With them disabled,
                    // every call sees a change and posts again.
                    if (NotificationPermissions.isEnabled(context)) {
                        residentData = data
                        trackNotificationShow()
                    }
                } catch (error: Throwable) {
                    error.printStackTrace()
                    ReportLogger.report("fit_permanent_show_fail")
                }
            }
        }

        /**
         * Reports two events from one stored time. fit_permanent_showonce fires when the stored
         * show was not today, and fit_permanent_show fires when more than three notify intervals
         * have passed since it. Both checks use the value read at the start, so a first-ever show
         * (stored 0) fires both and writes the time twice.
         */
        fun trackNotificationShow() {
            val showTime = PrefsStore
                .getLong("KEY_FOREGROUND_NOTIFICATION_SHOW_TIME", 0)
            val isShowOnceToday = !TimeFormat.isToday(showTime)
            val now = System.currentTimeMillis()
            if (isShowOnceToday) {
                ReportLogger.report("fit_permanent_showonce")
                PrefsStore
                    .putLong("KEY_FOREGROUND_NOTIFICATION_SHOW_TIME", System.currentTimeMillis())
            }

            if (abs(now - showTime) > 3 * NotifyIntervals.getMillis()) {
                ReportLogger.report("fit_permanent_show")
                PrefsStore
                    .putLong("KEY_FOREGROUND_NOTIFICATION_SHOW_TIME", System.currentTimeMillis())
            }
        }

        /**
         * Once per calendar day for each permission, reports that the overlay or notification
         * permission is on. Each permission keeps its own date key; a permission that is off is
         * not reported and its key is left unchanged.
         */
        fun reportPermissionEveryDay() {
            AppScopes.io().launch {
                mutex.withLock {
                    val context = Utils.getApp()
                    //浮窗权限
                    if (PermissionChecker.isGranted(context, "android.permission.SYSTEM_ALERT_WINDOW")) {
                        val lastShowTime = PrefsStore
                            .getLong("KEY_ALERT_WINDOW_PERMISSION_REPORT", 0)
                        if (!TimeFormat.isToday(lastShowTime)) {
                            ReportLogger.report("fit_float_on")
                            PrefsStore
                                .putLong("KEY_ALERT_WINDOW_PERMISSION_REPORT", System.currentTimeMillis())
                        }
                    }
                    //通知权限
                    if (NotificationPermissions.isEnabled(context)) {
                        val lastShowTime = PrefsStore
                            .getLong("KEY_NOTIFY_PERMISSION_REPORT", 0)
                        if (!TimeFormat.isToday(lastShowTime)) {
                            ReportLogger.report("fit_notification_on")
                            PrefsStore
                                .putLong("KEY_NOTIFY_PERMISSION_REPORT", System.currentTimeMillis())
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun showResidentNotificationDefault() {
            showResidentNotification(false)
        }

        fun showResidentNotification(force: Boolean = false) {
            // The refresh runs on GlobalScope with the application context, so callers never wait
            // for the Flutter reply.
            GlobalScope.launch {
                val context = Utils.getApp()
                refreshForegroundNotification(context, force)
            }
        }

        @SuppressLint("MissingPermission")
        fun refreshWaterNotification(force: Boolean = false) {
            GlobalScope.launch {
                val context = Utils.getApp()
                if (!NotificationPermissions.isEnabled(context)) {
                    return@launch
                }
                try {
                    val cups = if (NetworkChecker.isAvailable()) {
                        FlutterEngineHolder.instance.getFlutterMain()?.let { flutterMain ->
                            awaitReply<Long> { continuation ->
                                flutterMain.getCurDrinkCount(object : PigeonMain.FlutterMain.Reply<Long> {
                                    override fun reply(data: Long?) {
                                        if (data == null) {
                                            ReportLogger.report("fit_Android_getfail_fromflutter")
                                            continuation.resume(0L)
                                        } else {
                                            continuation.resume(data)
                                        }
                                    }
                                })
                            }
                        } ?: 0L
                    } else {
                        0L
                    }
                    // For example, two ticks that both read 3 cups post once, while force posts
                    // the same 3 again.
                    if (cupCount == cups && !force) {
                        return@launch
                    }
                    // The count is stored before notify, so if posting throws, later ticks with
                    // the same count are still skipped.
                    cupCount = cups
                    NotificationManagerCompat.from(context)
                        .notify(14001, buildWaterNotification(context, cupCount))
                } catch (_: Exception) {}
            }
        }
    }

    /**
     * Handle of the repeating job from startWork; null or cancelled means no job is running.
     */
    private var workFuture: ScheduledFuture<*>? = null

    override fun isWorkRunning(intent: Intent, flags: Int, startId: Int): Boolean {
        val isRunning = (workFuture != null) && !workFuture!!.isCancelled
        Log.d(TAG, "isWorkRunning: $isRunning")
        return isRunning
    }

    /**
     * Binding gets a plain Binder that exposes no calls.
     */
    override fun onBind(intent: Intent, arg: Void?): IBinder {
        Log.d(TAG, "onBind: ")
        return Binder()
    }

    override fun onServiceUnbind(intent: Intent) {
        // Unbinding clears the started flag, so a later startService sends its intent again.
        isForegroundStarted = false
        super.onServiceUnbind(intent)
    }

    override fun shouldRestartService(intent: Intent, flags: Int, startId: Int): Boolean {
        return false
    }

    override fun startWork(intent: Intent, flags: Int, startId: Int) {
        Log.d(TAG, "startWork: ${Process.myPid()}")
        // Schedules only when no live job exists, so repeated starts do not stack jobs. The first
        // tick runs after 5 s, then one every 60 s on the shared executor.
        if (workFuture == null || workFuture!!.isCancelled) {
            workFuture = executor.scheduleAtFixedRate({
                refreshWaterNotification()
                showResidentNotification()
                reportPermissionEveryDay()
            }, 5000L, 60 * 1000L, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * cancel(true) also interrupts a tick in progress on the executor thread.
     */
    override fun stopWork(intent: Intent, flags: Int, startId: Int) {
        // Clearing the field makes isWorkRunning report false and lets startWork schedule again.
        // Clearing the flag lets startService start the stopped service again.
        workFuture?.cancel(true)
        workFuture = null
        isForegroundStarted = false
        Log.d(TAG, "stopWork: ")
    }

    override fun onServiceRebind(intent: Intent) {}

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate")
        // Companion state outlives the instance, so each new instance starts with the flag
        // cleared.
        isForegroundStarted = false
        // Both notifications post to this channel, so it is registered before either of them.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder("foreground_message", NotificationManagerCompat.IMPORTANCE_LOW)
                .setName("Daily progress").build()
        )
        // The creation path passes true, so it does not call stopForegroundService at the end.
        GlobalScope.launch {
            onStartForeground(true)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start command shows the bar again with startForeground, then calls
        // stopForegroundService because isCreate is false. On a fresh start this launch and the
        // one from onCreate both run, with no order set between them.
        GlobalScope.launch {
            onStartForeground(false)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Uses id 12001 for startForeground, the same id that refreshForegroundNotification posts to,
     * so both update one notification. The data is cached and the show tracked only when
     * notifications are enabled.
     */
    private suspend fun onStartForeground(isCreate: Boolean) {
        reportPermissionEveryDay()
        // The flag only ever moves to true here. It stops startService from being sent again, and
        // onCreate, onServiceUnbind and stopWork reset it.
        if (!isForegroundStarted && hasNotificationPermission()) {
            isForegroundStarted = true
        }
        try {
            // Errors from fetching or from startForeground are printed and do not stop the water
            // refresh and stop step below.
            val data = newResidentInfo()
            try {
                startForeground(12001, buildForegroundNotification(this@FitNotificationService, data))
                if (NotificationPermissions.isEnabled(this@FitNotificationService)) {
                    residentData = data
                    trackNotificationShow()
                }
            } catch (error: Throwable) {
                error.printStackTrace()
            }

        } catch (error: Throwable) {
            error.printStackTrace()
        }
        // Not forced, so the water bar posts only if the cup count has changed.
        refreshWaterNotification()
        if (!isCreate) {
            stopForegroundService()
        }
    }
}
