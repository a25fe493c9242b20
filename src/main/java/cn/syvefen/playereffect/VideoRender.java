/*
 * Wraps a native renderer in the SNMedia library. The renderer is identified by the mHandler
 * handle that startRender obtains. Every setter and native call passes that handle, so startRender
 * must run first, and mHandler stays 0 until then. getSurface polls the native side on a worker
 * thread until an input SurfaceTexture exists. It then registers this object as that texture's
 * frame listener and hands a Surface built on it to the caller. Each available frame raises
 * frameCount and signals the native side. autoRotate sends the video track's rotation to the
 * renderer as a number of quarter turns.
 */
package cn.syvefen.playereffect;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;

/**
 * VideoRender类，用于将SurfaceTexture与Surface进行绑定，并做相应的渲染特效。
 *
 */
public abstract class VideoRender implements SurfaceTexture.OnFrameAvailableListener {

    static {
        System.loadLibrary("SNMedia");
    }

    /**
     * This is the native renderer handle. It is 0 until startRender stores the value that
     * StartRender returns.
     */
    protected long mHandler = 0;

    /**
     * Counts frames reported by onFrameAvailable. Subclasses read it and may reset it.
     */
    protected int frameCount;

    protected Surface originSurface;

    protected Surface videoRenderSurface;

    protected SurfaceTexture videoTexture;

    public long startRender(Object object, SurfaceTexture originTexture, int filterWidth,
                            int filterHeight) {
        // The output SurfaceTexture is wrapped in a Surface so the native side can draw into it.
        originSurface = new Surface(originTexture);
        mHandler = StartRender(object, originSurface, filterWidth, filterHeight);
        return mHandler;
    }

    /**
     * 停止绘制
     */
    public void stopRender(long handler) {
        StopRender(handler);
    }

    /**
     * 设置滤镜类型。
     *
     * @param filterType 特效类型
     */
    public void setFilterType(int filterType) {
        SetFilterType(mHandler, filterType);
    }

    public void setBitmap(Bitmap bitmap) {
        SetBitmap(mHandler, bitmap);
    }

    public void setDisplaySize(int width, int height) {
        SetDisplaySize(mHandler, width, height);
    }

    /**
     * 开启独立线程，获取videoTexture渲染对象
     *
     * @param call 所调用接口
     */
    public void getSurface(IVideoRenderCall call) {
        new Thread(() -> {
            // Polls every 50 ms and leaves the loop only once the native side returns a non-null
            // texture.
            for (; ; ) {
                videoTexture = GetSurfaceTexture(mHandler);
                if (videoTexture != null) {
                    break;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                }
            }
            videoTexture.setOnFrameAvailableListener(VideoRender.this);
            videoRenderSurface = new Surface(videoTexture);
            // The callback runs on this worker thread, not on the thread that called getSurface.
            call.onSurface(videoRenderSurface);
        }).start();
    }



    native long StartRender(Object classObject, Surface originHandler, int filterWidth,
                            int filterHeight);

    native void StopRender(long handler);

    native void SetFilterType(long handler, int FilterType);

    native void SetBitmap(long handler, Bitmap bitmap);

    native void SetDisplaySize(long handler, int width, int height);

    native SurfaceTexture GetSurfaceTexture(long handler);

    native void Rotate(long handler, int rotate);

    native void SetFrameAvailable(long handler);

    /**
     * 初始化特效渲染
     */
    protected abstract void initEffect();

    protected abstract void unInitEffect();

    protected abstract int processEffect(int texture, int filterWidth, int filterHeight);

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Counts the frame on the Java side, then tells the native renderer that a new frame is
        // ready.
        frameCount++;
        SetFrameAvailable(mHandler);
    }

    public void autoRotate(String path) {
        MediaExtractor extractor = new MediaExtractor();
        //视频旋转方向
        int rotationAngle = 0;
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only the first track whose MIME type starts with "video/" is read.
                if (mime.startsWith("video/")) {
                    //获取视频旋转的角度
                    if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                        rotationAngle = format.getInteger(MediaFormat.KEY_ROTATION);
                        // Turns degrees into quarter turns. For example, 270 gives 3 and 360 gives
                        // 0, while angles that are not multiples of 90 are rounded down, so 45
                        // gives 0.
                        rotationAngle = (rotationAngle / 90) % 4;
                    }
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The extractor is released and Rotate is still called after a failed read, in which case
        // the angle stays 0.
        extractor.release();
        Rotate(mHandler, rotationAngle);
    }

    public interface IVideoRenderCall {
        void onSurface(Surface surface);
    }

}
