/*
 * Renders a push as a yes/no question. Each of the four bind hooks first runs the base binding and
 * then bindChoiceButtons, which sets the button labels and the title and wires two click targets.
 * Both buttons open an intent built from the same message and data. They differ only in the copied
 * extras bundle, which carries the chosen answer, and in their request code. The same layout pair
 * fills both the older slots and the Android 12 slots.
 */
package app.notification

import android.os.Bundle
import android.widget.RemoteViews
import com.blankj.utilcode.util.Utils
import com.easyweightloss.homeworkoutforlazy.R
import com.ixlenix.workoutlazy.notification.msg.MsgData
import push.NotificationIntents
import pushmessage.PushMessage

class NotificationChoiceStyle(message: PushMessage, data: MsgData) : RemoteNotification(
    message,
    data,
    R.layout.notification_normal_style5,
    R.layout.notification_expand_style5,
    R.layout.notification_normal_style5,
    R.layout.notification_expand_style5
) {
    /**
     * Null when the push bundle is missing or has no KEY_BTN entry; the button then gets null
     * text.
     */
    private val buttonText: String? = msgData.bundle?.getString("KEY_BTN")

    override fun bindBaseContent(views: RemoteViews) {
        super.bindBaseContent(views)
        bindChoiceButtons(views)
    }

    override fun bindNormalContent(views: RemoteViews) {
        super.bindNormalContent(views)
        bindChoiceButtons(views)
    }

    override fun bindExpandContent(views: RemoteViews) {
        super.bindExpandContent(views)
        bindChoiceButtons(views)
    }

    override fun bindExpand12Content(views: RemoteViews) {
        super.bindExpand12Content(views)
        bindChoiceButtons(views)
    }

    fun bindChoiceButtons(views: RemoteViews) {
        // 按钮
        views.setTextViewText(R.id.notification_id_btn, buttonText)
        views.setTextViewText(R.id.notification_id_btn_true, application.getString(R.string.fit_push_btn_true))
        views.setTextViewText(R.id.notification_id_btn_false, application.getString(R.string.fit_push_btn_false))
        // 标题
        views.setTextViewText(R.id.notification_id_title, msgData.title)
        //---------------------------------------------------------------------
        //是
        val intentTrue = NotificationIntents.createIntent(Utils.getApp(), message, msgData)
        // Each button gets its own clone, so writing the answer changes neither msgData.bundle nor
        // the other button's extras.
        var bundle = msgData.bundle?.clone() as Bundle?
        if (bundle != null){
            bundle.putString("key_qa_sel_answer", "true")
        }
        // When msgData.bundle is null, the extra is put as null and no answer travels with the
        // intent.
        intentTrue.putExtra("push_other_params", bundle)
        //否
        val intentFalse = NotificationIntents.createIntent(Utils.getApp(), message, msgData)
        bundle = msgData.bundle?.clone() as Bundle?
        if (bundle != null){
            bundle.putString("key_qa_sel_answer", "false")
        }
        intentFalse.putExtra("push_other_params", bundle)
        //--------------------------------------------------------------------
        val reqCode = msgData.pushId
        // 是
        val pendingIntentTrue = NotificationIntents.createPendingIntent(Utils.getApp(), message, msgData, intentTrue, reqCode + 1)
        // 否
        val pendingIntentFalse = NotificationIntents.createPendingIntent(Utils.getApp(), message, msgData, intentFalse, reqCode + 2)
        // Request codes follow pushId. With pushId 40, the yes button uses 41 and the no button
        // 42, so the two always differ from each other.
        views.setOnClickPendingIntent(R.id.notification_id_btn_true, pendingIntentTrue) // 按钮
        views.setOnClickPendingIntent(R.id.notification_id_btn_false, pendingIntentFalse) // 按钮
    }

}
