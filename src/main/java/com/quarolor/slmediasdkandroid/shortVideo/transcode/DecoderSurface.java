/*
 * Turns decoder output into encoder input frames. The call order is applyParam, which creates the
 * texture and the Surface for the decoder, then awaitNewImage followed by drawImage for each
 * frame. The setters must run before the first drawImage, because the frame buffer, filters and
 * placement matrix are built once at that point and then reused. onFrameAvailable runs on the
 * SurfaceTexture's callback thread and hands each frame over to awaitNewImage through frameLock
 * and the frameAvailable flag. releaseWithOutGroup drops the per-surface objects so that a later
 * draw rebuilds them.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Size;
import android.view.Surface;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlOesFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.quarolor.slmediasdkandroid.shortVideo.utils.EglUtil;

/**
 * The decoder's output surface in a transcode: decoded frames arrive on an OES texture; drawImage
 * draws the latest one at the output size (fitted, cropped or custom-placed, rotated and flipped) into
 * a frame buffer, runs the optional filter over it and draws the result into the current EGL surface
 * (the encoder's input). Must be created, used and released with that EGL context current.
 */
public class DecoderSurface implements SurfaceTexture.OnFrameAvailableListener {
    private static final int TIMEOUT_MS = 10000;

    /** Drawn over each finished frame in the output surface (e.g. a watermark). */
    public interface Overlay {
        void draw(int width, int height, long presentationTimeUs);
    }

    private final GlFilter filter;
    private final Object frameLock = new Object();
    private boolean frameAvailable;
    private int textureId;
    private GlSurfaceTexture glSurfaceTexture;
    private Surface surface;
    private GlOesFilter inputFilter;
    private GlFilter outputFilter;
    private Fbo inputFbo;
    /**
     * False until the first drawImage builds the GL pipeline, and false again after
     * releaseWithOutGroup.
     */
    private boolean filtersReady;

    private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    private FillModeCustomItem fillModeCustomItem;
    private Rotation rotation = Rotation.NORMAL;
    private boolean flipVertical;
    private boolean flipHorizontal;
    private Size inputResolution;
    private Size outputResolution;
    private Overlay overlay;

