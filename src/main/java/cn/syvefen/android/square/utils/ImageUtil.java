/*
 * Loads images into ImageViews with Glide, shrinks or measures picked pictures before use, saves
 * and encodes bitmaps, and can switch Android windows to wide color gamut. The compile methods
 * report a path and a display size through OnCompassEndListener. GIFs and the Tuya variants are
 * only measured, with the longest side capped at 314. Other images pass through Luban, are scaled,
 * rotated by EXIF and written to a temp path the caller gives. For wide gamut, openActivityWide
 * must set the window color mode before setGlideWideOptions, which checks that mode. Two static
 * fields cache remote-config scale factors on first read.
 */
package cn.syvefen.android.square.utils;

import top.zibin.luban.OnCompressListener;
import logging.Logger2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    /**
     * Cached scale factor for square pictures; 0.0f means not yet read, and squareScaleFactor
     * fills it on first call.
     */
    private static float SQUARE_PIC_SCALE = 0.0f;

    /**
     * Same lazy cache as SQUARE_PIC_SCALE, filled by squareBigScaleFactor from its own config key.
     */
    private static float SQUARE_PIC_BIG_SCALE = 0.0f;

    /**
     * Shows a solid color while loading; the color follows the night-mode preference, which is
     * read again on every call.
     */
    public static void loadImage(ImageView view, String path) {
        boolean isNightMode = SPUtils.getBoolean(R.string.sp_night_mode);
        int placeholderRes = isNightMode ? R.color.placeholder_night : R.color.placeholder;
        Glide.with(view)
                .load(path)
                .placeholder(placeholderRes)
                .into(view);
    }

    /**
     * 填充圆角矩形图片到ImageView
     * @param imageView
     * @param url
     */
    public static void loadRoundImg(ImageView imageView, String url, int radiusPx) {
        boolean isNightMode = SPUtils.getBoolean(R.string.sp_night_mode);
        int placeholderRes = isNightMode ? R.color.placeholder_night : R.color.placeholder;
        // The thumbnail request loads the same placeholder color with the same centerCrop and
        // round transform, so the loading state shows rounded corners; Glide does not apply
        // transformations to a plain placeholder.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(placeholderRes)
                        .centerCrop()
                        .transform(new GlideRoundTransform(radiusPx)))
                .thumbnail(loadTransform(imageView.getContext(),
                        isNightMode ? R.color.placeholder_night : R.color.placeholder, radiusPx))
                .into(imageView);
    }

    /**
     * Builds, without starting, a Glide request for a resource id cropped and rounded with the
     * given radius; callers pass it as a thumbnail so it runs alongside their main request.
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, @DrawableRes int placeholderRes, int radius){
        return  Glide.with(context)
                .load(placeholderRes)
                .apply(new RequestOptions().centerCrop()
                        .transform(new GlideRoundTransform(radius)));
    }

    /**
     * Same as the URL variant but for an in-memory Drawable; the placeholder is picked inline from
     * the same night-mode flag.
     */
    public static void loadRoundImg(ImageView imageView, Drawable drawable, int radiusPx) {
        boolean isNightMode = SPUtils.getBoolean(R.string.sp_night_mode);
        Glide.with(imageView.getContext())
                .load(drawable)
                .apply(new RequestOptions()
                        .placeholder(isNightMode ? R.color.placeholder_night : R.color.placeholder)
                        .centerCrop()
                        .transform(new GlideRoundTransform(radiusPx)))
                .thumbnail(loadTransform(imageView.getContext(),
                        isNightMode ? R.color.placeholder_night : R.color.placeholder, radiusPx))
                .into(imageView);
    }

    /**
     * 压缩动态图片，GIF 最大边为314，其它图片最大高度为240
     *
     * @param pic
     */
    public static void compileImageByMaxHeight(String pic, String picPathTemp, OnCompassEndListener listener) {
        try {
            // The extension decides the path: GIFs are only measured and passed back unchanged,
            // any other format is recompressed into picPathTemp.
            String ext = FileUtil.getInternalExtensionImgQ(pic);
            if ("gif".equals(ext)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // On Android Q and later a content URI can't be decoded as a file path, so its
                // stream is opened through the content resolver and closed when the try block
                // ends.
                if (MediaHelper.checkAndroid_Q() && PathHelper.isContentUri(pic)) {
                    try (InputStream in = CornerStone.getContext().getContentResolver().openInputStream(Uri.parse(pic))) {
                        BitmapFactory.decodeStream(in, new Rect(), options);
                    }
                } else {
                    BitmapFactory.decodeFile(pic, options);
                }
                options.inJustDecodeBounds = true;
                int width = options.outWidth;
                int height = options.outHeight;
                // The longer side becomes 314 unless it is already below 314; e.g. 628x400 gives
                // HEIGHT = 314*400/628 = 200 and reports 314x200, while 300x200 is reported
                // unchanged.
                if (width > height) {
                    int HEIGHT = 314 * height / width;
                    if (width < 314) {
                        listener.onCompressEnd(pic, width, height);
                    } else {
                        listener.onCompressEnd(pic, 314, HEIGHT);
                    }

                } else {
                    // Square images land here too: 500x500 reports 314x314, and a portrait 300x600
                    // gives 314*300/600 = 157 and reports 157x314.
                    int WIDTH = 314 * width / height;
                    if (height < 314) {
                        listener.onCompressEnd(pic, width, height);

                    } else {
                        listener.onCompressEnd(pic, WIDTH, 314);
                    }
                }
            } else {
                // Luban writes a compressed copy and hands it to onSuccess; ignoreBy(200) leaves
                // sources under 200 KB uncompressed. Content URIs are passed as they are, plain
                // paths are wrapped as file URIs.
                top.zibin.luban.Luban.with(CornerStone.getContext())
                        .load(PathHelper.isContentUri(pic)
                                ? Uri.parse(pic) : Uri.fromFile(new File(pic)))
                        .ignoreBy(200)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onSuccess(File file) { //file即压缩后的文件
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // A full decode, not bounds-only: the pixels are needed below for
                                // scaling and re-encoding, and outWidth and outHeight are filled
                                // as well.
                                options.inJustDecodeBounds = false;
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                int width = options.outWidth;
                                int height = options.outHeight;
                                // A failed decode leaves the size non-positive; then nothing is
                                // written and the listener is not called.
                                if (width > 0 && height > 0) {
                                    float xScale = 1.0f;
                                    float yScale = 1.0f;
                                    // Only images taller than 240 are shrunk, to a height of 240
                                    // with the width scaled to match; e.g. 1280x960 gives WIDTH =
                                    // 320 and both scales 0.25. xScale comes from the rounded
                                    // WIDTH, so the two factors can differ slightly.
                                    if (height > 240) {
                                        int WIDTH = 240 * width / height;
                                        yScale = (float) 240 / height;
                                        xScale = (float) WIDTH / width;
                                    }

                                    // Holds the raw EXIF orientation tag value, not degrees; -1
                                    // stays when the tag is missing or the file can't be read.
                                    int rotatedDegree = -1;
                                    try {
                                        final ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
                                        rotatedDegree = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    Matrix matrix = new Matrix();
                                    matrix.postScale(xScale, yScale);
                                    if (rotatedDegree != -1) {
                                        // Only the three pure rotations are handled; mirrored and
                                        // other orientation values leave the matrix with scaling
                                        // only.
                                        switch (rotatedDegree) {
                                            case ExifInterface.ORIENTATION_ROTATE_90:
                                                matrix.postRotate(90.0f);
                                                break;
                                            case ExifInterface.ORIENTATION_ROTATE_180:
                                                matrix.postRotate(180.0f);

                                                break;
                                            case ExifInterface.ORIENTATION_ROTATE_270:
                                                matrix.postRotate(270.0f);
                                                break;
                                        }
                                    }

                                    // Applies scale then rotation in one step to the whole source
                                    // bitmap, with filtering for smoother downscaling; for 90 and
                                    // 270 the result's width and height swap.
                                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);


                                    // Encoding at JPEG quality 60 and decoding back bakes the
                                    // quality-60 loss into the pixels before saveBitmap re-encodes
                                    // them at 100.
                                    int quality = 60;
                                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);

                                    ByteArrayInputStream inputStream = new ByteArrayInputStream(
                                            outputStream.toByteArray());
                                    Bitmap resultBitmap = BitmapFactory.decodeStream(inputStream, null, null);
                                    saveBitmap(resultBitmap, new File(picPathTemp));
                                    Logger2.d("accept() called with: file = [" + new File(picPathTemp).getAbsolutePath() + "] size = " + new File(picPathTemp).length());
                                    bitmap.recycle();

                                    // The reported size follows the rotated orientation, with the
                                    // same 240 cap applied to its height.
                                    int reportWidth = width;
                                    int reportHeight = height;
                                    // E.g. a 1280x960 source tagged ROTATE_90 reports width 960
                                    // and height 1280, then is capped to 180x240 because
                                    // 240*960/1280 = 180.
                                    if (rotatedDegree == ExifInterface.ORIENTATION_ROTATE_90
                                            || rotatedDegree == ExifInterface.ORIENTATION_ROTATE_270) {
                                        reportWidth = height;
                                        reportHeight = width;
                                    }
                                    if (reportHeight > 240) {
                                        int WIDTH = 240 * reportWidth / reportHeight;
                                        listener.onCompressEnd(picPathTemp, WIDTH, 240);
                                    } else {
                                        listener.onCompressEnd(picPathTemp, reportWidth, reportHeight);
                                    }

                                }
                            }
                        }).launch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shrinks the image by an integer sample factor to fit roughly within maxWidth x maxHeight,
     * re-encodes it as JPEG and writes it to picPathTemp; no listener is called and nothing is
     * returned.
     */
    public static void compileImageByMaxWidth(String pic, String picPathTemp, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pic, options);
        int realWidth = options.outWidth;
        int realHeight = options.outHeight;
        Logger2.d("compress img maxWidth ：" + maxWidth + " realWidth :" + realWidth + " realHeight :" + realHeight);
        //宽高都小于最大尺寸时不压缩
        int inSampleSize = (realWidth >= maxWidth || realHeight >= maxHeight) ? Math.max(realWidth / maxWidth, realHeight / maxHeight) : 1;
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(pic, options);
        Logger2.d("compress img output : inSampleSize = " + inSampleSize + " outWidth = " + bitmap.getWidth() + " outHeight = " + bitmap.getHeight());
        // Quality 100 keeps the JPEG round trip close to lossless, unlike the quality 60 used in
        // compileImageByMaxHeight.
        int quality = 100;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        Bitmap resultBitmap = BitmapFactory.decodeStream(inputStream, null, null);
        saveBitmap(resultBitmap, new File(picPathTemp));
        bitmap.recycle();
    }

    /**
     * 获取图片宽高，最大边为314
     *
     * @param pic
     */
    public static void compileTuyaImageByMaxHeight(Context context, String pic, OnCompassEndListener listener) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Unlike compileImageByMaxHeight, this uses FileUtils.isUri and the caller's context
            // to choose and open the stream; the image is only measured, never rewritten, and the
            // original pic is reported.
            if (MediaHelper.checkAndroid_Q() && FileUtils.isUri(pic)) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(pic))) {
                    BitmapFactory.decodeStream(in, new Rect(), options);
                }
            } else {
                BitmapFactory.decodeFile(pic, options);
            }
            options.inJustDecodeBounds = true;


            int width = options.outWidth;
            int height = options.outHeight;
            // Same 314 longest-side rule as the GIF branch of compileImageByMaxHeight.
            if (width > height) {
                int HEIGHT = 314 * height / width;
                if (width < 314) {
                    listener.onCompressEnd(pic, width, height);
                } else {
                    listener.onCompressEnd(pic, 314, HEIGHT);
                }

            } else {
                int WIDTH = 314 * width / height;
                if (height < 314) {
                    listener.onCompressEnd(pic, width, height);

                } else {
                    listener.onCompressEnd(pic, WIDTH, 314);
                }
            }

        } catch (Exception e) {
            // Failures such as an unopenable URI are only printed, and the listener is not called
            // for them.
            e.printStackTrace();
        }
    }

    /**
     * 获取图片宽高，最大边为314
     *
     * @param pic
     */
    public static void compileTuyaImageByMaxHeight(String pic, OnCompassEndListener listener) {
        // Takes a file path only; there is no content-resolver branch here.
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeFile(pic, options);
        options.inJustDecodeBounds = true;
        int width = options.outWidth;
        int height = options.outHeight;
        // Unreadable files give non-positive sizes; returning early skips the callback and avoids
        // dividing by zero below.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Same 314 rule: e.g. 1000x500 gives HEIGHT = 157 and reports 314x157.
        if (width > height) {
            int HEIGHT = 314 * height / width;
            if (width < 314) {
                listener.onCompressEnd(pic, width, height);
            } else {
                listener.onCompressEnd(pic, 314, HEIGHT);
            }

        } else {
            int WIDTH = 314 * width / height;
            if (height < 314) {
                listener.onCompressEnd(pic, width, height);

            } else {
                listener.onCompressEnd(pic, WIDTH, 314);
            }
        }
    }

    /**
     * 保存图片
     *
     * @param bitmap
     * @param file
     */
    public static void saveBitmap(Bitmap bitmap, File file) {
        // 如果文件已经存在，则删除原文件
        if (file.exists()) {
            // Because the old file is deleted first, a write that fails to open leaves no file
            // rather than the previous image.
            file.delete();
        }

        // Always writes JPEG at 100 whatever the file's extension; failures are printed and the
        // method returns normally.
        try (FileOutputStream out = new FileOutputStream(file)) {
            //100表示不压缩
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike saveBitmap, an existing file is kept, so the first bitmap written to a path stays and
     * later ones are dropped.
     */
    public static void savePostBitmap(Bitmap bitmap, File file) {

        // 如果文件已经存在，不重新生成
        if (file.exists()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            //100表示不压缩
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the size the image would have after shrinking by one integer factor to fit
     * 1080x1920, without decoding pixels; index 0 is width, 1 is height.
     */
    public static int[] getImageHeightAndWidth(String path) {
        int[] wh = new int[2];

        final int maxWidth = 1080;
        final int maxHeight = 1920;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;

        int scaleWSize = 1;
        int scaleHSize = 1;
        if (height > maxHeight) {
            scaleHSize = height / maxHeight;
        }

        if (width > maxWidth) {
            scaleWSize = width / maxWidth;
        }

        // The larger factor wins so both sides fit; e.g. 4000x3000 gives width factor 3 and height
        // factor 1, so 1333x1000. Unlike the decoder's sample size, this factor is not rounded to
        // a power of two.
        int finalSize = Math.max(scaleWSize, scaleHSize);
        wh[0] = width / finalSize;
        wh[1] = height / finalSize;

        return wh;
    }


    /**
     * Reads the whole file into memory and returns it Base64-encoded on one line, since NO_WRAP
     * adds no line breaks, or null if the file can't be opened or read.
     */
    public static String getImageStr(String imgFilePath) {
        byte[] data = null;
        try {
            InputStream in = new FileInputStream(imgFilePath);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP); //对字节数组Base64编码
    }


    /**
     * Returns null if the file can't be opened; the decode itself yields null for content that
     * isn't an image.
     */
    public static Bitmap getLocalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * True only on Android O or later, on a wide-color-gamut screen, and for a brand accepted by
     * isSupportBrand; the SDK check comes first so the O-only configuration call is not reached on
     * older versions.
     */
    public static boolean isScreenWideSupport(Resources res) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && res.getConfiguration().isScreenWideColorGamut() && isSupportBrand();
    }

    /**
     * 判断设备品牌（Brand）是否为 huawei
     */
    public static boolean isSupportBrand() {
        return "huawei".equalsIgnoreCase(android.os.Build.BRAND);
    }

    /**
     * Switches the window to wide gamut only when isScreenWideSupport allows it, which also keeps
     * the O-only openScreenWide from running on older versions.
     */
    public static void openActivityWide(Activity mActivity) {
        if (isScreenWideSupport(mActivity.getResources())){ //屏幕宽色支持
            openScreenWide(mActivity);
        }
    }

    /**
     * 开启屏幕的宽色域
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.O)
    public static void openScreenWide(Activity activity) {
        activity.getWindow().setColorMode(ActivityInfo.COLOR_MODE_WIDE_COLOR_GAMUT);
    }

    ///对Glide进行宽色域的传参
    public static void setGlideWideOptions(Activity activity, RequestOptions requestOptions) {
        // Asks Glide to decode into Display P3 only when the window is already in wide-gamut mode,
        // so openActivityWide has to run first for this to take effect.
        if (activitySupportWide(activity)) {
            requestOptions.set(Downsampler.PREFERRED_COLOR_SPACE, PreferredColorSpace.DISPLAY_P3);
        }
    }

    /**
     * 判断当前APP中的Activity是否支持广色域
     *
     * @param mActivity 需要判断的Activity
     */
    public static boolean activitySupportWide(Activity mActivity) {
        // Reads the window's current color mode, not the screen's capability, so it turns true
        // once that mode has been set.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mActivity.getWindow().getColorMode() == ActivityInfo.COLOR_MODE_WIDE_COLOR_GAMUT;
    }

    /**
     * 压缩图片后返回图片的宽高
     */
    public interface OnCompassEndListener {
        /**
         * path is the file to use, either the original for measured-only images or the temp file
         * after compression; width and height are the display size to lay out with, which can
         * differ from the file's own pixels.
         */
        void onCompressEnd(String path, int imgWidth, int imgHeight);
    }

    public static float squareScaleFactor() {
        // The config is read once: 0.0f marks it as not loaded, and 0.7f is set first so it stays
        // if the value is missing or not a number. A config value of exactly 0 leaves the field at
        // 0, so the lookup repeats on every call.
        if (SQUARE_PIC_SCALE == 0.0f) {
            SQUARE_PIC_SCALE = 0.7f;
            String s = LoginABTestUtils.getStringConfigValue("square_pic_scale");
            try {
                SQUARE_PIC_SCALE = Float.parseFloat(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return SQUARE_PIC_SCALE;
    }

    public static float squareBigScaleFactor() {
        // Same lazy load as squareScaleFactor, from the square_big_pic_scale key, with the same
        // 0.7 fallback.
        if (SQUARE_PIC_BIG_SCALE == 0.0f) {
            SQUARE_PIC_BIG_SCALE = 0.7f;
            String s = LoginABTestUtils.getStringConfigValue("square_big_pic_scale");
            try {
                SQUARE_PIC_BIG_SCALE = Float.parseFloat(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return SQUARE_PIC_BIG_SCALE;
    }

}
