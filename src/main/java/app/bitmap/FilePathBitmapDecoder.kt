/*
 * Decodes a Bitmap from a file path using the caller's BitmapFactory options.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object FilePathBitmapDecoder : BitmapDecoder<String>() {
    override fun decode(data: String, ops: BitmapFactory.Options): Bitmap? =
        BitmapFactory.decodeFile(data, ops)
}
