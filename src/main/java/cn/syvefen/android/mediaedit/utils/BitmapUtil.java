/*
 * Bitmap helpers for the media editor: RenderScript blur, JPEG compression to a size cap, scaling
 * and centring, an opaque white mask, and writing bitmaps to files. File creation goes through
 * createFile, then checkParentPath, then createDir, so parent directories exist before a file is
 * created. compressBitmap re-encodes at lower and lower JPEG quality until the bytes fit, and asks
 * setSubstractSize for each quality step based on the current size, then writes the bytes once.
 * blurBitmap always recycles its input, and compressBitmap does so by default, so callers must not
 * reuse those bitmaps.
 */
package cn.syvefen.android.mediaedit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.RequiresApi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class BitmapUtil {
    /**
     * createDir returns SUCCESS, or -1, the same value as FAILED.
     */
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;
    /**
     * Read once when the class loads.
     */
    public static final String BASE_SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap source) {
        if (source == null) return null;
        // The output has the source's size but is always ARGB_8888, matching the U8_4 element the
        // blur script is created with.
        final Bitmap outBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        final RenderScript rs = RenderScript.create(context);
        final ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        final Allocation allocIn = Allocation.createFromBitmap(rs, source);
        final Allocation allocOut = Allocation.createFromBitmap(rs, outBitmap);
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        intrinsicBlur.setRadius(25f);
        intrinsicBlur.setInput(allocIn);
        intrinsicBlur.forEach(allocOut);
        // Copies the blurred allocation back into outBitmap's pixels before the RenderScript
        // context is destroyed.
        allocOut.copyTo(outBitmap);
        rs.destroy();
        // The source is recycled here, so only the returned bitmap may be used afterwards.
        source.recycle();
        return outBitmap;
    }

    /***
     * 用于检测父目录，如果不存在，则创建父目录。
     */
    public static void checkParentPath(File file) {
        File parentFile = file.getParentFile();
        // isDirectory is false both for a missing parent and for a plain file at that path;
        // createDir deletes such a file before making the directory.
        if (parentFile != null && !parentFile.isDirectory()) {
            createDir(parentFile);
        }
    }

    /**
     * @param maxSize 单位KB
     * @return 是否成功
     */
    public static boolean compressBitmap(File file, Bitmap bitmap, int maxSize) {
        return compressBitmap(file, bitmap, maxSize, true);
    }

    public static byte[] convertBitmapToBtyeArray(Bitmap alpha) {
        // The buffer holds raw pixels in the bitmap's own config, e.g. a 10x10 ARGB_8888 bitmap
        // gives 400 bytes with no header.
        ByteBuffer buffer = ByteBuffer.allocate(alpha.getByteCount());
        alpha.copyPixelsToBuffer(buffer);
        byte[] bytes = buffer.array();
        return bytes;
    }

    /**
     * 创建全白不透明的掩膜图
     *
     * @param width  width
     * @param height height
     */
    public static Bitmap createAlphaBitmap(int width, int height) {
        Bitmap map = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                // pixels starts as all zeros, so each channel becomes 0 | 0xff and every pixel
                // ends up 0xFFFFFFFF, opaque white.
                int pix = pixels[index];
                int r = ((pix >> 16) & 0xff) | 0xff;
                int g = ((pix >> 8) & 0xff) | 0xff;
                int b = (pix & 0xff) | 0xff;
                pixels[index] = 0xff << 24 | (r << 16) | (g << 8) | b;
            }
        }
        map.setPixels(pixels, 0, width, 0, 0, width, height);
        return map;
    }

    /**
     * 根据给出的路径创建文件 <br>
     * 如果目标文件的父目录不存在，则自动创建父目录<br>
     */
    public static boolean createFile(String filePath) {
        File file = new File(filePath);
        // Returns false when the file already exists, because only a missing file is created.
        boolean isCreatedFile = createFile(file);
        return isCreatedFile;
    }

    public static Bitmap getCompressBitmap(Bitmap bitmap, int inDensity, int imageQuality) {
        Bitmap bmp = null;
        if (bitmap == null || bitmap.isRecycled()) {
            return bmp;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encoding as JPEG at imageQuality drops any alpha, then decoding with inSampleSize
        // shrinks it, e.g. inDensity 2 turns 1000x800 into 500x400.
        bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, baos);
        BitmapFactory.Options wrapperOpts = new BitmapFactory.Options();
        wrapperOpts.inJustDecodeBounds = false;
        wrapperOpts.inSampleSize = inDensity;// 图片的缩放倍数
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        bmp = BitmapFactory.decodeStream(isBm, null, wrapperOpts);
        return bmp;
    }

    /**
     * 创建文件夹
     */
    public static int createDir(File dirFile) {
        int result = -1;
        // An existing directory gives SUCCESS even though mkdirs then returns false; an existing
        // plain file is deleted so mkdirs can take its place.
        if (dirFile.exists()) {
            if (dirFile.isDirectory()) {
                result = SUCCESS;
            } else {
                dirFile.delete();
            }
        }
        if (dirFile.mkdirs()) {
            result = SUCCESS;
        }
        return result;
    }


    /**
     * 保存图片并返回文件路径
     */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // Adding "/ring/" after a separator gives a double slash, which java.io.File collapses.
        File dir = new File(BASE_SDCARD_PATH + File.separator
                + "/ring/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = "match-" + System.currentTimeMillis() + ".png";
        String filePath = dir.getAbsolutePath() + File.separator
                + fileName;
        try {
            File imageFile = new File(filePath);
            // The bytes come from compressBitmap as JPEG capped at 1024 KB, and the bitmap is
            // recycled there.
            boolean isCompress = compressBitmap(imageFile, bitmap, 1024);
            return isCompress ? filePath : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Bitmap设置位置
     */
    public static void setBitmapPosition(Bitmap bitmap, int width, int height, Matrix matrix) {
        // The halving is integer division before the float conversion, e.g. width 101 and bitmap
        // width 50 give dx 25, not 25.5.
        float dx = (width - bitmap.getWidth()) / 2;
        float dy = (height - bitmap.getHeight()) / 2;
        // Only axes on which the bitmap is smaller are centred; when it is at least as large on
        // both axes, the matrix is left unchanged.
        if (bitmap.getWidth() < width && bitmap.getHeight() < height) {
            matrix.setTranslate(dx, dy);
        } else if (bitmap.getWidth() < width) {
            matrix.setTranslate(dx, 0);
        } else if (bitmap.getHeight() < height) {
            matrix.setTranslate(0, dy);
        }
    }

    /**
     * 写图片<br>
     * 使用此方法不需要预先创建图片
     *
     * @param quality   0,100范围
     */
    public static void writeImage(Bitmap bitmap, String imagePath, int quality) {
        FileOutputStream iStream = null;
        try {
            boolean isCreatedFile = createFile(imagePath);
            // Writing goes ahead when the file was just created or already exists as a regular
            // file.
            if (isCreatedFile || new File(imagePath).isFile()) {
                if (bitmap != null) {
                    iStream = new FileOutputStream(imagePath);
                    // PNG is lossless, so quality does not change the output; the finally block
                    // closes the stream on every path.
                    boolean isCompress = bitmap.compress(Bitmap.CompressFormat.PNG, quality, iStream);
                    if (isCompress) {
                        iStream.flush();
                        iStream.close();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 放大缩小图片
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Takes the smaller of the two ratios so the result fits inside w x h with its aspect
        // kept, e.g. 400x200 into 200x200 gives 0.5 and 200x100.
        float scale = (float) w / width;
        float scaleHigh = (float) h / height;
        if (scale > scaleHigh) {
            scale = scaleHigh;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbmp;
    }

    /**
     * 压缩图片并选择是否回收bitmap
     *
     * @param maxSize       单位KB
     * @return 是否成功
     */
    public static boolean compressBitmap(File file, Bitmap bitmap, int maxSize, boolean isNeedRecycle) {
        if (bitmap == null) return false;
        if (file == null) return false;
        int options = 100;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // maxSize is in KB, e.g. 1024 allows 1,048,576 bytes. A 6000 KB first encode takes a step
        // of 40, giving quality 60, and the step is recomputed from each new size until the bytes
        // fit or quality reaches 0.
        while (byteArrayOutputStream.toByteArray().length > maxSize * 1024 && options > 0) {// 循环判断是否大于maxSize KB,大于继续压缩
            int substractSize = setSubstractSize(byteArrayOutputStream.toByteArray().length / 1024);// 调用方法或者自定义压缩比例
            byteArrayOutputStream.reset();
            options = Math.max(0, options - substractSize);
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
        }
        boolean isSuccess = true;
        // try-with-resources closes the stream; a write failure returns false, but recycling below
        // still happens.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }
        if (isNeedRecycle) {
            bitmap.recycle();
        }
        return isSuccess;
    }

    /**
     * 根据给出的路径创建文件 <br>
     * 如果目标文件的父目录不存在，则自动创建父目录<br>
     */
    public static boolean createFile(File file) {
        boolean isCreate = false;
        // Parents are made first; the result is false for an existing file or when createNewFile
        // throws.
        checkParentPath(file);
        if (!file.exists()) {
            try {
                isCreate = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isCreate;
    }

    /**
     * 保存图片
     */
    public static void saveBitmap(Bitmap bimap, File file) {
        // Always writes PNG at 100 and leaves the bitmap unrecycled, unlike the single-argument
        // saveBitmap.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bimap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Steps by current size in KB: above 10240 gives 60, above 5120 gives 40, above 2048 gives 20,
     * otherwise 10, e.g. 3000 KB gives 20.
     */
    private static int setSubstractSize(int kb) {
        int size = 10;
        if (kb > 10 * 1024) {
            size = 60;
        } else if (kb > 5 * 1024) {
            size = 40;
        } else if (kb > 2 * 1024) {
            size = 20;
        }
        return size;
    }
}
