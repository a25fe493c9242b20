/*
 * Compresses an image file into the app cache directory through a native encoder, then calls back
 * with the result file or an error code. Callers configure it with the chained setters and then
 * call subscribe. subscribe decodes the source, reads its EXIF rotation, picks a scale that caps
 * the shorter side at 1080 px, and has SavePicture write a JPEG. The written size is then compared
 * with a size budget for that resolution. If the file is over budget, the JPEG is decoded and
 * re-encoded at a lower quality into a second file, and every outcome goes through the
 * IImageHandler callback.
 */
package cn.syvefen.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class ImageHandler {

    /**
     * Receives every result and is called without a null check, so it must be set before
     * subscribe.
     */
    private IImageHandler iImageHandler;

    private File src;
    private String srcPath;
    /**
     * Quality for the first encode only; the second pass uses the value from getTargetQuality
     * instead.
     */
    private int quality = 90;
    private Context context;

    /**
     * Upper bound, in pixels, for the shorter side of the output.
     */
    private static final float maxLength = 1080f;

    static {
        // Loads the library that provides the native SavePicture method, before any instance can
        // call it.
        System.loadLibrary("SNMedia");
    }

    public ImageHandler(Context context) {
        this.context = context;
    }

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270. Mirrored or unknown orientations, and
     * EXIF data that can't be read, all give 0.
     */
    private int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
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
            }
        } catch (IOException e) {
        }
        return degree;
    }

    private int getTargetQuality(int outWidth, int outHeight, String outPath, String outMimeType) {
        // PNG sources always get 80, whatever their size, so they always take the second pass.
        if (outMimeType != null && outMimeType.toLowerCase().contains("png")) {
            return 80;
        }
        // The size budget scales with pixel count, at 400 KiB for 1440x1440. For 1440x1080 the
        // budget is 307200 bytes, so a 500000-byte file has r of about 1.63 and gets quality 80.
        float baseSize = (float) outWidth * outHeight * 400 * 1024 / (1440f * 1440f);
        float r = new File(outPath).length() / baseSize;
        if (r >= 2) {
            return 75;
        }else if (r >= 1.5){
            return 80;
        } else if (r >= 1) {
            return 90;
        } else {
            return 100;
        }
    }

    /**
     * Returns true only when the native call reports 0; any other code is forwarded to the
     * callback unchanged.
     */
    private boolean savePicture(Bitmap bitmap, int degree, String toPath, float scale, int quality) {
        int errorCode = SavePicture(bitmap, degree, toPath, scale, quality);
        if (errorCode == 0) {
            return true;
        } else {
            iImageHandler.onFailed(errorCode, "处理失败~");
            return false;
        }
    }

    native int SavePicture(Bitmap src, int degree, String outPath, float scale, int quality);


    public ImageHandler setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public ImageHandler setSrc(File src) {
        this.src = src;
        return this;
    }

    /**
     * 优先使用srcPath
     */
    public ImageHandler setSrcPath(String srcPath) {
        this.srcPath = srcPath;
        return this;
    }

    public ImageHandler setiImageHandler(IImageHandler iImageHandler) {
        this.iImageHandler = iImageHandler;
        return this;
    }

    //阻塞调用，非线程安全
    public void subscribe() {
        String imagePath = "";
        // A non-empty srcPath takes precedence over src.
        if (!TextUtils.isEmpty(srcPath)) {
            imagePath = srcPath;
        } else {
            imagePath = src.getAbsolutePath();
        }
        if (TextUtils.isEmpty(imagePath)) {
            iImageHandler.onFailed(-101, "文件不存在");
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the full bitmap, which also fills options.outMimeType for getTargetQuality
        // later.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            iImageHandler.onFailed(-101, "文件不存在");
            return;
        }
        // Only ARGB_8888 bitmaps reach the native encoder; any other config fails with -102.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            iImageHandler.onFailed(-102, "不支持的像素格式");
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int degree = getBitmapDegree(imagePath);
        float scale;
        // For example, 4000x3000 is wider than tall, so the height decides: scale = 1080/3000 =
        // 0.36, giving 1440x1080. Square images take the width branch, and images already within
        // 1080 keep scale 1.
        if ((float) width / (float) height > 1) {
            if (height > maxLength) {
                scale = maxLength / height;
            } else {
                scale = 1.0f;
            }
        } else {
            if (width > maxLength) {
                scale = maxLength / width;
            } else {
                scale = 1.0f;
            }
        }
        // The file in the cache directory is named by the current time in milliseconds and always
        // gets a .jpg suffix.
        String outPath = context.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        if (!savePicture(bitmap, degree, outPath, scale, quality)) {
            return;
        }
        // The budget uses the scaled dimensions, because those are what SavePicture was asked to
        // write.
        int outQuality = getTargetQuality((int) (width * scale), (int) (height * scale), outPath, options.outMimeType);
        // A result of 100 means the first file is already under budget, so it is returned as it
        // is.
        if (outQuality == 100) {
            iImageHandler.onSuccess(new File(outPath));
        } else {
            String outPath2 = context.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
            // Re-encodes the first output with rotation 0 and scale 1 at the lower quality; the
            // first file is left in the cache directory.
            if (!savePicture(BitmapFactory.decodeFile(outPath), 0, outPath2, 1, outQuality)) {
                return;
            }
            iImageHandler.onSuccess(new File(outPath2));
        }
    }
}
