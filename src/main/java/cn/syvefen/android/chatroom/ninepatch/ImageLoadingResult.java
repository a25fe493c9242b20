/*
 * Pairs a bitmap with an optional NinePatchChunk and builds a NinePatchDrawable from them. A null
 * bitmap gives null, and a missing chunk gives a drawable with no chunk bytes and an empty padding
 * Rect.
 */
package cn.syvefen.android.chatroom.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

public class ImageLoadingResult {
    public final Bitmap           bitmap;
    public final NinePatchChunk   chunk;

    protected ImageLoadingResult(Bitmap bitmap, NinePatchChunk chunk) {
        this.bitmap = bitmap;
        this.chunk  = chunk;
    }

    public NinePatchDrawable getNinePatchDrawable(Resources resources, String srcName) {
        if (bitmap == null) {
            return null;
        }
        else if (chunk == null) {
            return new NinePatchDrawable(resources, bitmap, null, new Rect(), srcName);
        }
        else {
            // Uses the serialized chunk bytes together with the chunk's own padding.
            return new NinePatchDrawable(resources, bitmap, chunk.toBytes(), chunk.padding, srcName);
        }
    }
}
