/*
 * Wraps a camera recording graph behind the ISLMediaRecorder interface, covering preview, video or
 * GIF recording, photo capture and beauty or effect settings. setRecordParams must run first
 * because it fixes the camera side and encoder size, and nearly every later step reads
 * recordParams. startCameraPreview then builds or reuses the SLRecordGraphManager and attaches the
 * view, and startRecord binds a new MediaRecorder or SLRecordGifWriter to that graph until
 * stopRecord unbinds it. Most setters forward to the graph and do nothing while it is absent,
 * while effect calls go to an effect manager that exists from construction. Callbacks from the
 * graph and writers become numeric messages on RecordEventHandler, which adds a timestamped Bundle
 * and passes them to the record listener.
 */
package com.quarolor.slmediasdkandroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.syvefen.media.entity.FaceBeauty;
import cn.syvefen.media.entity.RingFaceInfo;
import cn.syvefen.sl_cv_core.model.CVComposerNode;

import com.quarolor.FURenderer;
import com.quarolor.IEffectLoaded;
import com.quarolor.IRingEffectManager;
import com.quarolor.RingEffectManagerImpl;
import com.quarolor.entity.Effect;
import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.slmediasdkandroid.chat.ChatFuncImpl;
import com.quarolor.slmediasdkandroid.chat.IChatFunc;
import com.quarolor.slmediasdkandroid.graph.SLRecordGraphManager;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecordListener;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecorder;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaTakePictureListener;
import com.quarolor.slmediasdkandroid.media.SLRecordGifWriter;
import com.quarolor.slmediasdkandroid.shortVideo.record.MediaRecorder;
import com.quarolor.slmediasdkandroid.shortVideo.utils.ApiUtils;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.ui.IVideoViewSlideCallback;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;
import com.quarolor.slmediasdkandroid.utils.WeakRHandler;
import com.quarolor.utils.MediaLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import logging.Logger2;

import project.android.fastimage.filter.faceunity.FaceUnityFilter;
import project.android.fastimage.filter.ring.RingRenderEventSender;
import project.android.fastimage.output.interfaces.OnRendererStatusListener;
import project.android.fastimage.utils.thread.IExec;

import project.android.fastimage.FilterContext;
import project.android.fastimage.utils.thread.WorkerThread;

public class SLMediaRecorder implements ISLMediaRecorder, SensorEventListener, MediaRecorder.SLRecordVideoWriterListener, SLRecordGraphManager.SLMediaGraphManagerListener {
    static {
        // Runs once, when the class is first initialized, so the native library is loaded before
        // any constructor runs.
        System.loadLibrary("SNMedia");
    }
    /**
     * The only push source value in this class; mPushSourceType starts at it and is never
     * reassigned here, so the camera-only guards below pass whenever their other conditions hold.
     */
    private static final int SL_RECORD_SOURCE_CAMERA = 0;
    /**
     * Created on demand in startGifRecordInternal and set to null by every GIF stop, so each GIF
     * recording gets a fresh writer bound to the current size.
     */
    private SLRecordGifWriter mGifWriter;
    /**
     * Held weakly so the recorder does not keep the Context alive; each use calls get(), which
     * returns null once the Context is collected.
     */
    private WeakReference<Context> wrContext;
    private RecordParams recordParams;
    /**
     * Camera index handed to setupCamera: 1 when recordParams asks for the front camera, 0
     * otherwise, and switchCamera toggles it with 1 - cameraPos.
     */
    private int cameraPos = 1;
    /**
     * Both support flags are set to true in the constructor; the first gates video recording for
     * push type 1 and the second gates every photo capture path.
     */
    private boolean mVideoRecordSupported;
    private boolean mTakePhotoSupported;

    /**
     * Set to null in destroy, which is why every callback below checks it before posting.
     */
    private RecordEventHandler recordEventHandler;
    private SLRecordGraphManager graphManager;
    private SLMediaVideoView slMediaVideoView;
    private ISLMediaRecordListener recordListener;
    private IRingEffectManager effectManager;
    /**
     * Encoder frame size, filled by setRecordParams or changeVideoResolution; it stays 0x0 until
     * one of them runs.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private boolean isRing;
    /**
     * Read only in startCameraPreview, so a value set after the graph is configured takes effect
     * at the next preview setup.
     */
    private float mosaicSize = 110f;
    private boolean mPreviewStarted;// 采集已经启动
    private boolean mPublishing;//正在录制中
    private int mPushSourceType = SL_RECORD_SOURCE_CAMERA;
    private int cropMode = 0;//裁剪模式，默认为0
    private float cropRatio = 1.0f;//裁剪scale，默认为1
    private boolean isGif = false;// 是否gif录制

    /**
     * Defaults to the full unit range; handed to each MediaRecorder when it is created and to the
     * current one by setEncoderPoint.
     */
    private float[] mEncoderPoint = new float[]{0f, 0f, 1f, 1f};
    /**
     * Applied to the view just before each capture in the takePhoto variants.
     */
    private float[] mPhotoCropPoint = new float[]{0f, 0f, 1f, 1f};

    /**
     * Non-null only while a video recording is open; startRecordInternal creates it and both
     * stopRecordInternal and destroy clear it.
     */
    private MediaRecorder mediaRecorder;

    /**
     * Reset at each preview start and set only by onCameraReRendererSuccess, so capture and
     * face-detection queries wait for the graph to report a re-rendered camera frame.
     */
    private boolean cameraReRendererSuccess;


    /**
     * Built once in getIChatFunc with the view that is current at that moment.
     */
    private ChatFuncImpl chatFunc;

    /**
     * Only cancelled and cleared here, by either stop routine when it is set.
     */
    private Timer mTimer;

    private IVideoViewSlideCallback videoViewSlideCallBack;

    /**
     * Stored only before preview starts and handed to the graph in startCameraPreview when
     * positive.
     */
    private int mDelayFrames = 0;

    /**
     * Device orientation in degrees (0, 90, 180 or 270), updated by onSensorChanged and passed as
     * rotation to MediaRecorder.startWrite.
     */
    private int mOrientation = 0;

