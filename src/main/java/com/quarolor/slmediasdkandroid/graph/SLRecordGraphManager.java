/*
 * Drives a camera-fed recording pipeline. A camera source is created and wired in as the base
 * class's `source`, so the filter chain that ends at `lastRender` feeds the preview view, a video
 * writer target and an audio capture for encoding. startPreview binds a view to `lastRender`,
 * configures the camera and starts it after 50 ms; camera outcomes come back through an
 * IFastImageCameraLisener and are forwarded to SLMediaGraphManagerListener. The beauty, makeup and
 * sticker calls look up the filter from genVerifyFilter(1), cast it to FaceUnityFilter and forward
 * to its renderer, doing nothing when either is missing. Photos flow from snapPicture through
 * onData, which decodes and scales the image and then hands it to the take-picture listener.
 */
package com.quarolor.slmediasdkandroid.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;

import cn.syvefen.media.entity.RingFaceInfo;

import com.quarolor.FURenderer;
import com.quarolor.IEffectLoaded;
import com.quarolor.OnFUControlListener;
import com.quarolor.entity.Effect;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaTakePictureListener;
import com.quarolor.slmediasdkandroid.media.SLAudioCodecService;
import com.quarolor.slmediasdkandroid.shortVideo.utils.ApiUtils;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;
import com.quarolor.utils.MediaLog;

import java.security.InvalidParameterException;
import java.util.List;

import project.android.fastimage.input.TextureFrame;

import org.jetbrains.annotations.NotNull;

import project.android.fastimage.filter.faceunity.FaceUnityFilter;
import project.android.fastimage.input.interfaces.IFastImageCamera;
import project.android.fastimage.input.interfaces.IFastImageCameraLisener;
import project.android.fastimage.input.interfaces.IPictureDataListener;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.TDFastImageAudioEncodeTarget;

import app.audio.AudioCapture;
import capture.FastImageCamera;
import capture.FastImageCamera2;
import logging.Logger2;


/**
 *
 * 本地视频录制，发布类的manager
 *
 * */
public class SLRecordGraphManager extends SLBaseGraphManager implements IAvWriter, IPictureDataListener {

    /**
     * Camera source, created lazily. It is cast to TextureFrame throughout, so any implementation
     * assigned here must extend TextureFrame or those casts throw ClassCastException.
     */
    private IFastImageCamera fastImageCamera;
    /**
     * Video encoder input currently attached to lastRender, kept so it can be detached before
     * another is attached.
     */
    private GLTextureInputRenderer writeTarget;
    private RecordParams recordParams;
    private SLMediaGraphManagerListener mListener;
    /**
     * Camera position passed to camera constructors; it starts at 1 and is updated by
     * onCameraSwitch.
     */
    private int cameraPos;
    private int mOrientation;
    private TDFastImageAudioEncodeTarget mAudioEncodeTarget;

    /**
     * While true, stopPreview returns without doing anything; both preview-result callbacks clear
     * it.
     */
    private volatile boolean mWaitPreviewSuccess;
    /**
     * Source type; flash control, the re-wiring in resume and stopPreview only act when it is 0.
     */
    private int mVideoSourceType;
    /**
     * Last flash mode the camera accepted; switchFlash cycles from it.
     */
    private int mFlashModel = 1;

    private AudioCapture audioSource;
    /**
     * Kept so that an AudioCapture created later by openAudioInput starts with the current mute
     * state.
     */
    private volatile boolean mMuteAudio = false;
    private boolean enableAutoFocus;
    /**
     * Output size used whenever the camera's output size is set; computed in the constructor and
     * overridable by setVideoParams.
     */
    private int renderOutputWidth;
    private int renderOutputHeight;
    private int fps;
    private boolean mEnableTouchFocus;
    //use new camera api
    private boolean useNewCameraApi = false;
    /**
     * Number of frames passed to the camera's delayFrames in startPreview; 0 skips the call.
     */
    private int delayFrames = 0;
    /**
     * While true, replaceFilter only detaches targets and does not rebuild the chain; resume
     * clears it.
     */
    private volatile boolean paused = false;

    private ISLMediaTakePictureListener mTakePictureListener;

    /**
     * Photo output size. onData passes height then width into dealBitmap, so the decoded image is
     * scaled to 1920 pixels wide by 1080 high by default.
     */
    private int mPictureWidth = 1080;
    private int mPictureHeight = 1920;


