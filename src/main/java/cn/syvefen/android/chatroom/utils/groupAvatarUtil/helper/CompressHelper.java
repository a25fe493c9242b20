/*
 * Produces reduced-size bitmaps in two ways. Files and resources are decoded twice: first for
 * bounds only, then with a power-of-two sample size computed from those bounds. An existing bitmap
 * is instead scaled exactly with a matrix.
 */
package cn.syvefen.android.chatroom.utils.groupAvatarUtil.helper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileDescriptor;

public class CompressHelper {

    public static CompressHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final CompressHelper instance = new CompressHelper();
    }

    private CompressHelper() {

    }

    /**
     * 引用地址压缩单张图片
     *
     * @param res       资源
     * @param reqWidth  新图的宽
     * @param reqHeight 新图的高
     * @return 压缩过后的bitmap对象
     */
    public Bitmap compressDescriptor(FileDescriptor res, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, and
        // calculateInSampleSize depends on them.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(res, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(res, null, options);
    }

    /**
     * 资源id压缩单张图片
     *
     * @param res       资源
     * @param resId     资源id
     * @param reqWidth  新图的宽
     * @param reqHeight 新图的高
     * @return 压缩过后的bitmap对象
     */
    public Bitmap compressResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public Bitmap compressResource(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Width and height scale independently, so the result is exactly newWidth by newHeight and
        // the aspect ratio is not kept; the final true enables filtering.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // A zero requested dimension disables sampling and decodes at full size.
        if (reqWidth != 0 && reqHeight != 0) {
            final int height = options.outHeight;
            final int width = options.outWidth;
            if (height > reqHeight || width > reqWidth) {
                int harfHeight = height / 2;
                int harfWidth = width / 2;
                // The sample size doubles while both halved sides still reach the request, so the
                // decoded image never falls below it: 1000x800 to 100x100 gives half sides
                // 500x400, then 2, 4, 8; at 8 the half width is 62, below 100, so the loop stops
                // and the decode is 125x100.
                while (harfHeight / inSampleSize >= reqHeight && (harfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
        }
        return inSampleSize;
    }

}