    /**
     * When false, recordings start with rotation 0 and dealBitmap receives false for captured
     * photos.
     */
    private boolean needRotResult = true;


    /**
     * Same as the two-argument constructor with isRing set to false.
     */
    public SLMediaRecorder(Context context) {
        this(context, false);
    }

    /**
     * Only stores state and builds the handler and effect manager; the graph is created later in
     * startCameraPreview, and recordParams stays null until setRecordParams is called.
     */
    public SLMediaRecorder(Context context, boolean isRing) {
        wrContext = new WeakReference<>(context);
        this.isRing = isRing;
        mPreviewStarted = false;
        mPublishing = false;
        this.mVideoRecordSupported = true;
        this.mTakePhotoSupported = true;
        recordEventHandler = new RecordEventHandler(this);
        effectManager = new RingEffectManagerImpl();
    }

    /**
     * Maps the resolution code to a fixed encoder size, for example code 2 gives 720x1280 and code
     * 5 gives 1280x720, and writes it back into the video params so the graph and encoder read the
     * same size. Any code not listed throws a RuntimeException.
     */
    private void calcVideoEncoderResolution() {
        switch (recordParams.getResolution()) {
            case 0:
                mVideoWidth = 360;
                mVideoHeight = 640;
                break;
            case 10:
                mVideoWidth = 480;
                mVideoHeight = 640;
                break;
            case 1:
                mVideoWidth = 540;
                mVideoHeight = 960;
                break;
            case 3:
                mVideoWidth = 640;
                mVideoHeight = 360;
                break;
            case 11:
                mVideoWidth = 720;
                mVideoHeight = 720;
                break;
            case 9:
                mVideoWidth = 720;
                mVideoHeight = 960;
                break;
            case 2:
                mVideoWidth = 720;
                mVideoHeight = 1280;
                break;
            case 4:
                mVideoWidth = 960;
                mVideoHeight = 540;
                break;
            case 8:
                mVideoWidth = 1080;
                mVideoHeight = 1440;
                break;
            case 7:
                mVideoWidth = 1080;
                mVideoHeight = 1920;
                break;
            case 5:
                mVideoWidth = 1280;
                mVideoHeight = 720;
                break;
            case 6:
                mVideoWidth = 1920;
                mVideoHeight = 1080;
                break;
            default:
                throw new RuntimeException("unsupported video resolution.");
        }
        recordParams.getVideoParams().setWidth(mVideoWidth);
        recordParams.getVideoParams().setHeight(mVideoHeight);
    }

    /**
     * Stores isGif first so stopRecord later picks the matching stop routine, and pauses render
     * events until stopRecord resumes them. Returns 0 when recording starts and -1 when preview is
     * not running or a recording is already open.
     */
    @Deprecated
    @Override
    public int startRecord(String videoPath, boolean isGif) {
        this.isGif = isGif;
        RingRenderEventSender.pause();
        if (!isGif) {
            return startRecordInternal(videoPath, null);
        }
        return startGifRecordInternal(videoPath, null);
    }

    /**
     * Same flow as the path variant, but the destination is a content Uri; Uri writes use the
     * Context held in wrContext.
     */
    @Override
    public int startRecord(Context context, Uri videoPathUri, boolean isGif) {
        this.isGif = isGif;
        RingRenderEventSender.pause();
        if (!isGif) {
            return startRecordInternal(null, videoPathUri);
        }
        return startGifRecordInternal(null, videoPathUri);
    }

    @Override
    public void stopRecord() {
        // Synchronized with the other state-changing methods, so a stop cannot interleave with
        // preview setup, capture or destroy on this instance.
        synchronized (this) {
            RingRenderEventSender.resume();
            // Dispatches on the isGif value most recently stored, normally by startRecord.
            if (!isGif) {
                stopRecordInternal();
            } else {
                stopGifRecordInternal();
            }
        }
    }

    /**
     * Requires a running preview and no open recording, otherwise -1. mPublishing is set before
     * the writer is built, so a second start during setup also returns -1.
     */
    private int startGifRecordInternal(String videoPath, Uri videoPathUri) {
        if (!mPreviewStarted) {
            return -1;
        }
        if (mPublishing) {
            return -1;
        }
        mPublishing = true;

        if (mGifWriter == null) {
            // The writer shares the graph's GL context and takes the current encoder size, mode
            // and ratio, so later changes to these reach only the next writer.
            mGifWriter = new SLRecordGifWriter(graphManager.glContext, mVideoWidth, mVideoHeight, recordParams.getEncoderMode(), recordParams.getRatio(), wrContext.get());
        }
        mGifWriter.bindSourceGraphManager(graphManager);


        // A non-null path wins over the Uri when both are given.
        if (videoPath != null) {
            mGifWriter.startWrite(videoPath);
        } else {
            mGifWriter.startWrite(videoPathUri);
        }

        return 0;
    }

    /**
     * Same guards as the GIF path, plus the video-record support flag when the push type is 1;
     * every failed guard returns -1 before any state changes.
     */
    private int startRecordInternal(String videoPath, Uri videoPathUri) {
        if (!mPreviewStarted) {
            return -1;
        }
        if (mPublishing) {
            return -1;
        }
        if (recordParams.getPushType() == 1) {
            if (!mVideoRecordSupported) {
                return -1;
            }
        }
        mPublishing = true;
        // Chooses the encoder before building the recorder: 0 when hardware acceleration is off;
        // with it on, 1 when sdkGreatThan(18) holds, 2 when only sdkGreatThan(14) holds, else 0
        // plus message 1103, which the handler reports to the listener as -1303.
        if (mediaRecorder == null) {
            if (!recordParams.isHardwareAcceleration()) {
                recordParams.setVideoEncoder(0);
            } else {
                if (ApiUtils.sdkGreatThan(18)) {
                    recordParams.setVideoEncoder(1);
                } else if (ApiUtils.sdkGreatThan(14)) {
                    recordParams.setVideoEncoder(2);
                } else {
                    recordParams.setVideoEncoder(0);
                    recordEventHandler.sendEmptyMessage(1103);
                }
            }
            mediaRecorder = new MediaRecorder(graphManager.glContext, recordParams);
            mediaRecorder.setVideoWriterListener(this);
            mediaRecorder.setEncoderPoint(mEncoderPoint);
            mediaRecorder.bindSourceGraphManager(graphManager);
            if (videoPath != null) {
                // Rotation comes from the last accelerometer reading, for example 270 when the
                // device was tilted with positive x, unless needRotResult is false.
                mediaRecorder.startWrite(videoPath, needRotResult ? mOrientation : 0);
            } else {
                mediaRecorder.startWrite(wrContext.get(), videoPathUri, needRotResult ? mOrientation : 0);
            }
        }
        return 0;
    }


