/*
 * Per-frame OpenGL renderer for camera frames that ends with a cropped output texture. onDrawFrame
 * builds the FBO and filters on the first frame or after release, runs queued dispatcher tasks,
 * reads config and filter-handle arrays, and turns face-expression values into render events. The
 * frame is then drawn either straight from the camera texture into inputFbo or through
 * RingRenderFacade, then through the lookup/effect group, and last through the crop filter sized
 * to the expected size. namaMatrix is shared state: it is reloaded from the camera transform each
 * frame and flipped before each draw. Every method that touches GL must run on the thread that
 * owns the current GL context.
 */
package com.quarolor.slmediasdkandroid.capture.render;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import cn.syvefen.sl_cv_core.bridge.ICVRenderLifeCall;

import com.quarolor.IEffectManager;
import com.quarolor.slmediasdkandroid.capture.RingRenderDebug;
import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.capture.effect.RingDispatcher;
import com.quarolor.slmediasdkandroid.capture.event.Event;
import com.quarolor.slmediasdkandroid.capture.event.GestureEvent;
import com.quarolor.slmediasdkandroid.capture.event.RingGestureEventQueue;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlCropOutputFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlOesFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.quarolor.slmediasdkandroid.shortVideo.utils.MatrixUtils;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;

import java.util.Arrays;

import project.android.fastimage.filter.ring.RingRenderType;
import project.android.fastimage.filter.ring.RingRenderFacade;

public class RingRenderCore implements Renderer {
    private static final String TAG = "Ring-Media-RenderCore";
    /**
     * Single-element fallback handed out as the config array and as the filter-handle array when
     * there is no dispatcher.
     */
    private final int[] emptyItem = new int[1];
    private final RingDispatcher dispatcher;
    /**
     * Refilled each frame from the facade's "expression" face info; prepareDrawFrameStep2 tests
     * fixed indices of it against 0.3.
     */
    private final float[] expression = new float[63];
    private Fbo inputFbo;
    private GlOesFilter normalInputFilter;
    private GlOesFilter oesInputFilter;
    private GlFilterGroup groupFilter;
    private GlCropOutputFilter cropFilter;
    private Size exceptSize;
    private Context viewContext;
    private ICVRenderLifeCall cvRenderLifeCall;
    private float[] rotation;
    /**
     * Texture transform used by every input draw; onDrawFrame overwrites it from textureMatrix
     * each frame, and checkRelease resets it to the original matrix.
     */
    private float[] namaMatrix = MatrixUtils.getOriginalMatrix();
    /**
     * When true, the next onDrawFrame recomputes the crop filter's vertices; set by createPipeline
     * and updateVertexData.
     */
    private boolean cropSizeDirty = true;
    private final int[] textures = new int[1];
    private int mFrameId;
    /**
     * Volatile so that a reset made by release on another thread is seen by the render thread,
     * which then rebuilds the pipeline on its next frame.
     */
    private volatile boolean renderPipelineCreated;
    /**
     * Posts listener callbacks to the main thread so they never run on the GL thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private OnRenderListener renderListener;
    /**
     * Last seen value of configArray[2]; -1 means unknown, so the first Ring-rendered frame after
     * creation or a rebuild is always skipped.
     */
    private int currentCameraFacing = -1;

    @WorkerThread
    public RingRenderCore(IEffectManager dispatcher) {
        // The cast throws ClassCastException if a non-null manager is not a RingDispatcher.
        this.dispatcher = (RingDispatcher) dispatcher;
    }

    @WorkerThread
    public RingRenderCore(IEffectManager dispatcher, OnRenderListener listener) {
        this.dispatcher = (RingDispatcher) dispatcher;
        this.renderListener = listener;
    }

    /**
     * Releases the GL objects but keeps the references, so createPipeline reuses the same
     * instances and calls setup on them again. Resetting currentCameraFacing makes doRingDraw skip
     * its next frame.
     */
    private void checkRelease() {
        if (dispatcher != null) {
            dispatcher.release();
        }
        if (inputFbo != null) {
            inputFbo.release();
        }
        if (normalInputFilter != null) {
            normalInputFilter.release();
        }
        if (oesInputFilter != null) {
            oesInputFilter.release();
        }
        if (groupFilter != null) {
            groupFilter.release();
        }
        if (cropFilter != null) {
            cropFilter.release();
        }
        currentCameraFacing = -1;
        namaMatrix = MatrixUtils.getOriginalMatrix();
    }

