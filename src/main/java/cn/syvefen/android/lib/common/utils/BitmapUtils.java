/*
 * Static helpers that turn bitmaps, drawables, image paths or content URIs into new bitmaps, saved
 * files or {width, height} arrays. Several methods recycle the bitmap they are given (roundCrop,
 * both cutBitmap, both blurBitmap, the sample-size compressBitmap, and the file compressBitmap
 * overloads by default), so callers must then use only the result; the others leave their input
 * alone. The file-writing compressBitmap overloads share one loop that lowers quality in steps
 * chosen by setSubstractSize. Dimension readers decode bounds only and fall back to EXIF tags.
 * Watermark and merge methods draw onto a mutable ARGB_8888 copy of the source.
 */
package cn.syvefen.android.lib.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.RequiresApi;

import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import logging.Logger2;


public class BitmapUtils {
    private static final int DRAWABLE_BITMAP_CONVERT_COLOR_DRAWABLE_DIMENSION = 1; // Generate 1x1 size bitmap for ColorDrawable to hold color
    /**
     * ARGB_8888 keeps the alpha channel, so translucent drawables keep their transparency when
     * converted.
     */
    private static final Bitmap.Config DRAWABLE_BITMAP_CONVERT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Converts density-independent pixels to pixels and rounds half up by adding 0.5 before the
     * int cast; at density 2.0, 108 dp gives 216.5, which becomes 216.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns a copy of src with the watermark stretched into a box at the bottom-right, or null
     * if either bitmap is null or recycled; neither input is recycled. At density 2.0 on a
     * 1080x1920 source the box is left 864, right 1060, top 1858 and bottom 1910, so it is 196x52,
     * 20 px from the right and 10 px from the bottom.
     */
    public static Bitmap addImageWatermark(Context context, Bitmap src, Bitmap watermark) {
        if (src == null || src.isRecycled() || watermark == null || watermark.isRecycled()) {
            return null;
        }
        // A Canvas can draw only into a mutable bitmap, so a mutable ARGB_8888 copy is made and
        // src itself stays unchanged.
        Bitmap newBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas cv = new Canvas(newBitmap);

        int marWidth = dip2px(context, 108);
        // The extra 10 is raw pixels and matches the 10 px bottom margin, so the box height is
        // exactly 26 dp.
        int marHeight = dip2px(context, 26) + 10;
        int left = src.getWidth() - marWidth;
        int right = src.getWidth() - dip2px(context, 10);
        int top = src.getHeight() - marHeight;
        int bottom = src.getHeight() - 10;
        Rect mPaintRect = new Rect(left, top, right, bottom);
        cv.drawBitmap(watermark, new Rect(0, 0, watermark.getWidth(), watermark.getHeight()), mPaintRect, null);
        return newBitmap;
    }


    /**
     * Draws the watermark into a square 50 dp on a side, 30 dp from the left edge and 30 dp above
     * the bottom. At density 2.0 on a 1920 px tall source the square spans left 60 to right 160
     * and top 1760 to bottom 1860. Returns a new mutable copy, or null on null or recycled inputs.
     */
    public static Bitmap addLeftImageWatermark(Context context, Bitmap src, Bitmap watermark) {
        if (src == null || src.isRecycled() || watermark == null || watermark.isRecycled()) {
            return null;
        }
        Bitmap newBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas cv = new Canvas(newBitmap);

        int marLeft = dip2px(context, 30);
        int marRight = dip2px(context, 80);
        int marhalfHeight = dip2px(context, 50);
        int left = marLeft;
        int right = marLeft + marhalfHeight;
        int top = src.getHeight() - marRight;
        int bottom = src.getHeight() - marRight + marhalfHeight;
        Rect mPaintRect = new Rect(left, top, right, bottom);
        cv.drawBitmap(watermark, new Rect(0, 0, watermark.getWidth(), watermark.getHeight()), mPaintRect, null);
        return newBitmap;
    }

    /**
     * 按指定格式压缩图片　直到指定大小，并释放图片资源
     *
     * @param KB 文件大小 KB
     */
    public static boolean compressBitmap(File outFile, Bitmap bitmap, int KB,
                                         Bitmap.CompressFormat format) {
        return compressBitmap(outFile, bitmap, KB, true, format);
    }

