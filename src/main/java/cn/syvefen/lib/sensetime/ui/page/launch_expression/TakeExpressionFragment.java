/*
 * Drives the expression-recording camera screen: the presenter reports resource loading, recording
 * and result events, and these overrides switch the capture button and the beauty, sticker, filter
 * and avatar controls to match. A long press on the capture button asks the presenter to start
 * recording after 500 ms, and releasing it stops recording; longPressToken lets an early release
 * cancel the pending start. Resource-load state is shown on two icon groups, each made of a
 * download marker, a ring progress view and the plain icon, kept in step by onLoadStart,
 * onProgress, onComplete, onError and initResourceStatus. A finished recording whose path ends in
 * "gif" is passed to PreviewActivity together with the filter and sticker that were used.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.utils.Constant;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.base.CameraBaseFragment;
import cn.syvefen.lib.sensetime.ui.bottomsheet.FilterCoordinatorLayout;
import cn.syvefen.lib.sensetime.ui.bottomsheet.StickerCoordinatorLayout;
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import cn.syvefen.lib.sensetime.ui.view.CaptureButton;
import cn.syvefen.lib.sensetime.view.FlashView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

/**
 * @Description 录制表情
 */
public class TakeExpressionFragment extends CameraBaseFragment<TakeExpressionPresenter> implements ITakeExpressView, CaptureButton.CapturePress {
    /**
     * Set through setFromVote before a result arrives, and copied into the preview bundle under
     * "fromVote".
     */
    private boolean fromVote = false;
    /**
     * Incremented on every long-press start and end; a delayed start runs only if the token it
     * captured is still current. Example: a press sets it to 1 and a release at 300 ms sets it to
     * 2, so the start task firing at 500 ms sees 1 != 2 and returns.
     */
    private int longPressToken = 0;

    /**
     * show controls the edit button and deleteVisible the delete button; the privacy tip appears
     * only while delete is hidden and the "face_privacy_tip_click" flag is still false (it
     * defaults to false when the flag is missing).
     */
    private void setAvatarOperationViewVisible(boolean show, boolean deleteVisible) {
        vh.setVisible(R.id.ll_delete_face, deleteVisible);
        vh.setVisible(R.id.ll_edit_face, show);
        if (stickerView != null) {
            stickerView.showPrivacyTip(!deleteVisible && !SKV.single().getBoolean("face_privacy_tip_click", false));
        }
    }

    @Override
    public void stickerSelected(StickerParams sticker) {
        super.stickerSelected(sticker);
        // A sticker selection hides both avatar buttons, and because delete is then hidden, the
        // privacy tip may show.
        setAvatarOperationViewVisible(false, false);
    }

    @Override
    public void avatarSelected(NawaAvatarMo avatar) {
        super.avatarSelected(avatar);
        // Type 2 shows edit and delete, type 1 shows edit only, and any other type hides both.
        setAvatarOperationViewVisible(avatar.getType() == 2 || avatar.getType() == 1, avatar.getType() == 2);
    }

    @Override
    public void startRecordFailed() {
        // Posted to the main executor because the button is a view; the long-press progress stops
        // where it is instead of running on.
        LightExecutor.getMAIN_EXECUTOR().execute(() -> {
            //long press发生异常，顿住long press的进度
            ((CaptureButton) vh.getView(R.id.captureView)).interruptLongPress();
        });
    }

    @Override
    public void startRecordSuccess(long microsecond) {
        LightExecutor.getMAIN_EXECUTOR().execute(() -> {
            super.startRecordSuccess(microsecond);
            vh.setVisible(R.id.operateView, false);
            vh.setVisible(R.id.ll_Decals, false);
            vh.setVisible(R.id.ll_filter, false);
            ((CaptureButton) vh.getView(R.id.captureView)).setTimingStart(true, 5000);
        });
    }

    /**
     * Left empty; results arrive through the five-argument stopRecord overload below.
     */
    @Override
    public void stopRecord(String filePath, StickerParams sticker, FilterParams filter) {
    }

    public void setFromVote(boolean fromVote) {
        this.fromVote = fromVote;
    }

