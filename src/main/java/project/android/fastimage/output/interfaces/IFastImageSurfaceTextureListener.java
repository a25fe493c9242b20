package project.android.fastimage.output.interfaces;

import android.view.MotionEvent;

/**
 * Listener for view surface lifecycle and touches; the views map touches to action codes 0 to 3
 * and normalize positions by the view size.
 */
public interface IFastImageSurfaceTextureListener {
    /**
     * Callback function called when the {@link SurfaceTexture} is created.
     * @param width    SurfaceTexture's width in pixels.
     * @param height   SurfaceTexture's  height in pixels.
     */
    void onSurfaceTextureCreated(int width, int height);

    /**
     * Callback function called when the {@link SurfaceTexture} size changed.
     * @param width    SurfaceTexture's new width in pixels.
     * @param height   SurfaceTexture's new height in pixels.
     */
    void onSurfaceTextureUpdated(int width, int height);

    /**
     * Callback function called when the first frame is drawn.
     */
    void onFirstDrawFrame();

    /**
     * Callback function called when the {@link SurfaceTexture} is destroyed.
     */
    void onSurfaceTextureDestroyed();

    /**
     * dispatch the touch events when {@link SurfaceTexture} is touched.
     * @param motionEvent        MotionEvent's {@link MotionEvent} object.
     * @param actionType         action type. 0：ACTION_DOWN, 1: ACTION_MOVE, 2: ACTION_UP, 3: ACTION_CANCEL
     * @param texturePositionX   touch point' relative position on this texture，between 0 and 1.
     * @param texturePositionY   touch point' relative position on this texture，between 0 and 1.
     */
    boolean onSurfaceTextureViewTouched(MotionEvent motionEvent, int actionType, float texturePositionX, float texturePositionY);
}
