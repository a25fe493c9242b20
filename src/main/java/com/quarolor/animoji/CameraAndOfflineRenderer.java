/*
 * A renderer that draws either live camera frames or offline frames with no camera input,
 * depending on mode. In camera mode, each draw updates the camera texture and texMtx, passes the
 * NV21 bytes and the texture to the status listener, and draws the texture id it returns. Offline
 * mode clears the buffers and calls the listener with no image. CameraHelper preview callbacks
 * restart the draw loop through onPreviewFrame. setMode switches the source from another thread
 * after any running draw has finished. mvp is rebuilt from the view size and the source size
 * whenever either changes, and GlUtil.flip is applied when isRing is set.
 */
package com.quarolor.animoji;

import android.app.Activity;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import com.quarolor.FURenderer;
import com.quarolor.gles.ProgramTextureOES;
import com.quarolor.gles.ProgramTextureOESWhite;
import com.quarolor.gles.core.Program;
import com.quarolor.pta.utils.CameraHelper;
import com.quarolor.pta.utils.GlUtil;

import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.opengles.GL10;

public class CameraAndOfflineRenderer extends BaseRenderer implements CameraHelper.CameraListener {
    public static final int MODE_OFFLINE = 0,
            MODE_CAMERA = 1;
    private int mode = MODE_CAMERA;
    private CameraHelper cameraHelper;
    private ProgramTextureOES programTextureOES;
    private FURenderer fuRenderer;
    /**
     * Filled by updateTexImage on each camera draw; AnimojiGLSurfaceView also reads it to pass to
     * the encoder.
     */
    public float[] texMtx = new float[16];
    /**
     * Stays -0.1f unless the constructor that takes offsetY is used.
     */
    private float translateY = -0.1f;
    /**
     * Passed to openCamera and cameraStartPreview; renewed on each surfaceCreated in camera mode.
     */
    private long start = System.currentTimeMillis();

    private boolean isRing;

    public CameraAndOfflineRenderer(Activity activity, AnimojiGLSurfaceView view, boolean isRing) {
        super(view);
        this.isRing = isRing;
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setCameraListener(this);
    }

    public CameraAndOfflineRenderer(Activity activity, AnimojiGLSurfaceView view, float offsetY, boolean isRing) {
        super(view);
        this.translateY = offsetY;
        this.isRing = isRing;
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setCameraListener(this);
    }

    private void onDrawCamera(EGLDisplay display, EGLSurface surface, EGLContext context) {
        int in = 0;
        // Before the first camera bytes arrive, in stays 0 and drawToScreen draws nothing.
        if (cameraHelper.getCameraNV21Byte() != null) {
            in = mOnRendererStatusListener.onDrawFrame(cameraHelper.getCameraNV21Byte(), mTexId, cameraHelper.getCameraWidth(), cameraHelper.getCameraHeight(), 0, mvp, display, surface, context);
        }
        drawToScreen(in);
    }


    /**
     * A returned id that differs from mTexId is drawn as a 2D texture over the whole view, but
     * only when an avatar is loaded; anything else is drawn as the OES camera texture. fuRenderer
     * is read only when the ids differ.
     */
    public void drawToScreen(int in) {
        if (in <= 0) {
            return;
        }
        if (in !=mTexId && fuRenderer.isAvatarLoaded()){
            programTexture2d.drawFrame(in,texMtx,mvp,0,0,mGLSurfaceView.getWidth(),mGLSurfaceView.getHeight());
        } else {
            programTextureOES.drawFrame(in, texMtx, mvp);
        }
    }

    public int getCurrentCameraType() {
        return cameraHelper.getCurrentCameraType();
    }

    @Override
    public void onCameraChange(int sensor, int direction) {
        if (fuRenderer != null) {
            fuRenderer.onCameraChange(sensor, direction);
        }
        // Lets onDrawFrame draw again; the next preview frame requests the render.
        isChangeCamera = false;
    }

    @Override
    public void onDraw(EGLDisplay display, EGLSurface surface, EGLContext context) {
        switch (mode) {
            case MODE_OFFLINE:
                onDrawOffline();
                break;
            case MODE_CAMERA:
                cameraHelper.updateTexImage(texMtx);
                onDrawCamera(display, surface, context);
                break;
        }
        // Read into a local because setMode clears the field from another thread once it is
        // released.
        CountDownLatch latch = countDownLatch;
        if (latch != null) {
            latch.countDown();
        }
    }

