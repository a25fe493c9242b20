/*
 * Renders camera preview frames on the GL thread of a GLTextureView that draws only on request.
 * The camera side calls setPreviewBuffer, which copies each buffer under mSync and asks for a
 * render. onDrawFrame then latches the SurfaceTexture image and passes the buffer, camera texture,
 * sizes and matrices to renderCore. The result goes to the recorder for a picture or a recorded
 * frame. onSurfaceChanged makes the external camera texture and SurfaceTexture and reports them
 * through cameraAvailable, and onPause frees them on the GL thread while the caller waits. A frame
 * is drawn only after onResume, startPreview, setPreviewSize and a non-empty buffer.
 */
package com.quarolor.slmediasdkandroid.capture.render;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.sl_cv_core.bridge.ICVRenderLifeCall;
import cn.syvefen.sl_cv_core.cvfun.ICameraRenderConfig;

import com.quarolor.IEffectManager;
import com.quarolor.slmediasdkandroid.LifeCycle;
import com.quarolor.slmediasdkandroid.capture.CameraAvailable;
import com.quarolor.slmediasdkandroid.capture.CameraPreviewCustomer;
import com.quarolor.slmediasdkandroid.capture.EffectCamera;
import com.quarolor.slmediasdkandroid.capture.OnPictureTokenListener;
import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.capture.recorder.RecorderListener;
import com.quarolor.slmediasdkandroid.capture.recorder.RecorderManager;
import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLConfigFactory;
import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLContextFactory;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlCropRecordFilter;
import com.quarolor.slmediasdkandroid.shortVideo.utils.MatrixUtils;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;
import com.quarolor.utils.MediaLog;

import java.util.concurrent.CountDownLatch;

/**
 * @Description 渲染器
 */
public class CameraRender implements GLTextureView.Renderer, CameraPreviewCustomer, LifeCycle {
    private static final String TAG = "Ring-Media-CameraRender";
    private SurfaceTexture surfaceTexture;
    private GLTextureView glTextureView;
    private int cameraTexId;
    private CameraAvailable cameraAvailable;
    private byte[] data;
    private int frameId;
    /**
     * inputSize is the camera frame size, outputSize the view surface size, and exceptSize the
     * target size also given to the recorder as its output; frames are skipped while inputSize or
     * exceptSize is null.
     */
    private volatile Size inputSize;
    private volatile Size outputSize;
    private volatile Size exceptSize;
    /**
     * Guards data and isPreviewing between the caller threads of setPreviewBuffer and stopPreview
     * and the GL thread's onDrawFrame.
     */
    private final Object mSync = new Object();
    /**
     * Filled by getTransformMatrix on every frame; if that call throws, the previous values stay
     * in use.
     */
    private float[] originTexTransform = MatrixUtils.getOriginalMatrix();
    private volatile boolean isAvailable;
    /**
     * Set by onResume and cleared as the first step of onPause, so draws stop before the teardown
     * task runs.
     */
    private volatile boolean isNeedDrawFrame;
    private volatile boolean isPreviewing;
    private OnRenderListener onRenderListener;
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private EGLConfigFactory configFactory = new EGLConfigFactory();
    private EGLContextFactory contextFactory = new EGLContextFactory();

    private GlCropRecordFilter cropRecordFilter;
    private IEffectManager effectManager;
    private RecorderManager recorderManager;

    private ICVRenderLifeCall cvRenderLifeCall;
    private RingRenderCore renderCore;

