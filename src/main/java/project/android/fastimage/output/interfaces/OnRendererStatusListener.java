package project.android.fastimage.output.interfaces;

import android.opengl.EGLContext;

import cn.syvefen.media.entity.DetectInfo;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer callbacks covering GL surface lifecycle, per-frame drawing and face or AI detection
 * results.
 */
public interface OnRendererStatusListener {
    /**
     * Callback when the camera changes.
     */
    void onCameraChange(int width, int height);

    /**
     * Callback when the current frame is drawn, with its texture id, width and height.
     * @param textureId   texture id for this frame.
     * @param width       texture's width in pixels.
     * @param height      texture's height in pixels.
     * @param dir         current picture's rotation direction.
     */
    int onDrawFrame(EGLContext context, int textureId, int width, int height, int dir);

    /**
     * Callback OpenGL surface creation.
     * @param gl  GL10 instance.
     */
    void onSurfaceCreated(GL10 gl, EGLConfig config);

    /**
     * Callback OpenGL surface destruction.
     */
    void onSurfaceDestroy();

    /**
     * Callback OpenGL surface changes.
     * @param gl  GL10 instance.
     */
    void onSurfaceChanged(GL10 gl, int width, int height);

    /**
     * Callback the picture's FPS.
     * @param curFps   instantaneous FPS。
     * @param avgFps   average FPS.
     */
    void onFpsChange(double curFps, double avgFps);


    /**
     * Callback the face detection result.
     */
    void onDetectFace(int value);
    /**
     * Callback the face smile state.
     */
    void onFaceSmile(int smilekey);

    /**
     * Callback the face's rectangle position.
     * @param left   left edge.
     * @param top    top edge.
     * @param right  right edge.
     * @param bottom bottom edge.
     */
    void onFaceRect(int left, int top, int right, int bottom);

    /**
     * Callback the mosaic status.
     * @param isMosaic   mosaic status
     */
    void onMosaicStatus(boolean isMosaic);

    /**
     * Callback extra AI detection info.
     * @param detectInfo   detection info
     */
    void onExtraAIDetectInfo(DetectInfo detectInfo);
}