    private void createPipeline(Size inputSize, Size outputSize) {
        checkRelease();
        new StringBuilder().append("createPipeline = ").append(outputSize);
        // 创建渲染管线
        if (inputFbo == null) {
            inputFbo = new Fbo();
        }
        // Input width and height are passed swapped here, in the filter frame sizes and in the
        // viewports below; a 1280x720 input gives 720 first and 1280 second. Only the crop filter
        // takes outputSize unswapped.
        inputFbo.setup(inputSize.getHeight(), inputSize.getWidth());
        // 纹理输入适配器
        if (normalInputFilter == null) {
            normalInputFilter = new GlOesFilter(GLES20.GL_TEXTURE_2D);
        }
        normalInputFilter.setup();
        normalInputFilter.setFrameSize(inputSize.getHeight(), inputSize.getWidth());
        // OES纹理输入适配器
        if (oesInputFilter == null) {
            oesInputFilter = new GlOesFilter(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        }
        oesInputFilter.setup();
        oesInputFilter.setFrameSize(inputSize.getHeight(), inputSize.getWidth());

        // 动态调色+效果输出层
        if (groupFilter == null) {
            // The group holds the lookup filter first and the effect filter second;
            // prepareDrawFrameStep3 feeds both their parameters each frame.
            GlLookupFilter lookupFilter = new GlLookupFilter("");
            GlEffectFilter effectFilter = new GlEffectFilter("");
            groupFilter = new GlFilterGroup(lookupFilter, effectFilter);
        }
        groupFilter.setup();
        groupFilter.setFrameSize(inputSize.getHeight(), inputSize.getWidth());

        // 输出裁切
        if (cropFilter == null) {
            cropFilter = new GlCropOutputFilter();
        }
        cropFilter.setup();
        cropFilter.setFrameSize(outputSize.getWidth(), outputSize.getHeight());

        // The dispatcher is created only after all GL objects are set up.
        if (dispatcher != null) {
            dispatcher.create();
        }
        // Forces the crop vertices to be recomputed on the first frame after a rebuild, even if
        // the expected size has not changed.
        cropSizeDirty = true;
        renderPipelineCreated = true;
    }

    /**
     * Drains the static gesture queue on every frame. Events that are not GestureEvent are polled
     * and dropped, and each gesture is sent together with the filter-handle array.
     */
    private void dealWithGestureEvent(int[] config) {
        while (!RingGestureEventQueue.isEmpy()) {
            Event event = RingGestureEventQueue.pollEvent();
            if (event instanceof GestureEvent) {
                RingRenderFacade.sendGestureEvent(config, config.length,
                        ((GestureEvent) event).eventType,
                        ((GestureEvent) event).message);
            }
        }
    }

    /**
     * Reads the column-major array with stride 4, so each text row is one matrix row (row 0 is
     * elements 0, 4, 8 and 12).
     */
    private void debugMatrix() {
        String.format("%s:\n%.4f %.4f %.4f %.4f\n%.4f %.4f %.4f %.4f\n%.4f %.4f %.4f %.4f\n%.4f %.4f %.4f %.4f\n", "namaMatrix",
                namaMatrix[0], namaMatrix[4], namaMatrix[8], namaMatrix[12],
                namaMatrix[1], namaMatrix[5], namaMatrix[9], namaMatrix[13],
                namaMatrix[2], namaMatrix[6], namaMatrix[10], namaMatrix[14],
                namaMatrix[3], namaMatrix[7], namaMatrix[11], namaMatrix[15]);
    }

    /**
     * Runs the Ring SDK render and returns inputFbo's texture, or -1 on a frame where the camera
     * facing changed. It reuses renderOrigin's FBO both as the first input and as the output
     * target.
     */
    private int doRingDraw(byte[] inputY, int textureId, Size inputSize, Size outputSize, float[] mvpMatrix, int[] filterParams, int[] configArray, long timeNanos) {
        new StringBuilder().append("doRingDraw inputSize = [").append(inputSize).append("],outputSize = [").append(outputSize)
                .append("],configs = [").append(configArray[0]).append(",").append(configArray[1]).append(",").append(configArray[2])
                .append(",").append(configArray[3]).append("]");
        // CV数据+状态
        if (renderListener != null && uiHandler != null) {
            // Face data is read on the GL thread and posted to the main thread. faceRect is a new
            // array each frame, so a pending post never sees later writes, and it stays all zeros
            // when no face is found.
            final int numFaces = RingRenderFacade.getFaceCount();
            final float[] faceRect = new float[4];
            if (numFaces > 0) {
                RingRenderFacade.getFaceInfo(0, "face_rect", faceRect, faceRect.length);
            }
            uiHandler.post(() -> renderListener.onTrackStatus(numFaces, faceRect));
        }

        // The enable flags and module switches are set again on every frame before rendering.
        RingRenderFacade.setRenderEnabled(true);
        RingRenderFacade.setModuleEnabled("DynamicBoneSystem", true);
        RingRenderFacade.setModuleEnabled("CameraCull", false);
        RingRenderFacade.setModuleEnabled("MorphAnimationReduce", false);
        // Swapped like the FBO size: a 1280x720 input gives a 720 by 1280 viewport.
        RingRenderFacade.setRenderViewport(0, 0, inputSize.getHeight(), inputSize.getWidth());

        // GESTURE START
        if (rotation != null) {
            RingRenderFacade.setFloatArrayParam("FrameData_DeviceRotation", rotation, rotation.length);
        }
        dealWithGestureEvent(filterParams);
        // GESTURE END

        int textureInput;
        int textureOutput;

        int caputureIndex;
        // Shifts the rotation by 270 degrees and wraps at 360: 90 gives 0, 0 gives 270 and 180
        // gives 90.
        int backIndex = (configArray[3] + 270) % 360;
        // 渲染前镜像
        boolean frontMirror = configArray[2] == 1;

        // 把原始画面绘制到FBO
        textureInput = renderOrigin(textureId, inputSize, mvpMatrix);
        // The beauty path needs a context and a dispatcher that asks for beauty. It saves the
        // viewport and depth state first, because the CV callback may change GL state that
        // renderFrame depends on.
        if (viewContext != null && StableSoCheckUtil.isCV(viewContext.getApplicationContext()) && dispatcher != null && dispatcher.isNeedBeauty()) {
            int[] viewport = new int[4];
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
            boolean depthTestEnabled = GLES20.glIsEnabled(GLES20.GL_DEPTH_TEST);
            int[] depthFunc = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_DEPTH_FUNC, depthFunc, 0);
            boolean[] depthMask = new boolean[1];
            GLES20.glGetBooleanv(GLES20.GL_DEPTH_WRITEMASK, depthMask, 0);

            // The callback may replace the input texture with its own processed result.
            if (cvRenderLifeCall != null) {
                textureInput = cvRenderLifeCall.onDrawFrame(textureInput, inputSize.getWidth(), inputSize.getHeight(), outputSize.getWidth(), outputSize.getHeight());
            }
            //恢复渲染状态
            GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
            if (depthTestEnabled) {
                GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            } else {
                GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            }
            GLES20.glDepthFunc(depthFunc[0]);
            GLES20.glDepthMask(depthMask[0]);
            caputureIndex = 0;
            // Passes both the NV21 bytes and the texture; mFrameId increases once per
            // Ring-rendered frame and is reset to 0 only by release.
            textureOutput = RingRenderFacade.renderFrame(inputY, RingRenderType.RingTexFormat.NV21, textureInput, inputSize.getWidth(), inputSize.getHeight(),
                    textures, mFrameId++, filterParams, filterParams.length, frontMirror, caputureIndex, configArray[1], backIndex);
        } else {
            // 从原始数据开始渲染
            textureInput = -1;
            // The texture renderOrigin drew into inputFbo is not used in this branch.
            caputureIndex = 0;
            // textureId无效，使用inputY数据
            textureOutput = RingRenderFacade.renderFrame(inputY, RingRenderType.RingTexFormat.NV21, textureInput, inputSize.getWidth(), inputSize.getHeight(),
                    textures, mFrameId++, filterParams, filterParams.length, frontMirror, caputureIndex, configArray[1], backIndex);
        }

        // 跳帧
        if (configArray[2] != currentCameraFacing) {
            // The first frame after a facing change only records the new value. onDrawFrame runs
            // the crop pass only when it ends up with a positive texture id.
            currentCameraFacing = configArray[2];
            return -1;
        }
        // 输出2D结果到FBO上
        inputFbo.bindFbo();
        // 更新viewport
        GLES20.glViewport(0, 0, inputSize.getHeight(), inputSize.getWidth());
        // 渲染后镜像
        if (configArray[2] == 1) {
            // namaMatrix was reloaded at the start of this frame, so this flip happens once per
            // frame and does not build up across frames.
            MatrixUtils.flip(namaMatrix, true, false);
        }
        // Draws the Ring output as a plain 2D texture into inputFbo, overwriting the camera frame
        // renderOrigin put there.
        normalInputFilter.draw(textureOutput, namaMatrix, mvpMatrix);
        inputFbo.unBindFbo();
        return inputFbo.getTextureId();
    }