    /**
     * Unbinds and stops only when a GIF recording is open, but clears the timer and writer in
     * every case, so calling it with nothing open just resets fields.
     */
    private void stopGifRecordInternal() {
        if (mPublishing && mGifWriter != null) {
            mPublishing = false;
            mGifWriter.unbindSourceGraphManager();
            mGifWriter.stopWrite();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mGifWriter = null;
    }

    /**
     * Also posted to WorkerThread by the event handler for error codes, which clears mPublishing
     * so a later startRecord can proceed.
     */
    private void stopRecordInternal() {
        if (mPublishing && mediaRecorder != null) {
            mPublishing = false;
            mediaRecorder.unbindSourceGraphManager();
            mediaRecorder.stopWrite();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mediaRecorder = null;
    }

    /**
     * 静音
     */
    @Override
    public void setMute(final boolean isMute) {
        synchronized (this) {
            if (graphManager != null) {
                graphManager.muteAudio(isMute);
            }
        }
    }

    /**
     * 更换video编码分辨率
     */
    @Override
    public void changeVideoResolution(int resolution) {
        // Ignored while recording; otherwise stores the code, recomputes the size and resizes an
        // existing graph, or leaves the size for the next preview setup.
        synchronized (this) {
            if (mPushSourceType == SL_RECORD_SOURCE_CAMERA && !isRecording()) {//只有camera模式可以修改video分辨率
                recordParams.setResolution(resolution);
                calcVideoEncoderResolution();
                if (graphManager != null) {
                    graphManager.changeVideoSize(mVideoWidth, mVideoHeight);
                }
            }
        }
    }

    /**
     * @return 当前使用摄像头ID
     */
    @Override
    public int getCameraId() {
        return cameraPos;
    }


    /**
     * 切换前后摄像头
     */
    @Override
    public void switchCamera() {
        // Ignored before preview; cameraPos flips only after the graph switches, so getCameraId
        // follows the camera in use.
        synchronized (this) {
            if (mPreviewStarted && mPushSourceType == SL_RECORD_SOURCE_CAMERA && graphManager != null) {
                graphManager.switchCamera();
                cameraPos = 1 - cameraPos;
            }
        }
    }

    /**
     * 手动改变对焦
     */
    @Override
    public void enableTouchFocus(boolean touchFocus) {
        synchronized (this) {
            if (mPreviewStarted && graphManager != null) {
                graphManager.enableTouchFocus(touchFocus);
            }
        }
    }

    /**
     * 摄像头自动对焦
     */
    @Override
    public void enableAutoFocus(boolean autoFocus) {
        synchronized (this) {
            if (mPreviewStarted) {
                graphManager.enableAutoFocus(autoFocus);
            }
        }
    }

    /**
     * 设置摄像头曝光补偿
     */
    @Override
    public boolean setCameraExposureCompensation(float exposureCompensation) {
        synchronized (this) {
            // Accepts only values from -1 to 1 inclusive; anything outside that range, or a
            // missing graph, returns false without touching the camera.
            if (graphManager != null && (exposureCompensation >= -1 && exposureCompensation <= 1)) {
                return graphManager.setCameraExposureCompensation(exposureCompensation);
            }
            return false;
        }
    }

    /**
     * 切换摄像头闪光灯开关
     */
    @Override
    public int switchFlash() {
        // Returns 0 when there is no graph.
        synchronized (this) {
            if (graphManager != null) {
                return graphManager.switchFlash();
            }
            return 0;
        }
    }

    @Override
    public int getFlashMode() {
        if (graphManager != null) {
            return graphManager.getFlashModel();
        }
        return 0;
    }

    /**
     * 截屏
     * 异步回调
     */
    @Override
    public void takePhoto(final ISLMediaTakePictureListener listener) {
        // The listener is never called when the re-render flag is unset, photos are unsupported,
        // preview is stopped or the view is missing. Otherwise the capture runs inside the
        // callback registered with RingRenderEventSender: apply the crop point, capture with the
        // crop mode and ratio, post-process through dealBitmap and deliver, then restart
        // RingRenderEventSender one second later on the main looper.
        synchronized (this) {
            if (!cameraReRendererSuccess) {
                return;
            }
            if (mTakePhotoSupported) {
                if (mPreviewStarted && slMediaVideoView != null) {
                    RingRenderEventSender.registerCallback(() -> {
                        slMediaVideoView.setCropPoint(mPhotoCropPoint);
                        Bitmap bitmap = slMediaVideoView.captureViewPicture(cropMode, cropRatio, isGif);
                        listener.onPictureTaken(graphManager.dealBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), needRotResult));
                        new Handler(Looper.getMainLooper()).postDelayed(()->{
                            RingRenderEventSender.start();
                        },1000L);
                    });
                }
            }
        }
    }

    /**
     * Synchronous variant with the same guards; returns null when any guard fails or the view
     * yields no bitmap.
     */
    @Override
    public Bitmap takePhoto() {
        synchronized (this) {
            if (!cameraReRendererSuccess) {
                return null;
            }
            if (mTakePhotoSupported) {
                if (mPreviewStarted && slMediaVideoView != null) {
                    slMediaVideoView.setCropPoint(mPhotoCropPoint);
                    Bitmap result = slMediaVideoView.captureViewPicture(cropMode, cropRatio, isGif);
                    if (result == null) return null;
                    return graphManager.dealBitmap(result, result.getWidth(), result.getHeight(), needRotResult);
                }
            }
            return null;
        }
    }


