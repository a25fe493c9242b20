/*
 * Converts between Android Bitmaps and Base64 text using Base64.DEFAULT, which wraps output lines.
 * The encoders compress the bitmap at quality 100 into an in-memory stream and encode the bytes,
 * returning null if anything throws. getBase64FromImageView takes the ImageView's bitmap, finds a
 * power-of-two sample size toward 200x200 with calculateInSampleSize, shrinks it through
 * BitmapUtils.getCompressBitmap and encodes the result as JPEG.
 */
package cn.syvefen.lib.sensetime.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import cn.syvefen.android.lib.common.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Utils {

    /**
     * base64字符串转Bitmap
     * @param base64Data
     * @return
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input, and BitmapFactory
        // returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Bitmap转字符串
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap, Bitmap.CompressFormat format) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Quality 100 matters for lossy formats such as JPEG and WEBP; PNG ignores it.
            bitmap.compress(format, 100, baos);
            //Base64.encodeToString 方法来将Bitmap和一些byte数组转换成字符串
            result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an exception, so the result is still null.
        return result;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Same as the two-argument overload with the format fixed to JPEG, so transparency is
            // lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            //Base64.encodeToString 方法来将Bitmap和一些byte数组转换成字符串
            result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static int calculateInSampleSize(Bitmap bitmap, int reqWidth,
                                             int reqHeight) {
        // 源图片的高度和宽度
        final int height = bitmap.getHeight();
        final int width = bitmap.getWidth();
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 宽高各取一半
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // 成倍增大inSampleSize，直到缩放后的宽或高小于目标宽高
            while (heightRatio / inSampleSize >= reqHeight && widthRatio / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 获取图片的字符串
     * @param imgView
     * @return
     */
    public static String getBase64FromImageView(ImageView imgView) {
        Drawable drawable = imgView.getDrawable();
        final Bitmap bitmap = (drawable instanceof BitmapDrawable)
                ? ((BitmapDrawable) drawable).getBitmap() : null;

        // A drawable that is not a BitmapDrawable, null included, yields an empty string rather
        // than null.
        if (bitmap == null) {
            return "";
        }
        int size = calculateInSampleSize(bitmap, 200, 200);
        Bitmap compressBitmap = BitmapUtils.getCompressBitmap(bitmap, size, 50);
        return bitmapToBase64(compressBitmap);
    }

}
