package com.quarolor.slmediasdkandroid.shortVideo.transcode.clip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Frame settings of a timeline: the time between two thumbnails (frameTimeOffset, ms) and the
 * thumbnail size each decoded frame is centre-cropped to.
 */
public class SLFrameDecoderUtils {
    public long frameTimeOffset;
    public int frameWidth;
    public int frameHeight;

    public SLFrameDecoderUtils(int frameWidth, int frameHeight, long frameTimeOffset) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.frameTimeOffset = frameTimeOffset;
    }

    /** The frame scaled to cover frameWidth x frameHeight and cut to it; the source is recycled. */
    public Bitmap prepareFrame(Bitmap bitmap) {
        if (frameWidth <= 0 || frameHeight <= 0
                || (bitmap.getWidth() == frameWidth && bitmap.getHeight() == frameHeight)) {
            return bitmap;
        }
        float scale = Math.max(frameWidth / (float) bitmap.getWidth(), frameHeight / (float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((frameWidth - bitmap.getWidth() * scale) / 2f, (frameHeight - bitmap.getHeight() * scale) / 2f);
        Bitmap result = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        bitmap.recycle();
        return result;
    }
}
