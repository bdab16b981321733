package app.notification

import com.ixlenix.workoutlazy.notification.msg.MsgData
import pushmessage.PushMessage

/**
 * Holds the message, its data and the four layout ids: normal, expand, and their Android 12
 * variants.
 */
abstract class NotificationParams(
    val message: PushMessage,
    val msgData: MsgData,
    val normalLayoutId: Int,
    val expandLayoutId: Int,
    val normal12LayoutId: Int,
    val expand12LayoutId: Int
)
