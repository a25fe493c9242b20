/*
 * Draws camera preview frames on one GL thread and can copy them to a picture or a recorder. The
 * first task on mExecutor creates the EGL context and a texture name. setPreviewSize then builds a
 * SurfaceTexture on that texture, and attachOutputSurface binds the window surface that frames are
 * swapped to. Each frame-available callback runs updateTexImage and then renderLatest on
 * mExecutor. renderLatest rebuilds the MVP matrix when mMvpDirty is set and calls renderTexture.
 * renderTexture draws only if setPreviewBuffer has supplied a byte array of width*height*3/2 for
 * the current preview size. Other threads mostly set volatile flags, and the GL thread acts on
 * them; shutdown closes the context and then stops the executor.
 */
package com.quarolor.slmediasdkandroid.capture.render;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

import cn.syvefen.media.RingRenderEngine;

import com.google.common.util.concurrent.ListenableFuture;
import com.quarolor.IEffectManager;
import com.quarolor.pta.utils.BitmapUtil;
import com.quarolor.slmediasdkandroid.capture.CameraAvailable;
import com.quarolor.slmediasdkandroid.capture.CameraPreviewCustomer;
import com.quarolor.slmediasdkandroid.capture.OnPictureTokenListener;
import com.quarolor.slmediasdkandroid.capture.config.AspectRatio;
import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.capture.recorder.AbstractMediaRecorder;
import com.quarolor.slmediasdkandroid.capture.recorder.GifMediaRecorder;
import com.quarolor.slmediasdkandroid.capture.recorder.HardCodeMediaRecorder;
import com.quarolor.slmediasdkandroid.capture.recorder.RecorderListener;
import com.quarolor.slmediasdkandroid.capture.utils.SingleThreadHandlerExecutor;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.egl.EglHelper;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlCropRecordFilter;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import util.ValuePair;

import project.android.fastimage.filter.ring.RingRenderFacade;

public final class EGLCustomer implements CameraPreviewCustomer {
    private static final String TAG = "Ring-Media-Renderer";
    private static final boolean DEBUG = false;
    /**
     * Numbers the executor threads, so the first instance's thread is named "GLRenderer-001", the
     * second "GLRenderer-002", and so on.
     */
    private static final AtomicInteger RENDERER_COUNT = new AtomicInteger(0);
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    /**
     * Up vectors for setLookAtM, picked in updateViewTransform by viewport rotation.
     * DIRECTION_UP_ROT_0 is also the test vector in getTextureRotationDegrees.
     */
    private static final float[] DIRECTION_UP_ROT_0 = new float[]{0, -1, 0, 0};
    private static final float[] DIRECTION_UP_ROT_90 = new float[]{1, 0, 0, 0};
    private static final float[] DIRECTION_UP_ROT_180 = new float[]{0, 1, 0, 0};
    private static final float[] DIRECTION_UP_ROT_270 = new float[]{-1, 0, 0, 0};
    /**
     * Non-null only between startRecord and stopRecord; the GL thread reads it through a local
     * copy in renderTexture.
     */
    private AbstractMediaRecorder<Integer> recorder;
    private volatile boolean isRecording;
    private SurfaceTexture mPreviewTexture;
    /**
     * Becomes true once resetPreviewTexture has built a SurfaceTexture, and false again after
     * release; startRecord requires it.
     */
    private volatile boolean isAvailable;
    private EglHelper eglHelper;
    private Size mPreviewSize;

    /**
     * Created in initContext only when type is 0.
     */
    private Renderer renderCore;
    /**
     * GL texture name generated on the GL thread; every SurfaceTexture built by
     * resetPreviewTexture is bound to this same name.
     */
    private int textureId;
    /**
     * Executor and consumer that get each successfully swapped frame's timestamp in nanoseconds;
     * read and written only on mExecutor.
     */
    private ValuePair<Executor, Consumer<Long>> mFrameUpdateListener;
    /**
     * Gates the frame-available callback: frames that arrive while this is false are neither
     * latched nor drawn.
     */
    private volatile boolean isPreviewing;
    /**
     * Single-thread executor whose handler thread owns the EGL context; GL calls in this class are
     * made from tasks posted here.
     */
    public final SingleThreadHandlerExecutor mExecutor =
            new SingleThreadHandlerExecutor(String.format(Locale.US, "GLRenderer-%03d",
                    RENDERER_COUNT.incrementAndGet()), 0);

