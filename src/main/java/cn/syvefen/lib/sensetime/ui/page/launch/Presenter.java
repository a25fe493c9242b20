/*
 * Drives a camera screen around one SLMediaRecorder that init builds with fixed audio and video
 * settings and points at an SLMediaVideoView; onResume and onPause restart and stop its preview,
 * and onDestroy releases it. Most setters return early while the recorder is null, so effects,
 * filters, beauty and flash only reach the camera after init. recordVideo starts a clip and a 100
 * ms ticker on the main-thread handler that updates the view and calls stopRecord at the time
 * limit. stopRecord and takePicture write into the app's files folder and open the matching
 * preview page, and recorder events come back through onRecordEvent.
 */
package cn.syvefen.lib.sensetime.ui.page.launch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.quarolor.android.component.RingRouter;
import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.CardEditModule;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.commonbean.ClockInConfigDataItem;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.sensetime.api.CameraApiService;
import cn.syvefen.lib.sensetime.bean.BeautifyParams;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.ui.page.launch.helper.NormalAnimateUtils;
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import cn.syvefen.lib.sensetime.ui.page.pre_video.MediaPreviewActivity;
import cn.syvefen.lib.sensetime.ui.view.RoundProgressBar;
import cn.syvefen.lib.sensetime.utils.StoragePathTool;

import com.quarolor.slmediasdkandroid.SLMediaRecorder;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecordListener;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams;
import com.quarolor.slmediasdkandroid.ui.IVideoViewSlideCallback;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * Presenter of the launch camera (NormalFragment) and of the square camera (CameraPreviewFragment):
 * runs the SLMediaRecorder preview on the screen's SLMediaVideoView, keeps the picked function
 * (gif / image / video), aspect proportion, sticker, filter and beauty, records clips with a time
 * limit and opens the preview page with the photo or clip it made.
 */
public class Presenter extends MartianPresenter<IView, Model> implements ISLMediaRecordListener {

    /** Preview frame rate last measured; sticker and filter lists hide heavy items below 15. */
    public static int cameraFps;

    public int curFps;
    @NormalFragment.Function
    public int currentFunction = NormalFragment.Function.IMAGE;
    /** 0 = 3:4, 1 = 9:16 (full screen), 2 = 1:1. */
    public int proportion = 1;
    /**
     * Set by the screen before recording; recordVideo refuses while it is false and stopRecord
     * clears it, so each clip needs it set again.
     */
    public boolean canStartRecord;
    public boolean onBtnTouch;
    public boolean isHasAudioPermission;
    public boolean isArriveTop;
    public boolean isSwitchCamera;
    public boolean isSetFunction;
    public boolean isLongPhone;
    /**
     * True while a preview runs on a view; onPause only stops the preview when it is set, so a
     * second onPause does not stop it twice.
     */
    public boolean onResume;
    /**
     * Ranges 0..100; switchBeatify scales the style weights by percent/100, and resetBeauty sets
     * 50 for the front camera and 0 for the back.
     */
    public int currentBeautyPercent = 50;
    public FilterParams currentFilter;
    public StickerParams currentStickerItem;
    public ClockInConfigDataItem dataItem;
    /**
     * Main-looper handler that runs the record ticker and carries preview launches and callbacks
     * to the main thread; onDestroy drops everything pending on it.
     */
    public Handler switchHandler = new Handler(Looper.getMainLooper());
    public final NormalAnimateUtils animateUtils = new NormalAnimateUtils();

    private SLMediaRecorder recorder;
    private SLMediaVideoView videoView;
    private IVideoViewSlideCallback slideCallback;
    /**
     * Clip time limit in milliseconds, 15 s unless setVideoTime changes it; the ticker ends the
     * clip once elapsed time reaches it.
     */
    private long videoTime = 15000;
    private int takeType;
    /**
     * Filled by checkFilterVersion's reply and stays 0 until one arrives.
     */
    private long filterVersion;
    private String stickerId;
    private boolean enGif;
    private boolean fromChat;
    private boolean fromAlbum;
    private long extraData;
    private String recordPath;
    /**
     * Start time of the running clip, or 0 when none runs; isRecording and the ticker both key off
     * the zero.
     */
    private long recordStart;
    private RoundProgressBar progressBar;