    /**
     * Only stores settings and computes the render size; no camera or GL object is created until
     * setupGraphInternal or startPreview runs.
     */
    public SLRecordGraphManager(Context context, RecordParams recordParams, boolean useSoftEncode) {
        super(context, useSoftEncode);

        this.recordParams = recordParams;
        this.fps = this.recordParams.getVideoParams().getFps();
        this.videoView = null;
        this.writeTarget = null;
        this.fastImageCamera = null;
        this.mWaitPreviewSuccess = false;
        this.mVideoSourceType = 0;
        this.cameraPos = 1;
        this.mOrientation = 1;
        getRenderSize(this.recordParams.isEnableFixedCameraPreviewMode());
    }

    /**
     * In fixed-preview mode the size is derived from the preview dimensions and the mode's aspect
     * ratio; otherwise the video params' width and height are used unchanged.
     */
    private void getRenderSize(boolean enableFixed) {
        if (enableFixed) {
            getSizeFromPreviewMode(this.recordParams.getCameraPreviewMode());
        } else {
            this.renderOutputWidth = this.recordParams.getVideoParams().getWidth();
            this.renderOutputHeight = this.recordParams.getVideoParams().getHeight();
        }
    }

    /**
     * Keeps the preview dimension along which the preview is narrower than the target ratio and
     * derives the other. Example for mode 4 (ratio 0.5625): a 1080x2340 preview (0.46 < 0.5625)
     * gives 1088x1920, and a 1080x1440 preview (0.75) gives 816x1440. An unknown mode yields ratio
     * 0, so the else branch runs and the width comes out 0. When fixed mode is off, the stored
     * sizes are left unchanged.
     */
    private void getSizeFromPreviewMode(int previewMode) {
        if (!this.recordParams.isEnableFixedCameraPreviewMode()) {
            return;
        }
        float screenScale = this.recordParams.getCameraPreviewWidth() / (float) this.recordParams.getCameraPreviewHeight();
        float canvasScale = getCameraRatio(previewMode);
        // sizes are rounded up to a multiple of 16
        if (screenScale < canvasScale) {
            this.renderOutputWidth = ((this.recordParams.getCameraPreviewWidth() + 15) >> 4) << 4;
            this.renderOutputHeight = ((((int) (this.recordParams.getCameraPreviewWidth() / canvasScale)) + 15) >> 4) << 4;
        } else {
            this.renderOutputHeight = ((this.recordParams.getCameraPreviewHeight() + 15) >> 4) << 4;
            this.renderOutputWidth = (((int) (this.recordParams.getCameraPreviewHeight() * canvasScale)) + 15) >> 4 << 4;
        }
    }

    /**
     * Returns width divided by height: mode 2 is 3:4, mode 3 is 1:1 and mode 4 is 9:16; any other
     * mode returns 0.
     */
    static private float getCameraRatio(int previewMode) {
        switch (previewMode) {
            case 2:
                return 0.75f;
            case 3:
                return 1.0f;
            case 4:
                return 0.5625f;
            default:
                break;
        }
        return 0;
    }

    /**
     * Left empty because the camera source is built in setupGraphInternal and replaceFilter.
     */
    @Override
    protected void createGraphSource() {
    }

    /**
     * Calls the base replaceFilter directly, bypassing this class's override, so the chain is
     * rebuilt without detaching the camera's targets or recreating the camera. The listener is
     * notified afterwards.
     */
    @Override
    protected void SLGraphViewFirstDrawFrame() {
        super.SLGraphViewFirstDrawFrame();
        super.replaceFilter();
        if (mListener != null) {
            mListener.onGraphViewFirstDrawFrame();
        }
    }

    /**
     * Returns false so the view handles the event itself when touch focus is off or no camera
     * exists. Otherwise every action is consumed, but only ACTION_MOVE draws the focus rectangle
     * and refocuses the camera.
     */
    @Override
    protected boolean SLGraphViewTouched(int what, float x, float y) {
        if (!mEnableTouchFocus || fastImageCamera == null) {
            return false;
        }

        if (what == MotionEvent.ACTION_MOVE) {
            if (null != videoView) {
                videoView.showTouchRect(x, y);
            }

            fastImageCamera.setTouchedFocus(x, y, 0.15f);
        }
        return true;
    }

    /**
     * onStartCameraPreviewed(false) is also sent when audio recording fails, so a false result
     * does not always mean the camera failed.
     */
    public interface SLMediaGraphManagerListener {
        void onStartCameraPreviewed(boolean success);

        void onStartScreenCaptureResult(boolean success);

        void onGraphViewFirstDrawFrame();

        void onCameraReRendererSuccess();
    }

