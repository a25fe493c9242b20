/*
 * Runs the camera preview screen. It wires the shutter, sticker, filter, beauty and face-avatar
 * controls to the presenter, which does the camera work. It also keeps the current sticker, filter
 * and avatar in fields so they can be applied again when the preview is rebuilt. enableCamera
 * checks camera and audio permission and adds a new SLMediaVideoView, then calls init() the first
 * time and presenter.onResume after that. onFirstFrameDraw removes older video views and applies
 * the advice sticker, filter or avatar that the event handlers stored earlier. Whether
 * BeautifyFilterExtendView is extended or folded decides the shutter scale, which bottom controls
 * show and how taps on the preview are read.
 */
package cn.syvefen.lib.sensetime.ui.page.square;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.CardEditModule;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.CameraCallback;
import cn.syvefen.lib.permissions.callback.RecordAudioCallback;
import cn.syvefen.lib.permissions.callback.StorageCallback;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.api.CameraApiService;
import cn.syvefen.lib.sensetime.bean.BeautifyParams;
import cn.syvefen.lib.sensetime.bean.CameraCmEvent;
import cn.syvefen.lib.sensetime.bean.CameraPreviewEvent;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.HideStickLayoutEvent;
import cn.syvefen.lib.sensetime.bean.PreviewFinishEvent;
import cn.syvefen.lib.sensetime.bean.SpreadInfoDtoBean;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.event.CameraOpenMicro;
import cn.syvefen.lib.sensetime.event.DisableCameraEvent;
import cn.syvefen.lib.sensetime.event.RefreshFaceEvent;
import cn.syvefen.lib.sensetime.fragment.StickerFragment;
import cn.syvefen.lib.sensetime.ubt.MultiMediaBizUBTEvents;
import cn.syvefen.lib.sensetime.ui.base.CameraFragment;
import cn.syvefen.lib.sensetime.ui.base.CameraMessage;
import cn.syvefen.lib.sensetime.ui.base.OnAnimationEnd;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.lib.sensetime.ui.page.launch.IView;
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter;
import cn.syvefen.lib.sensetime.ui.view.RoundProgressBar;
import cn.syvefen.lib.sensetime.utils.Avatar3DUtils;
import cn.syvefen.lib.sensetime.utils.CameraEventUtilsV2;
import cn.syvefen.lib.sensetime.utils.FileUtils;
import cn.syvefen.lib.sensetime.utils.SimpleShortSlideListener;
import cn.syvefen.lib.sensetime.utils.StickersUtil;
import cn.syvefen.lib.sensetime.utils.Tools;
import cn.syvefen.lib.sensetime.view.BeautifyFilterExtendView;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.syvefen.lib.sensetime.view.TouchRelativeLayout;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderAudio;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderCamera;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.quarolor.slmediasdkandroid.ui.IVideoViewSlideCallback;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.concurrent.TimeUnit;

import outline.RoundOutlineProvider;

import blur.FastBlur;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

@RegisterEventBus
public class CameraPreviewFragment extends CameraFragment<Presenter> implements IView {

    /**
     * Holds the two message strings that mark a CameraCmEvent as an automatic sticker or filter
     * request. handleEvent and onFirstFrameDraw compare messages against these constants; nothing
     * else uses the annotation.
     */
    private @interface AutoType {

        String AutoSticker = "autoSticker";

        String AutoFilter = "autoFilter";
    }

    private ImageView imgCm;
    private RoundProgressBar roundProgressBar1;
    private TouchRelativeLayout rootLayout;
    /**
     * Set on shutter DOWN and cleared when the shutter is released within 1000 ms. The delayed
     * runnable in startVideoRecord checks it and does nothing once it is false, so a tap released
     * within 200 ms never starts a recording.
     */
    private boolean record;
    private BeautifyFilterExtendView beatifyFilterView;
    private FlashView flashView;
    /**
     * Makes onResume request storage permission only once per fragment instance rather than on
     * every resume.
     */
    private boolean hasRequestPermission;

    /**
     * Beauty slider value for each camera side. onBeautifyNumChange updates the value for
     * whichever side is active, and initBeautyLevel and switchCamer restore it. The front camera
     * starts at 50 and the back at 0.
     */
    private int frontBeautyLevel = 50;
    private int backBeautyLevel = 0;

    //是否已经切换过一次道具
    private boolean fstStickerClick;
    /**
     * The audio-permission placeholder. It is shown by the CameraOpenMicro event and by
     * requestPermissionView, and its callback sets the presenter's audio flag.
     */
    private PlaceHolderAudio placeHolderAudio;
    /**
     * Set by DOWN or MOVE touches on the flash, switch-camera, music and face buttons. Those
     * listeners return false, so the touch still reaches the root layout. The root tap handler
     * then clears the flag once and leaves the panel open instead of folding it.
     */
    private boolean isCameraTopClick;

    /**
     * Time of the last DOWN seen by the root layout callback while the panel is extended.
     * iVideoViewSlideCallback.onViewTouched also reads it to decide whether a preview touch was
     * short.
     */
    private long cameraDownTime;
    /**
     * A root-layout touch counts as a tap if it lasts at most 600 ms and moves at most 100 px
     * along x. A 400 ms touch that moves 40 px is a tap; one that lasts 700 ms or moves 150 px is
     * not.
     */
    private final long durationLong = 600;
    private final float Xslop = 100;
    private float downPos = 0;

    private LottieAnimationView switchCameraLav;
    /**
     * Set to 0 on shutter DOWN and 1 on UP. When a random sticker swap finishes after the finger
     * has already lifted, its callback sees 1 and takes a photo instead of starting video.
     */
    private int progressActionState;
    /**
     * Records whether the panel was extended when recording began. startRecord folds the panel,
     * and the delayed step in pendingTransition reopens it and clears this flag.
     */
    private boolean startRecordWhileArriveTop;
    private String lastRequestPermission;
    /**
     * Last makeup name received through onMakeup. The long-press record tracking event sends it as
     * the makeup field.
     */
    private String curMakeupType = "LUOZHUANG";
    /**
     * Stops repeated taps on the edit-face button. A click sets it and it is cleared 5000 ms
     * later, so further clicks in that window return at once.
     */
    private boolean mEditClick;

    /**
     * True while presenter.switchRandomSticker is still running. A shutter DOWN then does nothing,
     * and UP neither takes a photo nor records; the swap callback clears the flag and decides
     * between photo and video.
     */
    private boolean isChangingSticker;
    private ImageView ivMusic;
    private ImageView ivRole;
    /**
     * Recording cap in milliseconds, passed to presenter.setVideoTime before a held-shutter
     * recording: 15 * 1000 = 15000 ms.
     */
    private final int NORMAL_RECORD_TIME = 15 * 1000;
    /**
     * Sticker now applied, or null. It is applied again after resume, passed to the photo and
     * record calls, and checked against cameraRestrict before the camera switches.
     */
    private StickerParams curSticker;

    /**
     * Face avatar picked in the sticker panel. Picking an avatar clears curSticker and picking a
     * sticker clears this field; the delete, edit and tracking code reads it.
     */
    private VideoChatAvatarBean curAvatar;

    private ImageView ivPasterBubble, ivEditBubble;
    private LinearLayout llDeleteFace, llEditFace;

    public static CameraPreviewFragment newInstance() {
        CameraPreviewFragment cameraPreviewFragment = new CameraPreviewFragment();
        return cameraPreviewFragment;
    }

    private SLMediaVideoView mVideoView;
    /**
     * Advice avatar and sticker waiting to be shown in the panel. The decals button passes them to
     * the panel and then sets both to null, so each is passed only once.
     */
    private VideoChatAvatarBean adviceAvatar;
    private StickerParams adviceSticker;
    private FilterParams curFilter;

    /**
     * Set by exitCamera and cleared by onFirstFrameDraw; callers read it through isCameraExit().
     */
    private boolean isCameraExit;

    /**
     * Cached blurred snapshot of the screen, used as the background of the permission
     * placeholders. It is rebuilt when it is missing, when it has been recycled, or when a
     * different permission than lastRequestPermission is asked for.
     */
    private Bitmap blurBackground;

    /**
     * Automatic sticker or filter event stored by handleEvent. The next onFirstFrameDraw applies
     * it once and sets this field back to null.
     */
    private CameraCmEvent autoEvent;
    /**
     * Set by the "start_paster" event. The next onFirstFrameDraw reads it once, resets it and
     * applies the advice sticker and filter.
     */
    private boolean showCm;

    @Override
    protected Presenter createPresenter() {
        return new Presenter(this);
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_pre_camera;
    }

    @Override
    protected void initData() {

    }

    @Subscribe
    public void handleEvent(CameraPreviewEvent event) {
        // Only events that report preview go on; the others return here.
        if (!event.isPreview) {
            return;
        }
        ImageView iv_blur_switch = vh.getView(R.id.iv_blur_switch);
        // Stops any view animation still attached so it does not fight the 300 ms fade to
        // transparent.
        iv_blur_switch.clearAnimation();
        iv_blur_switch.animate().alpha(0).setDuration(300).start();
    }