    private final float[] mTextureTransform = new float[16];
    private final float[] mModelTransform = new float[16];

    private final float[] mViewTransform = new float[16];
    private final float[] mProjectionTransform = new float[16];
    private final float[] mMvpTransform = new float[16];
    /**
     * Set whenever rotation, surface size or preview size changes; renderLatest then rebuilds the
     * MVP and tells renderCore to refresh its vertex data in the same frame.
     */
    private boolean mMvpDirty = true;
    private Size mSurfaceSize = null;
    /**
     * Target output size from setPreviewSize; it drives renderCore vertex data, the record crop
     * filter and the picture height.
     */
    private Size exceptSize = null;
    /**
     * Set from attachOutputSurface's imageFormat argument or from invalidateSurface, and added to
     * the texture rotation in getViewPortRotation.
     */
    private int mSurfaceRotationDegrees = 0;
    private RectF mPreviewCropRect;
    private float[] mTempVec = new float[4];
    /**
     * Holds two 4x4 matrices, one at offset 0 and one at offset 16; updateModelTransform and
     * updateMvpTransform use both halves.
     */
    private float[] mTempMatrix = new float[32];
    private int mTextureRotationDegrees;
    /**
     * Written only on mExecutor; once true, frame callbacks, attach and release stop touching GL
     * state.
     */
    private boolean mIsShutdown = false;
    private int type = 0;
    /**
     * Set from any thread and consumed by the next frame that renderTexture draws.
     */
    private volatile boolean isNeedTakePicture;
    private OnPictureTokenListener onPictureTokenListener;
    private OnRenderListener renderLisenter;
    /**
     * Listener callbacks for pictures and render start are posted here so they run on the main
     * thread.
     */
    private final Handler uiHandler;
    private CameraAvailable cameraAvailable;

