/*
 * Shows OpenGL output in a TextureView by running a Renderer on a dedicated GLThread. Callers and
 * the thread coordinate through one static GLThreadManager monitor. Callers set request fields,
 * call notifyAll and often wait until the thread answers by changing paused, waitingForSurface,
 * renderComplete or exited. Each pass of the thread waits under the lock until readyToDraw, then
 * leaves the lock and calls onSurfaceCreated, onSurfaceChanged and onDrawFrame with the EGLCore
 * context current. The expected order is setRenderer, then initGlThread, then createSurface,
 * because the surface-available callback here does nothing.
 */
package com.quarolor.slmediasdkandroid.clip.player.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLCore;
import com.quarolor.slmediasdkandroid.shortVideo.egl.RootEGLCore;

import java.lang.ref.WeakReference;

@Deprecated
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * The thread holds only this weak reference, so it does not keep the view reachable; it checks
     * for null before each renderer call.
     */
    private final WeakReference<GLTextureView> mThisWeakRef = new WeakReference<GLTextureView>(this);
    private GLThread gLThread;
    private Renderer renderer;
    public final static int RENDER_MODE_WHEN_DIRTY = 0;
    public final static int RENDER_MODE_CONTINUOUSLY = 1;
    /**
     * Static, so every GLTextureView's thread and callers lock, wait and notify on this one
     * monitor.
     */
    private final static GLThreadManager sGLThreadManager = new GLThreadManager();

    private static class GLThreadManager {
        private GLThread mEglOwner;
        /**
         * Runs from run's finally block, so exited is set and all waiters wake even when
         * guardedRun ends with an exception.
         */
        public synchronized void threadExiting(GLThread thread) {
            thread.exited = true;
            if (mEglOwner == thread) {
                mEglOwner = null;
            }
            notifyAll();
        }
    }

    private static final boolean LOG_THREADS = false;
    private static final boolean LOG_PAUSE_RESUME = false;
    private static final boolean LOG_SURFACE = false;
    private static final boolean LOG_RENDERER = false;
    private static final boolean LOG_RENDERER_DRAW_FRAME = false;
    static class GLThread extends Thread {

        /**
         * Callers write the request fields (shouldExit, requestPaused, requestRender, hasSurface,
         * width, height, changedSize), and the thread writes paused, waitingForSurface and
         * renderComplete; the handshakes read and write them under sGLThreadManager.
         */
        private boolean shouldExit;
        private boolean exited;
        private boolean requestPaused;
        private boolean paused;
        private boolean haveEglContext;
        private boolean haveEglSurface;
        private boolean finishedCreatingEglSurface;
        /**
         * Starts true so the first frame is drawn even in RENDER_MODE_WHEN_DIRTY.
         */
        private boolean requestRender = true;
        private boolean waitingForSurface;
        private boolean hasSurface;
        private int width = 0;
        private int height = 0;
        private int renderMode = RENDER_MODE_CONTINUOUSLY;
        private final WeakReference<GLTextureView> mGLTextureViewWeakRef;
        private boolean renderComplete;
        private EGLCore eglCore;
        /**
         * Starts true so the first drawable pass reports the current size through
         * onSurfaceChanged.
         */
        private boolean changedSize = true;

        GLThread(WeakReference<GLTextureView> glTextureViewWeakRef){
            super();
            this.mGLTextureViewWeakRef = glTextureViewWeakRef;
            // The EGLCore is forked here from the view's current SurfaceTexture, width and height,
            // so the view must already have its SurfaceTexture when initGlThread runs.
            eglCore = RootEGLCore.getInstance().fork(false,new Surface(mGLTextureViewWeakRef.get().getSurfaceTexture()),mGLTextureViewWeakRef.get().getWidth(),mGLTextureViewWeakRef.get().getHeight());
        }

        /**
         * Each pass waits under the lock until there is work, records that work in local flags,
         * then releases the lock before calling the renderer, so callers are never blocked behind
         * GL work; it returns only when shouldExit is seen.
         */
        private void guardedRun() throws InterruptedException {
            haveEglContext = false;
            haveEglSurface = false;
            boolean createEglContext = false;
            boolean sizeChanged = false;
            boolean wantRenderNotification = false;
            boolean doRenderNotification = false;
            int w = 0;
            int h = 0;
            try {
                while (true) {
                    synchronized (sGLThreadManager) {
                        while (true) {
                            if (shouldExit) {
                                return;
                            }
                            // Mirrors the caller's request and wakes onPause or onResume, which
                            // wait on paused.
                            if (paused != requestPaused) {
                                paused = requestPaused;
                                sGLThreadManager.notifyAll();
                            }
                            // With no surface, the EGL flags are dropped and waitingForSurface is
                            // announced, which releases surfaceDestroyed; once a surface is back,
                            // clearing waitingForSurface releases surfaceCreated.
                            if (!hasSurface) {
                                haveEglSurface = false;
                                haveEglContext = false;
                                if (!waitingForSurface) {
                                    waitingForSurface = true;
                                    sGLThreadManager.notifyAll();
                                }
                            }else {
                                if (waitingForSurface) {
                                    waitingForSurface = false;
                                    sGLThreadManager.notifyAll();
                                }
                            }
                            // A frame has been drawn after a resize; wake up the waiting onWindowResize
                            if (doRenderNotification) {
                                wantRenderNotification = false;
                                doRenderNotification = false;
                                renderComplete = true;
                                sGLThreadManager.notifyAll();
                            }
                            if (readyToDraw()) {
                                // These flags are cleared while the surface is absent, so
                                // onSurfaceCreated runs again when the surface is recreated.
                                if (!haveEglContext) {
                                    haveEglContext = true;
                                    createEglContext = true;
                                    sGLThreadManager.notifyAll();
                                }
                                if (haveEglContext && !haveEglSurface) {
                                    haveEglSurface = true;
                                    sizeChanged = true;
                                }
                                if (haveEglSurface) {
                                    // Example: after onWindowResize(1080, 1920), this copies
                                    // w=1080 and h=1920, schedules onSurfaceChanged and asks for a
                                    // notice once the frame is drawn.
                                    if (changedSize) {
                                        sizeChanged = true;
                                        w = width;
                                        h = height;
                                        wantRenderNotification = true;
                                        changedSize = false;
                                    }
                                    // Clearing requestRender before leaving the lock makes the
                                    // next pass wait for another requestRender in
                                    // RENDER_MODE_WHEN_DIRTY; in continuous mode readyToDraw stays
                                    // true.
                                    requestRender = false;
                                    sGLThreadManager.notifyAll();
                                    break;
                                }
                            }
                            sGLThreadManager.wait();
                        }
                    }
                    // onSurfaceCreated runs each time a surface reappears, with the context
                    // current and released afterwards.
                    if (createEglContext) {
                        createEglContext = false;
                        GLTextureView view = mGLTextureViewWeakRef.get();
                        if (view != null) {
                            if (eglCore.makeCurrContext()) {
                                view.renderer.onSurfaceCreated();
                                eglCore.releaseContext();
                            }
                        }
                    }
                    if (sizeChanged) {
                        sizeChanged = false;
                        GLTextureView view = mGLTextureViewWeakRef.get();
                        if (view != null) {
                            if (eglCore.makeCurrContext()) {
                                // The context is not released after onSurfaceChanged; the draw
                                // step below makes it current again.
                                view.renderer.onSurfaceChanged(w,h);
                            }
                        }
                    }
                    // Each pass ends with at most one frame: draw, swap, release. If
                    // makeCurrContext fails, the frame is skipped and the loop goes on.
                    GLTextureView view = mGLTextureViewWeakRef.get();
                    if(view != null){
                        if (eglCore.makeCurrContext()){
                            view.renderer.onDrawFrame();
                            eglCore.swapBuffer();
                            eglCore.releaseContext();
                        }
                     }
                    // Deferred to the next locked pass, so renderComplete is set only after the
                    // resized frame has been swapped.
                    if (wantRenderNotification) {
                        doRenderNotification = true;
                    }
                }
            } finally {
                synchronized (sGLThreadManager) {
                    eglCore = null;
                }
            }
        }

        /**
         * Example: before the first onWindowResize, width is 0, so the thread keeps waiting even
         * with a surface.
         */
        private boolean readyToDraw() {
            return !paused && hasSurface
                    && width > 0 && height > 0
                    && (requestRender || (renderMode == RENDER_MODE_CONTINUOUSLY));
        }

        /**
         * onWindowResize uses this to decide whether waiting for a post-resize frame can end.
         */
        public boolean ableToDraw() {
            return haveEglContext && haveEglSurface && readyToDraw();
        }

        /**
         * Blocks until the thread applies the pause or has exited; an interrupt only restores the
         * interrupt flag and the wait continues.
         */
        public void onPause() {
            synchronized (sGLThreadManager) {
                requestPaused = true;
                sGLThreadManager.notifyAll();
                while ((!exited) && (!paused)) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        /**
         * Returns once the thread has cleared paused, a frame has completed, or the thread has
         * exited.
         */
        public void onResume() {
            synchronized (sGLThreadManager) {
                requestPaused = false;
                requestRender = true;
                renderComplete = false;
                sGLThreadManager.notifyAll();
                while ((!exited) && paused && (!renderComplete)) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        /**
         * Returns at once if the thread has not yet marked its EGL context and surface ready;
         * otherwise it waits for the first frame drawn at the new size.
         */
        public void onWindowResize(int w, int h) {
            synchronized (sGLThreadManager) {
                width = w;
                height = h;
                changedSize = true;
                requestRender = true;
                renderComplete = false;
                sGLThreadManager.notifyAll();
                while (!exited && !paused && !renderComplete
                        && ableToDraw()) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        /**
         * Waits for exited, which threadExiting sets after guardedRun returns.
         */
        public void requestExitAndWait() {
            synchronized (sGLThreadManager) {
                shouldExit = true;
                sGLThreadManager.notifyAll();
                while (! exited) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException e) {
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
            setName("GLThread " + getId());

            try {
                guardedRun();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                sGLThreadManager.threadExiting(this);
            }
        }

        /**
         * Only 0 and 1 are accepted; for example, 2 throws IllegalArgumentException.
         */
        public void setRenderMode(int renderMode) {
            if ( (RENDER_MODE_WHEN_DIRTY > renderMode) || (renderMode > RENDER_MODE_CONTINUOUSLY) ) {
                throw new IllegalArgumentException("renderMode");
            }
            synchronized (sGLThreadManager) {
                this.renderMode = renderMode;
                sGLThreadManager.notifyAll();
            }
        }

        /**
         * Blocks only while the thread is parked waiting for a surface, and returns once the
         * thread clears waitingForSurface.
         */
        public void surfaceCreated() {
            synchronized(sGLThreadManager) {
                hasSurface = true;
                finishedCreatingEglSurface = false;
                sGLThreadManager.notifyAll();
                while (waitingForSurface
                        && !finishedCreatingEglSurface
                        && !exited) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }

        /**
         * Waits until the thread has seen hasSurface go false and parked itself, so it is no
         * longer drawing when this returns.
         */
        public void surfaceDestroyed() {
            // Surface will be destroyed when we return
            synchronized(sGLThreadManager) {
                hasSurface = false;
                sGLThreadManager.notifyAll();
                while((!waitingForSurface) && (!exited)) {
                    try {
                        sGLThreadManager.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

    /**
     * onSurfaceCreated, onSurfaceChanged and onDrawFrame run on the GL thread with the context
     * current; onSurfaceDestroyed runs on the thread that delivers the TextureView callback.
     */
    public interface Renderer {
        void onSurfaceCreated();
        void onSurfaceChanged(int width, int height);
        void onSurfaceDestroyed();
        void onDrawFrame();
    }


    public GLTextureView(Context context) {
        super(context);
        init();
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSurfaceTextureListener(this);
    }

    /**
     * Intentionally empty; callers start rendering through createSurface instead.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    /**
     * The GL thread is parked first, then the renderer is told; returning true lets the
     * TextureView release the SurfaceTexture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (gLThread != null) {
            gLThread.surfaceDestroyed();
            if (renderer != null){
                renderer.onSurfaceDestroyed();
            }
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Must follow initGlThread; it marks the surface present, then hands over the view's current
     * size, which makes readyToDraw possible.
     */
    public void createSurface(){
        gLThread.surfaceCreated();
        gLThread.onWindowResize(getWidth(),getHeight());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (gLThread != null) {
                gLThread.requestExitAndWait();
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * Allowed once per instance; a second call throws IllegalStateException.
     */
    public void initGlThread() {
        if (gLThread != null) {
            throw new IllegalStateException(
                    "setRenderer has already been called for this instance.");
        }
        gLThread = new GLThread(mThisWeakRef);
        gLThread.start();
    }

    /**
     * These delegates use gLThread without a null check, so initGlThread must come first.
     */
    public void onPause() {
        gLThread.onPause();
    }

    public void onResume() {
        gLThread.onResume();
    }

    public void requestRender() {
        gLThread.requestRender();
    }

    public void setRenderMode(int renderMode) {
        gLThread.setRenderMode(renderMode);
    }

    /**
     * Must be set before the thread first becomes ready to draw, since guardedRun calls the
     * renderer without a null check.
     */
    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }
}
