/*
 * Shows the usual push content plus a play icon. The icon's visibility follows the bundle's
 * KEY_IS_VIDEO string and is re-applied after each of the four base bindings.
 */
package app.notification

import android.view.View
import android.widget.RemoteViews
import com.easyweightloss.homeworkoutforlazy.R
import com.ixlenix.workoutlazy.notification.msg.MsgData
import pushmessage.PushMessage

class NotificationVideoStyle(message: PushMessage, data: MsgData) : RemoteNotification(
    message, data,
    R.layout.notification_normal_style6,
    R.layout.notification_expand_style6,
    R.layout.notification_12_normal_style6,
    R.layout.notification_12_expand_style6
) {
    private val videoFlag = msgData.bundle?.getString("KEY_IS_VIDEO")


    override fun bindBaseContent(views: RemoteViews) {
        super.bindBaseContent(views)
        // The parent's base binding sets only the title and content, so the image is added here.
        bindImage(views)
        bindPlayIcon(views)

    }

    override fun bindNormalContent(views: RemoteViews) {
        super.bindNormalContent(views)
        bindPlayIcon(views)
    }

    override fun bindExpandContent(views: RemoteViews) {
        super.bindExpandContent(views)
        bindPlayIcon(views)
    }

    override fun bindExpand12Content(views: RemoteViews) {
        super.bindExpand12Content(views)
        bindPlayIcon(views)
    }

    fun bindPlayIcon(views: RemoteViews) {
        var flag = false
        try {
            // parseBoolean yields true only for "true" in any letter case. Null, a missing key or
            // any other text hides the icon.
            flag = java.lang.Boolean.parseBoolean(videoFlag)
        } catch (e: Exception) {
        }

        views.setViewVisibility(R.id.iv_play, if (flag) View.VISIBLE else View.GONE)
    }
}
