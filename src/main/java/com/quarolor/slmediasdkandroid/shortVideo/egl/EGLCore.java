package com.quarolor.slmediasdkandroid.shortVideo.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

import cn.quarolor.videoeffect.egl.Image;
import cn.syvefen.android.core.GlobalEGLManager;

/**
 * An EGL display, config, context and surface. makeCurrContext / releaseContext bind the context
 * to the calling thread; a GlobalEGLManager makes other threads wait until the owner releases it,
 * since a context can be current on one thread only.
 */
public class EGLCore {

    protected EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    protected EGLConfig config;
    protected EGLContext context = EGL14.EGL_NO_CONTEXT;
    protected EGLSurface surface = EGL14.EGL_NO_SURFACE;

    private final GlobalEGLManager eglManager = new GlobalEGLManager();

    protected EGLCore() {
    }

    EGLCore(EGLDisplay display, EGLConfig config, EGLContext context, EGLSurface surface) {
        this.display = display;
        this.config = config;
        this.context = context;
        this.surface = surface;
    }

    public EGLDisplay getDisplay() {
        return display;
    }

    public EGLSurface getSurface() {
        return surface;
    }

    public EGLContext getContext() {
        return context;
    }

    public boolean makeCurrContext() {
        return eglManager.makeCurrContext(display, surface, context);
    }

    public void releaseContext() {
        eglManager.releaseContext(display);
    }

    public boolean swapBuffer() {
        return EGL14.eglSwapBuffers(display, surface);
    }

    /** The presentation time (ns) of the next swapped frame, for an encoder's input surface. */
    public void setPresentationTime(long nsecs) {
        EGLExt.eglPresentationTimeANDROID(display, surface, nsecs);
    }

    /** An image of width x height; its GL objects are made on first use, in the current context. */
    public Image createImage(int width, int height) {
        return new Image(width, height);
    }

    /** Destroys the surface and the context; the display stays (it may be shared). */
    public synchronized void destroy() {
        if (display == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        if (surface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(display, surface);
            surface = EGL14.EGL_NO_SURFACE;
        }
        if (context != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroyContext(display, context);
            context = EGL14.EGL_NO_CONTEXT;
        }
    }
}