    /**
     * 截屏
     *
     * @param listener 截屏回调
     */
    @Override
    public void takePhoto2(ISLMediaTakePictureListener listener) {
        // Hands the whole capture to the graph, bypassing the preview and re-render checks the
        // other variants make.
        if (graphManager != null) {
            graphManager.takePhoto(listener);
        }
    }

    /**
     * Same guards and post-processing as takePhoto(), but reads the picture through
     * captureViewPictureByTexture.
     */
    public Bitmap takePhotoFromTexture() {
        synchronized (this) {
            if (!cameraReRendererSuccess) {
                return null;
            }
            if (mTakePhotoSupported) {
                if (mPreviewStarted && slMediaVideoView != null) {
                    slMediaVideoView.setCropPoint(mPhotoCropPoint);
                    Bitmap result = slMediaVideoView.captureViewPictureByTexture(cropMode, cropRatio, isGif);
                    if (result == null) return null;
                    return graphManager.dealBitmap(result, result.getWidth(), result.getHeight(), needRotResult);
                }
            }
            return null;
        }
    }


    /**
     * 销毁
     */
    @Override
    public void destroy() {
        // Returns at once when the graph is null, so a second call only logs. Otherwise it
        // releases the worker thread, drops tasks queued on the GL context, stops any open video
        // recorder, destroys the graph and removes pending handler messages; it does not release
        // the GL context itself.
        MediaLog.d("Video_Match", "media record destroyInner:" + SLMediaRecorder.this.hashCode());
        synchronized (this) {
            if (graphManager == null) {
                MediaLog.d("Video_Match", "destroy intercept");
                return;
            }
            WorkerThread.release();
            graphManager.glContext.clearTasks();
            slMediaVideoView = null;
            if (null != mediaRecorder) {
                mediaRecorder.stopWrite();
                mediaRecorder = null;
            }

            if (null != graphManager) {
                graphManager.destroy();
                graphManager = null;
            }

            if (null != recordEventHandler) {
                recordEventHandler.removeCallbacksAndMessages(null);
                recordEventHandler = null;
            }
        }
    }

