/*
 * Builds a water-reminder push whose texts come from fixed string resources instead of msgData's
 * title and content. Only the button label comes from the push bundle, and each binding also
 * writes the current clock time. The base and Expand12 bindings skip the parent and set the title
 * to both reminder strings joined, with the second part coloured. The normal and expand bindings
 * set the two strings separately. Because expand skips super, it binds neither the image nor the
 * app icon.
 */
package app.notification

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.easyweightloss.homeworkoutforlazy.R
import com.ixlenix.workoutlazy.notification.msg.MsgData
import pushmessage.PushMessage
import time.TimeFormat

/**
 * 喝水提醒 的push样式，比较特殊
 *
 */
class NotificationWaterReminder(message: PushMessage, data: MsgData) : RemoteNotification(
    message, data,
    R.layout.notification_normal_style2,
    R.layout.notification_expand_style2,
    R.layout.notification_12_normal_style2,
    R.layout.notification_12_expand_style2
) {
    private val buttonText: String? = msgData.bundle?.getString("KEY_BTN")

    /**
     * No super call here, so no msgData title, content, image or app icon is bound by this hook.
     */
    override fun bindBaseContent(views: RemoteViews) {
        bindButton(views) // 按钮文案
        bindClockTime(views)
        bindWaterReminderText(views)
    }

    override fun bindNormalContent(views: RemoteViews) {
        val app = Utils.getApp()
        val title = app.getString(R.string.fit_float_txt_waterreminder1)
        val content = app.getString(R.string.fit_float_txt_waterreminder2)
        views.setTextViewText(R.id.notification_id_title, title) // 标题
        views.setTextViewText(R.id.notification_id_content, content) // 内容
        bindButton(views) // 按钮文案
        bindClockTime(views)
    }

    override fun bindExpandContent(views: RemoteViews) {
        val app = Utils.getApp()
        val title = app.getString(R.string.fit_float_txt_waterreminder1)
        val content = app.getString(R.string.fit_float_txt_waterreminder2)
        views.setTextViewText(R.id.notification_id_title, title) // 标题
        views.setTextViewText(R.id.notification_id_content, content) // 内容
        bindButton(views) // 按钮文案
        bindClockTime(views)
    }

    override fun bindExpand12Content(views: RemoteViews) {
        bindButton(views) // 按钮文案
        bindClockTime(views)
        bindWaterReminderText(views)
    }


    // 喝水提醒 文案绑定
    fun bindWaterReminderText(views: RemoteViews) {
        val app = Utils.getApp()
        val subTitle1 = app.getString(R.string.fit_float_txt_waterreminder1) + " "
        val subTitle2 = app.getString(R.string.fit_float_txt_waterreminder2)
        // Example: if the first string is "Drink", subTitle1 becomes "Drink " with length 6. With
        // "water" as the second string, the title has 11 characters and the colour covers 6 to 11.
        val pushTitle = subTitle1 + subTitle2
        val span = SpannableString(pushTitle)
        val color = ContextCompat.getColor(app, R.color.t6)
        // The second part starts right after the first, even where its text also occurs inside
        // the first.
        val index = subTitle1.length
        span.setSpan(ForegroundColorSpan(color), index, pushTitle.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) // 设置文字颜色
        views.setTextViewText(R.id.notification_id_title, span) // 标题
    }

    // 绑定当前时间
    fun bindClockTime(views: RemoteViews) {
        // Any exception from TimeFormat is printed and swallowed, leaving the time views as they
        // were. The AM/PM suffix is set only after the time text succeeds.
        try {
            val timeStr = TimeFormat.formatTime(System.currentTimeMillis(), "hh:mm")
            views.setTextViewText(R.id.tv_time, timeStr)
            val flag = TimeFormat.isAm()
            val timeSuffix = if (flag) "AM" else "PM"
            views.setTextViewText(R.id.tv_time_suffix, timeSuffix)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    // 绑定按钮
    fun bindButton(views: RemoteViews) {
        views.setTextViewText(R.id.notification_id_btn, buttonText)
    }

}
