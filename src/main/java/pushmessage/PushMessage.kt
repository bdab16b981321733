package pushmessage

import com.ixlenix.workoutlazy.pigeon.PigeonMain

/** A push: its type, and the page that a tap on it opens. */
class PushMessage(val pushType: PigeonMain.PushType, val pageType: PigeonMain.PageType)
