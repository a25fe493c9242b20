/*
 * Lazily created singleton that grabs one video frame as a Bitmap. prepare opens the video in a
 * QuickCodecHandle and routes its decoded FrameData into a FrameImgeHandle along with the chosen
 * quality. getBitmapFrame then attaches the caller's callback and asks the codec handle to decode
 * near the given time on its worker thread, so prepare has to come first. relese clears the
 * singleton, so the next getInstance builds a fresh instance.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.fastframe;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class FastFrame {

    private static FastFrame fastFrame;
    private QuickCodecHandle composer;
    private List<IFastFrameHandle> frameHandles = new ArrayList<>();
    /**
     * Holds the callback from the latest getBitmapFrame call; codec failures routed through
     * prepare go to whichever caller asked most recently.
     */
    private IFastHandleCallBack<Bitmap> callback;
    private FrameImgeHandle imgHandle;

    private FastFrame() {

    }

    private QuickCodecHandle getComposer() {
        if (composer == null) {
            composer = new QuickCodecHandle();
        }
        return composer;
    }

    private FrameImgeHandle getImgHandle() {
        if (imgHandle == null) {
            imgHandle = new FrameImgeHandle();
        }
        return imgHandle;
    }

    public static FastFrame getInstance() {
        if (fastFrame == null) {
            fastFrame = new FastFrame();
        }
        return fastFrame;
    }

    /**
     * 获取图片是在子线程
     *
     * @param timeMs    ms 转 us
     * @param callback
     */
    public void getBitmapFrame(long timeMs, IFastHandleCallBack<Bitmap> callback) {
        // Negative times are clamped to 0. The value is multiplied by 1000 because the codec
        // handle seeks in microseconds, so 250 ms becomes 250,000 us.
        if (timeMs < 0) {
            timeMs = 0;
        }
        this.callback = callback;
        getImgHandle().attatch(callback);
        getComposer().getFramebitmap(timeMs * 1000);
    }

    public void prepare(String videoPath, int imgQuality) {
        // Any quality outside 1..100 falls back to 80, so both 0 and 150 become 80.
        if (imgQuality <= 0 || imgQuality > 100) {
            imgQuality = 80;
        }
        frameHandles.clear();
        getComposer().setDataSource(videoPath);
        final int finalImgQuality = imgQuality;
        // The codec handle calls this adapter on its worker thread: frames go to the image handle
        // with the clamped quality, and error codes go to the current caller callback.
        getComposer().notifyData(new IFastHandleCallBack<FrameData>() {
            @Override
            public void failed(int code) {
                if (callback != null) {
                    callback.failed(code);
                }
            }

            @Override
            public void callback(FrameData frameData) {
                getImgHandle().notifyData(frameData, finalImgQuality);
            }
        }, imgQuality);

        frameHandles.add(getComposer());
        frameHandles.add(getImgHandle());
    }

    public void relese() {
        if (composer != null) {
            getComposer().release();
            composer = null;
        }
        frameHandles.clear();
        fastFrame = null;
    }

    public interface IFastHandleCallBack<T> {
        void callback(T t);
        void failed(int code);
    }

}
