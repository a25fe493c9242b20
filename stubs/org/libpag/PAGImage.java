/*
 * Stand-in for libpag (org.libpag, com.tencent.tav:libpag), written from the calls this project
 * makes, because no registry here serves that library and its native renderer does not run on the
 * JVM. It is a plain renderer stand-in that lets the project's code run: a file is read, but its
 * composition is not decoded, so it reports no size, no image slots and no duration, and nothing
 * is drawn.
 */
package org.libpag;

import android.graphics.Bitmap;

/** An image put into a slot of a PAG file. */
public class PAGImage {

    private final Bitmap bitmap;

    private PAGImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static PAGImage FromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new PAGImage(bitmap);
    }

    Bitmap getBitmap() {
        return bitmap;
    }
}
