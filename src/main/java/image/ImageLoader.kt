/*
 * Decodes an image file into a Bitmap and turns BitmapFactory's null result for an undecodable
 * file into an IOException.
 */
package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException

object ImageLoader {

    /** The image file at path. Throws when it can't be decoded, so callers keep their own image. */
    fun loadBitmap(path: String): Bitmap = BitmapFactory.decodeFile(path) ?: throw IOException("can't decode $path")
}
