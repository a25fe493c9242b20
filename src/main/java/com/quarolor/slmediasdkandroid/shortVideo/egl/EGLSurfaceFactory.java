package com.quarolor.slmediasdkandroid.shortVideo.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * Makes a window surface on the given native window (Surface, SurfaceTexture, SurfaceHolder), or,
 * when there is none, an offscreen pbuffer of width x height.
 */
public class EGLSurfaceFactory {

    public EGLSurface getSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int width, int height) {
        EGLSurface surface;
        if (nativeWindow == null) {
            int[] attribs = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
            surface = EGL14.eglCreatePbufferSurface(display, config, attribs, 0);
        } else {
            int[] attribs = {EGL14.EGL_NONE};
            surface = EGL14.eglCreateWindowSurface(display, config, nativeWindow, attribs, 0);
        }
        if (surface == null || surface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("egl surface creation failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
        return surface;
    }
}