    /**
     * Draws into whatever framebuffer is bound, so the caller must bind inputFbo first, as
     * renderOrigin does.
     */
    private void drawCameraOESTexture(int textureId, Size inputSize, float[] mvpMatrix) {
        // 摄像头OES纹理直接渲染是需要更新viewport
        GLES20.glViewport(0, 0, inputSize.getHeight(), inputSize.getWidth());
        MatrixUtils.flip(namaMatrix, false, false);
        oesInputFilter.draw(textureId, namaMatrix, mvpMatrix);
    }

    // STEP1 准备事件队列
    private int[] prepareDrawFrameStep1() {
        // Runs queued dispatcher tasks in FIFO order (remove(0)) on the GL thread before the
        // config is read, so the config already reflects them.
        int[] configArray = emptyItem;
        if (dispatcher != null) {
            while (!dispatcher.getEventQueue().isEmpty()) {
                dispatcher.getEventQueue().remove(0).run();
            }
            configArray = dispatcher.getConfigArray();
        }
        return configArray;
    }

    private int[] prepareDrawFrameStep2(int[] configArray) {
        int[] filterParams = emptyItem;
        if (dispatcher != null) {
            filterParams = dispatcher.filterItemHandleArray();
        }
        // Expression events fire only when configArray[0] is 0 and a face is tracked. Each index
        // is checked on its own, so several events can be sent in one frame, and they repeat every
        // frame while a value stays at or above 0.3; for example, expression[0] = 0.45 sends the
        // close-left-eye event.
        if (configArray[0] == 0 && RingRenderFacade.getTrackedFaceCount() > 0) {
            // Zeroed first so that values from the previous frame cannot fire events if the facade
            // writes fewer entries.
            Arrays.fill(expression, 0f);
            RingRenderFacade.getFaceInfo(0, "expression", expression, expression.length);
            // 闭左眼
            if (expression[0] >= 0.3f) {
                RingRenderFacade.sendRenderEvent(filterParams, filterParams.length, RingRenderType.RingRenderEvent.RingRenderEvent_EYE_CLOSELEFTEYE.ordinal());
            }
            // 闭右眼
            if (expression[1] >= 0.3f) {
                RingRenderFacade.sendRenderEvent(filterParams, filterParams.length, RingRenderType.RingRenderEvent.RingRenderEvent_EYE_CLOSERIGHTEYE.ordinal());
            }
            // 抬左眉
            if (expression[17] >= 0.3f) {
                RingRenderFacade.sendRenderEvent(filterParams, filterParams.length, RingRenderType.RingRenderEvent.RingRenderEvent_EYE_RAISELEFTEYEBROW.ordinal());
            }
            // 抬右眉
            if (expression[18] >= 0.3f) {
                RingRenderFacade.sendRenderEvent(filterParams, filterParams.length, RingRenderType.RingRenderEvent.RingRenderEvent_EYE_RAISERIGHTEYEBROW.ordinal());
            }
            // 张嘴
            if (expression[21] >= 0.3f) {
                RingRenderFacade.sendRenderEvent(filterParams, filterParams.length, RingRenderType.RingRenderEvent.RingRenderEvent_MOUTHOPEN.ordinal());
            }
            // 噘嘴
            if (expression[39] >= 0.3f) {
                RingRenderFacade.sendRenderEvent(filterParams, filterParams.length, RingRenderType.RingRenderEvent.RingRenderEvent_POUT.ordinal());
            }
            // 微笑
            if (expression[46] >= 0.3f) {
                RingRenderFacade.sendRenderEvent(filterParams, filterParams.length, RingRenderType.RingRenderEvent.RingRenderEvent_FACE_SMILE.ordinal());
            }
            // 悲伤
            if (expression[47] >= 0.3f) {
                RingRenderFacade.sendRenderEvent(filterParams, filterParams.length, RingRenderType.RingRenderEvent.RingRenderEvent_FACE_SAD.ordinal());
            }
        }
        // 性能参数
        if (configArray[4] == 1) {
            // The benchmark flag passed is whether configArray[0] is 0.
            RingRenderDebug.getInstance().benchmarkFPS(configArray[0] == 0);
        }
        return filterParams;
    }

