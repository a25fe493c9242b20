/*
 * Draws a single named emoji into a Flutter texture once, at construction. Bracketed text such as
 * "[smile]" is stripped to a name and looked up through ReflectEmojiManager. The bitmap is scaled
 * to fit the target size and drawn at the top-left, and the result gets the texture id or -1.
 * dispose releases the surface and the texture entry.
 */
package cn.syvefen.android.flutter.plugins;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Surface;

import cn.syvefen.android.chat.utils.ReflectEmojiManager;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

public class RingEmojiImageTexture {
    Context context;
    String text;
    double width;
    double height;
    TextureRegistry.SurfaceTextureEntry mEntry;
    Surface surface;
    MethodChannel.Result result;

    public RingEmojiImageTexture(Context context, String text, double width, double height, TextureRegistry.SurfaceTextureEntry entry, MethodChannel.Result result) {
        this.context = context;
        this.text = text;
        this.width = width;
        this.height = height;
        this.mEntry = entry;
        this.surface = new Surface(mEntry.surfaceTexture());
        this.result = result;
        loadImage();
    }

    /**
     * Rounds dp to the nearest pixel, e.g. 40 dp at density 3 gives 120.
     */
    private static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    private void loadImage() {
        try {
            // Each early return answers -1, so the Dart side gets a reply for an invalid surface,
            // non-bracketed text or an unknown name.
            if (surface == null || !surface.isValid()) {
                result.success(-1);
                return;
            }
            if (!text.startsWith("[") || !text.endsWith("]")) {
                result.success(-1);
                return;
            }
            // Drops the first and last characters, so "[smile]" gives "smile" and "[]" gives an
            // empty name.
            String emojiName = text.substring(1, text.length() - 1);
            Drawable emojiDrawable = ReflectEmojiManager.Companion.getMInstance()
                    .getEmojiDrawable(emojiName);
            if (emojiDrawable == null) {
                result.success(-1);
                return;
            }
            // The lookup result is cast to BitmapDrawable to read its bitmap directly.
            Bitmap bitmap = ((BitmapDrawable) emojiDrawable).getBitmap();
            float w = dip2px(context, (float) width); // 目标的宽和高
            float h = dip2px(context, (float) height);

            float bw = bitmap.getWidth();
            float bh = bitmap.getHeight();
            float scale = w / bw;
            float sh = h / bh;
            // Takes the smaller ratio so the whole bitmap fits: for a 300x150 px target and a
            // 100x100 bitmap, 3.0 vs 1.5 gives 1.5, drawing 150x150.
            if (scale > sh) scale = sh;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);

            mEntry.surfaceTexture().setDefaultBufferSize(dip2px(context, (float) width), dip2px(context, (float) height));
            // Locks the whole surface, and the scaled bitmap is drawn from the origin.
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawBitmap(bitmap, matrix, new Paint());
            surface.unlockCanvasAndPost(canvas);
            result.success(mEntry.id());
        } catch (Exception e) {
            result.success(-1);
            e.printStackTrace();
        }
    }

    /**
     * After this call the fields are null, so calling dispose a second time would hit a null
     * surface.
     */
    public void dispose() {
        surface.release();
        surface = null;
        mEntry.release();
        mEntry = null;
        result = null;
        context = null;
    }

}
