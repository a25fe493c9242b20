/*
 * Holds one process-wide EGL setup, built lazily the first time getInstance is called. The
 * constructor creates the display, config, context and a 2x2 surface in that order, and each step
 * takes the results of the steps before it. destroy frees this setup.
 */
package com.quarolor.slmediasdkandroid.shortVideo.egl;

import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.view.Surface;

/**
 *  共享的根EGL环境（单例）
 */
public class RootEGLCore extends EGLCore {

    public static RootEGLCore getInstance() {
        return RootEGLCore.RootEGLCoreHolder.mInstance;
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        // The display is reset to EGL_NO_DISPLAY after it is terminated, so a second destroy, such
        // as the one from finalize, skips this step.
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglTerminate(display);
            display = EGL14.EGL_NO_DISPLAY;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroy();
    }

    /**
     * Delegates to EGLCoreFactory, so none of this instance's display, config or context is passed
     * along here.
     */
    public EGLCore fork(boolean outTexture, Surface surface, int width, int height) {
        return EGLCoreFactory.getInstance().getCore(outTexture, surface, width, height);
    }

    private RootEGLCore() {
        EGLDisplayFactory displayFactory = new EGLDisplayFactory();
        display = displayFactory.getDisplay(null);

        EGLConfigFactory configFactory = new EGLConfigFactory();
        config = configFactory.getConfig(display, false);

        EGLContextFactory contextFactory = new EGLContextFactory();
        context = contextFactory.getContext(display, config);

        EGLSurfaceFactory surfaceFactory = new EGLSurfaceFactory();
        surface = surfaceFactory.getSurface(display, config, null, 2, 2);
    }

    private static class RootEGLCoreHolder {
        private static final RootEGLCore mInstance = new RootEGLCore();
    }
}
