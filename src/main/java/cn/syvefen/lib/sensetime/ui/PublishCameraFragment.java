/*
 * CaptureButton reports presses back to this fragment: a short press takes a picture and a long
 * press starts recording, each 500 ms after the bottom sheet is hidden, and the end of a long
 * press stops recording. CameraPresenter then calls the ICameraView methods here, which run on the
 * main executor, switch the controls between normal and recording state and open the matching
 * preview. initController wires the control clicks and puts presenter and button in picture mode
 * together, and limitViewInPreviewRect places the controls around the cutout and the 9:16 preview.
 */
package cn.syvefen.lib.sensetime.ui;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;

import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.base.CameraBaseFragment;
import cn.syvefen.lib.sensetime.ui.base.CameraPresenter;
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import cn.syvefen.lib.sensetime.ui.page.pre_video.MediaPreviewActivity;
import cn.syvefen.lib.sensetime.ui.view.CaptureButton;
import cn.syvefen.lib.sensetime.view.FlashView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

/**
 * The publish camera (layout_publish_camera_controller, 9:16): a tap takes a photo that opens in
 * the photo preview, holding the button records a video (up to the presenter's limit, the time
 * counting in recordTime) that opens in the video preview. Beauty, filter, sticker, flash and
 * camera switching work as on the expression camera (TakeExpressionFragment), whose controller
 * this layout extends.
 */
public class PublishCameraFragment extends CameraBaseFragment<CameraPresenter<ICameraView>> implements ICameraView, CaptureButton.CapturePress {

    /**
     * While recording, the top controls and the sticker and filter entries are hidden and the
     * chronometer is shown counting from zero; afterwards it is stopped and hidden.
     */
    private void setRecordingViews(boolean recording) {
        vh.setVisible(R.id.operateView, !recording);
        vh.setVisible(R.id.ll_Decals, !recording);
        vh.setVisible(R.id.ll_filter, !recording);
        vh.setVisible(R.id.recordTimeLayout, recording);
        Chronometer recordTime = vh.getView(R.id.recordTime);
        if (recording) {
            recordTime.setBase(SystemClock.elapsedRealtime());
            recordTime.start();
        } else {
            recordTime.stop();
        }
    }

    @Override
    public void startRecordFailed() {
        // Cuts the button's long press short so it leaves its recording look when the presenter
        // could not start.
        LightExecutor.getMAIN_EXECUTOR().execute(() -> ((CaptureButton) vh.getView(R.id.captureView)).interruptLongPress());
    }

    /** The argument is the longest recording the presenter allows (ms). */
    @Override
    public void startRecordSuccess(long maxDuration) {
        // Base handling first, then the controls switch to recording and the button's timer starts
        // from the allowed length.
        LightExecutor.getMAIN_EXECUTOR().execute(() -> {
            super.startRecordSuccess(maxDuration);
            setRecordingViews(true);
            ((CaptureButton) vh.getView(R.id.captureView)).setTimingStart(true, maxDuration);
        });
    }

    /**
     * Only the five-argument overload below acts; this one does nothing.
     */
    @Override
    public void stopRecord(String filePath, StickerParams sticker, FilterParams filter) {
    }

    @Override
    public void stopRecord(String filePath, boolean isWatermark, StickerParams sticker, FilterParams filter, NawaAvatarMo avatarMo) {
        LightExecutor.getMAIN_EXECUTOR().execute(() -> {
            // The capture area no longer needs to keep the screen on once recording has ended.
            if (getCaptureView() != null) {
                getCaptureView().setKeepScreenOn(false);
            }
            setRecordingViews(false);
            // No preview is opened for an empty path or when the fragment is no longer attached to
            // an activity.
            if (!TextUtils.isEmpty(filePath) && getActivity() != null) {
                MediaPreviewActivity.launch("video", filePath, 1);
            }
        });
    }

