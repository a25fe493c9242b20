/*
 * Runs a camera screen with effects as an MVP presenter. init builds an EffectCamera on a GL
 * texture view with an initial Config; the view then calls in to switch filters, stickers, makeup,
 * beauty levels, 3D avatars, preview size, flash and facing, and to take pictures or record. The
 * chosen effects live in curFilter, curSticker, curMakeup and curAvatarMo. RxJava chains and
 * download callbacks compare against these fields before applying anything, so a result for a
 * selection that has since changed is dropped. Camera, recorder and render callbacks come back
 * through the listener interfaces and are forwarded to the view. init must run before any method
 * that touches effectCamera or cameraConfig, and onDestroy disposes every pending chain.
 */
package cn.syvefen.lib.sensetime.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.melvono.lib.ring_view.loadview.RingLoadingDialog;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.quarolor.android.nawa.model.RingCustomAvatarData;
import cn.quarolor.android.nawa.net.NawaApiService;
import cn.quarolor.android.nawa.service.NawaAvatarBundleService;
import cn.quarolor.android.nawa.service.NawaAvatarPropService;
import cn.quarolor.android.nawa.util.NawaAvatarUtil;
import cn.quarolor.insight.log.core.SLogKt;
import cn.quarolor.sa.common.kit.subkit.SAApmKit;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.MakeupParams;
import cn.syvefen.lib.sensetime.bean.StickerBeauty;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.event.DisableCameraEvent;
import cn.syvefen.lib.sensetime.event.RefreshFaceEvent;
import cn.syvefen.lib.sensetime.tracker.CameraTracks;
import cn.syvefen.lib.sensetime.ubt.MultiMediaBizUBTEvents;
import cn.syvefen.lib.sensetime.ui.ICameraView;
import cn.syvefen.lib.sensetime.ui.avatar.AvatarDriveBActivity2;
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraAssetDecompress;
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils;
import cn.syvefen.lib.sensetime.ui.avatar.camera.StickerBaseResourceService;
import cn.syvefen.lib.sensetime.ui.avatar.camera.StickerBundleService;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTool;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue;
import cn.syvefen.lib.sensetime.utils.CameraEventUtils;
import cn.syvefen.lib.sensetime.utils.CameraEventUtilsV2;
import cn.syvefen.lib.sensetime.utils.StickerTools;
import cn.syvefen.lib.sensetime.utils.StoragePathTool;
import cn.syvefen.lib.widget.toast.MateToast;
import cn.syvefen.sl_cv_core.config.CVExternalLibraryLoader;
import cn.syvefen.sl_cv_core.cvfun.BeautyExFuncKit;
import cn.syvefen.sl_cv_core.cvfun.BeautyFuncKit;

import com.quarolor.IEffectManager;
import com.quarolor.entity.Sticker;
import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.slmediasdkandroid.capture.CameraStateListener;
import com.quarolor.slmediasdkandroid.capture.EffectCamera;
import com.quarolor.slmediasdkandroid.capture.OnPictureTokenListener;
import com.quarolor.slmediasdkandroid.capture.config.AspectRatio;
import com.quarolor.slmediasdkandroid.capture.config.Config;
import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.capture.recorder.RecorderListener;
import com.quarolor.slmediasdkandroid.capture.render.EGLCustomer;
import com.quarolor.slmediasdkandroid.capture.render.OnRenderListener;
import com.quarolor.slmediasdkandroid.capture.render.RenderListenerUtils;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.utils.ExpcompatUtils;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;
import com.quarolor.utils.MediaLog;

import io.github.lizhangqu.coreprogress.ProgressUIListener;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import project.android.fastimage.filter.ring.RingRenderFacade;
import project.android.fastimage.filter.ring.RingRenderType.RingPhonePerformance;

/**
 * Listens to the effect camera's state, picture, recorder and render callbacks and forwards them
 * to the view. The view is cast to ICameraView before every call. No model is used, since
 * createModel returns null.
 */
