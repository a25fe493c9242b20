/*
 * Pairs a decoded bitmap with an optional nine-patch chunk and builds a NinePatchDrawable from
 * them: null without a bitmap, no chunk data and empty padding when the chunk is null, otherwise
 * the chunk's serialized bytes and padding.
 */
package cn.syvefen.android.mediaedit.utils.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import cn.syvefen.android.chatroom.ninepatch.NinePatchChunk;

class ImageLoadingResult {
  public final Bitmap bitmap;
  public final NinePatchChunk chunk;

  protected ImageLoadingResult(Bitmap bitmap, NinePatchChunk chunk) {
    this.bitmap = bitmap;
    this.chunk = chunk;
  }

  public NinePatchDrawable getNinePatchDrawable(Resources res, String srcName) {
    if (bitmap == null) {
      return null;
    }
    if (chunk == null) {
      return new NinePatchDrawable(res, bitmap, null, new Rect(), srcName);
    }
    return new NinePatchDrawable(res, bitmap, chunk.toBytes(), chunk.padding, srcName);
  }
}