    public EGLCustomer(IEffectManager manager, int type) {
        this.type = type;
        // Posted first, so initContext runs before any task submitted later to the same single
        // thread.
        mExecutor.execute(() -> initContext(manager));
        uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void startPreview() {
        isPreviewing = true;
    }

    @Override
    public void stopPreview() {
        isPreviewing = false;
    }

    @Override
    public void startRecord(String path, int type, RecordParams params, RecorderListener listener) {
        if (recorder == null) {
            if (eglHelper != null && (eglHelper.getEglContext() != EGL14.EGL_NO_CONTEXT) && isAvailable && canStartRecord) {
                if (type == 0) {
                    // The GIF recorder records at exceptSize and shares this EGL context so it can
                    // read the textures drawn here.
                    recorder = new GifMediaRecorder(path, exceptSize.getWidth(), exceptSize.getHeight());
                    ((GifMediaRecorder) recorder).setSharedContext(eglHelper.getEglContext());
                } else {
                    // The screen orientation is passed as rotation only while auto rotation is on;
                    // otherwise 0.
                    recorder = new HardCodeMediaRecorder(params, path, needAutoRotation ? screenOrientation : 0);
                    ((HardCodeMediaRecorder) recorder).setSharedEGLContext(eglHelper.getEglContext());
                }
                recorder.startRecord(listener);
                // Set after the recorder has started, so renderTexture feeds it frames only from
                // this point.
                isRecording = true;
            } else {
                // The failure is reported synchronously on the caller's thread; no exception is
                // thrown.
                if (listener != null) {
                    listener.onStartRecordFailed("EGL环境未初始化");
                }
            }
        }
    }

    @Override
    public void takePicture(OnPictureTokenListener listener) {
        this.onPictureTokenListener = listener;
        isNeedTakePicture = true;
    }

    private String path;

    @Override
    public void takePictureAndSave(String path, OnPictureTokenListener listener) {
        // Cleared after the capture; a non-empty path makes takePictureInternal save the picture
        // and report the saved path instead of the bitmap.
        this.path = path;
        takePicture(listener);
    }

    private void takePictureInternal() {
        // Full surface width, with the height set to exceptSize's aspect. For a 1080x2340 surface
        // and a 720x960 exceptSize, the height is 960*1080/720 = 1440, and getBitmap reads a
        // centered 1080x1440 region.
        Bitmap bitmap = getBitmap(mSurfaceSize.getWidth(), (int) (exceptSize.getHeight() * ((float) mSurfaceSize.getWidth() / exceptSize.getWidth())));
        if (onPictureTokenListener != null) {
            // getBitmap returns null when either dimension is not positive; the request is then
            // cleared and a failure is posted.
            if (bitmap == null) {
                uiHandler.post(() -> onPictureTokenListener.onTokenFailed("Take picture failed"));
                isNeedTakePicture = false;
                path = null;
                return;
            }
            if (!TextUtils.isEmpty(path)) {
                String resultPath = BitmapUtil.saveBitmap(bitmap, path);
                if (TextUtils.isEmpty(resultPath)) {
                    uiHandler.post(() -> onPictureTokenListener.onTokenFailed("save bitmap failed"));
                } else {
                    uiHandler.post(() -> onPictureTokenListener.onTokenAndSavedSuccess(resultPath));
                }
                // When saved, the bitmap is recycled because the listener gets only the path;
                // without a path the bitmap itself is handed to the listener and is not recycled.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } else {
                uiHandler.post(() -> onPictureTokenListener.onTokenSuccess(bitmap));
            }
        }
        // Reset so that each request yields a single capture.
        isNeedTakePicture = false;
        path = null;
    }

    /**
     * Formats a column-major 4x4 matrix row by row: row r is read from indices start+r, start+r+4,
     * start+r+8 and start+r+12.
     */
    private static void printMatrix(String messagePrefix, float[] m, int start) {
        String.format(
                "%s:\n"
                        + "%.4f %.4f %.4f %.4f\n"
                        + "%.4f %.4f %.4f %.4f\n"
                        + "%.4f %.4f %.4f %.4f\n"
                        + "%.4f %.4f %.4f %.4f\n",
                messagePrefix,
                m[start],
                m[start + 4],
                m[start + 8],
                m[start + 12],
                m[start + 1],
                m[start + 5],
                m[start + 9],
                m[start + 13],
                m[start + 2],
                m[start + 6],
                m[start + 10],
                m[start + 14],
                m[start + 3],
                m[start + 7],
                m[start + 11],
                m[start + 15]);
    }

    @Override
    public void stopRecord() {
        // The recorder is stopped on the caller's thread, while the crop filter is released on the
        // GL thread because it owns GL objects; the next recording builds a new filter with the
        // sizes current at that time.
        if (recorder != null && isRecording) {
            isRecording = false;
            recorder.stopRecord();
            recorder = null;
            mExecutor.execute(() -> {
                if (cropRecordFilter != null) {
                    cropRecordFilter.release();
                    cropRecordFilter = null;
                }
            });
        }
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return mPreviewTexture;
    }

    @Override
    public void setOrientation(int orientation) {
        // Used as recorder rotation in startRecord and as picture rotation in getBitmap.
        this.screenOrientation = orientation;
    }

    @Override
    public boolean isAvailable() {
        return isAvailable;
    }

    @WorkerThread
    private void initContext(IEffectManager manager) {
        eglHelper = new EglHelper(true);
        try {
            eglHelper.makeCurrent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RingRenderFacade.initRenderer();
        // The texture name created here becomes the texture of every preview SurfaceTexture.
        int[] textureHandles = new int[1];
        GLES20.glGenTextures(1, textureHandles, 0);
        textureId = textureHandles[0];
        if (type == 0) {
            renderCore = new RingRenderCore(manager);
        }
    }

    @WorkerThread
    private void doShutdownExecutorIfNeeded() {
        if (mIsShutdown) {
            mFrameUpdateListener = null;
            mExecutor.shutdown();
        }
    }

    @WorkerThread
    private void renderLatest() {
        final long timestampNs = mPreviewTexture.getTimestamp();
        mPreviewTexture.getTransformMatrix(mTextureTransform);
        int textureRotationDegrees = getTextureRotationDegrees();
        if (textureRotationDegrees != mTextureRotationDegrees) {
            this.mMvpDirty = true;
        }
        // Stored even when no surface is bound, so the next frame compares against the current
        // rotation.
        mTextureRotationDegrees = textureRotationDegrees;

        // While detached, nothing is drawn and mMvpDirty keeps its value, so the first frame after
        // attachOutputSurface rebuilds the matrix.
        if (mSurfaceSize == null) {
            return;
        }

        if (mMvpDirty) {
            updateMvpTransform();
        }
        // mMvpDirty doubles as shouldUpdateVertexData, so renderCore refreshes its vertices in the
        // same frame as the matrix.
        boolean renderSuccess = renderTexture(timestampNs, mMvpTransform, mMvpDirty, mTextureTransform);
        mMvpDirty = false;

        // Listeners hear only about frames that were drawn and swapped; if the listener's executor
        // rejects the task, the notification is dropped.
        if (renderSuccess && mFrameUpdateListener != null) {
            final Executor executor = Objects.requireNonNull(mFrameUpdateListener.first);
            final Consumer<Long> consumer = Objects.requireNonNull(mFrameUpdateListener.second);
            try {
                executor.execute(() -> consumer.accept(timestampNs));
            } catch (RejectedExecutionException e) {
            }
        }
    }

    @WorkerThread
    private void resetPreviewTexture(@NonNull Size size) {

        if (mPreviewTexture != null) {
            // The old SurfaceTexture is detached and released before a new one is built on the same textureId.
            mPreviewTexture.detachFromGLContext();
            mPreviewTexture.release();
        }
        mPreviewTexture = new SurfaceTexture(textureId);
        mPreviewTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        mPreviewTexture.setOnFrameAvailableListener(surfaceTexture -> {
            try {
                // The identity check ignores late callbacks from a SurfaceTexture that has since
                // been replaced.
                if (surfaceTexture == mPreviewTexture && isPreviewing && !mIsShutdown) {
                    surfaceTexture.updateTexImage();
                    renderLatest();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, mExecutor.getHandler());
        isAvailable = true;

        if (!size.equals(mPreviewSize)) {
            // Force the MVP transform to be recalculated on the next render.
            mMvpDirty = true;
        }
        mPreviewSize = size;
        // The availability callback is invoked on the GL thread, not on the main thread.
        if (cameraAvailable != null) {
            cameraAvailable.onAvailable(this);
        }
    }

    /**
     * Rebinds the EGL window surface, or unbinds it when surface is null on detach, and marks
     * recording as allowed. It returns true in every case.
     */
    private boolean setWindowSurface(Surface surface, Size oldSize) {
        if (eglHelper != null) {
            eglHelper.resetWindowSurface(surface);
        }
        canStartRecord = true;
        return true;
    }

    private GlCropRecordFilter cropRecordFilter;

    /**
     * The crop filter is built once per recording (stopRecord releases it). It keeps the
     * exceptSize and surface sizes it had when built, draws into its FBO, and returns that FBO's
     * texture for the recorder.
     */
    private int drawRecordTexture(int textureId) {
        if (cropRecordFilter == null) {
            cropRecordFilter = new GlCropRecordFilter();
            cropRecordFilter.setup();
            cropRecordFilter.setFrameSize(exceptSize.getWidth(), exceptSize.getHeight());
            cropRecordFilter.updateVertexData(exceptSize, mSurfaceSize);
        }
        cropRecordFilter.draw(textureId, exceptSize.getWidth(), exceptSize.getHeight(), 0, true);
        return cropRecordFilter.getFbo().getTextureId();
    }

    /**
     * Counts swapped frames since the last release; the first one triggers onRenderStart.
     */
    private long frameId = 0;
    private boolean canStartRecord;

    private boolean renderTexture(long timeNanos,
                                  @NonNull float[] mvpMatrix, boolean shouldUpdateVertexData,
                                  @NonNull float[] textureMatrix) {


        if (shouldUpdateVertexData) {
            renderCore.updateVertexData(exceptSize);
        }
        // A frame is skipped unless the buffer matches the preview size: a 1280x720 preview needs
        // 1280*720*3/2 = 1,382,400 bytes. A skipped frame is not swapped and is not reported to
        // the frame listener.
        if (previewBuffer == null || previewBuffer.length != mPreviewSize.getWidth() * mPreviewSize.getHeight() * 3 / 2) {
            return false;
        }

        // Returns the texture renderCore drew into; the recording path crops this texture.
        int renderTexture = renderCore.onDrawFrame(previewBuffer, textureId, mPreviewSize, mSurfaceSize, mPreviewSize, mvpMatrix, textureMatrix, timeNanos);
        if (isNeedTakePicture) {
            takePictureInternal();
        }

        // Local copy, because stopRecord can null the field from another thread between the check
        // and the call.
        AbstractMediaRecorder<Integer> activeRecorder = recorder;
        if (isRecording && activeRecorder != null) {
            int newTexture = drawRecordTexture(renderTexture);
            // Timestamp converted from nanoseconds to microseconds for the recorder.
            activeRecorder.onVideoFrame(newTexture, mSurfaceSize.getWidth(), mSurfaceSize.getHeight(), timeNanos / 1000);
        }
        // A failed swap returns false, so the frame is neither counted nor reported.
        if (!eglHelper.swapBuffer()) {
            int error = EGL14.eglGetError();
            return false;
        }
        frameId++;

        // Fires once per release cycle, because release resets frameId to 0.
        if (frameId == 1 && renderLisenter != null) {
            uiHandler.post(() -> renderLisenter.onRenderStart());
        }
        return true;
    }

    // Returns the [0, 360) degrees of rotation around the z-axis which is equvialent to the
    // rotation degrees needed to normalize the SurfaceTexture to the mSurfaceSize defined by
    // mPreviewSize.
    @WorkerThread
    private int getTextureRotationDegrees() {
        // Transforms +Y axis
        android.opengl.Matrix.multiplyMV(mTempVec, 0, mTextureTransform, 0, DIRECTION_UP_ROT_0, 0);
        // Dividing by the length and rounding snaps the vector to an axis. A y-flipping matrix
        // maps [0,-1] to [0,1] and yields 0; the identity yields 180.
        float lenV1 = android.opengl.Matrix.length(mTempVec[0], mTempVec[1], 0);
        int v1x = Math.round(mTempVec[0] / lenV1);
        int v1y = Math.round(mTempVec[1] / lenV1);
        if (v1x == 0 && v1y == 1) {
            return 0;
        } else if (v1x == 1 && v1y == 0) {
            return 90;
        } else if (v1x == 0 && v1y == -1) {
            return 180;
        } else if (v1x == -1 && v1y == 0) {
            return 270;
        } else {
            // Any other result throws. A zero-length vector gives NaN, which rounds to [0, 0] and
            // also throws; in the frame callback the exception is caught and printed.
            throw new RuntimeException(String.format("Unexpected texture transform matrix. Expected test "
                    + "vector [0, 1] to rotate to [0,1], [1, 0], [0, -1] or [-1, 0], but instead was [%d, "
                    + "%d].", v1x, v1y));
        }
    }

    // Returns the rotation degrees difference between the Surface and the Preview local coordinate
    // system.
    @WorkerThread
    private int getViewPortRotation() {
        // Sums the two rotations modulo 360, so a texture rotation of 90 and a surface rotation of
        // 270 give 0.
        return (mTextureRotationDegrees + mSurfaceRotationDegrees) % 360;
    }

    /**
     * Updates the MVP matrix to center-crop the preview sample to the Surface size.
     * <p>
     * <p>This updates the members values: mPreviewCropRect, mModelTransform, mViewTransform,
     * mProjectionTransform, and mMvpTransform.
     */
    @WorkerThread
    private void updateMvpTransform() {
        // The crop rect must come first, because the view and projection transforms both read it;
        // the model transform depends only on the preview size and the texture rotation.
        extractPreviewCropFromPreviewSizeAndSurface();
        updateModelTransform();
        updateViewTransform();
        updateProjectionTransform();

        // Temporarily stores model*view result in mTempMatrix
        android.opengl.Matrix.multiplyMM(mTempMatrix, 0, mViewTransform, 0, mModelTransform, 0);
        // Obtain MVP by multiplying model*view with projection which is stored in mMvpTransform
        android.opengl.Matrix.multiplyMM(mMvpTransform, 0, mProjectionTransform, 0, mTempMatrix, 0);
    }

    /**
     * Extracts the crop area out of the preview frame based on SurfaceTexture and Surface size.
     * <p>
     * <p>This method is using the fill center algorithm. The center of the preview sample will be
     * aligned with the center the Surface.
     */
    @WorkerThread
    private void extractPreviewCropFromPreviewSizeAndSurface() {
        // Example at rotation 0, 1280x720 preview, 1080x2340 surface: the rect starts as
        // 1080x2340. CENTER fit scales it by min(1280/1080, 720/2340) ≈ 0.308 to about 332x720.
        // That is centered at x ≈ 474, giving roughly (474, 0, 806, 720).
        int viewPortRotation = getViewPortRotation();
        // If the view port's rotation is 90 or 270 degrees relative to the texture orientation,
        // that means we need to flip the width and height when doing the math.
        if (viewPortRotation == 90 || viewPortRotation == 270) {
            // When the surface's aspect matches the preview with width and height swapped, the
            // whole preview is used and no center fit is applied.
            if (isCropRectFullTexture()) {
                mPreviewCropRect = new RectF(0, 0,
                        mPreviewSize.getWidth(), mPreviewSize.getHeight());
                return;
            }
            mPreviewCropRect = new RectF(0, 0, mSurfaceSize.getHeight(), mSurfaceSize.getWidth());
        } else {
            if (isCropRectFullTexture()) {
                mPreviewCropRect = new RectF(0, 0,
                        mPreviewSize.getHeight(), mPreviewSize.getWidth());
                return;
            }
            mPreviewCropRect = new RectF(
                    0,
                    0,
                    mSurfaceSize.getWidth(),
                    mSurfaceSize.getHeight());
        }
        android.graphics.Matrix previewToSurfaceMatrix = new android.graphics.Matrix();
        RectF source = new RectF(0, 0, mPreviewSize.getWidth(), mPreviewSize.getHeight());

        // CENTER fit scales the surface-shaped rect to fit inside the preview rect, keeping its
        // aspect, and centers it there.
        previewToSurfaceMatrix.setRectToRect(mPreviewCropRect, source, android.graphics.Matrix.ScaleToFit.CENTER);
        previewToSurfaceMatrix.mapRect(mPreviewCropRect);
    }

    @WorkerThread
    private boolean isCropRectFullTexture() {
        // Non-positive sizes count as a full-texture crop.
        if (mSurfaceSize.getHeight() > 0 && mPreviewSize.getWidth() > 0) {
            return AspectRatio.of(mSurfaceSize.getWidth(),
                    mSurfaceSize.getHeight()).equals(AspectRatio.of(mPreviewSize.getHeight(),
                    mPreviewSize.getWidth()));
        }
        return true;
    }

    @WorkerThread
    private void updateModelTransform() {
        // The upper half of mTempMatrix becomes translate(W/2,H/2)*scale(W/2,H/2), mapping the
        // [-1,1] quad onto [0,W]x[0,H]. For 1280x720, (1,1) maps to (1280,720). The lower half
        // rotates by the negative texture rotation, applied to the vertices before the scaling.
        android.opengl.Matrix.setIdentityM(mTempMatrix, 16);
        // Handle crop & rotation by transform the locations of the four corners in the tex coord
        // buffer. It can also be done by modifying the tex coords but that requires that we update
        // the tex coords buffer when rotation degrees change (preferrably on the GL thread) and
        // that will be more complicated.

        android.opengl.Matrix.setRotateM(mTempMatrix, 0, -mTextureRotationDegrees, 0, 0, 1);

        android.opengl.Matrix.translateM(mTempMatrix, 16, mPreviewSize.getWidth() / 2.0f,
                mPreviewSize.getHeight() / 2.0f, 0);
        android.opengl.Matrix.scaleM(mTempMatrix,
                16,
                mPreviewSize.getWidth() / 2f,
                mPreviewSize.getHeight() / 2f, 1f);

        android.opengl.Matrix.multiplyMM(mModelTransform, 0, mTempMatrix, 16, mTempMatrix, 0);
    }

    @WorkerThread
    private void updateViewTransform() {
        // Set mViewTransform to the camera extrinsic matrix.
        float[] directionUp = DIRECTION_UP_ROT_0;
        // Any rotation other than 0, 90, 180 or 270 keeps the 0-degree up vector.
        switch (getViewPortRotation()) {
            case 0:
                directionUp = DIRECTION_UP_ROT_0;
                break;
            case 90:
                directionUp = DIRECTION_UP_ROT_90;
                break;
            case 180:
                directionUp = DIRECTION_UP_ROT_180;
                break;
            case 270:
                directionUp = DIRECTION_UP_ROT_270;
                break;
            default:
                break;
        }
        // The eye sits at z=1 over the crop center and looks toward z=0, matching the projection's
        // near and far planes of 0 and 1.
        android.opengl.Matrix.setLookAtM(
                mViewTransform, 0,
                mPreviewCropRect.centerX(), mPreviewCropRect.centerY(), 1f,
                mPreviewCropRect.centerX(), mPreviewCropRect.centerY(), 0f,
                directionUp[0], directionUp[1], directionUp[2]);
    }

    @WorkerThread
    private void updateProjectionTransform() {
        // Set mProjectionTransform to an orthogonal 4x4 matrix with origin at the center of the
        // Surface.
        float width = mPreviewCropRect.width();
        float height = mPreviewCropRect.height();

        // At 90 or 270 the crop's width and height are swapped, because the surface is turned
        // against the texture.
        int viewPortRotation = getViewPortRotation();
        if (viewPortRotation == 90 || viewPortRotation == 270) {
            width = mPreviewCropRect.height();
            height = mPreviewCropRect.width();
        }

        // Bottom is +h/2 and top is -h/2, so y is flipped. A 332-wide crop maps x from -166 to 166
        // onto -1 to 1.
        android.opengl.Matrix.orthoM(
                mProjectionTransform, 0,
                -width / 2,
                width / 2,
                height / 2,
                -height / 2,
                0f, 1f);
    }

    @Override
    public void setDeviceRotation(float[] mRotationMatrix) {

    }

    @Override
    public void setPreviewSize(Size size, Size except) {
        mExecutor.execute(() -> {
            exceptSize = except;
            mMvpDirty = true;
            if (!size.equals(mPreviewSize) || mPreviewTexture == null) {
                resetPreviewTexture(size);
            }
        });
    }

    @Override
    public void setPreviewAvailableCallBack(CameraAvailable cameraAvailable) {
        this.cameraAvailable = cameraAvailable;
    }

    public ListenableFuture<Void> detachOutputSurface() {
        // The future completes once the surface is unbound on the GL thread, or at once if the
        // executor rejects the task. Nulling mSurfaceSize makes renderLatest skip drawing until a
        // surface is attached again.
        return CallbackToFutureAdapter.getFuture(completer -> {
            try {
                mExecutor.execute(() -> {
                    if (!mIsShutdown) {
                        setWindowSurface(null, null);
                        mSurfaceSize = null;
                    }
                    completer.set(null);
                });
            } catch (RejectedExecutionException e) {
                completer.set(null);
            }
            return "detachOutputSurface [" + EGLCustomer.this + "]";
        });
    }

    @Override
    public void release() {
        mExecutor.execute(() -> {
            frameId = 0;
            if (mPreviewTexture != null && !mIsShutdown) {
                mPreviewTexture.detachFromGLContext();
                mPreviewTexture.releaseTexImage();
                mPreviewTexture.release();
                mPreviewTexture = null;
                isAvailable = false;
            }
            // With no buffer, renderTexture skips frames until setPreviewBuffer supplies one.
            if (previewBuffer != null) {
                previewBuffer = null;
            }
            if (renderCore != null) {
                renderCore.release();
            }
        });
    }

    @Override
    public void cameraChange() {
        mExecutor.execute(() -> {
            if (renderCore != null) {
                renderCore.onCameraChange();
            }
        });
    }

    @Override
    public void destroy() {
        shutdown();
    }

    private void closeContext() {
        // renderCore is destroyed before the EGL helper is released, while its context still
        // exists.
        if (renderCore != null) {
            renderCore.destroy();
        }
        if (eglHelper != null) {
            eglHelper.release();
        }
        RingRenderEngine.release();
    }

    private int screenOrientation;
    private volatile boolean needAutoRotation = true;

    public void attachOutputSurface(@NonNull final Surface surface,
                                    @NonNull final Size resolution, final int imageFormat) {
        try {
            mExecutor.execute(() -> {
                if (mIsShutdown) {
                    return; // Shutdown already.
                }
                if (setWindowSurface(surface, resolution)) {
                    if (imageFormat != mSurfaceRotationDegrees
                            || !Objects.equals(resolution, mSurfaceSize)) {
                        mSurfaceRotationDegrees = imageFormat;
                        mSurfaceSize = resolution;
                        mMvpDirty = true;
                        mPreviewCropRect = null; // Force to recalculate the Surface crop.
                    }
                } else {
                    mSurfaceSize = null;
                }
            });
        } catch (RejectedExecutionException e) {
        }
    }

    public void invalidateSurface(int rotation) {
        // Updates the surface rotation and redraws at once from the last latched texture and the
        // current buffer, without waiting for a new camera frame.
        try {
            mExecutor.execute(() -> {
                if (rotation != mSurfaceRotationDegrees) {
                    mMvpDirty = true;
                }
                mSurfaceRotationDegrees = rotation;
                if (mPreviewTexture != null && !mIsShutdown) {
                    renderLatest();
                }
            });
        } catch (RejectedExecutionException e) {
        }
    }

    @Override
    public void setNeedAutoRotation(boolean need) {
        needAutoRotation = need;
    }

    /**
     * Reads from the current framebuffer, so it must run on the GL thread with the context
     * current, as it does from takePictureInternal. It reads a w x h RGBA region centered in the
     * surface at 4 bytes per pixel.
     */
    public Bitmap getBitmap(int w, int h) {
        if (w <= 0 || h <= 0) {
            return null;
        }
        ByteBuffer buf = ByteBuffer.allocate(w * h * 4);
        int offsetX = (mSurfaceSize.getWidth() - w) / 2;
        int offsetY = (mSurfaceSize.getHeight() - h) / 2;

        Bitmap srcBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        GLES20.glReadPixels(offsetX, offsetY, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        srcBitmap.copyPixelsFromBuffer(buf);

        Matrix m = new Matrix();
        // At 90 or 270 with auto rotation the bitmap is rotated by 270 or 90. Otherwise, a
        // 180-degree rotation combined with the mirror below equals a vertical flip, turning
        // glReadPixels' bottom-up rows upright.
        if (screenOrientation != 180 && screenOrientation != 0 && needAutoRotation) {
            m.preRotate(360 - screenOrientation);
        } else {
            m.preRotate(180);
        }
        m.preScale(-1, 1, srcBitmap.getWidth() / 2f, srcBitmap.getHeight() / 2f);
        // The matrix variant of createBitmap produces a new bitmap, so the source can be recycled
        // afterwards.
        Bitmap newBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), m, false);
        if (!srcBitmap.isRecycled()) {
            srcBitmap.recycle();
        }
        return newBitmap;
    }

    public void shutdown() {
        // closeContext runs only on the first call, guarded by mIsShutdown, and the executor is
        // shut down afterwards. A call after that may be rejected; the exception is then printed.
        try {
            mExecutor.execute(() -> {
                if (!mIsShutdown) {
                    closeContext();
                    mIsShutdown = true;
                }
                doShutdownExecutorIfNeeded();
            });
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }
    }

    public void setFrameUpdateListener(@NonNull Executor executor, @NonNull Consumer<Long> listener) {
        try {
            // Assigned on the GL thread, so the field is written and read only there.
            mExecutor.execute(() -> mFrameUpdateListener = new ValuePair<>(executor, listener));
        } catch (RejectedExecutionException e) {
        }
    }

    @Override
    public void setRenderListener(OnRenderListener listener) {
        this.renderLisenter = listener;
    }

    private volatile byte[] previewBuffer;

    @Override
    public void setPreviewBuffer(byte[] data) {
        // A null array throws NullPointerException here, on the caller's thread.
        final byte[] frame = data.clone();
        mExecutor.execute(() -> {
            // The array is reused unless its length changes, and the caller's array is copied
            // before returning so the caller can reuse it. The copy into previewBuffer runs on
            // mExecutor, the thread that also renders, so renderTexture never sees a half-written frame.
            if (previewBuffer == null || previewBuffer.length != frame.length) {
                previewBuffer = new byte[frame.length];
            }
            System.arraycopy(frame, 0, previewBuffer, 0, frame.length);
        });
    }
}