    // 根据事件队列处理配置项
    private void prepareDrawFrameStep3(int[] configArray) {
        // The lookup filter takes filterArray[1] and the effect filter takes filterArray[0]. The
        // effect filter renders only while configArray[0] is nonzero.
        if (groupFilter != null && dispatcher != null) {
            for (GlFilter glFilter : groupFilter.getFilters()) {
                if (glFilter instanceof GlLookupFilter) {
                    glFilter.setFilterParams(dispatcher.getFilterArray()[1]);
                }
                if (glFilter instanceof GlEffectFilter) {
                    glFilter.setFilterParams(dispatcher.getFilterArray()[0]);
                    ((GlEffectFilter) glFilter).setNeedRender(configArray[0] != 0);
                }
            }
        }
    }

    /**
     * Copies the camera OES texture into inputFbo and returns that FBO's texture. It is the
     * fallback output when the SDK is not loaded or not ready, and the first stage of doRingDraw.
     */
    private int renderOrigin(int textureId, Size inputSize, float[] mvpMatrix) {
        inputFbo.bindFbo();
        drawCameraOESTexture(textureId, inputSize, mvpMatrix);
        inputFbo.unBindFbo();
        return inputFbo.getTextureId();
    }

    @Override
    public void onCameraChange() {
    }

