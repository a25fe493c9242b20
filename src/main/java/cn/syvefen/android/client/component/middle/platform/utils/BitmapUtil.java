/*
 * Bitmap helpers for cutting 520×520 thumbnails, decoding Base64 data or files within a 1000×1000
 * bound, stamping a scaled watermark in the bottom-right corner, and graying images. doWatermark
 * relies on convertToMutable, which sends the pixels through a memory-mapped temp file on external
 * storage. That lets it build a drawable copy after recycling the source. File loading goes
 * through revitionImageSize, which reads only the bounds first and then decodes with a
 * power-of-two sample size. The loadFromFile wrappers turn its IOException into a null result.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.channels.FileChannel;

@Deprecated
public class BitmapUtil {
    /**
     * Watermark size and margins are given against a 1280×720 image and are scaled in doWatermark
     * by the smaller of the width and height ratios.
     */
    public static final int WATER_DST_W = 172; // 水印目标宽度
    public static final int WATER_DST_H = 114; // 水印目标高度

    public static final int WATER_OFFSET_R = 22; // 水印距选取图片右边偏移量
    public static final int WATER_OFFSET_B = 22; // 水印距选取图片底边偏移量

    /**
     * Side length of the square produced by cropCenter, cropSquareThumb and cropThumb.
     */
    public final static int THUMB_MAX_WIGHT = 520;
    public final static int THUMB_MAX_HEIGHT = 520;

    // 原本水印图像的宽度
    public final static int WATER_SRC_W = 1280;
    // 原本水印图像的高度
    public final static int WATER_SRC_H = 720;

    /**
     * Returns a mutable bitmap: the pixels go out to a mapped file, the source is recycled, and a
     * fresh bitmap of the same size and config is filled back from the file. Callers must not use
     * the passed bitmap afterwards. If an exception is thrown before the recycle step, the
     * original bitmap is returned unchanged.
     */
    public static Bitmap convertToMutable(Bitmap imgIn) {
        // this is the file going to use temporally to save the bytes.
        // This file will not be a image, it will store the raw image
        // data.
        File file = new File(Environment.getExternalStorageDirectory()
                + File.separator + "temp.tmp");

        RandomAccessFile randomAccessFile = null;
        try {
            // Open an RandomAccessFile
            // Make sure you have added uses-permission
            // android:name="android.permission.WRITE_EXTERNAL_STORAGE"
            // into AndroidManifest.xml file
            randomAccessFile = new RandomAccessFile(file, "rw");

            // get the width and height of the source bitmap.
            int width = imgIn.getWidth();
            int height = imgIn.getHeight();
            Bitmap.Config type = imgIn.getConfig();

            // Copy the byte to the file
            // Assume source bitmap loaded using options.inPreferredConfig =
            // Config.ARGB_8888;
            FileChannel channel = randomAccessFile.getChannel();
            // The mapping covers rowBytes × height bytes, the exact pixel buffer size; for
            // example, a 1080-wide ARGB_8888 image has rows of 4320 bytes.
            Buffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0,
                    imgIn.getRowBytes() * height);
            imgIn.copyPixelsToBuffer(map);
            // recycle the source bitmap, this will be no longer used.
            imgIn.recycle();
            System.gc();// try to force the bytes from the imgIn to be released

            // Create a new bitmap to load the bitmap again. Probably the
            // memory
            // will be available.
            imgIn = Bitmap.createBitmap(width, height, type);
            // copyPixelsToBuffer left the position at the end, so it is rewound before the pixels
            // are read back.
            map.position(0);
            // load it back from temporary
            imgIn.copyPixelsFromBuffer(map);
            // close the temporary file and channel , then delete that also
            channel.close();
            randomAccessFile.close();

            // delete the temp file
            file.delete();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs on every path so a failed copy still removes the temp file; closing the file
            // again after success has no effect.
            file.delete();
        }

        return imgIn;
    }

    /**
     * 裁剪图像的中央
     *
     * @param srcBitmap
     * @return 裁剪结果
     */
    public static final Bitmap cropCenter(Bitmap srcBitmap) {
        if (isEmptyBitmap(srcBitmap)) {
            return null;
        }

        // Takes the middle 520×520 region, so a 1000×800 image gives x = (1000 - 520) / 2 = 240
        // and y = (800 - 520) / 2 = 140. A side under 520 makes an offset negative, which
        // Bitmap.createBitmap rejects with an exception.
        return Bitmap.createBitmap(srcBitmap, (srcBitmap.getWidth() - THUMB_MAX_WIGHT)
                / 2, (srcBitmap.getHeight() - THUMB_MAX_HEIGHT) / 2, THUMB_MAX_WIGHT,
                THUMB_MAX_HEIGHT);
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws on malformed input, and bytes that are not an image make
        // BitmapFactory return null.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 裁剪出正方形的缩略图
     *
     * @param srcBitmap
     * @return 裁剪结果
     */
    public static final Bitmap cropSquareThumb(Bitmap srcBitmap) {
        if (isEmptyBitmap(srcBitmap)) {
            return null;
        }

        Bitmap thumb = cropCenter(srcBitmap);

        if (thumb == null) {
            return null;
        }

        Bitmap square = ThumbnailUtils.extractThumbnail(thumb, THUMB_MAX_WIGHT,
                THUMB_MAX_HEIGHT);
        // extractThumbnail can return its input, so the intermediate crop is recycled only when a
        // new bitmap came back; srcBitmap itself is never recycled here.
        if (square != thumb) {
            thumb.recycle();
        }
        return square;
    }

    /**
     * 裁剪出正方形的缩略图
     *
     * @param srcBitmap
     * @return 裁剪结果
     */
    public static final Bitmap cropThumb(Bitmap srcBitmap) {
        if (isEmptyBitmap(srcBitmap)) {
            return null;
        }

        // Scales and center-crops the whole image in one step, instead of first cutting a fixed
        // 520×520 window as cropSquareThumb does.
        Bitmap square = ThumbnailUtils.extractThumbnail(srcBitmap, THUMB_MAX_WIGHT,
                THUMB_MAX_HEIGHT);
        return square;
    }

    public static Bitmap doWatermark(String originalPath, Bitmap watermarkBitmap) {
        if (TextUtils.isEmpty(originalPath) || isEmptyBitmap(watermarkBitmap)) {
            return null;
        }

        Bitmap src = BitmapFactory.decodeFile(originalPath);
        if (isEmptyBitmap(src)) {
            return null;
        }

        float srcWidth = src.getWidth();
        float srcHeight = src.getHeight();

        // 创建一个新的和SRC长度宽度一样的位图
        Bitmap resultBitmap = convertToMutable(src);
        // Canvas needs a mutable bitmap, so if convertToMutable handed back the immutable decoded
        // bitmap, a mutable ARGB_8888 copy is drawn on instead.
        if (!resultBitmap.isMutable()) {
            resultBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas canvas = new Canvas(resultBitmap);

        float scale = 1.0f;
        float widthScale = srcWidth / WATER_SRC_W;
        float heightScale = srcHeight / WATER_SRC_H;

        // 使用小的
        scale = (widthScale < heightScale) ? widthScale : heightScale;

        // The smaller ratio fits both sides: a 1080×1920 portrait gives 0.84375 against 2.67, so w
        // = 145, h = 96 and both margins are 18.
        int w = (int) (WATER_DST_W * scale); // 目标图像宽度
        int h = (int) (WATER_DST_H * scale); // 目标图像高度

        int offsetRight = (int) (WATER_OFFSET_R * scale);
        int offsetBottom = (int) (WATER_OFFSET_B * scale);

        RectF dstRect = new RectF();
        // The rectangle ends one margin away from the right and bottom edges; for a 1920×1080
        // image (scale 1.5) it spans x 1629 to 1887 and y 876 to 1047.
        dstRect.top = srcHeight - h - offsetBottom;
        dstRect.left = srcWidth - w - offsetRight;
        dstRect.right = srcWidth - offsetRight;
        dstRect.bottom = srcHeight - offsetBottom;
        // A null source rectangle draws the whole watermark, stretched to fill dstRect.
        canvas.drawBitmap(watermarkBitmap, null, dstRect, null);

        canvas.save();
        canvas.restore();

        return resultBitmap;
    }

    /**
     * 检查传入图像是否可用
     *
     * @param bitmap 待检查图像
     * @return 传入图像可用则返回true，否则返回false
     */
    public static final boolean isEmptyBitmap(Bitmap bitmap) {
        // True means the bitmap is unusable: null, recycled, or with zero width or height.
        return (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap
                .getHeight() == 0);
    }

    /**
     * 加载filePath指定的位图文件
     *
     * @param filePath 位图文件路径
     * @return 指定的位图文件
     */
    public static final Bitmap loadFromFile(String filePath) {
        Bitmap bitmap = null;
        try {
            // An IOException is logged and becomes null; a blank path or a missing file also
            // yields null.
            bitmap = revitionImageSize(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 按照最大IMAGE宽高收缩图像
     *
     * @param filePath
     * @return
     */
    public static final Bitmap revitionImageSize(String filePath) throws IOException {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        return revitionImageSize(file, IMAGE_MAX_WIGHT, IMAGE_MAX_HEIGHT);
    }

    public final static int IMAGE_MAX_WIGHT = 1000;

    public final static int IMAGE_MAX_HEIGHT = 1000;

    /**
     * 图像的缩放方法
     *
     * @param file ：图片文件
     * @param maxW ：resizedBitmap的最大宽度
     * @param maxH ：resizedBitmap的最大高度
     * @return
     */
    public static final Bitmap revitionImageSize(File file, int maxW, int maxH)
            throws IOException {
        if (!FileUtil.isFileExist(file)) {
            return null;
        }

        Bitmap bitmap = null;
        int rate = 0;

        BufferedInputStream in = new BufferedInputStream(
                new FileInputStream(file));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only the size fields of options and allocates no pixels.
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();

        // Finds the smallest shift that brings both sides within the limits: 4000×3000 against
        // 1000×1000 stops at rate 2 (1000×750), so inSampleSize is 4.
        while ((options.outWidth >> rate) > maxW || (options.outHeight >> rate) > maxH) {
            rate++;
        }

        in = new BufferedInputStream(new FileInputStream(file));
        options.inSampleSize = (int) Math.pow(2.0d, rate);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();

        return bitmap;
    }

    public static final Bitmap loadFromFile(File file) {
        Bitmap bitmap = null;
        try {
            bitmap = revitionImageSize(file, IMAGE_MAX_WIGHT, IMAGE_MAX_HEIGHT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 灰度化
     *
     * @param bitmap
     * @return
     */
    public static Bitmap toGrayScale(Bitmap bitmap) {
        // Unlike the crop helpers, a null bitmap throws here instead of giving null.
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        // RGB_565 has no alpha channel, so transparency in the source is not kept in the gray
        // copy.
        Bitmap faceIconGreyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(faceIconGreyBitmap);

        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 removes all color from the filter, so every pixel is drawn in gray.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorMatrixFilter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return faceIconGreyBitmap;
    }

}
