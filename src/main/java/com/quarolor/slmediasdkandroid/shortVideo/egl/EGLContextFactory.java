package com.quarolor.slmediasdkandroid.shortVideo.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;

/**
 * Makes GLES2 contexts that share their objects (textures, programs) with the root context of
 * RootEGLCore, so textures made on one render thread can be used on another. The root context
 * itself, made while RootEGLCore is being built (getInstance() is still null then on that
 * thread), shares with none.
 */
public class EGLContextFactory {

    public EGLContext getContext(EGLDisplay display, EGLConfig config) {
        RootEGLCore root = RootEGLCore.getInstance();
        EGLContext share = root != null ? root.getContext() : EGL14.EGL_NO_CONTEXT;
        int[] attribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        EGLContext context = EGL14.eglCreateContext(display, config, share, attribs, 0);
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("eglCreateContext failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
        return context;
    }
}