    /**
     * A non-null target replaces any attached one, and null detaches the current one. Nothing
     * changes and nothing is stored while lastRender is null.
     */
    @Override
    public void setMediaWriterVideoTarget(GLTextureInputRenderer writerTarget) {
        if (null != writerTarget && null != lastRender) {
            if (null != writeTarget) {
                lastRender.removeTarget(writeTarget);
                writeTarget = null;
            }

            lastRender.addTarget(writerTarget);
            writeTarget = writerTarget;
        } else if (null != lastRender && null != writeTarget) {
            lastRender.removeTarget(writeTarget);
            Logger2.log("remove video target:" + writeTarget.getClass().getName());
            writeTarget = null;
        }
    }

    /**
     * The target is stored even without an audio source so a later openAudioInput picks it up.
     * Passing null also stops and drops the running capture.
     */
    @Override
    public void setMediaWriterAudioTarget(TDFastImageAudioEncodeTarget audioTarget) {
        this.mAudioEncodeTarget = audioTarget;
        if (null != this.audioSource) {
            this.audioSource.setEncodeTarget(this.mAudioEncodeTarget);
            if (null == audioTarget) {
                this.audioSource.stop();
                this.audioSource = null;
            }
        }
    }

    /**
     * Creates the capture lazily and returns false if AudioCapture rejects the audio params. On
     * every call it reapplies mute and the encode target, then returns the result of start().
     */
    @Override
    public boolean openAudioInput() {
        if (null == this.audioSource) {
            try {
                this.audioSource = new AudioCapture(this.softContext.get(),
                        recordParams.getAudioParams().getChannel(),
                        recordParams.getAudioParams().getSample(),
                        recordParams.getAudioParams().getSampleBit());
            } catch (InvalidParameterException e) {
                return false;
            }
        }

        audioSource.setSimulated(mMuteAudio);
        audioSource.setEncodeTarget(this.mAudioEncodeTarget);
        return audioSource.start();
    }

    /**
     * Requires lastRender to exist; calling this before the graph is set up throws
     * NullPointerException.
     */
    public void addTarget(GLTextureInputRenderer inputRenderer) {
        lastRender.addTarget(inputRenderer);
    }

    @Override
    public void closeAudioInput() {
        if (null != audioSource) {
            audioSource.stop();
            audioSource = null;
        }
    }

    @Override
    public void muteAudio(boolean b) {
        mMuteAudio = b;
        if (audioSource != null) {
            audioSource.setSimulated(mMuteAudio);
        }
    }

    /**
     * Does nothing without a camera. The photo height follows the new aspect while the width stays
     * fixed, e.g. with the width at 1080, a 720x1280 video gives 1080 / 720 * 1280 = 1920.
     */
    public void changeVideoSize(int width, int height) {
        if (fastImageCamera != null) {
            fastImageCamera.setOutputSize(width, height);
            onCameraChange(cameraPos);
            mPictureHeight = (int) ((float)mPictureWidth / width * height);
        }
    }

    /**
     * Only stores the values; they take effect the next time a camera is constructed.
     */
    public void setupCamera(int cameraPos, int mOrientation) {
        this.cameraPos = cameraPos;
        this.mOrientation = mOrientation;
    }

    /**
     * A new camera gets the stored autofocus setting. An existing one has its targets removed
     * first so the base class's rebuild does not attach the chain twice.
     */
    @Override
    protected void setupGraphInternal() {
        if (fastImageCamera == null) {
            // Uses the legacy camera below Lollipop or when useNewCameraApi is false, and Camera2
            // otherwise.
            if (ApiUtils.sdkLessThan(Build.VERSION_CODES.LOLLIPOP) || !useNewCameraApi) {
                fastImageCamera = new FastImageCamera(this.glContext, cameraPos, mOrientation);
            } else {
                fastImageCamera = new FastImageCamera2(this.softContext.get(), this.glContext, cameraPos, mOrientation, null);
            }
            fastImageCamera.enableAutoFocus(enableAutoFocus);
        } else {
            ((TextureFrame) fastImageCamera).removeAllTargets();
        }

        if (!recordParams.isEnableFixedCameraPreviewMode()) {
            fastImageCamera.setOutputSize(this.renderOutputWidth, this.renderOutputHeight);
        } else {
            fastImageCamera.setFixedCameraPreview(this.recordParams.getCameraPreviewWidth(), this.recordParams.getCameraPreviewHeight(), this.recordParams.getCameraPreviewMode());
        }
        fastImageCamera.setFrameRate(fps);
        // The base setupGraphInternal builds the filter chain from this source, so it must be
        // assigned before the super call.
        source = (TextureFrame) fastImageCamera;

        super.setupGraphInternal();
    }

