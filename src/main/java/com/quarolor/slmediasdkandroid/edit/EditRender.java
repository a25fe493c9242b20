/*
 * Renders one bitmap onto a GLTextureView through a GL filter chain, redrawing on request and at a
 * fixed timer rate. Setters called off the GL thread store the bitmap, filter paths, intensity and
 * content size, and mark what has changed. onDrawFrame then does the work on the GL thread: it
 * uploads the bitmap when marked dirty and rebuilds the filters, draws the texture into an FBO,
 * optionally hands it to an external texture loader, runs the lookup or effect filters and an
 * optional CV stage, then draws into a centred content viewport and reads pixels back if a capture
 * is armed. onPause frees GL resources on the GL thread and waits up to 200 ms; onResume marks the
 * bitmap for re-upload and starts the redraw timer.
 */
package com.quarolor.slmediasdkandroid.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.TextureView;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.sl_cv_core.bridge.ICVRenderLifeCall;
import cn.syvefen.sl_cv_core.cvfun.AbsCVFunc;

import com.quarolor.slmediasdkandroid.LifeCycle;
import com.quarolor.slmediasdkandroid.interfaces.ISLImageCallback;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;
import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLConfigFactory;
import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLContextFactory;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLuxFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlNoFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlOesFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlPureFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.quarolor.slmediasdkandroid.shortVideo.utils.EglUtil;
import com.quarolor.slmediasdkandroid.shortVideo.utils.MatrixUtils;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;
import com.quarolor.utils.MediaLog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;

import project.android.fastimage.FastImageProcessingPipeline;
import project.android.fastimage.filter.ring.RingRenderFacade;
import project.android.fastimage.utils.thread.IExec;

import tb.GlPixelReader;

public class EditRender implements GLTextureView.Renderer, ISLMediaImageEngine, LifeCycle {

    private static final String TAG = "Ring-Media-EditRender";
    /**
     * Created in onResume and cancelled and nulled in onPause, so each resume starts a fresh
     * timer.
     */
    private Timer timer;
    private final GLTextureView glTextureView;
    /**
     * These initial instances are replaced by initFilterChain on the first upload and nulled by
     * releaseFilter.
     */
    private GlEffectFilter effectFilter = new GlEffectFilter("");
    private GlLookupFilter lookupFilter = new GlLookupFilter("");
    private GlLuxFilter luxFilter = new GlLuxFilter(1.0f);
    private GlNoFilter outputFilter = new GlNoFilter();
    private GlPureFilter pureFilter = new GlPureFilter();
    private Fbo inputFbo = new Fbo();
    private GlOesFilter inputFilter = new GlOesFilter(GLES20.GL_TEXTURE_2D);
    /**
     * Surface size from onSurfaceChanged, not the bitmap size; used as the FBO size and every
     * filter's frame size.
     */
    private int sourceWidth;
    private int sourceHeight;
    /**
     * Size of the visible output area, drawn centred inside the surface; stays 0x0 until
     * setContentParam is called.
     */
    private int contentWidth;
    private int contentHeight;
    private String lookupPath = "";
    private String effectPath = "";
    private String sceneType = "";
    private float intensity = 1.0f;
    /**
     * Flipped copy of the original matrix, computed once; used when drawing into the FBO and
     * whenever the output is marked as modified.
     */
    private final float[] matrix;
    /**
     * GL id of the uploaded bitmap; a value of 0 or below means nothing is uploaded, and onPause
     * sets it to -1.
     */
    private int sourceTexture;
    private GlFilterGroup filterGroup;
    private ISLMediaImageEngine.ILoadTargetTexture externalTexture;
    private volatile boolean surfaceCreated;
    /**
     * Starts true so the first frame that has a bitmap uploads it and builds the filter chain.
     */
    private volatile boolean isBitmapDirty = true;
    private Bitmap bitmap;
    // 0: lookup filter mode, 1: effect filter mode
    private int filterMode = 0;
    /**
     * One-shot capture request; onDrawFrame clears it on the next full frame and delivers pixels
     * to callBack.
     */
    private boolean takePicture;
    private FastImageProcessingPipeline.OnGetBitmapCallBack callBack;
    private EGLContextFactory contextFactory = new EGLContextFactory();
    private EGLConfigFactory configFactory = new EGLConfigFactory();
    private Context mViewContext;
    private ICVRenderLifeCall cvRenderLifeCall;
    private Handler uiHandle;