    /**
     * Runs every 100 ms while a clip records: progress is elapsed time over the limit in percent,
     * capped at 100, and the time text is mm:ss, e.g. 7,350 ms of a 15,000 ms limit gives progress
     * 49 and 00:07.
     */
    private final Runnable recordTicker = new Runnable() {
        @Override
        public void run() {
            // Ends the loop without reposting when no clip runs or the view is gone.
            if (recordStart == 0 || iView == null) {
                return;
            }
            long time = System.currentTimeMillis() - recordStart;
            if (progressBar != null) {
                progressBar.setProgress((int) Math.min(100, time * 100 / videoTime));
            }
            iView.onRecordTime(time);
            long seconds = time / 1000;
            iView.setVideoTime(String.format("%02d:%02d", seconds / 60, seconds % 60));
            // Reaching the limit ends the clip with start=true so its preview opens; otherwise the
            // ticker posts itself again.
            if (time >= videoTime) {
                stopRecord(true);
            } else {
                switchHandler.postDelayed(this, 100);
            }
        }
    };

    public Presenter(IView iView) {
        super(iView);
    }

    @Override
    protected Model createModel() {
        return new Model();
    }

    public void setBundle(boolean isFollow) {
        model.setFollow(isFollow);
    }

    public void setBundle(boolean isFollow, String stickerId, boolean enGif, boolean fromChat, long extraData, boolean fromAlbum) {
        model.setFollow(isFollow);
        this.stickerId = stickerId;
        this.enGif = enGif;
        this.fromChat = fromChat;
        this.extraData = extraData;
        this.fromAlbum = fromAlbum;
        // A non-empty sticker id goes to the view at once through setStickerTag with false as its
        // second argument.
        if (!TextUtils.isEmpty(stickerId) && iView != null) {
            iView.setStickerTag(stickerId, false);
        }
    }

    public boolean isFollow() {
        return model.isFollow();
    }

    public void setTakeType(int takeType) {
        this.takeType = takeType;
    }

    /** Starts the camera preview on the given view. */
    public void init(SLMediaVideoView videoView) {
        this.videoView = videoView;
        // Each init builds a new recorder; onResume only calls init when none exists, so coming
        // back to the screen reuses the recorder.
        recorder = new SLMediaRecorder(CornerStone.getContext(), true);
        // Record settings as the other camera screens give them (CartoonCameraActivity.initCamera);
        // the recorder needs them before its preview starts.
        RecordParams recordParams = new RecordParams();
        AudioParams recordAudio = new AudioParams();
        recordAudio.setBitrate(64);
        VideoParams recordVideo = new VideoParams();
        recordVideo.setGop(10);
        recordParams.setAudioParams(recordAudio);
        recordParams.setVideoParams(recordVideo);
        recordParams.setFrontCamera(true);
        recordParams.setAutoFocus(true);
        recordParams.setTouchFocus(true);
        recordParams.setShowFacePoints(false);
        recorder.setRecordParams(recordParams);
        recorder.setRecordListener(this);
        // A slide listener given before init waits in slideCallback and is attached here; later
        // ones are attached by setVideoViewSlideListener directly.
        if (slideCallback != null) {
            recorder.setVideoViewSlideListener(slideCallback);
        }
        recorder.startCameraPreview(videoView);
        onResume = true;
        // The view starts with flash state 0, the value switchFlash treats as flash off.
        iView.updateFlashState(0, false);
    }

