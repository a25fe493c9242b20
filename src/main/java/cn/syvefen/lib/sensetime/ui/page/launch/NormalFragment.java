/*
 * Drives the camera capture screen. It binds the views of frag_normal and turns touches on the
 * shutter, side bar, function strip and beauty/filter/sticker panel into calls on Presenter. It
 * also implements the IView callbacks through which Presenter reports recording progress,
 * proportion changes, blur snapshots and tips. The user's picks (curSticker, curAvatar,
 * curFilterParam, beauty levels) are held here, while currentFunction and proportion live on
 * Presenter and are read and written from both sides. initViewsAndEvents sets up listeners first;
 * enableCamera then checks camera permission, audio permission and native-library readiness before
 * calling init the first time, and on later calls it rebuilds the video view and resumes Presenter
 * instead.
 */
package cn.syvefen.lib.sensetime.ui.page.launch;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.melvono.syvefen.lib.lib_anisurface.Text;
import cn.melvono.syvefen.lib.lib_anisurface.TextBuilder;
import cn.melvono.syvefen.lib.lib_anisurface.TextSurface;
import cn.melvono.syvefen.lib.lib_anisurface.animations.Alpha;
import cn.melvono.syvefen.lib.lib_anisurface.animations.Parallel;
import cn.melvono.syvefen.lib.lib_anisurface.animations.Slide;
import cn.melvono.syvefen.lib.lib_anisurface.contants.Align;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.CardEditModule;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.commonbean.ClockInConfigDataItem;
import cn.syvefen.android.lib.common.event.CommonEventMessage;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.lib.common.helper.EdgeCenterSnapHelper;
import cn.syvefen.android.lib.common.inter.LinearCenterSnapItemScrolledListener;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.ViewTools;

import static cn.syvefen.lib.basic.utils.ViewTools.getResourceColor;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.callback.CameraCallback;
import cn.syvefen.lib.permissions.callback.RecordAudioCallback;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.api.CameraApiService;
import cn.syvefen.lib.sensetime.bean.BeautifyParams;
import cn.syvefen.lib.sensetime.bean.CameraCmEvent;
import cn.syvefen.lib.sensetime.bean.CameraPreviewEvent;
import cn.syvefen.lib.sensetime.bean.CartoonAdBean;
import cn.syvefen.lib.sensetime.bean.CloseNewPublishEvent;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.PreviewFinishEvent;
import cn.syvefen.lib.sensetime.bean.RightSlideEvent;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.event.CameraOpenMicro;
import cn.syvefen.lib.sensetime.event.DisableCameraEvent;
import cn.syvefen.lib.sensetime.event.RefreshFaceEvent;
import cn.syvefen.lib.sensetime.fragment.StickerFragment;
import cn.syvefen.lib.sensetime.tracker.CameraTracks;
import cn.syvefen.lib.sensetime.ubt.MultiMediaBizUBTEvents;
import cn.syvefen.lib.sensetime.ui.base.CameraFragment;
import cn.syvefen.lib.sensetime.ui.base.OnAnimationEnd;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.lib.sensetime.ui.view.RoundProgressBar;
import cn.syvefen.lib.sensetime.utils.Avatar3DUtils;
import cn.syvefen.lib.sensetime.utils.CameraEventUtilsV2;
import cn.syvefen.lib.sensetime.utils.ScrollLinearLayoutManager;
import cn.syvefen.lib.sensetime.utils.SimpleShortSlideListener;
import cn.syvefen.lib.sensetime.utils.StickersUtil;
import cn.syvefen.lib.sensetime.view.BeautifyFilterExtendView;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.syvefen.lib.sensetime.view.TouchRelativeLayout;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderAudio;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderCamera;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.quarolor.slmediasdkandroid.ui.IVideoViewSlideCallback;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import logging.Logger2;


/**
 * Shares state with Presenter both ways: Presenter's public fields (currentFunction, proportion,
 * canStartRecord, isSetFunction, isSwitchCamera) are written directly from here, and Presenter
 * calls back through the IView methods below.
 */
public class NormalFragment extends CameraFragment<Presenter> implements IView {
    /**
     * The three capture modes. GIF, IMAGE and VIDEO also equal the adapter positions of the three
     * entries added in initFunctionSelection, so a snapped strip position is passed unchanged to
     * setFunctionSelected and compared with currentFunction.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Function {
        int GIF = 0;
        int IMAGE = 1;
        int VIDEO = 2;
        int CHOOSE_PHOTO = 3;
    }

    /**
     * Values carried by the "fromFunction" argument into mSource. The two rich-card values turn on
     * hand mode (fromHand), suppress the cartoon icon and stop a long press in photo mode from
     * starting a recording.
     */
    public @interface PhotoSource {
        int PHOTO_SOURCE_PUBLISH = 1;
        int PHOTO_SOURCE_PRIVATE_CHAT = 2;
        int PHOTO_SOURCE_SQUARE_COMMENT = 3;
        int PHOTO_SOURCE_SQUARE_CAMERA = 4;
        int PHOTO_SOURCE_IMAGE_VOTE = 5;
        int PHOTO_SOURCE_TEXT_GROUP = 6;
        int PHOTO_SOURCE_MODIFY_BACKGROUND = 7;
        int PHOTO_SOURCE_ADD_EMOJI = 8;
        int PHOTO_SOURCE_SELECTED_PREVIEW = 9;
        int PHOTO_SOURCE_RICH_CARD = 12;
        int PHOTO_SOURCE_RICH_CARD_PUBLISH = 13;
    }

    /**
     * Selects which side-bar controls setSideBarState shows: NormalState shows the full bar,
     * ToolState is used while the panel is extended.
     */
    private @interface OperateState {
        int NormalState = 0;
        int ToolState = 1;
    }

    private PlaceHolderAudio placeHolderAudio;
    private BeautifyFilterExtendView beatifyFilterView;
    private RoundProgressBar roundProgressBar1;

    private ImageView ivClose;
    private SLMediaVideoView videoView;
    private FlashView flashView;
    private ImageView ivMusic;
    private TouchRelativeLayout rootLayout;
    /**
     * Proportion in effect before a switch; handed to animateUtils.switchAnimate so the transition
     * can animate from it. setFunctionSelected and processStickerSize overwrite it with mapped
     * values before the actual switch.
     */
    private int lastProportion;
    /**
     * Proportion last chosen in IMAGE mode, restored when the user returns to IMAGE and when a
     * permission placeholder grants access. Starts at 1, the full 9:16 preview.
     */
    private int lastImageProportion = 1;
    /**
     * Time of the last ACTION_DOWN on the shutter. ACTION_UP compares against it so a hold of at
     * least 1000 ms in photo mode records instead of taking a picture.
     */
    private long downTime;
    private String lastRequestPermission;
    private VideoChatAvatarBean curAvatar;
    private FilterParams curFilterParam;
    private ImageView ivEditBubble;
    private LinearLayout llDeleteFace;
    private LinearLayout llEditFace;
    /**
     * Set by the touch listeners of the top controls (flash, switch camera, size, face buttons,
     * music). The root touch callback clears it and skips folding the panel once, so a tap on
     * those controls is not mistaken for a tap on the preview.
     */
    private boolean isCameraTopClick;
    /**
     * True when a recommended cartoon picture exists and the source is not a rich card; gates
     * every later show or hide of iv_cartoon.
     */
    private boolean coverCartoon;

    private RecyclerView functionRecycler;
    private RecyclerArrayAdapter<String> functionAdapter;
    private EdgeCenterSnapHelper functionHelper;

    ScrollLinearLayoutManager llManager;
    private FrameLayout hiddenView;
    /**
     * Remembers that the panel was expanded when recording started; pendingTransition reopens it
     * and clears the flag.
     */
    private boolean startRecordWhileArriveTop;
    private FrameLayout flAlbum;

    private StickerParams curSticker;
    /**
     * result is the blurred snapshot shown over the preview during a switch and is recycled when
     * the overlay is hidden. blurBackground is drawn behind the permission placeholders.
     */
    private Bitmap result, blurBackground;

    /**
     * Time the blur overlay was shown; cancelBlurBitmap uses it to keep the overlay up for at
     * least 300 ms.
     */
    private long stampTime;
    private boolean hasEnableFullCamera;
    private boolean mEditClick;
    private LottieAnimationView lottie;
    private FrameLayout flStroke;
    private LinearLayout llBeauty;
    /**
     * Tap thresholds for the root touch callback: a press counts as a tap only if it lasts at most
     * 600 ms and moves no more than 100 px horizontally.
     */
    private final long durationLong = 600;
    private final float Xslop = 100;
    private float downPos = 0;
    private LinearLayout llSeekbarW;
    private boolean isTagActivity;
    /**
     * Beauty slider level remembered for the back camera; the front level is frontBeautyLevel.
     * switchCamera restores the level of whichever camera becomes active.
     */
    private int backBeautyLevel = 0;
    private TextView recordingVideoPrivilegeTipsTv;

    /**
     * Last makeup name chosen in the panel; reported with every record analytics event.
     */
    private String curMakeupType = "LUOZHUANG";
    private boolean fstStickerClick;
    private List<ClockInConfigDataItem> dataItems;
    private boolean fromPostMoment;
    private boolean isChangingSticker;
    /**
     * 0 after the shutter goes down, 1 after it comes up. The random-sticker callback reads it to
     * decide whether the press already ended (take a picture) or is still held (start a hold
     * recording).
     */
    private int progressActionState;
    /**
     * True while the shutter is held. A short release clears it so the delayed start in
     * startVideoRecord does nothing.
     */
    private boolean record;
    /**
     * Cached so it can be handed to Presenter in init when setTakeType is called before a
     * presenter exists.
     */
    private int takeType;


    /**
     * Public no-argument constructor, which Android needs to recreate the fragment; arguments
     * travel in the Bundle set by newInstance.
     */
    public NormalFragment() {

    }

    /**
     * Only isFollow is set; with no "fromFunction" key, initViewsAndEvents sets mSource to -1.
     */
    public static NormalFragment newInstance(boolean isFollow) {
        NormalFragment normalFragment = new NormalFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFollow", isFollow);
        normalFragment.setArguments(args);
        return normalFragment;
    }

    /**
     * Delegates to Presenter, which builds the card-edit data from the current camera state.
     */
    public CardEditModule getClockParams(String bgImageUrl, boolean ivBgIsBlurred) {
        return ((Presenter) presenter).getClockParams(bgImageUrl, ivBgIsBlurred);
    }


    /**
     * Opens the photo picker through the app-level call object. Reached from the album button and
     * from an upward swipe on the preview while flAlbum is visible.
     */
    private void openAlbum() {
        StApp.getInstance().getCall().pickPhoto(getActivity(), 0, false, 1, true,false);;
    }

    /**
     * Chooses the Lottie asset set by camera id: the back camera uses the "_white" folder and
     * JSON, any other id the "_black" ones. Both calls in this class pass CAMERA_FACING_BACK.
     */
    private void setLottieView(LottieAnimationView lottieAnimationView, int cameraId){
        String source = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? "_white" : "_black";
        lottieAnimationView.setImageAssetsFolder("camera_switch_images" + source + "/");//图片文件夹名称
        lottieAnimationView.setAnimation("camera_switch" + source + ".json");   //json文件名
    }
    /**
     * Scales the shutter ring when recording starts or stops, X and Y together.
     */
    private void scaleProgressBar(boolean isRecording) {
        float initScale = isRecording ? 1f : 1.24f;
        // Recording with the panel expanded grows the ring from 1.24 to 1.75; with the panel
        // folded it stays at 1.24. Stopping shrinks it from 1.24 back to 1.
        float endScale = isRecording ? beatifyFilterView.arriveTop() ? 1.75f:1.24f : 1f;
        AnimatorSet animY=new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(roundProgressBar1, "scaleX", initScale, endScale);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(roundProgressBar1, "scaleY", initScale, endScale);
        animY.play(anim1).with(anim2);
        animY.start();
    }

