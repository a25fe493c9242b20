/*
 * Wraps a SurfaceTexture made on a given texture name and registers itself as its frame listener
 * in the constructor. The real listener can therefore be set or replaced later through
 * setOnFrameAvailableListener; frames that arrive while none is set are not reported.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;

/**
 * SurfaceTexture over an external (OES) texture that a decoder or player draws into; new frames are
 * passed on to the listener set here.
 */
public class GlSurfaceTexture implements SurfaceTexture.OnFrameAvailableListener {

    private final SurfaceTexture surfaceTexture;
    private SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener;

    public GlSurfaceTexture(int texName) {
        surfaceTexture = new SurfaceTexture(texName);
        surfaceTexture.setOnFrameAvailableListener(this);
    }

    public void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener l) {
        onFrameAvailableListener = l;
    }

    /**
     * Always the external OES target, the kind of texture a SurfaceTexture feeds.
     */
    public int getTextureTarget() {
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    /**
     * Must run on the thread whose current GL context owns the texture.
     */
    public void updateTexImage() {
        surfaceTexture.updateTexImage();
    }

    public void getTransformMatrix(float[] mtx) {
        surfaceTexture.getTransformMatrix(mtx);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (onFrameAvailableListener != null) {
            onFrameAvailableListener.onFrameAvailable(this.surfaceTexture);
        }
    }

    public void release() {
        surfaceTexture.release();
    }
}