    /**
     * Targets are always detached. When paused, the chain stays detached until resume calls this
     * again. A camera created here is not given autofocus, output size or frame rate.
     */
    @Override
    protected void replaceFilter() {
        if (fastImageCamera != null) {
            ((TextureFrame) fastImageCamera).removeAllTargets();
        }

        if (!paused) {
            if (fastImageCamera == null) {
                if (ApiUtils.sdkLessThan(Build.VERSION_CODES.LOLLIPOP) || !useNewCameraApi) {
                    fastImageCamera = new FastImageCamera(this.glContext, cameraPos, mOrientation);
                } else {
                    fastImageCamera = new FastImageCamera2(this.softContext.get(), this.glContext, cameraPos, mOrientation, null);
                }
            }

            source = (TextureFrame) fastImageCamera;
            super.replaceFilter();
        }
    }

    /**
     * Reinitializes the last renderer before resuming the camera, then re-wires the camera into
     * the chain only for source type 0.
     */
    public void resume() {
        paused = false;
        if (null != lastRender) {
            lastRender.reinitialize();
        }

        if (null != fastImageCamera) {
            fastImageCamera.onResume();
        }

        if (0 == mVideoSourceType) {
            source = (TextureFrame) fastImageCamera;
            replaceFilter();
        }
    }

    /**
     * Clears the camera listener first so that no preview callbacks reach this object while it is
     * torn down. The base destroy runs last, after the camera, audio, view, writer and listener
     * references have been released here.
     */
    @Override
    public void destroy() {
        MediaLog.d("Video_Match", "graph manager destroyInner:" + this.hashCode());

        if (null != fastImageCamera) {
            fastImageCamera.setFastImageCameraListener(null);
            ((TextureFrame) fastImageCamera).removeAllTargets();
            // the camera is released on the GL thread
            glContext.runOnGLThread(() -> {
                ((TextureFrame) fastImageCamera).release();
                fastImageCamera = null;
            }, true);
        }

        if(null != audioSource) {
            audioSource.stop();
            audioSource = null;
        }

        if (null != videoView) {
            videoView.setSLMediaViewCallback(null);
            videoView.setSLMediaViewUserCallback(null);
            videoView.bindToFastImageSource(null);
            videoView.destroy();
            videoView = null;
        }

        if (null != writeTarget) {
            writeTarget = null;
        }

        mListener = null;

        super.destroy();
    }

    /**
     * Like the other FaceUnity helpers below, this silently does nothing when no FaceUnityFilter
     * or no renderer is available.
     */
    public void setIsMakeupFlipPoints(boolean isMakeupFlipPoints, boolean isMirrorHorizontal) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (filter == null) {
            return;
        }

