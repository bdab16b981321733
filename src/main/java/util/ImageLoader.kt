package util

import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ImageLoader {

    /** The count with thousands grouping, as 4,567. */
    fun formatCount(count: Long): String = "%,d".format(count)

    fun pendingIntentFlags(flags: Int): Int = flags or PendingIntent.FLAG_IMMUTABLE

    /** The image file at path, or null when it can't be decoded. */
    fun loadBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)
}
