/*
 * Builds the tap target for a push. createIntent packs the push type, page, push id and extra
 * params under the keys FitMainActivity reads, and createPendingIntent wraps that intent for the
 * notification.
 */
package push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.ixlenix.workoutlazy.FitMainActivity
import com.ixlenix.workoutlazy.notification.msg.MsgData
import pushmessage.PushMessage
import util.NotificationHelper

object NotificationIntents {

    /** The intent that opens FitMainActivity on the push's page. */
    fun createIntent(context: Context, message: PushMessage, msgData: MsgData): Intent =
        Intent(context, FitMainActivity::class.java)
            .putExtra("push_nav_from", message.pushType)
            .putExtra("push_nav_to", message.pageType)
            .putExtra("push_id", msgData.pushId)
            .putExtra("push_other_params", msgData.bundle)

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent with the same request
     * code, and NotificationHelper adds FLAG_IMMUTABLE.
     */
    fun createPendingIntent(context: Context, message: PushMessage, msgData: MsgData, intent: Intent, requestCode: Int): PendingIntent =
        PendingIntent.getActivity(context, requestCode, intent, NotificationHelper.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
}