        OnFUControlListener controlListener = filter.getRenderer();
        if (controlListener == null) {
            return;
        }
        controlListener.setIsMakeupFlipPoints(isMakeupFlipPoints, isMirrorHorizontal);
    }

    public void setMakeup(String path){
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (filter == null) {
            return ;
        }

        OnFUControlListener controlListener = filter.getRenderer();
        if (controlListener == null) {
            return;
        }

        controlListener.setMakeup(path);
    }

    /**
     * Ignores a null effect list. After selecting effects it schedules a detection reset on the
     * filter, and a non-empty filter string is passed to loadAvatarHair.
     */
    public void setFUEffect(List<Effect> items, String filter, IEffectLoaded listener) {
        FaceUnityFilter filterItem = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filterItem || items == null) {
            return ;
        }

        FURenderer controlListener = filterItem.getRenderer();
        if (controlListener == null) {
            return;
        }

        controlListener.onEffectSelected(items, listener);
        filterItem.scheduleDetectionReset();
        if (!TextUtils.isEmpty(filter)) {
            controlListener.loadAvatarHair(filter);
        }
    }

    /**
     * An empty or null name is replaced by "origin" before being sent to the renderer.
     */
    public void setFUFilterName(String filterName) {
        // 当发现切滤镜时，将滤镜也设置为NULL
        setSLVideoFilter(null);
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return ;
        }

        OnFUControlListener controlListener = filter.getRenderer();
        if (controlListener == null) {
            return;
        }
        if (TextUtils.isEmpty(filterName)) {
            filterName = "origin";
        }
        controlListener.onFilterNameSelected(filterName);
    }

    public void setFUFilterLevel(float level) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return ;
        }

        OnFUControlListener controlListener = filter.getRenderer();
        if (controlListener == null) {
            return;
        }
        controlListener.onFilterLevelSelected(level);
    }

    /**
     * Expects a 0–100 percentage, or -1 for the default. Example: 60 gives a colour level of 0.6,
     * and -1 gives 0. Beauty params are reset before the level is applied.
     */
    public void setFUFaceColor(int value) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return;
        }

        OnFUControlListener controlListener = filter.getRenderer();
        if (controlListener == null) {
            return;
        }
        controlListener.resetBeautyParams();
        if (value == -1) {
            controlListener.onColorLevelSelected(0.00f);
        } else {
            controlListener.onColorLevelSelected(value / 100.0f);
        }
    }

    /**
     * Maps 0–100 onto 0–0.75, e.g. 60 gives 0.45, which is the same value that -1 (default)
     * selects.
     */
    public void setFUFaceBlur(int value) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return;
        }

        OnFUControlListener controlListener = filter.getRenderer();
        if (controlListener == null) {
            return;
        }
        controlListener.resetBeautyParams();
        if (value == -1) {
            controlListener.onBlurLevelSelected(0.45f);
        } else {
            controlListener.onBlurLevelSelected(value / 100.0f * 0.75f);
        }
    }

    /**
     * Maps 0–100 onto 0–0.8, e.g. 50 gives 0.4; -1 is passed through unchanged as -1.0.
     */
    public void setFUFaceEyeEnlarge(int value) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return;
        }

        OnFUControlListener controlListener = filter.getRenderer();
        if (controlListener == null) {
            return;
        }
        controlListener.resetBeautyParams();
        if (value == -1) {
            controlListener.onEyeEnlargeSelected(-1.0f);
        } else {
            controlListener.onEyeEnlargeSelected(value / 100.0f * 0.8f);
        }
    }

    /**
     * One slider drives three settings. For 50: thinning 0.3, V-shape 0.3 and mouth 0.5 + 0.1 =
     * 0.6. For -1: thinning -1, V-shape 0.3 and mouth 0.6.
     */
    public void setFUFaceCheekThin(int value) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return;
        }

        OnFUControlListener controlListener = filter.getRenderer();
        if (controlListener == null) {
            return;
        }
        controlListener.resetBeautyParams();
        if (value == -1) {
            controlListener.onCheekThinningSelected(-1.0f);
            controlListener.onCheekVSelected(0.30f);
            controlListener.onIntensityMouthSelected(0.60f);
        } else {
            controlListener.onCheekThinningSelected(value / 100.0f * 0.6f);
            controlListener.onCheekVSelected(value / 100.0f * 0.6f);
            controlListener.onIntensityMouthSelected(0.5f + value / 100.0f * 0.2f);
        }
    }

    /**
     * Returns true whenever the filter exists, even if its renderer is null and nothing was
     * applied.
     */
    public boolean setFUFaceBeauty(float redLevel, float blurLevel, float colorLevel, float eyeEnlarge,
                                   float cheekThinning, float chin, float eyeBright) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return false;
        }

        OnFUControlListener controlListener = filter.getRenderer();
        if (controlListener != null) {
            controlListener.onRedLevelSelected(redLevel);
            controlListener.onBlurLevelSelected(blurLevel);
            controlListener.onColorLevelSelected(colorLevel);
            controlListener.onEyeEnlargeSelected(eyeEnlarge);
            controlListener.onCheekThinningSelected(cheekThinning);
            controlListener.onIntensityChinSelected(chin);
            controlListener.onEyeBrightSelected(eyeBright);
        }
        return true;
    }

    /**
     * Parameters are forwarded by position, and some map to differently named setters: eyeCircle
     * to eye space, chubbyCheek to philtrum, nanthus to canthus and longEyes to eye rotate.
     * Returns true whenever the filter exists.
     */
    public boolean setFUFaceBeauty(float smile, float eyeEnlarging, float eyeCircle, float cheekV, float nose,
                                   float chubbyCheek, float thinning, float lips, float forehead, float nanthus,
                                   float longEyes, float chin, float smallCheeks, float longNose, float thinCheeks) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return false;
        }

        OnFUControlListener controlListener = filter.getRenderer();
        if (controlListener != null) {
            controlListener.onSmileSelected(smile);
            controlListener.onEyeEnlargeSelected(eyeEnlarging);
            controlListener.onEyeSpaceSelected(eyeCircle);
            controlListener.onCheekVSelected(cheekV);
            controlListener.onIntensityNoseSelected(nose);
            controlListener.onPhiltrumSelected(chubbyCheek);
            controlListener.onCheekThinningSelected(thinning);
            controlListener.onIntensityMouthSelected(lips);
            controlListener.onIntensityForeheadSelected(forehead);
            controlListener.onCanthusSelected(nanthus);
            controlListener.onEyeRotateSelected(longEyes);
            controlListener.onIntensityChinSelected(chin);
            controlListener.onCheekSmallSelected(smallCheeks);
            controlListener.onLongNoseSelected(longNose);
            controlListener.onCheekNarrowSelected(thinCheeks);
        }
        return true;
    }

    /**
     * Returns true whenever the filter exists, even if no renderer received the values.
     */
    public boolean setFUStyleBeauty(float cheekV, float cheekNarrow, float cheekSmall,
                                    float foreheadIntensity, float noseIntensity) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return false;
        }

        OnFUControlListener controlListener = filter.getRenderer();
        if (null != controlListener) {
            controlListener.onCheekVSelected(cheekV);
            controlListener.onCheekNarrowSelected(cheekNarrow);
            controlListener.onCheekSmallSelected(cheekSmall);
            controlListener.onIntensityForeheadSelected(foreheadIntensity);
            controlListener.onIntensityNoseSelected(noseIntensity);
        }
        return true;
    }

    public void resetStickState() {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (filter == null) {
            return;
        }
        OnFUControlListener controlListener = filter.getRenderer();
        if (controlListener == null) {
            return;
        }
        controlListener.resetStickState();
    }

    public boolean isDetectFace() {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return false;
        }
        return filter.isDetectFace();
    }

    /**
     * Without a filter this returns true, so callers treat an unknown state as needing a mosaic.
     */
    public boolean isMosaic() {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return true;
        }
        return filter.isMosaicNeeded();
    }

    /**
     * Only the exact legacy FastImageCamera class supports exposure here, because getClass()
     * excludes subclasses. Camera2 and a missing camera return false.
     */
    public boolean setCameraExposureCompensation(float value) {
        if (fastImageCamera != null && fastImageCamera.getClass() == FastImageCamera.class) {
            return ((FastImageCamera) fastImageCamera).setExposure(value);
        }

        return false;
    }

    public boolean setFlash(int model) {
        // Flash is only supported for camera source type 0. The mode is stored only when the
        // camera accepts it.
        if (0 != mVideoSourceType|| null == fastImageCamera) {
            return false;
        }

        boolean applied = fastImageCamera.setFlashModel(model);
        if (applied) {
            mFlashModel = model;
        }
        return applied;
    }

    public int getFlashModel() {
        return mFlashModel;
    }

    /**
     * Stored so that a camera created later gets the same setting.
     */
    public void enableAutoFocus(boolean enable) {
        enableAutoFocus = enable;
        if (fastImageCamera != null) {
            fastImageCamera.enableAutoFocus(enable);
        }
    }

    /**
     * Only read by SLGraphViewTouched.
     */
    public void enableTouchFocus(boolean enable){
        mEnableTouchFocus = enable;
    }

    public void setCameraOutputRatio(int mode) {
        if (null != fastImageCamera) {
            fastImageCamera.setOutputRatio(mode);
        }
    }

    public boolean isAvatarLoaded(){
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter){
            return false;
        }
        return filter.isStickerLoaded();
    }

    /**
     * Builds the graph on first use. Binding, camera configuration and the listener are only set
     * up when a different view is passed in; passing the same view again just posts another
     * preview start. The camera's startPreview runs 50 ms later on the view's message queue and is
     * skipped if the camera was destroyed meanwhile.
     */
    public void startPreview(@NotNull SLMediaVideoView videoView) {
        if (videoView == null) {
            throw new NullPointerException("SLMediaVideoView is don,t Empty~~~");
        }

        if (fastImageCamera == null) {
            setupGraphInternal();
        }

        // A previously bound view is unhooked first so that it stops drawing lastRender and
        // receiving callbacks.
        if (this.videoView != videoView) {
            if (null != this.videoView) {
                this.videoView.setSLMediaViewCallback(null);
                this.videoView.bindToFastImageSource(null);
            }

            videoView.setGLContextObject(this.glContext);
            videoView.bindToFastImageSource(lastRender);
            videoView.setSLMediaViewCallback(previewCallback);

            SLAudioCodecService.start();
            fastImageCamera.enableAutoFocus(enableAutoFocus);
            if (!recordParams.isEnableFixedCameraPreviewMode()) {
                fastImageCamera.setOutputSize(this.renderOutputWidth, this.renderOutputHeight);
            } else {
                fastImageCamera.setFixedCameraPreview(this.recordParams.getCameraPreviewWidth(), this.recordParams.getCameraPreviewHeight(), this.recordParams.getCameraPreviewMode());
            }
            if (delayFrames > 0) {
                fastImageCamera.delayFrames(delayFrames);
            }
            fastImageCamera.setFrameRate(fps);

            fastImageCamera.setFastImageCameraListener(new IFastImageCameraLisener() {
                @Override
                public void onCameraPreviewSuccessListener() {
                    // Clearing the wait flag lets stopPreview act again.
                    mWaitPreviewSuccess = false;
                    if (null != mListener) {
                        mListener.onStartCameraPreviewed(true);
                    }
                }

                @Override
                public void onCameraPreviewFailedListener() {
                    mWaitPreviewSuccess = false;
                    if (null != mListener) {
                        mListener.onStartCameraPreviewed(false);
                    }
                }

                // Reported as a preview failure without clearing the wait flag.
                @Override
                public void onAudioRecordFailedListener() {
                    if (null != mListener) {
                        mListener.onStartCameraPreviewed(false);
                    }
                }

                @Override
                public void onCameraReRendererSuccess() {
                    if (null != mListener) {
                        mListener.onCameraReRendererSuccess();
                    }
                }

                // The base class is notified with the new position before the stored cameraPos is
                // updated.
                @Override
                public void onCameraSwitch(int cameraPosition) {
                    onCameraChange(cameraPosition);
                    cameraPos = cameraPosition;
                }
            });
            this.videoView = videoView;
        }

        this.videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fastImageCamera == null) {
                    return;
                }

                fastImageCamera.startPreview();
                if (null != SLRecordGraphManager.this.videoView) {
                    SLRecordGraphManager.this.videoView.removeCallbacks(this);
                }
            }
        }, 50);

        this.videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == SLRecordGraphManager.this.videoView) {
                    return;
                }

                SLRecordGraphManager.this.videoView.removeCallbacks(this);
            }
        }, 100);
    }

    /**
     * Acts only for source type 0. Pending GL tasks are dropped and the camera is detached from
     * the chain before it stops.
     */
    public void stopPreview() {
        if (this.mWaitPreviewSuccess) {
            return;
        }

        if (0 == mVideoSourceType) {
            glContext.clearTasks();
            if (null != fastImageCamera) {
                ((TextureFrame) fastImageCamera).removeAllTargets();
                fastImageCamera.stopPreview();
            }
        }
    }

    public boolean getCurrentFrameBodyIsBareness() {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return false;
        }

        return filter.isBodyBareness();
    }

    /**
     * Returns an empty RingFaceInfo rather than null when no filter exists.
     */
    public RingFaceInfo getCurrentFrameMainFaceInfo() {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return new RingFaceInfo();
        }
        return filter.getFaceInfo();
    }

    /**
     * Recomputes the render size for the given mode only in fixed-preview mode; recordParams keeps
     * its original mode. The camera is then told the new ratio.
     */
    public void setOutRatioModeForFixedCameraPreviewMode(int mode) {
        getSizeFromPreviewMode(mode);
        if (fastImageCamera != null) {
            fastImageCamera.setOutputRatio(mode);
        }
    }

    public void setGraphManagerListener(SLMediaGraphManagerListener listener) {
        this.mListener = listener;
    }

    /**
     * Only stores the values; they reach the camera the next time setupGraphInternal runs or
     * startPreview binds a new view.
     */
    public void setVideoParams(int width, int height, int videoFrameRate) {
        this.renderOutputWidth = width;
        this.renderOutputHeight = height;
        this.fps = videoFrameRate;
    }

    public FURenderer getFuRenderer() {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return null;
        }
        return filter.getRenderer();
    }

    /**
     * The new position is stored only when the camera reports it through onCameraSwitch.
     */
    public void switchCamera(){
        if (null != fastImageCamera){
            fastImageCamera.changeCameraPos();
        }
    }

    /**
     * Cycles modes 0 and 1 to 2, and 2 to 0; any other mode is reapplied unchanged. Returns the
     * stored mode, which stays the old one if the camera rejects the new one, e.g. 1 returns 2
     * only if the camera accepts 2.
     */
    public int switchFlash(){
        if(null != fastImageCamera){
            int mode = this.mFlashModel;
            if (mode == 0 || mode == 1) {
                mode = 2;
            } else if (mode == 2) {
                mode = 0;
            }
            if (this.setFlash(mode)) {
                mFlashModel = mode;
            }
        }
        return mFlashModel;
    }

    public void setMakeupFromOutside(String path){
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return ;
        }
        OnFUControlListener controlListener = filter.getRenderer();
        if (controlListener == null) {
            return;
        }
        controlListener.onMakeupSelected(path);
    }

    public void setMakeupFromOutside(Context context, Uri uri) {
        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return ;
        }

        OnFUControlListener controlListener = filter.getRenderer();
        if (controlListener == null) {
            return;
        }
        controlListener.onMakeupSelected(context, uri);
    }



    public void setMakeupIntensity(String style, float intensity){

        FaceUnityFilter filter = (FaceUnityFilter) genVerifyFilter(1);
        if (null == filter) {
            return ;
        }

        OnFUControlListener controlListener = filter.getRenderer();
        if (controlListener == null) {
            return;
        }
        controlListener.setMakeupItemIntensity(style,intensity);
    }

    /**
     * If decoding fails, bmp is null, dealBitmap returns null and the listener receives null.
     */
    @Override
    public void onData(byte[] data, int degrees, int cameraExif) {
        long startTime = System.currentTimeMillis();

        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);

        long compTime = System.currentTimeMillis();

        Bitmap bitmap = dealBitmap(bmp, mPictureHeight, mPictureWidth, false);
        long cropTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append("a =").append(compTime - startTime).append(", b =").append(cropTime - compTime);
        // 反馈截图事件
        captureFilterFrame(bitmap);
    }

    /**
     * Forwards the bitmap to the listener from the latest takePhoto call, if any.
     */
    @Override
    void captureFilterFrame(Bitmap bitmap) {
        if (mTakePictureListener != null) {
            mTakePictureListener.onPictureTaken(bitmap);
        }
    }

    // rotate：true 旋转 false 不旋转
    public Bitmap dealBitmap(Bitmap bmp, int pictrueHeight, int pictrueWidth, boolean rotate) {
        // Scales to exactly pictrueHeight wide by pictrueWidth high, e.g. a 3840x2160 image with
        // 1920 and 1080 is scaled by 0.5 on both axes. With rotate set, the face-tracking
        // orientation is remapped and then applied. For remapped angles 0 and 180, both axes are
        // also flipped, which adds a further half turn. So tracking 90 ends with no net rotation
        // and tracking 270 ends at 180.
        if(bmp == null){
            return null;
        }

        // Without a FaceUnityFilter at index 1, the tracking orientation defaults to 0.
        FaceUnityFilter fu = (FaceUnityFilter) renderers.get(1);
        int trackRotate =  fu != null ? fu.getTrackOrientation():0;
        float scaleW = pictrueHeight / (float) bmp.getWidth();
        float scaleH = pictrueWidth / (float) bmp.getHeight();
        Matrix matrix = new Matrix();
        if (scaleW != 1 || scaleH != 1) {
            matrix.postScale(scaleW, scaleH);
        }

        if (rotate) {
            switch (trackRotate) {
                case 0:
                    trackRotate = 270;
                    break;
                case 90:
                    trackRotate = 180;
                    break;
                case 180:
                    trackRotate = 90;
                    break;
                case 270:
                    trackRotate = 0;
                    break;
            }

            matrix.postRotate(trackRotate);
            if (trackRotate == 0 || trackRotate == 180) {
                matrix.postScale(-1, -1);
            }
        }

        Bitmap clipedBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
        return clipedBmp;
    }

    /**
     * Crops from the top-left corner without scaling, with the requested size clamped to the
     * bitmap. For example, requesting 1920 by 1080 from a 1280x720 image returns all of it.
     * Rotation follows the same rules as dealBitmap.
     */
    public Bitmap dealBitmapByCrop(Bitmap bmp, int pictrueHeight, int pictrueWidth, boolean rotate) {
        if(bmp == null){
            return null;
        }

        FaceUnityFilter fu = (FaceUnityFilter) renderers.get(1);
        int trackRotate =  fu != null ? fu.getTrackOrientation():0;
        pictrueHeight = Math.min(pictrueHeight, bmp.getWidth());
        pictrueWidth = Math.min(pictrueWidth, bmp.getHeight());

        Matrix matrix = new Matrix();
        if (rotate) {
            switch (trackRotate) {
                case 0:
                    trackRotate = 270;
                    break;
                case 90:
                    trackRotate = 180;
                    break;
                case 180:
                    trackRotate = 90;
                    break;
                case 270:
                    trackRotate = 0;
                    break;
            }

            matrix.postRotate(trackRotate);
            if (trackRotate == 0 || trackRotate == 180) {
                matrix.postScale(-1, -1);
            }
        }

        Bitmap clipedBmp = Bitmap.createBitmap(bmp, 0, 0, pictrueHeight, pictrueWidth, matrix, false);
        return clipedBmp;
    }

    /**
     * The listener is replaced on each call and stored even when no camera exists, in which case
     * no picture is taken.
     */
    public void takePhoto(ISLMediaTakePictureListener listener) {
        mTakePictureListener = listener;
        if (null != fastImageCamera) {
            fastImageCamera.snapPicture(this);
        }
    }

    /**
     * Takes effect only when startPreview next binds a new view.
     */
    public void delayFrames(int frames){
        this.delayFrames = frames;
    }

}
