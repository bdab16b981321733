/*
 * Binds a title-and-button push with an optional image for all four layouts. With useTitle2 set,
 * the base and Expand12 bindings show msgData.title in a second title view and hide the regular
 * title and content. Otherwise the second title is hidden. The normal and expand bindings ignore
 * that flag and just bind title, content, button and image, and expand also binds the app icon.
 */
package app.notification

import android.view.View
import android.widget.RemoteViews
import com.easyweightloss.homeworkoutforlazy.R
import com.ixlenix.workoutlazy.notification.msg.MsgData
import pushmessage.PushMessage

/**
 * 样式1
 * title+button
 */
class NotificationNormalStyle1(
    message: PushMessage,
    data: MsgData,
    private val useTitle2: Boolean = false
) : RemoteNotification(
    message, data,
    R.layout.notification_normal_style1,
    R.layout.notification_expand_style1,
    R.layout.notification_12_normal_style1,
    R.layout.notification_12_expand_style1
) {

    /**
     * Read from the push bundle's KEY_BTN entry; null if the bundle or the key is absent, which
     * leaves the button with null text.
     */
    private val buttonText: String? = msgData.bundle?.getString("KEY_BTN")

    override fun bindBaseContent(views: RemoteViews) {
        super.bindBaseContent(views)
        views.setTextViewText(R.id.notification_id_title2, msgData.title) // 标题2
        bindButton(views) // 按钮文案
        bindImage(views)
        // Only visibility changes here. The title2 text and the regular title and content are all
        // written beforehand, whichever mode is chosen.
        if (useTitle2) {
            views.setViewVisibility(R.id.notification_id_title2, View.VISIBLE) // 标题2
            views.setViewVisibility(R.id.notification_id_content, View.GONE) // 内容
            views.setViewVisibility(R.id.notification_id_title, View.GONE) // title
        } else {
            views.setViewVisibility(R.id.notification_id_title2, View.GONE) // 标题2
            views.setViewVisibility(R.id.notification_id_content, View.VISIBLE) // 内容
            views.setViewVisibility(R.id.notification_id_title, View.VISIBLE) // title
        }
    }

    /**
     * Does not call super, but repeats its title, content and image binding with the button label
     * bound in between.
     */
    override fun bindNormalContent(views: RemoteViews) {
        // 基础内容(标题、内容)
        bindTitleAndContent(views)
        // 按钮
        bindButton(views)
        // 加载图片
        bindImage(views)
    }

    override fun bindExpandContent(views: RemoteViews) {
        super.bindExpandContent(views)
        bindButton(views) // 按钮文案
        bindImage(views)
    }

    /**
     * Mirrors bindBaseContent, but on top of the Expand12 base binding, which also sets the app
     * icon.
     */
    override fun bindExpand12Content(views: RemoteViews) {
        super.bindExpand12Content(views)
        views.setTextViewText(R.id.notification_id_title2, msgData.title) // 标题2
        bindButton(views) // 按钮文案
        bindImage(views)
        if (useTitle2) {
            views.setViewVisibility(R.id.notification_id_title2, View.VISIBLE) // 标题2
            views.setViewVisibility(R.id.notification_id_content, View.GONE) // 内容
            views.setViewVisibility(R.id.notification_id_title, View.GONE) // title
        } else {
            views.setViewVisibility(R.id.notification_id_title2, View.GONE) // 标题2
            views.setViewVisibility(R.id.notification_id_content, View.VISIBLE) // 内容
            views.setViewVisibility(R.id.notification_id_title, View.VISIBLE) // title
        }
    }


    // 绑定按钮
    fun bindButton(views: RemoteViews) {
        views.setTextViewText(R.id.notification_id_btn, buttonText)
    }

}
