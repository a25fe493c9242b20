package project.android.fastimage.output.interfaces;

import android.opengl.EGLContext;

import cn.syvefen.media.entity.DetectInfo;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer status listener whose callbacks do nothing, so a caller overrides only the ones it needs
 * (a frame capture, the fps, the mosaic state ...). A frame is passed on unchanged.
 */
public abstract class FpsCallback implements OnRendererStatusListener {

    @Override
    public void onCameraChange(int width, int height) {
    }

    @Override
    public int onDrawFrame(EGLContext context, int textureId, int width, int height, int dir) {
        return textureId;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceDestroy() {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onFpsChange(double curFps, double avgFps) {
    }

    @Override
    public void onDetectFace(int value) {
    }

    @Override
    public void onFaceSmile(int smilekey) {
    }

    @Override
    public void onFaceRect(int left, int top, int right, int bottom) {
    }

    @Override
    public void onMosaicStatus(boolean isMosaic) {
    }

    @Override
    public void onExtraAIDetectInfo(DetectInfo detectInfo) {
    }
}
