package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers of the picture player's reuse pool.
 */
public class ImageUtil {

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Whether the candidate can take the picture that the options describe as inBitmap: it must be
     * mutable and hold at least the decoded (sampled) width x height at its own bytes per pixel.
     */
    public static boolean canUseForInBitmap(Bitmap candidate, BitmapFactory.Options targetOptions) {
        if (candidate == null || candidate.isRecycled() || !candidate.isMutable()) {
            return false;
        }
        int sampleSize = Math.max(1, targetOptions.inSampleSize);
        int width = targetOptions.outWidth / sampleSize;
        int height = targetOptions.outHeight / sampleSize;
        int byteCount = width * height * getBytesPerPixel(candidate.getConfig());
        return byteCount <= candidate.getAllocationByteCount();
    }

    private static int getBytesPerPixel(Bitmap.Config config) {
        if (config == Bitmap.Config.ARGB_8888) {
            return 4;
        } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
            return 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        return 4;
    }
}