    public void onDrawOffline() {
        GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT| GL10.GL_DEPTH_BUFFER_BIT);
        // The returned texture id is not drawn by this class.
        mOnRendererStatusListener.onDrawFrame(null, 0, renderW, renderH, 0, mvp, null, null, null);
    }

    /**
     * Offline mode has already released the camera in setMode, so only camera mode releases it
     * here.
     */
    public void onPause() {
        if (mode == MODE_CAMERA) {
            cameraHelper.setCameraTextureId(0);
            cameraHelper.releaseCamera();
        }
    }

    /**
     * Each camera frame clears the mode-switch and stop flags and requests a render; in camera
     * mode this is what starts or resumes the draw loop.
     */
    @Override
    public void onPreviewFrame() {
        if (isModeChange){
            isModeChange = false;
        }
        if (isNeedStopDrawFrame){
            isNeedStopDrawFrame= false;
        }
        mGLSurfaceView.requestRender();
    }

    public void onResume() {
        cameraHelper.openCamera(start);
    }

    public void setFuRenderer(FURenderer fuRenderer) {
        this.fuRenderer = fuRenderer;
    }

    /**
     * Called off the GL thread. If a draw is running it waits on countDownLatch, which onDraw
     * counts down when the draw ends.
     */
    public void setMode(int mode) {
        // Selecting the current mode again does nothing.
        if (this.mode == mode) {
            return;
        }
        if (isDrawIng){
            CountDownLatch latch = countDownLatch = new CountDownLatch(1);
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            countDownLatch = null;
        }
        CameraAndOfflineRenderer.this.mode = mode;
        // In camera mode the flag stays set until the first preview frame clears it; offline mode
        // clears it below at once.
        isModeChange=true;
        switch (mode) {
            case MODE_OFFLINE:
                cameraHelper.setCameraTextureId(0);
                cameraHelper.releaseCamera();
                // For example, a 1080x1920 view gets an mvp that fits a 720x1280 offline frame,
                // shifted by translateY.
                renderW = 720;
                renderH = 1280;
                mvp = GlUtil.changeMVPMatrix(GlUtil.IDENTITY_MATRIX, mViewWidth, mViewHeight, renderW, renderH, translateY);
                if (isRing) {
                    GlUtil.flip(mvp, true, false);
                }
                isModeChange = false;
                if (!isNeedStopDrawFrame) {
                    mGLSurfaceView.requestRender();
                }
                break;
            case MODE_CAMERA:
                // The camera height is given as the source width and the width as the source
                // height, matching surfaceChanged.
                mvp = GlUtil.changeMVPMatrix(GlUtil.IDENTITY_MATRIX, mViewWidth, mViewHeight, cameraHelper.getCameraHeight(), cameraHelper.getCameraWidth(), translateY);
                if (isRing) {
                    GlUtil.flip(mvp, true, false);
                }
                // The texture is attached before the camera opens, so preview frames have a
                // target.
                cameraHelper.setCameraTextureId(mTexId);
                cameraHelper.openCamera(0L);
                break;
        }
    }

    @Override
    public void surfaceChanged(int width, int height) {
      // mViewWidth and mViewHeight have already been updated by the base before this hook runs.
      switch (mode){
          case MODE_CAMERA:
              mvp = GlUtil.changeMVPMatrix(GlUtil.IDENTITY_MATRIX, mViewWidth, mViewHeight, cameraHelper.getCameraHeight(), cameraHelper.getCameraWidth(), translateY);
              if (isRing) {
                  GlUtil.flip(mvp, true, false);
              }
              break;
          case MODE_OFFLINE:
              mvp = GlUtil.changeMVPMatrix(GlUtil.IDENTITY_MATRIX, mViewWidth, mViewHeight,renderW, renderH, translateY);
              if (isRing) {
                  GlUtil.flip(mvp, true, false);
              }
              break;
      }
    }

    @Override
    public void surfaceCreated() {
        if (programTextureOES != null) {
            programTextureOES.release();
            programTextureOES = null;
        }
        // mTexId already exists at this point, because the base creates it before calling this
        // hook.
        programTextureOES = new ProgramTextureOESWhite();
        switch (mode){
            case MODE_CAMERA:
                start = System.currentTimeMillis();
                cameraHelper.setCameraTextureId(mTexId);
                cameraHelper.cameraStartPreview(start);
                break;
            case MODE_OFFLINE:
                // A fixed 720x1280 frame size for offline rendering, also used for mvp in
                // surfaceChanged.
                renderW = 720;
                renderH = 1280;
                break;
        }
    }

    @Override
    public void surfaceDestroy() {
        // Detaches the camera from the texture the base has just deleted.
        cameraHelper.setCameraTextureId(0);
        if (programTextureOES != null) {
            programTextureOES.release();
            programTextureOES = null;
            new StringBuilder().append("camera render:").append(1).append(" --- ").append(Thread.currentThread().getName());
        }
    }
}
