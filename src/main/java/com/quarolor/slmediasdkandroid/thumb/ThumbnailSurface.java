/*
 * Turns frames that a producer renders into getSurface() into Bitmaps, sized for the given
 * rotation. The constructor creates an external OES texture with its SurfaceTexture and Surface on
 * the shared RootEGLCore context, then setup() builds two FBOs, an OES input filter, the optional
 * group filter and a GlThumbFilter. For each frame, getBitmap makes the context current,
 * awaitNewImage blocks until onFrameAvailable has set the flag under lock, and drawImage renders
 * through input FBO, group filter and output FBO before reading RGBA pixels into a Bitmap. At most
 * one unconsumed frame may be pending; release() frees the GL objects.
 */
package com.quarolor.slmediasdkandroid.thumb;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import cn.syvefen.android.svideoedit.GlUtil;

import com.quarolor.slmediasdkandroid.shortVideo.egl.RootEGLCore;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlOesFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlThumbFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.quarolor.slmediasdkandroid.shortVideo.utils.EglUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;

class ThumbnailSurface implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Milliseconds for each wait in awaitNewImage before it gives up with a RuntimeException.
     */
    private static final int TIMEOUT_MS = 10000;
    /**
     * Direct buffer of 4 bytes per pixel, reused by every drawImage call for glReadPixels.
     */
    private final ByteBuffer pixelBuffer;
    /**
     * Refilled from the SurfaceTexture after each latch and passed to the OES filter as the
     * texture transform.
     */
    private final float[] stMatrix = new float[16];
    private final SurfaceTexture surfaceTexture;
    /**
     * Guards frameAvailable between the frame-available callback and the thread waiting in
     * awaitNewImage.
     */
    private final Object lock = new Object();
    private int[] textureId;
    private Surface surface;
    private GlFilter groupFilter;
    private boolean frameAvailable;
    private final int width;
    private final int height;

    Bitmap bmp;
    /**
     * Thumbnails per second used to turn a pts into an effect-filter index; stays 30 when the
     * constructor gets a rate of 0 or less.
     */
    private int rate = 30;
    private Fbo inputFbo, outputFbo;
    private GlFilter outputFilter;
    private GlOesFilter inputFilter;

    /**
     * Rotations 90 and 270 swap the sides, so 1280 by 720 with rotation 90 yields a 720 by 1280
     * output; groupFilter may be null.
     */
    public ThumbnailSurface(int width, int height, int rotation, int thumbNailRate, GlFilter groupFilter) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("width or height must larger than 0!");
        }
        this.groupFilter = groupFilter;

        if (thumbNailRate > 0) {
            this.rate = thumbNailRate;
        }

        if (rotation == 90 || rotation == 270) {
            this.width = height;
            this.height = width;
        } else {
            this.width = width;
            this.height = height;
        }
        textureId = new int[1];
        // Makes RootEGLCore's context current for texture creation; setup() acquires it again
        // afterwards.
        boolean contextCurrent = RootEGLCore.getInstance().makeCurrContext();
        GLES20.glGenTextures(1, textureId, 0);
        surfaceTexture = new SurfaceTexture(textureId[0]);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId[0]);
        EglUtil.setupSampler(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_LINEAR, GLES20.GL_NEAREST);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Releases only when the call above reported that it made the context current.
        if (contextCurrent) {
            RootEGLCore.getInstance().releaseContext();
        }

        pixelBuffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());

        // If the context cannot be made current here, setup() creates no FBOs or filters.
        setup();
    }

    /**
     * Must run with the GL context current, since updateTexImage needs the context that owns the
     * texture; an interrupt is printed and the wait repeats, while a timeout throws.
     */
    private void awaitNewImage() {
        synchronized (lock) {
            while (!frameAvailable) {
                try {
                    // Wait for onFrameAvailable() to signal us.  Use a timeout to avoid
                    // stalling if it doesn't arrive.
                    lock.wait(TIMEOUT_MS);
                    if (!frameAvailable) {
                        throw new RuntimeException("frame wait timed out");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Clearing the flag before latching lets the next frame signal again without tripping
            // the check in onFrameAvailable.
            frameAvailable = false;
            // Latch the data.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(stMatrix);
        }
    }

    /**
     * Returns the first GlEffectFilter among the direct members of a GlFilterGroup, or null when
     * groupFilter is not a group, has no members, or holds none.
     */
    private GlEffectFilter getEffectFilter() {
        if (groupFilter instanceof GlFilterGroup) {
            Collection<GlFilter> filters = ((GlFilterGroup) groupFilter).getFilters();
            if (filters != null && filters.size() > 0) {
                for (GlFilter glFilter : filters) {
                    if (glFilter instanceof GlEffectFilter) {
                        return (GlEffectFilter) glFilter;
                    }
                }
            }
        }
        return null;
    }

    private void setup() {
        if (RootEGLCore.getInstance().makeCurrContext()) {
            inputFbo = new Fbo();
            inputFbo.setup(width, height);

            outputFbo = new Fbo();
            outputFbo.setup(width, height);

            inputFilter = new GlOesFilter(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            inputFilter.setup();
            inputFilter.setFrameSize(width, height);

            if (groupFilter != null) {
                groupFilter.setup();
                groupFilter.setFrameSize(width, height);
            }
            outputFilter = new GlThumbFilter();
            outputFilter.setup();
            outputFilter.setFrameSize(width, height);
            RootEGLCore.getInstance().releaseContext();
        }
    }

    /**
     * Expects the context current and a frame latched, as getBitmap arranges; pts is treated as
     * microseconds, so pts 2,500,000 at rate 30 gives effect index 75.
     */
    public Bitmap drawImage(long pts) {
        inputFbo.bindFbo();
        GLES20.glViewport(0, 0, inputFbo.getWidth(), inputFbo.getHeight());
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        inputFilter.draw(textureId[0], GlUtil.IDENTITY_MATRIX, stMatrix);
        inputFbo.unBindFbo();
        // This local shadows the field: it starts as the input FBO texture and becomes the group
        // filter's output when one is set.
        int textureId = inputFbo.getTextureId();
        if (groupFilter != null) {
            GlEffectFilter effectFilter = getEffectFilter();
            if (effectFilter != null) {
                effectFilter.setFilterIndex((int) ((pts / 1000000f) * rate));
            }
            textureId = groupFilter.draw(textureId, inputFbo.getWidth(), inputFbo.getHeight(), pts, true);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, inputFbo.getWidth(), inputFbo.getHeight());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        outputFbo.bindFbo();
        outputFilter.draw(textureId, inputFbo.getWidth(), inputFbo.getHeight(), pts, false);
        pixelBuffer.clear();
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        outputFbo.unBindFbo();
        // The first call creates a Bitmap; later calls copy the previous one into a new mutable
        // Bitmap, so each result is a separate object that later frames do not overwrite.
        if (bmp == null) {
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
        }
        // copyPixelsFromBuffer reads from the buffer position, so it is reset to 0 first.
        pixelBuffer.rewind();
        bmp.copyPixelsFromBuffer(pixelBuffer);
        return bmp;
    }

    /**
     * Returns null when the context cannot be made current; otherwise blocks until a frame arrives
     * or the timeout throws.
     */
    public Bitmap getBitmap(long pts) {
        Bitmap bitmap = null;
        if (RootEGLCore.getInstance().makeCurrContext()) {
            awaitNewImage();
            bitmap = drawImage(pts);
            RootEGLCore.getInstance().releaseContext();
        }
        return bitmap;
    }

    public Surface getSurface() {
        return surface;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (lock) {
            if (frameAvailable) {
                throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
            }
            frameAvailable = true;
            lock.notifyAll();
        }
    }

    /**
     * Releases GL objects, so it should run with the context current. The surfaceTexture is
     * released together with its surface.
     */
    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
            surfaceTexture.release();
        }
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
        if (outputFbo != null) {
            outputFbo.release();
            outputFbo = null;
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
}
