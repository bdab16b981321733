/*
 * Base for the push styles: it provides create methods that inflate a layout into RemoteViews and
 * fill it through an open bind hook that subclasses override. createNormal12Views uses
 * bindBaseContent, createExpandViews uses bindExpandContent, createExpand12Views uses
 * bindNormalContent, and createAdaptiveViews uses bindExpand12Content. The two 12 creators return
 * null below Android 12 (API 31), so callers must handle null there. Failures while binding the
 * image or the app icon are printed and otherwise ignored.
 */
package app.notification

import android.app.Application
import android.widget.RemoteViews
import com.blankj.utilcode.util.Utils
import com.easyweightloss.homeworkoutforlazy.R
import com.ixlenix.workoutlazy.notification.msg.MsgData
import image.ImageLoader
import push.DeviceCheck
import pushmessage.PushMessage

abstract class RemoteNotification(
    message: PushMessage,
    data: MsgData,
    normalLayoutId: Int,
    expandLayoutId: Int,
    normal12LayoutId: Int,
    expand12LayoutId: Int
) : NotificationParams(message, data, normalLayoutId, expandLayoutId, normal12LayoutId, expand12LayoutId) {
    /**
     * Taken from Utils.getApp() once per instance and used for the package name and for resource
     * strings.
     */
    val application: Application = Utils.getApp()

    fun bindTitleAndContent(views: RemoteViews) {
        views.setTextViewText(R.id.notification_id_title, msgData.title)   // 标题
        views.setTextViewText(R.id.notification_id_content, msgData.content) // 文案
    }

    open fun bindBaseContent(views: RemoteViews) {
        bindTitleAndContent(views)
    }

    /** 普通样式(S) */
    open fun createNormal12Views(): RemoteViews? {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) return null
        // 加载布局
        val remoteViews = RemoteViews(application.packageName, normal12LayoutId)
        // 基础内容(标题、内容)
        bindBaseContent(remoteViews)
        return remoteViews
    }

    /** 扩展样式 */
    open fun createExpandViews(): RemoteViews {
        // 加载布局
        val remoteViews = RemoteViews(application.packageName, expandLayoutId)
        // 基础内容(标题、内容)
        bindExpandContent(remoteViews)
        return remoteViews
    }


    open fun bindNormalContent(views: RemoteViews) {
        // 基础内容(标题、内容)
        bindTitleAndContent(views)
        // 加载图片
        bindImage(views)
    }

    open fun bindExpandContent(views: RemoteViews) {
        // 基础内容(标题、内容)
        bindTitleAndContent(views)
        // 加载图片
        bindImage(views)
        bindAppIcon(views)
    }

    /** 扩展样式(S) */
    open fun createExpand12Views(): RemoteViews? {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) return null
        // 加载布局
        val remoteViews = RemoteViews(application.packageName, expand12LayoutId)
        // 基础内容(标题、内容)
        bindNormalContent(remoteViews)
        return remoteViews
    }

    open fun createAdaptiveViews(): RemoteViews {
        // From Android 10 on, the device check picks the normal or the expand layout; older
        // versions always use the normal one. Whichever layout is chosen is filled through
        // bindExpand12Content.
        val layoutId = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            //Android 10
            if (DeviceCheck.useNormalLayout()) {
                normalLayoutId
            } else {
                expandLayoutId
            }
        } else {
            //< Android 10
            normalLayoutId
        }
        val remoteViews = RemoteViews(application.packageName, layoutId)
        // 基础内容(标题、内容)
        bindExpand12Content(remoteViews)
        return remoteViews
    }

    open fun bindExpand12Content(views: RemoteViews) {
        // 基础内容(标题、内容)
        bindTitleAndContent(views)
        // 加载图片
        bindImage(views)
        bindAppIcon(views)
    }


    // 绑定app icon
    fun bindAppIcon(views: RemoteViews) {
        try {
            // Zero means no icon id was supplied, so the icon view is left as the layout defines
            // it.
            if (msgData.appIconId == 0) return
            views.setImageViewResource(R.id.notification_id_app_icon, msgData.appIconId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // 绑定图片
    fun bindImage(views: RemoteViews) {
        try {
            // A blank path, including one of only whitespace, skips loading. A load failure is
            // printed, and the image view is left unset.
            if (msgData.imgPath.isBlank()) return
            views.setImageViewBitmap(R.id.notification_id_img, ImageLoader.loadBitmap(msgData.imgPath))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
