/*
 * Renders decoded video frames onto a window surface with OpenGL ES, using an EGL core forked from
 * the root core. setMediaParam makes that context current and creates an external texture wrapped
 * in a SurfaceTexture, plus a Surface a producer can write to. It then builds the output filter,
 * the input FBO, the optional group filter and the OES input filter. When the context can be made
 * current, onDrawTexture waits for onFrameAvailable to signal a frame, latches it, renders it
 * through the passes and swaps buffers. The fill mode, rotation, flip and custom item setters only
 * raise a flag, so the output matrix is rebuilt on the next draw.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;
import android.view.Surface;

import cn.syvefen.android.core.GlobalEGLManager;

import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLCore;
import com.quarolor.slmediasdkandroid.shortVideo.egl.RootEGLCore;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlOesFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.GlSurfaceTexture;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Rotation;
import com.quarolor.slmediasdkandroid.shortVideo.utils.EglUtil;
import com.quarolor.slmediasdkandroid.shortVideo.utils.MatrixUtils;

/**
 * 这个类用来输出渲染图像
 * <p>
 * 1.视频解码输出数据送到暴露出来的surface，surface->surfaceTexture->textureId
 * 2.inputFilter draw textureId to inputFbo，得到纹理 inputFbo.textureId
 * 3.groupFilter draw inputFbo.textureId，得到新的纹理
 * 4.outputFilter draw 纹理 to display
 **/
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TextureRender implements SurfaceTexture.OnFrameAvailableListener {

    /**
     * Holds the one texture name generated in applyParam, kept as an array so release can hand it
     * directly to glDeleteTextures.
     */
    private int[] textureId;

    /**
     * Forked in the constructor onto the caller's SurfaceTexture; every GL step here runs only
     * after eglManager has made this core current.
     */
    private EGLCore eglCore;
    /**
     * Output size, used for the final viewport, the output filter frame size and as the target of
     * the aspect fit and crop scales.
     */
    private final int surfaceWidth;
    private final int surfaceHeight;

    /**
     * Set by onFrameAvailable and cleared by awaitNewImage, both under frameObject's lock; true
     * means a frame is queued but not yet latched.
     */
    private boolean frameAvailable;

    private final Object frameObject = new Object();

    private Surface surface;

    private GlSurfaceTexture glSurfaceTexture;

    private GlFilter groupFilter;
    private GlFilter outputFilter;
    private GlOesFilter inputFilter;
    private Fbo inputFbo;

    /**
     * Written by the fill mode, rotation, flip and custom item setters and read on the rendering thread.
     */
    private volatile boolean fillModeChanged;
    private FillMode fillMode;
    private Rotation rotation;

    private boolean flipHorizontal;
    private boolean flipVertical;

    /**
     * Ten seconds; awaitNewImage throws if no frame is signalled within one wait of this length.
     */
    private static final int TIMEOUT_MS = 10000;
    private FillModeCustomItem fillModeCustomItem;

    private GlobalEGLManager eglManager;
    private MediaParam mediaParam;

    /**
     * Texture transform read from the SurfaceTexture after each latch and passed to the input
     * filter with the frame.
     */
    private final float[] stMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private final float[] modelMatrix = new float[16];
    private final float[] projectionMatrix = new float[16];
    /**
     * Passed as the input filter's vertex matrix; nothing in this class modifies it.
     */
    private final float[] matrix = MatrixUtils.getOriginalMatrix();

    /**
     * Cached matrix for the output pass only; null until the first draw.
     */
    private float[] mvpMatrix = null;

    /**
     * Creates no GL objects, so setMediaParam with a non-null value must run before getSurface or
     * onDrawTexture are useful.
     */
    public TextureRender(SurfaceTexture surfaceTexture, int width, int height){
        rotation = Rotation.NORMAL;
        fillMode = FillMode.PRESERVE_ASPECT_FIT;
        eglManager = new GlobalEGLManager();
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        eglCore = RootEGLCore.getInstance().fork(false, new Surface(surfaceTexture), width, height);
    }

    /**
     * Runs with the context current. The camera sits at z=1 looking at the origin and the frustum
     * spans -1..1 at near distance 1, so the plane z=0 lies exactly on the near plane and a quad
     * from -1 to 1 fills clip space before any fill scale.
     */
    private void applyParam() {
        Matrix.frustumM(projectionMatrix, 0, -1, 1, -1, 1, 1, 3);
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);

        int[] textures = new int[1];
        // The local copy goes to GlSurfaceTexture while the array is kept for deletion in release.
        GLES20.glGenTextures(1, textures, 0);
        int textureId = textures[0];
        this.textureId = textures;

        glSurfaceTexture = new GlSurfaceTexture(textureId);
        glSurfaceTexture.setOnFrameAvailableListener(this);

        // This is the Surface returned by getSurface, into which the producer writes frames.
        surface = new Surface(glSurfaceTexture.getSurfaceTexture());

        // Bound on the SurfaceTexture's own target so that the sampler setup applies to this
        // texture.
        GLES20.glBindTexture(glSurfaceTexture.getTextureTarget(), textureId);
        EglUtil.setupSampler(glSurfaceTexture.getTextureTarget(), GLES20.GL_LINEAR, GLES20.GL_NEAREST);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Any wake without the flag set, whether timeout or spurious, throws at once rather than
     * waiting again; an interrupt is rethrown wrapped. Clearing the flag under the lock lets the
     * next callback set it without tripping its duplicate check.
     */
    private void awaitNewImage() {
        synchronized (frameObject) {
            while (!frameAvailable) {
                try {
                    frameObject.wait(TIMEOUT_MS);
                    if (!frameAvailable) {
                        throw new RuntimeException("Surface frame wait timed out");
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            frameAvailable = false;
        }
        // Latching needs the context current, which onDrawTexture provides; the transform is read
        // afterwards because it belongs to the latched frame.
        glSurfaceTexture.updateTexImage();
        glSurfaceTexture.getTransformMatrix(stMatrix);
    }

    /**
     * Builds projection times view times model, then post-multiplies the fill scale and rotation,
     * so for a vertex the rotation acts first, then the translation in CUSTOM mode, then the
     * scale.
     */
    private float[] calculateMatrix() {
        float[] projection = new float[16];
        Matrix.multiplyMM(projection, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(projection, 0, projectionMatrix, 0, projection, 0);

        // A scale of -1 mirrors the image across that axis, so flips are folded into the fill
        // scale.
        float flipHorizontalScale = flipHorizontal ? -1.0f : 1.0f;
        float flipVerticalScale = flipVertical ? -1.0f : 1.0f;

        // The fit and custom cases take rotation from the video parameters, while the crop case
        // uses the renderer's rotation field.
        switch (fillMode) {
            case PRESERVE_ASPECT_FIT: {
                float[] preserveAspectFitSize = FillMode.getScaleAspectFit(
                        mediaParam.getVideoParam().getRotation(),
                        mediaParam.getVideoParam().getWidth(), mediaParam.getVideoParam().getHeight(),
                        surfaceWidth, surfaceHeight);
                Matrix.scaleM(projection, 0,
                        preserveAspectFitSize[0] * flipHorizontalScale,
                        preserveAspectFitSize[1] * flipVerticalScale,
                        1);
                if (rotation != Rotation.NORMAL) {
                    Matrix.rotateM(projection, 0, -rotation.getRotation(), 0, 0, 1);
                }
            }
            break;
            case PRESERVE_ASPECT_CROP: {
                float[] preserveAspectCropSize = FillMode.getScaleAspectCrop(
                        rotation.getRotation(),
                        mediaParam.getVideoParam().getWidth(), mediaParam.getVideoParam().getHeight(),
                        surfaceWidth, surfaceHeight);
                Matrix.scaleM(projection, 0,
                        preserveAspectCropSize[0] * flipHorizontalScale,
                        preserveAspectCropSize[1] * flipVerticalScale,
                        1);
                if (rotation != Rotation.NORMAL) {
                    Matrix.rotateM(projection, 0, -rotation.getRotation(), 0, 0, 1);
                }
            }
            break;
            // With no custom item the matrix stays projection times view times model, with no
            // scale, flip or rotation.
            case CUSTOM: {
                if (fillModeCustomItem != null) {
                    float[] preserveAspectFitSize = FillMode.getScaleAspectFit(
                            mediaParam.getVideoParam().getRotation(),
                            mediaParam.getVideoParam().getWidth(), mediaParam.getVideoParam().getHeight(),
                            surfaceWidth, surfaceHeight);
                    // For any item rotation other than 0 or 180, x is also scaled by height over
                    // width and y by width over height; for a 1920 by 1080 item x shrinks by
                    // 1080/1920 = 0.5625.
                    if (fillModeCustomItem.getRotate() != 0 &&
                            fillModeCustomItem.getRotate() != 180) {
                        Matrix.scaleM(projection, 0,
                                preserveAspectFitSize[0] * fillModeCustomItem.getScale() * (1.0f / fillModeCustomItem.getVideoWidth() * fillModeCustomItem.getVideoHeight()) * flipHorizontalScale,
                                preserveAspectFitSize[1] * fillModeCustomItem.getScale() * (fillModeCustomItem.getVideoWidth() / fillModeCustomItem.getVideoHeight()) * flipVerticalScale,
                                1);
                    } else {
                        Matrix.scaleM(projection, 0,
                                preserveAspectFitSize[0] * fillModeCustomItem.getScale() * flipHorizontalScale,
                                preserveAspectFitSize[1] * fillModeCustomItem.getScale() * flipVerticalScale,
                                1);
                    }

                    // The translation is applied before the scale in vertex order, so it is scaled
                    // too; Y is negated so a positive translateY moves the image down in GL's
                    // upward y axis.
                    Matrix.translateM(projection, 0,
                            fillModeCustomItem.getTranslateX(), -fillModeCustomItem.getTranslateY(), 0);
                    // The renderer rotation and the item rotation are summed and negated into one
                    // turn about z.
                    Matrix.rotateM(projection, 0, -(rotation.getRotation() + fillModeCustomItem.getRotate()), 0, 0, 1);
                }
            }
            break;
        }

        return projection;
    }

    /**
     * The first pass draws at video size into inputFbo, the optional group pass works on its
     * texture, and the last pass draws to the window at surface size.
     */
    private void drawImage(long time) {
        inputFbo.bindFbo();
        GLES20.glViewport(0, 0, inputFbo.getWidth(), inputFbo.getHeight());
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The input filter samples the external texture with the frame's transform and writes an
        // ordinary texture into the FBO.
        inputFilter.draw(textureId[0], matrix, stMatrix);
        inputFbo.unBindFbo();
        int textureId = inputFbo.getTextureId();

        int videoTextureId = textureId;
        // GroupFilter支持多个滤镜渲染，这里通过FBO记录GroupFilter渲染的结果
        if (groupFilter != null) {
            // The group filter returns the texture it drew into; without one, the FBO texture goes
            // straight to the output pass.
            videoTextureId = groupFilter.draw(videoTextureId, inputFbo.getWidth(), inputFbo.getHeight(), time, true);
        }

        // Framebuffer 0 is the window surface, so the output pass lands on screen whatever the
        // group filter left bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // The matrix is computed on the first draw and again only after a setter raises the
        // flag.
        if (mvpMatrix == null || fillModeChanged) {
            mvpMatrix = calculateMatrix();
            fillModeChanged = false;
        }
        outputFilter.setMatrix(mvpMatrix);
        outputFilter.draw(videoTextureId, surfaceWidth, surfaceHeight, time, false);
    }

    /**
     * The FBO is created only on the first call, so a later call keeps the first size. The group
     * filter is set up here only if it was assigned before this call.
     */
    private void setInputParam(int width, int height) {
        if (inputFbo == null) {
            inputFbo = new Fbo();
            inputFbo.setup(width, height);
        }
        if (groupFilter != null) {
            groupFilter.setup();
            groupFilter.setFrameSize(width, height);
        }

        inputFilter = new GlOesFilter(glSurfaceTexture.getTextureTarget());
        inputFilter.setup();
        inputFilter.setFrameSize(width, height);
    }

    private void setOutputParam(int width, int height) {
        outputFilter = new GlFilter();
        outputFilter.setup();
        outputFilter.setFrameSize(width, height);
    }

    /**
     * Null until setMediaParam has succeeded with a non-null parameter.
     */
    public Surface getSurface() {
        return surface;
    }

    /**
     * Returns without drawing if the context cannot be made current; the finally block releases it
     * even when awaitNewImage throws on timeout.
     */
    public void onDrawTexture(long time) {
        if (eglManager.makeCurrContext(eglCore.getDisplay(), eglCore.getSurface(), eglCore.getContext())) {
            try {
                awaitNewImage();
                drawImage(time);

                eglCore.swapBuffer();
            } finally {
                eglManager.releaseContext(eglCore.getDisplay());
            }
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (frameObject) {
            if (frameAvailable) {
                throw new RuntimeException("frameAvailable already set, frame could be dropped");
            }
            frameAvailable = true;
            frameObject.notifyAll();
        }
    }

    /**
     * GL objects are deleted only while the context is current; if that fails they are skipped,
     * but the EGL core is still destroyed.
     */
    public void release() {
        if (eglManager.makeCurrContext(eglCore.getDisplay(), eglCore.getSurface(), eglCore.getContext())) {
            if (groupFilter != null) {
                groupFilter.release();
                groupFilter = null;
            }
            if (inputFilter != null) {
                inputFilter.release();
                inputFilter = null;
            }
            if (inputFbo != null) {
                inputFbo.release();
                inputFbo = null;
            }
            // The Surface is released before the SurfaceTexture it wraps.
            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (glSurfaceTexture != null) {
                glSurfaceTexture.release();
                glSurfaceTexture = null;
            }
            if (outputFilter != null) {
                outputFilter.release();
                outputFilter = null;
            }
            if (textureId != null) {
                GLES20.glDeleteTextures(1, textureId, 0);
                textureId = null;
            }
        }
        eglManager.releaseContext(eglCore.getDisplay());
        if (eglCore != null) {
            eglCore.destroy();
            eglCore = null;
        }
    }

    /**
     * These setters only store the value and raise the flag; drawImage rebuilds the matrix on the
     * next frame. setFilter raises no flag because the group filter is read on every draw.
     */
    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
        this.fillModeChanged = true;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
        this.fillModeChanged = true;
    }

    public void setFillModeCustomItem(FillModeCustomItem fillModeCustomItem) {
        this.fillModeCustomItem = fillModeCustomItem;
        this.fillModeChanged = true;
    }

    public void setFilter(GlFilter filter) {
        this.groupFilter = filter;
    }

    public void setFlipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
        this.fillModeChanged = true;
    }

    public void setFlipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
        this.fillModeChanged = true;
    }

    /**
     * A null value is stored and all GL setup skipped. applyParam must run before setInputParam
     * because the input filter needs the SurfaceTexture's texture target; output is sized to the
     * surface and input to the video.
     */
    public void setMediaParam(MediaParam mediaParam) {
        this.mediaParam = mediaParam;
        if (mediaParam == null) {
            return;
        }
        if (eglManager.makeCurrContext(eglCore.getDisplay(), eglCore.getSurface(), eglCore.getContext())){
            applyParam();
            setOutputParam(surfaceWidth, surfaceHeight);
            setInputParam(this.mediaParam.getVideoParam().getWidth(), this.mediaParam.getVideoParam().getHeight());
            eglManager.releaseContext(eglCore.getDisplay());
        }
    }

}
