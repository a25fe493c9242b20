/*
 * Re-encodes a bitmap as JPEG, lowering quality step by step until the encoded size is at most the
 * given number of KB.
 */
package cn.syvefen.android.lib.share.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    /**
     * Returns false only for a null bitmap. Any other bitmap returns true, even when the loop
     * stopped at the quality floor without reaching the target. With recycle true the bitmap is
     * unusable afterwards.
     */
    public static boolean compressBitmap(Bitmap bitMap, int size, boolean recycle) {

        if (bitMap == null) {
            return false;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitMap.compress(Bitmap.CompressFormat.JPEG, options, baos);

        int length = baos.toByteArray().length;
        // lower the JPEG quality step by step until the output fits into size KB
        while (length > size * 1024) {
            // The step depends on the current size. Example: a 3000 KB result with size 500 gives
            // 3000 > 2048, so quality drops by 20 to 80. The next pass re-measures.
            int optionSub = setSubstractSize(length / 1024);
            baos.reset();
            options -= optionSub;
            // Once quality would reach zero or below, one last encode at quality 10 ends the loop,
            // so the loop always stops.
            if (options <= 0) {
                bitMap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
                break;
            }
            bitMap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            length = baos.toByteArray().length;
        }

        if (recycle) {
            bitMap.recycle();
        }

        return true;
    }

    /**
     * Maps the current output size in KB to a quality decrement: over 10 MB gives 60, over 5 MB
     * gives 40, over 2 MB gives 20, and otherwise 10.
     */
    private static int setSubstractSize(int kb) {
        if (kb > 10 * 1024) {
            return 60;
        } else if (kb > 5 * 1024) {
            return 40;
        } else if (kb > 2 * 1024) {
            return 20;
        } else {
            return 10;
        }
    }
}
