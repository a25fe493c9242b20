package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces;

/**
 * SurfaceTexture 回调
 */
public interface OnSurfaceTextureListener {
    /**
     * Invoked when the SurfaceTexture is ready for use.
     */
     void onSurfaceTextureAvailable();

    /**
     * Invoked when the SurfaceTexture's buffers size changed.
     *
     * @param width  The new width of the SurfaceTexture
     * @param height The new height of the SurfaceTexture
     */
     void onSurfaceTextureSizeChanged(int width, int height);

    /**
     * Invoked when the SurfaceTexture is about to be destroyed.
     */
     void onSurfaceTextureDestroyed();
}