    @Override
    public void tokenAndSavedSuccess(String path, StickerParams sticker, FilterParams filter) {
    }

    @Override
    public void tokenAndSavedSuccess(String path, boolean needToken, StickerParams sticker, FilterParams filter, NawaAvatarMo mo) {
        LightExecutor.getMAIN_EXECUTOR().execute(() -> {
            // Same guard as the video case: an empty path or a detached fragment opens nothing.
            if (!TextUtils.isEmpty(path) && getActivity() != null) {
                PreviewActivity.launch("image", path);
            }
        });
    }

    @Override
    public void previewClosed() {
    }

    @Override
    protected void limitViewInPreviewRect(int cutoutTop) {
        // As the expression camera: the controls sit below the cutout and above the space a
        // full-width 9:16 preview leaves at the bottom (50dp when there is no cutout or no space).
        ViewGroup.MarginLayoutParams operateParams = (ViewGroup.MarginLayoutParams) vh.getView(R.id.operateView).getLayoutParams();
        ViewGroup.MarginLayoutParams ivCloseParams = (ViewGroup.MarginLayoutParams) vh.getView(R.id.ivClose).getLayoutParams();
        ViewGroup.MarginLayoutParams bottomLayoutParams = (ViewGroup.MarginLayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();
        ViewGroup.MarginLayoutParams captureLayoutParams = (ViewGroup.MarginLayoutParams) vh.getView(R.id.captureLayout).getLayoutParams();
        // Both top controls sit 18dp below the cutout.
        operateParams.topMargin = cutoutTop + Dp2pxUtils.dip2px(18);
        ivCloseParams.topMargin = cutoutTop + Dp2pxUtils.dip2px(18);
        // Space below a full-width 9:16 preview: on a 1080 x 2400 screen with an 80 px cutout,
        // 2400 - (80 + 1080 * 16 / 9) = 2400 - 2000 = 400 px.
        int spaceBottomHeight = ScreenUtils.getScreenRealHeight() - (cutoutTop + ScreenUtils.getScreenWidth() * 16 / 9);
        // The bottom row gets the space plus 16dp and the capture area the space alone, so in the
        // example 400 px + 16dp and 400 px.
        bottomLayoutParams.bottomMargin = cutoutTop != 0 && spaceBottomHeight > 0 ? spaceBottomHeight + (int) ScreenUtils.dpToPx(16) : Dp2pxUtils.dip2px(50);
        captureLayoutParams.bottomMargin = cutoutTop != 0 && spaceBottomHeight > 0 ? spaceBottomHeight : Dp2pxUtils.dip2px(50);
        // The params are set back on each view so the changed margins take effect in the next
        // layout.
        vh.getView(R.id.operateView).setLayoutParams(operateParams);
        vh.getView(R.id.ivClose).setLayoutParams(ivCloseParams);
        vh.getView(R.id.bottomLayout).setLayoutParams(bottomLayoutParams);
        vh.getView(R.id.captureLayout).setLayoutParams(captureLayoutParams);
    }

    @Override
    protected void onBottomFunctionCollapsed(int selectedIndex) {
        // The entries fade out and are set GONE only when the fade ends; selected index 3 also
        // calls presenter.functionStickerOpen.
        vh.getView(R.id.ll_Decals).animate().alpha(0).withEndAction(() -> vh.setVisible(R.id.ll_Decals, false)).start();
        vh.getView(R.id.ll_filter).animate().alpha(0).withEndAction(() -> vh.setVisible(R.id.ll_filter, false)).start();
        if (selectedIndex == 3) {
            presenter.functionStickerOpen();
        }
    }

    @Override
    protected void onBottomFunctionHidden() {
        // Reverse of collapsing: each entry is made visible when its fade-in starts, so the fade
        // can be seen.
        vh.getView(R.id.ll_Decals).animate().alpha(1).withStartAction(() -> vh.setVisible(R.id.ll_Decals, true)).start();
        vh.getView(R.id.ll_filter).animate().alpha(1).withStartAction(() -> vh.setVisible(R.id.ll_filter, true)).start();
    }

    @Override
    public void setStickerMusicVisible(boolean visible, boolean animate) {
        vh.setVisible(R.id.iv_music, visible);
    }

    @Override
    public void setStickerAndAvatarThumb(String url) {
        ImageView ivDecals = vh.getView(R.id.ivDecals);
        // An empty url restores the default expression icon; otherwise Glide loads the thumbnail
        // into the same view.
        if (TextUtils.isEmpty(url)) {
            ivDecals.setImageResource(R.drawable.icon_camera_expression_w);
        } else {
            Glide.with(ivDecals).load(url).into(ivDecals);
        }
    }

    @Override
    public void setFlashView(int type, boolean anim) {
        FlashView flash = vh.getView(R.id.ivFlash);
        // As the expression camera: type 1 shows flash type 2 and type 2 shows type 1.
        switch (type) {
            case 0:
                flash.setFlashType(0, anim);
                break;
            case 1:
                flash.setFlashType(2, anim);
                break;
            case 2:
                flash.setFlashType(1, anim);
                break;
            // Other types leave the flash icon as it is.
            default:
                break;
        }
    }

    @Override
    protected View getCaptureView() {
        return vh.getView(R.id.captureLayout);
    }

    @Override
    protected int getControllerLayout() {
        return R.layout.layout_publish_camera_controller;
    }

    @Override
    protected CameraPresenter<ICameraView> createPresenter() {
        return new CameraPresenter<>(this);
    }

    @Override
    protected void initController() {
        // $clicks binds each control's click; the Lottie switch animation plays as the presenter
        // switches the camera.
        $clicks(R.id.ll_beauty, v -> functionBeautyClick());
        $clicks(R.id.ll_filter, v -> functionFilterClick());
        $clicks(R.id.ll_Decals, v -> functionStickerClick());
        $clicks(R.id.ll_flash, v -> presenter.setFlashMode());
        $clicks(R.id.ivClose, v -> finish());
        $clicks(R.id.ll_switch_camera, v -> {
            ((LottieAnimationView) vh.getView(R.id.switch_camera)).playAnimation();
            presenter.switchCamera();
        });
        // Picture mode is set on the fragment, the presenter and the button together, and the
        // flash icon starts at type 0 without animation.
        CaptureButton captureBtn = vh.getView(R.id.captureView);
        captureBtn.setInterceptLongPress(false);
        captureBtn.setCapturePress(this);
        setFlashView(0, false);
        takeMode = TakeMode.TAKE_MODE_PICTURE;
        presenter.setTakeMode(takeMode);
        captureBtn.setCaptureMode(takeMode);
    }

    @Override
    protected void initCallBack() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onShortPress() {
        // The bottom sheet is hidden first and the picture is taken 500 ms later on the main
        // executor; a short press has no cancel check.
        hideFunctionBottomSheet();
        LightExecutor.getMAIN_EXECUTOR().execute(() -> presenter.takePictureAndSave(), 500);
    }

    /**
     * Counts long presses; a pending recording start runs only if the count has not moved since it
     * was scheduled.
     */
    private int longPressId;

    @Override
    public void onLongPressStart() {
        hideFunctionBottomSheet();
        // Example: a press starts with id 1; if it ends 300 ms later the count becomes 2, and at
        // 500 ms the check 1 == 2 fails, so recording never starts.
        final int id = ++longPressId;
        LightExecutor.getMAIN_EXECUTOR().execute(() -> {
            if (id == longPressId) {
                presenter.startRecording(TakeMode.TAKE_MODE_VIDEO);
            }
        }, 500);
    }

    @Override
    public void onLongPressEnd() {
        // Bumping the count cancels a start that is still waiting; stopRecording is called on the
        // presenter either way.
        longPressId++;
        presenter.stopRecording();
    }
}