    @Override
    public int onDrawFrame(byte[] inputY, int textureId, @NonNull Size inputSize, @NonNull Size outputSize, @NonNull Size exceptSize, float[] textureMatrix, float[] mvpMatrix, long timeNanos) {
        // The pipeline is built from the sizes of the first frame after creation or release.
        if (!renderPipelineCreated) {
            createPipeline(inputSize, outputSize);
        }
        // Refreshes the transform from the camera each frame, which drops the flips applied during
        // the previous frame.
        System.arraycopy(textureMatrix, 0, namaMatrix, 0, textureMatrix.length);

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        int[] configArray = prepareDrawFrameStep1();
        int[] filterParams = prepareDrawFrameStep2(configArray);
        prepareDrawFrameStep3(configArray);

        // 期望尺寸改变
        if (cropSizeDirty || this.exceptSize == null || this.exceptSize.compareTo(exceptSize) != 0) {
            new StringBuilder().append("updateVertexData exceptSize = ").append(exceptSize).append(" , outputSize = ")
                    .append(outputSize).append(",inputSize = ").append(inputSize);
            // Recomputed when marked dirty, on first use, or when the passed exceptSize compares
            // unequal to the stored one; the stored size is then replaced by the passed one.
            cropFilter.updateVertexData(exceptSize, inputSize);
            this.exceptSize = exceptSize;
            cropSizeDirty = false;
        }

        int outputStep0;
        // There are three routes: SDK not loaded, or loaded but not ready, both draw the camera
        // frame directly; only a loaded and ready SDK goes through doRingDraw. Only the loaded
        // routes get group post-processing.
        if (RingRenderFacade.sdkLoaded) {
            if (!RingRenderFacade.renderReady) {
                // 不使用Ring SDK 直接输出渲染结果
                outputStep0 = renderOrigin(textureId, inputSize, mvpMatrix);
            } else {
                // ring sdk渲染
                outputStep0 = doRingDraw(inputY, textureId, inputSize, outputSize, mvpMatrix, filterParams, configArray, timeNanos);
            }

            // Post-processing uses the same swapped input size as the FBO.
            if (groupFilter != null) {
                // 后处理
                outputStep0 = groupFilter.draw(outputStep0, inputSize.getHeight(), inputSize.getWidth(), timeNanos, true);
            }
        } else {
            outputStep0 = renderOrigin(textureId, inputSize, mvpMatrix);
        }

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        int finalOutput = -1;
        // Any value of 0 or less, such as the -1 from a skipped frame, skips the crop pass, and -1
        // is returned.
        if (outputStep0 > 0) {
            // When exceptSize compares at or above outputSize, the viewport starts at the origin.
            // Otherwise it is centred by half the size difference: an expected size of 720x1280
            // against an output of 1080x1920 gives an offset of (180, 320).
            if (exceptSize.compareTo(outputSize) >= 0) {
                GLES20.glViewport(0, 0, exceptSize.getWidth(), exceptSize.getHeight());
            } else {
                GLES20.glViewport(Math.abs(exceptSize.getWidth() - outputSize.getWidth()) / 2, Math.abs(exceptSize.getHeight() - outputSize.getHeight()) / 2, exceptSize.getWidth(), exceptSize.getHeight());
            }
            finalOutput = cropFilter.draw(outputStep0, exceptSize.getWidth(), exceptSize.getHeight(), timeNanos, false);
        }
        return finalOutput;
    }

