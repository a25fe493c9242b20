package com.quarolor.slmediasdkandroid.shortVideo.egl;

import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * Makes EGL cores on the root display and config with a context sharing the root one: on the
 * given window surface, or on a width x height pbuffer when outTexture is set (rendering only
 * into textures) or no surface is given.
 */
public class EGLCoreFactory {

    private static final EGLCoreFactory INSTANCE = new EGLCoreFactory();

    public static EGLCoreFactory getInstance() {
        return INSTANCE;
    }

    private EGLCoreFactory() {
    }

    public EGLCore getCore(boolean outTexture, Surface surface, int width, int height) {
        RootEGLCore root = RootEGLCore.getInstance();
        EGLContext context = new EGLContextFactory().getContext(root.display, root.config);
        EGLSurface eglSurface = new EGLSurfaceFactory().getSurface(root.display, root.config,
                outTexture ? null : surface, width, height);
        return new EGLCore(root.display, root.config, context, eglSurface);
    }
}