    /**
     * Lets the caller build the CV stage from a render config whose doGLTask posts work to this
     * view's GL thread.
     */
    public interface IConfigRenderOptParam {
        AbsCVFunc configOptRenderParam(AbsCVFunc.IRenderConfig config);
    }

    /**
     * Sets up the view for GLES 2 with the shared context and config factories, in on-request
     * render mode; frames are then driven by requestRender calls from the setters and the timer.
     */
    public EditRender(GLTextureView view) {
        glTextureView = view;
        glTextureView.setEGLContextClientVersion(2);
        glTextureView.setEGLContextFactory(new GLTextureView.EGLContextFactory() {
            @Override
            public EGLContext createContext(EGLDisplay tDisplay, EGLConfig tConfig) {
                return contextFactory.getContext(tDisplay, tConfig);
            }

            @Override
            public void destroyContext(EGLDisplay tDisplay, EGLContext tEglContext) {
                // A failed destroy is only logged, so teardown carries on.
                if (!EGL14.eglDestroyContext(tDisplay, tEglContext)) {
                    MediaLog.e("DefaultContextFactory", "display:" + tDisplay + " context: " + tEglContext);
                }
            }
        });
        glTextureView.setEGLConfigChooser(new GLTextureView.EGLConfigChooser() {
            @Override
            public EGLConfig chooseConfig(EGLDisplay tDisplay) {
                return configFactory.getConfig(tDisplay, false);
            }
        });
        glTextureView.setRenderer(this);
        // render only on request
        glTextureView.setRenderMode(0);
        glTextureView.addSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture tSurface, int tWidth, int tHeight) {
                MediaLog.d(TAG, "onSurfaceTextureAvailable");
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture tSurface, int tWidth, int tHeight) {
                MediaLog.d(TAG, "onSurfaceTextureSizeChanged");
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture tSurface) {
                MediaLog.d(TAG, "onSurfaceTextureDestroyed");
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture tSurface) {
            }
        });
        matrix = MatrixUtils.flip(MatrixUtils.getOriginalMatrix(), false, true);
    }

    @Override
    public void onDrawBefore(EGLDisplay tDisplay, EGLSurface tEglSurface, EGLContext tEglContext) {
    }

    @Override
    public void onDrawAfter(EGLDisplay tDisplay, EGLSurface tEglSurface, EGLContext tEglContext) {
    }

    /**
     * Passes the texture through every filter in the group except lookup and lux, so only the
     * effect filter runs; each draw returns a new texture id that feeds the next, and a null group
     * returns the input id unchanged.
     */
    private int doEffectFilterDraw(EGLDisplay tDisplay, EGLSurface tEglSurface, EGLContext tEglContext, int tTextureId) {
        if (filterGroup != null) {
            for (GlFilter tFilter : filterGroup.getFilters()) {
                if (tFilter instanceof GlLookupFilter || tFilter instanceof GlLuxFilter) continue;
                // The viewport is reset to the surface size before each pass.
                GLES20.glViewport(0, 0, sourceWidth, sourceHeight);
                tTextureId = tFilter.draw(tTextureId, sourceWidth, sourceHeight, 0, true);
            }
        }
        return tTextureId;
    }

    /**
     * Runs lux (when present) and then lookup, skipping the effect filter; unlike the effect path
     * it does not set the viewport itself.
     */
    private int doLookupFilterDraw(EGLDisplay tDisplay, EGLSurface tEglSurface, EGLContext tEglContext, int tTextureId) {
        if (filterGroup != null) {
            for (GlFilter tFilter : filterGroup.getFilters()) {
                if (tFilter instanceof GlEffectFilter) continue;
                tTextureId = tFilter.draw(tTextureId, sourceWidth, sourceHeight, 0, true);
            }
        }
        return tTextureId;
    }

    /**
     * Rebuilds all GL filter objects at the current surface size. Lookup and effect filters are
     * recreated from the stored paths, so filter choices survive a rebuild. The group order is
     * lux, lookup, effect when ring filtering is on, otherwise lookup, effect.
     */
    private void initFilterChain(EGLDisplay tDisplay, EGLSurface tEglSurface, EGLContext tEglContext) {
        MediaLog.d(TAG, "initFilterChain");
        // Releasing first frees the previous chain; it also drops pureFilter, which onDrawFrame
        // recreates lazily when needed.
        releaseFilter();
        inputFbo = new Fbo();
        inputFbo.setup(sourceWidth, sourceHeight);
        inputFilter = new GlOesFilter(GLES20.GL_TEXTURE_2D);
        inputFilter.setup();
        inputFilter.setFrameSize(sourceWidth, sourceHeight);
        //滤镜初始化
        if (RingRenderFacade.ringFilterEnabled) {
            luxFilter = new GlLuxFilter(intensity);
        }
        lookupFilter = new GlLookupFilter(lookupPath);
        effectFilter = new GlEffectFilter(effectPath);
        if (RingRenderFacade.ringFilterEnabled && luxFilter != null) {
            filterGroup = new GlFilterGroup(luxFilter, lookupFilter, effectFilter);
        } else {
            filterGroup = new GlFilterGroup(lookupFilter, effectFilter);
        }

        filterGroup.setup();
        filterGroup.setFrameSize(sourceWidth, sourceHeight);
        outputFilter = new GlNoFilter();
        outputFilter.setup();
        outputFilter.setFrameSize(sourceWidth, sourceHeight);
    }

    /**
     * Builds the filter drawn when no source texture exists.
     */
    private void initPureFilter() {
        pureFilter = new GlPureFilter();
        pureFilter.setup();
        pureFilter.setFrameSize(sourceWidth, sourceHeight);
    }

    /**
     * Each resource is released and nulled, so a second call does nothing more. The lux, lookup
     * and effect references are cleared only together with the group that contains them.
     */
    private void releaseFilter() {
        if (filterGroup != null) {
            filterGroup.release();
            filterGroup = null;
            luxFilter = null;
            lookupFilter = null;
            effectFilter = null;
        }
        if (inputFilter != null) {
            inputFilter.release();
            inputFilter = null;
        }
        if (inputFbo != null) {
            inputFbo.release();
            inputFbo = null;
        }
        if (outputFilter != null) {
            outputFilter.release();
            outputFilter = null;
        }
        if (pureFilter != null) {
            pureFilter.release();
            pureFilter = null;
        }
    }

    /**
     * Given to the CV stage so its GL work runs on this view's GL thread; nothing is posted when
     * the view is null.
     */
    AbsCVFunc.IRenderConfig mRenderConfig = new AbsCVFunc.IRenderConfig() {
        @Override
        public void doGLTask(Runnable tRunnable) {
            if (glTextureView != null) {
                glTextureView.queueEvent(tRunnable);
            }
        }
    };

    /**
     * The CV stage is initialised only if configOptParam has supplied a context and the CV check
     * on that context passes.
     */
    @Override
    public void onSurfaceCreated(EGLConfig config, EGLContext eglContext) {
        MediaLog.d(TAG, "onSurfaceCreated");
        surfaceCreated = true;
        if (mViewContext != null && StableSoCheckUtil.isCV(mViewContext.getApplicationContext())) {
            if (cvRenderLifeCall != null) {
                cvRenderLifeCall.init();
            }
        }
    }

    /**
     * Only stores the size; the FBO and filters pick it up at the next rebuild, which happens only
     * when the bitmap is dirty.
     */
    @Override
    public void onSurfaceChanged(int width, int height) {
        MediaLog.d(TAG, "onSurfaceChanged");
        sourceWidth = width;
        sourceHeight = height;
    }

    /**
     * Called on the GL thread. It uploads and rebuilds if needed, then runs FBO input, the
     * optional external texture, the filters and the optional CV stage, and finally draws to the
     * screen and captures if requested.
     */
    @Override
    public void onDrawFrame(EGLDisplay tDisplay, EGLSurface tEglSurface, EGLContext tEglContext) {
        if (!surfaceCreated) {
            return;
        }
        if (isBitmapDirty) {
            // With no usable bitmap the whole frame is skipped and the dirty flag stays set, so
            // the next frame tries again.
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            // The previous texture is deleted before re-uploading so each upload replaces the old
            // one.
            if (sourceTexture > 0) {
                GLES20.glDeleteTextures(1, new int[]{sourceTexture}, 0);
            }
            sourceTexture = EglUtil.loadTexture(bitmap, -1, false);
            isBitmapDirty = false;
            // Rebuilding here keeps the FBO and filters in step with the current surface size.
            initFilterChain(tDisplay, tEglSurface, tEglContext);
        }
        // Fallback when the upload gave no texture, or after onPause set -1: clear to opaque black
        // and draw the pure filter to the default framebuffer.
        if (sourceTexture <= 0) {
            if (pureFilter == null) {
                initPureFilter();
            }
            GLES20.glViewport(0, 0, sourceWidth, sourceHeight);
            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            pureFilter.draw();
            return;
        }
        GLES20.glViewport(0, 0, sourceWidth, sourceHeight);
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        int sourceTexturePtr = sourceTexture;
        // Drawing the source through the flip matrix into the FBO gives the filters a texture with
        // a fixed orientation.
        inputFbo.bindFbo();
        GLES20.glViewport(0, 0, inputFbo.getWidth(), inputFbo.getHeight());
        inputFilter.draw(sourceTexturePtr, matrix, MatrixUtils.getOriginalMatrix());
        inputFbo.unBindFbo();
        int previousTexture = inputFbo.getTextureId();
        int targetTexture = -1;
        boolean modified = false;
        // An external loader's result is used only when it is above 0. The output counts as
        // modified only when the id changed: for FBO texture 5, a return of 5 keeps the original
        // matrix, while a return of 9 switches the output to the flip matrix.
        if (externalTexture != null && (targetTexture = externalTexture.loadTexture(previousTexture)) > 0) {
            modified = previousTexture != targetTexture;
            previousTexture = targetTexture;
        }
        // Any filterMode other than 0 or 1 skips the filters entirely.
        if (filterMode == 0) {
            previousTexture = doLookupFilterDraw(tDisplay, tEglSurface, tEglContext, previousTexture);
        } else if (filterMode == 1) {
            previousTexture = doEffectFilterDraw(tDisplay, tEglSurface, tEglContext, previousTexture);
        }
        if (mViewContext != null && StableSoCheckUtil.isCV(mViewContext.getApplicationContext())) {
            if (cvRenderLifeCall != null) {
                // The CV stage receives both surface and content sizes and returns the texture to
                // display.
                previousTexture = cvRenderLifeCall.onDrawFrame(previousTexture, sourceWidth, sourceHeight, contentWidth, contentHeight);
                // CV output always needs the flip matrix
                modified = true;
            }
        }
        // Centres the content in the surface: a 1080x1920 surface with 1080x1440 content gives
        // viewport (0, 240, 1080, 1440).
        GLES20.glViewport((sourceWidth - contentWidth) / 2, ((sourceHeight - contentHeight) / 2), contentWidth, contentHeight);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (modified) {
            outputFilter.setMatrix(matrix);
        } else {
            outputFilter.setMatrix(MatrixUtils.getOriginalMatrix());
        }
        outputFilter.setTexture(previousTexture);
        outputFilter.draw();
        // Pixels are read from the same centred rectangle right after drawing. The flag is cleared
        // first, so one request yields one bitmap, and the callback runs on the GL thread.
        if (takePicture) {
            takePicture = false;
            if (callBack != null) {
                callBack.onGetBitmap(GlPixelReader.readBitmap((sourceWidth - contentWidth) / 2, ((sourceHeight - contentHeight) / 2), contentWidth, contentHeight));
            }
        }
    }

    /**
     * Only marks the bitmap for upload; it does not request a render, so the timer or a later
     * request draws it.
     */
    @Override
    public void setSrcImage(Bitmap tSrcImgSrc) {
        bitmap = tSrcImgSrc;
        isBitmapDirty = true;
    }

    @Override
    public void setImageCallback(ISLImageCallback tCallback) {
    }

    @Override
    public void setSLFilter(int tFilterIndex, float strength) {
    }

    /**
     * Switches to lookup mode and stores the path for rebuilds, also updating the live filter if
     * one exists.
     */
    @Override
    public void setSLFilter(String tFilterPath, float strength) {
        MediaLog.d(TAG, "setLookupFilter path = " + tFilterPath);
        filterMode = 0;
        lookupPath = tFilterPath;
        if (lookupFilter != null) {
            lookupFilter.setFilterParams(tFilterPath);
        }
        glTextureView.requestRender();
    }

    /**
     * Intensity and scene are stored for the next rebuild and applied at once to the live lux
     * filter when ring filtering is on.
     */
    @Override
    public void setLuxFilterIntensity(boolean isRing, float intensity, String sceneType, Bitmap ITFileBitmap, float x) {
        this.intensity = intensity;
        this.sceneType = sceneType;

        if (RingRenderFacade.ringFilterEnabled && luxFilter != null) {
            luxFilter.setFilterParams(intensity);
            luxFilter.setLuxFilterScene(sceneType);
        }
        glTextureView.requestRender();
    }

    /**
     * Switches to effect mode, storing the path the same way as the lookup setter.
     */
    @Override
    public void setSLREFilter(String tEffectPath) {
        MediaLog.d(TAG, "setEffectFilter path = " + tEffectPath);
        filterMode = 1;
        effectPath = tEffectPath;
        if (effectFilter != null) {
            effectFilter.setFilterParams(tEffectPath);
        }
        glTextureView.requestRender();
    }

    /**
     * Drops the external loader, then clears the effect and lookup paths; since the lookup setter
     * runs last, filterMode ends at 0.
     */
    @Override
    public void clearTemplate() {
        if (externalTexture != null) {
            externalTexture = null;
        }
        setSLREFilter("");
        setSLFilter("", 1.0f);
    }

    /**
     * Arms a capture without requesting a render; it is fulfilled by the next frame that reaches
     * the output draw.
     */
    @Override
    public void getFrameBitmap(FastImageProcessingPipeline.OnGetBitmapCallBack tCallBack) {
        takePicture = true;
        callBack = tCallBack;
    }

    @Override
    public void setSLFilter(Bitmap bitmap, float strength) {

    }

    @Override
    public void getProcessImage() {

    }


    /**
     * Must be called before the CV stage can run, because both CV checks need mViewContext and
     * cvRenderLifeCall.
     */
    public void configOptParam(Context tContext, IConfigRenderOptParam configOptParam) {
        mViewContext = tContext;
        cvRenderLifeCall = configOptParam.configOptRenderParam(mRenderConfig);
    }

    /**
     * Marks the bitmap dirty without changing it, so the current bitmap is uploaded again.
     */
    public void setBitmap(int tBitmapId) {
        isBitmapDirty = true;
    }

    public void setBitmap(String tBitmapUri) {
        isBitmapDirty = true;
    }

    /**
     * Same effect as setSrcImage.
     */
    public void setBitmap(Bitmap tBitmap) {
        bitmap = tBitmap;
        isBitmapDirty = true;
    }

    public void setContentParam(int tContentWidth, int tContentHeight) {
        contentWidth = tContentWidth;
        contentHeight = tContentHeight;
    }

    /**
     * Same effect as getFrameBitmap.
     */
    public void getBitmap(FastImageProcessingPipeline.OnGetBitmapCallBack tCallBack) {
        takePicture = true;
        callBack = tCallBack;
    }

    @Override
    public void destroy(IExec iExec) {

    }

    /**
     * Only drops references; GL objects are freed in onPause's GL task.
     */
    @Override
    public void destroy() {
        if (externalTexture != null) {
            externalTexture = null;
        }
        if (bitmap != null) {
            bitmap = null;
        }
    }

    /**
     * Stores the loader for use in onDrawFrame and queues its model loading on the GL thread.
     */
    @Override
    public void loadTexture(ILoadTargetTexture tLoadTargetTexture) {
        externalTexture = tLoadTargetTexture;
        glTextureView.queueEvent(loadModel);

    }

    Runnable loadModel = new Runnable() {
        @Override
        public void run() {
            if (externalTexture != null) {
                externalTexture.loadModel();
            }
        }
    };

    /**
     * Cancels the timer first so no new redraw requests arrive, then frees GL objects on the GL
     * thread. It waits at most 200 ms, and surfaceCreated becomes false even when the wait times
     * out, in which case the queued task may still run later.
     */
    @Override
    public void onPause() {
        MediaLog.d(TAG, "onPause start --- " + surfaceCreated);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (surfaceCreated) {
            final CountDownLatch tCountDownLatch = new CountDownLatch(1);
            glTextureView.queueEvent(() -> {
                long t = System.currentTimeMillis();
                releaseFilter();
                if (sourceTexture > 0) {
                    GLES20.glDeleteTextures(1, new int[]{sourceTexture}, 0);
                    // Setting -1 keeps the next upload from deleting an id that is already gone.
                    sourceTexture = -1;
                }
                RingRenderFacade.initRenderer();
                tCountDownLatch.countDown();
                MediaLog.d(TAG, "destroy custom time = " + (System.currentTimeMillis() - t));
            });
            try {
                boolean await = tCountDownLatch.await(200, TimeUnit.MILLISECONDS);
                MediaLog.d(TAG, "acquire lock = " + await + ", render = " + this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            surfaceCreated = false;
        }
        MediaLog.d(TAG, "onPause finish");
    }

    /**
     * The queued task marks a held bitmap dirty and sets surfaceCreated back to true, so the next
     * frame rebuilds the chain. The timer fires immediately and then every 1000 / 15 = 66 ms,
     * about 15 frames per second.
     */
    @Override
    public void onResume() {
        if (glTextureView != null) {
            glTextureView.queueEvent(() -> {
                if (bitmap != null) {
                    isBitmapDirty = true;
                }
                surfaceCreated = true;
            });
        }
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new EditRenderTimerTask(glTextureView), 0, 1000 / 15);
    }

    /**
     * Holds the view only weakly, so the timer thread does not keep it alive.
     */
    private static class EditRenderTimerTask extends TimerTask {
        private final WeakReference<GLTextureView> glTextureViewWeakReference;

        EditRenderTimerTask(GLTextureView glTextureView) {
            this.glTextureViewWeakReference = new WeakReference<>(glTextureView);
        }

        @Override
        public void run() {
            if (glTextureViewWeakReference.get() != null) {
                glTextureViewWeakReference.get().requestRender();
            }
        }
    }
}
