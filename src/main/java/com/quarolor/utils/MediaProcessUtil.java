/*
 * Helpers for shrinking images and converting video. compressSize decodes a file, rescales it
 * while keeping the aspect ratio, and hands the result to getFile, which writes it back as JPEG
 * over the same path. processImage and processPNGImageToPNG run Compressor on an io scheduler and
 * report to an IImageHandler on the main thread. processImageValue delegates to ImageHandler, and
 * processVideo returns the result of Utility.mp4Stream.
 */
package com.quarolor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import cn.syvefen.android.image.IImageHandler;
import cn.syvefen.android.image.ImageHandler;
import cn.syvefen.anymedialib.Utility;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;
import id.zelory.compressor.Compressor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 处理图片与视频工具类
 */
public class MediaProcessUtil {
    /**
     * Only one requested side is kept: for landscape sources the height is kept and the width is
     * recomputed, otherwise the width is kept. For example, 4000x3000 with high=300 gives
     * wide=4000*300/3000=400, and 3000x4000 with wide=300 gives high=400; square sources take the
     * else branch.
     */
    public static File compressSize(String oldPath, int wide, int high) {
        Bitmap oldBit = BitmapFactory.decodeFile(oldPath);
        // Null means the path could not be decoded as an image.
        if(oldBit==null) return null;
        int oldWide = oldBit.getWidth();
        int oldHigh = oldBit.getHeight();
        if(oldWide>oldHigh){
            wide = oldWide*high/oldHigh;
        }else{
            high = oldHigh*wide/oldWide;
        }
        float scaleX = (float) wide / oldWide;
        float scaleY = (float) high / oldHigh;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // Filtering is off, so scaling samples pixels without smoothing.
        Bitmap newBit = Bitmap.createBitmap(oldBit, 0, 0, oldWide, oldHigh, matrix, false);
        // The scaled image replaces the source file at oldPath.
        return getFile(newBit, oldPath);
    }

    /**
     * Encodes the bitmap as JPEG at quality 50 in memory, then copies it to path in 100 KB chunks.
     * Write errors are only printed, and the File is returned either way.
     */
    public static File getFile(Bitmap bitmap, String path) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, (int) 50, byteArrayOutputStream);
        InputStream inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        File file = new File(path);
        try {
            // If the file already exists, FileOutputStream still truncates it before writing.
            file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buffer = new byte[100 * 1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 压缩图片为 JPEG
     * @param path 源文件
     * @param iImageHandler 压缩结果回调
     */
    public static void processImage(Context context, String path, IImageHandler iImageHandler) {
        // The quality of 75 and JPEG output apply to the copy Compressor produces.
        Compressor bridgeLogger = new Compressor(context);
        bridgeLogger.setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .compressToFileAsFlowable(new File(path))
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(bean -> {
                    // With a null handler the result is dropped without notice.
                    if(iImageHandler!=null) {
                        iImageHandler.onSuccess((File)bean);
                    }
                    
                }, throwable -> {
                    if(iImageHandler!=null) {
                        // Every failure reports code -1 and the same message, whatever the
                        // throwable was.
                        iImageHandler.onFailed(-1, "压缩失败");
                    }
                });
    }

    /**
     * 通过 ImageHandler 压缩图片
     * @param path 源文件
     * @param iImageHandler 压缩结果回调
     */
    public static void processImageValue(Context context, String path, int sli, IImageHandler iImageHandler) {
        // The path and callback are set on the handler before subscribe is called.
        ImageHandler handler = new ImageHandler(context);
        handler.setSrcPath(path);
        handler.setiImageHandler(iImageHandler);
        handler.subscribe();
    }

    public static void processPNGImageToPNG(Context context, String path, IImageHandler iImageHandler) {
        // Same pipeline as processImage, but the output is PNG.
        Compressor bridgeLogger = new Compressor(context);
        bridgeLogger.setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.PNG)
                .compressToFileAsFlowable(new File(path))
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(bean -> {
                    if(iImageHandler!=null) {
                        iImageHandler.onSuccess((File)bean);
                    }

                }, throwable -> {
                    if(iImageHandler!=null) {
                        iImageHandler.onFailed(-1, "压缩失败");
                    }
                });
    }

    /**
     * 调用 Utility.mp4Stream 处理视频
     *
     * @param inputFile          源文件
     * @param path               输出路径
     * @return mp4Stream 的返回值
     */
    public static int processVideo(String inputFile, String path) {
        // The int from mp4Stream is returned unchanged.
        Utility utility = new Utility();
        int result = utility.mp4Stream(inputFile, path);
        return result;
    }
}
