/*
 * Sets up EGL for off-screen GL rendering on the calling thread. createEGLEnv picks an RGBA8888,
 * depth-16, ES2 pbuffer config and makes a context and a screen-sized pbuffer current. It then
 * calls the Renderer's created and changed hooks, so setRenderer must come first for those hooks
 * to run.
 */
package cn.syvefen.sl_cv_core.imgcv;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.DisplayMetrics;

/**
 * Off-screen GL environment of the CV renders: createEGLEnv makes an ES2 context with a pbuffer of the
 * screen's size current on the calling thread (which becomes the GL thread) and tells the renderer
 * it was created and sized.
 */
public abstract class BaseSLCVEGLSurface {

    public interface Renderer {
        void onSurfaceCreated();

        void onSurfaceChanged(int width, int height);

        void onDrawFrame();
    }

    private final Context context;
    private Renderer renderer;
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;

    public BaseSLCVEGLSurface(Context context) {
        this.context = context;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    protected void createEGLEnv() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The version array receives the major number at index 0 and the minor at index 1; a
        // failed initialize throws before any config is chosen.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new RuntimeException("eglInitialize failed");
        }
        int[] configAttribs = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_DEPTH_SIZE, 16,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // The count is checked too, since a successful call may still match no config.
        if (!EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] == 0) {
            throw new RuntimeException("no EGL config");
        }
        // No shared context; client version 2 matches the ES2 renderable bit asked of the config.
        eglContext = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Clamped to 1 so the pbuffer is at least 1x1 even when the metrics report zero.
        int width = Math.max(1, metrics.widthPixels);
        int height = Math.max(1, metrics.heightPixels);
        surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                new int[]{EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE}, 0);
        // Binds the context to this thread, so the renderer hooks below can issue GL calls on it.
        EGL14.eglMakeCurrent(display, surface, surface, eglContext);
        if (renderer != null) {
            renderer.onSurfaceCreated();
            renderer.onSurfaceChanged(width, height);
        }
    }
}