    /**
     * ToolState hides the size, flash and beauty entries while the panel is extended. Flash
     * becomes INVISIBLE rather than GONE so the layout does not shift. Only the camera switch
     * stays visible.
     */
    private void setSideBarState(@OperateState int state) {
        switch (state) {
            case OperateState.NormalState:
                // The size entry is hidden in GIF mode and in hand mode even in the normal state.
                vh.setVisible(R.id.ll_size, !beatifyFilterView.isGifMode() && !fromHand);
                vh.setVisible(R.id.ll_flash, true);
                vh.setVisible(R.id.ll_beauty, true);
                vh.setVisible(R.id.ll_switch_camera, true);
                break;
            case OperateState.ToolState:
                vh.setVisible(R.id.ll_size, false);
                vh.getView(R.id.ll_flash).setVisibility(View.INVISIBLE);
                vh.setVisible(R.id.ll_beauty, false);
                vh.setVisible(R.id.ll_switch_camera, true);
                break;
        }
    }

    /**
     * Computes coverCartoon and, when true, shows the recommended cartoon picture and wires its
     * click. Rich-card sources always end with coverCartoon false, so nothing is shown.
     */
    private void showCartoonIcon() {
        CartoonAdBean adviceCartoon = StickersUtil.getAdviceCartoon();
        coverCartoon = adviceCartoon != null && adviceCartoon.comicFace != null && !TextUtils.isEmpty(adviceCartoon.comicFace.landingSpreadPicture);
        if (mSource == PhotoSource.PHOTO_SOURCE_RICH_CARD || mSource == PhotoSource.PHOTO_SOURCE_RICH_CARD_PUBLISH)
            coverCartoon = false;
        if (!coverCartoon) return;
        int cartoonId = R.id.iv_cartoon;
        vh.setVisible(cartoonId, true);
        Glide.with(getActivity())
                .load(adviceCartoon.comicFace.landingSpreadPicture)
                .placeholder(R.color.transparent)
                .into((ImageView) vh.getView(cartoonId));
        // The click does nothing when jumpUrl is empty. Otherwise it tracks the picture id and
        // opens the H5 route with the id appended to jumpUrl as an extra "&id=" parameter.
        vh.setOnClickListener(cartoonId, view -> {
            if (!TextUtils.isEmpty(adviceCartoon.comicFace.jumpUrl)) {
                CameraTracks.trackCameraMain_Comic("" + adviceCartoon.comicFace.id);
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", adviceCartoon.comicFace.jumpUrl + "&id=" + adviceCartoon.comicFace.id).navigate();
            }
        });
    }

