/*
 * Encodes a list of bitmaps into GIF bytes in memory with GifEncoder and writes them to a file
 * path. saveGif calls generateGIF and only logs failures, so callers get no error signal.
 */
package com.quarolor.slmediasdkandroid.p2Gif.utils;

import android.graphics.Bitmap;

import com.quarolor.slmediasdkandroid.p2Gif.GifEncoder;
import com.quarolor.utils.MediaLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GifUtils {
    private static final String TAG = "Pag2Gif";

    /**
     * 生成gif 内容
     */
    private static byte[] generateGIF(ArrayList<Bitmap> bitmaps) {

        // 初始化编码器
        ByteArrayOutputStream encoder = new ByteArrayOutputStream();
        GifEncoder localGifEncoder = new GifEncoder();
        // A fixed 3500 is split evenly over the frames, so 70 frames get 50 each; integer division
        // truncates. An empty list throws ArithmeticException, which saveGif catches and logs.
        int framesDelay = 3500 / bitmaps.size();
        localGifEncoder.setDelay(framesDelay);
        localGifEncoder.setRepeat(0);
        // The encoder is bound to the byte stream before frames are added, and finish runs before
        // the bytes are copied out.
        localGifEncoder.start(encoder);
        // 添加内容
        for (Bitmap bitmap : bitmaps) {
            localGifEncoder.addFrame(bitmap);
        }

        // 结束
        localGifEncoder.finish();
        return encoder.toByteArray();
    }

    /**
     * 保存Gif图片
     */
    public static void saveGif(ArrayList<Bitmap> bitmaps, String path) {
        try {
            // The GIF is built before the file is opened, the stream is always closed,
            // and a file left partly written is removed.
            byte[] gif = generateGIF(bitmaps);
            // 关流
            try (FileOutputStream outputStream = new FileOutputStream(path)) {
                outputStream.write(gif);
            } catch (IOException e) {
                new File(path).delete();
                throw e;
            }
        } catch (Exception e) {
            MediaLog.d(TAG, "保存结果GIF图error ===>" + e.getMessage());
            e.printStackTrace();
        }
    }
}
