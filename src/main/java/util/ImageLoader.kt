package util

import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException

object ImageLoader {

    /** The count with thousands grouping, as 4,567. */
    fun formatCount(count: Long): String = "%,d".format(count)

    fun pendingIntentFlags(flags: Int): Int = flags or PendingIntent.FLAG_IMMUTABLE

    /** The image file at path. Throws when it can't be decoded, so callers keep their own image. */
    fun loadBitmap(path: String): Bitmap = BitmapFactory.decodeFile(path) ?: throw IOException("can't decode $path")
}