    /**
     * 对图片进行质量压缩　直到指定大小
     *
     * @param isRecycle 是否释放图片资源
     * @param KB        文件大小 KB
     */
    public static boolean compressBitmap(File outFile, Bitmap bitmap, int KB, boolean isRecycle) {
        // Re-encodes as JPEG at falling quality until the bytes fit within KB kilobytes or quality
        // reaches 0, then writes the last encoding to outFile. With isRecycle the bitmap is
        // recycled afterwards whatever the write result. A null bitmap or file returns false
        // before anything is encoded or recycled.
        if (bitmap == null)
            return false;
        if (outFile == null)
            return false;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
        // The limit becomes bytes, so a KB of 200 means 204800.
        KB = KB * 1024;// 转成字节
        // Each pass lowers quality by a step chosen from the current size: a 3000 KB encoding
        // steps by 20 to quality 80, and a later 900 KB encoding steps by 10. If quality reaches 0
        // the loop stops and that output is written even when it is still over the limit.
        while (out.toByteArray().length > KB && options > 0) {
            int subtractSize = setSubstractSize(out.toByteArray().length / 1024);
            // The stream is cleared so the next compress replaces the previous bytes instead of
            // appending to them.
            out.reset();
            options = Math.max(0, options - subtractSize);
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
        }
        // A write failure is printed and makes the method return false. The bitmap is still
        // recycled.
        boolean saved = true;
        try (FileOutputStream fos = new FileOutputStream(outFile)) {
            fos.write(out.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
        }
        if (isRecycle)
            bitmap.recycle();

        return saved;
    }

    /**
     * 对图片进行质量压缩　直到指定大小
     *
     * @param KB 文件大小 KB
     */
    public static boolean compressBitmap(File outFile, Bitmap bitmap, int KB) {
        return compressBitmap(outFile, bitmap, KB, true);
    }

    /**
     * Maps a size in KB to a quality decrement: above 10240 gives 60, above 5120 gives 40, above
     * 2048 gives 20, and anything else gives 10, so larger encodings lose quality faster.
     */
    private static int setSubstractSize(int len) {
        if (len > 10240) {
            return 60;
        } else if (len > 5120) {
            return 40;
        } else if (len > 2048) {
            return 20;
        }
        return 10;
    }

    /**
     * 对图片做圆角处理
     *
     * @param round 圆角半径
     */
    public static Bitmap roundCrop(Bitmap bitmap, float round) {
        // Returns null for a null bitmap. Otherwise the input is recycled, so callers must use
        // only the returned bitmap.
        if (bitmap == null)
            return null;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();

        // The shader paints source pixels inside the rounded rectangle. CLAMP would only matter
        // outside the bitmap, and the rectangle matches the bitmap size, so it never reaches
        // there.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        final RectF rectF = new RectF(0, 0, bitmap.getWidth(),
                bitmap.getHeight());

        canvas.drawRoundRect(rectF, round, round, paint);

        // The pixels have already been drawn into output, so the input is no longer needed.
        bitmap.recycle();
        return output;
    }

    /**
     * 裁剪指定区域
     */
    public static Bitmap cutBitmap(Bitmap bitmap, int startX, int startY,
                                   int width, int height) {
        // The region must lie inside the bitmap or createBitmap throws. The input is recycled
        // after the copy.
        Bitmap temp = Bitmap.createBitmap(bitmap, startX, startY, width, height);
        bitmap.recycle();
        return temp;
    }

    /**
     * 从左上角裁剪指定宽高
     */
    public static Bitmap cutBitmap(Bitmap bitmap, int x, int y) {
        // Keeps the top-left x by y region, so x acts as a width and y as a height. The input is
        // recycled.
        Bitmap temp = Bitmap.createBitmap(bitmap, 0, 0, x, y);
        bitmap.recycle();
        return temp;
    }

    /**
     * 得到图片的尺寸<br>
     * int[] is {width, hight}
     */
    public static int[] getImageInfo(Context context, String Uri) {
        // Reads the size without decoding pixels, because inJustDecodeBounds fills only outWidth
        // and outHeight. If the decoder leaves -1, the EXIF width and length tags are tried, each
        // defaulting to 1 when absent. If EXIF also fails with IOException, the -1 values are
        // returned. Any other exception yields {0, 0}.
        int[] imageInfo = new int[2];
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream inputStream = context.getContentResolver().openInputStream(android.net.Uri.parse(Uri))) {
                BitmapFactory.decodeStream(inputStream,
                        new Rect(), options);
            }