    @Override
    public void destroy(final IExec destroyListener) {
        MediaLog.d("Video_Match", "media record destroy:" + SLMediaRecorder.this.hashCode());
        if (graphManager == null) {
            MediaLog.d("Video_Match", "destroy intercept");
            return;
        }
        // The context is read before destroy() sets graphManager to null.
        FilterContext glContext = graphManager.glContext;
        destroy();
        // The release and the listener run on the GL context's thread; this call waits at most two
        // seconds, and on timeout it returns while they may still run later.
        final CountDownLatch latch = new CountDownLatch(1);
        glContext.post(() -> {
            glContext.release();
            if (null != destroyListener) {
                destroyListener.exec();
            }
            latch.countDown();
        });
        try {
            latch.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecordParams getRecordParams() {
        return recordParams;
    }

    /**
     * Must run before startCameraPreview or any recording, since both read recordParams and the
     * size computed here.
     */
    @Override
    public void setRecordParams(RecordParams params) {
        synchronized (this) {
            recordParams = params;
            if (recordParams.isFrontCamera())
                cameraPos = 1;
            else
                cameraPos = 0;

            // Fixed preview mode keeps the camera's aspect ratio but fits it to a target
            // width/height ratio: 9/16 by default, 3/4 for mode 2 and 1 for mode 3.
            if (recordParams.isEnableFixedCameraPreviewMode()) {
                float cameraRatio = recordParams.getCameraPreviewWidth() / (float) recordParams.getCameraPreviewHeight();
                float taretRatio = 9 / 16.f;
                switch (recordParams.getCameraPreviewMode()) {
                    case 2:
                        taretRatio = 3 / 4.f;
                        break;
                    case 3:
                        taretRatio = 1.f;
                        break;
                }
                // Keeps the narrower side and derives the other, both rounded up to a multiple of
                // 16. For a 1080x1920 preview in mode 3, 0.5625 < 1, so width = (1080+15)>>4<<4 =
                // 1088 and height = 1080/1 rounded the same way = 1088.
                if (cameraRatio < taretRatio) {//预览比目标窄
                    mVideoWidth = (recordParams.getCameraPreviewWidth() + 15) >> 4 << 4;//16的倍数
                    mVideoHeight = ((int) ((float) (recordParams.getCameraPreviewWidth()) / taretRatio) + 15) >> 4 << 4;//16的倍数
                } else {//预览比目标宽
                    mVideoHeight = (recordParams.getCameraPreviewHeight() + 15) >> 4 << 4;//16的倍数
                    mVideoWidth = ((int) ((float) (recordParams.getCameraPreviewHeight()) * taretRatio) + 15) >> 4 << 4;//16的倍数
                }
            } else {
                // Custom resolution takes the video params' size unchanged; otherwise the
                // resolution code is looked up.
                if (!recordParams.isEnableCustomVideoResolution()) {
                    calcVideoEncoderResolution();
                } else {
                    mVideoWidth = recordParams.getVideoParams().getWidth();
                    mVideoHeight = recordParams.getVideoParams().getHeight();
                }
            }
        }
    }

    @Override
    public void setVideoViewSlideListener(IVideoViewSlideCallback videoViewSlideCallBack) {
        // Stored so startCameraPreview can hand it to a graph created later; forwarded at once
        // when a graph already exists.
        this.videoViewSlideCallBack = videoViewSlideCallBack;

        if (graphManager != null) {
            graphManager.setVideoViewSlideCallBack(videoViewSlideCallBack);
        }
    }

    /**
     * 接收录制进度与状态
     */
    @Override
    public void setRecordListener(final ISLMediaRecordListener listener) {
        // Read by the handler on each message, so a replacement listener receives the next event
        // already queued.
        recordListener = listener;
    }


    @Override
    public void setFilterBeforeSticker(boolean isMirror) {
        if (null != graphManager) {
            graphManager.setFilterBeforeSticker(isMirror);
        }
    }

    @Override
    public void setSLFilter(Bitmap bitmap) {
        synchronized (this) {
            if (mPushSourceType == SL_RECORD_SOURCE_CAMERA) {
                if (graphManager != null) {
                    graphManager.setSLVideoFilter(bitmap);
                }
            }
        }
    }

    /**
     * ar fu
     */
    @Override
    public void setFUEffect(List<Effect> effect, String path, IEffectLoaded loaded) {
        // Effect-manager calls like this one do not need a graph: the manager exists from
        // construction and is handed to the graph at preview setup.
        effectManager.onEffectSelected(effect, loaded);
    }

    /**
     * 设置mosaic大小（像素）
     * 默认为110.0f
     */
    @Override
    public void setMosaicSize(float mosaicSize) {
        // Only read in startCameraPreview.
        this.mosaicSize = mosaicSize;
    }

    /**
     * 开启/关闭美颜
     */
    @Override
    public void setBeautyOn(int enable) {
        effectManager.setBeautyOn(enable);
    }

    @Override
    public void setFaceBeauty(FaceBeauty faceBeauty) {
        // A null argument is ignored; otherwise the four fields go to the matching effect-manager
        // setters.
        if (faceBeauty == null) return;
        effectManager.setColorLevel(faceBeauty.white);
        effectManager.setBlurLevel(faceBeauty.blur);
        effectManager.setEyeEnlargeLevel(faceBeauty.enlarging);
        effectManager.setCheekThinLevel(faceBeauty.jew);
    }

    @Override
    public void setFUFaceColor(float color) {
        effectManager.setColorLevel(color);
    }

    @Override
    public void setFUFaceBlur(float blur) {
        effectManager.setBlurLevel(blur);
    }

    @Override
    public void setFUFaceEyeEnlarge(float eyeEnlarge) {
        effectManager.setEyeEnlargeLevel(eyeEnlarge);
    }

    @Override
    public void setFUFaceCheekThin(float cheekThin) {
        effectManager.setCheekThinLevel(cheekThin);
    }

    @Override
    public boolean setFUFaceBeauty(float color, float blur, float eyeEnlarge, float cheekThin) {
        // Always returns false, whatever the effect manager does with the values.
        effectManager.setFUFaceBeauty(color, blur, eyeEnlarge, cheekThin);
        return false;
    }

    @Override
    public boolean setFUFaceBeauty(float color, float skin_detect, float heavy_blur, float blur_blend_ratio,
                                   float blur_level, float redden, float sharpen) {
        if (graphManager != null) {
            // Returns the graph's result, or false when there is no graph.
            return graphManager.setFUFaceBeauty(color, skin_detect, heavy_blur, blur_blend_ratio, blur_level,
                    redden, sharpen);
        }
        return false;
    }

    @Override
    public boolean setFUFaceBeauty(float color, float skin_detect, float heavy_blur, float blur_blend_ratio,
                                   float blur_level, float redden, float sharpen,float eye_bright,float tooth_whiten,
                                   float whiten, float color_level, float filter_level,float filter_name_rate,
                                   float red_level, float eye_level

    ) {
        if (graphManager != null) {
            return graphManager.setFUFaceBeauty(color, skin_detect, heavy_blur, blur_blend_ratio, blur_level,
                    redden, sharpen,eye_bright,tooth_whiten,whiten,
                    color_level,filter_level,filter_name_rate,red_level,eye_level);
        }
        return false;
    }
    /**
     * 设置FaceUnity美颜参数
     *
     * @param colorLevel            美白level
     * @param blurLevel             磨皮level
     * @param cheekThin             瘦脸level
     * @param enLargeEye            大眼level
     * @param redLevel              红润level
     */
    @Override
    public boolean setFUStyleBeauty(float colorLevel, float blurLevel, float cheekThin, float enLargeEye, float redLevel) {
        if (graphManager != null) {
            return graphManager.setFUStyleBeauty(colorLevel, blurLevel, cheekThin, enLargeEye, redLevel);
        }
        return false;
    }

    @Override
    public void setFUFilterName(String filterName) {
        if (graphManager != null) {
            graphManager.setFUFilterName(filterName);
        }
    }

    @Override
    public void setFUFilterLevel(float level) {
        if (graphManager != null) {
            graphManager.setFUFilterLevel(level);
        }
    }

    @Override
    public void setFuncMode(int funcType) {
        if (graphManager == null) return;
        graphManager.setFuncType(funcType);
    }

    /**
     * 开/关彩妆从外部传参对点
     */
    @Override
    public void setIsMakeupFlipPoints(boolean mIsFlipPoints, boolean isUse3DPose) {
        if (graphManager != null) {
            graphManager.setIsMakeupFlipPoints(mIsFlipPoints, isUse3DPose);
        }
    }

    /**
     * 设置美妆
     *
     * @param makeupPath 美妆的bundle路径
     */
    @Override
    public void setMakeup(String makeupPath) {
        if (graphManager != null) {
            graphManager.setMakeup(makeupPath);
        }
    }

    /**
     * 从外部设置美妆参数
     *
     * @param data 美妆的json
     */
    @Override
    public void setMakeupFromOutside(String data) {
        if (graphManager != null) {
            graphManager.setMakeupFromOutside(data);
        }
    }

    /**
     * 从外部设置美妆参数
     *
     * @param contentUri 美妆的json
     */
    @Override
    public void setMakeupFromOutside(Context context, Uri contentUri) {
        if (graphManager != null) {
            graphManager.setMakeupFromOutside(context, contentUri);
        }
    }

    /**
     * 调节美妆浓度
     *
     * @param typeData 美妆的类型
     * @param degree   美妆的浓度
     */
    @Override
    public void setMakeupIntensity(String typeData, float degree) {
        if (graphManager != null) {
            graphManager.setMakeupIntensity(typeData, degree);
        }
    }

    @Override
    public void setFlashMode(int flashMode) {
        if (graphManager != null) {
            graphManager.setFlash(flashMode);
        }
    }

    @Override
    public void setNeedMosaicWithoutSticker(boolean need) {
        if (null != graphManager) {
            graphManager.setNeedMosaicWithoutSticker(need);
        }
    }

    @Override
    public void setNeedMosaicWithoutFaceTracking(boolean need) {
        if (null != graphManager) {
            graphManager.setNeedMosaicWithoutFaceTracking(need);
        }
    }

    @Override
    public void resetTrackingStatus() {
        if (null != graphManager) {
            graphManager.resetTrackingStatus();
        }
    }

    /**
     * 设置编码参数
     */
    @Override
    public void setVideoEncoderRatio(int mode, float ratio) {
        // Only updates params; a GIF writer reads mode and ratio at creation, so an open GIF
        // recording keeps its old values.
        if (recordParams != null) {
            recordParams.setEncoderMode(mode);
            recordParams.setRatio(ratio);
        }
    }

    @Override
    public void setEncoderPoint(float[] encodePoint) {
        // The caller's array is kept by reference for future recorders and also applied to the
        // current recorder when one is open.
        mEncoderPoint = encodePoint;
        if (mediaRecorder != null) {
            mediaRecorder.setEncoderPoint(encodePoint);
        }
    }

    @Override
    public void setPhotoCropPoint(float[] cropPoint) {
        // Takes effect at the next photo capture.
        mPhotoCropPoint = cropPoint;
    }

    @Override
    public void setPhotoCropRatio(int mode, float ratio, boolean isGif) {
        // isGif is the same flag startRecord sets and stopRecord reads, and it is also passed to
        // each capture.
        cropMode = mode;
        cropRatio = ratio;
        this.isGif = isGif;
    }

    @Override
    public void setSLFilter(int res) {
        synchronized (this) {
            if (mPushSourceType == SL_RECORD_SOURCE_CAMERA) {
                if (null != graphManager) {
                    // Decodes the resource on every call, using the Context held in wrContext.
                    graphManager.setSLVideoFilter(BitmapFactory.decodeResource(wrContext.get().getResources(), res));
                }
            }
        }
    }

    @Override
    public void setSLREFilter(String filterFile) {
        if (null != graphManager) {
            graphManager.setSlreFilter(filterFile);
        }
    }

    @Override
    public void setSLREEffect(String effectFile) {
        if (null != graphManager) {
            graphManager.setSlreEffect(effectFile);
        }
    }

    @Override
    public void setFUFaceCheekThin(int level) {
        if (graphManager != null) {
            graphManager.setFUFaceCheekThin(level);
        }
    }

    @Override
    public void setFUFaceEyeEnlarge(int level) {
        if (graphManager != null) {
            graphManager.setFUFaceEyeEnlarge(level);
        }
    }

    @Override
    public void setFUFaceBlur(int level) {
        if (graphManager != null) {
            graphManager.setFUFaceBlur(level);
        }
    }

    @Override
    public void setFUFaceColor(int level) {
        if (graphManager != null) {
            graphManager.setFUFaceColor(level);
        }
    }

    @Deprecated
    @Override
    public void setARAvatar(AvatarPTA avatar, String url, Map<String, Float> valueMap) {
        effectManager.setARAvatar(avatar, url, valueMap);
    }

    @Override
    public void setARAvatar(AvatarPTA arAvatar) {
        effectManager.setARAvatar(arAvatar);
    }

    @Override
    public boolean getCurrentFrameBodyIsBareness() {
        if (graphManager == null){
            return false;
        }
        return graphManager.getCurrentFrameBodyIsBareness();
    }

    @Override
    public void setBeautyAndReshape(List<CVComposerNode> beautyAndReshape) {
        effectManager.setBeautyAndReshape(beautyAndReshape);
    }

    @Override
    public void setPalette(List<CVComposerNode> palette) {
        effectManager.setPalette(palette);
    }

    @Override
    public void setCkMakeup(CVComposerNode makeup) {
        effectManager.setCkMakeup(makeup);
    }

    @Override
    public void setCkSticker(String stickerPath) {
        effectManager.setCkSticker(stickerPath);
    }

    @Override
    public void setCkFilter(String filterName, float intensity) {
        effectManager.setCkFilter(filterName, intensity);
    }

    @Override
    public void updateCkBeautyIntensity(CVComposerNode beautyAndReshape) {
        effectManager.updateCkBeautyIntensity(beautyAndReshape);
    }

    @Override
    public void updateCkPaletteIntensity(CVComposerNode palette) {
        effectManager.updateCkPaletteIntensity(palette);
    }

    @Override
    public void updateCkMakeupIntensity(CVComposerNode makeupIntensity) {
        effectManager.updateCkMakeupIntensity(makeupIntensity);
    }

    @Override
    public void updateCkFilterIntensity(float intensity) {
        effectManager.updateCkFilterIntensity(intensity);
    }

    @Override
    public void enableExtraAICapability(String key, int value) {
        effectManager.enableExtraAICapability(key, value);
    }

    @Override
    public void disableExtraAICapability(String key) {
        effectManager.disableExtraAICapability(key);
    }

    @Override
    public void removeComposeNode(String[] keys) {
        effectManager.removeComposeNode(keys);
    }

    @Override
    public void loadBodyShelterItem(String bundlePath) {
        // Ignored when the path is empty or the file does not exist.
        if (!TextUtils.isEmpty(bundlePath) && new File(bundlePath).exists()) {
            effectManager.loadBodyShelterItem(bundlePath);
        }
    }

    @Override
    public void removeBodyShelterItem() {
        effectManager.removeBodyShelterItem();
    }

    @Override
    public boolean isDetectFace() {
        // False until the graph has reported re-render success, even when a graph exists.
        return cameraReRendererSuccess && graphManager != null && graphManager.isDetectFace();
    }


    @Override
    public boolean isMosaic() {
        // Reports true when there is no graph.
        if (graphManager == null) {
            return true;
        }
        return graphManager.isMosaic();
    }

    /**
     * 设置结果是否按设备方向旋转，默认开启
     */
    @Override
    public void setNeedRotResult(boolean needRotResult) {
        // Affects recordings started afterwards and every later photo capture.
        this.needRotResult = needRotResult;
    }

    /**
     * 开启摄像头预览
     */
    @Override
    public void startCameraPreview(SLMediaVideoView slMediaVideoView) {
        // Ignored if preview is already running. The re-render flag is cleared so captures wait
        // for the new confirmation.
        synchronized (this) {
            if (mPreviewStarted) {
                MediaLog.w("Video_Match", "preview is already started.");
                return;
            }
            cameraReRendererSuccess = false;
            MediaLog.d("Video_Match", "startCameraPreview:" + SLMediaRecorder.this.hashCode());

            // Setup runs only for a different view; the first call always qualifies because the
            // field starts null, while restarting on the same view skips camera and effect setup
            // and only resumes and restarts preview.
            if (slMediaVideoView != this.slMediaVideoView) {
                slMediaVideoView.setDisplayType(3);
                if (graphManager == null) {
                    // In fixed preview mode the size from setRecordParams is not written into the
                    // video params here.
                    if (!recordParams.isEnableFixedCameraPreviewMode()) {
                        recordParams.getVideoParams().setWidth(mVideoWidth);
                        recordParams.getVideoParams().setHeight(mVideoHeight);
                    }
                    // The graph is built once and reused on later previews with a new view, where
                    // only its size and fps are reset.
                    graphManager = new SLRecordGraphManager(wrContext.get(), recordParams, isRing);
                } else {
                    graphManager.setVideoParams(mVideoWidth, mVideoHeight, recordParams.getVideoParams().getFps());
                }
                graphManager.setupCamera(cameraPos, 1);
                graphManager.setMosaicSize(mosaicSize);
                graphManager.setEffectManager(effectManager);
                graphManager.setGraphManagerListener(this);
                graphManager.muteAudio(recordParams.isMuteAudio());
                graphManager.enableAutoFocus(recordParams.isAutoFocus());
                graphManager.enableTouchFocus(recordParams.isTouchFocus());
                graphManager.setWaterMark(recordParams.getWaterMarkImg(), recordParams.getWatermarkX(), recordParams.getWatermarkY(), recordParams.getWatermarkWidth());
                if (mDelayFrames > 0) {
                    graphManager.delayFrames(mDelayFrames);
                }
            }

            graphManager.setVideoViewSlideCallBack(videoViewSlideCallBack);

            graphManager.resume();
            graphManager.startPreview(slMediaVideoView);
            this.slMediaVideoView = slMediaVideoView;

            // The filter returned by genVerifyFilter(1) receives the camera index so it matches
            // the camera chosen in setupCamera.
            FaceUnityFilter filter = (FaceUnityFilter) graphManager.genVerifyFilter(1);

            if (filter != null) {
                filter.setOrientation(cameraPos);
            }

            mPreviewStarted = true;
        }
    }

    @Override
    public void stopCameraPreview(boolean recycleRecorder) {
        Logger2.log("stopCameraPreview");
        // Only stops the camera preview; the graph, effect manager and any open recording are
        // kept.
        if (mPreviewStarted && mPushSourceType == SL_RECORD_SOURCE_CAMERA) {
            if (graphManager != null) {
                graphManager.stopPreview();
            }
            mPreviewStarted = false;
        }
    }

    @Override
    public boolean isAvatarLoaded() {
        if (graphManager == null) {
            return false;
        }
        return graphManager.isAvatarLoaded();
    }

    @Override
    public void setCartoonFilter(int res) {
        if (graphManager == null) return;
        FaceUnityFilter filterFu = (FaceUnityFilter) graphManager.genVerifyFilter(1);
        if (filterFu == null) return;
        filterFu.getRenderer();
    }

    @Override
    public FURenderer getFUControl() {
        if (graphManager != null) {
            // Returns null when there is no graph.
            return graphManager.getFuRenderer();
        }
        return null;
    }

    @Override
    public IRingEffectManager getEffectManager() {
        return effectManager;
    }

    @Override
    public IChatFunc getIChatFunc() {
        // Created once; a view attached by a later preview is not passed to the existing instance.
        if (chatFunc == null) {
            chatFunc = new ChatFuncImpl(wrContext.get(), this, slMediaVideoView);
        }
        return chatFunc;
    }

    @Override
    public int[] getSDKVersion() {
        return SLMediaConstants.sdkVersion;
    }

    @Override
    public boolean isRecording() {
        return mPublishing;
    }

    @Override
    public void delayFrames(int frames) {
        synchronized (this) {
            // Only honoured before preview starts; afterwards the request is logged and dropped.
            if (!mPreviewStarted) {
                mDelayFrames = frames;
            } else {
                MediaLog.e("Video_Match", "preview is already started");
            }
        }
    }

    /**
     * 截帧回调
     *
     * @param listener 接口
     */
    @Override
    public void captureVideoFrame(OnRendererStatusListener listener) {
        // A null listener is ignored.
        if (listener == null) {
            return;
        }
        graphManager.captureVideoFrame(listener);
    }

    @Override
    public void openStream(boolean callback) {
        if (graphManager == null) {
            return;
        }
        graphManager.openStream(callback);
    }

    @Override
    public RingFaceInfo getCurrentFrameMainFaceInfo() {
        if (graphManager == null) {
            // Returns an empty RingFaceInfo instead of null when there is no graph.
            return new RingFaceInfo();
        }
        return graphManager.getCurrentFrameMainFaceInfo();
    }

    @Override
    public void onRtmpConnectFailed() {

    }

    @Override
    public void onRtmpConnectSuccess() {
        // Like the other callbacks below, this queues a code on recordEventHandler instead of
        // calling the listener directly.
        if (recordEventHandler != null) {
            recordEventHandler.sendEmptyMessage(1002);
        }
    }

    @Override
    public void onRtmpDisconnected() {
        Logger2.logEvent("onRtmpDisconnected");
    }

    @Override
    public void onRtmpDropFrames() {
        Logger2.logEvent("onRtmpDropFrames");
    }

    @Override
    public void onGraphViewFirstDrawFrame() {
        if (recordEventHandler != null) {
            recordEventHandler.sendEmptyMessage(1005);
        }
    }

    @Override
    public void onCameraReRendererSuccess() {
        // The flag is set before posting, so capture is already allowed when the listener hears
        // 2001.
        cameraReRendererSuccess = true;
        if (recordEventHandler != null) {
            recordEventHandler.sendEmptyMessage(2001);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Picks the axis with the larger reading once either exceeds 3. An upright device (x about
        // 0, y about 9.8) gives 0 and one tilted with x = 9 gives 270, while a device lying flat
        // keeps the previous value.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float absx = Math.abs(x);
            float absy = Math.abs(y);
            if (absx > 3 || absy > 3) {
                if (absx > absy) {
                    if (x > 0) {
                        mOrientation = 270;
                    } else {
                        mOrientation = 90;
                    }
                } else {
                    if (y > 0) {
                        mOrientation = 0;
                    } else {
                        mOrientation = 180;
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onOpenAudioInputFailed() {
        if (recordEventHandler != null) {
            recordEventHandler.sendEmptyMessage(-1302);
        }
    }

    @Override
    public void onOpenEncoderFailed(int code) {
        if (recordEventHandler != null) {
            // Code 10 posts -1311 and code 0 posts -1310; any other code posts nothing.
            if (code == 10) {
                recordEventHandler.sendEmptyMessage(-1311);
            } else if (code == 0) {
                recordEventHandler.sendEmptyMessage(-1310);
            }
        }
    }

    @Override
    public void onEncodeVideoFrameTooSlow() {
        if (recordEventHandler != null) {
            recordEventHandler.sendEmptyMessage(1104);
        }
    }

    @Override
    public void onVideoRecordProcess(int second) {
        if (recordEventHandler != null) {
            // The second count travels in arg1 and ends up in the bundle under
            // EVT_RECORD_PROGRESS.
            Message msg = new Message();
            msg.what = 1004;
            msg.arg1 = second;
            recordEventHandler.sendMessage(msg);
        }
    }

    @Override
    public void onSyncStick(int processTime) {
        // Resets the graph's stick state on every sync callback.
        graphManager.resetStickState();
    }

    @Override
    public void onStartScreenCaptureResult(boolean result) {
    }

    @Override
    public void onStartCameraPreviewed(boolean result) {
        // A true result posts 1003 and a false one posts -1301, which also stops recording and
        // preview.
        if (null != recordEventHandler) {
            if (result) {
                recordEventHandler.sendEmptyMessage(1003);
            } else {
                recordEventHandler.sendEmptyMessage(-1301);
            }
        }
    }

    /**
     * Static nested class, so it has no implicit reference to the enclosing recorder; the recorder
     * is passed to the base class, which hands it back to onHandleMessage.
     */
    static class RecordEventHandler extends WeakRHandler<SLMediaRecorder> {
        RecordEventHandler(SLMediaRecorder mediaRecorder) {
            super(mediaRecorder);
        }

        @Override
        public void onHandleMessage(SLMediaRecorder media, Message msg) {
            super.onHandleMessage(media, msg);
            Context context = media.wrContext.get();
            ISLMediaRecordListener listener = media.recordListener;
            Bundle bundle = new Bundle();
            bundle.putLong("EVT_TIME", System.currentTimeMillis());
            switch (msg.what) {
                case -1301: {
                    // The stop runs later on WorkerThread, so the listener can receive the error
                    // before the recording and preview are actually stopped.
                    WorkerThread.post(() -> {
                        media.stopRecordInternal();
                        media.stopCameraPreview(true);
                    });
                    bundle.putString("EVT_DESCRIPTION", context.getString(R.string.error_msg_open_camera_failed));
                    if (null != listener) {
                        listener.onRecordEvent(-1301, bundle);
                    }
                    break;
                }
                case 2001: {
                    if (null != listener) {
                        listener.onRecordEvent(2001, bundle);
                    }
                    break;
                }
                case 1003: {
                    bundle.putString("EVT_DESCRIPTION", context.getString(R.string.error_msg_open_camera_success));
                    if (null != listener) {
                        listener.onRecordEvent(1003, bundle);
                    }
                    break;
                }
                case 1002: {
                    bundle.putString("EVT_DESCRIPTION", context.getString(R.string.error_msg_push_begin));
                    if (null != listener) {
                        listener.onRecordEvent(1002, bundle);
                    }
                    break;
                }
                case -1311: {
                    // Failure codes clear the recording state through stopRecordInternal on
                    // WorkerThread but leave the preview running.
                    WorkerThread.post(() -> media.stopRecordInternal());
                    bundle.putString("EVT_DESCRIPTION", context.getString(R.string.error_msg_open_audio_failed));
                    if (null != listener) {
                        listener.onRecordEvent(-1304, bundle);
                    }
                    break;
                }
                case -1310: {
                    WorkerThread.post(() -> media.stopRecordInternal());
                    bundle.putString("EVT_DESCRIPTION", context.getString(R.string.error_msg_open_video_failed));
                    if (null != listener) {
                        listener.onRecordEvent(-1303, bundle);
                    }
                    break;
                }
                case -1302: {
                    WorkerThread.post(() -> media.stopRecordInternal());
                    bundle.putString("EVT_DESCRIPTION", context.getString(R.string.error_msg_open_input_failed));
                    if (null != listener) {
                        listener.onRecordEvent(-1302, bundle);
                    }
                    break;
                }
                case 1103: {
                    bundle.putString("EVT_DESCRIPTION", context.getString(R.string.error_msg_open_hardware_encoder_failed));
                    if (null != listener) {
                        listener.onRecordEvent(-1303, bundle);
                    }
                    break;
                }
                case 1104: {
                    bundle.putString("EVT_DESCRIPTION", context.getString(R.string.error_msg_encode_too_slow));
                    if (null != listener) {
                        listener.onRecordEvent(1104, bundle);
                    }
                    break;
                }
                case 1004: {
                    bundle.putString("EVT_DESCRIPTION", context.getString(R.string.error_msg_record_video_progress));
                    bundle.putInt("EVT_RECORD_PROGRESS", msg.arg1);
                    if (null != listener) {
                        listener.onRecordEvent(1004, bundle);
                    }
                    break;
                }
                case 1005: {
                    bundle.putString("EVT_DESCRIPTION", context.getString(R.string.error_msg_first_frame));
                    if (null != listener) {
                        listener.onRecordEvent(1005, bundle);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