    /**
     * cuntoutTop pushes the top controls down by the cutout height plus 18dp; the bottom margins
     * depend on how much screen is left below a 9:16 preview.
     */
    @Override
    protected void limitViewInPreviewRect(int cuntoutTop) {
        ViewGroup.MarginLayoutParams operateParams = ((ViewGroup.MarginLayoutParams) vh.getView(R.id.operateView).getLayoutParams());
        ViewGroup.MarginLayoutParams ivCloseParams = ((ViewGroup.MarginLayoutParams) vh.getView(R.id.ivClose).getLayoutParams());
        ViewGroup.MarginLayoutParams bottomLayoutParams = ((ViewGroup.MarginLayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams());
        ViewGroup.MarginLayoutParams captureLayoutParams = ((ViewGroup.MarginLayoutParams) vh.getView(R.id.captureLayout).getLayoutParams());
        operateParams.topMargin = cuntoutTop + Dp2pxUtils.dip2px(18);
        ivCloseParams.topMargin = cuntoutTop + Dp2pxUtils.dip2px(18);
        // Example: width 1080, real height 2400, cutout 100 gives 1080*16/9 = 1920 and 2400 - 2020
        // = 380, so captureLayout gets a bottom margin of 380 and bottomLayout 380 + 16dp. With no
        // cutout, or with no space left, both fall back to 50dp.
        int spaceBottomHeight = ScreenUtils.getScreenRealHeight()
                - (cuntoutTop + ScreenUtils.getScreenWidth() * 16 / 9);
        bottomLayoutParams.bottomMargin = cuntoutTop != 0 && spaceBottomHeight > 0 ? spaceBottomHeight + (int) ScreenUtils.dpToPx(16) : Dp2pxUtils.dip2px(50);
        captureLayoutParams.bottomMargin = cuntoutTop != 0 && spaceBottomHeight > 0 ? spaceBottomHeight : Dp2pxUtils.dip2px(50);
        vh.getView(R.id.operateView).setLayoutParams(operateParams);
        vh.getView(R.id.ivClose).setLayoutParams(ivCloseParams);
        vh.getView(R.id.bottomLayout).setLayoutParams(bottomLayoutParams);
        vh.getView(R.id.captureLayout).setLayoutParams(captureLayoutParams);
        // The preview is clipped to an 8dp rounded rectangle only when there is a cutout;
        // otherwise its outline is left as it is.
        if (cuntoutTop > 0) {
            previewView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    outline.setRoundRect(rect, ScreenUtils.dpToPx(8));
                }
            });
            previewView.setClipToOutline(true);
        }
    }

    @Override
    protected void onBottomFunctionCollapsed(int selectedIndex) {
        // Each entry fades to alpha 0 and is set invisible only when the fade ends, so the fade
        // stays visible on screen.
        vh.getView(R.id.ll_Decals).animate().alpha(0).withEndAction(() -> vh.setVisible(R.id.ll_Decals, false)).start();
        vh.getView(R.id.ll_filter).animate().alpha(0).withEndAction(() -> vh.setVisible(R.id.ll_filter, false)).start();
        // Index 3 is the only selection that notifies the presenter.
        if (selectedIndex == 3) {
            presenter.functionStickerOpen();
        }
    }

    @Override
    protected void onBottomFunctionHidden() {
        // Visibility is set in the start action, so the fade-in to alpha 1 runs on a view that is
        // already shown.
        vh.getView(R.id.ll_Decals).animate().alpha(1).withStartAction(() -> vh.setVisible(R.id.ll_Decals, true)).start();
        vh.getView(R.id.ll_filter).animate().alpha(1).withStartAction(() -> vh.setVisible(R.id.ll_filter, true)).start();
        setAvatarOperationViewVisible(false, false);
    }

    @Override
    public void renderStart() {
        super.renderStart();
        // Once rendering starts, the mosaic mask's animation is cleared and the mask is removed
        // from the layout.
        ImageView mosaicMask = vh.getView(R.id.mosaicMask);
        mosaicMask.clearAnimation();
        mosaicMask.setVisibility(ImageView.GONE);
    }

    /*
     * ******************** 滤镜相关 ************************
     * */
    @Override
    public void setAdviceFilterSelect(FilterParams advice) {
        if (filterView != null) {
            filterView.setAdviceFilter(advice);
        }
    }

    /*
     * ******************** 贴纸相关 ************************
     * */
    @Override
    public void setAdviceStickerAndAvatarSelect(CameraPropItemMo mo) {
        if (stickerView != null) {
            stickerView.setAdviceStickerAndAvatar(mo);
        }
    }

    @Override
    public void setStickerMusicVisible(boolean visible, boolean animate) {
        //do nothing
    }

    @Override
    public void setStickerAndAvatarThumb(String url) {
        ImageView ivDecals = vh.getView(R.id.ivDecals);
        // An empty or null url falls back to the default expression icon; otherwise Glide loads
        // the thumbnail into the same view.
        if (TextUtils.isEmpty(url)) {
            ivDecals.setImageResource(R.drawable.icon_camera_expression_w);
        } else {
            Glide.with(ivDecals).load(url).into(ivDecals);
        }
    }

    /*
     * ******************** 美颜相关 ************************
     * */
    @Override
    public void onComplete() {
        // Load finished: the download markers and rings are hidden and only the plain icons
        // remain.
        super.onComplete();
        vh.getView(R.id.ivBeautifyDown).setVisibility(View.GONE);
        vh.getView(R.id.lavBeautify).setVisibility(View.GONE);
        vh.getView(R.id.ivBeautify).setVisibility(View.VISIBLE);
        vh.getView(R.id.ivDecalsDown).setVisibility(View.GONE);
        vh.getView(R.id.lavDecals).setVisibility(View.GONE);
        vh.getView(R.id.ivDecals).setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        super.onError();
        // Load failed: the download markers come back next to the plain icons and the rings are
        // hidden.
        vh.getView(R.id.ivBeautifyDown).setVisibility(View.VISIBLE);
        vh.getView(R.id.lavBeautify).setVisibility(View.GONE);
        vh.getView(R.id.ivBeautify).setVisibility(View.VISIBLE);
        vh.getView(R.id.ivDecalsDown).setVisibility(View.VISIBLE);
        vh.getView(R.id.lavDecals).setVisibility(View.GONE);
        vh.getView(R.id.ivDecals).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadStart() {
        // Load started: each ring replaces its plain icon until onComplete or onError.
        super.onLoadStart();
        vh.getView(R.id.ivBeautifyDown).setVisibility(View.GONE);
        vh.getView(R.id.lavBeautify).setVisibility(View.VISIBLE);
        vh.getView(R.id.ivBeautify).setVisibility(View.GONE);

        vh.getView(R.id.ivDecalsDown).setVisibility(View.GONE);
        vh.getView(R.id.lavDecals).setVisibility(View.VISIBLE);
        vh.getView(R.id.ivDecals).setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int currentProgress) {
        // Both rings show the same progress value, since beauty and sticker resources are reported
        // as one load.
        super.onProgress(currentProgress);
        ((RingLoadingCircleView) vh.getView(R.id.lavBeautify)).setProgress(currentProgress);
        ((RingLoadingCircleView) vh.getView(R.id.lavDecals)).setProgress(currentProgress);
    }

    /*
     * ******************** 闪光灯相关 ************************
     * */
    @Override
    public void setFlashView(int type, boolean anim) {
        FlashView flash = vh.getView(R.id.ivFlash);
        // Types 1 and 2 are swapped when passed to FlashView, type 0 passes through unchanged, and
        // any other value leaves the view as it is.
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
        }
    }

    /*
     * ******************** 拍摄结果处理 ************************
     * */
    @Override
    public void stopRecord(String err, boolean isWatermark, StickerParams sticker, FilterParams filter, NawaAvatarMo avatarMo) {
        // err carries the output file path. Controls are restored on every call, but the preview
        // opens only for a path ending in "gif" while the fragment still has an activity.
        LightExecutor.getMAIN_EXECUTOR().execute(() -> {
            if (getCaptureView() != null) {
                getCaptureView().setKeepScreenOn(false);
            }
            vh.setVisible(R.id.operateView, true);
            vh.setVisible(R.id.ll_Decals, true);
            vh.setVisible(R.id.ll_filter, true);
            if (err.endsWith("gif") && getActivity() != null) {
                Bundle b = new Bundle();
                b.putString("path", err);
                b.putString("type", "gif");
                b.putBoolean("isMainHome", false);
                if (filter != null) {
                    b.putString("filterName", filter.nameCN);
                }
                if (sticker != null) {
                    b.putSerializable("stickerParams", sticker);
                    b.putString("stickerId", sticker.id);
                }
                b.putBoolean("RingCamera", true);
                b.putBoolean("fromVote", fromVote);
                // The path is also appended to the shared Constant.mediaPaths list before the
                // preview activity starts.
                Constant.mediaPaths.add(err);
                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                intent.putExtras(b);
                getActivity().startActivity(intent);
            }

        });
    }

    @Override
    public void previewClosed() {

    }

    @Override
    public void tokenAndSavedSuccess(String path, boolean needToken, StickerParams sticker, FilterParams filter, NawaAvatarMo mo) {
    }

    @Override
    public void tokenAndSavedSuccess(String path, StickerParams sticker, FilterParams filter) {

    }

    /*
     * ******************** 默认生命周期处理 ************************
     * */

    @Override
    protected View getCaptureView() {
        // Also used by stopRecord to clear keep-screen-on once recording ends.
        return vh.getView(R.id.captureLayout);
    }

    @Override
    protected int getControllerLayout() {
        return R.layout.frag_take_expression;
    }

    @Override
    protected TakeExpressionPresenter createPresenter() {
        return new TakeExpressionPresenter(this);
    }

    @Override
    protected void initController() {
        // Wires the click handlers first, then sets mode 0 on the fragment, the presenter and the
        // capture button together so all three agree.
        $clicks(R.id.ll_beauty, v -> functionBeautyClick());
        $clicks(R.id.ll_filter, v -> functionFilterClick());
        $clicks(R.id.ll_Decals, v -> {
            functionStickerClick();
        });
        $clicks(R.id.ll_flash, v -> presenter.setFlashMode());
        $clicks(R.id.ivClose, v -> finish());
        $clicks(R.id.ll_delete_face, v -> {
            if (getActivity() != null) {
                // The presenter deletes the avatar only when the user confirms; cancel does
                // nothing.
                DialogUtils.C(getActivity(),"删除捏脸","确定删除这个捏脸吗", new DialogUtils.OnBtnClick() {
                    @Override
                    public void sure() {
                        presenter.deleteCurrentAvatar();
                    }

                    @Override
                    public void cancel() {
                        //缺省实现
                    }
                });
            }
        });
        $clicks(R.id.ll_edit_face, v -> presenter.editCurrentAvatar());
        $clicks(R.id.ll_switch_camera, v -> {
            ((LottieAnimationView) vh.getView(R.id.switch_camera)).playAnimation();
            presenter.switchCamera();
        });
        CaptureButton captureBtn = vh.getView(R.id.captureView);
        // The capture button is set to receive this fragment's press callbacks, which handle both
        // short and long presses.
        captureBtn.setInterceptLongPress(false);
        captureBtn.setCapturePress(this);
        vh.setVisible(R.id.ivStartStop, true);
        // Starts with flash type 0 and no animation.
        setFlashView(0, false);
        takeMode = 0;
        presenter.setTakeMode(0);
        captureBtn.setCaptureMode(takeMode);
    }

    @Override
    protected void initCallBack() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initResourceStatus() {
        super.initResourceStatus();
        if (cameraLoadViewModel.isLoadError()) {
            vh.getView(R.id.ivBeautifyDown).setVisibility(View.VISIBLE);
            vh.getView(R.id.lavBeautify).setVisibility(View.GONE);
            vh.getView(R.id.ivBeautify).setVisibility(View.VISIBLE);

            vh.getView(R.id.ivDecalsDown).setVisibility(View.VISIBLE);
            vh.getView(R.id.lavDecals).setVisibility(View.GONE);
            vh.getView(R.id.ivDecals).setVisibility(View.VISIBLE);
        } else if (cameraLoadViewModel.isLoading()) {
            vh.getView(R.id.ivBeautifyDown).setVisibility(View.GONE);
            vh.getView(R.id.lavBeautify).setVisibility(View.VISIBLE);
            vh.getView(R.id.ivBeautify).setVisibility(View.GONE);

            vh.getView(R.id.ivDecalsDown).setVisibility(View.GONE);
            vh.getView(R.id.lavDecals).setVisibility(View.VISIBLE);
            vh.getView(R.id.ivDecals).setVisibility(View.GONE);
        } else {
            vh.getView(R.id.ivBeautifyDown).setVisibility(View.GONE);
            vh.getView(R.id.lavBeautify).setVisibility(View.GONE);
            vh.getView(R.id.ivBeautify).setVisibility(View.VISIBLE);

            vh.getView(R.id.ivDecalsDown).setVisibility(View.GONE);
            vh.getView(R.id.lavDecals).setVisibility(View.GONE);
            vh.getView(R.id.ivDecals).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeCameraFacing(int facing) {
        super.changeCameraFacing(facing);
        // Facing 1 puts the flash view into type 3.
        if (facing == 1) {
            FlashView flash = ((FlashView) vh.getView(R.id.ivFlash));
            flash.setFlashType(3, false);
        }
        //禁止点击
        CaptureButton captureBtn = vh.getView(R.id.captureView);
        // The capture button is disabled after every camera switch, whichever way the camera
        // faces.
        captureBtn.setEnabled(false);
    }

    @Override
    public void onShortPress() {
        // The bottom sheet is hidden first, and the picture is taken 500 ms later. There is no
        // token check here, so nothing cancels a short-press capture once it is scheduled.
        hideFunctionBottomSheet();
        LightExecutor.getMAIN_EXECUTOR().execute(() -> {
            presenter.takePictureAndSave();
        }, 500);
    }

    @Override
    public void onLongPressStart() {
        hideFunctionBottomSheet();
        // Captures the incremented token, so only the newest press can start recording.
        final int token = ++longPressToken;
        LightExecutor.getMAIN_EXECUTOR().execute(() -> {
            if (token != longPressToken) {
                return;
            }
            SLogKt.SLogApi.e("VideoRecording", "publish camera is video recording");
            presenter.startRecording(takeMode);
        }, 500);
    }

    @Override
    public void onLongPressEnd() {
        // Stopping is not delayed; a release inside the 500 ms window also cancels the pending
        // start.
        longPressToken++;
        // Called even when the delayed start never ran, because the press was released within the
        // 500 ms window.
        presenter.stopRecording();
    }
}