    /**
     * Animates the bottom area between the folded (b true) and extended (b false) panel states.
     * The three shutter rings scale together between 0.67 and 1 while bottomLayout slides.
     */
    private void slideStateChangeAnim(boolean b) {
        int oldBottomMargin = ((RelativeLayout.LayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams()).bottomMargin;
        float initScale = b ? 0.67f : 1;
        float endScale = b ? 1f : 0.67f;
        // With b false the bottom layout moves down by its bottom margin plus 10 dp; with b true
        // it slides back to 0. Example: margin 100 px and 10 dp = 30 px gives a travel of 130 px.
        float up = b ? oldBottomMargin + ScreenUtils.dpToPx(10) : 0;
        float down = !b ? oldBottomMargin + ScreenUtils.dpToPx(10) : 0;
        AnimatorSet animY = new AnimatorSet();

        ObjectAnimator anim0 = ObjectAnimator.ofFloat(vh.getView(R.id.bottomLayout), "translationY", up, down);
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(roundProgressBar1, "scaleX", initScale, endScale);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(roundProgressBar1, "scaleY", initScale, endScale);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(vh.getView(R.id.roundProgressBarTemp), "scaleX", initScale, endScale);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(vh.getView(R.id.roundProgressBarTemp), "scaleY", initScale, endScale);
        ObjectAnimator anim5 = ObjectAnimator.ofFloat(vh.getView(R.id.ivStartStop), "scaleX", initScale, endScale);
        ObjectAnimator anim6 = ObjectAnimator.ofFloat(vh.getView(R.id.ivStartStop), "scaleY", initScale, endScale);

        animY.play(anim0).with(anim1).with(anim2).with(anim3).with(anim4).with(anim5).with(anim6);
        animY.start();
    }

    /**
     * Closes the screen on any SenseTimeEvent, but only when the host activity is LaunchActivity.
     */
    @Subscribe
    public void handleEvent(SenseTimeEvent senseTimeEvent) {
        if (senseTimeEvent == null) {
            return;
        }
        if (getActivity() instanceof LaunchActivity) {
            finish();
        }
    }

    /**
     * Closes the screen only when the common event carries action 1102; any other action is
     * ignored.
     */
    @Subscribe
    public void handleEvent(CommonEventMessage event){
        if (event == null) {
            return;
        }
        if (event.action == 1102){
            finish();
        }
    }

    /**
     * Shows the audio-permission placeholder whenever the microphone is requested.
     */
    @Subscribe
    public void handleEvent(CameraOpenMicro openMicro) {
        placeHolderAudio.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the fragment with all launch options. initViewsAndEvents reads each key back and
     * forwards most of them to Presenter.setBundle.
     */
    public static NormalFragment newInstance(boolean isFollow, String stickerId, boolean enGif, boolean fromChat, long extraData, boolean isTagActivity, boolean fromAlbum, int fromFunction) {
        NormalFragment normalFragment = new NormalFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFollow", isFollow);
        args.putString("stickerId", stickerId);
        args.putBoolean("enGif", enGif);
        args.putBoolean("fromChat", fromChat);
        args.putBoolean("fromAlbum", fromAlbum);
        args.putLong("extraData", extraData);
        args.putBoolean("isTagActivity", isTagActivity);
        args.putInt("fromFunction", fromFunction);
        normalFragment.setArguments(args);
        return normalFragment;
    }

    /**
     * Shows the music toggle again after a shutter release if the current sticker has music, the
     * toggle is hidden and the mode is not GIF. It resets to unselected.
     */
    private void checkMusicIcon() {
        if (curSticker != null && !TextUtils.isEmpty(curSticker.musicUrl)) {
            if (ivMusic != null && ivMusic.getVisibility() == View.GONE && ((Presenter) presenter).currentFunction != Function.GIF) {
                ivMusic.setVisibility(View.VISIBLE);
                ivMusic.setSelected(false);
            }
        }
    }

    /**
     * Only the "normal_start_paster" message is handled. After 500 ms it opens the panel on the
     * sticker page (type 1); 500 ms later it switches to the front camera if needed. The null
     * check on beatifyFilterView guards the first post only.
     */
    @Subscribe
    public void handleEvent(CameraCmEvent event) {
        if (event.getMsg().equals("normal_start_paster")) {
            final BeautifyFilterExtendView finalFilterView = beatifyFilterView;
            if (finalFilterView != null)
                finalFilterView.postDelayed(() -> {
                    beatifyFilterView.setType(1);
                    beatifyFilterView.switchVisible();
                    getHandler().postDelayed(() -> {
                        //切为前置摄像头
                        if (!presenter.cameraFront()) {
                            presenter.switchCamera();
                        }
                    }, 500);
                }, 500);
        }
    }

    /**
     * Pauses the camera pipeline when another part of the app asks to release the camera.
     */
    @Subscribe
    public void handleEvent(DisableCameraEvent event) {
        presenter.onPause();
    }

    /**
     * When the preview starts again, the blur overlay fades to transparent over 300 ms. Events
     * with isPreview false are ignored.
     */
    @Subscribe
    public void handleEvent(CameraPreviewEvent event) {
        if (!event.isPreview) {
            return;
        }
        View ivBlur = (ImageView) vh.getView(R.id.iv_blur_switch);
        ivBlur.clearAnimation();
        ivBlur.animate().alpha(0).setDuration(300).start();
    }

    /**
     * Returning from the preview fades the top operate bar and bottom bar back in over 500 ms, the
     * reverse of the fade-out in pendingTransition.
     */
    @Subscribe
    public void handlePreviewBackEvent(PreviewFinishEvent event) {
        View operateView = vh.getView(R.id.operateView);
        View rlBottomNormal = vh.getView(R.id.rlBottomNormal);
        ObjectAnimator animY = ObjectAnimator.ofFloat(operateView, "alpha", 0, 1).setDuration(500);
        ObjectAnimator animY2 = ObjectAnimator.ofFloat(rlBottomNormal, "alpha", 0, 1).setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.play(animY).with(animY2);
        set.start();
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_normal;
    }

    /**
     * The savedInstanceState parameter is the inflated root view; it is used for findViewById and
     * post. All listeners are attached here, before enableCamera ever runs init.
     */
    @Override
    protected void initViewsAndEvents(View savedInstanceState) {
        ivClose = (ImageView) vh.getView(R.id.ivClose);
        ((RelativeLayout.LayoutParams) ivClose.getLayoutParams()).topMargin = ScreenUtils.getActionBarSize() + (int) ScreenUtils.dpToPx(18);
        beatifyFilterView = (BeautifyFilterExtendView) vh.getView(R.id.beatifyFilterView);
        rootLayout = (TouchRelativeLayout) savedInstanceState.findViewById(R.id.rlRoot);
        // Runs only while the panel is expanded. A short, nearly still tap outside the panel folds
        // it. Example: down at x=200 and up at x=260 after 400 ms gives 60 ≤ 100 px and 400 ≤ 600
        // ms, so it counts as a tap. Returning false lets the event continue to the children.
        rootLayout.setCallback(ev -> {
            if (beatifyFilterView.arriveTop()) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cameraDownTime = System.currentTimeMillis();
                        downPos = ev.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endPosX = ev.getX();
                        //短按且未滑动才算点击
                        boolean tempBool = System.currentTimeMillis() - cameraDownTime <= durationLong;
                        tempBool = tempBool && !(Math.abs(endPosX - downPos) > Xslop);
                        if (tempBool) {
                            Rect leftRect = new Rect();
                            beatifyFilterView.getGlobalVisibleRect(leftRect);
                            int xPos = (int) ev.getRawX();
                            int yPos = (int) ev.getRawY();
                            if (!(leftRect.contains(xPos, yPos))) {
                                // A tap that began on a top control is consumed here once and does
                                // not fold the panel.
                                if (isCameraTopClick) {
                                    isCameraTopClick = false;
                                    return false;
                                }
                                beatifyFilterView.hideStickLayout();
                            }
                        }
                        break;
                }
            }
            return false;
        });
        View layoutView = vh.getView(R.id.functionLayout);
        // Posted so measured heights exist. gaps is the space above and below a 16:9 preview.
        // Example: height 2400 and width 1080 give 1920 for the preview and gaps of 240.
        layoutView.post(() -> {
            int screenHeight = rootLayout.getMeasuredHeight();
            int gaps = (screenHeight - ScreenUtils.getScreenWidth() * 16 / 9) / 2;
            ViewGroup.MarginLayoutParams tmp = (RelativeLayout.LayoutParams) vh.getView(R.id.operateView).getLayoutParams();
            ViewGroup.MarginLayoutParams tmp2 = (RelativeLayout.LayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();
            ViewGroup.MarginLayoutParams tmp3 = (RelativeLayout.LayoutParams) vh.getView(R.id.functionLayout).getLayoutParams();
            tmp.setMargins(0, ScreenUtils.getActionBarSize() + (int) ScreenUtils.dpToPx(18), 0, 0);
            // del is what is left under the preview after the function strip and an 8 dp gap.
            // Example: 240 − 24 − 120 = 96 > 0, so bottomLayout gets a 240 margin and
            // functionLayout 96. When del ≤ 0, bottomLayout is lifted by the strip height plus 12
            // dp (plus gaps if positive).
            int del = (int) (gaps - ScreenUtils.dpToPx(8) - vh.getView(R.id.functionLayout).getMeasuredHeight());
            int paddingBottom;
            if (del <= 0) {
                float minBottom = vh.getView(R.id.functionLayout).getMeasuredHeight() + ScreenUtils.dpToPx(12);
                paddingBottom = (int) (gaps > 0 ? minBottom + gaps : minBottom);
            } else {
                paddingBottom = gaps;
            }
            tmp2.setMargins(0, 0, 0, paddingBottom);
            tmp3.setMargins(0, 0, 0,
                    (int) (gaps - ScreenUtils.dpToPx(8) - vh.getView(R.id.functionLayout).getMeasuredHeight()) <= 0 ? gaps : (int) (gaps - ScreenUtils.dpToPx(8) - vh.getView(R.id.functionLayout).getMeasuredHeight()));
            ((Presenter) presenter).viewFadeOutAndInAnim(vh.getView(R.id.operateView), true);
            ((Presenter) presenter).viewFadeOutAndInAnim(vh.getView(R.id.bottomLayout), true);
            // showInitBlack is set only when the 16:9 preview leaves room for the strip below it.
            if (gaps > 0 && gaps - ScreenUtils.dpToPx(8) - vh.getView(R.id.functionLayout).getMeasuredHeight() > 0) {
                showInitBlack = true;
            }
        });
        ((Presenter) presenter).switchHandler = new Handler();
        flashView = (FlashView) vh.getView(R.id.ivFlash);
        // Marks isCameraTopClick on down or move and returns false so the flash click still fires.
        flashView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    isCameraTopClick = true;
                    break;
            }
            return false;
        });
        functionRecycler = (RecyclerView) vh.getView(R.id.functionRecycler);
        hiddenView = (FrameLayout) vh.getView(R.id.hiddenView);
        // The panel starts in proportion 1 (9:16), matching the full-height preview set up below.
        beatifyFilterView.setProportion(1);
        roundProgressBar1 = (RoundProgressBar) vh.getView(R.id.roundProgressBar1);
        roundProgressBar1.setProgress(100);
        recordingVideoPrivilegeTipsTv = (TextView) savedInstanceState.findViewById(R.id.tv_recording_video_privilege_tips);
        // Arguments exist only when built through newInstance. mSource falls back to -1 when the
        // key is missing. fromHand is true only for the two rich-card sources.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromAlbum = bundle.getBoolean("fromAlbum", false);
            functionRecycler.setVisibility(View.VISIBLE);
            vh.setVisible(R.id.tv_line_indicatior, true);
            vh.setVisible(R.id.tvSize, true);
            isTagActivity = bundle.getBoolean("isTagActivity");
            fromChat = bundle.getBoolean("fromChat", false);
            presenter.setBundle(bundle.getBoolean("isFollow"), bundle.getString("stickerId", null), bundle.getBoolean("enGif", false), fromChat, bundle.getLong("extraData", 0), bundle.getBoolean("fromAlbum", false));
            mSource = bundle.getInt("fromFunction", -1);
            fromHand = PhotoSource.PHOTO_SOURCE_RICH_CARD == mSource || PhotoSource.PHOTO_SOURCE_RICH_CARD_PUBLISH == mSource;
        } else
            presenter.setBundle(false);
        vh.setVisible(R.id.flAlbum, false);
        // Initial beauty level: the front level (50) when opened from chat, otherwise the back
        // level (0).
        beatifyFilterView.setBeautifyProgress(fromChat ? frontBeautyLevel : backBeautyLevel, false);
        lottie = (LottieAnimationView) vh.getView(R.id.switch_camera);
        lottie.setOnTouchListener((view1, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    isCameraTopClick = true;
                    break;
            }
            return false;
        });
        // The actual camera switch runs when the Lottie animation starts. A click therefore
        // reaches switchCamera only through playAnimation.
        lottie.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                switchCamera();
            }
        });
        // Stickers may pin the camera. cameraRestrict 1 refuses to leave the back camera and 2
        // refuses to leave the front camera; each shows a toast and skips the animation.
        lottie.setOnClickListener(v -> {
            if (curSticker != null) {
                if (curSticker.cameraRestrict == 1 && !presenter.cameraFront()) {
                    ToastUtils.show("该贴纸不支持使用前置摄像头");
                    return;
                } else if (curSticker.cameraRestrict == 2 && presenter.cameraFront()) {
                    ToastUtils.show("该贴纸不支持使用后置摄像头");
                    return;
                }
            }
            lottie.playAnimation();
        });
        setLottieView((LottieAnimationView) vh.getView(R.id.switch_camera), Camera.CameraInfo.CAMERA_FACING_BACK);
        // A selected beautify button means Presenter reported beautify unavailable for the current
        // sticker, so the click only shows a toast. Otherwise it opens the panel on the beautify
        // page (type 0) over a transparent bottom bar.
        $clicks(R.id.tvBeautify, unit -> {
            if (vh.getView(R.id.tvBeautify).isSelected()) {
                ToastUtils.show("该贴纸不支持自定义美颜美妆");
                return;
            }
            vh.setBackgroundColorInt(R.id.rlBottomNormal, getResourceColor(R.color.transparent));
            beatifyFilterView.setType(0);
            beatifyFilterView.switchVisible();
        });

        vh.getView(R.id.tvSize).setOnTouchListener((view1, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    isCameraTopClick = true;
                    break;
            }
            return false;
        });
        // A sticker listing two picture restrictions locks the size. With one restriction,
        // setForbidProportion first moves the proportion off the forbidden value. The shutter
        // stays disabled until switchProportion or cancelBlurBitmap enables it again.
        $clicks(R.id.tvSize, unit -> {
            if (curSticker != null && !ListUtils.isEmpty(curSticker.pictureRestrictList) && curSticker.pictureRestrictList.size() == 2) {
                ToastUtils.show("该贴纸不支持切换画幅");
                return;
            }

            //In order to prevent the proportion in sticker
            if (curSticker != null && !ListUtils.isEmpty(curSticker.pictureRestrictList) && curSticker.pictureRestrictList.size() == 1) {
                setForbidProportion(curSticker);
            }
            lastProportion = ((Presenter) presenter).proportion;

            // lastImageProportion is updated only in IMAGE mode, so GIF and VIDEO switches do not
            // change what IMAGE restores.
            if (((Presenter) presenter).currentFunction == Function.IMAGE)
                lastImageProportion = ((Presenter) presenter).proportion;
            roundProgressBar1.setEnabled(false);
            if (this.presenter.getProportion() == 2) {
                enableFullScreen();
            }
            this.presenter.nextProportion();
        });
        flAlbum = (FrameLayout) vh.getView(R.id.flAlbum);
        $clicks(R.id.ivAlbum, aVoid -> openAlbum());
        $clicks(R.id.ivFlash, aVoid -> {
            ((Presenter) presenter).switchFlash();
        });
        // Calls the base back handling, tells listeners the publish flow is closing, then
        // finishes.
        $clicks(R.id.ivClose, aVoid -> {
            super.onBack();
            MartianEvent.post(new CloseNewPublishEvent());
            finish();
        });

        // Opens the panel on the filter page (type 2) and turns off tap-to-focus while it is
        // expanded, so taps on the preview do not refocus.
        $clicks(R.id.tvFilter, aVoid -> {
            beatifyFilterView.setType(2);
            beatifyFilterView.switchVisible();
            if (beatifyFilterView.arriveTop()) {
                presenter.enableTouchFocus(false);
            }
        });
        // Outside proportion 1 the bottom bar slides in from the bottom with a rounded translucent
        // background. The panel then opens on the sticker page (type 1).
        $clicks(R.id.ivDecals, aVoid -> {
            if (this.presenter.getProportion() != 1) {
                Animation mLoadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom2top_300);
                vh.getView(R.id.rlBottomNormal).startAnimation(mLoadAnimation);
                vh.setBackgroundDrawableRes(R.id.rlBottomNormal, R.drawable.bg_trans_corner_12);
            }
            beatifyFilterView.setStickerClear(false);
            beatifyFilterView.setType(1);
            beatifyFilterView.switchVisible();
            if (beatifyFilterView.arriveTop()) {
                presenter.enableTouchFocus(false);
            }

            // After 500 ms, fstStickerClick is set once if the back camera is active at that time.
            new Handler().postDelayed(() -> {
                if (!presenter.cameraFront() && !fstStickerClick) {
                    fstStickerClick = true;
                }
            }, 500);


        });

        beatifyFilterView.setOnItemClick(new BeautifyFilterExtendView.OnItemClick() {
            @Override
            public void onBeautifyClick(BeautifyParams beautifyParams) {
                ((Presenter) presenter).switchBeatify(beautifyParams);
            }

            // Stores the slider value under the camera that is active now, so each camera keeps
            // its own level across switches.
            @Override
            public void onBeautifyNumChange(int progress) {
                if (((Presenter) presenter).cameraFront()) frontBeautyLevel = progress;
                else backBeautyLevel = progress;
                ((Presenter) presenter).currentBeautyPercent = progress;
            }

            // Selecting a 3D face clears curSticker. Type 2 faces get delete and edit buttons,
            // type 5 only edit, any other type neither. The buttons sit 10 dp above the panel's
            // current height.
            @Override
            public void onFaceStickerClick(View view, VideoChatAvatarBean sticker) {
                curAvatar = sticker;
                curSticker = null;
                RelativeLayout.LayoutParams delLayoutParams = (RelativeLayout.LayoutParams) llDeleteFace.getLayoutParams();
                RelativeLayout.LayoutParams editLayoutParams = (RelativeLayout.LayoutParams) llEditFace.getLayoutParams();
                RelativeLayout.LayoutParams ivEditBubbleLayoutParams = (RelativeLayout.LayoutParams) ivEditBubble.getLayoutParams();
                switch (sticker.type) {
                    case 2:
                        delLayoutParams.bottomMargin = beatifyFilterView.getHeight() + (int) ScreenUtils.dpToPx(10);
                        llDeleteFace.requestLayout();
                        llDeleteFace.setVisibility(View.VISIBLE);
                        editLayoutParams.bottomMargin = beatifyFilterView.getHeight() + (int) ScreenUtils.dpToPx(10);
                        llEditFace.requestLayout();
                        llEditFace.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        editLayoutParams.bottomMargin = beatifyFilterView.getHeight() + (int) ScreenUtils.dpToPx(10);
                        llEditFace.requestLayout();
                        llEditFace.setVisibility(View.VISIBLE);
                        llDeleteFace.setVisibility(View.GONE);
                        break;
                    default:
                        //其余类型既不能删除也不能编辑
                        llDeleteFace.setVisibility(View.GONE);
                        llEditFace.setVisibility(View.GONE);
                        break;
                }
                // The edit hint bubble is shown once per user, keyed by the encrypted user id. It
                // is placed 62 dp plus the edit button height above that button and hidden after 5
                // s.
                if (llEditFace.getVisibility() == View.VISIBLE && !SPUtils.getBoolean(DataCenter.getUserIdEcpt() + DataBaseName.HasCreate3dFace, false)) {
                    SPUtils.put(DataCenter.getUserIdEcpt() + DataBaseName.HasCreate3dFace, true);
                    ivEditBubbleLayoutParams.bottomMargin = editLayoutParams.bottomMargin + (int) ScreenUtils.dpToPx(62) + llEditFace.getHeight();
                    ivEditBubble.setVisibility(View.VISIBLE);
                    ivEditBubble.requestLayout();
                    AsyncHelper.runOnUiThreadDelay(5000, () -> ivEditBubble.setVisibility(View.GONE));
                }
                // The face's picture replaces the decal icon before Presenter loads the 3D model.
                if (sticker.vcAvatarModel != null) {
                    Glide.with(getContext())
                            .load(sticker.vcAvatarModel.imageUrl)
                            .into((ChangeTintImageView) vh.getView(R.id.ivDecals));
                }
                ((Presenter) presenter).set3DAvatarModel(sticker);
            }

            // A confirmation dialog appears only for filters with lowEndVisibility 0 while the
            // measured frame rate is between 1 and 14. Example: curFps 12 shows the dialog; 0 or
            // 20 switches directly. The "origin" filter never asks.
            @Override
            public void onFilterClick(FilterParams model) {
                //低帧率设备上使用该滤镜前先确认
                if (model.lowEndVisibility == 0 && ((Presenter) presenter).curFps < 15 && ((Presenter) presenter).curFps > 0 && !model.nameEN.equals("origin")) {
                    DialogUtils.A(getContext(), "当前手机性能较差使用该滤镜会产生卡顿，确定使用吗？", new DialogUtils.OnBtnClick() {
                        @Override
                        public void sure() {
                            // curFilterParam keeps only ordinary filters. Cartoon (comicFace)
                            // filters and the origin filter leave it null, and onFold then treats
                            // the preview as unfiltered when deciding on the cartoon icon.
                            if (model.comicFace == null) {
                                curFilterParam = model;
                            } else
                                curFilterParam = null;
                            ((Presenter) presenter).switchFilter(model);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    if (model.comicFace != null || model.nameEN.equals("origin")) {
                        curFilterParam = null;
                    } else
                        curFilterParam = model;
                    if (coverCartoon)
                        vh.setVisible(R.id.iv_cartoon, false);
                    ((Presenter) presenter).switchFilter(model);
                }
            }

            // Presenter gets the current sticker too, so it can decide how the makeup combines
            // with it.
            @Override
            public void onMakeup(int step, String name) {
                ((Presenter) presenter).switchMakeup(step, name, curSticker);
                curMakeupType = name;
            }

            // Outside GIF mode, music handling runs first. The toggle appears only for stickers
            // with a musicUrl. It is marked selected when no sticker was active or nothing is
            // playing. The sticker's url, possibly empty, is then handed to the music service.
            @Override
            public void onStickerClick(View view, StickerParams stickerParams) {

                if (((Presenter) presenter).currentFunction != Function.GIF) {
                    ivMusic.setVisibility(TextUtils.isEmpty(stickerParams.musicUrl) ? View.GONE : View.VISIBLE);
                    if (curSticker == null ||
                            !RingRouter.instance().service(SquareSearchService.class).isMusicPlaying()) {
                        ivMusic.setSelected(true);
                    }
                    RingRouter.instance().service(SquareSearchService.class).playRingMusic(new MusicEntity(stickerParams.musicUrl, stickerParams.musicUrl));
                }
                curSticker = stickerParams;
                // Stickers with an empty id or any id other than "stop" and "face" are applied and
                // their picture shown on the decal button; the context check skips both when the
                // fragment is detached.
                if (StringUtils.isEmpty(curSticker.id) || (!curSticker.id.equals("stop") && !curSticker.id.equals("face"))) {
                    if (coverCartoon)
                        vh.setVisible(R.id.iv_cartoon, false);
                    Context context = getContext();
                    if (null != context) {
                        ((Presenter) presenter).switchSticker(view, stickerParams);
                        Glide.with(context)
                                .load(stickerParams.imageUrl)
                                .into((ChangeTintImageView) vh.getView(R.id.ivDecals));
                    }
                } else {
                    // The "stop" entry brings back the cartoon icon if one exists and the panel is
                    // folded. Sticker rendering is turned off for every special id except "face".
                    if (curSticker.id.equals("stop") && coverCartoon && !beatifyFilterView.arriveTop()) {
                        vh.setVisible(R.id.iv_cartoon, true);
                    }
                    if (!curSticker.id.equals("face"))
                        ((Presenter) presenter).enableSticker(false);
                    // curSticker is cleared before the switch, so the tint branch runs:
                    // proportions 0 and 2 use tint 1, proportion 1 uses tint 0.
                    curSticker = null;
                    switch (((Presenter) presenter).proportion) {
                        case 0:
                            if (curSticker == null)
                                ((ChangeTintImageView) vh.getView(R.id.ivDecals)).changeTint(1);
                            break;
                        case 1:
                            if (curSticker == null)
                                ((ChangeTintImageView) vh.getView(R.id.ivDecals)).changeTint(0);
                            break;
                        case 2:
                            if (curSticker == null) {
                                ((ChangeTintImageView) vh.getView(R.id.ivDecals)).changeTint(1);
                            }
                            break;
                    }
                }
                // Any sticker pick ends the 3D avatar, both here and in Presenter.
                beatifyFilterView.setCurSticker(curSticker);
                curAvatar = null;
                ((Presenter) presenter).clear3DAvatarModel();
            }

        });

        // The panel reports when the face page is visible; delete and edit follow that visibility
        // together.
        beatifyFilterView.setOnFaceShowState(showFace -> {
            llDeleteFace.setVisibility(showFace ? View.VISIBLE : View.GONE);
            llEditFace.setVisibility(showFace ? View.VISIBLE : View.GONE);
        });

        // Extending the panel disables shutter clicks, hides the cartoon, the bottom entries and
        // most of the side bar, shrinks the shutter and posts RightSlideEvent(false). Folding
        // reverses each step.
        beatifyFilterView.setOnExtendListener(new SimpleShortSlideListener() {
            @Override
            public void onExtend() {
                roundProgressBar1.setClickable(false);
                vh.setVisible(R.id.iv_cartoon, false);

                setBottomUiStatus(false);
                setSideBarState(OperateState.ToolState);
                slideStateChangeAnim(false);
                MartianEvent.post(new RightSlideEvent(false));
            }

            @Override
            public void onFold() {
                roundProgressBar1.setClickable(true);
                // After folding, the cartoon icon returns only when no sticker, avatar or ordinary
                // filter is active.
                if (coverCartoon) {
                    if (curSticker == null && curAvatar == null && curFilterParam == null)
                        vh.setVisible(R.id.iv_cartoon, true);
                    else {
                        vh.setVisible(R.id.iv_cartoon, false);
                    }
                }

                setBottomUiStatus(true);
                setSideBarState(OperateState.NormalState);
                slideStateChangeAnim(true);
                MartianEvent.post(new RightSlideEvent(true));
            }
        });

        // Every action is consumed (returns true). ACTION_DOWN starts video or GIF recording at
        // once. In photo mode it prepares a hold recording. ACTION_UP decides between a picture
        // and a recording.
        roundProgressBar1.setOnTouchListener((view, motionEvent) -> {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // While a random sticker is being switched, new presses are swallowed so the
                // pending callback is the only thing that captures.
                if (isChangingSticker) return true;
                progressActionState = 0;
                downTime = System.currentTimeMillis();
                record = true;
                Presenter cameraPresenter = (Presenter) presenter;
                if (cameraPresenter.currentFunction == Function.VIDEO || cameraPresenter.currentFunction == Function.GIF) {
                    MultiMediaBizUBTEvents.mobCameraMainRecord(cameraPresenter.currentFunction == Function.VIDEO ? 1 : 2,
                            cameraPresenter.currentStickerItem == null ? "" : cameraPresenter.currentStickerItem.id,
                            cameraPresenter.currentFilter == null ? "" : cameraPresenter.currentFilter.nameCN,
                            cameraPresenter.dataItem != null && !EmptyUtils.textIsEmpty(cameraPresenter.dataItem.getClockonTitle()) ? cameraPresenter.dataItem.getClockonTitle() : "无",
                            curMakeupType,
                            curAvatar != null && curAvatar.vcAvatarModel != null ? "" + curAvatar.vcAvatarModel.id : "0",
                            curAvatar);
                }
                // If the sticker's music is already playing, it restarts from the beginning so the
                // video's audio starts with the recording.
                if (cameraPresenter.currentFunction == Function.VIDEO && !cameraPresenter.isRecording()) {
                    if (curSticker != null && !TextUtils.isEmpty(curSticker.musicUrl)
                            && RingRouter.instance().service(SquareSearchService.class).isMusicPlaying()) {
                        RingRouter.instance().service(SquareSearchService.class).rePlayRingMusic(new MusicEntity(curSticker.musicUrl, curSticker.musicUrl));
                    }
                }
                if (ivMusic != null) {
                    ivMusic.setVisibility(View.GONE);
                }
                vh.setVisible(R.id.iv_cartoon, false);
                if (cameraPresenter.currentFunction == Function.VIDEO || cameraPresenter.currentFunction == Function.GIF) {
                    if (cameraPresenter.currentFunction == Function.VIDEO) {
                        // Video length limit in milliseconds: 300000 for normal users and for any
                        // chat or album entry, 600000 for VIP or ssr users outside those entries.
                        if (!fromChat && !fromAlbum) {
                            if (!DataCenter.getVIP() && !DataCenter.getUser().ssr) {
                                presenter.setVideoTime(300000);
                            } else {
                                presenter.setVideoTime(600000);
                            }
                        } else {
                            presenter.setVideoTime(300000);
                        }
                    }
                    ((Presenter) presenter).canStartRecord = true;
                    vh.setVisible(R.id.guideView, false);
                    // The ring grows only if Presenter actually started recording; the panel's
                    // open page is hidden either way.
                    if (presenter.recordVideo(roundProgressBar1, null, null)) {
                        scaleProgressBar(true);
                    }
                    beatifyFilterView.hideType();
                    return true;
                }
                // Stickers with follow-up resources are swapped at random before capture. The
                // callback checks progressActionState: 1 means the finger already lifted, so a
                // picture is taken; 0 means it is still down, so the hold recording starts.
                if (curSticker != null && !ListUtils.isEmpty(curSticker.afterResourceUrlList)) {
                    isChangingSticker = true;
                    presenter.switchRandomSticker(curSticker, new CallBackAction() {
                        @Override
                        public <T> void actionFinish(T t) {
                            isChangingSticker = false;
                            if (progressActionState == 1) {
                                takePicture(mSource);
                                ((Presenter) presenter).stopRecord(false);
                            } else {
                                startVideoRecord();
                            }
                        }
                    });
                } else {
                    startVideoRecord();
                }
            } else if (action == MotionEvent.ACTION_UP) {
                progressActionState = 1;
                Presenter cameraPresenter = (Presenter) presenter;
                if (cameraPresenter.currentFunction == Function.GIF) {
                    return true;
                }
                if (cameraPresenter.currentFunction == Function.VIDEO) {
                    if (!cameraPresenter.isRecording()) {
                        getHandler().postDelayed(() -> checkMusicIcon(), 100);
                    }
                    return true;
                }
                // In photo mode a hold of 1000 ms or more records, unless the source is a rich
                // card. Recording needs Presenter's onBtnTouch and no sticker switch in progress,
                // and the analytics event reports type 1.
                if (mSource != PhotoSource.PHOTO_SOURCE_RICH_CARD && mSource != PhotoSource.PHOTO_SOURCE_RICH_CARD_PUBLISH
                        && System.currentTimeMillis() - downTime >= 1000) {
                    if (!isChangingSticker && cameraPresenter.onBtnTouch) {
                        cameraPresenter.canStartRecord = true;
                        vh.setVisible(R.id.guideView, false);
                        presenter.recordVideo(roundProgressBar1, null, null);
                        Presenter currentPresenter = (Presenter) presenter;
                        MultiMediaBizUBTEvents.mobCameraMainRecord(1,
                                currentPresenter.currentStickerItem == null ? "" : currentPresenter.currentStickerItem.id,
                                currentPresenter.currentFilter == null ? "" : currentPresenter.currentFilter.nameCN,
                                currentPresenter.dataItem != null && !EmptyUtils.textIsEmpty(currentPresenter.dataItem.getClockonTitle()) ? currentPresenter.dataItem.getClockonTitle() : "无",
                                curMakeupType,
                                curAvatar != null && curAvatar.vcAvatarModel != null ? "" + curAvatar.vcAvatarModel.id : "0",
                                curAvatar);
                    }
                } else {
                    // A shorter press clears record so the delayed startVideoRecord does nothing
                    // if it has not run yet. Example: release at 150 ms, before the 200 ms start.
                    // It then takes a picture and stops any recording without a transition.
                    record = false;
                    if (!isChangingSticker) {
                        takePicture(mSource);
                        presenter.stopRecord(false);
                    }
                }
                checkMusicIcon();
                if (coverCartoon) {
                    vh.setVisible(R.id.iv_cartoon, true);
                }
            }
            return true;
        });
        // Hand mode never builds the function strip, so functionAdapter stays null there.
        if (!fromHand) initFunctionSelection();
        ((Presenter) presenter).animateUtils.init(vh);
        // Deferred by 300 ms. It waits for the native libraries via shouldDownloadSo, then
        // configures the camera placeholder. The placeholder's callback re-checks the permission:
        // still missing shows a toast and requests again; granted enables the camera and, if audio
        // is also granted, reapplies the image proportion after 100 ms.
        LightExecutor.ui(300, new MateRunnable("") {
            @Override
            public void execute() {
                StableSolibUtils.shouldDownloadSo(getActivity(), false, () -> {
                    PlaceHolderCamera placeCamera = (PlaceHolderCamera) vh.getView(R.id.placeCamera);
                    placeCamera.findViewById(R.id.ivBack).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    ((ImageView) placeCamera.findViewById(R.id.ivBack)).setImageResource(R.drawable.icon_camera_close_w);
                    placeCamera.setPermissionCallback(() -> {
                        if (!Permissions.hasAllPermissions(getActivity(), CameraCallback.PERMISSIONS)) {
                            ToastUtils.show("请去设置里开启相机权限");
                            requestPermissionView(Manifest.permission.CAMERA);
                        } else {
                            enableCamera();
                            if (Permissions.hasAllPermissions(getActivity(), RecordAudioCallback.PERMISSIONS))
                                LightExecutor.ui((100), () -> {
                                    ((Presenter) presenter).setProportion(lastImageProportion, true);
                                });
                        }
                    });
                    placeCamera.setOnBackClick(() -> NormalFragment.this.finish());
                });
            }
        });

        // Granting audio through the placeholder marks it on Presenter and reapplies the image
        // proportion 100 ms later.
        placeHolderAudio = (PlaceHolderAudio) vh.getView(R.id.placeAudio);
        placeHolderAudio.setPermissionCallback(() -> {
            ((Presenter) presenter).isHasAudioPermission = true;
            LightExecutor.ui((100), () -> {
                presenter.setProportion(lastImageProportion, true);
            });
        });
        // The camera placeholder starts visible whenever the camera permission is missing.
        vh.setVisible(R.id.placeCamera, !Permissions.hasAllPermissions(getContext(), CameraCallback.PERMISSIONS));


        // Preview container starts as a centered 16:9 box. Example: width 1080 gives height 1920.
        RelativeLayout.LayoutParams flPreviewLayoutParams = ((RelativeLayout.LayoutParams) vh.getView(R.id.flPreview).getLayoutParams());
        flPreviewLayoutParams.width = ScreenUtils.getScreenRealWidth();
        flPreviewLayoutParams.height = ScreenUtils.getScreenWidth() * 16 / 9;
        flPreviewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // A navigation gap exists when the laid-out root is shorter or taller than the real screen
        // height; Presenter turns that into its long-phone flag, which switchProportion reads.
        savedInstanceState.post(() -> {
            boolean hasNavigationGap = savedInstanceState.getMeasuredHeight() != ScreenUtils.getScreenRealHeight();
            ((Presenter) presenter).setLongPhone(((Presenter) presenter).isLongPhone(hasNavigationGap));
        });


        ivEditBubble = (ImageView) vh.getView(R.id.iv_edit_bubble);
        llDeleteFace = (LinearLayout) vh.getView(R.id.ll_delete_face);
        llDeleteFace.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    isCameraTopClick = true;
                    break;
            }
            return false;
        });
        // Deleting needs a selected avatar and user confirmation. On a response, RefreshFaceEvent
        // is posted.
        llDeleteFace.setOnClickListener(v1 -> {
            if (curAvatar == null) return;
            DialogUtils.C(getActivity(),
                    "删除捏脸",
                    "确定删除这个捏脸吗",
                    new DialogUtils.OnBtnClick() {
                        @Override
                        public void sure() {
                            CameraApiService.delete3DAvatar(curAvatar.vcAvatarModel.id, new SimpleHttpCallback<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    MartianEvent.post(new RefreshFaceEvent());
                                }
                            });
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        });

        llEditFace = (LinearLayout) vh.getView(R.id.ll_edit_face);
        llEditFace.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    isCameraTopClick = true;
                    break;
            }
            return false;
        });
        // Clicks are debounced: mEditClick blocks further edits for 5 s. A successful bundle
        // download pauses the camera pipeline.
        llEditFace.setOnClickListener(v1 -> {
            if (curAvatar == null || mEditClick) return;
            mEditClick = true;
            AsyncHelper.runOnUiThreadDelay(5000, () -> mEditClick = false);
            CameraEventUtilsV2.trackCameraMain_3DMakeAvatarEdit();
            beatifyFilterView.refresh3dType();
            if (curAvatar == null) {
                Avatar3DUtils.goDownLoadBundle(true);
            } else {
                Avatar3DUtils.goDownLoadBundle(curAvatar, true, new CallBackObject() {
                    @Override
                    public <T> void callSuc(T t) {
                        ((Presenter) presenter).onPause();
                    }

                    @Override
                    public <T> void callFailure(T t) {

                    }
                });
            }
        });

        // Reset to false each time the views are built.
        StickerFragment.autoFstMask = false;
        if (fromHand) setHandMode();
    }

    /**
     * The album entry is always hidden here. Decal, filter and indicator entries also stay hidden
     * in hand mode, while the function strip follows b alone.
     */
    private void setBottomUiStatus(boolean b) {
        vh.setVisible(R.id.flAlbum, false);
        vh.setVisible(R.id.ll_Decals, b && !fromHand);
        vh.setVisible(R.id.ll_filter, b && !fromHand);
        vh.setVisible(R.id.tv_line_indicatior, b && !fromHand);
        vh.setVisible(R.id.functionRecycler, b);
    }

    /**
     * Hand mode strips every entry except capture and camera switch. The stroke frame, shown only
     * for the rich-card publish source, covers the middle third of the screen. Example: height
     * 2400 gives 800 px tall at 800 px from the top.
     */
    private void setHandMode() {
        vh.setVisible(R.id.tv_line_indicatior, false);
        vh.setVisible(R.id.ll_Decals, false);
        vh.setVisible(R.id.ll_filter, false);
        vh.setVisible(R.id.ll_size, false);
        flStroke = (FrameLayout) vh.getView(R.id.fl_stroke);
        if (PhotoSource.PHOTO_SOURCE_RICH_CARD_PUBLISH == mSource)
            flStroke.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flStroke.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight() / 3;
        layoutParams.topMargin = ScreenUtils.getScreenHeight() / 3;
    }

    /**
     * Each listed restriction moves the proportion off one value before nextProportion runs: 1
     * moves 2 to 1, 2 moves 1 to 0, 3 moves 0 to 2. The checks run in order on the updated value.
     * Example: list [2] with proportion 1 gives 0.
     */
    private void setForbidProportion(StickerParams curSticker) {
        if (curSticker.pictureRestrictList.contains(1) && ((Presenter) presenter).proportion == 2)
            ((Presenter) presenter).proportion = 1;

        if (curSticker.pictureRestrictList.contains(2) && ((Presenter) presenter).proportion == 1)
            ((Presenter) presenter).proportion = 0;

        if (curSticker.pictureRestrictList.contains(3) && ((Presenter) presenter).proportion == 0)
            ((Presenter) presenter).proportion = 2;

    }

    /**
     * Sets hasEnableFullCamera on the first call; later calls change nothing.
     */
    private void enableFullScreen() {
        if (!hasEnableFullCamera) {
            hasEnableFullCamera = true;
        }
    }

    @Override
    protected void initData() {

    }

    private boolean fromChat;

    /**
     * Runs once, guarded by isInit, and only from enableCamera after permissions and libraries are
     * ready. Bus registration therefore happens here, so the subscriptions above receive nothing
     * before the camera first opens.
     */
    protected void init() {
        if (isInit) return;
        MartianEvent.register(this);
        isInit = true;
        ivMusic = (ImageView) getView().findViewById(R.id.iv_music);
        ivMusic.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    isCameraTopClick = true;
                    break;
            }
            return false;
        });
        // The toggle only flips play and pause. The MusicEntity carries an empty url and "pause"
        // or "play" as its second field, so the service acts on the current track.
        ivMusic.setOnClickListener(v -> {
            ivMusic.setSelected(!ivMusic.isSelected());
            if (!ivMusic.isSelected()) {
                RingRouter.instance().service(SquareSearchService.class).playRingMusic(new MusicEntity("", "pause"));
            } else {
                RingRouter.instance().service(SquareSearchService.class).playRingMusic(new MusicEntity("", "play"));
            }
        });
        videoView = (SLMediaVideoView) getView().findViewById(R.id.video_view);
        llSeekbarW = (LinearLayout) getView().findViewById(R.id.llSeekbarW);
        llSeekbarW.requestLayout();


        beatifyFilterView.setFragment(this);
        // Panel setup waits 1000 ms after presenter.init so the camera state it reads (front or
        // back) is already known.
        getHandler().postDelayed(() -> beatifyFilterView.setBackgroundColor(0), 1000);
        presenter.init(videoView);
        presenter.setVideoViewSlideListener(iVideoViewSlideCallback);
        presenter.setTakeType(takeType);
        getHandler().postDelayed(() -> {
            beatifyFilterView.initParams();
            beatifyFilterView.setCameraState(presenter.cameraFront());
        }, 1000);
        showCartoonIcon();

    }

    private boolean fromAlbum;

    private int frontBeautyLevel = 50;


    /**
     * Order of checks: camera permission, then audio permission, then native libraries. Any
     * failure returns before the camera is touched, and a missing permission shows its
     * placeholder.
     */
    @Override
    public void enableCamera() {
        super.enableCamera();
        if (!Permissions.hasAllPermissions(getActivity(), CameraCallback.PERMISSIONS)) {
            requestPermissionView("android.permission.CAMERA");
            return;
        } else if (!Permissions.hasAllPermissions(getActivity(), RecordAudioCallback.PERMISSIONS)) {
            requestPermissionView("android.permission.RECORD_AUDIO");
            return;
        } else {
            boolean complete = StableSolibUtils.isSoComplete();
            if (!complete)
                return;
        }
        // The first successful call runs init. Later calls build a fresh video view with render
        // mode 3 and insert it just below the top child of flPreview. onFirstFrameDraw removes the
        // old view once the new one draws.
        if (!isInit) {
            init();
        } else {
            videoView = new SLMediaVideoView(getContext());
            videoView.setRenderMode(3);
            ((RelativeLayout) vh.getView(R.id.flPreview)).addView(videoView, ((RelativeLayout) vh.getView(R.id.flPreview)).getChildCount() - 1, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // After a successful resume, the current sticker is applied again after 1000 ms and
            // the avatar at once, since a new view starts without them.
            presenter.onResume(videoView, false, new CallBackObject() {
                @Override
                public <T> void callSuc(T t) {
                    if (curSticker != null)
                        videoView.postDelayed(() -> ((Presenter) presenter).switchSticker(null, curSticker), 1000);
                    if (curAvatar != null)
                        ((Presenter) presenter).set3DAvatarModel(curAvatar);
                }

                @Override
                public <T> void callFailure(T t) {

                }
            });
            presenter.setVideoViewSlideListener(iVideoViewSlideCallback);
            presenter.replayMusic(curSticker, ivMusic);

        }
        // Resets the flash icon and restores alpha on the bars, which pendingTransition may have
        // faded to 0.
        flashView.setFlashType(0, false);
        vh.getView(R.id.operateView).setAlpha(1f);
        vh.getView(R.id.rlBottomNormal).setAlpha(1f);
    }

    /**
     * Any exception from pausing is swallowed so hiding the camera never fails.
     */
    @Override
    public void disableCamera() {
        try {
            presenter.onPause();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the crop result to the caller and closes the host activity.
     */
    public void finishCrop(Intent intent) {
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An entry with empty fields is sent to the music service on destroy, then the fragment
        // leaves the bus.
        RingRouter.instance().service(SquareSearchService.class).playRingMusic(new MusicEntity("", ""));
        MartianEvent.unregister(this);
        try {
            ((Presenter) presenter).switchHandler.removeCallbacksAndMessages(null);
            presenter.onDestroy();
        } catch (Exception ignored) {
        }
    }

    /**
     * Once the new preview draws, every other SLMediaVideoView in flPreview is removed. The avatar
     * model is reapplied 800 ms later.
     */
    @Override
    public void onFirstFrameDraw() {
        if (videoView != null) {
            //移除旧的预览视图
            for (int i = 0; i < ((RelativeLayout) vh.getView(R.id.flPreview)).getChildCount(); i++) {
                View childAt = ((RelativeLayout) vh.getView(R.id.flPreview)).getChildAt(i);
                if (childAt instanceof SLMediaVideoView && childAt != videoView) {
                    ((RelativeLayout) vh.getView(R.id.flPreview)).removeViewAt(i);
                }
            }
            Logger2.d(getClass().getSimpleName() + videoView.getVisibility());
            getHandler().postDelayed(() -> {
                if (curAvatar != null) {
                    presenter.set3DAvatarModel(curAvatar);
                }
            }, 800);
        }
    }

    /**
     * Ignored in photo mode. The stop button appears after 2000 ms of GIF and as soon as video
     * time exceeds 0. Example: a GIF at 1500 ms keeps it hidden.
     */
    @Override
    public void onRecordTime(long currentTime) {
        if (((Presenter) presenter).currentFunction == Function.IMAGE) {
            return;
        }
        vh.setVisible(R.id.ivStartStop, currentTime > (((Presenter) presenter).currentFunction == Function.GIF ? 2000 : 0));
    }

    /**
     * Swipes on the preview step through the panel's list only while the panel is expanded:
     * filters on the filter page (type 2), makeups on the beautify page (type 0). A filter is
     * selected only when Presenter returns a position of 0 or more.
     */
    private IVideoViewSlideCallback iVideoViewSlideCallback = new IVideoViewSlideCallback() {
        @Override
        public void left() {
            if (beatifyFilterView.arriveTop()) {
                if (beatifyFilterView.getType() == 2) {
                    int pos = ((Presenter) presenter).switchLastFilter();
                    if (pos >= 0) {
                        beatifyFilterView.setCurrentFilterWithMiddle(pos);
                        beatifyFilterView.setIsFilterRvTouch(true);
                    }
                }
                if(beatifyFilterView.getType() == 0){
                    beatifyFilterView.switchPreMakeup();
                }
            }
        }

        @Override
        public void right() {
            if (beatifyFilterView.arriveTop()) {
                if (beatifyFilterView.getType() == 2) {
                    final int pos = ((Presenter) presenter).switchNextFilter();
                    if (pos >= 0) {
                        beatifyFilterView.setCurrentFilterWithMiddle(pos);
                        beatifyFilterView.setIsFilterRvTouch(true);
                    }
                }
                if(beatifyFilterView.getType() == 0){
                    beatifyFilterView.switchNextMakeup();
                }
            }
        }

        @Override
        public void top() {
            // An upward swipe opens the picker only while the album entry is visible.
            if (flAlbum.getVisibility() == View.VISIBLE) openAlbum();
        }

        @Override
        public void bottom() {

        }

        // A double tap on the preview switches camera directly, skipping the Lottie animation and
        // its sticker restriction checks.
        @Override
        public void onDoubleClick() {
            switchCamera();
        }

        // Folds the panel when a touch outside it comes within 600 ms of the last root
        // ACTION_DOWN. Always returns false so the view handles the touch too.
        @Override
        public boolean onViewTouched(int action, float x, float y) {
            if (beatifyFilterView.arriveTop()) {
                Rect rect = new Rect();
                beatifyFilterView.getGlobalVisibleRect(rect);
                if (!rect.contains((int) x, (int) y) && (System.currentTimeMillis() - cameraDownTime < 600)) {
                    beatifyFilterView.hideStickLayout();
                }
            }
            return false;
        }
    };

    /**
     * Presenter calls this when recording begins. The top bar and bottom entries hide, the screen
     * is kept on, and an expanded panel is folded but remembered for pendingTransition.
     */
    @Override
    public void startRecord() {
        roundProgressBar1.setType(2);
        vh.getView(R.id.operateView).setVisibility(View.GONE);
        startRecordWhileArriveTop = beatifyFilterView.arriveTop();
        if (beatifyFilterView.arriveTop())
            beatifyFilterView.switchVisible();
        roundProgressBar1.setKeepScreenOn(true);
        setBottomUiStatus(false);
        setSideBarState(OperateState.NormalState);

        vh.setVisible(R.id.recordTime, ((Presenter) presenter).currentFunction == Function.VIDEO);
        // VIP users recording video outside chat and album see a privilege tip at most once per 72
        // hours (259200000 ms). It fades over 60 ms after 4 s, and the show time is saved when the
        // fade ends.
        if (((Presenter) presenter).currentFunction == Function.VIDEO && !fromChat && !fromAlbum && DataCenter.getVIP()) {
            long lastTipsShowTime = StApp.component().spUtils.getLong("last_show_recording_video_super_star_privilege_tips");
            if (System.currentTimeMillis() - lastTipsShowTime > 72 * 60 * 60 * 1000) {
                ViewTools.viewShowHideSwitch(recordingVideoPrivilegeTipsTv, true);
                recordingVideoPrivilegeTipsTv.postDelayed(() -> {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(recordingVideoPrivilegeTipsTv, "alpha", 1, 0).setDuration(60);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ViewTools.viewShowHideSwitch(recordingVideoPrivilegeTipsTv, false);
                            StApp.component().spUtils.put("last_show_recording_video_super_star_privilege_tips", System.currentTimeMillis());
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    animator.start();
                }, 4000);
            }
        }
        // Outside photo mode the stop button is hidden until onRecordTime reports enough time.
        if (((Presenter) presenter).currentFunction != Function.IMAGE) {
            vh.setVisible(R.id.ivStartStop, false);
            vh.setImageResource(R.id.ivStartStop, R.drawable.bg_record_stop);
        }
    }

    /**
     * Undoes startRecord. The bottom entries and side bar come back only when the panel is folded.
     * With start true, the bars fade out for the transition to the result screen.
     */
    @Override
    public void stopRecord(boolean start) {
        scaleProgressBar(false);
        roundProgressBar1.setType(2);
        vh.getView(R.id.operateView).setVisibility(View.VISIBLE);
        vh.setText(R.id.recordTime, "00:00");
        roundProgressBar1.setKeepScreenOn(false);
        if (!beatifyFilterView.arriveTop()) {
            setBottomUiStatus(true);
            setSideBarState(OperateState.NormalState);
        }

        vh.setVisible(R.id.recordTime, false);
        if (((Presenter) presenter).currentFunction == Function.VIDEO) {
            vh.setVisible(R.id.ivStartStop, true);
            vh.setImageResource(R.id.ivStartStop, R.drawable.bg_record_stop);
        } else {
            vh.setVisible(R.id.ivStartStop, false);
        }
        if (start) {
            pendingTransition(null);

        }

    }

    /**
     * Forces lastProportion to 2 before applying the clock-in proportion, so the switch animation
     * starts from that value.
     */
    @Override
    public void switchClockonProportion(int proportion, boolean render) {
        lastProportion = 2;
        ((Presenter) presenter).proportion = proportion;
        switchProportion(proportion,render);
    }

    /**
     * Lays out the preview for a proportion. 0 and 2 give a top-aligned 3:4 box of width×4/3. 1
     * gives a centered 16:9 box of width×16/9. 3 gives a fixed 263 dp square-ish box under the
     * action bar. Example: width 1080 gives 1440 or 1920.
     */
    @Override
    public void switchProportion(int proportion, boolean b) {
        RelativeLayout.LayoutParams videoViewLP = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        videoViewLP.topMargin = 0;
        videoViewLP.width = ScreenUtils.getScreenWidth();
        RelativeLayout.LayoutParams flPreviewLP = (RelativeLayout.LayoutParams) vh.getView(R.id.flPreview).getLayoutParams();
        RelativeLayout.LayoutParams previewLayoutParams = (RelativeLayout.LayoutParams) vh.getView(R.id.iv_blur_switch).getLayoutParams();

        flPreviewLP.topMargin = 0;
        previewLayoutParams.topMargin = 0;
        flPreviewLP.width = ScreenUtils.getScreenWidth();
        boolean filterFirst = beatifyFilterView.getType() == 0;
        switch (proportion) {
            case 0:
                this.beatifyFilterView.onSelectedFullBg(true);
                vh.setBackgroundColorInt(R.id.rlBottomNormal, getResourceColor(this.beatifyFilterView.arriveTop() ? filterFirst ? R.color.white : R.color.color_99000000 : R.color.black_pure));
                // On long phones the 3:4 preview is pushed down by 64 dp plus the operate bar's
                // top margin so it clears the top controls.
                if(this.presenter.getLongPhone()){
                    flPreviewLP.topMargin = (int)ScreenUtils.dpToPx(64)+((RelativeLayout.LayoutParams) vh.getView(R.id.operateView).getLayoutParams()).topMargin;
                    previewLayoutParams.topMargin = (int)ScreenUtils.dpToPx(64)+((RelativeLayout.LayoutParams) vh.getView(R.id.operateView).getLayoutParams()).topMargin;
                }
                flPreviewLP.height = ScreenUtils.getScreenWidth() * 4 / 3;
                videoViewLP.height = ScreenUtils.getScreenWidth() * 4 / 3;
                previewLayoutParams.height = ScreenUtils.getScreenWidth() * 4 / 3;
                flPreviewLP.removeRule(RelativeLayout.CENTER_IN_PARENT);
                previewLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                break;

            case 1:
                vh.setBackgroundColorInt(R.id.rlBottomNormal, getResourceColor(R.color.color_99000000));
                this.beatifyFilterView.onSelectedFullBg(true);
                // Proportion 1 ends with a background of 0, transparent, over the full-height
                // preview.
                vh.setBackgroundColorInt(R.id.rlBottomNormal, 0);
                flPreviewLP.height = ScreenUtils.getScreenWidth() * 16 / 9;
                videoViewLP.height = ScreenUtils.getScreenWidth() * 16 / 9;
                previewLayoutParams.height = ScreenUtils.getScreenWidth() * 16 / 9;
                flPreviewLP.addRule(RelativeLayout.CENTER_IN_PARENT);
                previewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;

            case 2:
                this.beatifyFilterView.onSelectedFullBg(true);
                vh.setBackgroundColorInt(R.id.rlBottomNormal, getResourceColor(this.beatifyFilterView.arriveTop() ? (filterFirst ? R.color.white : R.color.color_99000000) : R.color.black_pure));
                if(this.presenter.getLongPhone()){
                    flPreviewLP.topMargin = (int)ScreenUtils.dpToPx(64)+((RelativeLayout.LayoutParams) vh.getView(R.id.operateView).getLayoutParams()).topMargin;
                    previewLayoutParams.topMargin = (int)ScreenUtils.dpToPx(64)+((RelativeLayout.LayoutParams) vh.getView(R.id.operateView).getLayoutParams()).topMargin;
                }
                flPreviewLP.height = ScreenUtils.getScreenWidth() * 4 / 3;
                videoViewLP.height = ScreenUtils.getScreenWidth() * 4 / 3;
                previewLayoutParams.height = ScreenUtils.getScreenWidth() * 4 / 3;
                flPreviewLP.removeRule(RelativeLayout.CENTER_IN_PARENT);
                previewLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                break;

            case 3:
                this.beatifyFilterView.onSelectedFullBg(true);
                // Proportion 3 is 263 dp wide and 1.33 times that tall, centered horizontally, 48
                // dp below the action bar (negative margins count as 0). Example at 3x density:
                // 789 × 1049 px.
                flPreviewLP.height = (int) (ScreenUtils.dpToPx(263) * 1.33f);
                flPreviewLP.width = (int) ScreenUtils.dpToPx(263);
                videoViewLP.height = (int) (ScreenUtils.dpToPx(263) * 1.33f);
                videoViewLP.width = (int) ScreenUtils.dpToPx(263);

                int actionBarHeight = ((RelativeLayout.LayoutParams) vh.getView(R.id.operateView).getLayoutParams()).topMargin;
                actionBarHeight = actionBarHeight < 0 ? 0 : actionBarHeight;
                flPreviewLP.topMargin = actionBarHeight + (int) ScreenUtils.dpToPx(48);
                flPreviewLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
                vh.setBackgroundColorInt(R.id.rlBottomNormal, Color.BLACK);

                flPreviewLP.removeRule(RelativeLayout.CENTER_IN_PARENT);
                previewLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);

                break;
        }
        videoView.requestLayout();
        ((Presenter) this.presenter).isSwitchCamera = false;

        // Proportion 3 hides the size entry and is treated as 2 for the icons and the panel below.
        // The size entry comes back only outside hand mode.
        if (proportion == 3) {
            vh.setVisible(R.id.ll_size, false);
            proportion = 2;
        } else if (!fromHand) {
            vh.setVisible(R.id.ll_size, true);
        }

        // With a blur overlay present, it fades after 1200 ms and is recycled, and the shutter is
        // enabled when the fade ends. Without one, the shutter is enabled at once.
        if (result != null) {
            ImageView ivBlur = (ImageView) vh.getView(R.id.iv_blur_switch);
            ivBlur.postDelayed(() -> {
                ivBlur.clearAnimation();
                ivBlur.animate()
                        .alpha(0)
                        .setDuration(200)
                        .setListener(new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                roundProgressBar1.setEnabled(true);
                            }
                        })
                        .start();
                ivBlur.setImageDrawable(new ColorDrawable(0));
                if (result != null && !result.isRecycled()) {
                    result.recycle();
                    result = null;
                }
                ivBlur.setVisibility(View.GONE);
            }, 1200);
        } else {
            roundProgressBar1.setEnabled(true);
        }
        if (!((Presenter) presenter).isSwitchCamera) {
            ((Presenter) presenter).animateUtils.switchAnimate(lastProportion, ((Presenter) presenter).isSetFunction, ((Presenter) presenter).isLongPhone);
            ((Presenter) presenter).isSetFunction = false;
        }
        // Function switches are allowed again 500 ms after the layout change.
        videoView.postDelayed(() -> canSwitchFunction = true, 500);
        ((Presenter) presenter).isSwitchCamera = false;
        ((ChangeTintImageView) vh.getView(R.id.ivClose)).changeTint(0);
        if (proportion == 2 || (proportion == 0 && this.presenter.getLongPhone())) {
            int selectedFunction = ((Presenter) presenter).currentFunction;
        }
        setLottieView((LottieAnimationView) vh.getView(R.id.switch_camera), Camera.CameraInfo.CAMERA_FACING_BACK);
        flashView.setColorType(1);
        vh.setImageResource(R.id.ivStartStop, R.drawable.bg_record_start);
        vh.setTextColorRes(R.id.recordTime, R.color.white);
        // The album icon is white only in proportion 1 outside GIF mode, and dark otherwise.
        vh.setImageResource(R.id.ivAlbum, proportion == 1 && ((Presenter) presenter).currentFunction != Function.GIF ? R.drawable.icon_camera_album_w : R.drawable.icon_camera_album_b);
        roundProgressBar1.setType(2);
        beatifyFilterView.setProportion(proportion);
        if (functionAdapter != null)
            functionAdapter.notifyDataSetChanged();
        // Sets the size icon for the new proportion. The decal tint resets only when no sticker or
        // avatar owns the button's image.
        switch (proportion) {
            case 0:
                vh.setImageResource(R.id.tvSize, R.drawable.icon_camera_3_4_w);
                if (curSticker == null && curAvatar == null)
                    ((ChangeTintImageView) vh.getView(R.id.ivDecals)).changeTint(0);
                break;
            case 1:
                vh.setImageResource(R.id.tvSize, R.drawable.icon_camera_9_16_w);
                if (curSticker == null && curAvatar == null)
                    ((ChangeTintImageView) vh.getView(R.id.ivDecals)).changeTint(0);

                break;
            case 2:
                vh.setImageResource(R.id.tvSize, R.drawable.icon_camera_1_1_w);
                if (curSticker == null && curAvatar == null)
                    ((ChangeTintImageView) vh.getView(R.id.ivDecals)).changeTint(0);
                break;
        }
        // With b false the size icon is not animated. Otherwise it pops from 0.7 to full scale
        // around its center in 100 ms.
        if (!b) {
            return;
        }
        Animation animation = new ScaleAnimation(0.7f, 1f, 0.7f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        vh.getView(R.id.tvSize).clearAnimation();
        vh.getView(R.id.tvSize).setAnimation(animation);
        animation.start();
    }

    /**
     * Resolves the panel's view for the position so Presenter can animate from it.
     */
    @Override
    public void switchSticker(int stickerPosition, StickerParams stickerParams) {
        View stickerView = beatifyFilterView.getStickerView(stickerPosition);
        presenter.switchSticker(stickerView, stickerParams);
    }

    /**
     * Callers pass mSource as the argument. The shutter is disabled for 500 ms so a second tap
     * cannot start another capture.
     */
    public void takePicture(int photoCount) {
        roundProgressBar1.setEnabled(false);
        roundProgressBar1.postDelayed(() -> roundProgressBar1.setEnabled(true), 500);
        ((Presenter) presenter).takePicture(curSticker, ((Presenter) presenter).currentFilter, photoCount);
    }

    @Override
    public void requestPermissionView(String permission) {
        // CAMERA selects the camera placeholder; any other permission uses the audio one. Both are
        // shown after 500 ms over blurBackground, and errors are only printed.
        View placeHolderView = Manifest.permission.CAMERA.equals(permission) ? vh.getView(R.id.placeCamera) : vh.getView(R.id.placeAudio);
        getHandler().postDelayed(() -> {
            try {
                lastRequestPermission = permission;
                placeHolderView.setBackground(new BitmapDrawable(NormalFragment.this.getResources(), blurBackground));
                placeHolderView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500);
    }

    private boolean fromHand;
    /**
     * Defaults to 1, the publish source, until initViewsAndEvents reads the arguments.
     */
    private int mSource = 1;

    /**
     * Presenter hands over a frame at a switch. It is compressed, blurred and faded in over 100
     * ms, and the time is stamped for cancelBlurBitmap. A null input or null blur result leaves
     * the overlay unchanged.
     */
    @Override
    public void onSwitchBlurBitmapGet(Bitmap blurBitmap) {
        if (blurBitmap == null) return;
        stampTime = System.currentTimeMillis();
        blurBitmap = BitmapUtils.compressBitmap(blurBitmap, 8, 50);
        result = BitmapUtils.blurBitmap(getContext(), blurBitmap);
        if (result == null) return;
        ImageView ivBlur = (ImageView) vh.getView(R.id.iv_blur_switch);
        ivBlur.setImageBitmap(result);
        ivBlur.setVisibility(View.VISIBLE);
        ivBlur.setAlpha(0f);
        ivBlur.animate()
                .alpha(1.0f)
                .setDuration(100)
                .start();
    }

    /**
     * Keeps the overlay at least 300 ms. Example: a cancel 120 ms after showing waits 180 ms,
     * while one after 500 ms runs at once. It then fades, recycles the bitmap and enables the
     * shutter; with no overlay it only enables the shutter.
     */
    @Override
    public void cancelBlurBitmap() {
        if (result != null) {
            long now = System.currentTimeMillis();
            //模糊图至少展示 300ms
            long delay = stampTime == 0 || now - stampTime <= 300 ? 300 - (now - stampTime) : 0;
            ImageView ivBlur = (ImageView) vh.getView(R.id.iv_blur_switch);
            ivBlur.postDelayed(() -> {
                ivBlur.clearAnimation();
                ivBlur.animate()
                        .alpha(0)
                        .setDuration(200)
                        .start();
                ivBlur.setImageDrawable(new ColorDrawable(0));
                if (result != null && !result.isRecycled()) {
                    result.recycle();
                    result = null;
                }
                ivBlur.setVisibility(View.GONE);
                roundProgressBar1.setEnabled(true);
            }, delay);
        } else {
            roundProgressBar1.setEnabled(true);
        }
    }

    @Override
    public void pendingTransition(OnAnimationEnd onAnimationEnd) {
        View operateView = vh.getView(R.id.operateView);
        View rlBottomNormal = vh.getView(R.id.rlBottomNormal);

        ObjectAnimator animY = ObjectAnimator.ofFloat(operateView, "alpha", 1, 0).setDuration(200);
        ObjectAnimator animY2 = ObjectAnimator.ofFloat(rlBottomNormal, "alpha", 1, 0).setDuration(200);
        if (beatifyFilterView.arriveTop()) {
            vh.setBackgroundDrawableRes(R.id.roundProgressBarTemp, R.drawable.shape_circle);
        } else {
            vh.setVisible(R.id.circleLayout, true);
        }

        AnimatorSet set = new AnimatorSet();
        set.play(animY).with(animY2);
        set.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                operateView.postDelayed(() -> {
                    vh.setVisible(R.id.circleLayout, false);
                    vh.setBackgroundDrawableRes(R.id.roundProgressBarTemp, R.color.transparent);
                    if (startRecordWhileArriveTop) {
                        beatifyFilterView.switchVisible();
                        startRecordWhileArriveTop = false;
                    }
                }, 500);
                if (onAnimationEnd != null)
                    onAnimationEnd.onAnimationEnd();
            }
        });
        set.start();

    }

    /**
     * Has no body, so flash requests from Presenter change nothing on this screen.
     */
    @Override
    public void enableFlash(boolean needLater) {
    }

    /**
     * Has no body; the filter "new" marker is not shown here.
     */
    @Override
    public void showFilterNew(boolean show) {
    }

    /**
     * Forwards whether makeup is allowed for the current sticker to the panel.
     */
    @Override
    public void setMakeUpEnable(boolean state) {
        beatifyFilterView.setCanMakeUp(state);
    }

    /**
     * Needs both lines and is skipped in GIF mode. Proportions 0 to 3 share one vertical offset,
     * 188 dp below the surface's mid-height; other values leave it 0. The title and subtitle sit
     * 26 dp and 52 dp below that offset.
     */
    @Override
    public void showStyleTip(String tip, String subTip) {
        if (TextUtils.isEmpty(tip) || TextUtils.isEmpty(subTip)) return;
        if (((Presenter) presenter).currentFunction == Function.GIF) {
            return;
        }
        TextSurface textSurface = (TextSurface) vh.getView(R.id.textSurface);
        int subY = 0;
        switch (((Presenter) presenter).proportion) {
            case 2:
            case 3:
                subY = (int) (-textSurface.getHeight() / 2 + ScreenUtils.dpToPx(188));
                break;
            case 0:
            case 1:
                subY = (int) (-textSurface.getHeight() / 2 + ScreenUtils.dpToPx(188));
                break;
            default:
                break;
        }

        Text text = TextBuilder.create(tip)
                .setSize(26)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setPosition(-textSurface.getWidth() / 2 + ScreenUtils.dpToPx(20), subY + ScreenUtils.dpToPx(26))
                .build();
        Text subText = TextBuilder.create(subTip)
                .setSize(21)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setPosition(-textSurface.getWidth() / 2 + ScreenUtils.dpToPx(20), subY + ScreenUtils.dpToPx(52))
                .build();

        // The surface is reset first so a new tip replaces any running one. The title slides in
        // over 500 ms and the subtitle over 800 ms, while both fade out over 1500 ms in parallel.
        textSurface.reset();
        textSurface.play(
                new Parallel(
                        Slide.showFrom(16, text, 500),
                        Slide.showFrom(16, subText, 800),
                        Alpha.hide(text, 1500),
                        Alpha.hide(subText, 1500)
                )
        );
    }

    /**
     * The tip is centered and the animation runs on the UI thread, so Presenter may call this from
     * a background thread. It slides in over 500 ms and fades over 3500 ms.
     */
    @Override
    public void showActiveTip(String activeTip) {
        TextSurface textSurface = (TextSurface) vh.getView(R.id.textSurface);
        Text text = TextBuilder.create(activeTip)
                .setSize(26)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setPosition(Align.SURFACE_CENTER)
                .build();
        RxUtils.runOnUiThread(aVoid -> {
            textSurface.reset();
            textSurface.play(
                    new Parallel(
                            Slide.showFrom(16, text, 500),
                            Alpha.hide(text, 3500)
                    )
            );
        });
    }

    @Override
    public void processStickerSize(StickerParams params, int stickerAIndex) {
        // When the sticker's proportion index differs from the current one outside GIF mode,
        // proportion is set by the mapping 0→1, 1→2, 2→0 before nextProportion runs. Other indexes
        // leave it unchanged.
        if (((Presenter) presenter).currentFunction != Function.GIF && ((Presenter) presenter).proportion != stickerAIndex) {
            switch (stickerAIndex) {
                case 0:
                    ((Presenter) presenter).proportion = 1;
                    break;
                case 1:
                    ((Presenter) presenter).proportion = 2;
                    break;
                case 2:
                    ((Presenter) presenter).proportion = 0;
                    break;
                default:
                    break;
            }
            lastProportion = ((Presenter) presenter).proportion;
            ((Presenter) presenter).nextProportion();
        }

        // Labeled block so a null sticker exits early. A sticker pinned to the back camera (1)
        // while on the front, or to the front (2) while on the back, triggers a switch.
        view_ll_size:
        {
            if (params == null) break view_ll_size;
            boolean switchCamera = false;
            if (params.cameraRestrict == 1 && presenter.cameraFront() || params.cameraRestrict == 2 && !presenter.cameraFront()) {
                switchCamera = true;
            }
            if (switchCamera) switchCamera();
        }
    }

    /**
     * Posts the relayout to the UI thread so Presenter can call it from any thread.
     */
    @Override
    public void requestLayout() {
        RxUtils.runOnUiThread(aBoolean -> videoView.requestLayout());
    }

    /**
     * Hold-to-record from photo mode. After 200 ms it starts only if the shutter is still held and
     * the source is not a rich card. The limit is 15000 ms, and playing sticker music restarts
     * with the recording.
     */
    private void startVideoRecord() {
        getHandler().postDelayed(() -> {
            if (mSource != PhotoSource.PHOTO_SOURCE_RICH_CARD && mSource != PhotoSource.PHOTO_SOURCE_RICH_CARD_PUBLISH && record) {
                if (curSticker != null && !TextUtils.isEmpty(curSticker.musicUrl)
                        && RingRouter.instance().service(SquareSearchService.class).isMusicPlaying()) {
                    RingRouter.instance().service(SquareSearchService.class).rePlayRingMusic(new MusicEntity(curSticker.musicUrl, curSticker.musicUrl));
                }
                presenter.setVideoTime(15000);
                ((Presenter) presenter).canStartRecord = true;
                vh.setVisible(R.id.guideView, false);
                if (presenter.recordVideo(roundProgressBar1, null, null)) {
                    scaleProgressBar(true);
                }
                beatifyFilterView.hideType();
            }
        }, 200);
    }

    /**
     * The panel gets the camera-to-be (the negation of the current state) before the switch. The
     * beauty level of the now-active camera is restored after 200 ms, and the Lottie button is
     * disabled for 1000 ms to block repeated switches.
     */
    private void switchCamera() {
        beatifyFilterView.setCameraState(!presenter.cameraFront());
        lottie.setEnabled(false);
        lottie.postDelayed(() -> {
            beatifyFilterView.setBeautifyProgress(presenter.cameraFront() ? frontBeautyLevel : backBeautyLevel, true);
        }, 200);
        lottie.postDelayed(() -> lottie.setEnabled(true), 1000);
        presenter.switchCamera();
    }

    /**
     * Fetches the tag's sticker. Only a response with a non-empty typeList is applied: the panel
     * gets it after 500 ms, and 500 ms later the front camera and the sticker are set. The album
     * and clock-in guide are hidden 1 s after the panel step.
     */
    @Override
    public void setStickerTag(String tag, boolean noData) {
        if (StringUtils.isEmpty(tag)) return;
        if (beatifyFilterView != null) {
            CameraApiService.getTagSticker(tag, new SimpleHttpCallback<StickerParams>() {
                @Override
                public void onNext(StickerParams stickerParams) {
                    if (stickerParams != null && !ListUtils.isEmpty(stickerParams.typeList)) {
                        getHandler().postDelayed(() -> {
                            beatifyFilterView.setTagStiker(stickerParams);
                            getHandler().postDelayed(() -> {
                                //切为前置摄像头
                                if (!presenter.cameraFront()) {
                                    presenter.switchCamera();
                                }

                                //设置贴纸
                                Context context = getContext();
                                if (null != context) {
                                    ((Presenter) presenter).switchSticker(null, stickerParams);
                                    Glide.with(context)
                                            .load(stickerParams.imageUrl)
                                            .into((ChangeTintImageView) vh.getView(R.id.ivDecals));
                                }
                            }, 500);
                            RxUtils.runOnUiThreadDelay((aVoid) -> {
                                vh.setVisible(R.id.flAlbum, false);
                                vh.setVisible(R.id.iv_clockon_guide, false);
                            }, 1, TimeUnit.SECONDS);
                        }, 500);
                    }
                }
            });
        }
    }

    /**
     * Stored first so init can apply it when no presenter exists yet; otherwise applied at once.
     */
    public void setTakeType(int takeType) {
        this.takeType = takeType;
        if (presenter == null) {
            return;
        }
        ((Presenter) presenter).setTakeType(takeType);
    }

    /**
     * GIF mode pauses sticker music and hides its toggle. IMAGE and VIDEO bring the toggle back if
     * the sticker has music, without restarting playback.
     */
    public void setFuctionMusic(int position) {
        switch (position) {
            case Function.GIF:
                if (curSticker != null && !TextUtils.isEmpty(curSticker.musicUrl)) {
                    ivMusic.setVisibility(View.GONE);
                    RingRouter.instance().service(SquareSearchService.class).playRingMusic(new MusicEntity("", "pause"));
                    ivMusic.setSelected(false);
                }
                beatifyFilterView.setIsGifMode(true);
                break;
            case Function.IMAGE:
            case Function.VIDEO:
                if (curSticker != null && !TextUtils.isEmpty(curSticker.musicUrl) && ivMusic.getVisibility() == View.GONE) {
                    ivMusic.setVisibility(View.VISIBLE);
                }
                beatifyFilterView.setIsGifMode(false);
                break;

            default:
                beatifyFilterView.setIsGifMode(false);
                break;
        }
    }

    /**
     * Set on root ACTION_DOWN while the panel is expanded; read by onViewTouched and the root tap
     * test.
     */
    private long cameraDownTime;

    @Override
    public void showCameraFlash(boolean show) {
        vh.getView(R.id.ivFlash).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void updateFlashState(int flashType, boolean animate) {
        flashView.setFlashType(flashType, animate);
    }

    /**
     * Presenter gets this fragment as its IView.
     */
    @Override
    protected Presenter createPresenter() {
        return new Presenter(this);
    }

    /**
     * Selected means disabled; the tvBeautify click checks the state before opening the panel.
     */
    @Override
    public void setBeautifyEnable(boolean beautifyEnable) {
        vh.getView(R.id.tvBeautify).setSelected(!beautifyEnable);
    }

    private boolean isInit = false;
    private int showDuration = 3000;
    /**
     * Cleared while a strip item scrolls to center and restored 500 ms after each proportion
     * switch; strip clicks are ignored while false.
     */
    private boolean canSwitchFunction = true;

    private boolean showInitBlack = false;
    /**
     * The first mode selection does not capture a blur snapshot, since there is no previous mode
     * to blur.
     */
    private boolean firstSwitchFuntion = true;

    /**
     * Same as passing authorityCheck true.
     */
    void setFunctionSelected(int position) {
        setFunctionSelected(position, true);
    }

    /**
     * authorityCheck false makes the call do nothing. Reselecting the current mode only refreshes
     * the tips.
     */
    void setFunctionSelected(int position, boolean authorityCheck) {
        if (!authorityCheck) {
            return;
        }
        setFocusFuncTips(position);

        //功能切换
        if (((Presenter) presenter).currentFunction == position) {
            return;
        }
        ((Presenter) presenter).isSetFunction = true;
        vh.setVisible(R.id.ivStartStop, position != Function.IMAGE);
        ((Presenter) presenter).currentFunction = position;

        lastProportion = ((Presenter) presenter).proportion;

        if (firstSwitchFuntion == false) {
            ((Presenter) presenter).saveSwitchBlurBitmap();
        }
        firstSwitchFuntion = false;

        ((Presenter) presenter).switchHandler.postDelayed(() -> {
            setFuctionMusic(position);

            switch (position) {
                case Function.GIF:
                    lastProportion = 3;
                    presenter.setGifPreview();
                    break;
                case Function.IMAGE:
                    // IMAGE restores lastImageProportion and picks lastProportion by the mapping
                    // 0→1, 1→2, 2→0, the same mapping processStickerSize uses.
                    switch (lastImageProportion) {
                        case 0:
                            lastProportion = 1;
                            break;
                        case 1:
                            lastProportion = 2;
                            break;
                        case 2:
                            lastProportion = 0;
                            break;
                    }
                    presenter.setProportion(lastImageProportion, false);
                    break;
                case Function.VIDEO:
                    if (!presenter.isFollow() && StApp.getInstance().isFromChat()) {
                        ToastUtils.show(MartianApp.getInstance().getString(R.string.focus_tip1));
                    }
                    lastProportion = 2;
                    presenter.setProportion(1, false);

                    break;
            }
            ((Presenter) presenter).canStartRecord = false;
            if (blurBackground != null) blurBackground.recycle();
        }, 500);

    }

    /**
     * The GIF guide is shown once ever, for 3 s, using a stored flag. Every other mode hides it.
     */
    private void setFocusFuncTips(int position) {
        if (position == Function.GIF) {
            if (SPUtils.getBoolean("show_gif_expression_guide", true)) {
                vh.setVisible(R.id.guideView, true);
                SPUtils.put("show_gif_expression_guide", false);
                RxUtils.runOnUiThreadDelay(aVoid -> {
                    vh.setVisible(R.id.guideView, false);
                }, 3, TimeUnit.SECONDS);
            }
        } else {
            vh.setVisible(R.id.guideView, false);
        }
    }

    /**
     * 功能选择
     */
    void initFunctionSelection() {
        // Builds the horizontal mode strip. Items scroll to center when tapped, and the
        // center-snap listener applies the selection, so taps and swipes go through the same path.
        llManager = new ScrollLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        functionRecycler.setLayoutManager(llManager);

        functionRecycler.setHorizontalScrollBarEnabled(false);

        functionRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 5 px gaps on each side of every item.
                outRect.set(5, 0, 5, 0);
            }
        });
        functionAdapter = new RecyclerArrayAdapter<String>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MartianAdapterViewHolder<String>(parent, R.layout.item_textview) {
                    @Override
                    public void setData(String data) {
                        super.setData(data);
                        final View itemView = this.itemView;
                        TextView textView = (TextView) itemView;
                        itemView.setTag(R.id.item_view_position, getAdapterPosition());
                        textView.setText(data);
                        // The current mode is white and the others 70% white. IMAGE is highlighted
                        // while currentFunction is -1 at startup.
                        if (getAdapterPosition() == ((Presenter) presenter).currentFunction || (getAdapterPosition() == Function.IMAGE && ((Presenter) presenter).currentFunction == -1)) {
                            textView.setTextColor(ResUtils.getColor(R.color.white));
                        } else {
                            //默认状态色值70%白
                            textView.setTextColor(ResUtils.getColor(R.color.color_70ffffff));
                        }
                        // Taps are ignored while a switch is in progress. Position 0 (GIF) is
                        // refused while an avatar is active or the panel shows the avatar page.
                        RxUtils.clicks(aVoid -> {
                            if (!canSwitchFunction) {
                                return;
                            }
                            try {
                                final int i = (Integer) itemView.getTag(R.id.item_view_position);
                                if((curAvatar != null || beatifyFilterView.isAvatarPage()) && i == 0){
                                    ToastUtils.show("该贴纸不支持录制表情包");
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Only scrolls the item to center; the mode changes when the snap
                            // listener sees it settle.
                            canSwitchFunction = false;
                            functionHelper.scroll2Center(itemView);
                            canSwitchFunction = true;
                        }, itemView);
                    }
                };
            }
        };
        functionRecycler.setAdapter(functionAdapter);
        functionHelper = new EdgeCenterSnapHelper();
        functionHelper.attachToRecyclerView(functionRecycler);

        // Three entries in Function order: GIF, IMAGE, VIDEO.
        functionAdapter.addAll(Arrays.asList(MartianApp.getInstance().getResources().getString(R.string.stickers), MartianApp.getInstance().getResources().getString(R.string.photo), "拍视频"));
        functionAdapter.notifyDataSetChanged();

        functionHelper.setItemScrolledListener(new LinearCenterSnapItemScrolledListener() {
            @Override
            public void onVisibleItemViewScrolled(View mSnapedView, int nextDistance) {
                // Acts only once the snapped item has settled (distance 0). After 300 ms it reads
                // the view that is centered now, so a quick second swipe uses the final position.
                // VIDEO also marks full screen.
                int position = (Integer) mSnapedView.getTag(R.id.item_view_position);
                if (nextDistance == 0) {
                    getHandler().postDelayed(() -> {
                        if (position != ((Presenter) presenter).currentFunction) {
                            ((ImageView) vh.getView(R.id.tv_line_indicatior)).setImageResource(R.drawable.bg_indicatior_line);
                            TextView snapedView = (TextView) functionHelper.findSnapView();
                            int nowPosition = (Integer) snapedView.getTag(R.id.item_view_position);
                            if (nowPosition == Function.VIDEO) {
                                enableFullScreen();
                            }
                            setFunctionSelected(nowPosition);
                        }
                    }, 300);
                }
            }

            @Override
            public void onCenterView(View mSnapedView) {
                Logger2.d("onCenterView");
            }
        });
        // After the first layout, the strip is centered on position 1, IMAGE. The snap listener
        // then makes it the first selected mode.
        functionRecycler.post(() -> {
            View view = llManager.findViewByPosition(1);
            functionHelper.scroll2Center(view);
        });
    }

    /**
     * Presenter supplies the recording time as ready-formatted text.
     */
    @Override
    public void setVideoTime(String time) {
        vh.setText(R.id.recordTime, time);
    }

}
