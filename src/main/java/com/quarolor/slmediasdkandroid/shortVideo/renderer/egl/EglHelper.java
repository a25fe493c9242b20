/*
 * Owns one EGL display, config, context and draw surface for a GL thread. Each constructor picks a
 * target and immediately runs eglSetUp. The target is an Android Surface, a SurfaceTexture, or a
 * 1x1 pbuffer when singleBuffered is set. eglSetUp initializes the default display, chooses an
 * RGBA8888 config, then creates the context and surface. Callers then call makeCurrent, draw,
 * optionally setPresentationTime, and swapBuffer. resetWindowSurface puts a new window surface on
 * the same context, and release tears everything down. eglSetUp refuses to run a second time
 * unless release has reset the display field.
 */
package com.quarolor.slmediasdkandroid.shortVideo.renderer.egl;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

public class EglHelper {
    /**
     * Bit for the flags argument; when set, getConfig also requires the Android recordable
     * attribute, the one set for surfaces that feed a video encoder.
     */
    public final static int FLAG_RECORDABLE = 0x01;
    /**
     * EGL14 does not expose this Android extension attribute, so its token is declared here.
     */
    private final static int EGL_RECORDABLE_ANDROID = 0x3142;

    private boolean singleBuffered;
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private EGLConfig eglConfig = null;
    /**
     * 1x1 pbuffer created only for singleBuffered helpers; destroySurface binds it so a context
     * stays current while the window surface is destroyed.
     */
    private EGLSurface eglPbuffer = EGL14.EGL_NO_SURFACE;

    /**
     * Binds the context to eglPbuffer before destroying eglSurface, so the surface being destroyed
     * is no longer current. It then leaves eglSurface as EGL_NO_SURFACE, so later calls see no
     * window surface.
     */
    private void destroySurface() {
        if (eglSurface != null && eglPbuffer != null) {
            EGL14.eglMakeCurrent(eglDisplay, eglPbuffer, eglPbuffer, eglContext);
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
    }

    /**
     * Asks EGL for at most one config with 8 bits per RGBA channel that renders GLES 2, or GLES 2
     * and 3 when version is 3 or more. Returns null if eglChooseConfig fails. If the call succeeds
     * but nothing matches, configs[0] keeps Java's default null.
     */
    private EGLConfig getConfig(int flags, int version) {
        int[] attribList = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, version >= 3 ? EGL14.EGL_OPENGL_ES2_BIT | EGLExt.EGL_OPENGL_ES3_BIT_KHR : EGL14.EGL_OPENGL_ES2_BIT,
                // slot for EGL_RECORDABLE_ANDROID
                EGL14.EGL_NONE, 0,
                EGL14.EGL_NONE
        };
        // The list holds 13 ints, and indices 10 and 11 (length-3 and length-2) are the
        // placeholder pair. Recordable turns EGL_NONE,0 into EGL_RECORDABLE_ANDROID,1 while the
        // last EGL_NONE still ends the list. Without the flag, the EGL_NONE at index 10 ends the
        // list early.
        if ((flags & FLAG_RECORDABLE) != 0) {
            attribList[attribList.length - 3] = EGL_RECORDABLE_ANDROID;
            attribList[attribList.length - 2] = 1;
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(eglDisplay, attribList, 0, configs, 0, 1, numConfigs, 0)) {
            return null;
        }
        return configs[0];
    }

