/*
 * Sets up an H.264 encoder whose input is a Surface, then renders textures onto that surface from
 * a HandlerThread with its own EGL context. prepare configures and starts the codec and creates
 * the input surface. setEglContext starts the render thread and posts initEgl, which needs that
 * surface, so prepare has to run first. frameAvailableSoon posts a draw stamped with
 * System.nanoTime. release posts releaseEgl, then quits and joins the thread before the codec and
 * surface are freed. initEgl, draw and releaseEgl are reached only through posts to the render
 * thread, so the EGL handles and program are used on that one thread.
 */
package com.quarolor.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.quarolor.gles.ProgramTexture2d;

import java.io.IOException;

/**
 * H.264 video track fed through the codec's input surface: each frame's texture (from the caller's
 * EGL context, which setEglContext shares) is drawn onto that surface on a render thread of its
 * own, with the frame time as the presentation time.
 */
public class MediaVideoEncoder extends MediaEncoder {

    /**
     * The same MIME type is used for createVideoFormat and for createEncoderByType.
     */
    private static final String MIME_TYPE = "video/avc";
    private static final int FRAME_RATE = 25;
    /**
     * KEY_I_FRAME_INTERVAL is in seconds, so a key frame comes every 10 seconds.
     */
    private static final int I_FRAME_INTERVAL = 10;
    /**
     * Bits per pixel per frame; the bit rate is BPP * FRAME_RATE * width * height, so 1280x720
     * gives 0.25 * 25 * 921600 = 5,760,000 bits per second.
     */
    private static final float BPP = 0.25f;

    private final int width;
    private final int height;
    /**
     * Created by prepare; initEgl wraps it in an EGL window surface and returns early while it is
     * still null.
     */
    private Surface inputSurface;
    private HandlerThread renderThread;
    private Handler renderHandler;
    /**
     * The EGL_NO_* values mean "not created"; releaseEgl tears down only what differs from them
     * and then resets all three.
     */
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    /**
     * Stays null until eglMakeCurrent succeeds in initEgl; draw drops every frame while it is
     * null.
     */
    private ProgramTexture2d program;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    @Override
    void prepare() throws IOException {
        // These superclass fields are reset on each prepare: no track yet, muxer not started, not
        // at end of stream.
        trackIndex = -1;
        muxerStarted = isEOS = false;
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        // COLOR_FormatSurface makes the codec take its frames from the Surface returned by
        // createInputSurface rather than from input buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, (int) (BPP * FRAME_RATE * width * height));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
        mediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // createInputSurface has to come after configure and before start, which is why it sits
        // between them.
        inputSurface = mediaCodec.createInputSurface();
        mediaCodec.start();
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    /** Shares the caller's EGL context: the render thread draws the caller's textures with it. */
    public void setEglContext(final EGLContext sharedContext) {
        // The thread is created only once; later calls reuse it and just post another initEgl.
        if (renderThread == null) {
            renderThread = new HandlerThread("VideoEncoderRender");
            renderThread.start();
            renderHandler = new Handler(renderThread.getLooper());
        }
        // An EGL context is current per thread, so setup runs on the same render thread that later
        // draws and releases.
        renderHandler.post(() -> initEgl(sharedContext));
    }

    /** A frame is ready: its texture is drawn onto the encoder's surface and the output drained. */
    public boolean frameAvailableSoon(final int texId, final float[] texMatrix, final float[] mvpMatrix) {
        boolean result = super.frameAvailableSoon();
        if (result && renderHandler != null) {
            // The timestamp is taken when the frame is offered, not when it is drawn, so queueing
            // delay on the render thread does not shift presentation times.
            final long ptsNs = System.nanoTime();
            // The lambda holds the caller's matrix arrays themselves, so the draw sees any change
            // the caller makes to them before it runs.
            renderHandler.post(() -> draw(texId, texMatrix, mvpMatrix, ptsNs));
        }
        return result;
    }

    @Override
    protected void signalEndOfInputStream() {
        // With surface input, end of stream is signalled here instead of through a flagged input
        // buffer; isEOS is set even without a codec.
        if (mediaCodec != null) {
            mediaCodec.signalEndOfInputStream();
        }
        isEOS = true;
    }

    @Override
    protected void release() {
        if (renderHandler != null) {
            // Posted before quitSafely, so it still runs: quitSafely lets messages that are
            // already due finish before the looper stops.
            renderHandler.post(this::releaseEgl);
            renderThread.quitSafely();
            try {
                // Waiting here makes sure the EGL surface built on inputSurface is destroyed
                // before the codec and the surface are released below.
                renderThread.join();
            } catch (InterruptedException e) {
                // The interrupt flag is restored so callers can still see the interruption.
                Thread.currentThread().interrupt();
            }
            renderHandler = null;
            renderThread = null;
        }
        super.release();
        // The surface is released last, after the EGL window surface made from it is gone.
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }

    private void initEgl(EGLContext sharedContext) {
        if (inputSurface == null) {
            return;
        }
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The major version goes to index 0 and the minor to index 1; on failure the display is
        // reset so releaseEgl skips teardown.
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            eglDisplay = EGL14.EGL_NO_DISPLAY;
            return;
        }
        // RGBA8888 with ES 2; EGL_RECORDABLE_ANDROID asks for a config whose surfaces can feed a
        // video encoder.
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Returning here leaves the context and surface unset, so program stays null and every
        // draw is skipped.
        if (!EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] == 0) {
            return;
        }
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        // Sharing the caller's context lets the texture ids created there be sampled here; with a
        // null argument the context is not shared.
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0],
                sharedContext != null ? sharedContext : EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        int[] surfaceAttribs = {EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], inputSurface, surfaceAttribs, 0);
        // Program compiles its shaders in whatever context is current, so it is built only once
        // makeCurrent succeeds.
        if (EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            program = new ProgramTexture2d();
        }
    }

    private void draw(int texId, float[] texMatrix, float[] mvpMatrix, long ptsNs) {
        if (program == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            return;
        }
        // The context is made current again each frame before drawing.
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        // Sets the viewport to the whole encoder frame, width by height, before drawing.
        program.drawFrame(texId, texMatrix, mvpMatrix, 0, 0, width, height);
        // The time, in nanoseconds, becomes the timestamp of the frame that the next swap hands to
        // the codec.
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, ptsNs);
        // Swapping submits the drawn frame to the codec's input surface.
        EGL14.eglSwapBuffers(eglDisplay, eglSurface);
    }

    private void releaseEgl() {
        if (program != null) {
            // The program is deleted first, while the context is still current.
            program.release();
            program = null;
        }
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // The context and surface are unbound before they are destroyed.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (eglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(eglDisplay, eglSurface);
            }
            if (eglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(eglDisplay, eglContext);
            }
            EGL14.eglTerminate(eglDisplay);
        }
        // Resetting lets a later initEgl or releaseEgl start from "nothing created".
        eglSurface = EGL14.EGL_NO_SURFACE;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglDisplay = EGL14.EGL_NO_DISPLAY;
    }
}