    /**
     * stMatrix is the SurfaceTexture's texture transform for the latched frame; mvpMatrix places
     * the frame in the output and is computed once per pipeline build.
     */
    private final float[] stMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];

    /** @param filter run over every frame (a single filter or a group); may be null. */
    public DecoderSurface(GlFilter filter) {
        this.filter = filter;
    }

    /** Makes the OES texture and the surface the decoder renders into. */
    public void applyParam() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        glSurfaceTexture = new GlSurfaceTexture(textureId);
        glSurfaceTexture.setOnFrameAvailableListener(this);
        // The decoder is configured with this Surface, and the frames it renders land on
        // textureId.
        surface = new Surface(glSurfaceTexture.getSurfaceTexture());
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        EglUtil.setupSampler(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_LINEAR, GLES20.GL_NEAREST);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public Surface getSurface() {
        return surface;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public void setFillModeCustomItem(FillModeCustomItem fillModeCustomItem) {
        this.fillModeCustomItem = fillModeCustomItem;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation == null ? Rotation.NORMAL : rotation;
    }

    public void setFlipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
    }

    public void setFlipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
    }

    public void setInputResolution(Size inputResolution) {
        this.inputResolution = inputResolution;
    }

    public void setOutputResolution(Size outputResolution) {
        this.outputResolution = outputResolution;
    }

    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
    }

    /** Waits (up to 10 s) for the decoder's next frame and latches it. */
    public void awaitNewImage() {
        synchronized (frameLock) {
            while (!frameAvailable) {
                try {
                    // A single timed wait: if the flag is still clear afterwards, the wait counts
                    // as timed out and the step fails with an exception instead of blocking
                    // forever.
                    frameLock.wait(TIMEOUT_MS);
                    if (!frameAvailable) {
                        throw new RuntimeException("frame wait timed out");
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // Cleared before latching, so a frame that arrives during updateTexImage sets the flag
            // again and is picked up by the next call.
            frameAvailable = false;
        }
        // updateTexImage needs the GL context that owns the texture to be current on this thread;
        // it makes the newest frame the texture's content.
        glSurfaceTexture.updateTexImage();
        glSurfaceTexture.getTransformMatrix(stMatrix);
    }

    /** Draws the latched frame into the current surface; presentationTimeUs goes to the filter. */
    public void drawImage(long presentationTimeUs) {
        int width = outputResolution.getWidth();
        int height = outputResolution.getHeight();
        // Built lazily at the output size of the first call. Later changes to the resolution, fill
        // mode, rotation or flips have no effect until releaseWithOutGroup clears filtersReady.
        if (!filtersReady) {
            inputFbo = new Fbo();
            inputFbo.setup(width, height);
            inputFilter = new GlOesFilter(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            inputFilter.setup();
            inputFilter.setFrameSize(width, height);
            if (filter != null) {
                filter.setup();
                filter.setFrameSize(width, height);
            }
            outputFilter = new GlFilter();
            outputFilter.setup();
            outputFilter.setFrameSize(width, height);
            calculateMatrix();
            filtersReady = true;
        }
        // Pass 1 draws the OES frame with the placement matrix into inputFbo, over a black clear,
        // so any area the fitted frame leaves uncovered stays black.
        inputFbo.bindFbo();
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        inputFilter.draw(textureId, mvpMatrix, stMatrix);
        inputFbo.unBindFbo();
        int texture = inputFbo.getTextureId();
        if (filter != null) {
            // Pass 2: the optional filter turns the frame buffer texture into the texture it
            // returns, which the output pass then draws.
            texture = filter.draw(texture, width, height, presentationTimeUs, true);
        }
        // Pass 3 switches back to the default framebuffer, which is the encoder's surface while
        // that EGL surface is current; the clear reuses the black clear colour set above.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        outputFilter.draw(texture, width, height, presentationTimeUs, false);
        if (overlay != null) {
            overlay.draw(width, height, presentationTimeUs);
        }
    }

    /** Places the frame in the output: scale for the fill mode, flips, then the rotation. */
    private void calculateMatrix() {
        // android.opengl.Matrix multiplies each scale, translate and rotate on the right, so a
        // vertex is rotated first, then translated, then scaled. This is why the scale is computed
        // for the turned frame. Example: a 1920x1080 input at 90 degrees into a 1080x1920 output
        // counts as 1080x1920, so the fit scale is {1, 1}.
        Matrix.setIdentityM(mvpMatrix, 0);
        int inW = inputResolution.getWidth();
        int inH = inputResolution.getHeight();
        int outW = outputResolution.getWidth();
        int outH = outputResolution.getHeight();
        float flipX = flipHorizontal ? -1f : 1f;
        float flipY = flipVertical ? -1f : 1f;
        switch (fillMode) {
            case PRESERVE_ASPECT_CROP: {
                float[] scale = FillMode.getScaleAspectCrop(rotation.getRotation(), inW, inH, outW, outH);
                Matrix.scaleM(mvpMatrix, 0, scale[0] * flipX, scale[1] * flipY, 1);
                // The angle is negative because rotateM turns counter-clockwise, so the frame is
                // turned clockwise by the rotation.
                Matrix.rotateM(mvpMatrix, 0, -rotation.getRotation(), 0, 0, 1);
                break;
            }
            case CUSTOM: {
                float[] scale = FillMode.getScaleAspectFit(rotation.getRotation(), inW, inH, outW, outH);
                if (fillModeCustomItem != null) {
                    float s = fillModeCustomItem.getScale();
                    // For a custom turn other than 0 or 180 degrees, the fit scale, which was
                    // computed without that turn, is corrected by the video's aspect. A 1920x1080
                    // video gets x times 0.5625 and y times about 1.78.
                    if (fillModeCustomItem.getRotate() != 0 && fillModeCustomItem.getRotate() != 180) {
                        Matrix.scaleM(mvpMatrix, 0,
                                scale[0] * s * (fillModeCustomItem.getVideoHeight() / fillModeCustomItem.getVideoWidth()) * flipX,
                                scale[1] * s * (fillModeCustomItem.getVideoWidth() / fillModeCustomItem.getVideoHeight()) * flipY, 1);
                    } else {
                        Matrix.scaleM(mvpMatrix, 0, scale[0] * s * flipX, scale[1] * s * flipY, 1);
                    }
                    // The translation sits between scale and rotate, so it is scaled with the
                    // frame. y is negated so that a positive translateY moves the frame down in
                    // clip space, where y points up, unless the frame is flipped.
                    Matrix.translateM(mvpMatrix, 0, fillModeCustomItem.getTranslateX(), -fillModeCustomItem.getTranslateY(), 0);
                    Matrix.rotateM(mvpMatrix, 0, -(rotation.getRotation() + fillModeCustomItem.getRotate()), 0, 0, 1);
                } else {
                    Matrix.scaleM(mvpMatrix, 0, scale[0] * flipX, scale[1] * flipY, 1);
                    Matrix.rotateM(mvpMatrix, 0, -rotation.getRotation(), 0, 0, 1);
                }
                break;
            }
            case PRESERVE_ASPECT_FIT:
            default: {
                float[] scale = FillMode.getScaleAspectFit(rotation.getRotation(), inW, inH, outW, outH);
                Matrix.scaleM(mvpMatrix, 0, scale[0] * flipX, scale[1] * flipY, 1);
                Matrix.rotateM(mvpMatrix, 0, -rotation.getRotation(), 0, 0, 1);
                break;
            }
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (frameLock) {
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

    /** Releases this surface's own GL objects; the filter, shared between clips, is kept. */
    public void releaseWithOutGroup() {
        if (inputFilter != null) inputFilter.release();
        if (outputFilter != null) outputFilter.release();
        if (inputFbo != null) inputFbo.release();
        // The Surface is released before the SurfaceTexture it was made from, and the texture is
        // deleted last.
        if (surface != null) surface.release();
        if (glSurfaceTexture != null) glSurfaceTexture.release();
        if (textureId != 0) GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        inputFilter = null;
        outputFilter = null;
        inputFbo = null;
        surface = null;
        glSurfaceTexture = null;
        textureId = 0;
        // Lets a later applyParam and drawImage rebuild everything from scratch.
        filtersReady = false;
    }

    public void release() {
        releaseWithOutGroup();
        if (filter != null) filter.release();
    }
}
