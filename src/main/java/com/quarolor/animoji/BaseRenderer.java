/*
 * A base GL renderer that owns the external camera texture and a 2D texture program, runs a draw
 * loop that reschedules itself, and reports surface events to an OnRendererStatusListener. Surface
 * callbacks and onDrawFrame run on the render thread. Subclasses supply onDraw and the
 * surfaceCreated, surfaceChanged and surfaceDestroy hooks, each of which is called after the base
 * has done its own GL setup or teardown. Drawing starts stopped and continues only while
 * isNeedStopDrawFrame is false, because each completed frame requests the next one. The listener
 * must be set before any surface callback, since it is called without a null check.
 */
package com.quarolor.animoji;

import android.graphics.SurfaceTexture;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import cn.syvefen.android.core.GLTextureView;

import com.quarolor.gles.ProgramTexture2d;
import com.quarolor.gles.core.Program;
import com.quarolor.pta.utils.FPSUtil;
import com.quarolor.pta.utils.GlUtil;

import java.util.concurrent.CountDownLatch;

public abstract class BaseRenderer implements GLTextureView.Renderer {
    public static final String TAG = "BaseRenderer";
    private SurfaceTexture mSurfaceTexture;
    /**
     * Set by a subclass from another thread to wait for the draw in progress; the subclass's
     * onDraw counts it down.
     */
    protected CountDownLatch countDownLatch;
    protected AnimojiGLSurfaceView mGLSurfaceView;
    /**
     * Placeholder size until the first onSurfaceChanged stores the real view size.
     */
    protected int mViewWidth = 320, mViewHeight = 320;
    protected int mTexId;
    protected float[] mvp = GlUtil.IDENTITY_MATRIX, mtx = GlUtil.IDENTITY_MATRIX;
    protected int renderW;
    protected int renderH;
    protected ProgramTexture2d programTexture2d;
    protected OnRendererStatusListener mOnRendererStatusListener;
    private FPSUtil mFPSUtil;
    /**
     * Volatile because camera callbacks and other threads write these while the render thread
     * reads them. isChangeCamera is set by onDestroy and cleared by the subclass when the camera
     * changes.
     */
    protected volatile boolean isNeedStopDrawFrame = true, isChangeCamera = false;
    protected boolean isModeChange = false;
    /**
     * isDrawIng brackets onDraw so other threads can see that a draw is running. hasSurfacePaused
     * makes onDestroy a no-op until the next onSurfaceCreated.
     */
    protected volatile boolean isDrawIng = false, hasSurfacePaused = false;

    public BaseRenderer(AnimojiGLSurfaceView glSurfaceView) {
        mGLSurfaceView = glSurfaceView;
    }

    /**
     * Must run on the render thread because it deletes GL objects; the subclass hook and the
     * listener run only after the base resources are gone.
     */
    private void onSurfaceDestroy() {
        //清理SurfaceTexture
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
            new StringBuilder().append("base render:").append(1).append(" --- ").append(Thread.currentThread().getName());
        }
        //清理Texture渲染程序
        if (programTexture2d != null) {
            programTexture2d.release();
            programTexture2d = null;
            new StringBuilder().append("base render:").append(1).append(" --- ").append(Thread.currentThread().getName());
        }
        //清理纹理
        if (mTexId != 0) {
            GLES20.glDeleteTextures(1, new int[]{mTexId}, 0);
            mTexId = 0;
            new StringBuilder().append("base render:").append(2).append(" --- ").append(Thread.currentThread().getName());
        }
        surfaceDestroy();
        mOnRendererStatusListener.onSurfaceDestroy();
    }

    public abstract void onDraw(EGLDisplay display, EGLSurface surface, EGLContext context);

    @Override
    public void onDrawAfter(EGLDisplay display, EGLSurface surface, EGLContext context) {
    }

    @Override
    public void onDrawBefore(EGLDisplay display, EGLSurface surface, EGLContext context) {
    }

    public int getRenderH() {
        return renderH;
    }

    public int getRenderW() {
        return renderW;
    }

    public boolean isNeedStopDrawFrame() {
        return isNeedStopDrawFrame;
    }

    /**
     * Called from outside the render thread: it queues the cleanup, blocks until that has run, and
     * then pauses the view. If the wait is interrupted, the pause is skipped but the flag is still
     * set.
     */
    public void onDestroy() {
        isChangeCamera = true;
        if (!hasSurfacePaused) {
            final CountDownLatch latch = new CountDownLatch(1);
            mGLSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    onSurfaceDestroy();
                    latch.countDown();
                }
            });
            try {
                latch.await();
                mGLSurfaceView.onPause();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            hasSurfacePaused = true;
        }
    }

    @Override
    public void onDrawFrame(EGLDisplay display, EGLSurface surface, EGLContext context) {
        // Returning without a requestRender halts the loop until something else requests a frame,
        // such as setNeedStopDrawFrame(false) or a camera preview frame.
        if (isNeedStopDrawFrame || isChangeCamera) {
            return;
        }
        // While a mode switch is pending, the loop keeps requesting frames without drawing, so it
        // stays alive until the switch finishes.
        if (isModeChange) {
            mGLSurfaceView.requestRender();
            mFPSUtil.limit();
            return;
        }
        isDrawIng = true;
        onDraw(display, surface, context);
        isDrawIng = false;
        // Re-checked after the draw because another thread may have asked to stop while onDraw was
        // running.
        if (!isNeedStopDrawFrame) {
            mGLSurfaceView.requestRender();
        }
        mFPSUtil.limit();
    }

    abstract public void surfaceCreated();

    abstract public void surfaceChanged(int width, int height);

    abstract public void surfaceDestroy();

    /**
     * The size is stored before the subclass hook, which builds its mvp from mViewWidth and
     * mViewHeight.
     */
    @Override
    public void onSurfaceChanged(int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        surfaceChanged(width, height);
        mOnRendererStatusListener.onSurfaceChanged(width, height);
        mFPSUtil.resetLimit();
    }

    @Override
    public void onSurfaceCreated(EGLConfig config, EGLContext context) {
        GLES20.glClearColor(0, 0, 0, 0);
        //创建纹理
        mTexId = GlUtil.createTextureObject(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        if (programTexture2d != null) {
            programTexture2d.release();
            programTexture2d = null;
        }
        programTexture2d = new ProgramTexture2d();
        surfaceCreated();
        mOnRendererStatusListener.onSurfaceCreated();
        // onDrawFrame and onSurfaceChanged call mFPSUtil without a null check, so they rely on
        // this running first.
        mFPSUtil = new FPSUtil();
        hasSurfacePaused = false;
    }

    /**
     * Passing true stops the loop. Passing false restarts it with requestRender, because a stopped
     * loop does not reschedule itself.
     */
    public void setNeedStopDrawFrame(boolean isCanDrawFrame) {
        this.isNeedStopDrawFrame = isCanDrawFrame;
        if (!isNeedStopDrawFrame) {
            mGLSurfaceView.requestRender();
        }
    }

    public void setOnRendererStatusListener(OnRendererStatusListener onRendererStatusListener) {
        this.mOnRendererStatusListener = onRendererStatusListener;
    }

    public interface OnRendererStatusListener {
        /**
         * Returns the texture id to draw; a value of zero or below means nothing is drawn.
         */
        int onDrawFrame(byte[] bytes, int tex, int w, int h,
                        int camera, float[] tex_mtx, EGLDisplay display, EGLSurface surface, EGLContext context);

        void onSurfaceChanged(int width, int height);

        void onSurfaceCreated();

        void onSurfaceDestroy();
    }

}
