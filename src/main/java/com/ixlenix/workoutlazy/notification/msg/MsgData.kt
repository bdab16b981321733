package com.ixlenix.workoutlazy.notification.msg

import android.os.Bundle

/** What a push shows: its texts, extra params, id, app icon and image file. */
class MsgData(
    val title: String?,
    val content: String?,
    val bundle: Bundle?,
    val pushId: Int,
    val appIconId: Int,
    val imgPath: String
)