    /** Moves the preview onto a fresh view after the camera was given up. */
    public void onResume(SLMediaVideoView videoView, boolean clear, CallBackObject callBackObject) {
        this.videoView = videoView;
        // Falls back to a full init when the recorder was never built or onDestroy released it.
        if (recorder == null) {
            init(videoView);
        } else {
            recorder.startCameraPreview(videoView);
            onResume = true;
        }
        if (callBackObject != null) {
            // The callback receives the view the preview now runs on.
            callBackObject.callSuc(videoView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A clip still running is ended with start=false, so no preview page opens while the
        // screen is leaving.
        if (isRecording()) {
            stopRecord(false);
        }
        if (recorder != null && onResume) {
            recorder.stopCameraPreview(false);
        }
        onResume = false;
    }

    @Override
    public void onDestroy() {
        // Clearing the handler first stops the ticker and any posted preview launch before the
        // recorder goes; nulling it makes later calls return early.
        switchHandler.removeCallbacksAndMessages(null);
        if (recorder != null) {
            recorder.destroy();
            recorder = null;
        }
        super.onDestroy();
    }

    public void setVideoViewSlideListener(IVideoViewSlideCallback callback) {
        this.slideCallback = callback;
        if (recorder != null) {
            recorder.setVideoViewSlideListener(callback);
        }
    }

    public boolean cameraFront() {
        // Without a recorder the camera counts as front, the camera init asks for.
        return recorder == null || recorder.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void switchCamera() {
        if (recorder == null) {
            return;
        }
        isSwitchCamera = true;
        recorder.switchCamera();
        // Passes true when the camera is now the back one.
        iView.showCameraFlash(!cameraFront());
        // The view works out the current sticker's size again for the new camera.
        if (currentStickerItem != null) {
            iView.processStickerSize(currentStickerItem, currentStickerItem.index);
        }
    }

    public void enableTouchFocus(boolean enable) {
        if (recorder != null) {
            recorder.enableTouchFocus(enable);
        }
    }

    public void switchFlash() {
        if (recorder == null) {
            return;
        }
        // switchFlash returns the new flash mode; any nonzero mode counts as flash on for
        // enableFlash.
        int flashType = recorder.switchFlash();
        iView.updateFlashState(flashType, true);
        iView.enableFlash(flashType != 0);
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public boolean isRecording() {
        return recordStart != 0;
    }

    /**
     * Starts a clip when the screen allowed it (canStartRecord) and none is running; the progress
     * bar and the time text follow it until stopRecord or the time limit.
     */
    public boolean recordVideo(RoundProgressBar progressBar, StickerParams sticker, FilterParams filter) {
        // Returns false without changing state when there is no recorder, the screen has not
        // allowed recording, or a clip already runs.
        if (recorder == null || !canStartRecord || isRecording()) {
            return false;
        }
        // A null sticker or filter keeps the current one.
        if (sticker != null) {
            currentStickerItem = sticker;
        }
        if (filter != null) {
            currentFilter = filter;
        }
        boolean isGif = currentFunction == NormalFragment.Function.GIF;
        // Gif clips and videos go to separate folders under the app's files folder, each file
        // named by the current time in milliseconds.
        recordPath = isGif ? mediaPath("/ring/camera/gif/", ".gif") : mediaPath("/ring/media/", ".mp4");
        // A nonzero result means the clip did not start; nothing has been set yet, so the screen
        // stays idle.
        if (recorder.startRecord(recordPath, isGif) != 0) {
            return false;
        }
        this.progressBar = progressBar;
        // This makes isRecording true; it must come before the ticker is posted, or the ticker's
        // first run would end the loop at once.
        recordStart = System.currentTimeMillis();
        iView.startRecord();
        switchHandler.post(recordTicker);
        return true;
    }

    /** Ends the running clip (if any) and opens its preview when it was started (start). */
    public void stopRecord(boolean start) {
        // The screen must allow recording again before the next recordVideo.
        canStartRecord = false;
        // With nothing recording the view is still told to stop, with start=false.
        if (!isRecording()) {
            iView.stopRecord(false);
            return;
        }
        // After these two steps isRecording is false and no further tick runs, even when the
        // ticker itself called this.
        switchHandler.removeCallbacks(recordTicker);
        recordStart = 0;
        recorder.stopRecord();
        if (progressBar != null) {
            progressBar.setProgress(100);
        }
        iView.stopRecord(start);
        if (start && recordPath != null) {
            // The preview gets "gif" for the gif function and "video" otherwise, with the
            // proportion the clip was shot in.
            MediaPreviewActivity.launch(currentFunction == NormalFragment.Function.GIF ? "gif" : "video", recordPath, proportion);
        }
    }

    public void takePicture(StickerParams sticker, FilterParams filter, int photoCount) {
        if (recorder == null) {
            return;
        }
        currentStickerItem = sticker;
        currentFilter = filter;
        // The cropped photo is written as a full-quality PNG and the preview page is launched
        // through the main-thread handler; a null bitmap or a failed write opens no preview.
        recorder.takePhoto(bitmap -> {
            if (bitmap == null) {
                return;
            }
            Bitmap photo = previewedPart(bitmap);
            String path = mediaPath("/ring/media/", ".png");
            try (FileOutputStream out = new FileOutputStream(path)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            switchHandler.post(() -> PreviewActivity.launch("image", path, photoCount));
        });
    }

    /**
     * The part of the camera's frame that the preview shows: the frame fills the preview's width,
     * so a 3:4 or 1:1 preview (proportion 0 or 2) shows its centre band, width * 4/3 or width high.
     */
    private Bitmap previewedPart(Bitmap frame) {
        if (proportion == 1) {
            return frame;
        }
        // For a 1080x1920 frame, 3:4 keeps a band min(1920, 1440) = 1440 high from y = 240, and
        // 1:1 keeps 1080 from y = 420; min keeps the band inside a frame shorter than the target.
        int height = Math.min(frame.getHeight(), proportion == 0 ? frame.getWidth() * 4 / 3 : frame.getWidth());
        return Bitmap.createBitmap(frame, 0, (frame.getHeight() - height) / 2, frame.getWidth(), height);
    }

    private String mediaPath(String dir, String suffix) {
        File folder = new File(CornerStone.getContext().getFilesDir().getAbsolutePath() + File.separator + dir);
        // Creates the folder on first use.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath() + File.separator + System.currentTimeMillis() + suffix;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion, boolean render) {
        this.proportion = proportion;
        if (recorder != null) {
            // Ratio is height over width: 4/3 for 3:4, 1 for 1:1 and 16/9 for full screen; any
            // other value is treated as full screen.
            float ratio = proportion == 0 ? 4f / 3f : proportion == 2 ? 1f : 16f / 9f;
            recorder.setPhotoCropRatio(proportion, ratio, currentFunction == NormalFragment.Function.GIF);
            recorder.setVideoEncoderRatio(proportion, ratio);
        }
        // The view is told even without a recorder, so the screen's proportion can be set before
        // init.
        iView.switchProportion(proportion, render);
    }

    /** 9:16 -> 3:4 -> 1:1 -> 9:16. */
    public void nextProportion() {
        setProportion(proportion == 1 ? 0 : proportion == 0 ? 2 : 1, true);
    }

    /** The gif function always shoots a square. */
    public void setGifPreview() {
        setProportion(2, false);
    }

    /** A screen taller than 16:9 (or one with a navigation gap) is a long phone. */
    public boolean isLongPhone(boolean hasNavigationGap) {
        int width = ScreenUtils.getScreenRealWidth();
        int height = ScreenUtils.getScreenRealHeight();
        // 1080x2340 gives 2340*9 = 21060 > 1080*16 = 17280, a long phone; 1080x1920 gives 17280 on
        // both sides, not long; a width of 0 counts as not long unless there is a navigation gap.
        return hasNavigationGap || (width > 0 && height * 9 > width * 16);
    }

    public void setLongPhone(boolean longPhone) {
        this.isLongPhone = longPhone;
    }

    public boolean getLongPhone() {
        return isLongPhone;
    }

    /** Blurs the current frame so the screen can cover the preview while the function changes. */
    public void saveSwitchBlurBitmap() {
        if (recorder == null) {
            return;
        }
        Bitmap frame = recorder.takePhotoFromTexture();
        // When no frame is available the view is told to drop its blur cover instead.
        if (frame == null) {
            iView.cancelBlurBitmap();
            return;
        }
        iView.onSwitchBlurBitmapGet(BitmapUtils.blurBitmap(CornerStone.getContext(), frame, 25f));
    }

    public void viewFadeOutAndInAnim(View view, boolean fadeIn) {
        if (view == null) {
            return;
        }
        // Cancelling and resetting alpha first makes each call start from fully shown or fully
        // hidden, so quick repeated calls do not stack.
        view.animate().cancel();
        view.setAlpha(fadeIn ? 0f : 1f);
        view.animate().alpha(fadeIn ? 1f : 0f).setDuration(300).start();
    }

    public void switchSticker(View stickerView, StickerParams sticker) {
        // A null sticker or one with id "stop" removes the current sticker through
        // enableSticker(false).
        if (sticker == null || "stop".equals(sticker.id)) {
            enableSticker(false);
            return;
        }
        currentStickerItem = sticker;
        // The effect is only applied when its file is on disk; otherwise the recorder keeps its
        // previous effect, while the sticker still becomes current and its settings reach the
        // view.
        if (recorder != null && !TextUtils.isEmpty(sticker.filePath) && new File(sticker.filePath).exists()) {
            recorder.setSLREEffect(sticker.filePath);
        }
        // Beauty and make-up controls follow the sticker's enableBeauty flag.
        iView.setBeautifyEnable(sticker.enableBeauty);
        iView.setMakeUpEnable(sticker.enableBeauty);
        if (!TextUtils.isEmpty(sticker.promptCamera)) {
            iView.showActiveTip(sticker.promptCamera);
        }
        iView.processStickerSize(sticker, sticker.index);
    }

    /** Picks one of the sticker's alternative resources at random, then calls back. */
    public void switchRandomSticker(StickerParams sticker, CallBackAction callBackAction) {
        if (sticker != null && !ListUtils.isEmpty(sticker.afterResourceUrlList) && recorder != null) {
            String url = sticker.afterResourceUrlList.get(new Random().nextInt(sticker.afterResourceUrlList.size()));
            // The folder is named by the MD5 of the chosen URL under the filter source path; a
            // folder not yet on disk leaves the effect unchanged.
            File dir = new File(StoragePathTool.filterSrcPath + MD5Utils.md5String(url) + "/");
            if (dir.exists()) {
                recorder.setSLREEffect(dir.getAbsolutePath());
            }
        }
        if (callBackAction != null) {
            // The callback runs on the main thread whether or not an effect was set, even for a
            // null sticker.
            switchHandler.post(() -> callBackAction.actionFinish(sticker));
        }
    }

    public void enableSticker(boolean enable) {
        // Only disabling acts: it clears the sticker and the effect and turns beauty and make-up
        // back on; enable=true does nothing here.
        if (!enable) {
            currentStickerItem = null;
            if (recorder != null) {
                recorder.setSLREEffect(null);
            }
            iView.setBeautifyEnable(true);
            iView.setMakeUpEnable(true);
        }
    }

    /** A 3D avatar runs as the effect package it carries (downloaded to its filePath); none clears it. */
    public void set3DAvatarModel(VideoChatAvatarBean avatar) {
        if (avatar == null || avatar.videoAvatarMetaData == null) {
            clear3DAvatarModel();
            return;
        }
        // An avatar replaces any sticker, so clearing currentStickerItem lets clear3DAvatarModel
        // tell a running avatar from a sticker.
        currentStickerItem = null;
        String path = avatar.videoAvatarMetaData.filePath;
        if (recorder != null && !TextUtils.isEmpty(path) && new File(path).exists()) {
            recorder.setSLREEffect(path);
        }
        if (!TextUtils.isEmpty(avatar.videoAvatarMetaData.prompt)) {
            iView.showActiveTip(avatar.videoAvatarMetaData.prompt);
        }
    }

    public void clear3DAvatarModel() {
        // The effect is cleared only when no sticker is current, so clearing the avatar leaves a
        // sticker set since then in place.
        if (recorder != null && currentStickerItem == null) {
            recorder.setSLREEffect(null);
        }
    }

    /** Plays the sticker's music again when the screen comes back with the music icon on. */
    public void replayMusic(StickerParams sticker, ImageView ivMusic) {
        if (sticker == null || TextUtils.isEmpty(sticker.musicUrl) || ivMusic == null || !ivMusic.isSelected()) {
            return;
        }
        // The music URL fills both fields of the MusicEntity.
        RingRouter.instance().service(SquareSearchService.class).rePlayRingMusic(new MusicEntity(sticker.musicUrl, sticker.musicUrl));
    }

    public void switchFilter(FilterParams filter) {
        // The choice is kept even without a recorder.
        currentFilter = filter;
        if (recorder == null || filter == null) {
            return;
        }
        // The filter named origin removes the filter; one with a resource URL uses the folder
        // named by the URL's file name up to its first dot, so a URL ending in warm.zip gives
        // folder warm; otherwise a LUT image named by the MD5 of its URL is decoded and set. A
        // missing folder or file leaves the recorder's filter unchanged, but the style tip still
        // shows.
        if ("origin".equals(filter.nameEN)) {
            recorder.setSLREFilter(null);
        } else if (!TextUtils.isEmpty(filter.filterResourceUrl)) {
            String name = filter.filterResourceUrl.substring(filter.filterResourceUrl.lastIndexOf("/") + 1);
            File dir = new File(StoragePathTool.filterSrcPath + name.split("\\.")[0] + "/");
            if (dir.exists()) {
                recorder.setSLREFilter(dir.getAbsolutePath() + "/");
            }
        } else if (!TextUtils.isEmpty(filter.filterLutUrl)) {
            String[] split = filter.filterLutUrl.split("\\.");
            File lut = new File(StoragePathTool.filterLutPath + MD5Utils.md5String(filter.filterLutUrl) + "." + (split.length > 1 ? split[split.length - 1] : ".jpg"));
            if (lut.exists()) {
                recorder.setSLFilter(BitmapFactory.decodeFile(lut.getAbsolutePath()));
            }
        }
        iView.showStyleTip(filter.nameCN, filter.nameEN);
    }

    /** Steps to the next filter; returns its index in the model's list. */
    public int switchNextFilter() {
        // The index comes from the model after it has stepped.
        switchFilter(model.getNextFilter());
        return model.getCurrentFilter();
    }

    public int switchLastFilter() {
        switchFilter(model.getLastFilter());
        return model.getCurrentFilter();
    }

    public void setFilterIndex(int index) {
        model.setCurrentFilter(index);
        // A negative index means no filter: the current one is dropped and the recorder's filter
        // cleared; a valid index only moves the model, not the recorder.
        if (index < 0) {
            currentFilter = null;
            if (recorder != null) {
                recorder.setSLREFilter(null);
            }
        }
    }

    public void switchBeatify(BeautifyParams params) {
        if (recorder == null || params == null) {
            return;
        }
        // At 50 percent each of the first five weights is halved, e.g. 0.8 becomes 0.4; style
        // params win over plain beautify params, and with fewer than five values beauty is only
        // switched on or off by the percent.
        float level = currentBeautyPercent / 100f;
        float[] p = params.beautyStyleParams != null ? params.beautyStyleParams : params.beautifyParams;
        if (p != null && p.length >= 5) {
            recorder.setFUStyleBeauty(p[0] * level, p[1] * level, p[2] * level, p[3] * level, p[4] * level);
        } else {
            recorder.setBeautyOn(currentBeautyPercent > 0 ? 1 : 0);
        }
    }

    public void resetBeauty() {
        // At 0 for the back camera, beauty is switched off.
        currentBeautyPercent = cameraFront() ? 50 : 0;
        if (recorder != null) {
            recorder.setBeautyOn(currentBeautyPercent > 0 ? 1 : 0);
        }
    }

    public void switchMakeup(int state, String makeupName, StickerParams sticker) {
        if (recorder == null) {
            return;
        }
        // State 0 or an empty name clears the make-up by passing an empty name.
        if (state == 0 || TextUtils.isEmpty(makeupName)) {
            recorder.setMakeupFromOutside("");
        } else {
            recorder.setMakeupFromOutside(makeupName);
        }
        if (sticker != null) {
            currentStickerItem = sticker;
        }
    }

    /** The card the clock-in screen publishes: the chosen clock-in with the given background. */
    public CardEditModule getClockParams(String bgPath, boolean bgBlurred) {
        CardEditModule module = new CardEditModule();
        module.item = dataItem;
        module.bgPath = bgPath;
        // bgType is 1 for a blurred background and 0 otherwise; with no clock-in chosen the
        // content is null and the index 0.
        module.bgType = bgBlurred ? 1 : 0;
        module.content = dataItem == null ? null : dataItem.getClockonTitle();
        module.index = dataItem == null ? 0 : dataItem.curStickerIndex;
        return module;
    }

    /** Asks for the filter list version; a newer one than the user last opened shows the "new" mark. */
    public void checkFilterVersion() {
        CameraApiService.getFilterVersion(new SimpleHttpCallback<Long>() {
            @Override
            public void onNext(Long version) {
                // A null version or a detached view leaves filterVersion unchanged.
                if (version == null || iView == null) {
                    return;
                }
                filterVersion = version;
                // The last opened version is stored per user under FilterVersion plus the user id;
                // the mark shows only when the fetched version is strictly greater.
                long seen = SPUtils.getLong(DataBaseName.FilterVersion + DataCenter.getUserIdEcpt());
                iView.showFilterNew(version > seen);
            }
        });
    }

    public long getFilterVersion() {
        return filterVersion;
    }

    @Override
    public void onRecordEvent(int eventCode, Bundle bundle) {
        if (iView == null) {
            return;
        }
        // Two error codes make the view ask for the camera or the audio permission; codes other
        // than these three are ignored.
        switch (eventCode) {
            case 1005:
                // first frame drawn
                iView.onFirstFrameDraw();
                break;
            case -1301:
                iView.requestPermissionView("android.permission.CAMERA");
                break;
            case -1304:
                iView.requestPermissionView("android.permission.RECORD_AUDIO");
                break;
            default:
                break;
        }
    }
}
