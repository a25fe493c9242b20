/*
 * Renders video through the native renderer with one of two effects. Type 1 applies a bitmap, and
 * type 2 hands each frame's texture to a callback that returns the texture to use. The constructor
 * starts the native renderer, so the setters work on a live handle. destroy raises the stop flag
 * so processEffect passes textures through, and then stops the native renderer.
 */
package cn.syvefen.playereffect;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;

public class VideoFilterRender extends VideoRender {

    private OnProcessEffectCallBack onProcessEffectCallBack;
    /**
     * It is volatile because destroy writes it and processEffect reads it, possibly on different
     * threads.
     */
    private volatile boolean stop;

    public interface OnProcessEffectCallBack {
        int onProcessEffect(int frameCount, int textureId, int displayWidth, int displayHeight);
    }

    public void setFilter(Bitmap bitmap) {
        // The type is set before the bitmap is passed to the same handle.
        setFilterType(1);
        setBitmap(bitmap);
    }

    public void setSlreFilter(OnProcessEffectCallBack callBack) {
        setFilterType(2);
        this.onProcessEffectCallBack = callBack;
    }

    public void destroy() {
        frameCount = 0;
        stop = true;
        stopRender(mHandler);
    }

    @Override
    protected void initEffect() {

    }

    @Override
    protected void unInitEffect() {
        // The frame listener is detached before release, so a released texture cannot call back
        // into this object.
        if (videoTexture != null) {
            videoTexture.setOnFrameAvailableListener(null);
            videoTexture.release();
        }
        if (originSurface != null) {
            originSurface.release();
        }
        if (videoRenderSurface != null) {
            videoRenderSurface.release();
        }
    }

    @Override
    protected int processEffect(int textureId, int width, int height) {
        // Once stopped, or when no callback is set, the input texture id is returned unchanged.
        if (stop) return textureId;
        if (onProcessEffectCallBack != null) {
            return onProcessEffectCallBack.onProcessEffect(frameCount, textureId, width, height);
        }
        return textureId;
    }

    public VideoFilterRender(SurfaceTexture surfaceTexture, int width, int height) {
        startRender(this, surfaceTexture, width, height);
    }
}