    @Subscribe
    public void handleEvent(DisableCameraEvent event) {
        // Pauses the camera through the presenter and leaves the UI as it is.
        presenter.onPause();
    }

    @Subscribe
    public void handleEvent(CameraOpenMicro micro) {
        placeHolderAudio.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void handleEvent(CameraCmEvent event) {
        // Chooses what to do from the message string. "start_paster" loads the advice rule image
        // into ivRole at 64x96 dp and opens the role dialog when the spread info has both a title
        // and a description. "setCmState" refreshes the guide image. "start_face" stores the
        // official avatar. Either auto message is stored for the next first frame.
        if (event.getMsg().equals("start_paster")) {
            // 加载贴纸相关信息
            if (StickersUtil.getAdviceParam() != null && !TextUtils.isEmpty(StickersUtil.getAdviceParam().promptImgRule)) {
                Glide.with(getActivity())
                        .asDrawable()
                        .placeholder(R.color.transparent)
                        .load(StickersUtil.getAdviceParam().promptImgRule)
                        .fitCenter()
                        .override((int) ScreenUtils.dpToPx(64), (int) ScreenUtils.dpToPx(96))
                        .into(ivRole);
            }
            SpreadInfoDtoBean bean = StickersUtil.getAdviceSpreadInfoDto();
            // ivRole is shown and the dialog opened only when both ruleTitle and ruleDescribe are
            // non-empty; otherwise only the image load above can happen.
            if (bean != null && !TextUtils.isEmpty(bean.ruleTitle) && !TextUtils.isEmpty(bean.ruleDescribe)) {
                ivRole.setVisibility(View.VISIBLE);
                CameraRoleFragment.newInstance(bean).show(getFragmentManager(), "");
            }
            // 显示操作提示
            showCm = true;
        } else if (event.getMsg().equals("setCmState")) {
            showImgCameraState();
        } else if (event.getMsg().equals("start_face")) {
            adviceAvatar = StickersUtil.getOfficialAvatarFace();
        } else if (event.getMsg().equals(AutoType.AutoSticker) || event.getMsg().equals(AutoType.AutoFilter)) {
            // The event is not applied here; onFirstFrameDraw applies it once the preview is
            // drawing.
            autoEvent = event;
        }
    }

    @Subscribe
    public void hideStickLayoutEvent(HideStickLayoutEvent event) {
        if (beatifyFilterView != null) {
            beatifyFilterView.hideStickLayout();
        }
    }

    @Subscribe
    public void handlePreviewBackEvent(PreviewFinishEvent event) {
        // Fades the top operation bar and the bottom bar in from transparent to opaque together
        // over 500 ms.
        View operateView = vh.getView(R.id.operateView);
        View bottomView = vh.getView(R.id.rlBottomNormal);
        ObjectAnimator operateViewAnim = ObjectAnimator.ofFloat(operateView, "alpha", 0f, 1f).setDuration(500);
        ObjectAnimator bottomViewAnim = ObjectAnimator.ofFloat(bottomView, "alpha", 0f, 1f).setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(operateViewAnim).with(bottomViewAnim);
        animatorSet.start();
    }

    @Override
    protected void initViewsAndEvents(View view) {
        rootLayout = view.findViewById(R.id.rlRoot);
        // Height of each band above and below a 16:9 preview. With a 2340 px tall screen (without
        // navigation bar) that is 1080 px wide, 16 * 1080 / 9 = 1920, so (2340 - 1920) / 2 = 210
        // px.
        int height = (ScreenUtils.getScreenHeightWithoutNav(getActivity()) - 16 * ScreenUtils.getScreenWidth() / 9) / 2;
        RelativeLayout.LayoutParams tab = (RelativeLayout.LayoutParams) vh.getView(R.id.operateView).getLayoutParams();
        RelativeLayout.LayoutParams bottomTab = (RelativeLayout.LayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();
        // When the screen is no taller than 16:9, height is 0 or less. The top bar then falls back
        // to the action bar size and the bottom bar to 21 dp; otherwise 210 px is added to each,
        // as in the example above.
        tab.setMargins(0, height <= 0 ? ScreenUtils.getActionBarSize() : height, 0, 0);
        float px = ScreenUtils.dpToPx(21);
        bottomTab.setMargins(0, 0, 0, (int) (height <= 0 ? px : px + height));

        // The presenter uses this handler for its switch work, and onDestroy clears its queued
        // callbacks. It is bound to the looper of the thread running this method.
        presenter.switchHandler = new Handler();

        flashView = vh.getView(R.id.ivFlash);
        // Marks the touch as a control press so the root tap handler keeps the panel open. It
        // returns false so the flash click still fires.
        flashView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                isCameraTopClick = true;
            }
            return false;
        });
        beatifyFilterView = vh.getView(R.id.beatifyFilterView);
        // Only acts while the panel is extended. It records the DOWN time and x, and on UP checks
        // for a short tap outside the panel. It always returns false, so the event is never
        // consumed here.
        rootLayout.setCallback(event -> {
            if (beatifyFilterView.arriveTop()) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cameraDownTime = System.currentTimeMillis();
                        downPos = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endPos = event.getX();

                        long duration = System.currentTimeMillis() - cameraDownTime;
                        // Uses the 600 ms and 100 px limits: a 300 ms touch moving 30 px goes on,
                        // a 900 ms press does not.
                        if (duration <= durationLong && Math.abs(endPos - downPos) <= Xslop) {
                            Rect mRect = new Rect();
                            beatifyFilterView.getGlobalVisibleRect(mRect);
                            // The tap is outside the panel's visible rectangle. If a control press
                            // set isCameraTopClick, the flag is cleared and the panel stays;
                            // otherwise the sticker layout is hidden.
                            if (!mRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                                if (isCameraTopClick) {
                                    isCameraTopClick = false;
                                } else {
                                    beatifyFilterView.hideStickLayout();
                                }
                                return false;
                            }
                        }
                        break;
                }
            }
            return false;
        });
        mVideoView = vh.getView(R.id.surfaceViewOverlap);
        beatifyFilterView.setProportion(1);

        roundProgressBar1 = vh.getView(R.id.roundProgressBar1);
        imgCm = vh.getView(R.id.img_cm);
        StickerParams adviceParam = StickersUtil.getAdviceParam();
        // The guide image is shown only when an advice sticker exists and StickersUtil allows the
        // guide; putStickerGuide then records that it was shown.
        if (adviceParam != null && StickersUtil.showCameraStickerGuide(adviceParam)) {
            imgCm.setVisibility(View.VISIBLE);
            // Glide is only started while the activity is alive; a finishing or destroyed activity
            // skips the image but the guide is still marked.
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                Glide.with(getActivity())
                        .load(adviceParam.promptImgCamera)
                        .into(imgCm);
            }
            StickersUtil.putStickerGuide();
        } else {
            imgCm.setVisibility(View.GONE);
        }
        ViewGroup.MarginLayoutParams paster = (ViewGroup.MarginLayoutParams) imgCm.getLayoutParams();
        // Bottom margin of the guide is the screen height minus a 3:4 area of full width. With
        // 2340 px height and 1080 px width that is 2340 - 360 * 4 = 900 px.
        paster.bottomMargin = (int) (ScreenUtils.getScreenHeightWithoutNav(getContext()) - (ScreenUtils.getScreenWidth() / 3.0F) * 4.0F);
        imgCm.setLayoutParams(paster);

        // Tapping the guide posts a CameraMessage and then hides the guide, moving to the front
        // camera through showCMPaster.
        imgCm.setOnClickListener(oo -> {
            MartianEvent.post(new CameraMessage());
            showCMPaster();
        });
        switchCameraLav = vh.getView(R.id.lav_switch_camera);
        switchCameraLav.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isCameraTopClick = true;
                }
                return false;
            }
        });
        switchCameraLav.setImageAssetsFolder("icon_switch_camera_white/");
        switchCameraLav.setAnimation("lottie_switch_camera_white.json");
        // The camera switch happens only when the Lottie animation ends; a click just starts the
        // animation.
        switchCameraLav.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                switchCamer();
            }
        });
        $clicks(R.id.lav_switch_camera, o -> {
            if (curSticker != null) {
                // A sticker's cameraRestrict can block the switch. With 1 and the back camera
                // active, or 2 and the front camera active, a toast is shown and the animation is
                // not played, so no switch happens.
                if (curSticker.cameraRestrict == 1 && !presenter.cameraFront()) {
                    ToastUtils.show("该贴纸不支持使用前置摄像头");
                    return;
                } else if (curSticker.cameraRestrict == 2 && presenter.cameraFront()) {
                    ToastUtils.show("该贴纸不支持使用后置摄像头");
                    return;
                }
            }
            // Clicks during the animation are ignored, so each animation causes exactly one
            // switchCamer call.
            if (!switchCameraLav.isAnimating()) {
                switchCameraLav.playAnimation();
            }
        });
        $clicks(R.id.tvBeautify, o -> {
            // While tvBeautify is selected, the beauty panel is refused with a toast.
            if (vh.getView(R.id.tvBeautify).isSelected()) {
                ToastUtils.show("该贴纸不支持自定义美颜美妆");
                return;
            }
            // Panel type 0 is beauty, 1 stickers and 2 filters, as chosen by these three buttons.
            // switchVisible toggles the panel; when it is now extended, touch focus is turned off
            // so taps on the preview do not refocus.
            beatifyFilterView.setType(0);
            beatifyFilterView.switchVisible();
            if (beatifyFilterView.arriveTop()) {
                presenter.enableTouchFocus(false);
            }
        });
        $clicks(R.id.tvFilter, o -> {
            // First use of the filter tab hides the new badge and stores the presenter's filter
            // version under a key made of FilterVersion plus the user id.
            if (vh.getView(R.id.iv_new).getVisibility() == View.VISIBLE) {
                vh.getView(R.id.iv_new).setVisibility(View.GONE);
                SPUtils.put(DataBaseName.FilterVersion + DataCenter.getUserIdEcpt(), presenter.getFilterVersion());
            }
            beatifyFilterView.setType(2);
            beatifyFilterView.switchVisible();
            if (beatifyFilterView.arriveTop()) {
                presenter.enableTouchFocus(false);
            }
            // Scrolls the filter list to the filter already applied, if there is one.
            if (curFilter != null) {
                beatifyFilterView.posCurFilter(curFilter);
            }
        });
        $clicks(R.id.ivAlbum, o -> {
            openAlbum();
            // Opening the album pauses sticker music that is playing (icon visible and selected)
            // and unselects the music icon.
            if (ivMusic.getVisibility() == View.VISIBLE && ivMusic.isSelected()) {
                ivMusic.setSelected(false);
                RingRouter.instance().service(SquareSearchService.class).playRingMusic(new MusicEntity("", "pause"));
            }
        });
        $clicks(R.id.ivFlash, o -> presenter.switchFlash());
        // Posts HideStickLayoutEvent, which hideStickLayoutEvent handles here too, before leaving
        // through the base onBack.
        $clicks(R.id.ivClose, o -> {
            MartianEvent.post(new HideStickLayoutEvent());
            super.onBack();
        });
        $clicks(R.id.ivDecals, o -> {
            // A pending advice sticker goes to the panel page; the advice avatar is used only when
            // there is no advice sticker.
            if (adviceSticker != null) {
                beatifyFilterView.setCurPageAdapterSticker(adviceSticker);
            }
            if (adviceAvatar != null && adviceSticker == null) {
                beatifyFilterView.setAdviceFace3d(adviceAvatar);
            }
            beatifyFilterView.setType(1);
            beatifyFilterView.setStickerClear(false);
            beatifyFilterView.switchVisible();
            //第一次加载贴纸
            new Handler().postDelayed(() -> {
                if (!presenter.cameraFront()
                        && !fstStickerClick) {
                    fstStickerClick = true;
                }
            }, 500);
            // Shows the current sticker's rule image as a 64x96 dp button when it has one;
            // otherwise the rule button is hidden.
            if (curSticker != null && !TextUtils.isEmpty(curSticker.promptImgRule)) {
                Glide.with(getActivity())
                        .asDrawable()
                        .placeholder(R.color.transparent)
                        .load(curSticker.promptImgRule)
                        .fitCenter()
                        .override((int) ScreenUtils.dpToPx(64), (int) ScreenUtils.dpToPx(96))
                        .into(ivRole);
                ivRole.setVisibility(View.VISIBLE);
            } else {
                ivRole.setVisibility(View.GONE);
            }
            // The advice sticker is marked in the panel only if it is still the applied sticker;
            // both advice fields are then cleared so they are passed only once.
            if (adviceSticker != null && curSticker != null && adviceSticker.id.equals(curSticker.id)) {
                beatifyFilterView.setAdviceSticker(adviceSticker);
            }
            adviceAvatar = null;
            adviceSticker = null;
        });
        beatifyFilterView.onSelectedFullBg(true);
        // Panel callbacks: each selection is forwarded to the presenter and mirrored in this
        // fragment's cur* fields so it can be applied again later.
        beatifyFilterView.setOnItemClick(new BeautifyFilterExtendView.OnItemClick() {
            @Override
            public void onBeautifyClick(BeautifyParams beautifyParams) {
                presenter.switchBeatify(beautifyParams);
            }

            @Override
            public void onBeautifyNumChange(int currentBeautyPercent) {
                // The value is stored for the active side only, so each camera keeps its own
                // beauty level across switches.
                if (presenter.cameraFront()) {
                    frontBeautyLevel = currentBeautyPercent;
                } else {
                    backBeautyLevel = currentBeautyPercent;
                }
                presenter.currentBeautyPercent = currentBeautyPercent;
            }

            @Override
            public void onStickerClick(View v, StickerParams stickerItem) {
                if (stickerItem == null)
                    return;
                // Starts the sticker's music with musicUrl as both fields of the MusicEntity; the
                // music icon is shown only when musicUrl is non-empty.
                RingRouter.instance().service(SquareSearchService.class).playRingMusic(new MusicEntity(stickerItem.musicUrl, stickerItem.musicUrl));
                ivMusic.setVisibility(TextUtils.isEmpty(stickerItem.musicUrl) ? View.GONE : View.VISIBLE);
                // The music icon becomes selected when there was no current sticker or the id
                // changes; picking the same sticker again leaves its selection as it was.
                if (curSticker == null || (!TextUtils.isEmpty(stickerItem.id) && !stickerItem.id.equals(curSticker.id))) {
                    ivMusic.setSelected(true);
                }
                // The id "stop" removes the sticker: effects off, beauty enabled again, default
                // decals icon and curSticker null.
                if (!StringUtils.isEmpty(stickerItem.id) && stickerItem.id.equals("stop")) {
                    presenter.enableSticker(false);
                    setBeautifyEnable(true);
                    ChangeTintImageView ivDecals = vh.getView(R.id.ivDecals);
                    ivDecals.setImageResource(R.drawable.icon_camera_expression_w);
                    curSticker = null;
                } else if (getContext() != null) {
                    // 点击贴纸判断是否是推荐信息
                    if (StickersUtil.getAdviceParam() != null && stickerItem.id.equals(StickersUtil.getAdviceParam().id)) {
                        // Picking the advice sticker by hand also records the guide as shown.
                        StickersUtil.putStickerGuide();
                    }
                    presenter.switchSticker(v, stickerItem);
                    Glide.with(getContext())
                            .load(stickerItem.imageUrl)
                            .into((ImageView) vh.getView(R.id.ivDecals));
                    curSticker = stickerItem;
                }
                // The panel is told the result; after "stop" that is null.
                beatifyFilterView.setCurSticker(curSticker);

                // Updates the rule button for the sticker now applied, hiding it when there is
                // none or it has no rule image.
                if (curSticker != null && !TextUtils.isEmpty(curSticker.promptImgRule)) {
                    Glide.with(getActivity())
                            .asDrawable()
                            .placeholder(R.color.transparent)
                            .load(curSticker.promptImgRule)
                            .fitCenter()
                            .override((int) ScreenUtils.dpToPx(64), (int) ScreenUtils.dpToPx(96))
                            .into(ivRole);
                    ivRole.setVisibility(View.VISIBLE);
                } else {
                    ivRole.setVisibility(View.GONE);
                }
                // A regular sticker replaces any 3D avatar, so both the avatar field and the
                // presenter's avatar model are cleared.
                curAvatar = null;
                presenter.clear3DAvatarModel();
            }

            @Override
            public void onFaceStickerClick(View v, VideoChatAvatarBean mAvatar) {
                curAvatar = mAvatar;
                curSticker = null;
                RelativeLayout.LayoutParams deleteParams = (RelativeLayout.LayoutParams) llDeleteFace.getLayoutParams();
                RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams) llEditFace.getLayoutParams();
                RelativeLayout.LayoutParams bubbleParams = (RelativeLayout.LayoutParams) ivEditBubble.getLayoutParams();
                // The avatar type decides the face buttons: 2 shows delete and edit, 5 shows only
                // edit, and 8 or any other value hides both.
                switch (mAvatar.type) {
                    case 2:
                        // Places the buttons 10 dp above the panel. With a 900 px tall panel on a
                        // density-3 screen the bottom margin is 900 + 30 = 930 px.
                        deleteParams.bottomMargin = beatifyFilterView.getHeight() + (int) ScreenUtils.dpToPx(10);
                        llDeleteFace.requestLayout();
                        llDeleteFace.setVisibility(View.VISIBLE);
                        editParams.bottomMargin = beatifyFilterView.getHeight() + (int) ScreenUtils.dpToPx(10);
                        llEditFace.requestLayout();
                        llEditFace.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        editParams.bottomMargin = beatifyFilterView.getHeight() + (int) ScreenUtils.dpToPx(10);
                        llEditFace.requestLayout();
                        llEditFace.setVisibility(View.VISIBLE);
                        llDeleteFace.setVisibility(View.GONE);
                        break;
                    case 8:
                        llEditFace.setVisibility(View.GONE);
                        llDeleteFace.setVisibility(View.GONE);
                        break;
                    default:
                        llDeleteFace.setVisibility(View.GONE);
                        llEditFace.setVisibility(View.GONE);
                        break;
                }
                if (llEditFace.getVisibility() == View.VISIBLE) {
                    // The first time a user sees the edit button, a bubble is shown above it once
                    // and a per-user flag is stored. Its margin is the edit margin + 62 dp + the
                    // button height, e.g. 930 + 186 + 120 = 1236 px, and it hides after 5000 ms.
                    if (!SPUtils.getBoolean(DataCenter.getUserIdEcpt() + DataBaseName.HasCreate3dFace, false)) {
                        SPUtils.put(DataCenter.getUserIdEcpt() + DataBaseName.HasCreate3dFace, true);
                        bubbleParams.bottomMargin = editParams.bottomMargin + (int) ScreenUtils.dpToPx(62) + llEditFace.getHeight();
                        ivEditBubble.setVisibility(View.VISIBLE);
                        ivEditBubble.requestLayout();
                        AsyncHelper.runOnUiThreadDelay(5000, () -> ivEditBubble.setVisibility(View.GONE));
                    }
                }
                // The decals button shows the avatar's image when the avatar has a model.
                if (mAvatar.vcAvatarModel != null) {
                    Glide.with(getContext())
                            .load(mAvatar.vcAvatarModel.imageUrl)
                            .into((ImageView) vh.getView(R.id.ivDecals));
                }

                presenter.set3DAvatarModel(mAvatar);
            }

            @Override
            public void onFilterClick(FilterParams filterParams) {
                // A filter with lowEndVisibility 0 asks for confirmation when the measured fps is
                // between 1 and 14 and the filter is not "origin". At 12 fps a dialog appears; at
                // 0 or 20 fps the filter applies at once. Cancel leaves the current filter
                // unchanged.
                if (filterParams.lowEndVisibility == 0 && presenter.curFps < 15 && presenter.curFps > 0 && !filterParams.nameEN.equals("origin")) {
                    DialogUtils.A(getContext(), "当前手机性能较差使用该滤镜会产生卡顿，确定使用吗？",
                            new DialogUtils.OnBtnClick() {
                                @Override
                                public void sure() {
                                    curFilter = filterParams;
                                    presenter.switchFilter(filterParams);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                } else {
                    curFilter = filterParams;
                    presenter.switchFilter(filterParams);
                }
            }

            @Override
            public void onMakeup(int state, String makeupName) {
                // The current sticker goes with the makeup change so the presenter can take it
                // into account.
                presenter.switchMakeup(state, makeupName, curSticker);
                curMakeupType = makeupName;
            }
        });
        // The panel reports when face items are shown, and both face buttons follow that state
        // together.
        beatifyFilterView.setOnFaceShowState((isShow) -> {
            llDeleteFace.setVisibility(isShow ? View.VISIBLE : View.GONE);
            llEditFace.setVisibility(isShow ? View.VISIBLE : View.GONE);
        });
        beatifyFilterView.setOnExtendListener(new SimpleShortSlideListener() {
            @Override
            public void onExtend() {
                // Extending the panel makes the shutter unclickable, hides the bottom controls and
                // shrinks the shutter group; folding undoes all three.
                presenter.isArriveTop = true;
                roundProgressBar1.setClickable(false);
                setBottomUiStatus(false);
                slideStateChangeAnim(false);
            }

            @Override
            public void onFold() {
                presenter.isArriveTop = false;
                roundProgressBar1.setClickable(true);
                setBottomUiStatus(true);
                slideStateChangeAnim(true);
            }
        });
        // The listener handles the shutter itself and returns true, so the progress bar's own
        // click handling never sees these events.
        roundProgressBar1.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Any press hides the long-press hint, even while a sticker swap is running.
                    vh.setVisible(R.id.tv_longClick, false);
                    if (isChangingSticker) {
                        break;
                    }
                    // Starts a press: clears the action state, hides the rule and music buttons,
                    // records the DOWN time and arms record.
                    progressActionState = 0;
                    //开始拍摄,隐藏贴纸引导
                    ivRole.setVisibility(View.GONE);
                    ivMusic.setVisibility(View.GONE);
                    vh.setVisible(R.id.tv_longClick, false);
                    downTime = System.currentTimeMillis();
                    record = true;
                    // A sticker with after-resource URLs is swapped at random first. Its callback
                    // then takes a photo if the finger has already lifted, or starts video if it
                    // is still down.
                    if (curSticker != null && !ListUtils.isEmpty(curSticker.afterResourceUrlList)) {
                        isChangingSticker = true;
                        presenter.switchRandomSticker(curSticker, new CallBackAction() {
                            @Override
                            public <T> void actionFinish(T t) {
                                isChangingSticker = false;
                                if (progressActionState == 1) {
                                    takePicture();
                                    presenter.stopRecord(false);
                                } else {
                                    startVideoRecord();
                                }
                            }
                        });
                    } else {
                        startVideoRecord();
                    }

                    break;
                // Marks the finger as lifted, then decides between photo and video from how long
                // it was held.
                case MotionEvent.ACTION_UP:
                    progressActionState = 1;
                    long delta = System.currentTimeMillis() - downTime;
                    // Under 1000 ms it is a photo. A 150 ms tap never starts recording because the
                    // 200 ms runnable sees record false. A 600 ms press has already started
                    // recording at 200 ms, and stopRecord(false) ends it after the photo.
                    if (delta < 1000) {
                        // 响应点击事件
                        record = false;
                        if (!isChangingSticker) {
                            takePicture();
                            presenter.stopRecord(false);
                        }
                    } else if (!isChangingSticker) {
                        // The long-press path runs only when the presenter's onBtnTouch is set.
                        // The tracking event gets empty ids, a fixed "none" clock title and avatar
                        // id "0" when nothing is chosen, then recording runs with the current
                        // sticker and filter.
                        if (presenter.onBtnTouch) {
                            String stickerId = (presenter.currentStickerItem == null ? "" : presenter.currentStickerItem.id);
                            String filterName = (presenter.currentFilter == null ? "" : presenter.currentFilter.nameCN);
                            String clockName = (presenter.dataItem == null || EmptyUtils.textIsEmpty(presenter.dataItem.getClockonTitle())
                                    ? "无" : presenter.dataItem.getClockonTitle());
                            String mogul = curMakeupType;
                            String camera_3d_avatar_id = curAvatar != null && curAvatar.vcAvatarModel != null ? (curAvatar.vcAvatarModel.id + "") : "0";
                            MultiMediaBizUBTEvents.mobCameraMainRecord(1, stickerId, filterName, clockName, mogul, camera_3d_avatar_id, curAvatar);
                            presenter.canStartRecord = true;
                            presenter.recordVideo(roundProgressBar1, curSticker, curFilter);
                        }
                    }
                    // After a capture the music icon comes back unselected for a sticker that has
                    // music, since DOWN had hidden it.
                    if (curSticker != null && !TextUtils.isEmpty(curSticker.musicUrl) && ivMusic.getVisibility() == View.GONE) {
                        ivMusic.setVisibility(View.VISIBLE);
                        ivMusic.setSelected(false);
                    }
                    break;
            }
            return true;
        });
        vh.setOnClickListener(R.id.rlRoot, v -> {
        });

        PlaceHolderCamera placeHolderCamera = vh.getView(R.id.placeCamera);
        // The camera placeholder's button checks the permission again: still missing shows a toast
        // and the placeholder; granted runs enableCamera through
        // StableSolibUtils.shouldDownloadSo's callback.
        placeHolderCamera.setPermissionCallback(() -> {
            if (!Permissions.hasAllPermissions(getActivity(), CameraCallback.PERMISSIONS)) {
                ToastUtils.show("请去设置里开启相机权限");
                requestPermissionView("android.permission.CAMERA");
            } else {
                StableSolibUtils.shouldDownloadSo(getActivity(), false, () -> {
                    CameraPreviewFragment.this.enableCamera();
                });
            }
        });
        placeHolderCamera.setOnBackClick(() -> {
            onBack();
        });
        placeHolderAudio = vh.getView(R.id.placeAudio);
        // Granting audio from its placeholder only sets the presenter flag; the camera is not
        // restarted here.
        placeHolderAudio.setPermissionCallback(() -> presenter.isHasAudioPermission = true);
        vh.setVisible(R.id.tvSize, false);
        // The preview frame is full real width and width * 16 / 9 high, centred, with corners
        // clipped to a 10 dp radius. A 1080 px width gives 1920 px.
        RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) vh.getView(R.id.flPreview).getLayoutParams();
        ps.width = ScreenUtils.getScreenRealWidth();
        ps.height = ScreenUtils.getScreenWidth() * 16 / 9;
        ps.addRule(RelativeLayout.CENTER_IN_PARENT);
        vh.getView(R.id.flPreview).setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(10)));
        vh.getView(R.id.flPreview).setClipToOutline(true);
        ivMusic = vh.getView(R.id.iv_music);
        ivMusic.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                isCameraTopClick = true;
            }
            return false;
        });
        // Toggles the music icon and sends pause or play with an empty URL, so the music already
        // loaded is paused or resumed.
        ivMusic.setOnClickListener(v -> {
            ivMusic.setSelected(!ivMusic.isSelected());
            if (!ivMusic.isSelected()) {
                RingRouter.instance().service(SquareSearchService.class).playRingMusic(new MusicEntity("", "pause"));
            } else {
                RingRouter.instance().service(SquareSearchService.class).playRingMusic(new MusicEntity("", "play"));
            }
        });
        ivRole = vh.getView(R.id.iv_role);
        // With a current sticker, its rule fields are copied into a new bean for the dialog;
        // without one, the advice spread info is used; with neither, nothing opens.
        ivRole.setOnClickListener(v -> {
            SpreadInfoDtoBean bean = StickersUtil.getAdviceSpreadInfoDto();
            if (curSticker != null) {
                bean = new SpreadInfoDtoBean();
                bean.promptCamera = curSticker.promptCamera;
                bean.promptImgRule = curSticker.promptImgRule;
                bean.ruleDescribe = curSticker.ruleDescribe;
                bean.ruleTitle = curSticker.ruleTitle;
                bean.promptTitleSquare = curSticker.promptTitleSquare;
                CameraRoleFragment.newInstance(bean).show(getFragmentManager(), "");
            } else if (bean != null) {
                CameraRoleFragment.newInstance(bean).show(getFragmentManager(), "");
            }
        });
        ivEditBubble = vh.getView(R.id.iv_edit_bubble);
        llDeleteFace = vh.getView(R.id.ll_delete_face);
        // Only marks the control press so the root handler keeps the panel open. Returning false
        // lets the click through.
        llDeleteFace.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                isCameraTopClick = true;
            }
            switch (event.getAction()) {
                default:
                    return false;
            }
        });
        // Ignored without a current avatar. After confirmation the avatar is deleted on the
        // server, and a RefreshFaceEvent is posted once the call reports a result.
        llDeleteFace.setOnClickListener(v -> {
            if (curAvatar == null) {
                return;
            }
            DialogUtils.C(getActivity(), "删除捏脸", "确定删除这个捏脸吗", new DialogUtils.OnBtnClick() {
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
        llEditFace = vh.getView(R.id.ll_edit_face);
        llEditFace.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                isCameraTopClick = true;
            }
            return false;
        });
        llEditFace.setOnClickListener(v -> {
            // Returns without a current avatar or while the 5000 ms debounce is active.
            if (curAvatar == null || mEditClick) {
                return;
            }
            mEditClick = true;
            AsyncHelper.runOnUiThreadDelay(5000, () -> {
                mEditClick = false;
            });
            // Tracks the edit, refreshes the panel's 3D type and downloads the avatar bundle; on
            // success the presenter's camera is paused.
            CameraEventUtilsV2.trackCameraMain_3DMakeAvatarEdit();
            beatifyFilterView.refresh3dType();
            if (curAvatar == null) {
                Avatar3DUtils.goDownLoadBundle(true);
            } else {
                Avatar3DUtils.goDownLoadBundle(curAvatar, true, new CallBackObject() {
                    @Override
                    public <T> void callSuc(T t) {
                        presenter.onPause();
                    }

                    @Override
                    public <T> void callFailure(T t) {

                    }
                });
            }
        });

        ivPasterBubble = vh.getView(R.id.iv_sticker_bubble);
        RelativeLayout.LayoutParams bubbleParams = (RelativeLayout.LayoutParams) ivPasterBubble.getLayoutParams();
        // Centres the sticker bubble relative to the decals button: half the screen width minus 81
        // dp and 48 dp. At 1080 px and density 3 that is 540 - 243 - 144 = 153 px.
        bubbleParams.leftMargin = ScreenUtils.getScreenWidth() / 2 - (int) ScreenUtils.dpToPx(81) - (int) ScreenUtils.dpToPx(48);
        // Adds the bottom bar margin so the bubble moves up with the bottom layout on tall
        // screens.
        bubbleParams.bottomMargin += bottomTab.bottomMargin;
        ivPasterBubble.requestLayout();
    }

    @Override
    public void requestPermissionView(String permission) {
        // The camera permission uses the camera placeholder; any other permission uses the audio
        // placeholder.
        View v;
        if ("android.permission.CAMERA".equals(permission)) {
            v = vh.getView(R.id.placeCamera);
        } else {
            v = vh.getView(R.id.placeAudio);
        }
        // Reuses the cached blur unless it is missing, recycled, or was made for a different
        // permission.
        if (blurBackground == null || !permission.equals(lastRequestPermission) || blurBackground.isRecycled()) {
            View windowView = getRootView();
            windowView.setDrawingCacheEnabled(true);
            // Copies the root view's drawing cache into a new bitmap before the cache is disabled
            // again, then blurs the copy.
            Bitmap bitmap = Bitmap.createBitmap(windowView.getDrawingCache());
            blurBackground = FastBlur.blur(bitmap, 28, true);
            windowView.setDrawingCacheEnabled(false);
        }

        lastRequestPermission = permission;
        v.setBackground(new BitmapDrawable(getResources(), blurBackground));
        v.setVisibility(View.VISIBLE);
    }

    public boolean isCameraExit() {
        return isCameraExit;
    }

    private void openAlbum() {
        // Logs the album click, then opens the photo picker only once storage permission is
        // granted; on refusal, StorageCallback is given a message asking the user to enable it in
        // settings.
        PlatformUBTRecorder.onEvent("clk", "CameraMain_ChooseAlbum");
        Permissions.applyPermissions(getActivity(), new StorageCallback(true, "没有获取到存储权限,请在系统设置开启") {
            @Override
            public void onGranted(@NotNull PermResult result) {
                StApp.getInstance()
                        .getCall()
                        .pickPhoto(getActivity(), 0, false, 1, true, false);
            }
        });
    }

    private long downTime;

    private void startVideoRecord() {
        // Waits 200 ms so a quick tap can cancel through record. It then restarts the sticker's
        // music if music is playing, sets the 15 s cap, allows recording and, when recordVideo
        // reports it started, enlarges the shutter and hides the panel's type.
        getHandler().postDelayed(() -> {
            if (!record)
                return;
            if (curSticker != null && !TextUtils.isEmpty(curSticker.musicUrl)) {
                if (RingRouter.instance().service(SquareSearchService.class).isMusicPlaying()) {
                    RingRouter.instance().service(SquareSearchService.class).rePlayRingMusic(new MusicEntity(curSticker.musicUrl, curSticker.musicUrl));
                }
            }

            presenter.setVideoTime(NORMAL_RECORD_TIME);
            presenter.canStartRecord = true;
            if (presenter.recordVideo(roundProgressBar1, null, null)) {
                //start record
                scaleProgressBar(true);
            }
            beatifyFilterView.hideType();
        }, 200);
    }

    private void scaleProgressBar(boolean start) {
        // Start grows the shutter from 1.0 to 1.75 when the panel is extended or to 1.24
        // otherwise; stop shrinks it from 1.24 back to 1.0.
        float from = start ? 1.0f : 1.24f;
        float to;
        if (start) {
            to = beatifyFilterView.arriveTop() ? 1.75f : 1.24f;
        } else {
            to = 1.0F;
        }
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(roundProgressBar1, "scaleX", from, to);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(roundProgressBar1, "scaleY", from, to);
        set.play(objectAnimatorX).with(objectAnimatorY);
        set.start();
    }


    @Override
    public void setBeautifyEnable(boolean enable) {
        // A selected ll_beauty means beauty is disabled, so the flag is inverted.
        vh.getView(R.id.ll_beauty).setSelected(!enable);
    }

    @Override
    public void setStickerTag(String url, boolean selected) {
    }

    @Override
    public void setMakeUpEnable(boolean selected) {
        beatifyFilterView.setCanMakeUp(selected);
    }

    @Override
    public void updateFlashState(int flashType, boolean isFlashOn) {
        flashView.setFlashType(flashType, isFlashOn);
    }

    public void setAdviceAvatarFace() {
        // Shows the advice avatar on the decals button now and applies its model 1000 ms later.
        if (adviceAvatar != null && adviceAvatar.vcAvatarModel != null) {
            Glide.with(getContext())
                    .load(adviceAvatar.vcAvatarModel.imageUrl)
                    .into((ImageView) vh.getView(R.id.ivDecals));
            AsyncHelper.runOnUiThreadDelay(1000, () -> presenter.set3DAvatarModel(adviceAvatar));
        }
    }

    @Override
    public void onRecordTime(long time) {
        // Skipped when currentFunction is 1; otherwise the start/stop button appears once
        // recording passes 3000 ms, e.g. at 3500 but not at 2000.
        if (presenter.currentFunction == 1) {
            return;
        }
        vh.setVisible(R.id.ivStartStop, time > 3000 ? true : false);
    }

    @Override
    public void setVideoTime(String timeText) {

    }

    @Override
    public void enableFlash(boolean isFlashOn) {
    }

    @Override
    public void onSwitchBlurBitmapGet(Bitmap bm) {
    }

    private void slideStateChangeAnim(boolean isBottomState) {
        // The bottom margin sets how far the bottom layout slides. With a 273 px margin and
        // density 3, extending moves it down 273 + 24 = 297 px while the three shutter views scale
        // from 1 to 0.67; folding reverses this.
        int marginBottom = ((RelativeLayout.LayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams()).bottomMargin;

        float from = isBottomState ? 0.67f : 1f;
        float to = isBottomState ? 1f : 0.67f;
        float fromMargin = isBottomState ? marginBottom + ScreenUtils.dpToPx(8) : 0f;
        float toMargin = isBottomState ? 0f : marginBottom + ScreenUtils.dpToPx(8);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator objectAnimatorBottomMargin = ObjectAnimator.ofFloat(vh.getView(R.id.bottomLayout), "translationY", fromMargin, toMargin);
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(roundProgressBar1, "scaleX", from, to);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(roundProgressBar1, "scaleY", from, to);

        ObjectAnimator objectAnimatorScaleSecondX = ObjectAnimator.ofFloat(vh.getView(R.id.roundProgressBarTemp), "scaleX", from, to);
        ObjectAnimator objectAnimatorScaleSecondY = ObjectAnimator.ofFloat(vh.getView(R.id.roundProgressBarTemp), "scaleY", from, to);

        ObjectAnimator objectAnimatorScaleThirdX = ObjectAnimator.ofFloat(vh.getView(R.id.ivStartStop), "scaleX", from, to);
        ObjectAnimator objectAnimatorScaleThirdY = ObjectAnimator.ofFloat(vh.getView(R.id.ivStartStop), "scaleY", from, to);
        set.play(
                objectAnimatorBottomMargin
        ).with(
                objectAnimatorScaleX
        ).with(
                objectAnimatorScaleY
        ).with(
                objectAnimatorScaleSecondX
        ).with(
                objectAnimatorScaleSecondY
        ).with(
                objectAnimatorScaleThirdX
        ).with(
                objectAnimatorScaleThirdY
        );
        set.start();
    }

    @Override
    public void startRecord() {
        // Hides the top bar and keeps the screen on. If the panel is extended it is folded and
        // touch focus turned back on, with that fact stored so pendingTransition can reopen it.
        roundProgressBar1.setType(2);
        vh.getView(R.id.operateView).setVisibility(View.INVISIBLE);
        roundProgressBar1.setKeepScreenOn(true);
        startRecordWhileArriveTop = beatifyFilterView.arriveTop();
        if (beatifyFilterView.arriveTop()) {
            beatifyFilterView.switchVisible();
            presenter.enableTouchFocus(true);
        }
        setBottomUiStatus(false);
        // Unless currentFunction is 1, the start/stop button is hidden and set to the stop icon;
        // onRecordTime shows it after 3 s.
        if (presenter.currentFunction != 1) {
            vh.setVisible(R.id.ivStartStop, false);
            vh.setImageResource(R.id.ivStartStop, R.drawable.bg_record_stop);
        }
    }

    void setPreviewAlbum() {
        // Finds the latest photo off the main thread and loads the second element of the pair into
        // the album button on the UI thread as a 23 dp rounded thumbnail. With no photo, nothing
        // changes.
        RxUtils.runThread(b -> {
            Context context = MartianApp.getInstance();
            Pair pair = FileUtils.getLatestPhoto(context);
            if (pair == null) {
                return;
            }
            RxUtils.runOnUiThread(bb -> {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_camera_album_b)
                        .transform(new GlideRoundTransform(7))
                        .override((int) Tools.convertDpToPixel(23.f), (int) Tools.convertDpToPixel(23.f));

                Glide.with(context)
                        .asDrawable()
                        .apply(options)
                        .load(pair.second)
                        .into((ImageView) vh.getView(R.id.ivAlbum));
            });
        });
    }

    @Override
    public void showCameraFlash(boolean show) {
        vh.getView(R.id.ivFlash).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showFilterNew(boolean show) {
        vh.getView(R.id.iv_new).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void takePicture() {
        // Passes the current sticker and filter with -1 as the last argument.
        presenter.takePicture(curSticker, curFilter, -1);
    }

    @Override
    public void cancelBlurBitmap() {
    }

    @Override
    public void showActiveTip(String activeTip) {
        // Builds a centred tip that starts transparent. On the UI thread it clears the surface and
        // plays a 500 ms slide-in with a 3500 ms fade.
        TextSurface textSurface = vh.getView(R.id.textSurface);
        Text showTip = TextBuilder
                .create(activeTip)
                .setSize(26)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setPosition(Align.SURFACE_CENTER)
                .build();

        RxUtils.runOnUiThread(bb -> {
            textSurface.reset();
            textSurface.play(new Parallel(Slide.showFrom(16, showTip, 500), Alpha.hide(showTip, 3500)));
        });
    }

    @Override
    public void showStyleTip(String title, String tip) {

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(tip)) {
            return;
        }
        TextSurface textSurface = vh.getView(R.id.textSurface);
        // Vertical base is half the surface height upward plus 188 dp; the title sits 26 dp and
        // the description 52 dp below it. At 1800 px height and density 3: y = -900 + 564 = -336,
        // title -258, description -180.
        int  y = (int) (-textSurface.getHeight()/2 + ScreenUtils.dpToPx(188));
        Text showTip = TextBuilder
                .create(title)
                .setSize(26)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setPosition((-textSurface.getWidth() >> 1) + ScreenUtils.dpToPx(20), y + ScreenUtils.dpToPx(26))
                .build();
        Text styleIntro = TextBuilder
                .create(tip)
                .setSize(21)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setPosition((-textSurface.getWidth() >> 1) + ScreenUtils.dpToPx(20), y + ScreenUtils.dpToPx(52))
                .build();

        textSurface.reset();
        textSurface.play(
                new Parallel(
                        Slide.showFrom(16, showTip, 500),
                        Slide.showFrom(16, styleIntro, 800),
                        Alpha.hide(showTip, 1500),
                        Alpha.hide(styleIntro, 1500)
                )
        );
    }

    @Override
    public void stopRecord(boolean isClockonRecord) {
        // Shrinks the shutter and restores the top bar. Bottom controls come back only if the
        // panel is folded, and a clock-on recording also runs pendingTransition.
        scaleProgressBar(false);
        roundProgressBar1.setType(2);
        vh.getView(R.id.operateView).setVisibility(View.VISIBLE);
        roundProgressBar1.setKeepScreenOn(false);
        if (!beatifyFilterView.arriveTop()) {
            setBottomUiStatus(true);
        }
        vh.setVisible(R.id.ivStartStop, false);
        vh.setImageResource(R.id.ivStartStop, R.drawable.bg_record_start);
        if (isClockonRecord) {
            pendingTransition(null);
        }
    }

    @Override
    public void pendingTransition(OnAnimationEnd onAnimationEnd) {
        // Extended panel: a circle background goes on the spare progress view; folded:
        // circleLayout is shown. Both are reset after 500 ms, and a panel folded by startRecord is
        // reopened then. The given callback runs at once, not after the delay.
        View operateView = vh.getView(R.id.operateView);
        if (beatifyFilterView.arriveTop()) {
            vh.setBackgroundDrawableRes(R.id.roundProgressBarTemp, R.drawable.shape_circle);
        } else {
            vh.setVisible(R.id.circleLayout, true);
        }
        operateView.postDelayed(() -> {
            vh.setVisible(R.id.circleLayout, false);
            vh.setBackgroundDrawableRes(R.id.roundProgressBarTemp, R.color.transparent);
            if (startRecordWhileArriveTop) {
                beatifyFilterView.switchVisible();
                presenter.enableTouchFocus(true);
                startRecordWhileArriveTop = false;
            }
        }, 500);
        if (onAnimationEnd != null) {
            onAnimationEnd.onAnimationEnd();
        }
    }

    @Override
    public void switchClockonProportion(int proportion, boolean force) {
        // Stores the proportion on the presenter, then delegates to switchProportion.
        presenter.proportion = proportion;
        switchProportion(proportion, force);
    }

    @Override
    public void switchProportion(int proportion, boolean force) {
    }

    @Override
    public void switchSticker(int pos, StickerParams stickerParams) {
        // Applies a sticker chosen by position, using that panel item's view, and updates the
        // decals icon and current sticker.
        View stickerView = beatifyFilterView.getStickerView(pos);
        presenter.switchSticker(stickerView, stickerParams);

        Glide.with(getContext())
                .load(stickerParams.imageUrl)
                .into((ImageView) vh.getView(R.id.ivDecals));

        curSticker = stickerParams;
        beatifyFilterView.setCurSticker(curSticker);
    }

    @Override
    public void processStickerSize(StickerParams item, int position) {
        if (item == null)
            return;
        // && binds before ||, so the camera is switched when a sticker with restrict 1 meets the
        // front camera or restrict 2 meets the back camera. Restrict 1 on the back camera or 0 on
        // either causes no switch.
        boolean isForcePosition = item.cameraRestrict == 1
                && presenter.cameraFront()
                || item.cameraRestrict == 2
                && !presenter.cameraFront();

        if (isForcePosition) {
            switchCamer();
        }
        beatifyFilterView.setCameraFront(presenter.cameraFront());
    }

    @Override
    public void requestLayout() {
        // Posts the preview frame's layout request to the UI thread, so it can be called from any
        // thread.
        RxUtils.runOnUiThread(bb -> {
            this.vh.getView(R.id.flPreview).requestLayout();
        });
    }

    public void showImgCameraState() {
        // Shows and marks the advice guide when StickersUtil allows it, otherwise hides the guide;
        // imgCm is null-checked because this can run from events.
        StickerParams adviceParam = StickersUtil.getAdviceParam();
        if (StickersUtil.showCameraStickerGuide(adviceParam)) {
            if (imgCm != null) {
                Glide.with(getActivity())
                        .load(adviceParam.promptImgCamera)
                        .into(imgCm);
                imgCm.setVisibility(View.VISIBLE);
            }
            StickersUtil.putStickerGuide();
        } else {
            if (imgCm != null) {
                imgCm.setVisibility(View.GONE);
            }
        }
    }

    public void showCMPaster() {
        // Hides the guide and turns touch focus on. After 100 ms it switches to the front camera
        // if the back one is active, then records the guide as shown.
        imgCm.setVisibility(View.GONE);
        presenter.enableTouchFocus(true);
        new Handler().postDelayed(() -> {
            if (!presenter.cameraFront()) {
                presenter.switchCamera();
            }
        }, 100);
        StickersUtil.putStickerGuide();
    }

    private void initAdviceSticker(StickerParams param) {
        // Inflates a sticker item view just to have one to pass to switchSticker, which runs 1000
        // ms later.
        View stickView = LayoutInflater.from(getActivity()).inflate(R.layout.item_skicker, null);
        getHandler().postDelayed(() -> presenter.switchSticker(stickView, param), 1000);
        // An advice sticker with music starts it at once and shows the music icon as selected.
        if (!TextUtils.isEmpty(param.musicUrl)) {
            RingRouter.instance().service(SquareSearchService.class).playRingMusic(new MusicEntity(param.musicUrl, param.musicUrl));
            ivMusic.setVisibility(View.VISIBLE);
            ivMusic.setSelected(true);
        }
        // The advice sticker becomes both current and pending advice, so the decals button later
        // highlights it in the panel.
        curSticker = param;
        adviceSticker = param;
        beatifyFilterView.setCurSticker(curSticker);
        SpreadInfoDtoBean bean = StickersUtil.getAdviceSpreadInfoDto();
        // 加载贴纸相关信息
        if (bean != null && !TextUtils.isEmpty(bean.promptImgRule)) {
            Glide.with(getActivity())
                    .asDrawable()
                    .placeholder(R.color.transparent)
                    .load(bean.promptImgRule)
                    .fitCenter()
                    .override((int) ScreenUtils.dpToPx(64), (int) ScreenUtils.dpToPx(96))
                    .into(ivRole);
            ivRole.setVisibility(View.VISIBLE);
        }
        if (curSticker != null) {
            beatifyFilterView.setFstSticker();
        }
        Glide.with(getContext())
                .load(param.imageUrl)
                .into((ImageView) vh.getView(R.id.ivDecals));
    }

    void setBottomUiStatus(boolean isBottomState) {
        // Shows or hides the album, decals, filter and beauty controls together.
        vh.setVisible(R.id.flAlbum, isBottomState);
        vh.setVisible(R.id.ll_Decals, isBottomState);
        vh.setVisible(R.id.rlFilter, isBottomState);
        vh.setVisible(R.id.ll_beauty, isBottomState);
    }

    public CardEditModule getClockParams(String clockonTitle, boolean isTopicEnable) {
        return presenter.getClockParams(clockonTitle, isTopicEnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests storage permission once: a permanent denial opens a dialog leading to settings,
        // and a grant loads the album thumbnail.
        if (!hasRequestPermission) {
            hasRequestPermission = true;
            Permissions.applyPermissions(getActivity(), new StorageCallback() {

                @Override
                public void onAlreadyDenied(@NotNull PermResult result) {
                    DialogUtils.D(getActivity(), "权限申请", "取消", "去设置", "请在设置中开启存储空间权限,以正常使用Lumo APP功能", new DialogUtils.OnBtnClick() {
                        @Override
                        public void sure() {
                            Permissions.toPermissionSetting(getActivity());
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                }

                @Override
                public void onGranted(@NotNull PermResult result) {
                    setPreviewAlbum();
                }
            });
        }
        // Every resume with storage already granted refreshes the thumbnail, so photos taken
        // elsewhere show up.
        if (Permissions.hasAllPermissions(getActivity(), StorageCallback.PERMISSIONS)) {
            setPreviewAlbum();
        }
    }

    @Override
    public void enableCamera() {
        super.enableCamera();
        // Runs on the UI thread. Camera permission is checked first, then audio, and a missing one
        // shows its placeholder instead of starting the preview.
        RxUtils.runOnUiThread(bb -> {
            if (!Permissions.hasAllPermissions(getActivity(), CameraCallback.PERMISSIONS)) {
                requestPermissionView("android.permission.CAMERA");
            } else if (!Permissions.hasAllPermissions(getActivity(), RecordAudioCallback.PERMISSIONS)) {
                requestPermissionView("android.permission.RECORD_AUDIO");
            } else {
                StApp.getInstance().initSourceType();
                if (!isInit) {
                    mVideoView = new SLMediaVideoView(getContext());
                    mVideoView.setRenderMode(3);
                    // A new video view is added at index 0 when the frame has exactly one child,
                    // otherwise at 1. Any older video view stays until onFirstFrameDraw removes
                    // it.
                    vh.<RelativeLayout>getView(R.id.flPreview).addView(mVideoView, vh.<RelativeLayout>getView(R.id.flPreview).getChildCount() == 1 ? 0 : 1);
                    init();
                } else {
                    mVideoView = new SLMediaVideoView(getContext());
                    mVideoView.setRenderMode(3);
                    vh.<RelativeLayout>getView(R.id.flPreview).addView(mVideoView, vh.<RelativeLayout>getView(R.id.flPreview).getChildCount() == 1 ? 0 : 1);
                    // On later starts the presenter resumes with the new view. Once it succeeds,
                    // the sticker and a filter without comicFace are applied again after 1000 ms.
                    presenter.onResume(mVideoView, false, new CallBackObject() {
                        @Override
                        public <T> void callSuc(T t) {
                            if (curSticker != null || curFilter != null || curAvatar != null) {
                                getHandler().postDelayed(() -> {
                                    if (curSticker != null)
                                        presenter.switchSticker(null, curSticker);
                                    if (curFilter != null && curFilter.comicFace == null)
                                        presenter.switchFilter(curFilter);
                                }, 1000);
                            }
                        }

                        @Override
                        public <T> void callFailure(T t) {

                        }
                    });
                    presenter.setVideoViewSlideListener(iVideoViewSlideCallback);
                    presenter.replayMusic(curSticker, ivMusic);
                }
                // Every successful start hides the long-press hint after 5 s, resets the flash
                // icon, restores the beauty level for the active side and makes the bars opaque.
                AsyncHelper.runOnUiThreadDelay(5000, () -> vh.setVisible(R.id.tv_longClick, false));
                flashView.setFlashType(0, false);
                initBeautyLevel();
                resetOperaView();
            }
        });
    }

    private void resetOperaView() {
        // Undoes any partial fade from handlePreviewBackEvent by setting both bars fully opaque.
        vh.getView(R.id.operateView).setAlpha(1f);
        vh.getView(R.id.rlBottomNormal).setAlpha(1f);
    }

    /**
     * Gestures on the video view: taps can fold the panel, an upward swipe opens the album, a
     * double tap switches camera, and left/right step through filters or makeup while the panel is
     * extended.
     */
    private IVideoViewSlideCallback iVideoViewSlideCallback = new IVideoViewSlideCallback() {
        @Override
        public boolean onViewTouched(int type, float x, float y) {
            if (beatifyFilterView.arriveTop()) {
                Rect mRect = new Rect();
                beatifyFilterView.getGlobalVisibleRect(mRect);
                if (!mRect.contains((int) x, (int) y)) {
                    // The touch is short when under 600 ms have passed since the DOWN the root
                    // layout recorded; only then is the sticker layout hidden.
                    boolean isLongClose = (System.currentTimeMillis() - cameraDownTime) < durationLong;
                    if (isLongClose) {
                        beatifyFilterView.hideStickLayout();
                    }
                }
            }
            // Every touch clears the panel's filter-list touch flag; a successful left/right
            // filter step sets it again.
            beatifyFilterView.setIsFilterRvTouch(false);
            return false;
        }

        @Override
        public void top() {
            openAlbum();
        }

        @Override
        public void onDoubleClick() {
            switchCamer();
        }

        @Override
        public void bottom() {

        }

        @Override
        public void left() {
            // Panel type 2 steps to the previous filter when the presenter returns a position of 0
            // or more; type 0 steps to the previous makeup.
            if (beatifyFilterView.arriveTop()) {
                if (beatifyFilterView.getType() == 2) {
                    int position = presenter.switchLastFilter();
                    if (position >= 0) {
                        beatifyFilterView.setCurrentFilter(position);
                        beatifyFilterView.setIsFilterRvTouch(true);
                    }
                }
                if (beatifyFilterView.getType() == 0) {
                    beatifyFilterView.switchPreMakeup();
                }
            }
        }

        @Override
        public void right() {
            // Same as left but forward: the next filter for type 2 or the next makeup for type 0.
            if (beatifyFilterView.arriveTop()) {
                if (beatifyFilterView.getType() == 2) {
                    int position = presenter.switchNextFilter();
                    if (position >= 0) {
                        beatifyFilterView.setCurrentFilter(position);
                        beatifyFilterView.setIsFilterRvTouch(true);
                    }
                }
                if (beatifyFilterView.getType() == 0) {
                    beatifyFilterView.switchNextMakeup();
                }
            }
        }
    };

    private void initBeautyLevel() {
        // Picks the stored level for the camera side now active and sets it without animation.
        int initBeautyLevel = presenter.cameraFront() ? frontBeautyLevel : backBeautyLevel;
        beatifyFilterView.setBeautifyProgress(initBeautyLevel, false);
    }

    /**
     * Makes init run once per fragment instance; enableCamera resumes the presenter on later calls
     * instead.
     */
    private boolean isInit = false;

    /**
     * One-time setup after permissions are granted: presenter init on the video view, filter
     * version check, panel link, guide and long-press hint. An advice avatar is applied after 2 s.
     */
    protected void init() {
        if (isInit)
            return;
        isInit = true;
        presenter.init(mVideoView);
        presenter.checkFilterVersion();
        beatifyFilterView.setFragment(this);
        // The panel's background goes transparent 1000 ms after setup.
        beatifyFilterView.postDelayed(() -> {
            //加载完成
            beatifyFilterView.setBackgroundColor(0x00000000);
        }, 1000);
        presenter.setVideoViewSlideListener(iVideoViewSlideCallback);
        showImgCameraState();
        vh.setVisible(R.id.tv_longClick, true);
        AsyncHelper.runOnUiThreadDelay(5000, () -> vh.setVisible(R.id.tv_longClick, false));
        AsyncHelper.runOnUiThreadDelay(2000, () -> {
            if (adviceAvatar != null && adviceAvatar.vcAvatarModel != null) {
                Glide.with(getContext())
                        .load(adviceAvatar.vcAvatarModel.imageUrl)
                        .into((ImageView) vh.getView(R.id.ivDecals));
                presenter.set3DAvatarModel(adviceAvatar);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            presenter.switchHandler.removeCallbacksAndMessages(null);
            presenter.onDestroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onFirstFrameDraw() {
        // The preview is drawing again, so the exit flag is cleared.
        isCameraExit = false;
        // 移除多余的预览视图
        if (mVideoView != null) {
            // Removes every SLMediaVideoView child except the one just created, so only the
            // current preview view stays.
            for (int i = 0; i < vh.<RelativeLayout>getView(R.id.flPreview).getChildCount(); i++) {
                View child = vh.<RelativeLayout>getView(R.id.flPreview).getChildAt(i);
                if (child instanceof SLMediaVideoView && child != mVideoView) {
                    vh.<RelativeLayout>getView(R.id.flPreview).removeViewAt(i);
                }
            }
        }

        // Applies a "start_paster" request once: hides the guide, moves to the front camera now
        // and again after 500 ms, and applies the advice sticker and filter.
        if (showCm) {
            showCm = false;
            imgCm.setVisibility(View.GONE);
            StickerParams param = StickersUtil.getAdviceParam();
            if (param != null) {
                if (beatifyFilterView != null) {
                    showCMPaster();
                    beatifyFilterView.postDelayed(this::showCMPaster, 500);
                }
                initAdviceSticker(param);
            }
            FilterParams filter = StickersUtil.getAdviceFilter();
            if (filter != null) {
                initAdviceFilter(filter);
            }
        }
        // Applies the stored automatic sticker or filter, then drops the event so it runs only
        // once.
        if (autoEvent != null) {
            if (AutoType.AutoSticker.equals(autoEvent.getMsg())) {
                StickerParams param = autoEvent.getSticker();
                if (param != null) {
                    initAdviceSticker(param);
                }
            }
            if (AutoType.AutoFilter.equals(autoEvent.getMsg())) {
                FilterParams filter = autoEvent.getFilter();
                if (filter != null) {
                    initAdviceFilter(filter);
                }
            }
            autoEvent = null;
        }
        // The static mask flag is reset on every first frame. It is set only when an advice avatar
        // exists; that case also forces the front camera and records the advice avatar id.
        StickerFragment.autoFstMask = false;
        if (adviceAvatar != null) {
            if (!presenter.cameraFront()) {
                switchCamer();
            }
            StickersUtil.putAdviceAvatarId();
            StickerFragment.autoFstMask = true;
        }
        // The sticker bubble shows once per user and advice sticker id. It needs rule and camera
        // prompt images, is stored as shown and hides after 3000 ms.
        StickerParams param = StickersUtil.getAdviceParam();
        SpreadInfoDtoBean infoBean = StickersUtil.getAdviceSpreadInfoDto();
        //加载完一帧后图层显示引导泡泡
        if (param != null && infoBean != null && !TextUtils.isEmpty(infoBean.promptImgRule)
                && !SPUtils.getBoolean(DataBaseName.PasterBubble + DataCenter.getUserIdEcpt() + param.id, false)) {
            if (!TextUtils.isEmpty(infoBean.promptCamera)) {
                Glide.with(getActivity())
                        .load(infoBean.promptCamera)
                        .into(ivPasterBubble);
                ivPasterBubble.setVisibility(View.VISIBLE);
                vh.setVisible(R.id.tv_longClick, false);
                SPUtils.put(DataBaseName.PasterBubble + DataCenter.getUserIdEcpt() + param.id, true);
                RxUtils.runOnUiThreadDelay(aBoolean -> {
                    ivPasterBubble.setVisibility(View.GONE);
                }, 3000, TimeUnit.MILLISECONDS);
            }
        }
        beatifyFilterView.initParams();

        // After 800 ms the current avatar's model is applied again; without an avatar the panel is
        // told the camera side.
        getHandler().postDelayed(() -> {
            if (curAvatar != null) {
                presenter.set3DAvatarModel(curAvatar);
            } else {
                beatifyFilterView.setCameraState(presenter.cameraFront());
            }
        }, 800);
    }

    private void initAdviceFilter(FilterParams filter) {
        // Records the guide as shown now and applies the filter 1000 ms later, storing it as
        // current so it comes back after resume.
        StickersUtil.putStickerGuide();
        getHandler().postDelayed(() -> {
            curFilter = filter;
            presenter.switchFilter(filter);
        }, 1000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown, it refreshes the guide and restarts the camera if the base class reports it
        // disabled.
        if (!hidden) {
            showImgCameraState();
            if (!isEnable()) {
                enableCamera();
            }
        }
        // When hidden, it pauses the camera and marks the fragment disabled, so the next show
        // calls enableCamera.
        if (hidden) {
            disableCamera();
            setEnable(false);
        }
    }

    @Override
    public void disableCamera() {
        // On the UI thread it pauses the presenter, ignoring errors, and hides the rule button and
        // both permission placeholders.
        RxUtils.runOnUiThread(bb -> {
            try {
                presenter.onPause();
            } catch (Exception e) {
            }
            ivRole.setVisibility(View.GONE);
            vh.setVisible(R.id.placeCamera, false);
            vh.setVisible(R.id.placeAudio, false);
        });
    }

    @Override
    public void exitCamera() {
        // If the panel has a sticker adapter, the panel resets its stickers. Otherwise the applied
        // sticker is removed here and the decals icon restored.
        if (beatifyFilterView.getStickerPageAdapter() != null) {
            beatifyFilterView.resetSticker();
        } else {
            if (presenter != null) {
                if (curSticker != null) {
                    presenter.enableSticker(false);
                    ChangeTintImageView ivDecals = vh.getView(R.id.ivDecals);
                    ivDecals.setImageResource(R.drawable.icon_camera_expression_w);
                    curSticker = null;
                    beatifyFilterView.setCurSticker(curSticker);
                }
            }
        }
        // Resets beauty and filter, then clears every advice and current field, so a later first
        // frame applies nothing pending.
        beatifyFilterView.resetBeauty();
        presenter.setFilterIndex(-1);
        presenter.resetBeauty();
        showCm = false;
        isCameraExit = true;
        autoEvent = null;
        adviceSticker = null;
        adviceAvatar = null;
        curFilter = null;
        curSticker = null;
    }

    private void switchCamer() {
        // The panel is shown the side that the camera is about to become, before the presenter
        // switches.
        boolean isFront = !presenter.cameraFront();
        beatifyFilterView.setCameraState(isFront);
        // The switch button stays disabled for 1000 ms, and after 200 ms the stored beauty level
        // of the now-active side is restored with animation.
        switchCameraLav.setEnabled(false);

        switchCameraLav.postDelayed(() -> {
            beatifyFilterView.setBeautifyProgress(presenter.cameraFront() ? frontBeautyLevel : backBeautyLevel, true);
        }, 200);
        switchCameraLav.postDelayed(() -> {
            switchCameraLav.setEnabled(true);
        }, 1000);
        presenter.switchCamera();
    }
}