    public CameraRender(GLTextureView glTextureView, IEffectManager effectManager, RecorderManager recorderManager) {
        this.glTextureView = glTextureView;
        // Version 2 matches the GLES20 calls made on this context.
        glTextureView.setEGLContextClientVersion(2);
        glTextureView.setEGLConfigChooser(new GLTextureView.EGLConfigChooser() {
            @Override
            public EGLConfig chooseConfig(EGLDisplay display) {
                return configFactory.getConfig(display, false);
            }
        });

        glTextureView.setEGLContextFactory(new GLTextureView.EGLContextFactory() {
            @Override
            public EGLContext createContext(EGLDisplay display, EGLConfig eglConfig) {
                return contextFactory.getContext(display, eglConfig);
            }

            @Override
            public void destroyContext(EGLDisplay display, EGLContext context) {

                if (!EGL14.eglDestroyContext(display, context)) {
                    // a failed destroy is ignored
                }
            }
        });
        glTextureView.addSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Resetting frameId makes the next successful frame count as the first one, so
                // onRenderStart fires again.
                frameId = 0;
                MediaLog.d("Common", "onSurfaceTextureAvailable width = " + width + ",height = " + height);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                frameId = 0;
                // The new view size becomes both outputSize and the recorder's input size, as in
                // onSurfaceChanged.
                outputSize = new Size(width, height);
                CameraRender.this.recorderManager.setInputSize(outputSize);
                MediaLog.d("Common", "onSurfaceTextureSizeChanged width = " + width + ",height = " + height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                frameId = 0;
                MediaLog.d("Common", "onSurfaceTextureDestroyed");
                // Returning false tells TextureView not to release the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        glTextureView.setRenderer(this);
        // render only when requested
        glTextureView.setRenderMode(0);
        this.effectManager = effectManager;
        this.recorderManager = recorderManager;
    }


    /**
     * The crop filter is built on the first recorded frame, with outputSize and vertex data from
     * exceptSize and inputSize, and is kept until stopRecord; returns the filter's FBO texture id
     * for the recorder.
     */
    private int drawRecordTexture(int textureId) {
        if (cropRecordFilter == null) {
            cropRecordFilter = new GlCropRecordFilter();
            cropRecordFilter.setup();
            cropRecordFilter.setFrameSize(outputSize.getWidth(), outputSize.getHeight());
            cropRecordFilter.updateVertexData(exceptSize, inputSize);
        }
        GLES20.glViewport(0, 0, outputSize.getWidth(), outputSize.getHeight());
        cropRecordFilter.draw(textureId, exceptSize.getWidth(), exceptSize.getHeight(), 0L, true);
        return cropRecordFilter.getFbo().getTextureId();
    }

    /**
     * GL objects may only be touched on the thread where the context is current, so such work is
     * queued there.
     */
    private void loadGlTask(Runnable onTask) {
        glTextureView.queueEvent(onTask);
    }

    @Override
    public void cameraChange() {
        // Frees renderCore's GL resources on the GL thread; the same renderCore object is reused
        // afterwards.
        loadGlTask(() -> {
            if (renderCore != null) {
                renderCore.release();
            }
        });
    }

    public void configOptParam(EffectCamera.IConfigRenderOptParam configRenderOptParam) {
        // The caller's hook receives mRenderConfig and returns the life-call object that
        // onSurfaceCreated initializes and onPause destroys, so this must come before the surface
        // is created for init to run then.
        cvRenderLifeCall = configRenderOptParam.configOptRenderParam(mRenderConfig);
    }

    @Override
    public void destroy() {

    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public boolean isAvailable() {
        return isAvailable;
    }

    @Override
    public void onDrawAfter(EGLDisplay display, EGLSurface surface, EGLContext context) {
    }

    @Override
    public void onDrawBefore(EGLDisplay display, EGLSurface surface, EGLContext context) {

    }

    @Override
    public void onDrawFrame(EGLDisplay display, EGLSurface surface, EGLContext context) {
        // The whole draw holds mSync, so stopPreview waits for a draw in progress and
        // setPreviewBuffer cannot replace data mid-draw.
        synchronized (mSync) {
            if (isPreviewing) {
                if (isNeedDrawFrame && data != null && data.length > 0) {
                    if (surfaceTexture == null) {
                        return;
                    }

                    if (inputSize == null || exceptSize == null) {
                        return;
                    }
                    try {
                        // Latches the newest camera image into cameraTexId; a failure is only
                        // printed and drawing goes on.
                        surfaceTexture.updateTexImage();
                        surfaceTexture.getTransformMatrix(originTexTransform);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // setPreviewBuffer copies into data under mSync, so the buffer is not
                    // overwritten by the camera thread while this draw reads it.
                    int textureId = renderCore.onDrawFrame(data, cameraTexId, inputSize, outputSize, exceptSize, MatrixUtils.getOriginalMatrix(), originTexTransform, surfaceTexture.getTimestamp());
                    // A texture id of 0 or less counts as no output: no picture, no recorded frame
                    // and no frame count.
                    if (textureId > 0) {
                        if (recorderManager.getNeedTakePicture()) {
                            recorderManager.takePictureInternal();
                        }
                        if (recorderManager.getIsRecording()) {
                            // Recording gets a cropped copy drawn at the outputSize viewport,
                            // stamped with the SurfaceTexture timestamp.
                            int newTextureId = drawRecordTexture(textureId);
                            recorderManager.feedFrame(newTextureId, surfaceTexture.getTimestamp());
                        }

                        // Counts frames since the last reset; for example, after a surface size
                        // change sets frameId to 0, the next successful frame makes it 1 and
                        // onRenderStart is posted to the main thread.
                        frameId++;
                        if (frameId == 1) {
                            if (onRenderListener != null) {
                                uiHandler.post(() -> onRenderListener.onRenderStart());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        MediaLog.d("Common", "render pause start!");
        isNeedDrawFrame = false;
        // The latch blocks the caller until the GL-thread teardown has run, so
        // glTextureView.onPause is called only after the GL resources are freed.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        glTextureView.queueEvent(() -> {
            frameId = 0;
            if (renderCore != null) {
                renderCore.release();
            }
            // The texture is deleted only if a positive id was generated.
            if (cameraTexId > 0) {
                GLES20.glDeleteTextures(1, new int[]{cameraTexId}, 0);
            }
            if (cvRenderLifeCall != null) {
                cvRenderLifeCall.destroy();
            }
            if (surfaceTexture != null) {
                try {
                    // Detach comes before release, and the field is cleared so onSurfaceChanged
                    // and getSurfaceTexture see no SurfaceTexture.
                    surfaceTexture.detachFromGLContext();
                    surfaceTexture.release();
                    surfaceTexture = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            isAvailable = false;
            // Drops all pending main-thread posts from this handler, including any queued
            // onRenderStart.
            uiHandler.removeCallbacksAndMessages(null);
            countDownLatch.countDown();
        });
        try {
            countDownLatch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        glTextureView.onPause();
        MediaLog.d("Common", "render pause finished!");
    }

    @Override
    public void onResume() {
        // The view resumes before draws are allowed again.
        glTextureView.onResume();
        isNeedDrawFrame = true;
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        MediaLog.d("Common", "onSurfaceChanged width = " + width + " ,height = " + height);
        outputSize = new Size(width, height);
        recorderManager.setInputSize(outputSize);
        // A new camera texture and SurfaceTexture are made on every surface change, and the
        // previous ones are released here.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            // Deletes the texture bound to the SurfaceTexture just released.
            GLES20.glDeleteTextures(1, new int[]{cameraTexId}, 0);
        }
        int[] texId = new int[1];
        GLES20.glGenTextures(1, texId, 0);
        this.cameraTexId = texId[0];
        // The camera reaches this SurfaceTexture through getSurfaceTexture once onAvailable has
        // fired.
        this.surfaceTexture = new SurfaceTexture(cameraTexId);
        isAvailable = true;
        if (cameraAvailable != null) {
            // Called on the GL thread with this object as the preview customer.
            cameraAvailable.onAvailable(this);
        }
    }

    @Override
    public void onSurfaceCreated(EGLConfig config, EGLContext eglContext) {
        MediaLog.d("Common", "onSurfaceCreated");
        // renderCore is made once and reused across surface re-creation; it captures
        // onRenderListener at this point, so setRenderListener must come first for renderCore to
        // get it.
        if (renderCore == null) {
            renderCore = new RingRenderCore(effectManager, onRenderListener);
        }
        if (recorderManager != null) {
            // The recorder gets this EGL context to share textures drawn here.
            recorderManager.setSharedContext(eglContext);
        }
        // The hook runs only with a non-null view context that passes StableSoCheckUtil.isCV and a
        // configured life-call object.
        if (glTextureView.getContext() != null && StableSoCheckUtil.isCV(glTextureView.getContext().getApplicationContext()) && cvRenderLifeCall != null) {
            renderCore.hookCVCall(glTextureView.getContext(), cvRenderLifeCall);
            cvRenderLifeCall.init();
        }
    }

    @Override
    public void release() {
        // Only resets the frame counter; GL resources are freed in onPause.
        frameId = 0;
    }

    @Override
    public void setDeviceRotation(float[] rotations) {
        if (renderCore != null) {
            renderCore.setDeviceRotation(rotations);
        }
    }

    @Override
    public void setNeedAutoRotation(boolean needAutoRotation) {

    }

    @Override
    public void setOrientation(int orientation) {

    }

    @Override
    public void setPreviewAvailableCallBack(CameraAvailable cameraAvailable) {
        this.cameraAvailable = cameraAvailable;
    }

    @Override
    public void setPreviewBuffer(byte[] data) {
        synchronized (mSync) {
            // The buffer is reused while the size stays the same; for example, 1000-byte frames
            // keep one array, and a 2000-byte frame allocates a new one.
            if (this.data == null || this.data.length != data.length) {
                this.data = new byte[data.length];
            }
            System.arraycopy(data, 0, this.data, 0, data.length);
        }
        // Asked outside the lock so the camera thread does not hold mSync while signalling a
        // render.
        glTextureView.requestRender();
    }

    @Override
    public void setPreviewSize(Size inputSize, Size exceptSize) {
        // Changing sizes resets frameId so the next frame triggers onRenderStart again.
        this.inputSize = inputSize;
        this.exceptSize = exceptSize;
        this.frameId = 0;
        recorderManager.setOutputSize(exceptSize);
    }

    @Override
    public void setRenderListener(OnRenderListener onRenderListener) {
        this.onRenderListener = onRenderListener;
    }

    @Override
    public void startPreview() {
        // Only sets the flag; drawing also needs onResume, preview sizes and a buffer.
        isPreviewing = true;
    }

    @Override
    public void startRecord(String videoSavePath, int needSaveRatio, RecordParams recordParams, RecorderListener listener) {
    }

    @Override
    public void stopPreview() {
        synchronized (mSync) {
            // Taking mSync makes this wait until any draw in progress finishes.
            isPreviewing = false;
        }
    }

    @Override
    public void stopRecord() {
        // Released on the GL thread; the next recording rebuilds the filter with the sizes current
        // at that time.
        loadGlTask(() -> {
            if (cropRecordFilter != null) {
                cropRecordFilter.release();
                cropRecordFilter = null;
            }
        });
    }

    @Override
    public void takePicture(OnPictureTokenListener onPictureTokenListener) {

    }

    @Override
    public void takePictureAndSave(String filePath, OnPictureTokenListener onPictureTokenListener) {

    }

    /**
     * Gives the external config the camera texture, a SurfaceTexture latch and timestamp, and a
     * way to queue GL work; getTimestamp needs the SurfaceTexture to exist.
     */
    ICameraRenderConfig mRenderConfig = new ICameraRenderConfig() {
        @Override
        public int getTexture() {
            return cameraTexId;
        }

        @Override
        public void updateTexture() {
            // Does nothing while no SurfaceTexture exists, for example after onPause.
            if (surfaceTexture != null) {
                surfaceTexture.updateTexImage();
            }
        }

        @Override
        public long getTimestamp() {
            return surfaceTexture.getTimestamp();
        }

        @Override
        public void doGLTask(Runnable gl) {
            if (glTextureView != null) {
                glTextureView.queueEvent(gl);
            }
        }
    };
}
