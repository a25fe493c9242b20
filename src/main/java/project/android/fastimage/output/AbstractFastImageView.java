/*
 * Shows incoming camera or filter textures on a window surface and turns view touches into frame
 * coordinates. attachGlThread must run first: it sets the GL context and creates the inner
 * renderer, and most other calls do nothing until it has. Setters on the outer view only store a
 * mode or rotation and raise a dirty flag. The renderer reads those fields on the GL thread and
 * rebuilds its quad vertices on the next frame. Capture works as a handshake: capturePicture sets
 * capturePending, drawFrame feeds the current texture to the output renderer, and the output
 * renderer's callback fills lastBitmap for the waiting caller.
 */
package project.android.fastimage.output;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.quarolor.utils.MediaLog;

import render.BaseRenderer;

import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.IFastImageSurfaceTextureListener;
import project.android.fastimage.output.interfaces.IFastImageView;

import project.android.fastimage.input.TextureFrame;
import project.android.fastimage.FilterContext;

public abstract class AbstractFastImageView implements GLTextureInputRenderer, IFastImageView {

    /**
     * Created by attachGlThread and set back to null by releaseResources, so the null checks below
     * cover both the not-yet-attached and the destroyed state.
     */
    private FastImageRenderer renderer;

    private IFastImageSurfaceTextureListener surfaceTextureListener;

    protected FilterContext glThread;

    /**
     * Set by setRenderMode and cleared by the renderer once it has rebuilt the vertices for the
     * new mode.
     */
    private volatile boolean renderModeDirty = false;
    /**
     * Raised only when setRenderRotation receives a rotation different from the stored one;
     * consumed together with the other dirty flags when vertices are recomputed.
     */
    private boolean rotationDirty = false;

    /**
     * Gates the one-time onFirstDrawFrame callback, which only fires on a frame drawn after
     * onFastImageViewCreated.
     */
    private boolean surfaceCreated = false;

    // 0: stretch, 1: scale to fill, 2: fit centered, 3: fit aligned to the top
    private int renderMode = 1;
    /**
     * Quarter-turn count from 0 to 3; odd values swap the frame's width and height when the aspect
     * ratio is computed.
     */
    private int renderRotation = 0;

    /**
     * Created lazily by setCropPoint or capturePicture and released with the renderer on destroy.
     */
    private FIFrameOutputRender frameOutputRender;
    private volatile Bitmap lastBitmap = null;
    /**
     * Raised by capturePicture; the next drawFrame copies the current texture into
     * frameOutputRender and lowers it again.
     */
    private volatile boolean capturePending = false;

    @Override
    public void clearLastFrame() {
        if (renderer != null) {
            renderer.requestClear();
        }
    }

    @Override
    public void destroy() {
        if (renderer != null) {
            // GL objects belong to the context's thread, so their release is posted there rather
            // than run on the caller's thread.
            glThread.runOnGlThread(this::releaseResources, true);
        }
        // Dropped after the release is scheduled so no further surface or touch callbacks reach
        // the old listener.
        surfaceTextureListener = null;
    }

