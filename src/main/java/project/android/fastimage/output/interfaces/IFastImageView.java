package project.android.fastimage.output.interfaces;

import android.graphics.Bitmap;

/**
 * The Interface defines the basic function contract for a fastimage view.
 */
public interface IFastImageView {
    /**
     * Clear the last picture drawed on screen.
     */
    void clearLastFrame();

    /**
     * Forcing re-initialization of OpenGL context.
     */
    void reInitialize();

    /**
     * Refresh this view's last picture drawed on screen.
     */
    void refreshLastFrame();

    /**
     * Destroy this view.
     */
    void destroy();

    /**
     * Set preview filter's crop point.
     *
     * @param cropPoint    crop point positions，which will be the new drawing part of the whole screen。
     */
    void setCropPoint(float[] cropPoint);

    /**
     * Set view's background pixel color.
     *
     * @param red     color's red part, between 0 and 1。
     * @param green   color's green part，between 0 and 1。
     * @param blue    color's blue part，between 0 and 1。
     * @param alpha   color's alpha part，between 0 and 1。
     */
    void setBackGroundColor(float red, float green, float blue, float alpha);

    /**
     * Set fastimage view RenderMode.
     */
    void setRenderMode(int renderMode);

    /**
     * Set render rotation.
     * @param rotation   rotation number。
     */
    boolean setRenderRotation(int rotation);

    /**
     * Capture the picture shown in this view as a bitmap.
     */
    Bitmap capturePicture(int quality, float ratio, boolean cont);

    /**
     * Set rotation for this view。
     * @param rotation   rotation value.
     * @param flipVertical   whether to vertically flip the picture after rotation。
     */
    void setRotation(int rotation, boolean flipVertical);

    /**
     * Add a listener to this view.
     * @param listener  IFastImageSurfaceTextureListener {@link IFastImageSurfaceTextureListener}.
     */
    void addSurfaceTextureListener(IFastImageSurfaceTextureListener listener);
}