    // Same as getConfig(int, int) but additionally requires pbuffer support; the last argument is not used.
    private EGLConfig getConfig(int flags, int version, int unusedParam) {
        int[] attribList = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_RENDERABLE_TYPE, version >= 3 ? EGL14.EGL_OPENGL_ES2_BIT | EGLExt.EGL_OPENGL_ES3_BIT_KHR : EGL14.EGL_OPENGL_ES2_BIT,
                // slot for EGL_RECORDABLE_ANDROID
                EGL14.EGL_NONE, 0,
                EGL14.EGL_NONE
        };
        // Same layout plus an EGL_SURFACE_TYPE pair, so the list is 15 ints and the placeholder
        // pair sits at indices 12 and 13.
        if ((flags & FLAG_RECORDABLE) != 0) {
            attribList[attribList.length - 3] = EGL_RECORDABLE_ANDROID;
            attribList[attribList.length - 2] = 1;
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(eglDisplay, attribList, 0, configs, 0, 1, numConfigs, 0)) {
            return null;
        }
        return configs[0];
    }

    /**
     * eglGetError returns and clears the thread's last EGL error, so this reports only errors
     * raised since the previous check, with the code printed in hex.
     */
    public static void checkEglError(String msg) {
        final int error = EGL14.eglGetError();
        if (error != EGL14.EGL_SUCCESS) {
            throw new RuntimeException(msg + " : EGL error: 0x " + Integer.toHexString(error));
        }
    }

    /**
     * Window-surface helpers default to FLAG_RECORDABLE.
     */
    public EglHelper(Surface surface) {
        this(surface, FLAG_RECORDABLE);
    }

    public EglHelper(Surface surface, int flags) {
        if (surface == null)
            throw new NullPointerException();
        this.surface = surface;
        eglSetUp(flags);
    }

    /**
     * SurfaceTexture targets default to no flags, so the chosen config need not be recordable.
     */
    public EglHelper(SurfaceTexture surfaceTexture) {
        this(surfaceTexture, 0);
    }

    public EglHelper(SurfaceTexture surfaceTexture, int flags) {
        if (surfaceTexture == null)
            throw new NullPointerException();
        this.surfaceTexture = surfaceTexture;
        eglSetUp(flags);
    }

    /**
     * The given context is stored before setup so eglSetUp() passes it as the share context of the
     * new one. singleBuffered selects a pbuffer instead of a window surface.
     */
    public EglHelper(boolean singleBuffered, EGLContext eglContext) {
        this.singleBuffered = singleBuffered;
        this.eglContext = eglContext;
        eglSetUp();
    }

    public EglHelper(boolean singleBuffered) {
        this.singleBuffered = singleBuffered;
        eglSetUp(0);
    }

    /**
     * Sharing variant: takes the pbuffer-capable config with no recordable flag and requests a
     * GLES 2 context shared with the current eglContext field. Unlike eglSetUp(int), it has no
     * second attempt.
     */
    public void eglSetUp() {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("EGL already set up");
        }
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        // eglInitialize writes the major version into version[0] and the minor version into
        // version[1].
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            eglDisplay = null;
            throw new RuntimeException("unable to initialize EGL14");
        }
        EGLConfig config = getConfig(0, 3, 0);
        if (config != null) {
            EGLContext context = EGL14.eglCreateContext(eglDisplay, config, eglContext,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            int error = EGL14.eglGetError();
            // The config and context are recorded only when eglGetError, read right after the
            // create call, reports success.
            if (error == EGL14.EGL_SUCCESS) {
                eglConfig = config;
                eglContext = context;
            }
        }
        int[] values = new int[1];
        EGL14.eglQueryContext(eglDisplay, eglContext, EGL14.EGL_CONTEXT_CLIENT_VERSION, values, 0);
        int[] surfacceAttribs = {
                EGL14.EGL_NONE
        };
        if (singleBuffered) {
            eglPbuffer = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig,
                    new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        } else {
            eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig,
                    surface != null ? surface : surfaceTexture, surfacceAttribs, 0);
        }
        checkEglError("eglCreateWindowSurface");
        if (eglSurface == null) {
            throw new RuntimeException("null surface or surfaceTexture");
        }
    }

    /**
     * Tries a GLES 3 context first. If no config matches or creation fails, eglContext is still
     * EGL_NO_CONTEXT and the block below retries with a GLES 2 config. It throws only if that
     * attempt also finds no config or fails to create a context.
     */
    public void eglSetUp(int flags) {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("EGL already set up");
        }
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            eglDisplay = null;
            throw new RuntimeException("unable to initialize EGL14");
        }
        EGLConfig config = getConfig(flags, 3);
        if (config != null) {
            EGLContext context = EGL14.eglCreateContext(eglDisplay, config, EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE}, 0);
            int error = EGL14.eglGetError();
            if (error == EGL14.EGL_SUCCESS) {
                eglConfig = config;
                eglContext = context;
            }
        }
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            config = getConfig(flags, 2);
            if (config == null) {
                throw new RuntimeException("Unable to find a suitable EGLConfig");
            }
            EGLContext context = EGL14.eglCreateContext(eglDisplay, config, EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            checkEglError("eglCreateContext");
            eglConfig = config;
            eglContext = context;
        }
        int[] values = new int[1];
        EGL14.eglQueryContext(eglDisplay, eglContext, EGL14.EGL_CONTEXT_CLIENT_VERSION, values, 0);
        int[] surfacceAttribs = {
                EGL14.EGL_NONE
        };
        // singleBuffered renders offscreen into a 1x1 pbuffer. Otherwise a window surface is made
        // on surface, or on surfaceTexture when surface is null.
        if (singleBuffered) {
            eglPbuffer = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig,
                    new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        } else {
            eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig,
                    surface != null ? surface : surfaceTexture, surfacceAttribs, 0);
        }
        // Turns any error left by the surface creation above into a RuntimeException.
        checkEglError("eglCreateWindowSurface");
        if (eglSurface == null) {
            throw new RuntimeException("null surface or surfaceTexture");
        }
    }

    public EGLContext getEglContext() {
        return eglContext;
    }

    public EGLSurface getEglSurface() {
        return eglSurface;
    }

    /**
     * Binds eglSurface as both the draw and the read surface; GL calls and swapBuffer on this
     * thread need it bound first.
     */
    public void makeCurrent() {
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    /**
     * Destroys the surface, then the context, releases this thread's EGL state, terminates the
     * display and finally releases the Android Surface. The fields return to their EGL_NO_*
     * values, so eglSetUp's already-set-up guard passes again.
     */
    public void release() {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            if (eglSurface != EGL14.EGL_NO_SURFACE)
                EGL14.eglDestroySurface(eglDisplay, eglSurface);
            if (eglContext != EGL14.EGL_NO_CONTEXT)
                EGL14.eglDestroyContext(eglDisplay, eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        }
        if (surface != null)
            surface.release();
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
        surface = null;
        surfaceTexture = null;
        eglConfig = null;
    }

    /**
     * Replaces the window surface while keeping the existing display, config and context. A null
     * surface leaves no window surface bound for drawing. A failure in creation or makeCurrent is
     * only printed, so the method returns normally either way.
     */
    public void resetWindowSurface(Surface surface) {
        destroySurface();
        if (surface == null) {
            return;
        }
        int[] attr = new int[]{EGL14.EGL_NONE};
        try {
            eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface, attr, 0);
            makeCurrent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps the next frame swapped from eglSurface with a presentation time in nanoseconds, using
     * the Android presentation-time extension; call it before swapBuffer.
     */
    public void setPresentationTime(long nsecs) {
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, nsecs);
    }

    /**
     * Returns false instead of throwing when the swap fails.
     */
    public boolean swapBuffer() {
        return EGL14.eglSwapBuffers(eglDisplay, eglSurface);
    }
}