            if (options.outHeight == -1 || options.outWidth == -1) {
                ExifInterface exifInterface = null;
                try {
                    // From API 24 ExifInterface can read a stream, so the URI is opened again
                    // through the resolver; earlier versions take the string as a file path.
                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        try (InputStream exifStream = context.getContentResolver().openInputStream(android.net.Uri.parse(Uri))) {
                            exifInterface = new ExifInterface(exifStream);
                        }

                    } else {
                        exifInterface = new ExifInterface(Uri);
                    }
                    options.outHeight = exifInterface.getAttributeInt(
                            ExifInterface.TAG_IMAGE_LENGTH, 1);
                    options.outWidth = exifInterface.getAttributeInt(
                            ExifInterface.TAG_IMAGE_WIDTH, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            imageInfo[0] = options.outWidth;
            imageInfo[1] = options.outHeight;
        } catch (Exception e) {
            imageInfo[0] = 0;
            imageInfo[1] = 0;
        }

        return imageInfo;
    }

    /**
     * 得到图片的尺寸<br>
     * int[] is {width, hight}
     */
    public static int[] getImageInfoQ(String Uri) {
        // Uses the same bounds-then-EXIF lookup as the Context variant. The string is read through
        // the application's content resolver only on Android Q and later when it is a content URI;
        // otherwise it is decoded as a file path.
        int[] imageInfo = new int[2];
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            if (MediaHelper.checkAndroid_Q() && PathHelper.isContentUri(Uri)) {
                try (InputStream inputStream = MartianApp.getInstance().getContentResolver()
                        .openInputStream(android.net.Uri.parse(Uri))) {
                    BitmapFactory.decodeStream(inputStream, new Rect(), options);
                }
            } else {
                BitmapFactory.decodeFile(Uri, options);
            }
            if (options.outHeight == -1 || options.outWidth == -1) {
                ExifInterface exifInterface = null;
                try {
                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        try (InputStream exifStream = MartianApp
                                .getInstance()
                                .getContentResolver()
                                .openInputStream(android.net.Uri.parse(Uri))) {
                            exifInterface = new ExifInterface(exifStream);
                        }

                    } else {
                        exifInterface = new ExifInterface(Uri);
                    }
                    options.outHeight = exifInterface.getAttributeInt(
                            ExifInterface.TAG_IMAGE_LENGTH, 1);
                    options.outWidth = exifInterface.getAttributeInt(
                            ExifInterface.TAG_IMAGE_WIDTH, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            imageInfo[0] = options.outWidth;
            imageInfo[1] = options.outHeight;
        } catch (Exception e) {
            imageInfo[0] = 0;
            imageInfo[1] = 0;
        }

        return imageInfo;
    }


    /**
     * 得到图片的尺寸<br>
     * int[] is {width, hight}
     */
    public static int[] getImageInfo(Drawable drawable) {
        // Uses the drawable's intrinsic size, which is -1 for drawables without one. A null
        // drawable throws inside the try and yields {0, 0}.
        int[] imageInfo = new int[2];
        try {
            imageInfo[0] = drawable.getIntrinsicWidth();
            imageInfo[1] = drawable.getIntrinsicHeight();
        } catch (Exception e) {
            imageInfo[0] = 0;
            imageInfo[1] = 0;
        }

        return imageInfo;
    }


    /**
     * 得到图片的尺寸<br>
     * int[] is {width, hight}
     */
    @Deprecated
    public static int[] getImageInfo(String Uri) {
        // Same as the Context variant, but resolves the URI through the application instance's
        // content resolver.
        int[] imageInfo = new int[2];
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream inputStream = MartianApp.getInstance().getContentResolver().openInputStream(android.net.Uri.parse(Uri))) {
                BitmapFactory.decodeStream(inputStream,
                        new Rect(), options);
            }

            if (options.outHeight == -1 || options.outWidth == -1) {
                ExifInterface exifInterface = null;
                try {
                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        try (InputStream exifStream = MartianApp.getInstance().getContentResolver().openInputStream(android.net.Uri.parse(Uri))) {
                            exifInterface = new ExifInterface(exifStream);
                        }

                    } else {
                        exifInterface = new ExifInterface(Uri);
                    }
                    options.outHeight = exifInterface.getAttributeInt(
                            ExifInterface.TAG_IMAGE_LENGTH, 1);
                    options.outWidth = exifInterface.getAttributeInt(
                            ExifInterface.TAG_IMAGE_WIDTH, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            imageInfo[0] = options.outWidth;
            imageInfo[1] = options.outHeight;
        } catch (Exception e) {
            imageInfo[0] = 0;
            imageInfo[1] = 0;
        }

        return imageInfo;
    }

    /**
     * 得到图片的尺寸以及角度
     * <br>
     * int[] is {width, hight}
     */
    public static int[] getImageInfoWithDegree(String Uri) {
        // Reads only EXIF tags, so the string is treated as a file path, and missing size tags
        // default to 1. For 90 or 270 degree orientations width and height swap, so a 4000x3000
        // photo tagged ROTATE_90 returns {3000, 4000}, its displayed size. Any failure returns {0,
        // 0}.
        try {
            ExifInterface exifInterface;
            exifInterface = new ExifInterface(Uri);
            int height = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1);
            int width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1);
            int mOrientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            int[] imageInfo = new int[2];
            if (mOrientation == ExifInterface.ORIENTATION_ROTATE_90 || mOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                imageInfo[1] = width;
                imageInfo[0] = height;
            } else {
                imageInfo[1] = height;
                imageInfo[0] = width;
            }
            return imageInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return new int[]{0, 0};
        }
    }

    /**
     * 获取图片角度
     */
    public static int getImageDegree(String Uri) {
        // Maps the EXIF orientation to 90, 180 or 270. Every other value, including flips, an
        // undefined orientation and an unreadable file, gives 0.
        ExifInterface exifInterface = null;
        int degree = 0;
        try {
            exifInterface = new ExifInterface(Uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exifInterface != null) {
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            degree = 0;
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        }
        return degree;
    }

    // 模糊算法 android 4.2以上
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap map, float radius) {
        // Blurs into a new ARGB_8888 bitmap of the same size using the RenderScript intrinsic,
        // then destroys the RenderScript context and recycles the input, so only the returned
        // bitmap stays usable. Returns null for a null input.
        if (map == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(),
                map.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur
                .create(renderScript, Element.U8_4(renderScript));
        // Input and output each need an Allocation bound to their bitmap. forEach writes into the
        // output allocation, and copyTo moves the result into the bitmap.
        Allocation allocationIn = Allocation.createFromBitmap(
                renderScript, map);
        Allocation allcationOut = Allocation.createFromBitmap(
                renderScript, bitmap);

        // The radius is capped at 25, the maximum ScriptIntrinsicBlur accepts.
        scriptIntrinsicBlur.setRadius(Math.min(radius, 25f));
        scriptIntrinsicBlur.setInput(allocationIn);
        scriptIntrinsicBlur.forEach(allcationOut);
        allcationOut.copyTo(bitmap);
        renderScript.destroy();
        map.recycle();
        return bitmap;
    }

    // 模糊算法 android 4.2以上
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap map) {
        // Same as the radius variant, but the radius is fixed at the maximum of 25.
        if (map == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(),
                map.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur
                .create(renderScript, Element.U8_4(renderScript));
        Allocation allocationIn = Allocation.createFromBitmap(
                renderScript, map);
        Allocation allcationOut = Allocation.createFromBitmap(
                renderScript, bitmap);

        scriptIntrinsicBlur.setRadius(25);
        scriptIntrinsicBlur.setInput(allocationIn);
        scriptIntrinsicBlur.forEach(allcationOut);
        allcationOut.copyTo(bitmap);
        renderScript.destroy();
        map.recycle();
        return bitmap;
    }

    /**
     * Clips the bitmap to the oval inscribed in its bounds. The opaque oval acts as a mask, and
     * SRC_IN keeps source pixels only where the mask is, so the corners stay transparent. The
     * paint color matters only for its full alpha. The input is not recycled.
     */
    public static Bitmap getOvalBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectf = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so everything outside the oval stays empty.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawOval(rectf, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;

    }


    /**
     * 缩放到指定宽高
     */
    public static Bitmap scaledBitmap(Bitmap oldBitmap, int width, int height) {
        Bitmap newBitmap;
        // Filtering is on for smoother scaling. Width and height are set independently, so the
        // aspect ratio may change.
        newBitmap = Bitmap.createScaledBitmap(oldBitmap, width, height, true);
        return newBitmap;
    }

    /**
     * 通过矩阵缩放到指定宽高
     */
    public static Bitmap scaleImage(Bitmap bitmap, int w, int h) {
        // Scales each axis independently by a matrix; a 400x200 bitmap with w and h of 100 gets
        // factors 0.25 and 0.5 and becomes 100x100.
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap mBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);

        return mBitmap;
    }

    /**
     * 图片缩放
     *
     * @param rawBitmap
     * @param w
     * @param h
     * @return
     */
    public static Bitmap zoomBitmap(Bitmap rawBitmap, int w, int h) {

        // Uses the smaller of the two factors so the result fits inside w by h without distortion;
        // 400x200 into 100x100 gives factors 0.25 and 0.5, picks 0.25 and returns 100x50.
        int width = rawBitmap.getWidth();
        int height = rawBitmap.getHeight();

        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);

        float scale = (scaleWidth > scaleHeight) ? scaleHeight : scaleWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap
                .createBitmap(rawBitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 按指定质量和采样率压缩图片
     */
    public static Bitmap getCompressBitmap(Bitmap source, int sampleSize, int quality) {
        // Round-trips through JPEG at the given quality, then decodes with inSampleSize, so a
        // sampleSize of 2 halves each dimension. JPEG stores no alpha, so transparency is lost.
        // The source is left intact, and null is returned for a null or recycled source.
        if (source == null || source.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, quality, os);
        ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeStream(is, null, options);
    }

    /**
     * 按指定质量和采样率压缩图片，并释放原图
     */
    public static Bitmap compressBitmap(Bitmap source, int sampleSize, int quality) {
        // Uses the same JPEG round trip as getCompressBitmap, but recycles the source afterwards
        // unless it has the same size and pixels as the decoded result.
        if (source == null || source.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, quality, os);
        ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap temp = BitmapFactory.decodeStream(is, null, options);
        if (!source.isRecycled()) {
            if (!source.sameAs(temp)) {
                source.recycle();
            }
        }
        return temp;
    }

    /**
     * 按宽高比取中间部分不变形
     *
     * @param ratio 目标宽高比
     */
    public static Bitmap cutBitmapCenter(Bitmap src, float ratio) {
        // Crops the largest centered region whose width-to-height ratio is ratio. For 1000x500 and
        // ratio 1.0, the source ratio 2.0 is not below 1.0, so width becomes 500 and the crop
        // starts at x 250. A narrower source keeps its full width and trims top and bottom
        // instead. The source is not recycled.
        int maxW = src.getWidth();
        int maxH = src.getHeight();
        Bitmap bitmap;
        if ((float) maxW / maxH < ratio) {
            int h = (int) (maxW / ratio);
            bitmap = Bitmap.createBitmap(src, 0, (maxH - h) / 2, maxW, h);
        } else {
            int w = (int) (maxH * ratio);
            bitmap = Bitmap.createBitmap(src, (maxW - w) / 2, 0, w, maxH);
        }
        return bitmap;
    }


    /**
     * Runs the same size-limited loop as the JPEG-only variant but encodes in the given format;
     * the overload without isRecycle passes true, so it recycles the bitmap.
     */
    public static boolean compressBitmap(File outFile, Bitmap bitmap, int KB, boolean isRecycle, Bitmap.CompressFormat formant) {
        if (bitmap == null)
            return false;
        if (outFile == null)
            return false;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(formant, options, out);
        KB = KB * 1024;// 转成字节
        while (out.toByteArray().length > KB && options > 0) {
            int subtractSize = setSubstractSize(out.toByteArray().length / 1024);
            out.reset();
            options = Math.max(0, options - subtractSize);
            bitmap.compress(formant, options, out);
        }
        boolean saved = true;
        try (FileOutputStream fos = new FileOutputStream(outFile)) {
            fos.write(out.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
        }
        if (isRecycle)
            bitmap.recycle();

        return saved;
    }

    /**
     * Pixelates the image by splitting it into blocksize by blocksize cells and filling each cell
     * with the per-channel average of its pixels, alpha included. Returns a new bitmap and leaves
     * the source untouched. Returns null for a null, zero-sized or recycled source.
     */
    public static Bitmap BitmapMosaic(Bitmap source, int blocksize) {
        if (null != source && source.getWidth() != 0 && source.getHeight() != 0 && !source.isRecycled()) {
            int width = source.getWidth(); // 获得图片的宽高
            int height = source.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 创建和原图一样大小的图片
            // These count full cells only; the loops below run one index further in each direction
            // for the leftover strip. With width 10 and blocksize 4 there are 2 full columns plus
            // a last column 2 pixels wide.
            int local_row = width / blocksize;   //横向块数
            int local_col = height / blocksize;  //纵向块数
            // One buffer is reused for every cell; partial cells fill only its first w*h entries.
            int[] buf = new int[blocksize * blocksize]; // 申请最多能存到的颜色数值的空间
            //type: 0是完整块 1是横向不满 2是纵向不满 3是横向纵向都不满
            int type = 0;
            for (int x = 0; x <= local_row; x++) {
                for (int y = 0; y <= local_col; y++) {
                    if (x == local_row && y != local_col) {//横向不满完整
                        type = 1;
                        int w = width - x * blocksize;
                        int length = w * blocksize;
                        // When the width is an exact multiple of blocksize, the leftover column is
                        // 0 wide, and this break ends the inner loop, skipping that whole column.
                        if (length == 0) break;
                        source.getPixels(buf, 0, w, x * blocksize, y * blocksize, w, blocksize);// 调用getPixels函数，把指定块的内容抓入缓冲区
                    } else if (x != local_row && y == local_col) {//纵向不满完整
                        type = 2;
                        int h = height - y * blocksize;
                        int length = h * blocksize;
                        // Likewise a bottom row 0 pixels high ends the column's loop; it is the
                        // last y, so nothing else is skipped.
                        if (length == 0) break;
                        source.getPixels(buf, 0, blocksize, x * blocksize, y * blocksize, blocksize, h);// 调用getPixels函数，把指定块的内容抓入缓冲区
                    } else if (x == local_row && y == local_col) {//纵向不满横向不满
                        type = 3;
                        int w = width - x * blocksize;
                        int h = height - y * blocksize;
                        int length = h * w;
                        if (length == 0) break;
                        source.getPixels(buf, 0, w, x * blocksize, y * blocksize, w, h);// 调用getPixels函数，把指定块的内容抓入缓冲区
                    } else {//完整
                        type = 0;
                        source.getPixels(buf, 0, blocksize, x * blocksize, y * blocksize, blocksize, blocksize);// 调用getPixels函数，把指定块的内容抓入缓冲区
                    }
                    // Limits the average to the pixels actually read for a partial cell, so stale
                    // values left from earlier cells are not counted.
                    int buf_length = buf.length;
                    if (type == 1) {
                        buf_length = (width - x * blocksize) * blocksize;
                    } else if (type == 2) {
                        buf_length = blocksize * (height - y * blocksize);
                    } else if (type == 3) {
                        buf_length = (width - x * blocksize) * (height - y * blocksize);
                    }
                    int pixel_alpha = 0;
                    int pixel_red = 0;
                    int pixel_green = 0;
                    int pixel_blue = 0;
                    for (int n = 0; n < buf_length; n++)  // 求平均值颜色
                    {
                        pixel_red += Color.red(buf[n]);
                        pixel_green += Color.green(buf[n]);
                        pixel_blue += Color.blue(buf[n]);
                        pixel_alpha += Color.alpha(buf[n]);
                    }
                    // Integer division truncates each channel's mean.
                    int rgb = Color.argb(pixel_alpha / buf_length, pixel_red / buf_length, pixel_green / buf_length, pixel_blue / buf_length);
                    for (int n = 0; n < buf_length; n++)   // 使用求得的平均值颜色代替原颜色
                    {
                        buf[n] = rgb;
                    }
                    // 对应写到输出图片缓冲区
                    if (type == 1) {
                        bitmap.setPixels(buf, 0, width - x * blocksize, x * blocksize, y * blocksize, width - x * blocksize, blocksize);
                    } else if (type == 2) {
                        bitmap.setPixels(buf, 0, blocksize, x * blocksize, y * blocksize, blocksize, height - y * blocksize);
                    } else if (type == 3) {
                        bitmap.setPixels(buf, 0, width - x * blocksize, x * blocksize, y * blocksize, width - x * blocksize, height - y * blocksize);
                    } else {
                        bitmap.setPixels(buf, 0, blocksize, x * blocksize, y * blocksize, blocksize, blocksize);
                    }
                }
            }
            return bitmap;
        }
        return null;
    }

    /**
     * 裁剪为1：1的比例的图片
     */
    public static Bitmap cutBitmap1to1(Bitmap bmp, int size) {
        // Takes the centered square whose side is the shorter edge and scales it to size by size
        // without filtering. For 800x600 and size 300 the side is 600, the crop starts at x 100,
        // and the 0.5 scale gives 300x300. The input is not recycled.
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        Matrix matrix = new Matrix();
        int side = Math.min(bmpWidth, bmpHeight);
        float scaleWidth = ((float) size / side);
        matrix.preScale(scaleWidth, scaleWidth);
        Bitmap resizedBitmap = Bitmap.createBitmap(bmp, (bmpWidth - side) / 2, (bmpHeight - side) / 2, side,
                side, matrix,
                false);
        return resizedBitmap;
    }

    /**
     * 合并图片 alphaDrawable 底图  colorDrawable 蒙版 *
     */
    public static Bitmap mergeBitmap(Bitmap alphaDrawable, Bitmap colorDrawable) {
        // Draws colorDrawable across the bottom of a copy of alphaDrawable, scaled to the base
        // width with its aspect kept. A 1000x1500 base with a 500x200 overlay gives scale 2, a 400
        // px band and the rect (0, 1100, 1000, 1500). Returns null if either bitmap is null or
        // recycled; neither is recycled.
        if (alphaDrawable == null || alphaDrawable.isRecycled()) {
            return null;
        }
        if (colorDrawable == null || colorDrawable.isRecycled()) {
            return null;
        }

        Bitmap newBitmap = alphaDrawable.copy(Bitmap.Config.ARGB_8888, true);
        Canvas cv = new Canvas(newBitmap);

        float scaleWidth = (float) alphaDrawable.getWidth() / (float) colorDrawable.getWidth();

        int marHeight = (int) (colorDrawable.getHeight() * scaleWidth);

        int left = 0;
        int right = alphaDrawable.getWidth();
        int top = alphaDrawable.getHeight() - marHeight;
        int bottom = alphaDrawable.getHeight();
        Rect mPaintRect = new Rect(left, top, right, bottom);
        cv.drawBitmap(colorDrawable, new Rect(0, 0, colorDrawable.getWidth(), colorDrawable.getHeight()), mPaintRect, null);
        return newBitmap;
    }

    /**
     * 在图片右下角添加原尺寸水印
     */
    public static Bitmap addAvatarImageWatermark(Context context, Bitmap src, Bitmap watermark) {
        // Places the watermark at its own pixel size, 12 px from the right and bottom edges, with
        // no dp scaling. A 40x30 watermark on a 200x200 source lands at left 148, top 158, right
        // 188 and bottom 188.
        if (src == null || src.isRecycled() || watermark == null || watermark.isRecycled()) {
            return null;
        }

        Bitmap newBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas cv = new Canvas(newBitmap);

        int marWidth = 12 + watermark.getWidth();
        int marHeight = 12 + watermark.getHeight();
        int left = src.getWidth() - marWidth;
        int right = src.getWidth() - 12;
        int top = src.getHeight() - marHeight;
        int bottom = src.getHeight() - marHeight + watermark.getHeight();
        Rect mPaintRect = new Rect(left, top, right, bottom);
        cv.drawBitmap(watermark, new Rect(0, 0, watermark.getWidth(), watermark.getHeight()), mPaintRect, null);
        return newBitmap;
    }

    /**
     * A BitmapDrawable yields the bitmap it holds. Other drawables are drawn into a new ARGB_8888
     * bitmap at their intrinsic size, or at 1x1 for a ColorDrawable, since a solid color needs
     * only one pixel. A drawable without an intrinsic size reports -1, so createBitmap throws, the
     * error is logged and null is returned.
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(DRAWABLE_BITMAP_CONVERT_COLOR_DRAWABLE_DIMENSION, DRAWABLE_BITMAP_CONVERT_COLOR_DRAWABLE_DIMENSION, DRAWABLE_BITMAP_CONVERT_BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), DRAWABLE_BITMAP_CONVERT_BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            // Bounds are set to the canvas size so the drawable fills the whole bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            Logger2.e(e, "");
        }

        return null;
    }

    /**
     * 获取本地图片文件的宽高 {width, height}
     */
    public static int[] getWH(String file_path) {
        // Returns null for an empty path. Only bounds are decoded, so an unreadable or non-image
        // file leaves -1 in both fields and {-1, -1} is returned rather than null.
        if (EmptyUtils.textIsEmpty(file_path)) {
            return null;
        }

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file_path, options);

            return new int[]{options.outWidth, options.outHeight};
        } catch (Exception e) {
            Logger2.e(e, "");
        }

        return null;
    }
}