public class CameraPresenter<T extends ICameraView> extends MartianPresenter<T, IModel>
        implements CameraStateListener,
        OnPictureTokenListener, RecorderListener, OnRenderListener {
    private static final String TAG = "CameraPresenter";
    private Context context;
    /**
     * Created in init; many methods dereference it without a null check, so they need init to have
     * run first.
     */
    protected EffectCamera effectCamera;
    /**
     * Kept after init so that updateCameraConfig can change settings on the same builder and
     * rebuild cameraConfig from it.
     */
    protected Config.Builder cameraConfigBuilder;
    /**
     * Built from cameraConfigBuilder; read for cameraFacing, flashMode and exceptSize by
     * switching, flash, size and restriction logic.
     */
    protected Config cameraConfig;
    /**
     * Three candidate capture sizes computed in the constructor: index 0 is 9:16, index 1 is 3:4
     * and index 2 is square, each fitted inside the screen.
     */
    protected final Size[] exceptSize = new Size[3];
    /**
     * Counter behind chooseSizeIndex, which pre-increments it and uses it modulo 3, so it can grow
     * past 2; setExceptSize resets it to the index it applies.
     */
    protected int exceptSizeIndex = 0;
    /**
     * Static, so it outlives a single presenter; switchCamera clears it, after which unrestricted
     * stickers no longer trigger an automatic camera switch in processStickerTowardsRestrict.
     */
    private static boolean autoSwitchCamera = true;
    private FilterParams curFilter;
    private MakeupParams curMakeup;
    private StickerParams curSticker;
    /**
     * Reusable list pushed to the effect manager; clearAll, applySticker and
     * pretreatmentBeforeAction clear and refill it.
     */
    private final List<Sticker> stickers = new ArrayList<>(4);
    /**
     * Holds every Rx chain started here; onDestroy disposes it so late results no longer reach the
     * view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read in onStartRecordSuccess: 0 caps recording at 5 s, 1 at 30 s, and any other value at 5
     * minutes (10 for VIP or ssr users).
     */
    private int takeMode = 1;
    /**
     * Created by setupInitCameraConfig and handed to ICameraSettingUpdate callbacks, which edit it
     * in place before the config is rebuilt.
     */
    protected RecordParams recordParams;
    protected NawaAvatarMo curAvatarMo;
    private AudioManager mAudioManager;
    /**
     * Created lazily by requestAudioFocus and dropped in destroy, so a later request builds a new
     * one.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusListener;
    /**
     * Static, so camera open timing is reported once per process: enableCamera starts the
     * measurement and the first onRenderStart ends it and clears the flag.
     */
    private static boolean cameraFirstOpen = true;

    public CameraPresenter(T iView) {
        super(iView);
        // Integer math fits 9:16 inside the screen. On 1080x2400, 1080*16/9 = 1920 ≤ 2400 gives
        // 1080x1920. On 1600x2560, 2844 > 2560, so height-bound 1440x2560 is used.
        exceptSize[0] = ScreenUtils.getScreenWidth() * 16 / 9 <= ScreenUtils.getScreenHeight() ? new Size(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * 16 / 9) : new Size(ScreenUtils.getScreenHeight() * 9 / 16, ScreenUtils.getScreenHeight());
        // Same fitting for 3:4: a 1080x2400 screen gives 1080*4/3 = 1440, so 1080x1440.
        exceptSize[1] = ScreenUtils.getScreenWidth() * 4 / 3 <= ScreenUtils.getScreenHeight() ? new Size(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * 4 / 3) : new Size(ScreenUtils.getScreenHeight() * 3 / 4, ScreenUtils.getScreenHeight());
        // The square side is the shorter screen dimension.
        exceptSize[2] = ScreenUtils.getScreenWidth() <= ScreenUtils.getScreenHeight() ? new Size(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth()) : new Size(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenHeight());
    }

    /**
     * 释放音频焦点
     */
    private void abandonAudioFocus() {
        // Any exception is printed and swallowed so that releasing focus never interrupts stop or
        // failure handling.
        try {
            if (mAudioManager != null && mOnAudioFocusListener != null) {
                mAudioManager.abandonAudioFocus(mOnAudioFocusListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择可用的大小索引
     *
     * @return
     */
    public int chooseSizeIndex() {
        // With no sticker the sizes rotate: a counter of 2 becomes 3 and index 0 is returned.
        if (curSticker == null) {
            return ++exceptSizeIndex % 3;
        }
        // An empty list, or more than two restrictions, puts no usable limit on the choice, so the
        // plain rotation is used.
        if (ListUtils.isEmpty(curSticker.pictureRestrictList) || curSticker.pictureRestrictList.size() > 2) {
            //都不符合，或者超过两种限制,轮换
            return ++exceptSizeIndex % 3;
        }
        // A restriction value v bars size index v-1 (1 bars 9:16, 2 bars 3:4, 3 bars square), as
        // the index returned for each two-entry list shows.
        switch (curSticker.pictureRestrictList.size()) {
            case 1: {
                if (curSticker.pictureRestrictList.contains(1)) {
                    // Value 1 bars index 0, so a step landing on 0 jumps to 1. Counter 2 becomes
                    // 3, 3%3 is 0, so the counter is set to 1 and 1 is returned.
                    if (++exceptSizeIndex % 3 == 0) {
                        exceptSizeIndex = 1;
                    }

                    return exceptSizeIndex % 3;
                } else if (curSticker.pictureRestrictList.contains(2)) {
                    // Value 2 bars index 1: a step from 0 to 1 jumps to 2.
                    if (++exceptSizeIndex % 3 == 1) {
                        exceptSizeIndex = 2;
                    }
                    return exceptSizeIndex % 3;
                } else if (curSticker.pictureRestrictList.contains(3)) {
                    // Value 3 bars index 2: a step from 1 to 2 jumps to 0.
                    if (++exceptSizeIndex % 3 == 2) {
                        exceptSizeIndex = 0;
                    }
                    return exceptSizeIndex % 3;
                }
                // A single value other than 1, 2 or 3 leaves the counter untouched here, so the
                // final line rotates it exactly once.
                break;
            }
            case 2: {
                // With two barred sizes only one remains, and it is returned without touching the
                // counter; the list [2,3] returns 0.
                if (!curSticker.pictureRestrictList.contains(1)) {
                    return 0;
                } else if (!curSticker.pictureRestrictList.contains(2)) {
                    return 1;
                } else if (!curSticker.pictureRestrictList.contains(3)) {
                    return 2;
                }
                break;
            }
            default:
                break;
        }

        // Shared fallback rotation for the cases above that fall through the switch.
        return ++exceptSizeIndex % 3;
    }

    /**
     * 清空3Davatar
     */
    public void clear3dAvatar() {
        // Clears the selection first so that a pending apply3DAvatar, which checks mo ==
        // curAvatarMo, no longer applies its avatar.
        curAvatarMo = null;
        effectCamera.getEffectManager().setAvatar(null);
    }

    /**
     * 清空所有
     */
    public void clearAll() {
        // Pushes a list holding one empty sticker, then clearStickers pushes another and resets
        // the music view, and clear3dAvatar removes the avatar.
        stickers.clear();
        // An empty Sticker with a blank path and zero type is what this class sends to the effect
        // manager whenever no sticker should render.
        Sticker sticker = new Sticker(0, "", "", 0);
        stickers.add(sticker);
        effectCamera.getEffectManager().setStickers(stickers);
        clearStickers();
        clear3dAvatar();
    }

    /**
     * 清空所有贴纸
     */
    public void clearStickers() {
        // Nulling the selection makes any in-flight switchSticker result fail the sticker ==
        // curSticker check in applySticker.
        curSticker = null;
        stickers.clear();
        effectCamera.getEffectManager().setStickers(Collections.singletonList(new Sticker(0, "", "", 0)));
        // Also drops the extra makeup that processStickerMakeup may have set from a sticker.
        effectCamera.getEffectManager().setExtraMakeup("");
        ((ICameraView) iView).setStickerMusicVisible(false, true);
    }

    /**
     * 删除当前使用的模型
     */
    public void deleteCurrentAvatar() {
        // Does nothing when no avatar is selected or the avatar has no own-avatar info.
        if (curAvatarMo != null && curAvatarMo.getUserOwnAvatarInfo() != null) {
            // The delete call runs through NawaApiService; any onNext posts RefreshFaceEvent, and
            // errors are ignored.
            disposables.add(NawaApiService.INSTANCE.deleteHeadMask(curAvatarMo.getUserOwnAvatarInfo().getAvatarId())
                    .subscribeWith(new DisposableObserver<HttpResult<Boolean>>() {
                        @Override
                        public void onNext(@NonNull HttpResult<Boolean> booleanHttpResult) {
                            //删除成功，更新列表
                            MartianEvent.post(new RefreshFaceEvent());
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    /**
     * Releases the camera manager, persists beauty settings and gives up audio focus; it does not
     * dispose the Rx chains, which onDestroy does.
     */
    public void destroy() {
        if (effectCamera != null) {
            effectCamera.getCameraManager().destroy();
        }
        // Stores the beauty values so they can be restored on the next camera session.
        BeautyTool.getInstance().saveBeautyParams();
        // Must run before the manager and listener fields are nulled below, because
        // abandonAudioFocus needs both.
        abandonAudioFocus();
        if (mAudioManager != null) {
            mAudioManager = null;
        }
        if (mOnAudioFocusListener != null) {
            mOnAudioFocusListener = null;
        }
    }

    /**
     * 关闭相机
     */
    public void disableCamera() {
        // Pauses the camera if it exists, but tells the view that the preview closed in either
        // case.
        if (effectCamera != null) {
            effectCamera.onPause();
        }
        ((ICameraView) iView).previewClosed();
    }

    /**
     * Edits the avatar in use now (the one switch3DAvatar applied).
     */
    public void editCurrentAvatar() {
        editCurrentAvatar(curAvatarMo);
    }

    /**
     * 使用一个模型进行编辑
     * @param mo 要编辑的模型
     */
    public void editCurrentAvatar(NawaAvatarMo mo) {
        // Shows a cancelable loading dialog, builds default avatar data on an io thread, then on
        // the main thread closes the dialog, posts DisableCameraEvent and opens
        // AvatarDriveBActivity2 with the model.
        CameraEventUtilsV2.trackCameraMain_3DMakeAvatarEdit();
        RingLoadingDialog loadingDialog = new RingLoadingDialog.Builder(((ICameraView) iView).getContext())
                .setCancelable(true)
                .setWithBg(false)
                .create();
        loadingDialog.show();
        // The emitter sends a single item, so the BUFFER strategy never holds more than one value.
        disposables.add(Flowable.<NawaAvatarMo>create(emitter -> {
            // An exception thrown here reaches onError, which shows a toast and closes the dialog.
            NawaAvatarUtil.INSTANCE.genDefaultAvatarData(mo);
            emitter.onNext(mo);
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<NawaAvatarMo>() {
                    @Override
                    public void onError(Throwable t) {
                        MateToast.showToast("资源加载失败，请检查网络后再重新进入");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(NawaAvatarMo mo) {
                        loadingDialog.dismiss();
                        // Sent before the jump so that listeners can stop the camera before the
                        // editor screen opens.
                        MartianEvent.post(new DisableCameraEvent());
                        // The editor reads the model from "MODEL_DATA"; "isFromCamera" marks that
                        // it was opened from this screen.
                        ActivityUtils.jump(AvatarDriveBActivity2.class, intent -> {
                            intent.putExtra("MODEL_DATA", mo);
                            intent.putExtra("isFromCamera", true);
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Passes 1 to turn beauty on; nothing happens before init.
     */
    public void enableBeauty() {
        if (effectCamera != null) {
            effectCamera.setIsBeautyOn(1);
        }
    }

    /**
     * Resumes the camera and restores state that capture or pausing removed.
     */
    public void enableCamera() {
        if (cameraFirstOpen) {
            // Starts the open-time measurement that onRenderStart ends, only while the static
            // first-open flag is set.
            SAApmKit.INSTANCE.cameraOpenStart();
        }
        if (effectCamera != null) {
            effectCamera.onResume();
        }
        // pretreatmentBeforeAction clears a dynamic filter before each capture, so switchFilter
        // runs again here to bring it back.
        if (curFilter != null && curFilter.dynamic == 1) {
            switchFilter(curFilter);
        }
        // Shows the music control again, without the reset flag, when the current sticker has
        // music.
        if (curSticker != null && !TextUtils.isEmpty(curSticker.musicUrl)) {
            ((ICameraView) iView).setStickerMusicVisible(true, false);
        }
    }

    /**
     * Returns true when the camera or its manager is not ready yet.
     */
    public boolean flashEnable() {
        if (effectCamera != null && effectCamera.getCameraManager() != null) {
            return this.effectCamera.getCameraManager().flashEnable();
        }
        return true;
    }

    /**
     * 功能贴纸开启
     */
    public void functionStickerOpen() {
        // Tells the view again which avatar is selected, if any.
        if (curAvatarMo != null) {
            ((ICameraView) iView).avatarSelected(curAvatarMo);
        }
    }

    public StickerParams getCurSticker() {
        return curSticker;
    }

    /**
     * position must be 0, 1 or 2; any other value throws an index exception.
     */
    public Size getCurrentExceptSize(int position) {
        return exceptSize[position];
    }

    /**
     * Returns the raw counter; after chooseSizeIndex it may be above 2, while setExceptSize always
     * leaves it between 0 and 2.
     */
    public int getCurrentPreviewIndex() {
        return exceptSizeIndex;
    }

    /**
     * In this class no custom EGL renderer is supplied.
     */
    public EGLCustomer getRenderer() {
        return null;
    }

    public int getTakeMode() {
        return takeMode;
    }

    /**
     * Order matters: the render performance level is set before the camera is created, the CV
     * library before the config, and the render listener last, so that onRenderStart and
     * onTrackStatus reach this presenter.
     */
    public void init(Context context, Size photoSizeParam, GLTextureView glTextureView) {
        this.context = context;
        //设置渲染性能档位
        RingRenderFacade.setPhonePerformance2(RingPhonePerformance.MediumEnd);
        effectCamera = new EffectCamera(context, true, glTextureView);
        //配置cv资源
        effectCamera.cvInit(new CVExternalLibraryLoader().checkCVSoFile(StableSolibUtils.checkStableSoUnzipPath("cveffectsdk")));
        // setupInitCameraConfig also fills recordParams, cameraConfigBuilder and cameraConfig,
        // which later methods rely on.
        effectCamera.initCameraConfig(setupInitCameraConfig(photoSizeParam));
        effectCamera.setDebug(false);
        effectCamera.getRenderer().setRenderListener(this);
    }

    @Override
    protected IModel createModel() {
        return null;
    }

    @Override
    public void onCameraClosed() {
        if (iView != null) {
            ((ICameraView) iView).previewClosed();
        }

    }

    @Override
    public void onCameraOpenFailed(Throwable arg0) {

    }

    @Override
    public void onCameraOpened(int arg0) {

    }

    /**
     * Disposing the CompositeDisposable ends every pending chain; RxJava also disposes at once any
     * disposable added after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onRenderStart() {
        if (cameraFirstOpen) {
            SAApmKit.INSTANCE.cameraOpenEnd();
            cameraFirstOpen = false;
        }
        if (iView != null) {
            ((ICameraView) iView).renderStart();
        }
    }

    @Override
    public void onStartRecordFailed(String errMsg) {
        // Gives back the focus that was taken for recording before the view is told about the
        // failure.
        abandonAudioFocus();
        if (iView != null) {
            ((ICameraView) iView).startRecordFailed();
        }
    }

    @Override
    public void onStartRecordSuccess() {
        requestAudioFocus();
        long maxDuration;
        // takeMode 0 gives 5000 ms; a non-VIP user in mode 2 gets 300000 ms, and a VIP or ssr user
        // in that mode gets 600000 ms.
        if (takeMode == 0) {
            //最大录制5秒
            maxDuration = 5000;
        } else if (takeMode == 1) {
            //最大录制30s
            if (DataCenter.getVIP() || (DataCenter.getUser() != null && DataCenter.getUser().ssr)) {
                maxDuration = 30 * 1000;
            } else {
                maxDuration = 30 * 1000;
            }
        } else {
            //最大录制5分钟，会员10分钟
            if (DataCenter.getVIP() || (DataCenter.getUser() != null && DataCenter.getUser().ssr)) {
                maxDuration = 600 * 1000;
            } else {
                maxDuration = 300 * 1000;
            }
        }

        if (iView != null) {
            ((ICameraView) iView).startRecordSuccess(maxDuration);
        }

    }

    @Override
    public void onStopRecord(String filePath) {
        if (iView != null) {
            ((ICameraView) iView).stopRecord(filePath, isApplyBeauty(), curSticker, curFilter, curAvatarMo);
        }
    }

    @Override
    public void onTokenAndSavedSuccess(String filePath) {
        if (iView != null) {
            ((ICameraView) iView).tokenAndSavedSuccess(filePath, isApplyBeauty(), curSticker, curFilter, curAvatarMo);
        }
    }

    @Override
    public void onTokenFailed(String filePath) {

    }

    @Override
    public void onTokenSuccess(Bitmap bitmap) {

    }

    @Override
    public void onTrackStatus(int status) {
        // Hands the tracking state to RenderListenerUtils together with this listener.
        RenderListenerUtils.notifyTrackState(this, status);
    }

    @Override
    public void onTrackStatus(int status, float[] points) {
        // Same as above, with the tracked points passed along.
        RenderListenerUtils.notifyTrackStatus(this, status, points);

    }

    /**
     * 处理贴纸自带的滤镜 lut和滤镜包
     *
     * @param sticker
     */
    protected void processStickerFilter(StickerParams sticker) {
        // A new blank FilterParams carries the sticker's own filter; curFilter is not changed by
        // it.
        FilterParams filter = new FilterParams("", "", "", null, 0.0f, 0, 0);

        if (!TextUtils.isEmpty(sticker.ringResourceUrl)) {
            // A URL ending in "zip" is an effect package, any other URL is a LUT image. Both apply
            // calls act only when the file is already on disk and never download.
            if (sticker.ringResourceUrl.endsWith("zip")) {
                filter.filterResourceUrl = sticker.ringResourceUrl;
                applyEffectFilter(filter);
            } else {
                filter.filterLutUrl = sticker.ringResourceUrl;
                applyLutFilter(filter);
            }
        }
    }

    /**
     * Empty hook, called last but one in applySticker.
     */
    protected void processStickerFrameSizeRestrict(StickerParams sticker) {

    }

    /**
     * 处理贴纸自带的方向和镜头限制
     *
     * @param sticker
     */
    protected void processStickerTowardsRestrict(StickerParams sticker) {

        // Applies the sticker's auto-rotation setting before the facing is checked.
        effectCamera.setNeedAutoRotation(sticker.enableAutoRotation);
        boolean autoSwitch = false;
        // cameraRestrict 1 while on the front camera, 2 while on the back, or sticker type 1 while
        // on the back calls for a switch. switchCamera's own check only blocks 1 on back and 2 on
        // front, so these switches go through.
        if (sticker.cameraRestrict == 1 && cameraConfig.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            //前置
            autoSwitch = true;
        } else if (sticker.cameraRestrict == 2 && cameraConfig.cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            //后置
            autoSwitch = true;
        } else if (sticker.type == 1 && cameraConfig.cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            autoSwitch = true;
        }
        if (autoSwitch) {
            switchCamera();
        } else {
            // A sticker with no restriction still flips the camera while the static
            // autoSwitchCamera flag is set; the first switchCamera that gets past its restriction
            // check clears the flag.
            if (autoSwitchCamera && sticker.cameraRestrict == 0) {
                switchCamera();
            }
        }
    }

    /**
     * 请求音频焦点
     */
    protected void requestAudioFocus() {
        // The view must be a Fragment here, since it is cast to get the Context.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) ((Fragment) iView).getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (mOnAudioFocusListener == null) {
            // Both permanent and short-term loss stop the recording; other focus changes, such as
            // ducking, are ignored.
            mOnAudioFocusListener = focusChange -> {
                try {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        //失去焦点
                        stopRecording();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        //短暂失去焦点
                        stopRecording();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            };
        }

        try {
            // Focus is only requested when the search service reports that no sticker music is
            // playing. A failure is printed and recording goes on without focus.
            if (!RingRouter.instance().service(SquareSearchService.class).isStickerMusicPlaying()) {
                mAudioManager.requestAudioFocus(mOnAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置美颜值变化
     *
     * @param beautyType
     * @param value      强度
     */
    protected void setBeautyLevel(int beautyType, int value) {
        //记录要设置的美颜类型，可持久化
        BeautyTool.getInstance().updateFaceBeautyParams(beautyType, value);
        // The values are read back after the update, so the level just stored is the one applied.
        // Dividing by 100 turns a stored 60 into 0.6.
        BeautyTypeValue[] beautyTypeValues = BeautyTool.getInstance().getBeautyTypeValues();
        //未使用CV美颜
        if (!StableSoCheckUtil.isCV(context)) {
            // Without the CV engine only types 0 to 3 change the picture; other types are stored
            // but have no effect until the CV path is used.
            switch (beautyType) {
                case 0:
                    effectCamera.setBlurLevel(beautyTypeValues[0].value / 100f);
                    break;
                case 1:
                    effectCamera.setCheekThinning(beautyTypeValues[1].value / 100f);
                    break;
                case 2:
                    effectCamera.setColorLevel(beautyTypeValues[2].value / 100f);
                    break;
                case 3:
                    effectCamera.setEyeEnlarging(beautyTypeValues[3].value / 100f);
                    break;
            }
        } else {
            // With the CV engine, types 0 to 6 map to beauty or extended-beauty kit functions; any
            // other type is stored only.
            switch (beautyType) {
                case 0:
                    effectCamera.configBeautyFunckit(EffectCamera.CVBeautyEnum.beauty)
                            .apply(BeautyFuncKit.Companion.getOutter_exfun_smooth(), beautyTypeValues[0].value / 100f);
                    break;
                case 1:
                    effectCamera.configBeautyFunckit(EffectCamera.CVBeautyEnum.beauty)
                            .apply(BeautyFuncKit.Companion.getOutter_exfun_overall(), beautyTypeValues[1].value / 100f);
                    break;
                case 2:
                    effectCamera.configBeautyFunckit(EffectCamera.CVBeautyEnum.beauty)
                            .apply(BeautyFuncKit.Companion.getOutter_exfun_whiten(), beautyTypeValues[2].value / 100f);
                    break;
                case 3:
                    effectCamera.configBeautyFunckit(EffectCamera.CVBeautyEnum.beautyEx)
                            .apply(BeautyExFuncKit.Companion.getOutter_exfun_qise(), beautyTypeValues[3].value / 100f);
                    break;
                case 4:
                    effectCamera.configBeautyFunckit(EffectCamera.CVBeautyEnum.beauty)
                            .apply(BeautyFuncKit.Companion.getOutter_exfun_beauty_eye(), beautyTypeValues[4].value / 100f);
                    break;
                case 5:
                    effectCamera.configBeautyFunckit(EffectCamera.CVBeautyEnum.beautyEx)
                            .apply(BeautyExFuncKit.Companion.getOutter_exfun_fajixian(), beautyTypeValues[5].value / 100f);
                    break;
                case 6:
                    effectCamera.configBeautyFunckit(EffectCamera.CVBeautyEnum.beautyEx)
                            .apply(BeautyExFuncKit.Companion.getOutter_exfun_longleg(), beautyTypeValues[6].value / 100f);
                    break;

            }
        }
    }

    /**
     * 设置尺寸
     *
     * @param index 尺寸索引，小于0时使用GIF尺寸
     *              <p>
     *              最终根据该尺寸拍摄视频
     */
    public void setExceptSize(int index) {
        // A negative index picks the GIF size and leaves exceptSizeIndex as it was; an index above
        // 2 throws.
        Size except = CameraBaseFragment.GIF_SIZE;
        if (index >= 0) {
            except = exceptSize[index];
            MediaLog.d(TAG, "setExceptSize size = " + except);
            exceptSizeIndex = index;
        }
        // Nothing happens when the requested size equals the current one.
        if (except.equals(cameraConfig.exceptSize)) {
            return;
        }
        boolean shouldReopenCamera = false;
        // A copy of the old size is kept so that the view receives both the old and the new
        // resolution.
        Size previewSize = new Size(cameraConfig.exceptSize.getWidth(), cameraConfig.exceptSize.getHeight());
        // Ratio is height over width. Going from 1080x1440 to 1080x1920 gives 16:9 > 4:3, so the
        // camera reopens. Going from 1080x1440 to a square gives ratio 1, and the old ratio of
        // 1.333 differs from 1.778 by more than 0.1, so the preview keeps running.
        AspectRatio ratio = AspectRatio.of(except.getHeight(), except.getWidth());

        /*
         * 1、新的宽高比 > 4:3
         * 2、旧的宽高比与 16:9 近似相等
         * 满足以上条件的 case，关闭预览
         */
        if (ratio.compareTo(AspectRatio.of(4, 3)) > 0
                || Math.abs(AspectRatio.of(cameraConfig.exceptSize.getHeight(), cameraConfig.exceptSize.getWidth()).toFloat() - AspectRatio.of(16, 9).toFloat()) <= 0.1f) {
            // The preview stops and the view is told it closed before the view changes resolution.
            shouldReopenCamera = true;
            if (iView != null) {
                ((ICameraView) iView).previewClosed();
            }
            effectCamera.getCameraManager().stopPreview();
        }
        if (iView != null) {
            ((ICameraView) iView).changePreviewResolution(previewSize, except, shouldReopenCamera);
        }

        // The new size reaches the camera manager whether or not the preview was stopped.
        effectCamera.getCameraManager().setExceptSize(except);
    }

    /**
     * 切换 闪光灯
     */
    public void setFlashMode() {
        // The click is tracked even when the front camera then ignores the request.
        CameraEventUtils.trackClickCameraFlashlightBtnClick();
        if (cameraConfig.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return;
        }
        // Toggles between 0 and 1: a mode of 0 becomes 1 and 1 becomes 0.
        int flashMode = 1 - cameraConfig.flashMode;
        if (effectCamera != null) {
            effectCamera.getCameraManager().setFlashMode(flashMode);
            if (iView != null) {
                ((ICameraView) iView).setFlashView(flashMode, true);
            }
        }
    }

    /**
     * The rectangle is passed straight to the camera manager; init must have run.
     */
    public void setFocusArea(Rect rect) {
        effectCamera.getCameraManager().setFocusArea(rect);
    }

    protected void setMakeupLevel(float value) {
        // Sets the intensity of the makeup chosen by switchMakeup.
        effectCamera.getEffectManager().setMakeupIntensity(value);
    }

    /**
     * Only read when a recording starts successfully, so changing it during a recording does not
     * change that recording's cap.
     */
    public void setTakeMode(int takeMode) {
        this.takeMode = takeMode;
    }

    /**
     * 开始录制
     */
    public String startRecording(int type) {//type 0 gif，其他为视频
        // Type 0 records a GIF and every other type an MP4, both with timestamped names. The
        // recorder callbacks come back to this presenter, and the two analytics events follow.
        String filePath = "";
        if (type == 0) {
            filePath = generateGifPath();

        } else {
            filePath = generationVideoPath();
        }
        effectCamera.startRecord(filePath, type, this);
        // Analytics code 1 is sent only for type 2; types 0 and 1 report 2.
        int videoType = 2;
        if (type == 2) {
            videoType = 1;//视频
        }

        String stickerId;
        // A sticker with id "stop" counts as no sticker in every analytics field.
        stickerId = curSticker == null || "stop".equals(curSticker.id) ? "" : curSticker.id;
        String currentFilterName = curFilter == null ? "" : curFilter.nameCN;
        String makeupType;
        makeupType = curMakeup == null ? "" : curMakeup.type;
        MultiMediaBizUBTEvents.mobCameraMainRecord(videoType, stickerId,
                currentFilterName, "无", makeupType, curAvatarMo == null || curAvatarMo.getUserOwnAvatarInfo() == null ? "0" : (curAvatarMo.getUserOwnAvatarInfo().getAvatarId() + ""), curAvatarMo);

        String filter = curFilter == null ? "-100" : curFilter.resID + "";
        // Types 1 and 2 report "1"; type 0 and any other type report "2".
        String isGif = type != 2 && type != 1 ? "2" : "1";
        // "-100" marks an absent filter, avatar, sticker or decoration in this event.
        String isFace = curAvatarMo == null || curAvatarMo.getUserOwnAvatarInfo() == null ? "-100" : "1";
        String sticker = curSticker == null || "stop".equals(curSticker.id) ? "-100" : curSticker.id;
        String deco = curSticker == null || "stop".equals(curSticker.id) ? "-100" : (curSticker.subTypeId + "");
        CameraEventUtilsV2.trackClickCameraMain_Record_clk(filter, isGif, isFace, sticker, deco);
        return filePath;
    }

    /**
     * 停止录制
     */
    public void stopRecording() {
        // Also called from the audio focus listener, so losing focus ends the recording and
        // releases focus.
        effectCamera.stopRecord();
        abandonAudioFocus();
    }

    public void switch3DAvatar(NawaAvatarMo mo, int position) {
        // Stickers are cleared even when the method returns early for a null or already selected
        // avatar.
        clearStickers();
        // Identity comparison: selecting the same object again does nothing more.
        if (mo == null || curAvatarMo == mo) {
            return;
        }
        // Type 3 avatars are not applied; stickers are emptied and the editor opens instead, and
        // curAvatarMo stays unchanged.
        if (mo.getType() == 3) {
            effectCamera.getEffectManager().setStickers(null);
            editCurrentAvatar(mo);
            return;
        }
        // Set before loading so that apply3DAvatar can discard a result when another avatar was
        // chosen meanwhile.
        curAvatarMo = mo;
        if (mo.getUserOwnAvatarInfo() == null) {
            return;
        }
        //检查本地是否存在资源，如果存在就跳过进度提示，直接加载；如果不存在，就显示下载进度
        disposables.add(Flowable.just(mo.getUserOwnAvatarInfo())
                .map(avatarInfo -> {
                    // Checks on an io thread whether the bundle is stored locally and records the
                    // answer on the info.
                    if (avatarInfo != null) {
                        avatarInfo.setExist(NawaAvatarBundleService.INSTANCE.checkBundleStatus(avatarInfo));
                    }
                    // Items whose percent lies strictly between 0 and 100 are dropped by the next
                    // filter, so a second tap during a download starts nothing; percent 50 emits
                    // nothing.
                    return avatarInfo;
                })
                .filter(avatarInfo -> avatarInfo.getPercent() <= 0 || avatarInfo.getPercent() >= 100)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .filter(avatarInfo -> {
                    // On the main thread: when the bundle exists and the props are loaded, the
                    // avatar is applied at once and the chain ends; otherwise the view shows a
                    // download start and loading goes on.
                    if (avatarInfo.isExist() && NawaAvatarPropService.INSTANCE.isLoadFinish()) {
                        //已经下载
                        ((ICameraView) iView).resourcesDownloadSuccess(3, mo, position);
                        apply3DAvatar(mo);
                        return false;
                    } else {
                        // Percent 1 marks the load as in progress, so the earlier filter drops
                        // repeats.
                        avatarInfo.setPercent(1);
                        ((ICameraView) iView).resourcesDownloadStart(3, mo, position);
                        return true;
                    }
                })
                .observeOn(RxSchedulers2.io())
                .flatMap(avatarInfo -> NawaAvatarPropService.INSTANCE.load(avatarInfo))
                .flatMap(NawaAvatarBundleService.INSTANCE::loadAvatarBundle)
                .observeOn(MainThreadScheduler.mainThread())
                .filter(bundleResult -> {
                    ((ICameraView) iView).resourcesDownloadSuccess(3, mo, position);
                    // Continues only when the shared props finished loading; otherwise a toast
                    // asks the user to wait and nothing is applied.
                    final boolean isLoadFinish = NawaAvatarPropService.INSTANCE.isLoadFinish();
                    if (!isLoadFinish) {
                        MateToast.showToast("请等待其他资源加载完");
                    }
                    return isLoadFinish;
                })
                .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<RingCustomAvatarData>() {
                    @Override
                    public void onError(Throwable t) {
                        // A failure shows a toast, resets percent to 0 so that a retry passes the
                        // percent filter again, tells the view, and logs the stack trace.
                        MateToast.showToast("下载失败，请检查网络后重试");
                        if (mo.getUserOwnAvatarInfo() != null) {
                            mo.getUserOwnAvatarInfo().setPercent(0);
                        }
                        ((ICameraView) iView).resourcesDownloadFailed(3, mo, position);
                        SLogKt.SLogApi.w(TAG, "switch 3d avatar:" + Log.getStackTraceString(t));
                    }

                    @Override
                    public void onNext(RingCustomAvatarData avatarInfo) {
                        ((ICameraView) iView).resourcesDownloadSuccess(3, mo, position);
                        // apply3DAvatar checks again that this avatar is still current.
                        apply3DAvatar(mo);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 切换摄像头
     */
    public boolean switchCamera() {
        // A sticker that requires one camera blocks leaving it: restriction 1 while on back, or 2
        // while on front, shows a tip and returns false without clearing autoSwitchCamera.
        if (curSticker != null) {
            if (curSticker.cameraRestrict == 1 && cameraConfig.cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                    || (curSticker.cameraRestrict == 2 && cameraConfig.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                //存在镜头限制的时候，不能切换
                if (iView != null) {
                    ((ICameraView) iView).showRestrictTips(curSticker.cameraRestrict);
                }
                return false;
            }
        }
        // Any switch that gets past the check ends the automatic switching for unrestricted
        // stickers.
        autoSwitchCamera = false;
        effectCamera.getCameraManager().switchCamera();

        // The beauty tool is given the config again after the switch.
        BeautyTool.getInstance().updateCameraConfig(cameraConfig);

        // The view closes its preview, then updates the flash icon and facing from cameraConfig.
        if (iView != null) {
            ((ICameraView) iView).previewClosed();
            ((ICameraView) iView).setFlashView(cameraConfig.flashMode, false);
            ((ICameraView) iView).changeCameraFacing(cameraConfig.cameraFacing);
        }
        return true;
    }

    /**
     * 切换滤镜
     *
     * @param filter 滤镜对象
     */
    public void switchFilter(FilterParams filter) {
        // curFilter is set before the comic check, so a comic filter also becomes current although
        // no effect is applied.
        CameraEventUtils.trackClickCameraSelectedFilter(String.valueOf(filter.resID));
        curFilter = filter;
        //处理漫画
        if (filter.comicFace != null && !TextUtils.isEmpty(filter.comicFace.jumpUrl)) {
            // A comic filter opens a web page built from its jump URL plus "&id=" and the id, then
            // returns.
            CameraTracks.trackCameraMain_FliterComic(filter.comicFace.id + "");
            RingRouter.instance().route("/H5/H5Activity").withString("url", filter.comicFace.jumpUrl + "&id=" + filter.comicFace.id)
                    .navigate();
            return;
        }

        // An effect package takes precedence over a LUT; a filter with neither clears both filter
        // slots.
        if (!TextUtils.isEmpty(filter.filterResourceUrl)) {
            downloadEffectFilter(filter);
        } else if (!TextUtils.isEmpty(filter.filterLutUrl)) {
            downloadLutFilter(filter);

        } else {
            effectCamera.getEffectManager().setSLFilter("");
            effectCamera.getEffectManager().setSLREFilter("");
        }
    }

    /**
     * 切换化妆
     *
     * @param makeup
     */
    protected void switchMakeup(MakeupParams makeup) {
        // The makeup type is stored in the beauty tool and applied to the effect manager.
        curMakeup = makeup;
        BeautyTool.getInstance().setCurMakeupType(makeup.type);
        effectCamera.getEffectManager().setMakeup(makeup.type);
    }

    /**
     * 切换2D贴纸
     *
     * @param sticker
     */
    public void switchSticker(final StickerParams sticker, final int position) {
        // Picking the current sticker again is ignored, except for the ids "stop" and "clear",
        // which always go through.
        if (curSticker != null && Objects.equals(sticker.id, curSticker.id) && !"stop".equals(sticker.id) && !"clear".equals(sticker.id)) {
            return;
        }
        CameraTracks.trackCameraMain_ARstickers(sticker.id);
        ((ICameraView) iView).stickerSelected(sticker);
        // Set before the resources load; applySticker checks identity against it, so only the
        // latest choice is applied.
        curSticker = sticker;
        // Skips a sticker in mid-download, then checks the base resources. If the sticker and base
        // are present it is applied at once. Otherwise the bundle and base resources load on io,
        // the base is checked again, and the sticker is applied on the main thread.
        disposables.add(Flowable.just(sticker)
                .filter(stickerParams -> stickerParams.percent <= 0 || stickerParams.percent >= 100)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .flatMap(StickerBaseResourceService.Companion::checkBaseExist)
                .filter(b -> {
                    // When the sticker and its base are present, it is applied and the chain
                    // stops.
                    if (sticker.isExist && b) {
                        //已经下载
                        ((ICameraView) iView).resourcesDownloadSuccess(3, sticker, position);
                        applySticker(sticker);
                        return false;
                    } else {
                        // Percent 1 marks the download as running so that repeat taps are filtered
                        // out.
                        sticker.percent = 1;
                        ((ICameraView) iView).resourcesDownloadStart(3, sticker, position);
                        return true;
                    }
                })
                .observeOn(RxSchedulers2.io())
                .flatMapSingle(b -> StickerBundleService.Companion.loadStickerBundle(sticker))
                .flatMap(StickerBaseResourceService.Companion::loadBaseResource)
                .flatMap(list -> StickerBaseResourceService.Companion.checkBaseExist(sticker))
                .observeOn(MainThreadScheduler.mainThread())
                .filter(b -> {
                    ((ICameraView) iView).resourcesDownloadSuccess(3, sticker, position);
                    // A base that is still missing after loading stops the chain with a toast.
                    if (!b) {
                        MateToast.showToast("请等待其他资源加载完");
                    }
                    return b;
                })
                .flatMap(b -> Flowable.just(sticker))
                .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<StickerParams>() {
                    @Override
                    public void onNext(StickerParams sticker) {
                        ((ICameraView) iView).resourcesDownloadSuccess(3, sticker, position);
                        applySticker(sticker);
                    }

                    @Override
                    public void onError(Throwable t) {
                        MateToast.showToast("下载失败，请检查网络后重试");
                        // Resetting isExist and percent lets the next selection download again.
                        sticker.isExist = false;
                        sticker.percent = 0;
                        ((ICameraView) iView).resourcesDownloadFailed(3, sticker, position);
                        SLogKt.SLogApi.w(TAG, "switch 2d sticker:" + Log.getStackTraceString(t));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 拍照
     */
    public void takePicture() {
        // "stop" counts as no sticker; the filter field carries the Chinese name here.
        String stickerId = curSticker == null || "stop".equals(curSticker.id) ? "" : curSticker.id;
        String currentFilterId = curFilter == null ? "" : curFilter.nameCN;
        String makeupId = curMakeup == null ? "" : curMakeup.type;
        MultiMediaBizUBTEvents.mobCameraMainRecord(0, stickerId, currentFilterId, "无", makeupId, curAvatarMo == null || curAvatarMo.getUserOwnAvatarInfo() == null ? "0" : (curAvatarMo.getUserOwnAvatarInfo().getAvatarId() + ""), curAvatarMo);

        // Runs before capture so that a random variant and the filter clearing take effect in the
        // photo.
        pretreatmentBeforeAction();
        // The result arrives through this presenter's picture callbacks.
        effectCamera.takePicture(this);
    }

    /**
     * 拍照并保存至本地
     */
    public void takePictureAndSave() {
        // Same analytics as takePicture, plus a click event in which absent fields are empty
        // strings rather than "-100".
        String stickerId = curSticker == null || "stop".equals(curSticker.id) ? "" : curSticker.id;
        String currentFilterId = curFilter == null ? "" : curFilter.nameCN;
        String makeupId = curMakeup == null ? "" : curMakeup.type;
        MultiMediaBizUBTEvents.mobCameraMainRecord(0, stickerId, currentFilterId, "无", makeupId, curAvatarMo == null || curAvatarMo.getUserOwnAvatarInfo() == null ? "0" : (curAvatarMo.getUserOwnAvatarInfo().getAvatarId() + ""), curAvatarMo);

        String filter = curFilter == null ? "" : curFilter.resID + "";
        String isGif = "0";
        String isFace = curAvatarMo == null || curAvatarMo.getUserOwnAvatarInfo() == null ? "" : "1";
        String sticker = curSticker == null || "stop".equals(curSticker.id) ? "" : curSticker.id;
        String deco = curSticker == null || "stop".equals(curSticker.id) ? "" : (curSticker.subTypeId + "");
        CameraEventUtilsV2.trackClickCameraMain_Record_clk(filter, isGif, isFace, sticker, deco);

        pretreatmentBeforeAction();
        // Photos go to a timestamped PNG in the app's media folder.
        String photoSavePath = generationPicturePath();
        effectCamera.takePictureAndSave(photoSavePath, this);
    }


    /**
     * 更新配置
     *
     * @param settingUpdate
     */
    public void updateCameraConfig(ICameraSettingUpdate settingUpdate) {
        // The callback edits recordParams and the builder in place; the rebuilt config then
        // replaces cameraConfig and goes to the beauty tool and the camera.
        settingUpdate.updateCameraSetting(recordParams, cameraConfigBuilder);
        cameraConfigBuilder.setRecordParams(recordParams);
        cameraConfig = cameraConfigBuilder.build();
        BeautyTool.getInstance().updateCameraConfig(cameraConfig);
        effectCamera.initCameraConfig(cameraConfig);
    }

    private void applyEffectFilter(FilterParams filterParams) {
        String filterUrl = filterParams.filterResourceUrl;
        // A URL ending in ".../abc.zip" gives the file name "abc.zip" and the folder filterSrcPath
        // + "abc/", the same folder downloadEffectFilter unpacks to.
        String filterName = filterUrl.substring(filterUrl.lastIndexOf("/") + 1);
        String unzipFileDir = StoragePathTool.filterSrcPath + filterName.split("\\.")[0] + "/";
        File dir = new File(unzipFileDir);
        // Applied only when already unpacked; this path never downloads.
        if (dir.exists()) {
            effectCamera.getEffectManager().setSLREFilter(unzipFileDir);
            ((ICameraView) iView).showStyleTip(filterParams.nameCN, filterParams.nameEN);
        }
    }

    /**
     * Builds the same file name as downloadLutFilter, the MD5 of the URL plus its last dot suffix,
     * so it finds a LUT that was downloaded earlier.
     */
    private synchronized void applyLutFilter(FilterParams filterParams) {
        String filterUrl = filterParams.filterLutUrl;
        String targetDirPath = StoragePathTool.filterLutPath;
        String[] split = filterUrl.split("\\.");
        String lutName = MD5Utils.md5String(filterUrl) + "." + (split.length > 1 ? split[split.length - 1] : ".jpg");
        String lutPath = targetDirPath + lutName;
        File lut = new File(lutPath);
        if (lut.exists()) {
            effectCamera.getEffectManager().setSLFilter(lutPath);
            if (iView != null) {
                ((ICameraView) iView).showStyleTip(filterParams.nameCN, filterParams.nameEN);
            }
        }
    }

    private void downloadEffectFilter(final FilterParams filterParams) {
        // Downloads the zip into the filter folder, unpacks it into a folder named after the zip,
        // deletes the zip, and applies the filter only if it is still current.
        String filterUrl = filterParams.filterResourceUrl;
        String filterName = filterUrl.substring(filterUrl.lastIndexOf("/") + 1);
        String targetDirPath = StoragePathTool.filterSrcPath;
        String targetFilePath = targetDirPath + filterName;
        String unzipFileDir = StoragePathTool.filterSrcPath + filterName.split("\\.")[0] + "/";
        final File unzipFile = new File(unzipFileDir);
        // A folder left by an earlier unpack is applied at once, without downloading.
        if (unzipFile.exists()) {
            effectCamera.getEffectManager().setSLREFilter(unzipFileDir);
            ((ICameraView) iView).showStyleTip(filterParams.nameCN, filterParams.nameEN);
        } else {
            CameraDownloadUtils downloadUtils = new CameraDownloadUtils();
            downloadUtils.asyncDownload(filterUrl, targetFilePath, new ProgressUIListener() {
                @Override
                public void onUIProgressChanged(long totalBytes, long currentBytes, float progress, float bytesPerSecond) {

                }
            }, new CameraDownloadUtils.OnAsyncDownloadCallback() {
                @Override
                public void onFinish() {
                    try {
                        if (iView != null) {
                            // mkdir returns false when the folder already exists, so a second
                            // finished download of the same package neither unpacks nor applies.
                            if (unzipFile.mkdir()) {
                                CameraAssetDecompress.INSTANCE.unzip(targetFilePath, unzipFileDir);
                                File file = new File(targetFilePath);
                                file.delete();
                                // Identity check: a filter chosen during the download is not
                                // replaced by this one.
                                if (filterParams != curFilter) {
                                    return;
                                }
                                effectCamera.getEffectManager().setSLREFilter(unzipFileDir);
                                if (iView != null) {
                                    ((ICameraView) iView).showStyleTip(filterParams.nameCN, filterParams.nameEN);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(@NonNull IOException e) {
                    MateToast.showToast("下载失败，请检查网络后重试");
                }
            });
        }
    }

    /**
     * The LUT is downloaded straight to its MD5-named path; applyLutFilter uses the same name.
     */
    private synchronized void downloadLutFilter(final FilterParams filterParams) {
        String filterUrl = filterParams.filterLutUrl;
        String targetDirPath = StoragePathTool.filterLutPath;
        String[] split = filterUrl.split("\\.");
        String lutName = MD5Utils.md5String(filterUrl) + "." + (split.length > 1 ? split[split.length - 1] : ".jpg");
        String lutPath = targetDirPath + lutName;
        File lut = new File(lutPath);
        if (lut.exists()) {
            effectCamera.getEffectManager().setSLFilter(lutPath);
            if (iView != null) {
                ((ICameraView) iView).showStyleTip(filterParams.nameCN, filterParams.nameEN);
            }
        } else {
            CameraDownloadUtils downloadUtils = new CameraDownloadUtils();
            downloadUtils.asyncDownload(filterUrl, targetDirPath + lutName, new ProgressUIListener() {
                @Override
                public void onUIProgressChanged(long totalBytes, long currentBytes, float progress, float bytesPerSecond) {

                }
            }, new CameraDownloadUtils.OnAsyncDownloadCallback() {
                @Override
                public void onFinish() {
                    // Applied only while a view exists and this filter is still current.
                    if (iView != null && filterParams == curFilter) {
                        effectCamera.getEffectManager().setSLFilter(lutPath);
                        ((ICameraView) iView).showStyleTip(filterParams.nameCN, filterParams.nameEN);
                    }
                }

                @Override
                public void onError(@NonNull IOException e) {
                    MateToast.showToast("下载失败，请检查网络后重试");
                }
            });
        }
    }

    /**
     * 生成gif位置
     *
     * @return
     */
    private String generateGifPath() {
        // Creates the GIF folder under the app files folder when missing; the name is the current
        // time in milliseconds.
        String gifFileDir = CornerStone.getContext().getFilesDir().getAbsolutePath()
                + File.separator + "/ring/camera/gif/";
        File file = null;
        if (!(file = new File(gifFileDir)).exists()) {
            file.mkdirs();
        }
        return gifFileDir + System.currentTimeMillis() + ".gif";
    }

    /**
     * Same folder as videos, with a PNG suffix.
     */
    private String generationPicturePath() {
        String saveFileDir = CornerStone.getContext().getFilesDir().getAbsolutePath()
                + File.separator + "/ring/media/";
        File file = null;
        if (!(file = new File(saveFileDir)).exists()) {
            file.mkdirs();
        }
        return saveFileDir + System.currentTimeMillis() + ".png";
    }

    /**
     * Same folder as photos, with an MP4 suffix.
     */
    private String generationVideoPath() {
        String saveFileDir = CornerStone.getContext().getFilesDir().getAbsolutePath()
                + File.separator + "/ring/media/";
        File file = null;
        if (!(file = new File(saveFileDir)).exists()) {
            file.mkdirs();
        }
        return saveFileDir + System.currentTimeMillis() + ".mp4";
    }

    /**
     * True when any stored beauty value is above zero; an empty or all-zero array gives false.
     */
    private boolean isApplyBeauty() {
        BeautyTypeValue[] beautyTypeValues = BeautyTool.getInstance().getBeautyTypeValues();
        for (BeautyTypeValue value : beautyTypeValues) {
            if (value.value > 0) {
                return true;
            }
        }
        return false;
    }

    private void mapAdvancedBeauty(@NonNull StickerBeauty stickerBeauty) {
        // Copies every field of the sticker's beauty block to the effect manager; nothing happens
        // when there is no manager.
        IEffectManager effectManager = effectCamera.getEffectManager();
        if (effectManager != null) {
            effectManager.setIntensitySmile(stickerBeauty.intensitySmile);

            effectManager.setEyeEnlarging(stickerBeauty.eyeEnlarging);
            effectManager.setIntensityEyeSpace(stickerBeauty.intensityEyeSpace);

            effectManager.setCheekV(stickerBeauty.cheekV);
            effectManager.setIntensityNose(stickerBeauty.intensityNose);

            effectManager.setCheekThinning(stickerBeauty.cheekThinning);
            effectManager.setIntensityMouth(stickerBeauty.intensityMouth);

            effectManager.setIntensityForehead(stickerBeauty.intensityForehead);
            effectManager.setIntensityNose(stickerBeauty.intensityNose);

            effectManager.setCheekSmall(stickerBeauty.cheekSmall);
            effectManager.setCheekNarrow(stickerBeauty.cheekNarrow);

            effectManager.setIntensityPhiltrum(stickerBeauty.intensityPhiltrum);
            effectManager.setIntensityLongNose(stickerBeauty.intensityLongNose);

            effectManager.setIntensityCanthus(stickerBeauty.intensityCanthus);
            effectManager.setIntensityEyeRotate(stickerBeauty.intensityEyeRotate);
        }
    }

    /**
     * Used for stickers without a beauty block; the flat sticker fields arrive in the order red,
     * blur, white, enlarging, thinning, jew, eyelighting.
     */
    private void mapSimpleBeauty(float redLevel, float blurLevel, float colorLevel, float eyeEnlarging, float cheekThinning, float intensityChin, float eyeBright) {
        IEffectManager effectManager = effectCamera.getEffectManager();
        if (effectManager != null) {
            effectManager.setRedLevel(redLevel);
            effectManager.setBlurLevel(blurLevel);//磨皮
            effectManager.setColorLevel(colorLevel);//美白
            effectManager.setEyeEnlarging(eyeEnlarging);//大眼
            effectManager.setCheekThinning(cheekThinning);//瘦脸
            effectManager.setIntensityChin(intensityChin);
            effectManager.setEyeBright(eyeBright);//亮眼
        }
    }

    /**
     * 操作前预处理，贴纸带有多个备选资源时随机选用其中一个
     */
    private void pretreatmentBeforeAction() {
        // For a sticker with several variant URLs one is picked at random, so with 3 URLs
        // nextInt(3) gives 0, 1 or 2.
        if (curSticker != null && !ListUtils.isEmpty(curSticker.afterResourceUrlList)) {
            int selectedPosition = new Random().nextInt(curSticker.afterResourceUrlList.size());
            List<String> bundleFiles = StickerTools.getBundlePathExcludeZip(Collections.singletonList((String) curSticker.afterResourceUrlList.get(selectedPosition)));
            if (!ListUtils.isEmpty(bundleFiles)) {
                // The variant replaces the rendered list with one entry of type 1, and the
                // sticker's beauty is applied again before the list is pushed.
                stickers.clear();
                stickers.add(new Sticker(0, bundleFiles.get(0), "", 1));
                processStickerBeauty(curSticker);
                effectCamera.getEffectManager().setStickers(stickers);
            }
        }

        //选中的是动态滤镜时，先清空滤镜
        if (curFilter != null && curFilter.dynamic == 1) {
            // Both filter slots are emptied; enableCamera later reapplies the dynamic filter
            // through switchFilter.
            effectCamera.getEffectManager().setSLFilter("");
            effectCamera.getEffectManager().setSLREFilter("");
        }
    }

    /**
     * 处理贴纸自带的美颜
     *
     * @param sticker
     */
    private void processStickerBeauty(StickerParams sticker) {
        // A "stop" sticker puts back the user's own stored beauty levels for every type through
        // setBeautyLevel.
        if ("stop".equals(sticker.id)) {
            //清除之前的贴纸设置的美颜
            for (BeautyTypeValue value : BeautyTool.getInstance().getBeautyTypeValues()) {
                setBeautyLevel(value.beautyType, value.value);
            }
            return;
        }
        StickerBeauty stickerBeauty = sticker.beauty;
        if (stickerBeauty != null) {
            // A sticker with a beauty block uses the detailed mapping; otherwise its flat fields
            // are used.
            mapAdvancedBeauty(stickerBeauty);
        } else {
            mapSimpleBeauty(sticker.red, sticker.blur, sticker.white, sticker.enlarging, sticker.thinning, sticker.jew, sticker.eyelighting);
        }
    }

    private void processStickerMakeup(StickerParams sticker) {
        // Only the first bundle path becomes the extra makeup; with no makeup URLs the extra
        // makeup is cleared.
        if (!ListUtils.isEmpty(sticker.beautyResourceUrlList)) {
            List<String> bundleFiles = StickerTools.getBundlePathExcludeZip(sticker.beautyResourceUrlList);
            effectCamera.getEffectManager().setExtraMakeup(bundleFiles.get(0));
        } else {
            effectCamera.getEffectManager().setExtraMakeup("");
        }
    }

    /**
     * 处理贴纸自带的音乐
     *
     * @param sticker
     */
    private void processStickerMusic(StickerParams sticker) {
        ((ICameraView) iView).setStickerMusicVisible(!TextUtils.isEmpty(sticker.musicUrl), true);
    }

    /**
     * Builds recordParams with a GOP of 10, a 64 audio bitrate, front camera, touch and auto focus
     * and normal speed. It then builds the config for the back camera with flash 0 and the given
     * size, and shares it with the beauty tool.
     */
    private Config setupInitCameraConfig(Size photoSizeParam) {
        recordParams = new RecordParams();

        VideoParams videoParams = new VideoParams();
        videoParams.setGop(10);

        AudioParams audioParams = new AudioParams();
        //设置码率
        audioParams.setBitrate(64);

        recordParams.setAudioParams(audioParams);
        recordParams.setVideoParams(videoParams);
        // When the compat check returns "a", resolution setting 7 is used instead of 2.
        if ("a".equals(ExpcompatUtils.compatResolution())) {
            recordParams.setVideoResolution(7);
        } else {
            //设置视频分辨率
            recordParams.setVideoResolution(2);
        }

        //设置为前置摄像头
        recordParams.setFrontCamera(true);
        //触摸对焦
        recordParams.setTouchFocus(true);
        //自动对焦
        recordParams.setAutoFocus(true);

        recordParams.setShowFacePoints(false);

        //设置录制速度
        recordParams.setRecordSpeed(RecordParams.CameraSpeedEum.SPEED_COMMON);


        cameraConfigBuilder = new Config.Builder()
                .setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)//设置后置摄像头
                .setFlashMode(0)
                .setExceptSize(photoSizeParam)
                .setRecordParams(recordParams);
        // The built config is kept in a field because later methods read its facing, flash and
        // size.
        cameraConfig = cameraConfigBuilder.build();
        BeautyTool.getInstance().updateCameraConfig(cameraConfig);
        return cameraConfig;
    }

    /**
     * Lets a caller edit the record params and the config builder before updateCameraConfig
     * rebuilds the config.
     */
    public interface ICameraSettingUpdate {
        void updateCameraSetting(RecordParams recordParams, Config.Builder cameraConfigBuilder);
    }

    protected void apply3DAvatar(NawaAvatarMo mo) {
        // Applies only while this avatar is still current, has own-avatar info and the shared
        // props are loaded; otherwise the call does nothing.
        if (mo == curAvatarMo && mo.getUserOwnAvatarInfo() != null && NawaAvatarPropService.INSTANCE.isLoadFinish()) {
            disposables.add(Flowable.just(mo.getUserOwnAvatarInfo())
                    .map(avatarInfo -> {
                        // A null exist flag is left as is and the next filter drops the item,
                        // since it only passes TRUE.
                        if (avatarInfo.isExist() != null) {
                            avatarInfo.setExist(NawaAvatarBundleService.INSTANCE.checkBundleStatus(avatarInfo));
                        }
                        return avatarInfo;
                    })
                    .filter(avatarInfo -> avatarInfo.isExist() == Boolean.TRUE)
                    .subscribeOn(RxSchedulers2.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .doOnNext(avatarInfo -> {
                        //切换到前置摄像头
                        if (cameraConfig.cameraFacing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            // Avatars render on the front camera, so the camera is switched first
                            // on the main thread.
                            switchCamera();
                        }
                    })
                    .observeOn(RxSchedulers2.io())
                    .doOnNext(avatarInfo -> {
                        // Building the avatar and handing it to the effect manager run on an io
                        // thread.
                        AvatarPTA avatarPTA = NawaAvatarUtil.INSTANCE.getAvatarPTA(avatarInfo);
                        effectCamera.getEffectManager().setAvatar(avatarPTA);
                    })
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<RingCustomAvatarData>() {
                        @Override
                        public void onError(Throwable t) {
                            MateToast.showToast("头套加载失败，请检测网络后重试");
                        }

                        @Override
                        public void onNext(RingCustomAvatarData avatarInfo) {
                            // On success the view shows the avatar icon as the thumbnail and marks
                            // the avatar as selected.
                            if (iView != null) {
                                ((ICameraView) iView).setStickerAndAvatarThumb(mo.getUserOwnAvatarInfo().getAvatarIcon());
                                ((ICameraView) iView).avatarSelected(mo);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }
    }

    protected void applySticker(StickerParams sticker) {
        // Returns for a stale selection or a sticker whose resources are not on disk.
        if (sticker != curSticker || !sticker.isExist) {
            return;
        }
        stickers.clear();
        // Each bundle file becomes one render entry; with no files an empty entry is sent, which
        // clears the rendered sticker.
        List<String> bundleFiles = StickerTools.getBundlePathExcludeZip(sticker);

        if (ListUtils.isEmpty(bundleFiles)) {
            Sticker stickerItem = new Sticker(0, "", "", 0);
            stickers.add(stickerItem);
        } else {
            for (String filePath : bundleFiles) {
                // Sticker type 0 gives entry type 1 and any other type gives 8, while a "stop"
                // sticker forces 0.
                Sticker stickerItem = new Sticker(0, filePath, "", sticker.type == 0 ? 1 : 8);
                if ("stop".equals(sticker.id)) {
                    stickerItem.type = 0;
                }
                stickers.add(stickerItem);
            }
        }
        // The avatar is removed first, so a sticker and a 3D avatar never render together.
        clear3dAvatar();
        effectCamera.getEffectManager().setStickers(stickers);
        // The steps after setStickers run in order: beauty, makeup, music, facing restriction, the
        // frame-size hook and then the sticker's own filter.
        processStickerBeauty(sticker);
        processStickerMakeup(sticker);
        processStickerMusic(sticker);
        // This may switch the camera, because the sticker is already current at this point.
        processStickerTowardsRestrict(sticker);
        processStickerFrameSizeRestrict(sticker);
        processStickerFilter(sticker);
        // Shows the sticker thumbnail and its prompt once everything is applied.
        if (iView != null) {
            ((ICameraView) iView).setStickerAndAvatarThumb(sticker.imageUrl);
            ((ICameraView) iView).showStickerPrompt(sticker.prompt);
        }
    }
}
