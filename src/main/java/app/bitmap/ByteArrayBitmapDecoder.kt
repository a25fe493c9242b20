/*
 * Decodes a Bitmap from the whole byte array, from offset 0 to its size, using the caller's
 * options.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ByteArrayBitmapDecoder : BitmapDecoder<ByteArray>() {
    override fun decode(data: ByteArray, ops: BitmapFactory.Options): Bitmap? =
        BitmapFactory.decodeByteArray(data, 0, data.size, ops)
}