    /**
     * Nulls each field after releasing it, so a second run of this method does nothing.
     */
    private void releaseResources() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (frameOutputRender != null) {
            frameOutputRender.release();
            frameOutputRender = null;
        }
    }

    @Override
    public void reInitialize() {
        if (renderer != null) {
            renderer.reset();
        }
    }

    @Override
    public void newTextureReady(byte[] nv21Bytes, int textureIndex, TextureFrame iTexture, boolean shouldConvert, long timestamp) {
        renderer.newTextureReady(nv21Bytes, textureIndex, iTexture, shouldConvert, timestamp);
    }

    @Override
    public void registerTextureIndices(int processOutputWidth, TextureFrame iTexture) {
    }

    @Override
    public void unregisterTextureIndices(int iTexture) {
        if (renderer != null) {
            renderer.unregisterTextureIndices(iTexture);
        }
    }

    @Override
    public int nextAvailableTextureIndices() {
        return 0;
    }

    @Override
    public void addSurfaceTextureListener(IFastImageSurfaceTextureListener listener) {
        this.surfaceTextureListener = listener;
    }

    @Override
    public boolean setRenderRotation(int rotation) {
        // Accepts only 0 to 3; a valid rotation is stored but not applied until the next incoming
        // frame rebuilds the vertices, while an invalid one just redraws the last frame and
        // reports false.
        if (rotation <= 3 && rotation >= 0) {
            if (renderRotation != rotation) {
                rotationDirty = true;
            }
            renderRotation = rotation;
            return true;
        }
        refreshLastFrame();
        return false;
    }

    @Override
    public void setRenderMode(int mode) {
        // A valid mode takes effect on the next incoming frame; only an out-of-range mode causes
        // an immediate redraw.
        if (mode >= 0 && mode <= 3) {
            if (renderMode != mode) {
                renderMode = mode;
                renderModeDirty = true;
            }
            return;
        }
        refreshLastFrame();
    }

    @Override
    public void setRotation(int rotation, boolean taran) {
        if (renderer != null) {
            renderer.applyRotation(rotation, taran);
        }

    }

    /**
     * Passing the size to the renderer also sets its needsDraw, so the first frame after creation
     * recomputes vertices for the real view aspect.
     */
    public void onFastImageViewCreated(int width, int height) {
        MediaLog.d("Video_Match", "onFastImageViewCreated");
        if (renderer != null) {
            renderer.setRenderSize(width, height);
        }
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureCreated(width, height);
        }
        surfaceCreated = true;
    }

    /**
     * Changing the render size forces the next frame to rebuild the quad against the new view
     * aspect ratio.
     */
    public void onFastImageViewSizeChanged(int width, int height) {
        if (renderer != null) {
            renderer.setRenderSize(width, height);
        }
        MediaLog.d("Video_Match", "onFastImageViewSizeChanged");
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureUpdated(width, height);
        }
    }

    /**
     * Hands the dying surface to the window surface to release before telling the listener.
     */
    public void onSurfaceTextureDestroyed2(Object surface) {
        MediaLog.d("Video_Match", "onSurfacetextureDestroyed");
        glThread.getWindowSurface().releaseSurface(surface);
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureDestroyed();
        }
    }

    // Maps view-relative touch coordinates into frame-relative ones for the current render mode
    public boolean dispatchTouch(MotionEvent event, int pointerId, float x, float y) {
        // Treats x and y as fractions of the view. Until a frame size is known, and in stretch
        // mode via default, they pass through unchanged.
        if (surfaceTextureListener != null && renderer != null) {
            if (renderer.frameWidth == 0 || renderer.frameHeight == 0) {
                return surfaceTextureListener.onSurfaceTextureViewTouched(event, pointerId, x, y);
            }
            switch (renderMode) {
                // Fill: the quad overflows by scale, so the visible window is centered in the
                // frame; with scaleX 2, view x 0 maps to 0.25 and x 1 to 0.75.
                case 1:
                    return surfaceTextureListener
                            .onSurfaceTextureViewTouched(
                                    event,
                                    pointerId,
                                    (x + ((renderer.scaleX - 1) / 2)) / renderer.scaleX,
                                    (y + ((renderer.scaleY - 1) / 2)) / renderer.scaleY);
                // Fit: the frame occupies a centered fraction of the view; with scaleX 0.5, view x
                // 0.25 maps to 0 and 0.75 to 1, and touches on the bars fall outside 0 to 1.
                case 2:
                    return surfaceTextureListener
                            .onSurfaceTextureViewTouched(
                                    event,
                                    pointerId,
                                    (x - (1 - renderer.scaleX) / 2) / renderer.scaleX,
                                    (y - (1 - renderer.scaleY) / 2) / renderer.scaleY);
                // Top-aligned fit keeps the horizontal centering of mode 2, but the frame starts
                // at the top edge, so y only needs dividing by scaleY.
                case 3:
                    return surfaceTextureListener
                            .onSurfaceTextureViewTouched(
                                    event,
                                    pointerId,
                                    (x - (1 - renderer.scaleX) / 2) / renderer.scaleX,
                                    y / renderer.scaleY);
                default: {
                    return surfaceTextureListener.onSurfaceTextureViewTouched(event, pointerId, x, y);
                }
            }
        }
        return false;
    }

    /**
     * Each call builds a fresh renderer, discarding any previous one without releasing it.
     */
    public void attachGlThread(FilterContext glThread) {
        renderer = new FastImageRenderer(glThread);
        this.glThread = glThread;
    }

    /**
     * The window surface must be current before drawing; index -1 makes the renderer redraw its
     * current texture without the warm-up or vertex recompute.
     */
    private void redrawLastFrame() {
        glThread.getWindowSurface().makeCurrent();
        renderer.newTextureReady(null, -1, null, true, 0L);
    }

    @Override
    public void refreshLastFrame() {
        if (renderer != null) {
            // Posted without the true flag that destroy passes, so the redraw is queued on the GL
            // thread.
            glThread.runOnGlThread(this::redrawLastFrame, false);
        }
    }

    /**
     * Inner class so it can read the outer view's mode, rotation, dirty flags and listener
     * directly on the GL thread.
     */
    private class FastImageRenderer extends BaseRenderer implements GLTextureInputRenderer {

        /**
         * Fraction of the full clip-space quad the frame spans on each axis: below 1 leaves bars,
         * above 1 overflows and is cropped; dispatchTouch reads these too.
         */
        private float scaleX = 1.0f;
        private float scaleY = 1.0f;
        /**
         * While true, drawFrame renders nothing to the screen; it clears only after a frame has
         * been drawn with the surface created.
         */
        private boolean firstFrame = true;
        /**
         * Forces a vertex recompute on the next frame; set by setRenderSize and
         * nextAvailableTextureIndices.
         */
        private boolean needsDraw = false;

        private long startTimeMs = 0;
        private boolean warmedUp = false;

        /**
         * Size of the last texture with nonzero dimensions; zero until then, which makes
         * dispatchTouch pass coordinates through and blocks capture.
         */
        private int frameWidth = 0;
        private int frameHeight = 0;


        public FastImageRenderer(FilterContext glThread) {
            super(glThread);
        }

        /**
         * Clears the default framebuffer to the background color, then finishes and swaps so the
         * blank image is actually shown.
         */
        private void clearFramebuffer() {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glClearColor(getRed(), getGreen(), getBlue(), getAlpha());
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GLES20.glFinish();
            context.getWindowSurface().swapBuffers();
        }

        @Override
        public void setRenderSize(int width, int height) {
            this.outputWidth = width;
            this.outputHeight = height;
            needsDraw = true;
        }

        public void applyRotation(int rotation, boolean taran) {
            this.rotation = rotation;
            this.flip = taran;
        }

        @Override
        public void newTextureReady(byte[] nv21Bytes, int textureIndex, TextureFrame iTexture,
                                    boolean shouldConvert, long timestamp) {
            // Negative indices come from redrawLastFrame and only repeat the draw with the
            // existing texture and vertices.
            if (textureIndex < 0) {
                drawFrame();
                return;
            }

            // The very first frame only starts the warm-up clock and is skipped
            if (!warmedUp) {
                if (startTimeMs == 0) {
                    startTimeMs = System.nanoTime() / 1000000;
                    return;
                } else if ((System.nanoTime() / 1000000) - startTimeMs < 0) {
                    return;
                }
                warmedUp = true;
            }

            // Stored before the size check, so even a frame skipped below becomes the texture that
            // later redraws and captures use.
            currentTexture = textureIndex;

            // Zero sizes would make the aspect-ratio divisions below meaningless.
            if (iTexture.getWidth() == 0 || iTexture.getHeight() == 0 || getWidth() == 0 || getHeight() == 0) {
                return;
            }

            boolean frameSizeChanged = false;
            if (frameWidth != iTexture.getWidth() || frameHeight != iTexture.getHeight()) {
                frameWidth = iTexture.getWidth();
                frameHeight = iTexture.getHeight();
                frameSizeChanged = true;
            }

            // Vertices are rebuilt only when something changed; otherwise the previous quad is
            // reused.
            if (firstFrame || needsDraw || renderModeDirty || rotationDirty || frameSizeChanged) {
                needsDraw = false;
                renderModeDirty = false;
                rotationDirty = false;

                // Overwrites the renderer's rotation with renderRotation, replacing any value set
                // through setRotation. A 1280x720 texture with rotation 1 gives 720/1280 = 0.5625.
                float frameAspectRatio = ((rotation = renderRotation) % 2) == 0 ? (float) iTexture.getWidth() / iTexture.getHeight() : (float) iTexture.getHeight() / iTexture.getWidth();
                float viewAspectRatio = (float) getWidth() / getHeight();

                if (renderMode == 0) {
                    // Stretch: the full clip-space quad, ignoring both aspect ratios.
                    setVertices(new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f});
                } else if (renderMode == 2) {
                    float[] verticesData = null;
                    // Example: frame 16:9 (1.778) in a 9:16 view (0.5625): scaleX 1, scaleY
                    // 0.5625/1.778 = 0.316, leaving bars above and below.
                    if (frameAspectRatio > viewAspectRatio) {
                        this.scaleX = 1;
                        scaleY = viewAspectRatio / frameAspectRatio;
                    } else {
                        this.scaleX = frameAspectRatio / viewAspectRatio;
                        scaleY = 1;
                    }
                    verticesData = new float[]{
                            -1.0f * scaleX, -1.0f * scaleY,
                            1.0f * scaleX, -1.0f * scaleY,
                            -1.0f * scaleX, 1.0f * scaleY,
                            1.0f * scaleX, 1.0f * scaleY
                    };
                    setVertices(verticesData);
                } else if (renderMode == 1) {
                    float[] verticesData = null;
                    // Same example: scaleX 1.778/0.5625 = 3.16 and scaleY 1, so the quad extends
                    // past both sides and is cropped.
                    if (frameAspectRatio > viewAspectRatio) {
                        this.scaleX = frameAspectRatio / viewAspectRatio;
                        scaleY = 1;
                    } else {
                        this.scaleX = 1;
                        scaleY = viewAspectRatio / frameAspectRatio;
                    }
                    verticesData = new float[]{
                            -1.0f * scaleX, -1.0f * scaleY,
                            1.0f * scaleX, -1.0f * scaleY,
                            -1.0f * scaleX, 1.0f * scaleY,
                            1.0f * scaleX, 1.0f * scaleY
                    };
                    setVertices(verticesData);
                } else if (renderMode == 3) {
                    float[] verticesData = null;
                    if (frameAspectRatio > viewAspectRatio) {
                        this.scaleX = 1;
                        scaleY = viewAspectRatio / frameAspectRatio;
                    } else {
                        this.scaleX = frameAspectRatio / viewAspectRatio;
                        scaleY = 1;
                    }
                    // Same scaling as mode 2, but the quad is pinned to the top edge
                    verticesData = new float[]{
                            -1.0f * scaleX, scaleY * -2.0f + 1.0f,
                            1.0f * scaleX, scaleY * -2.0f + 1.0f,
                            -1.0f * scaleX, 1.0f,
                            1.0f * scaleX, 1.0f
                    };
                    // With scaleY 0.316 the quad runs from y 1 down to 1 - 2 * 0.316 = 0.368, so
                    // the whole gap sits at the bottom.
                    setVertices(verticesData);
                }
            }

            drawFrame();

            // If frames arrive before the surface exists, firstFrame stays true and drawFrame
            // keeps skipping the screen draw.
            if (firstFrame && surfaceCreated) {
                firstFrame = false;
                if (surfaceTextureListener != null) {
                    surfaceTextureListener.onFirstDrawFrame();
                }
            }
        }

        @Override
        public void unregisterTextureIndices(int iTexture) {
            // Ignores the argument and drops the current texture.
            currentTexture = -1;
        }

        @Override
        protected void prepareDraw() {
            super.prepareDraw();
        }

        @Override
        public void registerTextureIndices(int processOutputWidth, TextureFrame iTexture) {

        }

        @Override
        public int nextAvailableTextureIndices() {
            // Marks the vertices for recompute as a side effect; the index handed back is always
            // 0.
            needsDraw = true;
            return 0;
        }

        @Override
        public void drawFrame() {
            // The capture runs before the screen draw and needs a known frame size; clearing the
            // flag limits each request to one captured frame.
            if (capturePending && frameOutputRender != null && frameWidth > 0 && frameHeight > 0) {
                frameOutputRender.processFrame(currentTexture, frameWidth, frameHeight);
                capturePending = false;
            }
            if (!firstFrame) {
                super.drawFrame();
                context.getWindowSurface().swapBuffers();
            }
        }

        @Override
        public void reset() {
            // Restarts the warm-up and the first-frame handshake, so onFirstDrawFrame fires again
            // after reinitialization.
            super.reset();

            warmedUp = false;
            startTimeMs = 0;
            firstFrame = true;
        }

        public void requestClear() {
            // The clear is queued through runOnDraw for the GL thread, while the texture is
            // dropped at once so redraws have nothing to show.
            runOnDraw(() -> clearFramebuffer());
            currentTexture = -1;
        }

    }

    @Override
    public void setBackGroundColor(float r, float g, float b, float a) {
        if (renderer != null) {
            renderer.setBackgroundColor(r, g, b, a);
        }
    }

    @Override
    public void setCropPoint(float[] cropPoint) {
        // Builds the output renderer on first use with a handler that stores each produced bitmap
        // in lastBitmap.
        if (frameOutputRender == null) {
            frameOutputRender = new FIFrameOutputRender(glThread, 0,
                    new FIFrameOutputRender.ImageOutputHandler() {
                        @Override
                        public void imageOutput(int width, int height, int imageFormat, Object bitmap) {
                            synchronized (this) {
                                lastBitmap = (Bitmap) bitmap;
                            }
                        }
                    });
        }
        frameOutputRender.setCropRect(cropPoint);
    }

    @Override
    public Bitmap capturePicture(int imageFormat, float scale, boolean flag) {
        if (frameOutputRender == null) {
            frameOutputRender = new FIFrameOutputRender(glThread, 0,
                    new FIFrameOutputRender.ImageOutputHandler() {
                        @Override
                        public void imageOutput(int width, int height, int imageFormat, Object bitmap) {
                            synchronized (this) {
                                lastBitmap = (Bitmap) bitmap;
                            }
                        }
                    });
        }

        // Cleared first so the polling loop waits for a bitmap produced by this request.
        lastBitmap = null;
        refreshLastFrame();
        capturePending = true;
        frameOutputRender.setCropConfig(imageFormat, scale, flag);
        // Poll for the captured bitmap for up to about three seconds
        int time = 0;
        // Sleeps 100 ms per pass and gives up when the counter reaches 31, after 30 sleeps;
        // returns null on timeout, or on interrupt after restoring the flag. The view's monitor is
        // held while sleeping.
        while (true) {
            synchronized (this) {
                if (lastBitmap != null || ++time * 100 > 3000) {
                    break;
                }
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        // Lowered again so a draw after a timeout does not start an unwanted capture.
        capturePending = false;
        return lastBitmap;
    }
}
