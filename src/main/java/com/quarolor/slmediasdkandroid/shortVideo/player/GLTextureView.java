/*
 * Displays OpenGL content in a TextureView by driving a Renderer on a dedicated GLThread. The view
 * forwards lifecycle calls (createSurface, onPause, onResume, requestRender, surface destruction)
 * to the thread. Each of those calls sets flags under the single static GLThreadManager monitor,
 * calls notifyAll and often waits for the render thread to acknowledge. The render thread loops:
 * under that lock it waits until drawing is possible, then, outside the lock, it makes its EGL
 * context current to call onSurfaceCreated, onSurfaceChanged and onDrawFrame before swapping
 * buffers. The expected order is initGlThread once the SurfaceTexture exists, then setRenderer
 * before the first frame, then createSurface.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLCore;
import com.quarolor.slmediasdkandroid.shortVideo.egl.RootEGLCore;

import java.lang.ref.WeakReference;

/**
 * Registers itself as its own SurfaceTextureListener, but only the destroy callback does work, so
 * surface availability is announced explicitly through createSurface rather than
 * onSurfaceTextureAvailable.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Modes accepted by setRenderMode: WHEN_DIRTY draws only after requestRender (or onResume or a
     * resize) sets the requestRender flag, while CONTINUOUSLY draws on every loop pass without
     * waiting.
     */
    public final static int RENDER_MODE_WHEN_DIRTY = 0;
    public final static int RENDER_MODE_CONTINUOUSLY = 1;

    /**
     * Static, so its monitor is the one lock and wait/notify condition shared by every GLThread of
     * every GLTextureView in the process.
     */
    private final static GLThreadManager sGLThreadManager = new GLThreadManager();
    private Renderer renderer;

    /**
     * Handed to the render thread so it does not keep the view alive; the thread re-reads it
     * before each renderer call and skips the call once it has been cleared.
     */
    private final WeakReference<GLTextureView> mThisWeakRef = new WeakReference<GLTextureView>(this);
    private GLThread gLThread;

    private final static boolean LOG_THREADS = false;
    private final static boolean LOG_PAUSE_RESUME = false;
    private final static boolean LOG_SURFACE = false;
    private final static boolean LOG_RENDERER = false;
    private final static boolean LOG_RENDERER_DRAW_FRAME = false;

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GLTextureView(Context context) {
        super(context);
        init();
    }

    private void init() {
        super.setSurfaceTextureListener(this);
    }

    //创建surface
    public void createSurface(){
        // Requires initGlThread first. It marks the surface present, then pushes the current view
        // size, which sets changedSize so the next drawn pass calls onSurfaceChanged; for example,
        // a 1080x1920 view yields onSurfaceChanged(1080, 1920). Both calls may block until the
        // render thread acknowledges.
        gLThread.surfaceCreated();
        gLThread.onWindowResize(getWidth(), getHeight());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Stops the render thread when the view is collected; requestExitAndWait blocks until
            // the thread reports exited.
            if(gLThread != null)
                gLThread.requestExitAndWait();
        } finally {
            super.finalize();
        }
    }

    /**
     * Creates and starts the single render thread, and a second call throws. The thread's
     * constructor wraps the view's current SurfaceTexture and size, so this must run after the
     * SurfaceTexture is available.
     */
    public void initGlThread(){
        if(gLThread != null)
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        gLThread = new GLThread(mThisWeakRef);
        gLThread.start();
    }

    public void onPause() {
        // Blocks until the render thread has paused or exited.
        gLThread.onPause();
    }

    public void onResume() {
        gLThread.onResume();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // surfaceDestroyed blocks until the render thread has noticed the surface is gone, so no
        // frame is in progress when the renderer is told. Returning true lets TextureView release
        // the SurfaceTexture itself.
        if(gLThread != null) {
            gLThread.surfaceDestroyed();
            if (renderer != null)
                renderer.onSurfaceDestroyed();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void requestRender() {
        gLThread.requestRender();
    }

    public void setRenderMode(int renderType) {
        gLThread.setRenderMode(renderType);
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Holds the shared monitor. threadExiting is where exited gets set, and its notifyAll wakes
     * every caller waiting on a thread's state.
     */
    private static class GLThreadManager {

        private GLThread mEglOwner;

        public synchronized void threadExiting(GLThread thread) {
            thread.exited = true;
            if (mEglOwner == thread) {
                mEglOwner = null;
            }
            notifyAll();
        }
    }

    static class GLThread extends Thread {
        GLThread(WeakReference<GLTextureView> weakReference) {
            super();
            mGLTextureViewWeakRef = weakReference;
            // Runs on the caller's thread, not the render thread: it forks an EGL core from
            // RootEGLCore bound to a new Surface over the view's SurfaceTexture, at the view's
            // current width and height.
            eglCore = RootEGLCore.getInstance().fork(false, new Surface(mGLTextureViewWeakRef.get().getSurfaceTexture()), mGLTextureViewWeakRef.get().getWidth(), mGLTextureViewWeakRef.get().getHeight());

        }

        /**
         * Each pass has two phases. Under the lock, the inner loop publishes acknowledgements
         * (paused, waitingForSurface, renderComplete), waits until readyToDraw, decides which
         * renderer callbacks are due and clears requestRender. Outside the lock it runs those
         * callbacks, so callers waiting on the monitor are not held up by GL work. It returns once
         * shouldExit is seen.
         */
        private void guardedRun() throws InterruptedException {
            // Both flags start false, so the first ready pass requests onSurfaceCreated and then
            // onSurfaceChanged.
            haveEglContext = false;
            haveEglSurface = false;
            boolean createEglContext = false;
            boolean createEglSurface = false;
            boolean wantRenderNotification = false;
            boolean doRenderNotification = false;
            int w = 0;
            int h = 0;

            try {
                while (true) {
                    synchronized (sGLThreadManager) {
                        while (true) {
                            if (shouldExit) {
                                return; //--stop thread
                            }

                            //--pause-resume
                            if (paused != requestPaused) {
                                paused = requestPaused;
                                sGLThreadManager.notifyAll();
                            }

                            //--wait-surface
                            if (!hasSurface && !waitingForSurface) {
                                waitingForSurface = true;
                                sGLThreadManager.notifyAll();
                            }
                            if (hasSurface && waitingForSurface) {
                                waitingForSurface = false;
                                sGLThreadManager.notifyAll();
                            }

                            // Set on the pass after a resized frame was drawn, so renderComplete
                            // means the frame at the new size has been swapped; this releases
                            // onWindowResize and onResume.
                            if (doRenderNotification) {
                                renderComplete = true;
                                wantRenderNotification = false;
                                doRenderNotification = false;
                                sGLThreadManager.notifyAll();
                            }

                            if (readyToDraw()) {
                                // haveEglContext is only set back to false at the start of
                                // guardedRun, so onSurfaceCreated is requested once per run of
                                // this loop.
                                if (!haveEglContext) {
                                    haveEglContext = true;
                                    createEglContext = true;
                                    sGLThreadManager.notifyAll();
                                }

                                if (haveEglContext && !haveEglSurface) {
                                    haveEglSurface = true;
                                    createEglSurface = true;
                                }

                                if (haveEglSurface) {
                                    //--check-change-size
                                    if(changedSize) {
                                        w = width;
                                        h = height;
                                        createEglSurface = true;
                                        wantRenderNotification = true;
                                        changedSize = false;
                                    }
                                    // Clearing requestRender makes a WHEN_DIRTY thread wait again
                                    // after this frame until the next request.
                                    requestRender = false;
                                    sGLThreadManager.notifyAll();
                                    break; //--exit
                                }
                            }

                            //--wait-nead-render
                            sGLThreadManager.wait();

                        } //--end-while-true-1
                    } //--end-synchronized-1

                    // Each callback makes the EGL context current on this thread and releases it
                    // afterwards. If makeCurrContext fails, the callback is skipped and its flag
                    // has already been cleared, so it is not retried.
                    if (createEglContext) {
                        createEglContext = false;
                        GLTextureView view = mGLTextureViewWeakRef.get();
                        if (view != null) {
                            if (eglCore.makeCurrContext()) {
                                // renderer is used without a null check, so setRenderer must be
                                // called before the thread first becomes ready to draw.
                                view.renderer.onSurfaceCreated();
                                eglCore.releaseContext();
                            }
                        }
                    }

                    if (createEglSurface) {
                        createEglSurface = false;
                        GLTextureView view = mGLTextureViewWeakRef.get();
                        if (view != null) {
                            // The EGL context is made current for this call and released after it.
                            if (eglCore.makeCurrContext()) {
                                view.renderer.onSurfaceChanged(w, h);
                                eglCore.releaseContext();
                            }
                        }
                    }

                    /**
                     * 渲染
                     */
                    GLTextureView view = mGLTextureViewWeakRef.get();
                    // Draws and swaps on every pass that left the wait loop, which means each
                    // requested frame, or every pass in continuous mode.
                    if(view != null && eglCore.makeCurrContext()){
                        //--render
                        view.renderer.onDrawFrame();
                        //--swap-buffer
                        eglCore.swapBuffer();
                        eglCore.releaseContext();
                    }

                    // Deferred by one pass: the flag becomes renderComplete under the lock at the
                    // top of the next iteration.
                    if (wantRenderNotification) {
                        doRenderNotification = true;
                    }
                }

            } finally {
                synchronized (sGLThreadManager) {
                    // Drops the EGL core under the lock once the loop ends, including when it ends
                    // by exception.
                    eglCore = null;
                }
            }
        }

        /**
         * For example, paused=false, hasSurface=true, a 720x1280 size, renderMode=0 and
         * requestRender=false gives false, and a requestRender() call then makes it true.
         * renderMode 1 is RENDER_MODE_CONTINUOUSLY.
         */
        private boolean readyToDraw() {
            return (!paused && hasSurface && width > 0 && height > 0
                    && (requestRender || (renderMode == 1)));
        }

        /**
         * Used by onWindowResize to decide whether waiting for a rendered frame can succeed.
         */
        public boolean ableToDraw() {
            return haveEglContext && haveEglSurface && readyToDraw();
        }

        public void onPause() {
            synchronized (sGLThreadManager) {
                requestPaused = true;
                sGLThreadManager.notifyAll();
                // Waits for the render thread to copy requestPaused into paused; exited ends the
                // wait if the thread is gone.
                while ((!exited && !paused)) {
                    try {
                        //pending on renderThread
                        sGLThreadManager.wait();
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        public void onResume() {
            synchronized (sGLThreadManager) {
                requestPaused = false;
                // Forces one frame after resuming, even in WHEN_DIRTY mode. The wait ends once the
                // render thread unpauses, the forced frame completes, or the thread exits.
                requestRender = true;
                renderComplete = false;
                sGLThreadManager.notifyAll();
                while ((!exited && paused && !renderComplete)) {
                    try {
                        //pending on renderThread
                        sGLThreadManager.wait();
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }

                }
            }
        }

        public void onWindowResize(int w, int h) {
            synchronized (sGLThreadManager) {
                this.width = w;
                this.height = h;
                this.changedSize = true;
                requestRender = true;
                renderComplete = false;

                sGLThreadManager.notifyAll();

                // Waits only while a draw is possible, so when paused, surfaceless or sized 0x0 it
                // returns at once. renderComplete is set one loop pass after the resized frame is
                // drawn.
                while (!exited && !paused && !renderComplete
                        && ableToDraw()) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        public void requestExitAndWait() {
            // don't call this from GLThread thread or it is a guaranteed
            // deadlock!
            synchronized(sGLThreadManager) {
                // Checked at the top of the inner loop, so the thread finishes any frame in
                // progress before returning; the wait ends when threadExiting sets exited.
                shouldExit = true;
                sGLThreadManager.notifyAll();
                while (!exited) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        public void requestRender() {
            synchronized (sGLThreadManager) {
                requestRender = true;
                sGLThreadManager.notifyAll();
            }
        }

        @Override
        public void run() {
            // threadExiting runs in finally, so exited is set and waiters wake even if guardedRun
            // throws; an interrupt while waiting ends the thread the same way.
            setName("GLThread " + getId());
            try {
                guardedRun();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                sGLThreadManager.threadExiting(this);
            }
        }

        public void setRenderMode(int renderMode) {
            // Only 0 and 1 pass this check; for example, 2 or -1 throws IllegalArgumentException
            // before the lock is taken.
            if ( (RENDER_MODE_WHEN_DIRTY > renderMode) || (renderMode > RENDER_MODE_CONTINUOUSLY) ) {
                throw new IllegalArgumentException("renderMode");
            }
            synchronized (sGLThreadManager) {
                this.renderMode = renderMode;
                sGLThreadManager.notifyAll();
            }
        }

        public void surfaceCreated() {
            synchronized (sGLThreadManager) {
                hasSurface = true;
                finishedCreatingEglSurface = false;
                sGLThreadManager.notifyAll();
                // Returns once the render thread has seen hasSurface and cleared
                // waitingForSurface, or once the thread has exited.
                while (waitingForSurface
                        && !finishedCreatingEglSurface
                        && !this.exited) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        public void surfaceDestroyed() {
            synchronized (sGLThreadManager) {
                hasSurface = false;
                sGLThreadManager.notifyAll();
                // Waits for the render thread to set waitingForSurface, which it does at the top
                // of its inner loop after finishing any current frame.
                while((!waitingForSurface) && (!exited)) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        private final WeakReference<GLTextureView> mGLTextureViewWeakRef;
        private EGLCore eglCore;

        /**
         * These flags mostly pair a request written by callers with an acknowledgement written by
         * the render thread: requestPaused with paused, hasSurface with waitingForSurface, and
         * shouldExit with exited (set in threadExiting).
         */
        private boolean shouldExit;
        private boolean exited;
        private boolean requestPaused;
        private boolean paused;
        private boolean hasSurface;
        private boolean waitingForSurface;
        private boolean haveEglSurface;
        private boolean haveEglContext;
        private int width = 0;
        private int height = 0;

        /**
         * Starts true so the first ready pass calls onSurfaceChanged with the size set by
         * onWindowResize.
         */
        private boolean changedSize = true;
        private int renderMode = GLTextureView.RENDER_MODE_CONTINUOUSLY;
        private boolean renderComplete;
        /**
         * Starts true so the first ready pass draws even in WHEN_DIRTY mode.
         */
        private boolean requestRender = true;
        private boolean finishedCreatingEglSurface;
    }



    /**
     * An interface used to draw textures to a GLTextureView. The
     * Renderer is called on a separate thread.
     */
    public interface Renderer {
        /**
         * Called when the surface is created.
         * <p>
         * Called on the rendering thread once the surface is available
         *     and the view is ready to draw.
         */
        void onSurfaceCreated();

        /**
         * Called when the surface changed size.
         * <p>
         * Called after the surface is created and whenever
         *     the surface size changes.
         * <p>
         *     gl.glViewport;
         * <p>
         * @param width
         * @param height
         */
        void onSurfaceChanged(int width, int height);

        /**
         * Called to draw the current frame.
         * <p>
         *     gl.glClear;
         * <p>
         * This method is responsible for drawing the current frame.
         * <p>
         * The implementation of this method typically looks like this:
         * <pre class="prettyprint">
         *     gl.glClear;
         *     //... other gl calls to render the scene ...
         * </pre>
         */
        void onDrawFrame();

        /**
         * Called from onSurfaceTextureDestroyed on the thread delivering TextureView callbacks,
         * not on the render thread, after the render thread has acknowledged the lost surface.
         */
        void onSurfaceDestroyed();

    }
}