    /**
     * Both the context and the callback are needed for doRingDraw to take the CV beauty path.
     */
    public void hookCVCall(Context context, ICVRenderLifeCall callback) {
        viewContext = context;
        cvRenderLifeCall = callback;
    }

    /**
     * Unlike checkRelease, this nulls each reference, so the next frame creates new objects. It
     * also releases the facade, clears the static gesture queue and drops pending main-thread
     * posts, so the listener gets no track status from before the release.
     */
    @Override
    public void release() {
        if (dispatcher != null) {
            dispatcher.release();
        }
        if (inputFbo != null) {
            inputFbo.release();
            inputFbo = null;
        }
        if (normalInputFilter != null) {
            normalInputFilter.release();
            normalInputFilter = null;
        }
        if (oesInputFilter != null) {
            oesInputFilter.release();
            oesInputFilter = null;
        }
        if (groupFilter != null) {
            groupFilter.release();
            groupFilter = null;
        }
        if (cropFilter != null) {
            cropFilter.release();
            cropFilter = null;
        }
        RingRenderFacade.release();
        RingGestureEventQueue.clear();
        renderPipelineCreated = false;
        mFrameId = 0;
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The next onDrawFrame recomputes the crop vertices, using the exceptSize passed to that call.
     */
    @Override
    public void updateVertexData(Size exceptSize) {
        cropSizeDirty = true;
        this.exceptSize = exceptSize;
    }

    /**
     * Only 9-element (3x3) arrays are accepted; any other array, or null, keeps the previous
     * rotation. The array is kept by reference and read on each Ring frame, so later writes by the
     * caller take effect.
     */
    public void setDeviceRotation(float[] matrix) {
        if (matrix != null && matrix.length == 9) {
            this.rotation = matrix;
        }
    }

    /**
     * Only destroys the dispatcher; GL objects are freed by release.
     */
    @Override
    public void destroy() {
        if (dispatcher != null) {
            dispatcher.destroy();
        }
    }
}
