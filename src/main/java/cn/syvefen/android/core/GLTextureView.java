/*
 * Callers on the view's thread only record surface, size, pause, render and event requests on the
 * GLThread under its monitor, then wake it. The GL thread holds the display, context and surface
 * and makes every EGL call itself. On each pass it takes one queued event if there is one;
 * otherwise it waits until a surface exists, the view is not paused and a frame is due. It then
 * creates display, context and window surface lazily, renders and swaps. Losing the surface drops
 * only the EGL surface, while pausing also drops context and display; detaching stops the thread,
 * and a later attach starts a fresh one.
 */
package cn.syvefen.android.core;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A TextureView with its own GL thread on EGL14, in the manner of GLSurfaceView: the renderer
 * is told of surface creation and size, and draws each frame between onDrawBefore and
 * onDrawAfter; the view then swaps the buffers. Render mode 0 draws on requestRender(), 1 draws
 * continuously.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * In when-dirty mode a frame is drawn only after requestRender, a pause change, or a surface
     * creation or resize. In continuous mode a frame is drawn on every pass that has a surface and
     * is not paused.
     */
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    public interface Renderer {
        void onSurfaceCreated(EGLConfig config, EGLContext eglContext);

        void onSurfaceChanged(int width, int height);

        void onDrawBefore(EGLDisplay display, EGLSurface surface, EGLContext context);

        void onDrawFrame(EGLDisplay display, EGLSurface surface, EGLContext context);

        void onDrawAfter(EGLDisplay display, EGLSurface surface, EGLContext context);
    }

    public interface EGLConfigChooser {
        EGLConfig chooseConfig(EGLDisplay display);
    }

    public interface EGLContextFactory {
        EGLContext createContext(EGLDisplay display, EGLConfig config);

        void destroyContext(EGLDisplay display, EGLContext context);
    }

    /** Makes and destroys the GL thread's window surface on the view's SurfaceTexture. */
    public interface EGLWindowSurfaceFactory {
        EGLSurface createWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow);

        void destroySurface(EGLDisplay display, EGLSurface surface);
    }

    private Renderer renderer;
    private EGLConfigChooser configChooser;
    private EGLContextFactory contextFactory;
    private EGLWindowSurfaceFactory windowSurfaceFactory;
    /**
     * Read only when the GL thread creates a default config and context. A value of 3 or more asks
     * for an ES3-renderable config, so it must be set before the surface first becomes available
     * to take effect.
     */
    private int eglContextClientVersion = 2;
    /**
     * Null until setRenderer runs, and the control and surface methods do nothing while it is
     * null.
     */
    private GLThread glThread;
    /**
     * Set on detach, so that the next attach knows the old thread was stopped and starts a
     * replacement.
     */
    private boolean detached;
    /** Extra listeners told of the surface after the view's own handling. */
    private final List<SurfaceTextureListener> surfaceTextureListeners = new CopyOnWriteArrayList<>();

    public GLTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        eglContextClientVersion = version;
    }

    public void setEGLConfigChooser(EGLConfigChooser chooser) {
        configChooser = chooser;
    }

    public void setEGLContextFactory(EGLContextFactory factory) {
        contextFactory = factory;
    }

    public void setEGLWindowSurfaceFactory(EGLWindowSurfaceFactory factory) {
        windowSurfaceFactory = factory;
    }

    /** Sets the renderer and starts the GL thread; call once. */
    public void setRenderer(Renderer renderer) {
        if (glThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        this.renderer = renderer;
        glThread = new GLThread();
        glThread.start();
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void setRenderMode(int renderMode) {
        // Before setRenderer there is no thread, so the mode is not kept; getRenderMode then
        // reports continuous, which is the thread's default.
        if (glThread != null) glThread.setRenderMode(renderMode);
    }

    public int getRenderMode() {
        return glThread == null ? RENDERMODE_CONTINUOUSLY : glThread.renderMode;
    }

    public void requestRender() {
        if (glThread != null) glThread.requestRender();
    }

    /** Runs the task on the GL thread before the next frame. */
    public void queueEvent(Runnable runnable) {
        if (glThread != null) glThread.queueEvent(runnable);
    }

    /**
     * Does not block: the GL thread releases its surface, context and display the next time it
     * reaches its wait loop.
     */
    public void onPause() {
        if (glThread != null) glThread.setPaused(true);
    }

    public void onResume() {
        if (glThread != null) glThread.setPaused(false);
    }

    /** Adds a listener that gets the same four surface callbacks, after the view's own handling. */
    public void addSurfaceTextureListener(SurfaceTextureListener listener) {
        // The same listener is never added twice, and the copy-on-write list lets callbacks
        // iterate while listeners are added.
        if (listener != null && !surfaceTextureListeners.contains(listener)) {
            surfaceTextureListeners.add(listener);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The view's own handling runs first, so the GL thread has the texture before the extra
        // listeners see it.
        if (glThread != null) glThread.surfaceCreated(surface, width, height);
        for (SurfaceTextureListener l : surfaceTextureListeners) {
            l.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (glThread != null) glThread.sizeChanged(width, height);
        for (SurfaceTextureListener l : surfaceTextureListeners) {
            l.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Blocks until the GL thread has let go of its EGL surface. Returning true then lets
        // TextureView release the SurfaceTexture, which no frame is using any more.
        if (glThread != null) glThread.surfaceDestroyed();
        for (SurfaceTextureListener l : surfaceTextureListeners) {
            l.onSurfaceTextureDestroyed(surface);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        for (SurfaceTextureListener l : surfaceTextureListeners) {
            l.onSurfaceTextureUpdated(surface);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a view that was detached after a renderer was set needs a new thread, since the
        // first attach uses the one setRenderer started. The old thread's mode carries over, but
        // its queued events and surface do not.
        if (detached && renderer != null) {
            int mode = glThread != null ? glThread.renderMode : RENDERMODE_CONTINUOUSLY;
            glThread = new GLThread();
            glThread.setRenderMode(mode);
            glThread.start();
        }
        detached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (glThread != null) glThread.requestExitAndWait();
        detached = true;
        super.onDetachedFromWindow();
    }

    private class GLThread extends Thread {
        private final ArrayList<Runnable> eventQueue = new ArrayList<>();
        /**
         * The default is continuous, which matches what getRenderMode reports when no thread
         * exists.
         */
        private int renderMode = RENDERMODE_CONTINUOUSLY;
        /**
         * Starts true so that a when-dirty view draws its first frame as soon as a surface
         * arrives.
         */
        private boolean renderRequested = true;
        private boolean paused;
        private boolean exit;
        private SurfaceTexture surfaceTexture;
        private boolean surfaceChangedPending;
        /**
         * True while no EGL surface can be in use, and surfaceDestroyed waits on it. It starts
         * true so that destroying a surface before the first frame does not block.
         */
        private boolean surfaceReleased = true;
        private int width;
        private int height;

        /**
         * These four are touched only on the GL thread, and releaseContext resets them to their
         * "no" values.
         */
        private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
        private EGLConfig config;
        private EGLContext context = EGL14.EGL_NO_CONTEXT;
        private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

        GLThread() {
            super("GLTextureView-GLThread");
        }

        synchronized void setRenderMode(int mode) {
            renderMode = mode;
            notifyAll();
        }

        synchronized void requestRender() {
            renderRequested = true;
            notifyAll();
        }

        synchronized void queueEvent(Runnable runnable) {
            eventQueue.add(runnable);
            notifyAll();
        }

        synchronized void setPaused(boolean paused) {
            this.paused = paused;
            // Forces one frame after a pause change, so a when-dirty view repaints on resume.
            renderRequested = true;
            notifyAll();
        }

        synchronized void surfaceCreated(SurfaceTexture texture, int w, int h) {
            surfaceTexture = texture;
            width = w;
            height = h;
            // The pending change makes the next frame call onSurfaceChanged with these sizes
            // before drawing.
            surfaceChangedPending = true;
            renderRequested = true;
            notifyAll();
        }

        synchronized void sizeChanged(int w, int h) {
            width = w;
            height = h;
            surfaceChangedPending = true;
            renderRequested = true;
            notifyAll();
        }

        void surfaceDestroyed() {
            synchronized (this) {
                surfaceTexture = null;
                notifyAll();
                // A caller on another thread waits while the GL thread may still be drawing; the
                // loop sets surfaceReleased after dropping the EGL surface. The GL thread never
                // waits on itself here.
                while (!surfaceReleased && Thread.currentThread() != this) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        // When interrupted it stops waiting at once and keeps the interrupt flag
                        // set.
                        return;
                    }
                }
            }
        }

        void requestExitAndWait() {
            synchronized (this) {
                exit = true;
                notifyAll();
            }
            // On the GL thread itself a join could never finish, so it only sets the flag.
            // Elsewhere it waits at most 2000 ms, and the thread may still be shutting down after
            // that.
            if (Thread.currentThread() != this) {
                try {
                    join(2000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        @Override
        public void run() {
            try {
                loop();
            } catch (InterruptedException ignored) {
            } finally {
                // Runs on any exit from the loop, including an exception thrown by the renderer.
                // That way EGL objects are freed and any waiter in surfaceDestroyed is woken.
                releaseSurface();
                releaseContext();
                synchronized (this) {
                    surfaceReleased = true;
                    notifyAll();
                }
            }
        }

        private void loop() throws InterruptedException {
            while (true) {
                Runnable event = null;
                SurfaceTexture texture;
                boolean changed;
                int w;
                int h;
                // Decides under the lock what this pass does. Drawing happens after the lock is
                // left, so requestRender and the other setters do not wait out a whole frame.
                synchronized (this) {
                    while (true) {
                        if (exit) {
                            return;
                        }
                        // Events come before frames and run even without a surface or while
                        // paused, so no EGL context may be current while they run.
                        if (!eventQueue.isEmpty()) {
                            event = eventQueue.remove(0);
                            break;
                        }
                        // With no surface, only the EGL surface is dropped and the context is kept
                        // for the next one; pausing also drops context and display. Either way
                        // nothing is in use any more, so surfaceDestroyed may return.
                        if (surfaceTexture == null || paused) {
                            if (eglSurface != EGL14.EGL_NO_SURFACE) {
                                releaseSurface();
                            }
                            if (paused && context != EGL14.EGL_NO_CONTEXT) {
                                releaseContext();
                            }
                            surfaceReleased = true;
                            notifyAll();
                        } else if (renderRequested || renderMode == RENDERMODE_CONTINUOUSLY
                                || surfaceChangedPending || !eventQueue.isEmpty()) {
                            break;
                        }
                        wait();
                    }
                    // Snapshot of the shared state, for use outside the lock.
                    texture = surfaceTexture;
                    changed = surfaceChangedPending;
                    // Flags are consumed only on a frame pass, so a render request made before an
                    // event still draws after it. surfaceReleased turns false because the EGL
                    // surface is about to be used.
                    if (event == null) {
                        surfaceChangedPending = false;
                        renderRequested = false;
                        surfaceReleased = false;
                    }
                    w = width;
                    h = height;
                }
                if (event != null) {
                    event.run();
                    continue;
                }
                if (texture == null) {
                    continue;
                }
                // A newly created EGL surface counts as a change, so onSurfaceChanged always
                // follows creation, for example when a surface is recreated after being lost.
                if (eglSurface == EGL14.EGL_NO_SURFACE) {
                    if (!createSurface(texture)) {
                        continue;
                    }
                    changed = true;
                }
                if (changed) {
                    renderer.onSurfaceChanged(w, h);
                }
                renderer.onDrawBefore(display, eglSurface, context);
                renderer.onDrawFrame(display, eglSurface, context);
                renderer.onDrawAfter(display, eglSurface, context);
                // A failed swap drops the EGL surface, so the next frame pass creates a new one
                // and calls onSurfaceChanged again.
                if (!EGL14.eglSwapBuffers(display, eglSurface)) {
                    releaseSurface();
                }
            }
        }

        private boolean createSurface(SurfaceTexture texture) {
            boolean newContext = false;
            // The display is initialized once and kept until releaseContext terminates it; the two
            // slots of version receive the major and minor EGL version.
            if (display == EGL14.EGL_NO_DISPLAY) {
                display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
                int[] version = new int[2];
                if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
                    display = EGL14.EGL_NO_DISPLAY;
                    return false;
                }
            }
            // A config and context are made only when none exists. A surface recreated after loss
            // therefore reuses the context, and onSurfaceCreated is not called again.
            if (context == EGL14.EGL_NO_CONTEXT) {
                config = configChooser != null ? configChooser.chooseConfig(display) : defaultConfig();
                if (config == null) {
                    return false;
                }
                context = contextFactory != null ? contextFactory.createContext(display, config) : defaultContext();
                // A factory may return either null or EGL_NO_CONTEXT; both leave the field at
                // EGL_NO_CONTEXT so that a later pass tries again.
                if (context == null || context == EGL14.EGL_NO_CONTEXT) {
                    context = EGL14.EGL_NO_CONTEXT;
                    return false;
                }
                newContext = true;
            }
            if (windowSurfaceFactory != null) {
                eglSurface = windowSurfaceFactory.createWindowSurface(display, config, texture);
            } else {
                int[] surfaceAttribs = {EGL14.EGL_NONE};
                eglSurface = EGL14.eglCreateWindowSurface(display, config, texture, surfaceAttribs, 0);
            }
            if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
                eglSurface = EGL14.EGL_NO_SURFACE;
                return false;
            }
            // Binds the context and surface to this thread. On failure the surface is destroyed so
            // the next attempt starts clean.
            if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
                releaseSurface();
                return false;
            }
            // After a pause the context is created anew, so the renderer gets onSurfaceCreated
            // again on resume and must rebuild its GL objects there.
            if (newContext) {
                renderer.onSurfaceCreated(config, context);
            }
            return true;
        }

        private EGLConfig defaultConfig() {
            int renderable = eglContextClientVersion >= 3 ? 0x40 /* EGL_OPENGL_ES3_BIT_KHR */ : EGL14.EGL_OPENGL_ES2_BIT;
            // Asks for 8 bits per RGBA channel, a 16-bit depth buffer and a renderable type that
            // matches the client version.
            int[] attribs = {
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_DEPTH_SIZE, 16,
                    EGL14.EGL_RENDERABLE_TYPE, renderable,
                    EGL14.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // eglChooseConfig fills at most one slot, and count tells whether any config matched;
            // null makes createSurface give up for this pass.
            if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] <= 0) {
                return null;
            }
            return configs[0];
        }

        private EGLContext defaultContext() {
            // No shared context is given, so the new context shares GL objects with no other
            // context.
            int[] attribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, eglContextClientVersion, EGL14.EGL_NONE};
            return EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, attribs, 0);
        }

        private void releaseSurface() {
            // Unbinds first so the surface is not current when it is destroyed; eglSurface is
            // reset even when nothing was live.
            if (eglSurface != EGL14.EGL_NO_SURFACE && display != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                if (windowSurfaceFactory != null) {
                    windowSurfaceFactory.destroySurface(display, eglSurface);
                } else {
                    EGL14.eglDestroySurface(display, eglSurface);
                }
            }
            eglSurface = EGL14.EGL_NO_SURFACE;
        }

        private void releaseContext() {
            if (context != EGL14.EGL_NO_CONTEXT && display != EGL14.EGL_NO_DISPLAY) {
                if (contextFactory != null) {
                    contextFactory.destroyContext(display, context);
                } else {
                    EGL14.eglDestroyContext(display, context);
                }
            }
            context = EGL14.EGL_NO_CONTEXT;
            // Terminating the display means the next createSurface initializes EGL again from
            // scratch.
            if (display != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglTerminate(display);
            }
            display = EGL14.EGL_NO_DISPLAY;
        }
    }
}
