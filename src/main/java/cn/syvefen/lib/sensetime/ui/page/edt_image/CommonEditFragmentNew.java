/*
 * Runs the photo and video edit screen on BaseEditFragment: init binds toolbar buttons to the base
 * edit modes, and the overrides feed the base with stickers, filters, expressions and title styles
 * from the network. Confirm goes through confirm(), which logs analytics and a materials summary,
 * then routes by media type and launch arguments to toVideoPostRes, toPostRes, toSendRinger,
 * toSendGroupChat or doImgMerge. Videos, and images with GIF stickers or a dynamic filter, are
 * rendered by a transcoder through a GlFilterGroup; other images are scaled and stored directly.
 * Successful exports post a result event and finish the activity.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.melvono.lib.ring_view.loadview.RingLoadingDialog;
import cn.daldedex.android.utils.MateActivityUtil;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.quarolor.android.nawa.service.NawaModelServiceManager;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.entity.ComicFace;
import cn.syvefen.android.mediaedit.entity.EditSticker;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.ImageObject;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.fragment.BaseEditFragment;
import cn.syvefen.android.mediaedit.redit.AbsEditFuc;
import cn.syvefen.android.mediaedit.redit.StickyEditFunc;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.EditBeanConvert;
import cn.syvefen.android.mediaedit.utils.GlideRoundTransform;
import cn.syvefen.android.mediaedit.utils.RxUtils;
import cn.syvefen.android.mediaedit.views.template.RandomTemplateView;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.MediaUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.StorageCallback;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.api.CameraApiService;
import cn.syvefen.lib.sensetime.bean.AdviceSceneParam;
import cn.syvefen.lib.sensetime.bean.FilterConvert;
import cn.syvefen.lib.sensetime.bean.PromoteSticker;
import cn.syvefen.lib.sensetime.bean.SquareCameraBackEvent;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.tracker.CameraTracks;
import cn.syvefen.lib.sensetime.ubt.MultiMediaBizUBTEvents;
import cn.syvefen.lib.sensetime.ui.avatar.camera.AIFilterBaseResourceService;
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.MergingFile;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.FinishMediaPlatform;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.GroupSenseTimeEvent;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.VideoMergeEvent;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.MediaProcessTasks;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.VideoInfoCash;
import cn.syvefen.lib.sensetime.utils.CameraDataProvider;
import cn.syvefen.lib.sensetime.utils.CameraEventUtilsV2;
import cn.syvefen.lib.sensetime.utils.FileUtils;
import cn.syvefen.lib.sensetime.utils.StoragePathTool;
import cn.syvefen.lib.storage.Storage;
import cn.syvefen.lib.storage.bean.StorageResult;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.request.callback.Callback;
import cn.syvefen.lib.storage.request.callback.CallbackAdapter;
import cn.syvefen.lib.widget.toast.MateToast;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlDynamicStickerFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlOverlayFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder.PictureTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.stickers.DynamicStickerData;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import com.yalantis.ucrop.UCrop;

import app.rx.MainThreadScheduler;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.schedulers.RxSchedulers2;

import org.jetbrains.annotations.NotNull;
import logging.Logger2;


/**
 * Implements OnLoadListener so that initRealView can forward the AI filter resource download to
 * this fragment: onLoadStart swaps the AI filter entry for the loading ring, onProgress moves the
 * ring, and onComplete swaps them back. The listener is registered on the service companion and
 * cleared in onDestroyView, so the service stops calling into a fragment whose views are gone.
 */
public class CommonEditFragmentNew extends BaseEditFragment implements OnLoadListener {
    private RelativeLayout bottomLayout, topLayout;
    private LinearLayout llOpt, llProcessFilter;
    private ImageView tvProcessText, tvProcessPoint, tvProcessMosaic, tvProcessPaster, tvProcessFilter, tvProcessTailor, tvProcessClip, tvThumbnail, tvChangeVoice;
    private LottieAnimationView processTextView;
    private ImageView ivTemplate;
    private ImageView ivAiFilter;
    private TextView tvTextComplete, confirm;
    private ImageView revertOperate, close, botBlack;
    private TextView tvChangeVoiceGuide, tvThumbGuide, tvFontTextGuide;
    private ImageView filterGuideImg;
    /**
     * Gate for the confirm handler. onPause clears it and onResume sets it again only after a one
     * second delay, so a tap that arrives while the page is being left or just after it returns is
     * ignored instead of starting a second export.
     */
    private boolean canConfirm;
    /**
     * Private and only ever assigned true in init, so every video export whose trim range is not
     * the full 0..1 span clips the output to startPercent..endPercent of totalDuration, and the
     * analytics path code for a video always ends in "1".
     */
    private boolean fromClip;
    private boolean needShowClip;
    /**
     * Picks which pair of completion analytics calls confirm sends (trackCameraEditComplete or
     * trackCameraComplete) and is passed negated to getUsePath to build the analytics path prefix.
     */
    private boolean fromPreview;
    /**
     * ORed with hasEdited() into the edited flag of the result events and the merge call, so
     * output from that camera is reported as edited even with no edits here; toSendRinger also
     * uses it to choose the video bitrate passed to the transcoder.
     */
    private boolean isFromRingCamera;
    /**
     * When it carries the user's own avatar info, getFinalMaterialsInfo records that avatar id as
     * a type 2003 material.
     */
    private NawaAvatarMo videoChatAvatarBean;
    /**
     * When set, getFinalMaterialsInfo records a type 2002 material with useFlag true.
     */
    private boolean isApplyBeauty;

    /**
     * Read from the "publicId" argument and handed to toVideoPostRes, which passes it to the merge
     * event, the cached video info, the merge tasks and the merging path list.
     */
    private long publishId;
    /**
     * Launch source. The value 1 sends confirm to toVideoPostRes (entry from posting, per the
     * inline comments) and sets the picture source analytics to "1"; -1 hides the cover entry;
     * other values reach toPostRes as its last argument.
     */
    private int source;
    /**
     * Position of the media being edited, passed unchanged to the merge event, the cached video
     * info and the merge call.
     */
    private int index;
    /**
     * Set in onActivityResult when the cropper returns a path that differs from the current origin
     * path; it makes hasEdited() true and switches the middle digit of the image analytics path
     * code from "0" to "1".
     */
    private boolean hasCrop = false;
    /**
     * Overwritten in init by whether a thumbPath argument was given. When true the screen was
     * opened for picking a cover: revert in thumb mode finishes the activity, and a finished cover
     * pick clicks confirm instead of returning to the editor.
     */
    public boolean enterThumb;
    /**
     * Cover image path reported by the core event 9998. Empty means no cover; "failed" is turned
     * back into empty by noticeHandleThumbComplete. A non-empty value makes confirm ask whether to
     * change the cover while showThumbDialog is still set.
     */
    private String thumbPath = "";
    private FrameLayout flThumb;
    private ImageView thumbSelected;
    /**
     * Launch value from the "thumbPath" argument. For images, "onKeyBeauty" opens template mode
     * straight away; for videos, any non-empty value opens thumb mode 350 ms after onVideoInit. It
     * is nulled after use so each action happens only once.
     */
    private String initThumbPath;
    /**
     * Pending promoted filter set by initFilterEnter. While it is non-null the first filter tap
     * applies this filter directly instead of opening the filter panel, and the delayed sticker
     * breathing animation is skipped so only one button pulses.
     */
    private AdviceSceneParam newAdviceSceneParam;
    /**
     * Resource URL of a promoted sticker. While non-null the next sticker tap pastes it directly
     * and then clears it, so later taps open the normal sticker panel.
     */
    private String newStickerUrl;
    /**
     * Whether confirm should ask about changing the cover when a cover exists. A successful cover
     * pick clears it, and entering text, paint, filter or voice editing sets it again, so the
     * question only comes back after further edits.
     */
    private boolean showThumbDialog = true;

    /**
     * Filter chosen before this screen, copied from the "filterParams" argument. addFilterInfo
     * replaces it with the current filter whenever one is set, and getFinalMaterialsInfo records
     * it as a type 1005 material.
     */
    private FilterParams publishFilterPrams;

    /**
     * Sticker chosen before this screen. When its enableQuickApply is set, its id and quick icon
     * go into the result events, and it is always recorded as a type 2004 material when present.
     */
    private StickerParams publishStickerPrams;
    private ImageView ivAiFilterSelect;
    private FrameLayout llAiFilter;

    /**
     * Container of the AI filter loading ring, shown in place of llAiFilter while the AI resources
     * download.
     */
    private View flAiLoading;
    private RingLoadingCircleView pbPercent;

    private ImageView redPointThumb;//封面红点
    private ImageView redPoint;
    private int sourceFrom;
    private RandomTemplateView randomTemplateView;//闪图

    private boolean fromVote;

    /**
     * Created lazily by showLoadingDialog on the top activity and reused for every later export;
     * onDestroy dismisses it if it is still showing.
     */
    private RingLoadingDialog gifLoadingDialog;

    /**
     * Created at field initialization, so it uses the looper of the thread that constructs the
     * fragment; onResume posts the delayed confirm enabling and loadInit through it.
     */
    private Handler handler = new Handler();

    /**
     * Standard factory: the bundle becomes the fragment arguments, which init reads for the launch
     * flags, source, index and the filter, sticker and avatar objects.
     */
    public static CommonEditFragmentNew newInstance(Bundle bundle) {
        CommonEditFragmentNew fragment = new CommonEditFragmentNew();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ImageView clipGuide;
    /**
     * Preference key "sp_stickerVersion" plus the promotion's jumpObject, set when a promoted
     * sticker arrives. Tapping the sticker button stores true under it, so that promotion is not
     * shown again on later visits.
     */
    private String stickerVersionKey;

    /**
     * Finds views, reads launch arguments and wires every toolbar click. Sizes that need measured
     * views are applied inside rootView.post, after layout. It ends by requesting promotions,
     * choosing the video or image toolbar and starting the model download, so the network
     * callbacks may arrive after the page is already visible.
     */
    @Override
    protected void init() {
        llProcessFilter = rootView.findViewById(R.id.ll_ProcessFilter);
        llOpt = rootView.findViewById(R.id.llOpt);
        bottomLayout = rootView.findViewById(R.id.bottomLayout);
        ivAiFilter = rootView.findViewById(R.id.ivAiFilter);
        topLayout = rootView.findViewById(R.id.topLayout);
        tvTextComplete = rootView.findViewById(R.id.tvTextComplete);
        close = rootView.findViewById(R.id.close);
        revertOperate = rootView.findViewById(R.id.revertOperate);
        confirm = rootView.findViewById(R.id.confirm);
        botBlack = rootView.findViewById(R.id.botShadow);
        llAiFilter = rootView.findViewById(R.id.llAiFilter);
        bgmTitleLayout = rootView.findViewById(R.id.bgmTitleLayout);
        // The music title opens the background music panel; the guide bubble is hidden and its
        // pulse animation cleared first so neither lingers over the panel.
        bgmTitleLayout.setOnClickListener(v -> {
            rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
            bgmTitleLayout.clearAnimation();
            enterBgmMode();
        });
        // Removing the music is tracked before deleteBgm resets the title, icon and delete button.
        rootView.findViewById(R.id.bgmDelete).setOnClickListener(v -> {

            CameraEventUtilsV2.trackEditBgmDelete();

            deleteBgm();
        });
        ivAiFilterSelect = rootView.findViewById(R.id.ivAiFilterSelect);

        flAiLoading = rootView.findViewById(R.id.flAiLoading);
        pbPercent = rootView.findViewById(R.id.pbPercent);
        tvProcessText = rootView.findViewById(R.id.tvProcessText);
        tvProcessPoint = rootView.findViewById(R.id.tvProcessPoint);
        tvProcessMosaic = rootView.findViewById(R.id.tvProcessMosaic);
        tvProcessPaster = rootView.findViewById(R.id.tvProcessPaster);
        rlProcessPaster = rootView.findViewById(R.id.rlProcessPaster);
        tvProcessFilter = rootView.findViewById(R.id.tvProcessFilter);
        filterGuideImg = rootView.findViewById(R.id.filterGuideImg);
        tvProcessTailor = rootView.findViewById(R.id.tvProcessTailor);
        tvThumbnail = rootView.findViewById(R.id.tvThumbnail);
        tvProcessClip = rootView.findViewById(R.id.tvProcessClip);
        clipGuide = rootView.findViewById(R.id.clipGuide);
        flThumb = rootView.findViewById(R.id.flThumb);
        redPointThumb = rootView.findViewById(R.id.redPointThumb);
        // The cover red dot stays visible until a cover tap has stored sp_video_thumb_click as
        // true.
        redPointThumb.setVisibility(SPUtils.getBoolean(R.string.sp_video_thumb_click) ? View.GONE : View.VISIBLE);
        thumbSelected = rootView.findViewById(R.id.thumbSelected);
        tvChangeVoice = rootView.findViewById(R.id.tvChangeVoice);
        tvChangeVoiceGuide = rootView.findViewById(R.id.tvChangeVoiceGuide);
        tvThumbGuide = rootView.findViewById(R.id.tvThumbGuide);

        tvFontTextGuide = rootView.findViewById(R.id.tvFontTextGuide);
        redPoint = rootView.findViewById(R.id.redPoint);
        processTextView = rootView.findViewById(R.id.processTextAnim);


        // Provisional top margin of the toolbar, action bar height plus 18 dp; the posted layout
        // pass below replaces it once the screen height is known.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llOpt.getLayoutParams();
        params.topMargin = ScreenUtils.getActionBarSize() + (int) ScreenUtils.dpToPx(18.0f);

        // Shared "done" button. Its action depends on the current mode: thumb mode notifies the
        // function unit with 1112, music mode leaves the panel, clip mode leaves while keeping the
        // trim (true), and otherwise paint type 0 is tracked as brush, 1 as mosaic and anything
        // else as text before text editing ends.
        tvTextComplete.setOnClickListener(v -> {
            if (getNowFuncType() == AbsEditFuc.FuncName.ThumbMode) {
                notifyFuncUnit(1112);
            } else if (getNowFuncType() == AbsEditFuc.FuncName.BGMMode) {
                quitBgmMode();
            } else if (getNowFuncType() == AbsEditFuc.FuncName.ClipMode) {
                quitClipMode(true);
            } else {
                if (operateView.getPaintType() == 0) {
                    CameraEventUtilsV3.trackBrushComplete();
                } else if (operateView.getPaintType() == 1) {
                    CameraEventUtilsV3.trackMosaicComplete();
                } else {
                    CameraEventUtilsV3.trackTextComplete();
                }
                tvProcessText.setSelected(false);
                quitTextEditMode();
            }
        });
        ivTemplate = rootView.findViewById(R.id.ivTemplate);
        ivTemplate.setOnClickListener(v -> {
            enterTemplateMode();
        });
        // Back button. With edits present a two-button dialog warns that going back loses the
        // current effect; confirming either asks NewEditActivity to leave the edit page or, when
        // hosted by another activity, posts SquareCameraBackEvent so the host handles it. Without
        // edits it leaves at once.
        close.setOnClickListener(v -> {
            if (haveEdited()) {
                DialogUtils.showTwoBtnDialog(getContext(), "", "取消", "确认",
                        "返回上一步会丢失当前效果，确认返回？", new DialogUtils.OnBtnClick() {
                            @Override
                            public void sure() {
                                if (getActivity() instanceof NewEditActivity) {
                                    ((NewEditActivity) getActivity()).exitEditPage();
                                } else {
                                    MartianEvent.post(new SquareCameraBackEvent());
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        });
            } else {
                if (getActivity() instanceof NewEditActivity) {
                    ((NewEditActivity) getActivity()).exitEditPage();
                } else {
                    MartianEvent.post(new SquareCameraBackEvent());
                }
            }
        });

        // Cancel counterpart of the done button. In thumb mode opened only for a cover
        // (enterThumb) it finishes the activity; clip mode leaves discarding the trim (false); in
        // paint, mosaic or text modes it tracks the exit, undoes the current operation and then
        // leaves text editing.
        revertOperate.setOnClickListener(v -> {
            if (getNowFuncType() == AbsEditFuc.FuncName.ThumbMode) {
                if (enterThumb) {
                    getActivity().finish();
                } else {
                    quitThumbMode();
                }
            } else if (getNowFuncType() == AbsEditFuc.FuncName.BGMMode) {
                quitBgmMode();
            } else if (getNowFuncType() == AbsEditFuc.FuncName.ClipMode) {
                quitClipMode(false);
            } else {
                if (operateView.getPaintType() == 0) {
                    CameraEventUtilsV3.trackExitBrush();
                } else if (operateView.getPaintType() == 1) {
                    CameraEventUtilsV3.trackExitMosaic();
                }
                tvProcessText.setSelected(false);
                undoCurrent();
                quitTextEditMode();
            }
        });
        // Launch arguments are read here, after the click handlers are set but before anything
        // uses them; the handlers only read these fields when tapped.
        isFromRingCamera = getArguments().getBoolean("RingCamera");
        isApplyBeauty = getArguments().getBoolean("isApplyBeauty");
        enterThumb = getArguments().getBoolean("enterThumb");
        boolean fromChat = getArguments().getBoolean("fromChat");
        fromPreview = getArguments().getBoolean("fromPreview");
        needShowClip = getArguments().getBoolean("needShowClip");
        publishId = getArguments().getLong("publicId");
        source = getArguments().getInt("source");
        index = getArguments().getInt("index");
        initThumbPath = getArguments().getString("thumbPath", "");
        // Replaces the boolean "enterThumb" argument read above, so the cover-only flow depends
        // solely on whether a thumbPath argument was supplied.
        enterThumb = !StringUtils.isEmpty(initThumbPath);
        fromClip = true;
        fromVote = getArguments().getBoolean("fromVote", false);
        publishStickerPrams = (StickerParams) getArguments().getSerializable("stickerParams");

        videoChatAvatarBean = (NawaAvatarMo) getArguments().getSerializable("videoChatAvatarBean");

        // The argument is of the library bean type, so it is converted to the editor's
        // FilterParams by serializing to JSON and parsing back. A failure is reported as
        // PbMediaJsonParserFailed and leaves publishFilterPrams null.
        try {
            publishFilterPrams = GsonTool.jsonToEntity(GsonTool.entityToJson((cn.syvefen.lib.sensetime.bean.FilterParams) getArguments().getSerializable("filterParams")), FilterParams.class);
        } catch (Exception e) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("exception", Log.getStackTraceString(e));
            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaJsonParserFailed", map);
        }
        sourceFrom = getArguments().getInt("sourceFrom");
        // The confirm label reads "send" when opened from a chat and "done" otherwise.
        confirm.setText(fromChat ? "发送" : "完成");
        // Confirm handler. It does nothing until canConfirm is set. If a cover exists and
        // showThumbDialog is still set, a dialog asks whether to change the cover: yes opens thumb
        // mode, no exports. Confirm is disabled before confirm() runs so another tap cannot start
        // a second export.
        cn.syvefen.lib.basic.utils.rxjava.RxUtils.clicks(o -> {
            if (!canConfirm) {
                return;
            }
            if (!StringUtils.isEmpty(thumbPath) && showThumbDialog) {//编辑了视频是否要修改封面？
                DialogUtils.showTwoBtnDialog(getContext(), "", "否", "是", "你编辑了视频是否要修改封面？",
                        new DialogUtils.OnBtnClick() {
                            @Override
                            public void sure() {
                                redPointThumb.setVisibility(View.GONE);
                                viewFadeOutAndInAnim(tvTextComplete, true);
                                viewFadeOutAndInAnim(revertOperate, true);
                                enterThumbMode();
                            }

                            @Override
                            public void cancel() {
                                confirm.setEnabled(false);
                                confirm();
                            }
                        });
            } else {
                confirm.setEnabled(false);
                confirm();
            }

        }, new View[]{confirm});
        // Opening text editing also stores sp_style_font_click and hides the cover, music and text
        // guides so they do not overlap the text panel.
        tvProcessText.setOnClickListener(v1 -> {
            SPUtils.put(R.string.sp_style_font_click, true);
            rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
            rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
            tvFontTextGuide.setVisibility(View.GONE);
            setViewSelect(tvProcessText, true);
            viewFadeOutAndInAnim(tvTextComplete, true);
            viewFadeOutAndInAnim(close, false);
            showThumbDialog = true;
            enterTextEditMode();
        });
        // Animated text button shown only while the style_text guide plays. Tapping it stops the
        // animation, restores the static button and then opens text editing exactly as the static
        // button does.
        processTextView.setOnClickListener(v1 -> {
            rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
            rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
            tvFontTextGuide.setVisibility(View.GONE);
            processTextView.cancelAnimation();
            processTextView.setVisibility(View.GONE);
            tvProcessText.setVisibility(View.VISIBLE);
            setViewSelect(tvProcessText, true);
            viewFadeOutAndInAnim(tvTextComplete, true);
            viewFadeOutAndInAnim(close, false);
            showThumbDialog = true;
            enterTextEditMode();
        });
        // Whether the guide animation ends by itself or is cancelled by a tap, the static text
        // button is shown again so the toolbar never ends up without it.
        processTextView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                processTextView.setVisibility(View.GONE);
                tvProcessText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                processTextView.setVisibility(View.GONE);
                tvProcessText.setVisibility(View.VISIBLE);
            }
        });
        tvProcessPoint.setOnClickListener(v -> {
            rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
            rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
            tvFontTextGuide.setVisibility(View.GONE);
            viewFadeOutAndInAnim(tvTextComplete, true);
            viewFadeOutAndInAnim(revertOperate, true);
            setViewSelect(tvProcessPoint, true);
            showThumbDialog = true;
            enterPaintMode();
        });
        // Mosaic is refused while a dynamic filter (dynamic == 1) is applied; onFilterSelected
        // also disables and greys the button in that case.
        tvProcessMosaic.setOnClickListener(v -> {
            if (getFilter() != null && getFilter().dynamic == 1) {
                ToastUtils.show("使用动态滤镜时不能调整");
            } else {
                rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
                setViewSelect(tvProcessMosaic, true);
                viewFadeOutAndInAnim(tvTextComplete, true);
                viewFadeOutAndInAnim(revertOperate, true);
                enterMosaicMode();
            }
        });
        // The AI filter is refused under a dynamic filter, with its own message; otherwise the
        // filter guide is hidden and the AI filter panel opens.
        llAiFilter.setOnClickListener(v -> {
            rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
            rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
            tvFontTextGuide.setVisibility(View.GONE);
            if (getFilter() != null && getFilter().dynamic == 1) {
                ToastUtils.show("使用动态滤镜时不能调整AI滤镜");
            } else {
                filterGuideImg.setVisibility(View.GONE);
                CameraEventUtilsV2.trackClickCameraEditAiFilter();
                enterAiFilterMode();
            }
        });
        // Sticker button. Any tap marks the promoted sticker as seen under stickerVersionKey. With
        // a promoted sticker pending, it is pasted directly with id 0 and no name and then
        // forgotten. Otherwise the first tap selects the button, hides confirm and opens the
        // sticker panel, while a tap on an already selected button only shows confirm again.
        tvProcessPaster.setOnClickListener(v -> {
            rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
            rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
            tvFontTextGuide.setVisibility(View.GONE);
            tvProcessPaster.clearAnimation();
            SpUtil.put(stickerVersionKey, true);
            if (newStickerUrl != null) {//贴纸
                doPasteAnim(0, null, newStickerUrl);
                tvProcessPaster.setImageResource(R.drawable.icon_camera_sticker);
                newStickerUrl = null;
            } else {
                if (tvProcessPaster.getTag(R.id.key_sticker_id) instanceof String) {
                    CameraEventUtilsV2.trackCameraEditRingSticker((String) tvProcessPaster.getTag(R.id.key_sticker_id));
                }
                filterGuideImg.setVisibility(View.GONE);
                tvProcessPaster.setImageResource(R.drawable.icon_camera_sticker);
                redPoint.setVisibility(View.GONE);
                if (!tvProcessPaster.isSelected()) {
                    viewFadeOutAndInAnim(confirm, false);
                    setViewSelect(rlProcessPaster, true);
                    tvProcessPaster.setSelected(true);
                    enterPosterMode();
                } else {
                    viewFadeOutAndInAnim(confirm, true);
                }
            }
        });
        // Filter button. A pending promoted filter is applied directly: its jumpObject is stored
        // under SP_FILTER_NEW_ENTERANCE so initFilterEnter stops promoting it, the landing
        // parameter is cleared, and the filter is converted by JSON round trip and set with its
        // list position. Without a promotion the filter panel opens.
        tvProcessFilter.setOnClickListener(v -> {
            rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
            rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
            tvFontTextGuide.setVisibility(View.GONE);
            tvProcessFilter.clearAnimation();
            if (tvProcessFilter.getTag(R.id.key_filter_id) instanceof String) {
                CameraEventUtilsV2.trackCameraCameraEdit_Filter((String) tvProcessFilter.getTag(R.id.key_filter_id));
            }
            if (newAdviceSceneParam != null && newAdviceSceneParam.cameraFilterResource != null) {//滤镜
                SPUtils.put(SP_FILTER_NEW_ENTERANCE, newAdviceSceneParam.jumpObject);
                SPUtils.put(DataBaseName.AdviceLandingParam, "");
                filterGuideImg.setVisibility(View.GONE);
                tvProcessFilter.setImageResource(R.drawable.icon_camera_filtersmall_new);

                FilterParams filterParams = GsonTool.jsonToEntity(GsonTool.entityToJson(newAdviceSceneParam.cameraFilterResource), FilterParams.class);
                setFilter(filterParams);
                setCurrentFilterPosition(filterParams.nameCN);


                newAdviceSceneParam = null;
            } else {
                setViewSelect(tvProcessFilter, true);
                showThumbDialog = true;
                enterFilterMode();
            }
        });
        // Cropping is refused with a GIF sticker or a dynamic filter, since the crop works on a
        // single rendered bitmap. The button is disabled before crop() so a double tap cannot open
        // two croppers; onResume enables it again when the cropper returns.
        tvProcessTailor.setOnClickListener(v -> {
            rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
            rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
            tvFontTextGuide.setVisibility(View.GONE);
            if (haveGifPaster()) {//Gif贴纸提示
                ToastUtils.show("Gif贴纸不支持裁剪画面哦~");
            } else {
                if (getFilter() != null && getFilter().dynamic == 1) {
                    ToastUtils.show("Gif贴纸不支持裁剪画面哦~");
                } else {
                    tvProcessTailor.setEnabled(false);
                    crop();
                }
            }

        });
        tvChangeVoice.setOnClickListener(view -> {
            showThumbDialog = true;
            rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
            rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
            tvFontTextGuide.setVisibility(View.GONE);
            enterChangeVoiceMode();
        });
        // The cover entry is shown only for videos that were not opened from a chat and whose
        // source is not -1.
        flThumb.setVisibility("video".equals(type) && source != -1 && !fromChat ? View.VISIBLE : View.GONE);
        // Opening cover selection stores sp_video_thumb_click, which keeps the cover red dot
        // hidden on later visits.
        tvThumbnail.setOnClickListener(v1 -> {
            CameraEventUtilsV2.trackCameraMainVideoCoverClick();

            SPUtils.put(R.string.sp_video_thumb_click, true);
            redPointThumb.setVisibility(View.GONE);
            rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);

            viewFadeOutAndInAnim(tvTextComplete, true);
            viewFadeOutAndInAnim(revertOperate, true);
            enterThumbMode();
        });
        // Trim mode shows the done and revert buttons, which later call quitClipMode with true or
        // false.
        tvProcessClip.setOnClickListener(v -> {
            rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
            rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
            viewFadeOutAndInAnim(tvTextComplete, true);
            viewFadeOutAndInAnim(revertOperate, true);
            enterClipMode();
        });

        // Posted so that screen sizes and measured heights of the top and bottom bars are
        // available. Every margin and shadow height below is derived from the band left over when
        // a 16:9 portrait frame fills the screen width.
        rootView.post(() -> {
            int screeHeight = ScreenUtils.getScreenHeightWithoutNav(getActivity());
            int width = ScreenUtils.getScreenWidth();
            // Height of each band above and below a centered 16:9 frame. For a 1080 x 2200 screen:
            // 1080 * 16 / 9 = 1920, and (2200 - 1920) / 2 = 140 px. A screen shorter than the
            // frame, such as 1080 x 1800, gives -60, and the margins below fall back to the action
            // bar height at the top and 34 dp at the bottom.
            int topHeight = (screeHeight - width * 16 / 9) / 2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tvChangeVoiceGuide.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) topShadow.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) botBlack.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) llOpt.getLayoutParams();
            // The bottom bar sits 20 dp above the lower band, or 34 dp above the screen edge when
            // there is no band; the same value is reused for the bottom shadow and the clip view.
            layoutParams.setMargins(0, 0, 0, (int) (topHeight > 0 ? topHeight + ScreenUtils.dpToPx(20.0f) : ScreenUtils.dpToPx(34f)));
            layoutParams1.setMargins(0, (int) (topHeight > 0 ? topHeight + ScreenUtils.dpToPx(18.0f) : ScreenUtils.getActionBarSize()), 0, 0);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rootView.findViewById(R.id.rl_text_operate).getLayoutParams();
            // The text operation bar sits 2 dp below the position of the top bar so both line up
            // with the same band.
            layoutParams2.setMargins(0, (topHeight > 0 ? (int) (topHeight + ScreenUtils.dpToPx(18.0f)) : ScreenUtils.getActionBarSize()) + (int) ScreenUtils.dpToPx(2.0f)
                    , 0, 0);
            rootView.findViewById(R.id.rl_text_operate).setLayoutParams(layoutParams2);
            // The voice guide is shifted 28.5 dp plus 112 dp from the left edge.
            layoutParams3.setMargins((int) (ScreenUtils.dpToPx(28.5f) + ScreenUtils.dpToPx(112)), 0, 0, 0);
            // Shadows cover their bar plus padding: the top shadow is the top offset plus the
            // measured top bar height plus 36 dp, and the bottom shadow is the bottom offset plus
            // the bottom bar height plus 28 dp.
            layoutParams4.height = (int) ((topHeight > 0 ? (int) (topHeight + ScreenUtils.dpToPx(18.0f)) : ScreenUtils.getActionBarSize()) + topLayout.getMeasuredHeight() + ScreenUtils.dpToPx(36.0f));
            layoutParams5.height = (int) ((int) (topHeight > 0 ? topHeight + ScreenUtils.dpToPx(20.0f) : ScreenUtils.dpToPx(34f)) + bottomLayout.getMeasuredHeight() + ScreenUtils.dpToPx(28.0f));
            layoutParams6.setMargins(0, (int) (topHeight > 0 ? topHeight + ScreenUtils.dpToPx(18.0f) : ScreenUtils.getActionBarSize()), 0, 0);
            bottomLayout.setLayoutParams(layoutParams);
            topLayout.setLayoutParams(layoutParams1);
            tvChangeVoiceGuide.setLayoutParams(layoutParams3);
            topShadow.setLayoutParams(layoutParams4);
            botBlack.setLayoutParams(layoutParams5);
            llOpt.setLayoutParams(layoutParams6);
            // The trim strip appears only when needShowClip is set for a video; addVideoClip
            // receives the same bottom offset as the bottom bar so the strip aligns with it.
            if (needShowClip && "video".equals(type)) {
                rootView.findViewById(R.id.ll_ProcessClip).setVisibility(View.VISIBLE);
                addVideoClip((int) (topHeight > 0 ? topHeight + ScreenUtils.dpToPx(20.0f) : ScreenUtils.dpToPx(34f)));
                // The clip guide needs the window position of the clip row, which is only known
                // after another layout pass, hence the second post. It is placed at that y
                // position and hidden after 5 seconds.
                if ("clip".equals(guideName)) {
                    updateGuideSP("clip");
                    rootView.post(() -> {
                        ViewGroup.MarginLayoutParams layoutParams7 = (ViewGroup.MarginLayoutParams) clipGuide.getLayoutParams();
                        int[] out = new int[2];
                        rootView.findViewById(R.id.ll_ProcessClip).getLocationInWindow(out);
                        layoutParams7.setMargins(0, out[1], 0, 0);
                        clipGuide.setLayoutParams(layoutParams7);
                        clipGuide.requestLayout();
                        clipGuide.setVisibility(View.VISIBLE);
                        clipGuide.postDelayed(() -> clipGuide.setVisibility(View.GONE),
                                5000);
                    });
                }
            }
        });

        try {
            initAdviceFilterAndSticker();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The style_text guide is marked as shown, replaces the text button with its animated
        // version and shows a bubble at the top offset for 5 seconds; the offset repeats the 16:9
        // band formula used above.
        if ("style_text".equals(guideName)) {
            updateGuideSP("style_text");
            tvProcessText.setVisibility(View.GONE);
            processTextView.setVisibility(View.VISIBLE);
            processTextView.playAnimation();
            tvFontTextGuide.post(() -> {
                int screeHeight = ScreenUtils.getScreenHeightWithoutNav(getActivity());
                int width = ScreenUtils.getScreenWidth();
                int topHeight = (screeHeight - width * 16 / 9) / 2;
                tvFontTextGuide.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams layoutParams7 = (ViewGroup.MarginLayoutParams) tvFontTextGuide.getLayoutParams();
                layoutParams7.topMargin = topHeight > 0 ? (int) (topHeight + ScreenUtils.dpToPx(18.0f)) : ScreenUtils.getActionBarSize();
                tvFontTextGuide.setLayoutParams(layoutParams7);
                tvFontTextGuide.postDelayed(() -> tvFontTextGuide.setVisibility(View.GONE),
                        5000);
            });

        }
        // Videos get the music title instead of templates. When the music guide is due, it is
        // marked as shown, the bubble stays 2 seconds and the title pulses.
        if ("video".equals(type)) {
            rootView.findViewById(R.id.ll_Template).setVisibility(View.GONE);
            bgmTitleLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.bgmTitleText).setSelected(true);
            if ("music".equals(guideName)) {
                updateGuideSP("music");
                rootView.findViewById(R.id.bgmGuide).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.bgmGuide).postDelayed(() -> rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE), 2000);
                // Scale 1.0 to 1.05 around the center, repeat count 2 with repeat mode 2 (REVERSE)
                // gives three 300 ms passes: grow, shrink, grow, 900 ms in all.
                Animation animation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setRepeatCount(2);
                animation.setRepeatMode(2);
                animation.setDuration(300);
                bgmTitleLayout.startAnimation(animation);
            }
        } else {
            // Images get templates and start the AI filter resource check. An "onKeyBeauty"
            // thumbPath argument opens template mode at once and is cleared so it cannot trigger
            // again.
            rootView.findViewById(R.id.ll_Template).setVisibility(View.VISIBLE);
            initRealView();
            if ("onKeyBeauty".equals(initThumbPath)) {
                this.enterTemplateMode();
                initThumbPath = null;
            }
        }
        // Started last and not tied to the fragment lifecycle; its result is only logged.
        loadConfig();
    }

    /**
     * Requests the faceDetect and segmentMask models on the io scheduler. The outcome is only
     * logged, and nothing in this class waits for it.
     */
    @SuppressLint("AutoDispose")
    private void loadConfig() {
        List<String> models = new ArrayList<>();
        models.add("faceDetect");
        models.add("segmentMask");
        NawaModelServiceManager.INSTANCE.loadNawaModel(models)
                .subscribeOn(RxSchedulers2.io())
                .subscribe(result -> SLogKt.SLogApi.i("CommonEdit", "下载模型完成"),
                        e -> SLogKt.SLogApi.i("CommonEdit", "下载模型失败 " + Log.getStackTraceString(e)));
    }

    /**
     * Replays the saved materialsInfos into the editor once, guarded by isInitLoad. Sticker
     * entries (1003) are pasted as they are met; for voice (1006), AI filter (1008), filter (1005)
     * and template (1004) only the last entry of each type is kept and applied after the loop in
     * the order filter, AI filter, voice, template.
     */
    private void loadInit() {
        if (isInitLoad) {
            return;
        }
        try {
            EditBeanConvert convert = new EditBeanConvert();
            FilterParams filterParams = null;
            AiFilterParams aiFilterParams = null;
            VoiceChangeParams voiceChangeParams = null;
            Template template = null;
            // A null or empty list skips the loop and applies nothing, but isInitLoad is still set
            // below.
            if (materialsInfos != null && materialsInfos.size() > 0) {
                for (MaterialsInfo materialsInfo : materialsInfos) {
                    int infoType = materialsInfo.type;
                    if (infoType == 1003) {
                        int stickerId = Integer.parseInt(materialsInfo.id);
                        String name = materialsInfo.name == null ? "" : materialsInfo.name;
                        doPasteAnim(stickerId, name, materialsInfo.imgUrl);
                    } else if (infoType == 1006) {
                        voiceChangeParams = convert.findVoiceChangeParam(materialsInfo.name);
                    } else if (infoType == 1008) {
                        aiFilterParams = convert.findAiFilterParam(materialsInfo.name);
                    } else if (infoType == 1005) {
                        filterParams = GsonTool.jsonToEntity(GsonTool.entityToJson(FilterConvert.findMatchRemoteFilterParams(materialsInfo.id)), FilterParams.class);
                    } else if (infoType == 1004) {
                        template = FilterConvert.findMatchRemoteTemplate(getContext(), materialsInfo.id);
                    }
                }
            }
            // Applied only when a matching parameter was found; a name or id with no match leaves
            // that slot null and skips it.
            if (filterParams != null) {
                loadInitParam(filterParams);
            }
            if (aiFilterParams != null) {
                loadInitParam(aiFilterParams);
            }
            if (voiceChangeParams != null) {
                loadInitParam(voiceChangeParams);
            }
            if (template != null) {
                loadInitParam(template);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even after an exception, so a failed replay, for example a non-numeric sticker id
        // rejected by Integer.parseInt, is not retried on the next onResume.
        isInitLoad = true;
    }

    /**
     * Asks for the promotions of scene "10". jumpType 7 entries are filter promotions and jumpType
     * 5 entries sticker promotions, per the inline comments; any other type is ignored, and an
     * empty result does nothing.
     */
    private void initAdviceFilterAndSticker() {
        CameraApiService.getAdviceSceneParam("10", new SimpleHttpCallback<List<AdviceSceneParam>>() {
            @Override
            public void onNext(List<AdviceSceneParam> data) {
                if (ListUtils.isEmpty(data)) {
                    return;
                }
                // Filter promotions are kept only when their jumpObject matches a known remote
                // filter; the match is stored on the promotion so the filter tap can convert it
                // later.
                for (AdviceSceneParam param : data) {
                    //Filter
                    if (param.jumpType == 7) {
                        cn.syvefen.lib.sensetime.bean.FilterParams filterParams = FilterConvert.findMatchRemoteFilterParams(param.jumpObject);
                        if (filterParams != null) {
                            param.cameraFilterResource = filterParams;
                            initFilterEnter(param);
                        }
                    }
                    //贴纸
                    if (param.jumpType == 5) {
                        // Each sticker promotion triggers a second request, with jumpObject parsed
                        // as a long, to fetch the sticker's image and resource URLs.
                        CameraApiService.getEditAdviceSticker(Long.valueOf(param.jumpObject), new SimpleHttpCallback<PromoteSticker>() {
                            @Override
                            public void onNext(PromoteSticker promoteSticker) {
                                // Once the key is marked true the button shows the default icon.
                                // Otherwise a promotion with both URLs shows its image, tagged
                                // with the id for analytics, and breathes after one second unless
                                // a filter promotion is pending; a promotion missing either URL
                                // only shows the red dot.
                                stickerVersionKey = "sp_stickerVersion" + param.jumpObject;
                                if (!SPUtils.getBoolean(stickerVersionKey)) {
                                    if (!StringUtils.isEmpty(promoteSticker.stickerImgUrl) && !StringUtils.isEmpty(promoteSticker.stickerResourceUrl)) {
                                        newStickerUrl = promoteSticker.stickerResourceUrl;
                                        if (!GlideUtils.isActivityFinished(getContext())) {
                                            tvProcessPaster.setTag(R.id.key_sticker_id, param.jumpObject);
                                            Glide.with(getContext()).asDrawable().load(promoteSticker.stickerImgUrl).into(tvProcessPaster);
                                            tvProcessPaster.postDelayed(() -> {
                                                if (newAdviceSceneParam == null) {
                                                    breathEffect(tvProcessPaster);
                                                }
                                            }, 1000);
                                        }

                                    } else {
                                        redPoint.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    tvProcessPaster.setImageResource(R.drawable.icon_camera_sticker);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Two independent preference checks. SP_FILTER_NEW_ENTERANCE controls the promoted icon and
     * breathing, which persist until the filter button is tapped and stores the id.
     * SP_FILTER_NEW_ENTERANCE_POP controls a guide image, which is marked as shown as soon as it
     * is requested, so it appears on one visit only.
     */
    private void initFilterEnter(AdviceSceneParam adviceSceneParam) {
        if (adviceSceneParam.cameraFilterResource != null) {
            // A differing stored id means this promotion has not yet been tapped, so the filter
            // button shows its image and pulses.
            if (!adviceSceneParam.jumpObject.equals(SPUtils.getString(SP_FILTER_NEW_ENTERANCE))) { //version change
                newAdviceSceneParam = adviceSceneParam;
                tvProcessFilter.setTag(R.id.key_filter_id, adviceSceneParam.jumpObject);
                Glide.with(getContext()).asDrawable().load(adviceSceneParam.showImage).into(tvProcessFilter);
                breathEffect(tvProcessFilter);
            }
            // The bitmap is loaded asynchronously and then placed in a posted runnable, because
            // the position uses the laid-out tops of the filter row and the toolbar.
            if (!adviceSceneParam.jumpObject.equals(SPUtils.getString(SP_FILTER_NEW_ENTERANCE_POP))) {
                newAdviceSceneParam = adviceSceneParam;
                Glide.with(getContext()).asBitmap().load(adviceSceneParam.subImage).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        rootView.post(() -> {
                            filterGuideImg.setImageBitmap(resource);
                            int startMargin = (int) (llProcessFilter.getTop() + llOpt.getTop() - ScreenUtils.dpToPx(1));
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ScreenUtils.dpToPx(160f), (int) ScreenUtils.dpToPx(36f));
                            layoutParams.setMargins(0, startMargin, 0, 0);
                            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.llOpt);
                            filterGuideImg.setLayoutParams(layoutParams);

                            new Handler().postDelayed(() -> filterGuideImg.setVisibility(View.GONE), 5000L);
                        });

                    }
                });
                // Stored right after the load request, before the image arrives, so even a failed
                // load counts as shown.
                SPUtils.put(SP_FILTER_NEW_ENTERANCE_POP, adviceSceneParam.jumpObject);
            }
        }
    }

    /**
     * Pulses a view between scale 1.0 and 1.05 about its center: repeat count 10 in REVERSE mode
     * gives 11 passes of 500 ms, 5.5 seconds in all.
     */
    private void breathEffect(View tvProcessPaster2) {
        Animation animation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(10);
        animation.setRepeatMode(2);
        animation.setDuration(500);
        tvProcessPaster2.startAnimation(animation);
    }


    private RelativeLayout rlProcessPaster;


    /**
     * AI resource errors leave the loading ring as it is; nothing is shown to the user.
     */
    @Override
    @CallSuper
    public void onError(@NonNull Throwable e) {

    }

    /**
     * Switches to the loading ring while the AI resources download.
     */
    @Override
    @CallSuper
    public void onLoadStart() {
        flAiLoading.setVisibility(View.VISIBLE);
        llAiFilter.setVisibility(View.GONE);
    }

    @Override
    @CallSuper
    public void onProgress(int percent) {
        pbPercent.setProgress(percent);
    }

    @Override
    @CallSuper
    public void onComplete() {
        flAiLoading.setVisibility(View.GONE);
        llAiFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the AI filter resources and forwards the service's load callbacks to this fragment.
     * The anonymous listener holds this fragment, which is why onDestroyView sets it back to null.
     */
    protected void initRealView() {
        initResourceStatus();
        AIFilterBaseResourceService.Companion.setLoadListener(new OnLoadListener() {
            @Override
            public void onComplete() {
                CommonEditFragmentNew.this.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                CommonEditFragmentNew.this.onError(e);
            }

            @Override
            public void onLoadStart() {
                CommonEditFragmentNew.this.onLoadStart();
            }

            @Override
            public void onProgress(int percent) {
                CommonEditFragmentNew.this.onProgress(percent);
            }
        });
    }

    /**
     * When the resource bundle is already loaded the AI filter entry shows at once. Otherwise the
     * download starts on io and is disposed with the fragment lifecycle; its own callbacks are
     * empty because progress and completion arrive through the listener set in initRealView.
     */
    @SuppressLint("AutoDispose")
    @CallSuper
    public void initResourceStatus() {
        if (AIFilterBaseResourceService.Companion.isLoadFinish()) {
            flAiLoading.setVisibility(View.GONE);
            llAiFilter.setVisibility(View.VISIBLE);
        } else {
            AIFilterBaseResourceService.Companion.loadResBundle("")
                    .subscribeOn(RxSchedulers2.io())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(s -> {

                    }, e -> {

                    });
        }
    }

    /**
     * The selection marker is shown only for a real AI filter: null params, the "none" name or a
     * progress of zero or less hide it. The update is run on the UI thread through RxUtils.
     */
    @Override
    protected void onAiFilterConfirm(boolean isOriginal, AiFilterParams params) {
        RxUtils.runOnUiThread(() -> {
            if (params == null || "none".equals(params.localName) || params.progress <= 0) {
                ivAiFilterSelect.setVisibility(View.GONE);
            } else {
                ivAiFilterSelect.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows a random template suggestion above the template button. Tapping the image cancels the
     * pending auto-dismiss, removes the popup from the root and applies the template. The popup is
     * laid out and loaded after one second, then dismisses itself after three more seconds.
     */
    @Override
    protected void addTempateView(Template template) {

        if (getContext() == null) {
            return;
        }
        if (randomTemplateView == null) {
            randomTemplateView = rootView.findViewById(R.id.randomTemplateView);
        }
        ImageView view = randomTemplateView.findViewById(R.id.image);
        // Removing the dismiss callback first keeps the popup's own dismissal from running after
        // the view has been taken out of the hierarchy.
        view.setOnClickListener(v1 -> {
            randomTemplateView.removeCallbacks(randomTemplateView.dismissRunnable);
            randomTemplateView.setVisibility(View.GONE);
            ((ViewGroup) rootView).removeView(randomTemplateView);
            loadInitParam(template);
        });
        // Rechecks the context because the fragment may be detached during the one second delay.
        // The popup top is the button's window y minus 49 dp, and the image is center-cropped with
        // 8 px rounded corners.
        rootView.postDelayed(() -> {
            if (getContext() == null) {
                return;
            }
            int[] out = new int[2];
            rootView.findViewById(R.id.ll_Template).getLocationInWindow(out);
            RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) randomTemplateView.getLayoutParams();
            layoutParams7.topMargin = out[1] - Dp2pxUtils.dip2px(49f);
            randomTemplateView.setLayoutParams(layoutParams7);

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(cn.syvefen.android.mediaedit.R.color.gray)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .transform(new GlideRoundTransform(8));
            Glide.with(getContext())
                    .asBitmap()
                    .load(template.imageUrl)
                    .apply(options)
                    .dontAnimate()
                    .into(view);
            randomTemplateView.setVisibility(View.VISIBLE);
            randomTemplateView.postDelayed(randomTemplateView.dismissRunnable,
                    3000);
        }, 1000);
    }

    /**
     * Dismisses the loading dialog still showing at teardown, which dismissLoadingDialog skips
     * once the activity is finishing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gifLoadingDialog != null && gifLoadingDialog.isShowing()) {
            gifLoadingDialog.dismiss();
        }
    }

    /**
     * Clears the service's listener so it no longer calls into views that are being destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AIFilterBaseResourceService.Companion.setLoadListener(null);
    }

    /**
     * Blocks confirm while paused; onResume enables it again after its delay.
     */
    @Override
    public void onPause() {
        super.onPause();
        canConfirm = false;
    }

    /**
     * Re-enables crop, which was disabled before launching the cropper. One second later confirm
     * is allowed and loadInit replays saved materials; loadInit returns early after its first run.
     */
    @Override
    public void onResume() {
        super.onResume();
        tvProcessTailor.setEnabled(true);
        handler.postDelayed(() -> {
            canConfirm = true;
            loadInit();
        }, 1000);
        CameraEventUtilsV2.trackCamera_ImageVideoEdit_vp(getMediaType(), getReachSource());
    }

    /**
     * Returns "" only when the screen was opened from a private or group chat, source is not 1 and
     * the vote flag is unset; every other case returns "1". For example source 0 from chat gives
     * "", source 1 from chat gives "1".
     */
    private String getReachSource() {
        if (source != 1 && (getArguments().getBoolean("fromChat") || getArguments().getBoolean("fromGroupChat")) && !fromVote) {
            return "";
        }
        return "1";
    }

    /**
     * Maps the media type to "0" for images and "1" for videos; any other type gives "".
     */
    private String getMediaType() {// 编辑的媒体类型（0：图片 1：视频）
        if ("image".equals(type)) {
            return "0";
        } else if ("video".equals(type)) {
            return "1";
        }
        return "";
    }

    /**
     * On failure the listener still receives an empty list, so the sticker panel can finish
     * loading, and the error code and message are reported.
     */
    @Override
    protected void getEditStickerTypes(OnGetEditStickerTypesListener onGetEditStickerTypesListener) {
        StApp.getInstance().getCall().getEditStickerTypes(new SimpleHttpCallback<List<EditStickerType>>() {
            @Override
            public void onNext(List<EditStickerType> data) {
                onGetEditStickerTypesListener.onGetEditStickerTypes(data);
            }

            @Override
            public void onError(int code, String message) {
                // Reporting the error after delivering the empty list keeps the panel from waiting
                // on the analytics call.
                onGetEditStickerTypesListener.onGetEditStickerTypes(new ArrayList<>());
                HashMap<String, Object> map = new HashMap<>();
                map.put("exception", code + "," + message);
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaGetStickerFailed", map);
            }
        });
    }

    /**
     * Results arriving after the activity has finished are dropped. No error handler is
     * overridden, so a failed request leaves the callback uncalled.
     */
    @Override
    protected void getEditStickersByType(int stickerType, UltraPagerAdapter.OnGetEditStickersCallBack onGetEditStickersCallBack) {
        StApp.getInstance().getCall().getEditStickersByType(stickerType, new SimpleHttpCallback<List<EditSticker>>() {
            @Override
            public void onNext(List<EditSticker> data) {
                if (GlideUtils.isActivityFinished(getContext())) {
                    return;
                }
                onGetEditStickersCallBack.onGetEditStickers(data);
            }
        });
    }

    /**
     * Loads the filter catalogue and hands the callback the type names, type indexes and filters,
     * the last two as JSON. Videos use the edit catalogue and images the camera catalogue; a
     * failure is only reported and the callback gets nothing.
     */
    @Override
    protected void getFilter(OnGetFilterCallBack onGetFilterCallBack) {
        CameraDataProvider dataProvider = new CameraDataProvider();
        if ("video".equals(type)) {
            dataProvider.initEditFilter(new CallBackObject() {
                @Override
                public <T> void callFailure(T o) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("exception", "videoFilter");
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaInitFailed", map);
                }

                @Override
                public <T> void callSuc(T o) {
                    // The type names are cut to the length of the index array. With six names and
                    // four indexes, only the first four names reach the video panel.
                    int length = CameraDataProvider.filterTypesIndex.length;
                    String[] filterTypes = new String[length];
                    System.arraycopy(CameraDataProvider.cameraFilterType, 0, filterTypes, 0, length);
                    onGetFilterCallBack.onGetFilterTypes(filterTypes);
                    List typeIndexes = Arrays.asList(CameraDataProvider.filterTypesIndex);
                    onGetFilterCallBack.onGetFiltersTypeIndex(GsonTool.entityArrayToJson(typeIndexes));
                    onGetFilterCallBack.onGetFilters(GsonTool.entityArrayToJson(dataProvider.filters));
                }
            });
        } else {
            dataProvider.initFilter(new CallBackObject() {
                @Override
                public <T> void callFailure(T o) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("exception", "imageFilter");
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaInitFailed", map);
                }

                @Override
                public <T> void callSuc(T o) {
                    onGetFilterCallBack.onGetFilterTypes(CameraDataProvider.cameraFilterType);
                    List typeIndexes = Arrays.asList(CameraDataProvider.filterTypesIndex);
                    onGetFilterCallBack.onGetFiltersTypeIndex(GsonTool.entityArrayToJson(typeIndexes));
                    onGetFilterCallBack.onGetFilters(GsonTool.entityArrayToJson(dataProvider.filters));
                }
            });
        }
    }

    /**
     * Videos drop crop, mosaic and AI filter, and show voice change only when the source has
     * audio. The cover guide is placed to the left of the toolbar 14 dp below the cover entry and
     * hidden after 5 seconds.
     */
    @Override
    protected void onVideoInit() {
        // Checked once and used for both the voice entry and its guide, so a silent video never
        // offers voice change.
        boolean hasAudio = hasAudio(getOriginPath());
        rootView.findViewById(R.id.ll_ProcessTailor).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_ProcessMosaic).setVisibility(View.GONE);
        rootView.findViewById(R.id.llAiFilter).setVisibility(View.GONE);
        if (hasAudio) {
            rootView.findViewById(R.id.ll_ChangeVoice).setVisibility(View.VISIBLE);
        }
        if ("change_voice".equals(guideName) && hasAudio) {
            updateGuideSP("change_voice");
            new Handler().postDelayed(() -> tvChangeVoiceGuide.setVisibility(View.GONE), 3000);
        }
        // The same conditions that show the cover entry in init, read again from the arguments,
        // plus the "thumb" guide being due.
        if ("video".equals(getArguments().getString("type")) &&
                getArguments().getInt("source") != -1 &&
                !getArguments().getBoolean("fromChat") && "thumb".equals(guideName)) {
            updateGuideSP("thumb");
            rootView.postDelayed(() -> {
                rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.VISIBLE);
                int[] out = new int[2];
                rootView.findViewById(R.id.llThumb).getLocationInWindow(out);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) ScreenUtils.dpToPx(32.0f));
                params.setMargins(0, rootView.findViewById(R.id.flThumb).getTop() + (int) ScreenUtils.dpToPx(14.0f), 0, 0);
                params.addRule(RelativeLayout.LEFT_OF, R.id.llOpt);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.llOpt);
                rootView.findViewById(R.id.tvThumbGuide).setLayoutParams(params);
                rootView.findViewById(R.id.tvThumbGuide).requestLayout();
                new Handler().postDelayed(() -> tvThumbGuide.setVisibility(View.GONE), 5000);
            }, 0);
        }


        // Opens thumb mode 350 ms after video init when a thumbPath argument was given.
        // initThumbPath is cleared first so a later call cannot reopen it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(initThumbPath)) {
                    initThumbPath = null;
                    rootView.findViewById(R.id.redPointThumb).setVisibility(View.GONE);
                    viewFadeOutAndInAnim(rootView.findViewById(R.id.tvTextComplete), true);
                    viewFadeOutAndInAnim(rootView.findViewById(R.id.revertOperate), true);
                    enterThumbMode();
                }
            }
        }, 350);

    }

    /**
     * Prefixes the relative image path with the HTTPS image domain, then lets CDNSwitchUtils add
     * the parameters for the given name.
     */
    @Override
    protected String getExpressionUrl(String imageUrl, String name) {
        String combineUrl = CDNSwitchUtils.getImgDomainHttps() + imageUrl;
        return CDNSwitchUtils.getImgParamUrl(combineUrl, name);
    }

    /**
     * Expression data comes straight from StApp's call object; this fragment adds no caching or
     * filtering.
     */
    @Override
    protected void getExpressionById(long emotionBagID, UltraPagerAdapter.OnGetExpressionCallBack getExpressionCallBack) {
        StApp.getInstance().getCall().getExpressionById(emotionBagID, getExpressionCallBack);
    }

    @Override
    protected List<Expression> getExpressions() {
        return StApp.getInstance().getCall().expressionList();
    }

    @Override
    protected List<EmoticonBag> getEmojBag() {
        return StApp.getInstance().getCall().expressionBagList();
    }

    /**
     * Fetches title styles and marks those already on disk. On failure the user sees a network
     * message, the error is reported and the callback is not called.
     */
    @Override
    protected void getTitleStyle(OnGetThumbTitleStyles onGetThumbTitleStyles) {
        CameraApiService.getTitleStyleList(new SimpleHttpCallback<List<TitleStyleResource>>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtils.show("请求资源失败，检查网络并稍后重试");
                HashMap<String, Object> map = new HashMap<>();
                map.put("exception", code + "," + message);
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaRequestFailed", map);
            }

            @Override
            public void onNext(List<TitleStyleResource> data) {
                if (data == null) {
                    data = new ArrayList<>(2);
                }
                for (TitleStyleResource resource : data) {
                    // The local file is filterSrcPath plus the last URL segment:
                    // ".../styles/style1.zip" gives filterSrcPath + "style1.zip". Progress 1 is
                    // set only when that file exists and its MD5 equals downloadUrlMd5, so a
                    // partial or changed file is downloaded again.
                    String mfilePath = StoragePathTool.filterSrcPath + resource.downloadUrl.substring(resource.downloadUrl.lastIndexOf("/") + 1);
                    if (cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isFileExist(mfilePath)) {
                        //检验Md5
                        if (MD5Utils.getFileMD5(mfilePath).equals(resource.downloadUrlMd5)) {
                            resource.progress = 1;
                        }
                    }
                }

                // A "none" style is always inserted first, so the callback receives at least one
                // entry even when the server returned null.
                TitleStyleResource noneStyle = new TitleStyleResource();
                noneStyle.templateId = "none";
                data.add(0, noneStyle);

                onGetThumbTitleStyles.onGetThumbTitleStyles(data);
            }
        });
    }

    /**
     * Comic faces apply to images only. The original input path is preferred, falling back to the
     * origin path; type 2 opens the generator in "mate" mode and anything else in "myself". A
     * non-numeric face id makes Long.valueOf throw, which is caught and only printed.
     */
    @Override
    protected void onComicFaceClick(ComicFace comicFace) {
        if (comicFace != null && !"video".equals(type)) {
            try {

                CameraTracks.trackCameraEdit_Comic(comicFace.id);

                String path = TextUtils.isEmpty(getOriginInPutPath()) ? getOriginPath() : getOriginInPutPath();
                RingRouter.instance().route("/cartoon/CartoonGenerateActivity")
                        .withString("type", comicFace.type == 2 ? "mate" : "myself")
                        .withString("path", path)
                        .withLong("id", Long.valueOf(comicFace.id)).navigate();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onGetGifFiles(List<String> gifFiles) {
    }

    @Override
    protected void onKeyBoardChanged(boolean hide) {
    }

    /**
     * Export entry. It logs the finish click and, for template ids 9675 and 9676, the template
     * click; builds an analytics path code; snapshots sticker ids; appends the materials summary;
     * then routes by media type, dynamic filter and launch arguments.
     */
    private void confirm() {

        RingAnalyticsV2.getInstance().onEvent("clk", "edit_video_finish_clk", new HashMap());
        if (curTemplate != null) {

            HashMap<String, Object> params = new HashMap<>();
            if (curTemplate.getId() == GAN_TYPE_01 || curTemplate.getId() == GAN_TYPE_02) {
                params.put(GAN_BURYPOIINT_KEY, curTemplate.getId());
                RingAnalyticsV2.getInstance().onEvent("clk", GAN_BURYPOINT, params);
            }

        }

        CameraEventUtilsV3.trackVideoEditComplete();
        tvChangeVoiceGuide.setVisibility(View.GONE);


        // The code is the getUsePath prefix plus two digits. With prefix P, a video gives P + "01"
        // (fromClip is always true) and an image gives P + "10" after a crop or P + "00" without
        // one.
        String mediaType = getUsePath(!fromPreview);
        String path;
        if (type.equals("video")) {
            path = mediaType + "0";
            if (fromClip) {
                path = path + "1";
            } else {
                path = path + "0";
            }
        } else {
            path = hasCrop ? mediaType + "1" : mediaType + "0";
            path = path + "0";
        }

        final String finalPath = path;
        // Taken before getFinalMaterialsInfo so the analytics use the current sticker list
        // regardless of what the materials pass appends.
        String stickerIds = getStickerIds();
        getFinalMaterialsInfo();
        // Images without a dynamic filter need the rendered bitmap, so the work runs in
        // getResultBitmap's callback; missing arguments at that point end it silently.
        if (!type.equals("video") && (getFilter() == null || getFilter().dynamic != 1)) {
            getResultBitmap(bitmap -> {
                if (getArguments() == null) {
                    return;
                }
                if (getArguments().getBoolean("fromGroupChat")) {
                    toSendGroupChat(bitmap);
                    // Quick-apply sticker and filter are reported with "100" and "-100" when
                    // absent.
                    MultiMediaBizUBTEvents.mobCameraMainSubmit2(publishStickerPrams != null && publishStickerPrams.enableQuickApply ? publishStickerPrams.id : "100",
                            getFilter() == null ? "-100" : getFilter().nameCN, "1", "image");
                } else if (getArguments().getBoolean("fromChat")) {// 从聊天进入，直接发送
                    CameraEventUtilsV2.trackCameraEditChatSend("video".equals(type) ? 1 : 0, finalPath, stickerIds,
                            currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                            getFilter() == null ? "" : getFilter().nameCN,
                            CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                            getWordArt());
                    toSendRinger(bitmap);
                } else {
                    if (fromPreview) {
                        CameraEventUtilsV2.trackCameraEditComplete("video".equals(type) ? 1 : 0, finalPath, stickerIds,
                                currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                                getFilter() == null ? "" : getFilter().nameCN,
                                CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                                getWordArt());

                        CameraEventUtilsV2.trackClickCameraEdit_EditComplete_clk(stickerIds, currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name, "",
                                getFilter() == null ? "" : getFilter().id + "",
                                getPictureSource(), getWordArt(),
                                isHasPaintOperate() ? "1" : "", isHasMosaicOperate() ? "1" : "",
                                CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                                "video".equals(type) ? "1" : "0"
                        );
                    } else {
                        CameraEventUtilsV2.trackCameraComplete("video".equals(type) ? 1 : 0, finalPath, stickerIds,
                                currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                                getFilter() == null ? "" : getFilter().nameCN,
                                CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                                getWordArt());

                        CameraEventUtilsV2.trackClickCameraEdit_EditComplete_clk(stickerIds, currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name, "",
                                getFilter() == null ? "" : getFilter().id + "",
                                getPictureSource(),
                                getWordArt(),
                                isHasPaintOperate() ? "1" : "",
                                isHasMosaicOperate() ? "1" : "",
                                CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                                "video".equals(type) ? "1" : "0"
                        );
                    }

                    // Source 1 exports through toVideoPostRes; every other source first asks for
                    // storage permission and then saves with target 103 through toPostRes.
                    if (source == 1) {//发动态进入，编辑完成生成视频
                        toVideoPostRes(bitmap, publishId, index);
                    } else {
                        LightExecutor.ui(() -> {
                            PermissionDialog.Builder.Companion.instance()
                                    .activity(getActivity())
                                    .fragmentManager(getParentFragmentManager())
                                    .title("星光想访问你的媒体文件")
                                    .content("为了你能正常体验【保存图片】等功能，星光需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                                    .addPermCallback(new StorageCallback() {
                                        @Override
                                        public void onGranted(@NotNull PermResult result) {
                                            // A denied permission only shows a toast; the export
                                            // does not start.
                                            if (!result.getGranted()) {
                                                MateToast.showToast("没有存储权限");
                                                return;
                                            }
                                            toPostRes(bitmap, false, 103, source);
                                        }
                                    }).build().show();
                            return null;
                        });
                    }
                }
            });
        } else if (getArguments().getBoolean("fromChat")) {
            CameraEventUtilsV2.trackCameraEditChatSend("video".equals(type) ? 1 : 0, finalPath, stickerIds,
                    currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                    getFilter() == null ? "" : getFilter().nameCN,
                    CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                    getWordArt());
            toSendRinger(null);
        } else {
            if (fromPreview) {
                CameraEventUtilsV2.trackCameraEditComplete("video".equals(type) ? 1 : 0, finalPath, stickerIds,
                        currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                        getFilter() == null ? "" : getFilter().nameCN,
                        CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                        getWordArt());

                CameraEventUtilsV2.trackClickCameraEdit_EditComplete_clk(stickerIds, currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name, "",
                        getFilter() == null ? "" : getFilter().id + "",
                        getPictureSource(), getWordArt(),
                        isHasPaintOperate() ? "1" : "", isHasMosaicOperate() ? "1" : "",
                        CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                        "video".equals(type) ? "1" : "0"
                );
            } else {
                CameraEventUtilsV2.trackCameraComplete("video".equals(type) ? 1 : 0, finalPath, stickerIds,
                        currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                        getFilter() == null ? "" : getFilter().nameCN,
                        CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                        getWordArt());

                CameraEventUtilsV2.trackClickCameraEdit_EditComplete_clk(stickerIds, currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name, "",
                        getFilter() == null ? "" : getFilter().id + "",
                        getPictureSource(),
                        getWordArt(),
                        isHasPaintOperate() ? "1" : "",
                        isHasMosaicOperate() ? "1" : "",
                        CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                        "video".equals(type) ? "1" : "0"
                );
            }

            if (source == 1) {//发动态进入，编辑完成生成视频
                toVideoPostRes(null, publishId, index);
            } else {
                LightExecutor.ui(() -> {
                    PermissionDialog.Builder.Companion.instance()
                            .activity(getActivity())
                            .fragmentManager(getParentFragmentManager())
                            .title("星光想访问你的媒体文件")
                            .content("为了你能正常体验【保存图片】等功能，星光需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                            .addPermCallback(new StorageCallback() {
                                @Override
                                public void onGranted(@NotNull PermResult result) {
                                    if (!result.getGranted()) {
                                        MateToast.showToast("没有存储权限");
                                        return;
                                    }
                                    toPostRes(null, false, 103, source);
                                }
                            }).build().show();
                    return null;
                });
            }
        }
    }

    /**
     * "1" when entered from posting (source 1) or from a vote, "" otherwise.
     */
    private String getPictureSource() {
        if (source == 1 || fromVote) {
            return "1";
        }
        return "";
    }

    /**
     * The music title is hidden while the music panel is open; quitBgmMode shows it again.
     */
    @Override
    protected void enterBgmMode() {
        super.enterBgmMode();
        bgmTitleLayout.setVisibility(View.GONE);
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
    }

    @Override
    protected void enterThumbMode() {
        super.enterThumbMode();
        rootView.findViewById(R.id.v_shadow_top).setVisibility(View.GONE);
        rootView.findViewById(R.id.tvThumbGuide).setVisibility(View.GONE);
    }

    @Override
    protected void quitBgmMode() {
        super.quitBgmMode();
        bgmTitleLayout.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.v_shadow_top).setVisibility(View.VISIBLE);
    }

    /**
     * After the base applies the music, the title shows its name with an endlessly looping playing
     * animation, and the divider and delete button appear; deleteBgm reverses each of these.
     */
    @Override
    protected void useBgm(Bgm bgm) {
        super.useBgm(bgm);
        ((TextView) rootView.findViewById(R.id.bgmTitleText)).setText(bgm.getName());
        LottieAnimationView lottieAnimationView = rootView.findViewById(R.id.bgmTitleIcon);
        lottieAnimationView.setImageResource(R.drawable.edit_icon_bgm_title);
        lottieAnimationView.setAnimation(R.raw.lot_bgm_playing);
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.playAnimation();
        rootView.findViewById(R.id.bgmLine).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.bgmDelete).setVisibility(View.VISIBLE);
    }

    /**
     * Notifies the function unit with 1113, then puts the title back to the "choose music" prompt
     * and the static icon, and hides the divider and delete button.
     */
    protected void deleteBgm() {
        notifyFuncUnit(1113);
        ((TextView) rootView.findViewById(R.id.bgmTitleText)).setText("选择音乐");
        LottieAnimationView lottieAnimationView = rootView.findViewById(R.id.bgmTitleIcon);
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setImageResource(R.drawable.edit_icon_bgm);
        rootView.findViewById(R.id.bgmLine).setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmDelete).setVisibility(View.GONE);
    }

    /**
     * Reports the action bar height plus two 18 dp gaps plus the top bar's current height. With a
     * 144 px action bar, density 3 (18 dp = 54 px) and a 120 px bar: 144 + 108 + 120 = 372 px.
     */
    @Override
    protected int getTopLayoutHeight() {
        int screeHeight = ScreenUtils.getScreenHeightWithoutNav(getActivity());
        int width = ScreenUtils.getScreenWidth();
        int topHeight = (screeHeight - width * 16 / 9) / 2;
        return ScreenUtils.getActionBarSize() + (int) ScreenUtils.dpToPx(18.0f) * 2 + topLayout.getHeight();
    }

    /**
     * Keeps stickerIds in step with the canvas: positive ids are added once on selection and
     * removed on deletion. After either change the crop icon turns grey when a GIF sticker or a
     * dynamic filter is present.
     */
    @Override
    protected StickyEditFunc.IOnStickerOpt provideStickerOpt() {
        return new StickyEditFunc.IOnStickerOpt() {
            @Override
            public void onStickerSelected(int sticerId, String imageName) {
                if (sticerId > 0 && !stickerIds.contains(String.valueOf(sticerId)))
                    stickerIds.add(String.valueOf(sticerId));
                tvProcessTailor.setBackgroundResource(haveGifPaster() || (getFilter() != null && getFilter().dynamic == 1) ?
                        R.drawable.icon_camera_cut_gray : R.drawable.icon_camera_cut);
            }

            // While a sticker is dragged the close button and top shadow fade out, and they return
            // when the drag ends.
            @Override
            public void onStickerDrag(boolean isBegin) {
                viewFadeOutAndInAnim(close, !isBegin);
                viewFadeOutAndInAnim(topShadow, !isBegin);
            }

            @Override
            public void onStickerDeleted(int stickerId, String imageName) {
                if (stickerId > 0 && stickerIds.contains(String.valueOf(stickerId)))
                    stickerIds.remove(String.valueOf(stickerId));
                tvProcessTailor.setBackgroundResource(haveGifPaster() ||
                        (getFilter() != null && getFilter().dynamic == 1) ?
                        R.drawable.icon_camera_cut_gray : R.drawable.icon_camera_cut);
            }
        };
    }

    /**
     * Called with isShowing true while an edit panel is open. Guides are hidden; in AI filter mode
     * confirm and close stay hidden; videos never show the AI filter entry and images never show
     * the music title.
     */
    @Override
    protected void showOperateUI(boolean isShowing) {
        hiddenGuide();
        if (isInAiFilterMode()) {
            viewFadeOutAndInAnim(rootView.findViewById(R.id.confirm), false);
            viewFadeOutAndInAnim(rootView.findViewById(R.id.close), false);
        } else {
            viewFadeOutAndInAnim(rootView.findViewById(R.id.confirm), !isShowing);
            viewFadeOutAndInAnim(rootView.findViewById(R.id.close), !isShowing);
        }
        viewFadeOutAndInAnim(rootView.findViewById(R.id.llOpt), !isShowing);
        if ("video".equals(type)) {
            viewFadeOutAndInAnim(rootView.findViewById(R.id.llAiFilter), false);
            viewFadeOutAndInAnim(rootView.findViewById(R.id.bgmTitleLayout), !isShowing);
        } else {
            viewFadeOutAndInAnim(rootView.findViewById(R.id.llAiFilter), !isShowing);
            viewFadeOutAndInAnim(rootView.findViewById(R.id.bgmTitleLayout), false);
        }
        // When the panel closes, done and revert hide, close returns and the mosaic selection is
        // cleared, leaving the plain toolbar.
        if (!isShowing) {
            viewFadeOutAndInAnim(rootView.findViewById(R.id.tvTextComplete), false);
            setViewSelect(rootView.findViewById(R.id.tvProcessMosaic), false);
            viewFadeOutAndInAnim(rootView.findViewById(R.id.close), true);
            viewFadeOutAndInAnim(rootView.findViewById(R.id.revertOperate), false);
        }

    }

    /**
     * Hides every guide bubble at once so none overlaps an opened panel.
     */
    private void hiddenGuide() {
        tvChangeVoiceGuide.setVisibility(View.GONE);
        filterGuideImg.setVisibility(View.GONE);
        clipGuide.setVisibility(View.GONE);
        rootView.findViewById(R.id.bgmGuide).setVisibility(View.GONE);
    }

    /**
     * Ignores isShow: the text tool is always selected, done shown and close hidden.
     */
    @Override
    protected void showTextCompleteView(boolean isShow) {
        setViewSelect(tvProcessText, true);
        viewFadeOutAndInAnim(tvTextComplete, true);
        viewFadeOutAndInAnim(close, false);
    }

    /**
     * Single selection across the toolbar: every child of llOpt and the sticker button is
     * deselected, then only the given view takes the requested state.
     */
    private void setViewSelect(View view, boolean isSelected) {
        for (int i = 0; i < llOpt.getChildCount(); i++) {
            llOpt.getChildAt(i).setSelected(false);
        }
        tvProcessPaster.setSelected(false);
        view.setSelected(isSelected);
    }

    private void flagViewVisible(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_common_new;
    }

    /**
     * Positive sticker ids placed on the canvas, without duplicates, maintained by the sticker
     * callbacks.
     */
    private List<String> stickerIds = new ArrayList<>();

    /**
     * Joins the ids with "&": ["12", "40"] gives "12&40", and an empty list gives "".
     */
    @NotNull
    private String getStickerIds() {
        String stickers = "";
        for (int i = 0; i < stickerIds.size(); i++) {
            if (i == (stickerIds.size() - 1)) {
                stickers += stickerIds.get(i);
            } else {
                stickers += stickerIds.get(i) + "&";
            }
        }
        return stickers;
    }

    /**
     * Joins the non-empty text style ids of the text posters with "&" and strips the trailing
     * separator: styles "3", "" and "7" give "3&7"; no styles give "".
     */
    private String getWordArt() {
        String str = "";
        List<ImageObject> posters = getTextPosters();
        if (!ListUtils.isEmpty(posters)) {
            for (ImageObject imageObject : posters) {
                if (!TextUtils.isEmpty(imageObject.textStyleId)) {
                    str += imageObject.textStyleId + "&";
                }
            }
        }
        if (!TextUtils.isEmpty(str) && str.endsWith("&")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Appends one entry per active material to materialsInfos. checkMaterialsInfo returns an
     * existing entry of the same type when there is one, otherwise a fresh object. Types written:
     * 1005 filters, 2004 publish sticker, 1008 AI filter, 1006 voice, 1007 music, 1004 template,
     * 1002 paint, 1003 stickers, 1001 text styles, 2002 beauty, 2003 avatar.
     */
    private void getFinalMaterialsInfo() {
        if (curFilterParams == null) {
        } else {
            MaterialsInfo materialsInfo = checkMaterialsInfo(1005);
            materialsInfo.id = String.valueOf(curFilterParams.id);
            materialsInfo.name = curFilterParams.nameCN;
            materialsInfo.type = 1005;
            materialsInfos.add(materialsInfo);
        }
        if (publishFilterPrams != null) {
            MaterialsInfo materialsInfo = checkMaterialsInfo(1005);
            materialsInfo.id = String.valueOf(publishFilterPrams.id);
            materialsInfo.name = publishFilterPrams.nameCN;
            materialsInfo.type = 1005;
            materialsInfos.add(materialsInfo);
        }
        if (publishStickerPrams != null) {
            MaterialsInfo materialsInfo = new MaterialsInfo();
            materialsInfo.id = String.valueOf(publishStickerPrams.id);
            materialsInfo.imgUrl = publishStickerPrams.imageUrl;
            materialsInfo.type = 2004;
            materialsInfos.add(materialsInfo);
        }
        // AI filters named "none" or "auto" are not recorded.
        if (currentAiFilterParams == null || currentAiFilterParams.localName.equals("无") || currentAiFilterParams.localName.equals("自动")) {
        } else {
            MaterialsInfo materialsInfo = checkMaterialsInfo(1008);
            materialsInfo.name = currentAiFilterParams.localName;
            materialsInfo.type = 1008;
            materialsInfos.add(materialsInfo);
        }
        if (currentVoiceChangeParams == null) {
        } else {
            MaterialsInfo materialsInfo = checkMaterialsInfo(1006);
            materialsInfo.name = currentVoiceChangeParams.name;
            materialsInfo.type = 1006;
            materialsInfos.add(materialsInfo);
        }
        if (curBgm == null) {
        } else {
            MaterialsInfo materialsInfo = checkMaterialsInfo(1007);
            materialsInfo.id = String.valueOf(curBgm.getId());
            materialsInfo.type = 1007;
            materialsInfos.add(materialsInfo);
        }
        if (curTemplate == null) {
        } else {
            MaterialsInfo materialsInfo = checkMaterialsInfo(1004);
            materialsInfo.id = String.valueOf(curTemplate.getId());
            materialsInfo.name = curTemplate.getName();
            materialsInfo.type = 1004;
            materialsInfos.add(materialsInfo);
        }
        if (!isHasPaintOperate()) {
        } else {
            MaterialsInfo materialsInfo = checkMaterialsInfo(1002);
            materialsInfo.useFlag = true;
            materialsInfo.type = 1002;
            materialsInfos.add(materialsInfo);
        }
        // Sticker entries are built without checkMaterialsInfo, which is what creates the list
        // otherwise, so the list is created here when still null.
        List<ImageObject> mImageObjects = getAllStickersAndText();
        if (!ListUtils.isEmpty(mImageObjects)) {
            if (materialsInfos == null) {
                materialsInfos = new ArrayList<>();
            }
            for (ImageObject mImageObject : mImageObjects) {
                // Objects without text are stickers with id and network path; text objects are
                // recorded only when they carry a style id other than "-100".
                if (mImageObject.getTextContent() == null) {
                    MaterialsInfo materialsInfo = new MaterialsInfo();
                    materialsInfo.id = String.valueOf(mImageObject.getId());
                    materialsInfo.imgUrl = mImageObject.getNetPath();
                    materialsInfo.type = 1003;
                    materialsInfos.add(materialsInfo);
                } else if (!"-100".equals(mImageObject.textStyleId) && mImageObject.textStyleId != null) {
                    MaterialsInfo materialsInfo = new MaterialsInfo();
                    materialsInfo.id = mImageObject.textStyleId;
                    materialsInfo.type = 1001;
                    materialsInfos.add(materialsInfo);
                }
            }
        }

        // Beauty carries no id; only useFlag marks that it was applied.
        if (isApplyBeauty) {
            MaterialsInfo materialsInfo = checkMaterialsInfo(2002);
            materialsInfo.useFlag = true;
            materialsInfo.type = 2002;
            materialsInfos.add(materialsInfo);
        }
        if (videoChatAvatarBean != null && videoChatAvatarBean.getUserOwnAvatarInfo() != null) {//人偶的id
            MaterialsInfo materialsInfo = checkMaterialsInfo(2003);
            materialsInfo.id = String.valueOf(videoChatAvatarBean.getUserOwnAvatarInfo().getAvatarId());
            materialsInfo.type = 2003;
            materialsInfos.add(materialsInfo);
        }
    }

    /**
     * Returns the first entry of the requested type, or a new entry that is not yet in the list. A
     * null or empty list is replaced by a new empty list first, so the caller's add always has a
     * list to append to.
     */
    private MaterialsInfo checkMaterialsInfo(int infoType) {
        if (materialsInfos == null || materialsInfos.size() == 0) {
            materialsInfos = new ArrayList<>();
            return new MaterialsInfo();
        }
        for (MaterialsInfo materialsInfo : materialsInfos) {
            if (materialsInfo.type == infoType) {
                return materialsInfo;
            }
        }
        return new MaterialsInfo();
    }

    /**
     * Renders the current result, writes it to the cache as a quality 100 JPEG named by the
     * current time, and opens the cropper with the source aspect ratio and free-style cropping
     * into a second cache file. The activity is captured first because the bitmap arrives
     * asynchronously.
     */
    private void crop() {
        Activity mActivity = getActivity();
        getResultBitmap(bitmap -> {
            // Named by the current time in milliseconds; the output file gets its own timestamp
            // when the cropper is built.
            File file = new File(mActivity.getCacheDir(), System.currentTimeMillis() + ".jpg");
            FileUtil.writeImage(bitmap, file.getPath(), 100);
            if (bitmap == null) {
                return;
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            UCrop crop = UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(mActivity.getCacheDir(), System.currentTimeMillis() + ".jpg")));
            crop.useSourceImageAspectRatio();
            UCrop.Options options = new UCrop.Options();
            options.setFreeStyleCropEnabled(true);// 设置成了自由比例
            options.setStatusBarColor(ResUtils.getColor(R.color.colorPrimary));
            options.setToolbarColor(ResUtils.getColor(R.color.colorPrimary));
            options.setActiveWidgetColor(ResUtils.getColor(R.color.colorPrimary));
            crop.withOptions(options);
            crop.start(mActivity);
        });
    }

    /**
     * Only crop results are handled, and a null intent or missing output URI is ignored. The
     * operate layer is cleared because its edits were baked into the cropped bitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (requestCode == UCrop.REQUEST_CROP) {
            Logger2.d("REQUEST_CROP");
            cleanOperateView();
            Uri uri = UCrop.getOutput(data);
            if (uri == null) {
                return;
            }
            String outuritPath = uri.getPath();
            // Cropping counts as an edit only when the output differs from the current origin
            // path.
            if (outuritPath != null && !outuritPath.equals(getOriginPath())) {
                hasCrop = true; // 设置裁剪属性
            }
            // The new origin is set after 200 ms, once the fragment has had time to resume from
            // the cropper.
            new Handler().postDelayed(() -> setOriginPath(outuritPath), 200);
        }
    }

    /**
     * Fills the quick-apply fields of a result event. The current filter replaces
     * publishFilterPrams first, so the event reports what is applied now; the filter image prefers
     * the LUT URL and falls back to the resource URL.
     */
    private void addFilterInfo(SenseTimeEvent senseTimeEvent) {
        if (getFilter() != null) {
            publishFilterPrams = getFilter();
        }
        if (publishStickerPrams != null && publishStickerPrams.enableQuickApply) {
            senseTimeEvent.stickerId = publishStickerPrams.id;
            senseTimeEvent.stickerImgUrl = publishStickerPrams.quickIconUrl;
        }
        if (publishFilterPrams != null && publishFilterPrams.enableQuickApply) {
            senseTimeEvent.filterId = publishFilterPrams.id;
            // A filter with neither URL keeps its id but leaves the image URL unset.
            if (!TextUtils.isEmpty(publishFilterPrams.filterLutUrl)) {
                senseTimeEvent.filterImgUrl = publishFilterPrams.filterLutUrl;
            } else if (!TextUtils.isEmpty(publishFilterPrams.filterResourceUrl)) {
                senseTimeEvent.filterImgUrl = publishFilterPrams.filterResourceUrl;
            }
        }
    }

    /**
     * Same as the overload above for the merge event, except that the filter image is always the
     * LUT URL, even when empty.
     */
    private void addFilterInfo(VideoMergeEvent videoMergeEvent) {
        if (getFilter() != null) {
            publishFilterPrams = getFilter();
        }
        if (publishStickerPrams != null && publishStickerPrams.enableQuickApply) {
            videoMergeEvent.stickerId = publishStickerPrams.id;
            videoMergeEvent.stickerImgUrl = publishStickerPrams.quickIconUrl;
        }
        if (publishFilterPrams != null && publishFilterPrams.enableQuickApply) {
            videoMergeEvent.filterId = publishFilterPrams.id;
            videoMergeEvent.filterImgUrl = publishFilterPrams.filterLutUrl;
        }
    }

    private void addFilterInfo(VideoInfoCash videoInfoCash) {
        if (getFilter() != null) {
            publishFilterPrams = getFilter();
        }
        if (publishStickerPrams != null && publishStickerPrams.enableQuickApply) {
            videoInfoCash.stickerId = publishStickerPrams.id;
            videoInfoCash.stickerImgUrl = publishStickerPrams.quickIconUrl;
        }
        if (publishFilterPrams != null && publishFilterPrams.enableQuickApply) {
            videoInfoCash.filterId = publishFilterPrams.id;
            videoInfoCash.filterImgUrl = publishFilterPrams.filterLutUrl;
        }
    }

    /**
     * True after a crop or whenever the base reports edits.
     */
    public boolean hasEdited() {
        return hasCrop || haveEdited();
    }

    /**
     * Adds a chosen cover to hasEdited(): && binds tighter than ||, so a non-empty thumbPath other
     * than "failed" alone makes it true.
     */
    private boolean hasMediaEdit() {
        return hasEdited() || hasCrop || !TextUtils.isEmpty(thumbPath) && !"failed".equals(thumbPath);
    }

    /**
     * A dynamic filter greys out and disables the AI filter, mosaic and crop; any other filter, or
     * none, enables them again.
     */
    @Override
    protected void onFilterSelected(FilterParams filterParams) {
        //使用动态滤镜时，其他功能不能使用
        if (filterParams != null && filterParams.dynamic == 1) {
            ivAiFilter.setImageResource(R.drawable.icon_camera_aifilter_gray);
            llAiFilter.setEnabled(false);
            tvProcessMosaic.setBackgroundResource(R.drawable.icon_camera_mosaic_gray);
            tvProcessMosaic.setEnabled(false);
            tvProcessTailor.setBackgroundResource(R.drawable.icon_camera_cut_gray);
            tvProcessTailor.setEnabled(false);
        } else {
            ivAiFilter.setImageResource(R.drawable.icon_camera_aifilter);
            llAiFilter.setEnabled(true);
            tvProcessMosaic.setBackgroundResource(R.drawable.icon_camera_mosaic);
            tvProcessMosaic.setEnabled(true);
            tvProcessTailor.setBackgroundResource(R.drawable.icon_camera_cut);
            tvProcessTailor.setEnabled(true);
        }
    }

    /**
     * Videos are built into a transcoder and handed to background merge tasks, and the activity
     * finishes before the merge runs. Images with GIF stickers or a dynamic filter go to
     * doImgMerge; other images are saved after a storage permission check.
     */
    @SuppressLint("AutoDispose")
    private void toVideoPostRes(Bitmap bitmap, long publicId, int index) {
        getOriginPath();
        String originPath = getOriginInPutPath();
        if ("video".equals(type)) {
            try {
                super.onStop();
                String outputPath;
                // On Android Q and later the output is a media store URI from insertVideoQ with
                // the trimmed length: total 20000 ms, start 0.1 and end 0.6 give 10000 ms. Earlier
                // versions write to a file path.
                if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri sandBoxPath = MediaHelper.insertVideoQ(CornerStone.getContext(),
                            System.currentTimeMillis() + ".mp4", (long) (endPercent * totalDuration - startPercent * totalDuration), Environment.DIRECTORY_DCIM + "/Video");
                    outputPath = sandBoxPath.toString();
                } else {
                    outputPath = FileUtils.getOutputVideoFile().getAbsolutePath();
                }
                List<GlFilter> filters = new ArrayList<>();
                List<DynamicStickerData> list = new ArrayList<>();
                // The graffiti layer is a full-frame sticker centered on the content: for a 1080 x
                // 1920 view the offset is 540, 960 and the size 1080 x 1920.
                GlDynamicStickerFilter mGlDynamicStickerFilter = new GlDynamicStickerFilter();
                mGlDynamicStickerFilter.setRotation(getVideoRotaion());
                String bmPath = getGraffitiPath();
                if (!TextUtils.isEmpty(bmPath)) {
                    DynamicStickerData DynamicStickerData = new DynamicStickerData();
                    DynamicStickerData.setPath(bmPath);
                    DynamicStickerData.setViewWidth(getContentViewSize()[0]);
                    DynamicStickerData.setViewHeight(getContentViewSize()[1]);
                    DynamicStickerData.setOffsetX(getContentViewSize()[0] / 2);
                    DynamicStickerData.setOffsetY(getContentViewSize()[1] / 2);
                    DynamicStickerData.setImageWidth(getContentViewSize()[0]);
                    DynamicStickerData.setImageHeight(getContentViewSize()[1]);
                    DynamicStickerData.setGif(false);
                    DynamicStickerData.setYFlip(false);
                    DynamicStickerData.setLoop(true);
                    list.add(DynamicStickerData);
                }
                // Each poster's offset is the view center minus its own center offset: width 1080
                // with centerOffsetX 100 gives 540 - 100 = 440.
                for (ImageObject imageObject : getPosters()) {
                    DynamicStickerData DynamicStickerData = new DynamicStickerData();
                    DynamicStickerData.setPath(imageObject.getPath());
                    DynamicStickerData.setViewWidth(getContentViewSize()[0]);
                    DynamicStickerData.setViewHeight(getContentViewSize()[1]);
                    DynamicStickerData.setOffsetX(getContentViewSize()[0] / 2 - imageObject.getCenterOffsetX());
                    DynamicStickerData.setOffsetY(getContentViewSize()[1] / 2 - imageObject.getCenterOffsetY());
                    DynamicStickerData.setImageWidth(imageObject.getRealWidth());
                    DynamicStickerData.setImageHeight(imageObject.getRealHeight());
                    DynamicStickerData.setAngle(imageObject.getAngle());
                    DynamicStickerData.setGif(imageObject.isGif());
                    DynamicStickerData.setYFlip(imageObject.isRotate180);
                    DynamicStickerData.setLoop(true);
                    list.add(DynamicStickerData);
                }

                mGlDynamicStickerFilter.setStickerDataList(list);
                filters.add(mGlDynamicStickerFilter);
                MediaTranscoder mediaTranscoder;
                // The source decides the constructor: a URI source on the Q path, a file source
                // with a URI output on the Q path, and path to path otherwise.
                if (MediaHelper.checkAndroid_Q() && cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(getOriginPath())) {
                    mediaTranscoder = new MediaTranscoder(getContext(), Uri.parse(getOriginPath()), Uri.parse(outputPath));
                } else if (MediaHelper.checkAndroid_Q() && !cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(getOriginPath())) {
                    mediaTranscoder = new MediaTranscoder(getContext(), getOriginPath(), Uri.parse(outputPath));
                } else {
                    mediaTranscoder = new MediaTranscoder(getOriginPath(), outputPath);
                }

                // Both volumes zero mutes the output. A positive music volume mixes the music with
                // weight music / (music + video): 60 and 40 give 0.6. Zero music with non-zero
                // video volume keeps the original sound only.
                if (curBgm != null) {
                    if (curBgm.bgmVolume == 0 && curBgm.videoVolume == 0) {
                        mediaTranscoder.mute(true);
                    } else if (curBgm.bgmVolume > 0) {//需要配乐
                        // 1.0f is divided first, so the arithmetic is in float; both volumes zero
                        // never reach here because the branch above catches that case.
                        float bgmWeight = 1.0f / (curBgm.bgmVolume + curBgm.videoVolume) * curBgm.bgmVolume;
                        mediaTranscoder.setMusic(curBgm.filePath).setMusicWeight(bgmWeight);

                        // Music longer than the trimmed video is cut to its chosen start and end:
                        // a 15000 ms clip with 30000 ms of music uses curBgm.start..end.
                        if (curBgm.ext.duration > totalDuration * (endPercent - startPercent)) {//需要截取
                            mediaTranscoder.setMusicStartAndEnd(curBgm.start, curBgm.end);
                        }

                    }
                }

                // The LUT file is filterLutPath plus the MD5 of the URL plus the text after the
                // last dot as extension: ".../lut.png" gives md5 + ".png". A URL with no dot gets
                // ".jpg".
                if (getFilter() != null) {
                    if (!StringUtils.isEmpty(getFilter().filterLutUrl)) {
                        String filterLutUrl = getFilter().filterLutUrl;
                        String fileLutPath = StoragePathTool.filterLutPath;
                        String[] split = filterLutUrl.split("\\.");
                        fileLutPath = fileLutPath + MD5Utils.md5String(filterLutUrl) + (split.length > 1 ? ("." + split[split.length - 1]) : ".jpg");
                        GlFilter lutFilter = new GlLookupFilter("");
                        lutFilter.setFilterParams(fileLutPath);
                        filters.add(lutFilter);
                    } else if (!StringUtils.isEmpty(getFilter().filterResourceUrl)) {
                        // Effect filters live in a directory named after the resource file without
                        // its extension: ".../glow.zip" gives filterSrcPath + "glow/".
                        String mfilePath = getFilter().filterResourceUrl.substring(getFilter().filterResourceUrl.lastIndexOf("/") + 1);
                        mfilePath = StoragePathTool.filterSrcPath + mfilePath.split("\\.")[0] + "/";
                        GlFilter lutFilter = new GlEffectFilter("");
                        lutFilter.setFilterParams(mfilePath);
                        filters.add(lutFilter);
                    }
                }
                GlFilterGroup mGlFilterGroup = new GlFilterGroup(filters);
                mediaTranscoder.filter(mGlFilterGroup);


                // Clipping is skipped for the full range; otherwise start and end are converted to
                // milliseconds of totalDuration.
                if (fromClip) {
                    if (startPercent != 0 || endPercent != 1) {
                        mediaTranscoder.clip((long) (startPercent * totalDuration), (long) (endPercent * totalDuration));
                    }
                }
                // The page closes before merging; the merge event tells listeners where the output
                // will be and which materials and edits it carries.
                getActivity().finish();
                MartianEvent.post(new FinishMediaPlatform());
                VideoMergeEvent videoMergeEvent = new VideoMergeEvent(index, originPath, outputPath, hasEdited() || isFromRingCamera, materialsInfos);
                videoMergeEvent.isBrush = isHasPaintOperate();
                videoMergeEvent.ringStickerId = getStickerIds();
                videoMergeEvent.hasMosaic = isHasMosaicOperate();
                videoMergeEvent.wordId = getWordArt();
                videoMergeEvent.voiceChangerId = currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name;
                videoMergeEvent.aIFilterId = CameraEventUtilsV2.getAiFilterName(currentAiFilterParams);
                addFilterInfo(videoMergeEvent);
                MartianEvent.post(videoMergeEvent);
                MediaProcessTasks mediaProcessTasks = new MediaProcessTasks();

                VideoInfoCash videoInfoCash = new VideoInfoCash(mediaTranscoder, originPath, outputPath, startPercent, endPercent, index, publicId, materialsInfos);
                addFilterInfo(videoInfoCash);
                // The merge info carries a callback that schedules merges on the search service. A
                // merge starts here only when the service reports no pending tasks; otherwise the
                // queued task runs through that scheduler.
                mediaProcessTasks.setMergeInfo(publicId, originPath, videoInfoCash, (l, s) ->
                        RingRouter.instance().service(SquareSearchService.class).sceduleMergeTasks(mediaProcessTasks, l, s));
                // 没有合成任务时立即开始合成
                if (RingRouter.instance().service(SquareSearchService.class).getMergeTasks() == 0) {
                    // The cover path and edited flag are passed here so the merge result carries
                    // the chosen cover.
                    mediaProcessTasks.doMergeVideo(mediaTranscoder, originPath, outputPath, thumbPath, startPercent, endPercent, index, publicId, hasEdited() || isFromRingCamera);
                }
                MediaProcessTasks.mergingPathlist.add(new MergingFile(publicId, originPath));
                RingRouter.instance().service(SquareSearchService.class).addMediaProcessTask(mediaProcessTasks);
            } catch (Exception e) {
                e.printStackTrace();
                HashMap<String, Object> map = new HashMap<>();
                map.put("exception", Log.getStackTraceString(e));
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaEditFailed", map);
            }

        } else {
            // Images with animated content cannot be a single bitmap, so they are rendered to a
            // video through doImgMerge.
            if (haveGifPaster() || (getFilter() != null && getFilter().dynamic == 1)) {
                showLoadingDialog();
                //合成图片
                AsyncHelper.runOnUiThread(this::doImgMerge);
            } else {
                //直接保存
                if (getParentFragmentManager() != null) {
                    LightExecutor.ui(() -> {
                        if (MateActivityUtil.INSTANCE.isActivityFinished(getActivity()) || getParentFragmentManager() == null) {
                            return null;
                        }
                        PermissionDialog.Builder.Companion.instance()
                                .activity(getActivity())
                                .fragmentManager(getParentFragmentManager())
                                .title("星光想访问你的媒体文件")
                                .content("为了你能正常体验【保存图片】等功能，星光需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                                .addPermCallback(new StorageCallback() {
                                    @Override
                                    public void onGranted(@NotNull PermResult result) {
                                        if (!result.getGranted()) {
                                            MateToast.showToast("没有存储权限");
                                            return;
                                        }
                                        showLoadingDialog();
                                        //保存
                                        save(bitmap);
                                    }
                                }).build().show();
                        return null;
                    });
                }
            }
        }
    }

    /**
     * Renders the image with its stickers, graffiti and filter into a video file. Playback is
     * paused and the paths read on the calling thread; the rendering pipeline is built on a worker
     * thread. On completion the file is added to the gallery and a result event posted with target
     * 101 from chat, as a posting result for source 1, and 103 otherwise.
     */
    private void doImgMerge() {
        selfOnPause();
        String bmPath = getGraffitiPath();
        String videoPath = getOriginPath();
        // Builds the sticker list the same way as the video export, but the graffiti goes in as an
        // overlay filter rather than a sticker.
        RxUtils.runThread(aBoolean -> {
            List<DynamicStickerData> list = new ArrayList<>();
            for (ImageObject imageObject : getPosters()) {
                DynamicStickerData DynamicStickerData = new DynamicStickerData();
                DynamicStickerData.setPath(imageObject.getPath());
                DynamicStickerData.setViewWidth(getContentViewSize()[0]);
                DynamicStickerData.setViewHeight(getContentViewSize()[1]);
                DynamicStickerData.setOffsetX(getContentViewSize()[0] / 2 - imageObject.getCenterOffsetX());
                DynamicStickerData.setOffsetY(getContentViewSize()[1] / 2 - imageObject.getCenterOffsetY());
                DynamicStickerData.setImageWidth(imageObject.getRealWidth());
                DynamicStickerData.setImageHeight(imageObject.getRealHeight());
                DynamicStickerData.setAngle(imageObject.getAngle());
                DynamicStickerData.setLoop(true);
                DynamicStickerData.setYFlip(imageObject.isRotate180);
                DynamicStickerData.setGif(imageObject.isGif());
                list.add(DynamicStickerData);
            }
            GlDynamicStickerFilter mGlDynamicStickerFilter = new GlDynamicStickerFilter();
            mGlDynamicStickerFilter.setRotation(getVideoRotaion());
            mGlDynamicStickerFilter.setStickerDataList(list);
            GlFilter glFilter1 = null, glFilter2 = null;
            if (getFilter() != null) {
                if (!StringUtils.isEmpty(getFilter().filterLutUrl)) {
                    String filterLutUrl = getFilter().filterLutUrl;
                    String lutPath = StoragePathTool.filterLutPath;
                    String[] split = filterLutUrl.split("\\.");
                    lutPath = lutPath + MD5Utils.md5String(filterLutUrl) + (split.length > 1 ? ("." + split[split.length - 1]) : ".jpg");
                    glFilter1 = new GlLookupFilter("");
                    glFilter1.setFilterParams(lutPath);
                } else if (!StringUtils.isEmpty(getFilter().filterResourceUrl)) {
                    String mfilePath = getFilter().filterResourceUrl.substring(getFilter().filterResourceUrl.lastIndexOf("/") + 1);
                    mfilePath = StoragePathTool.filterSrcPath + mfilePath.split("\\.")[0] + "/";
                    glFilter2 = new GlEffectFilter("");
                    glFilter2.setFilterParams(mfilePath);
                }
            }

            // The group always has four slots: overlay, stickers, LUT and effect. The LUT and
            // effect slots are null when the filter lacks that kind of resource.
            GlFilterGroup mGlFilterGroup = new GlFilterGroup(new GlOverlayFilter(bmPath), mGlDynamicStickerFilter, glFilter1, glFilter2);
            String outPutPath;
            PictureTranscoder mPictureTranscoder;
            // On Q and later the picture is read from its URI and written to a media store entry;
            // earlier versions go path to path.
            if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri sandBoxPath = MediaHelper.insertVideoQ(CornerStone.getContext(), System.currentTimeMillis() + ".mp4", (long) (endPercent * totalDuration - startPercent * totalDuration), Environment.DIRECTORY_DCIM + "/Video");
                outPutPath = sandBoxPath.toString();
                mPictureTranscoder = new PictureTranscoder(getContext(), Uri.parse(getOriginPathUri()), sandBoxPath);
            } else {
                outPutPath = FileUtils.getOutputVideoFile().getAbsolutePath();
                mPictureTranscoder = new PictureTranscoder(videoPath, outPutPath);
            }
            mPictureTranscoder.filter(mGlFilterGroup).
                    listener(new TranscodeListener() {
                        @Override
                        public void onCompleted() {
                            FileUtil.deleteScreenShootDir();
                            // The three branches differ only in the event: from chat it carries
                            // 101, for source 1 the original "path" argument, otherwise 103; each
                            // inserts the video, dismisses the dialog and finishes.
                            if (getArguments().getBoolean("fromChat")) {//私聊
                                MediaUtils.insertVideo(outPutPath);
                                dismissLoadingDialog();
                                SenseTimeEvent senseTimeEvent = new SenseTimeEvent("video", outPutPath, false,
                                        101, hasEdited() || isFromRingCamera);
                                senseTimeEvent.edit = hasMediaEdit();
                                senseTimeEvent.materialsInfos = materialsInfos;
                                addFilterInfo(senseTimeEvent);
                                MartianEvent.post(senseTimeEvent);
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            } else {
                                if (source == 1) {//发状态进入，保存图片并生成状态
                                    MediaUtils.insertVideo(outPutPath);
                                    dismissLoadingDialog();
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                    SenseTimeEvent senseTimeEvent = new SenseTimeEvent(getArguments().getString("path"), outPutPath, "video",
                                            hasEdited() || isFromRingCamera);
                                    senseTimeEvent.edit = hasMediaEdit();
                                    senseTimeEvent.materialsInfos = materialsInfos;
                                    addFilterInfo(senseTimeEvent);
                                    MartianEvent.post(senseTimeEvent);
                                } else {
                                    MediaUtils.insertVideo(outPutPath);
                                    dismissLoadingDialog();
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                    SenseTimeEvent senseTimeEvent = new SenseTimeEvent("video", outPutPath, false,
                                            103,
                                            hasEdited() || isFromRingCamera);
                                    senseTimeEvent.edit = hasMediaEdit();
                                    senseTimeEvent.materialsInfos = materialsInfos;
                                    addFilterInfo(senseTimeEvent);
                                    MartianEvent.post(senseTimeEvent);
                                }
                            }
                        }

                        @Override
                        public void onCanceled() {

                        }

                        // Failures only dismiss the dialog and log; the page stays open so the
                        // user can retry.
                        @Override
                        public void onFailed(Exception e) {
                            dismissLoadingDialog();
                            SLogKt.SLogApi.writeClientError(100505004, "Picture transcoder failed:" +
                                    (e != null ? e.getMessage() : "Unknown reason"));
                            SLogKt.SLogApi.d("sl_transcoder", "common edit Picture transcoder failed:" +
                                    (e != null ? e.getMessage() : "Unknown reason"));
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("exception", Log.getStackTraceString(e));
                            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaImageEditFailed", map);
                        }

                        @Override
                        public void onProcess(double percent) {
                            // The listener gives a fraction, shown as a percentage: 0.4567 prints
                            // "45.67%".
                            Logger2.d(String.format("current progress:%.2f%%", percent * 100));
                        }
                    })
                    .start();
            super.onDestroy();
        });
    }

    /**
     * Exports for saving or returning a result with target to. Videos are transcoded after
     * resetting the player and music; images with animated content go to doImgMerge; other images
     * are stored as PNG in DCIM/Camera 500 ms later and added to the system media.
     */
    private void toPostRes(Bitmap bitmap, boolean isOnce, int to, int is) {
        showLoadingDialog();
        if ("video".equals(type)) {
            // Playback and music are reset before transcoding starts from the same source.
            getPlayer().resetPlayer();
            getPlayer().resetBgm();
            String outputPath;
            if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri sandBoxPath = MediaHelper.insertVideoQ(CornerStone.getContext(),
                        System.currentTimeMillis() + ".mp4", (long) (endPercent * totalDuration - startPercent * totalDuration), Environment.DIRECTORY_DCIM + "/Video");
                outputPath = sandBoxPath.toString();
            } else {
                outputPath = FileUtils.getOutputVideoFile().getAbsolutePath();
            }

            List<GlFilter> filters = new ArrayList<>();
            List<DynamicStickerData> list = new ArrayList<>();
            GlDynamicStickerFilter mGlDynamicStickerFilter = new GlDynamicStickerFilter();
            mGlDynamicStickerFilter.setRotation(getVideoRotaion());
            String bmPath = getGraffitiPath();
            if (!TextUtils.isEmpty(bmPath)) {
                DynamicStickerData DynamicStickerData = new DynamicStickerData();
                DynamicStickerData.setPath(bmPath);
                DynamicStickerData.setViewWidth(getContentViewSize()[0]);
                DynamicStickerData.setViewHeight(getContentViewSize()[1]);
                DynamicStickerData.setOffsetX(getContentViewSize()[0] / 2);
                DynamicStickerData.setOffsetY(getContentViewSize()[1] / 2);
                DynamicStickerData.setImageWidth(getContentViewSize()[0]);
                DynamicStickerData.setImageHeight(getContentViewSize()[1]);
                DynamicStickerData.setGif(false);
                DynamicStickerData.setYFlip(false);
                DynamicStickerData.setLoop(true);
                list.add(DynamicStickerData);
            }
            for (ImageObject imageObject : getPosters()) {
                DynamicStickerData DynamicStickerData = new DynamicStickerData();
                DynamicStickerData.setPath(imageObject.getPath());
                DynamicStickerData.setViewWidth(getContentViewSize()[0]);
                DynamicStickerData.setViewHeight(getContentViewSize()[1]);
                DynamicStickerData.setOffsetX(getContentViewSize()[0] / 2 - imageObject.getCenterOffsetX());
                DynamicStickerData.setOffsetY(getContentViewSize()[1] / 2 - imageObject.getCenterOffsetY());
                DynamicStickerData.setImageWidth(imageObject.getRealWidth());
                DynamicStickerData.setImageHeight(imageObject.getRealHeight());
                DynamicStickerData.setAngle(imageObject.getAngle());
                DynamicStickerData.setGif(imageObject.isGif());
                DynamicStickerData.setYFlip(imageObject.isRotate180);
                DynamicStickerData.setLoop(true);
                list.add(DynamicStickerData);
            }
            mGlDynamicStickerFilter.setStickerDataList(list);
            filters.add(mGlDynamicStickerFilter);

            MediaTranscoder mediaTranscoder;
            if (MediaHelper.checkAndroid_Q() && cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(getOriginPath())) {
                mediaTranscoder = new MediaTranscoder(getContext(), Uri.parse(getOriginPath()), Uri.parse(outputPath));
            } else if (MediaHelper.checkAndroid_Q() && !cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(getOriginPath())) {
                mediaTranscoder = new MediaTranscoder(getContext(), getOriginPath(), Uri.parse(outputPath));
            } else {
                mediaTranscoder = new MediaTranscoder(getOriginPath(), outputPath);
            }


            if (curBgm != null) {
                if (curBgm.bgmVolume == 0 && curBgm.videoVolume == 0) {
                    mediaTranscoder.mute(true);
                } else if (curBgm.bgmVolume > 0) {//需要配乐
                    float bgmWeight = 1.0f / (curBgm.bgmVolume + curBgm.videoVolume) * curBgm.bgmVolume;
                    mediaTranscoder.setMusic(curBgm.filePath).setMusicWeight(bgmWeight);

                    if (curBgm.ext.duration > totalDuration * (endPercent - startPercent)) {//需要截取
                        mediaTranscoder.setMusicStartAndEnd(curBgm.start, curBgm.end);
                    }

                }
            }

            if (getFilter() != null) {
                if (!StringUtils.isEmpty(getFilter().filterLutUrl)) {
                    String filterLutUrl = getFilter().filterLutUrl;
                    String fileLutPath = StoragePathTool.filterLutPath;
                    String[] split = filterLutUrl.split("\\.");
                    fileLutPath = fileLutPath + MD5Utils.md5String(filterLutUrl) + (split.length > 1 ? ("." + split[split.length - 1]) : ".jpg");
                    GlFilter lutFilter = new GlLookupFilter("");
                    lutFilter.setFilterParams(fileLutPath);
                    filters.add(lutFilter);
                } else if (!StringUtils.isEmpty(getFilter().filterResourceUrl)) {
                    String mfilePath = getFilter().filterResourceUrl.substring(getFilter().filterResourceUrl.lastIndexOf("/") + 1);
                    mfilePath = StoragePathTool.filterSrcPath + mfilePath.split("\\.")[0] + "/";
                    GlFilter lutFilter = new GlEffectFilter("");
                    lutFilter.setFilterParams(mfilePath);
                    filters.add(lutFilter);
                }
            }
            GlFilterGroup mGlFilterGroup = new GlFilterGroup(filters);
            mediaTranscoder.filter(mGlFilterGroup);

            if (fromClip) {
                if (startPercent != 0 || endPercent != 1) {
                    mediaTranscoder.clip((long) (startPercent * totalDuration), (long) (endPercent * totalDuration));
                }
            }
            mediaTranscoder.listener(new TranscodeListener() {
                @Override
                public void onCompleted() {
                    FileUtil.deleteScreenShootDir();
                    // Completion is delayed 500 ms and moved to the main thread before the video
                    // is added to the gallery, the page finishes and the result event is posted.
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(RxSchedulers2.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .map(Long::intValue)
                            .subscribe(second -> {
                                MediaUtils.insertVideo(outputPath);
                                dismissLoadingDialog();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                                SenseTimeEvent senseTimeEvent = new SenseTimeEvent("video", outputPath, getOriginInPutPath(), isOnce, to,
                                        hasEdited() || isFromRingCamera);
                                senseTimeEvent.edit = hasMediaEdit();
                                senseTimeEvent.materialsInfos = materialsInfos;
                                addFilterInfo(senseTimeEvent);
                                MartianEvent.post(senseTimeEvent);
                            });
                }

                @Override
                public void onCanceled() {

                }

                @Override
                public void onFailed(Exception e) {
                    dismissLoadingDialog();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("exception", Log.getStackTraceString(e));
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaVideoPreviewEditFailed", map);
                }

                @Override
                public void onProcess(double percent) {

                }
            });
            mediaTranscoder.start();
        } else {
            // isOnce and to travel into the result event, so the receiver can tell this save from
            // other exports.
            if (haveGifPaster() || (getFilter() != null && getFilter().dynamic == 1)) {
                //合成图片
                AsyncHelper.runOnUiThread(() -> doImgMerge());
            } else {
                //直接保存
                cn.syvefen.lib.basic.utils.rxjava.RxUtils.runOnUiThreadDelay(aBoolean -> {
                    // scaleBitmap returns images unchanged, so this branch saves the bitmap as
                    // rendered.
                    Bitmap newBitmap = scaleBitmap(bitmap);
                    String alumnDir = Environment.DIRECTORY_DCIM + "/Camera";
                    Storage.with(CornerStone.getContext()).load(newBitmap).setExtPublishDir(alumnDir, "/Camera")
                            .setOutputFileName(System.currentTimeMillis() + ".png").asImage().synSystemMedia().start(new Callback() {
                        @Override
                        public void onFailed(@NotNull Context context, @NotNull StorageResult storageResult) {
                            ToastUtils.show("保存失败");
                            dismissLoadingDialog();
                            HashMap<String, Object> map = new HashMap<>();
                            if (storageResult != null) {
                                map.put("exception", storageResult.getMsg());
                            }
                            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaImagePreviewEditFailed", map);
                        }

                        @Override
                        public void onSuccess(@NotNull Context context, @NotNull StorageResult storageResult) {
                            dismissLoadingDialog();
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                            SenseTimeEvent senseTimeEvent = new SenseTimeEvent("photo", storageResult.getPath(), getOriginPath(),
                                    isOnce, to, hasEdited() || isFromRingCamera, sourceFrom);
                            senseTimeEvent.edit = hasMediaEdit();
                            senseTimeEvent.materialsInfos = materialsInfos;
                            addFilterInfo(senseTimeEvent);
                            MartianEvent.post(senseTimeEvent);
                        }
                    });
                }, 500, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Group chat export. Animated images go to doImgMerge; others are stored as PNG after the
     * permission check, and a group result event with target 101 is posted before the page
     * finishes.
     */
    private void toSendGroupChat(Bitmap bitmap) {
        if (haveGifPaster() || (getFilter() != null && getFilter().dynamic == 1)) {
            AsyncHelper.runOnUiThread(() -> doImgMerge());
        } else {
            LightExecutor.ui(() -> {
                PermissionDialog.Builder.Companion.instance()
                        .activity(getActivity())
                        .fragmentManager(getParentFragmentManager())
                        .title("星光想访问你的媒体文件")
                        .content("为了你能正常体验【保存图片】等功能，星光需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                        .addPermCallback(new StorageCallback() {
                            @Override
                            public void onGranted(@NotNull PermResult result) {
                                // Denial also dismisses a loading dialog left from earlier.
                                if (!result.getGranted()) {
                                    dismissLoadingDialog();
                                    MateToast.showToast("没有存储权限");
                                    return;
                                }
                                showLoadingDialog();
                                Bitmap newBitmap = scaleBitmap(bitmap);
                                String fileName = FileHelper.getDefaultImageFileName(".png");
                                Storage.storeImgPublishDir(CornerStone.getContext(), newBitmap, fileName, new CallbackAdapter() {
                                    @Override
                                    public void onSuccess(@NotNull Context context, @NotNull StorageResult storageResult) {
                                        super.onSuccess(context, storageResult);
                                        dismissLoadingDialog();
                                        GroupSenseTimeEvent groupSenseTimeEvent = new GroupSenseTimeEvent("photo", storageResult.getPath(), false, 101,
                                                hasEdited() || isFromRingCamera);
                                        MartianEvent.post(groupSenseTimeEvent);
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }
                                });
                            }
                        }).build().show();
                return null;
            });
        }
    }

    /**
     * Chat export after a storage permission check. Videos are transcoded to a private file, or to
     * a media store entry on Q, then posted with target 101; images are stored as PNG and posted
     * the same way, or rendered by doImgMerge when animated.
     */
    private void toSendRinger(Bitmap bitmap) {
        LightExecutor.ui(() -> {
            // Nothing happens when the fragment is no longer attached to a manager.
            if (getFragmentManager() == null) {
                return null;
            }
            PermissionDialog.Builder.Companion.instance()
                    .activity(getActivity())
                    .fragmentManager(getParentFragmentManager())
                    .title("星光想访问你的媒体文件")
                    .content("为了你能正常体验【保存图片】等功能，星光需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                    .addPermCallback(new StorageCallback() {
                        @Override
                        public void onGranted(@NotNull PermResult result) {
                            if (!result.getGranted()) {
                                MateToast.showToast("没有存储权限");
                                return;
                            }
                            showLoadingDialog();
                            if ("video".equals(type)) {
                                try {
                                    String path;
                                    // Unlike the other exports, the pre-Q output goes to a private
                                    // video file.
                                    if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        Uri sandBoxPath = MediaHelper.insertVideoQ(CornerStone.getContext(),
                                                System.currentTimeMillis() + ".mp4", (long) (endPercent * totalDuration - startPercent * totalDuration), Environment.DIRECTORY_DCIM + "/Video");
                                        path = sandBoxPath.toString();
                                    } else {
                                        path = FileUtils.getPrivateVideoFile(getActivity()).getAbsolutePath();
                                    }
                                    List<GlFilter> filters = new ArrayList<>();
                                    List<DynamicStickerData> list = new ArrayList<>();
                                    GlDynamicStickerFilter mGlDynamicStickerFilter = new GlDynamicStickerFilter();
                                    mGlDynamicStickerFilter.setRotation(getVideoRotaion());
                                    String bmPath = getGraffitiPath();
                                    if (!TextUtils.isEmpty(bmPath)) {
                                        DynamicStickerData DynamicStickerData = new DynamicStickerData();
                                        DynamicStickerData.setPath(bmPath);
                                        DynamicStickerData.setViewWidth(getContentViewSize()[0]);
                                        DynamicStickerData.setViewHeight(getContentViewSize()[1]);
                                        DynamicStickerData.setOffsetX(getContentViewSize()[0] / 2);
                                        DynamicStickerData.setOffsetY(getContentViewSize()[1] / 2);
                                        DynamicStickerData.setImageWidth(getContentViewSize()[0]);
                                        DynamicStickerData.setImageHeight(getContentViewSize()[1]);
                                        DynamicStickerData.setGif(false);
                                        DynamicStickerData.setYFlip(false);
                                        DynamicStickerData.setLoop(true);
                                        list.add(DynamicStickerData);
                                    }
                                    for (ImageObject imageObject : getPosters()) {
                                        DynamicStickerData DynamicStickerData = new DynamicStickerData();
                                        DynamicStickerData.setPath(imageObject.getPath());
                                        DynamicStickerData.setViewWidth(getContentViewSize()[0]);
                                        DynamicStickerData.setViewHeight(getContentViewSize()[1]);
                                        DynamicStickerData.setOffsetX(getContentViewSize()[0] / 2 - imageObject.getCenterOffsetX());
                                        DynamicStickerData.setOffsetY(getContentViewSize()[1] / 2 - imageObject.getCenterOffsetY());
                                        DynamicStickerData.setImageWidth(imageObject.getRealWidth());
                                        DynamicStickerData.setImageHeight(imageObject.getRealHeight());
                                        DynamicStickerData.setAngle(imageObject.getAngle());
                                        DynamicStickerData.setGif(imageObject.isGif());
                                        DynamicStickerData.setYFlip(imageObject.isRotate180);
                                        DynamicStickerData.setLoop(true);
                                        list.add(DynamicStickerData);
                                    }
                                    mGlDynamicStickerFilter.setStickerDataList(list);
                                    filters.add(mGlDynamicStickerFilter);

                                    MediaTranscoder mediaTranscoder;
                                    if (MediaHelper.checkAndroid_Q() && cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(getOriginPath())) {
                                        mediaTranscoder = new MediaTranscoder(getContext(), Uri.parse(getOriginPath()), Uri.parse(path));
                                    } else if (MediaHelper.checkAndroid_Q() && !cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(getOriginPath())) {
                                        mediaTranscoder = new MediaTranscoder(getContext(), getOriginPath(), Uri.parse(path));
                                    } else {
                                        mediaTranscoder = new MediaTranscoder(getOriginPath(), path);
                                    }

                                    if (getFilter() != null) {
                                        if (!StringUtils.isEmpty(getFilter().filterLutUrl)) {
                                            String filterLutUrl = getFilter().filterLutUrl;
                                            String fileLutPath = StoragePathTool.filterLutPath;
                                            String[] split = filterLutUrl.split("\\.");
                                            fileLutPath = fileLutPath + MD5Utils.md5String(filterLutUrl) + (split.length > 1 ? ("." + split[split.length - 1]) : ".jpg");
                                            GlFilter lutFilter = new GlLookupFilter("");
                                            lutFilter.setFilterParams(fileLutPath);
                                            filters.add(lutFilter);
                                        } else if (!StringUtils.isEmpty(getFilter().filterResourceUrl)) {
                                            String mfilePath = getFilter().filterResourceUrl.substring(getFilter().filterResourceUrl.lastIndexOf("/") + 1);
                                            mfilePath = StoragePathTool.filterSrcPath + mfilePath.split("\\.")[0] + "/";

                                            GlFilter lutFilter = new GlEffectFilter("");
                                            lutFilter.setFilterParams(mfilePath);
                                            filters.add(lutFilter);
                                        }
                                    }
                                    GlFilterGroup mGlFilterGroup = new GlFilterGroup(filters);
                                    // Output from that camera gets a fixed bitrate value; -1 is
                                    // passed otherwise.
                                    mediaTranscoder.videoBitrate(isFromRingCamera ? 14028 : -1);
                                    mediaTranscoder.filter(mGlFilterGroup);
                                    if (fromClip) {
                                        if (startPercent != 0 || endPercent != 1) {
                                            mediaTranscoder.clip((long) (startPercent * totalDuration), (long) (endPercent * totalDuration));
                                        }
                                    }
                                    if (curBgm != null) {
                                        if (curBgm.bgmVolume == 0 && curBgm.videoVolume == 0) {
                                            mediaTranscoder.mute(true);
                                        } else if (curBgm.bgmVolume > 0) {//需要配乐
                                            float bgmWeight = 1.0f / (curBgm.bgmVolume + curBgm.videoVolume) * curBgm.bgmVolume;
                                            mediaTranscoder.setMusic(curBgm.filePath).setMusicWeight(bgmWeight);

                                            if (curBgm.ext.duration > totalDuration * (endPercent - startPercent)) {//需要截取
                                                mediaTranscoder.setMusicStartAndEnd(curBgm.start, curBgm.end);
                                            }
                                        }
                                    }
                                    String videoPath = path;
                                    mediaTranscoder.listener(new TranscodeListener() {
                                        @Override
                                        public void onCompleted() {
                                            // The completion work is delayed 100 ms onto the UI
                                            // thread; insertVideo runs only when checkAndroid_Q is
                                            // false, before the event is posted and the page
                                            // finishes.
                                            cn.syvefen.lib.basic.utils.rxjava.RxUtils.runOnUiThreadDelay(aBoolean -> {
                                                if (!MediaHelper.checkAndroid_Q()) {
                                                    MediaUtils.insertVideo(videoPath);
                                                }
                                                dismissLoadingDialog();
                                                SenseTimeEvent senseTimeEvent = new SenseTimeEvent("video", videoPath, false, 101, hasEdited() || isFromRingCamera);
                                                senseTimeEvent.edit = hasMediaEdit();
                                                senseTimeEvent.materialsInfos = materialsInfos;
                                                addFilterInfo(senseTimeEvent);
                                                MartianEvent.post(senseTimeEvent);
                                                if (getActivity() != null) {
                                                    getActivity().finish();
                                                }
                                            }, 100, TimeUnit.MILLISECONDS);
                                        }

                                        @Override
                                        public void onCanceled() {

                                        }

                                        @Override
                                        public void onFailed(Exception e) {
                                            dismissLoadingDialog();
                                            SLogKt.SLogApi.writeClientError(100505004, "Video transcoder failed:" +
                                                    (e != null ? e.getMessage() : "Unknown reason"));
                                            SLogKt.SLogApi.d("sl_transcoder", "common edit Video transcoder failed:" +
                                                    (e != null ? e.getMessage() : "Unknown reason"));
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("exception", Log.getStackTraceString(e));
                                            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaVideoChatVoiceFailed", map);
                                        }

                                        @Override
                                        public void onProcess(double percent) {

                                        }
                                    })
                                            .start();
                                    CommonEditFragmentNew.super.onDestroy();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("exception", Log.getStackTraceString(e));
                                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaVideoChatEditFailed", map);
                                }
                            } else {
                                // Animated images again go through doImgMerge, which decides the
                                // event target from the arguments.
                                if (haveGifPaster() || (getFilter() != null && getFilter().dynamic == 1)) {
                                    //合成图片
                                    AsyncHelper.runOnUiThread(() -> doImgMerge());
                                } else {
                                    Bitmap newBitmap = scaleBitmap(bitmap);
                                    String fileName = FileHelper.getDefaultImageFileName(".png");
                                    Storage.storeImgPublishDir(CornerStone.getContext(), newBitmap, fileName, new CallbackAdapter() {
                                        @Override
                                        public void onSuccess(@NotNull Context context, @NotNull StorageResult storageResult) {
                                            super.onSuccess(context, storageResult);
                                            dismissLoadingDialog();
                                            SenseTimeEvent senseTimeEvent = new SenseTimeEvent("photo", storageResult.getPath(), false, 101,
                                                    hasEdited() || isFromRingCamera);
                                            senseTimeEvent.edit = hasMediaEdit();
                                            senseTimeEvent.materialsInfos = materialsInfos;
                                            addFilterInfo(senseTimeEvent);
                                            MartianEvent.post(senseTimeEvent);
                                            if (getActivity() != null) {
                                                getActivity().finish();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }).build().show();


            return null;
        });

    }

    /**
     * Only video frames are scaled. A frame larger than the video in either dimension is scaled by
     * the height ratio on both axes: a 1080 x 1920 frame for a 720 x 1280 video gives ratio 0.667
     * and 720 x 1280.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        if (!"video".equals(type)) {
            return bitmap;
        }
        int[] wh = VideoUtils.getWH_Q(CornerStone.getContext(), getOriginPath());
        int bw = bitmap.getWidth(), bh = bitmap.getHeight();
        // A frame that fits within the video dimensions is returned as is.
        if (bw <= wh[0] && bh <= wh[1]) {
            return bitmap;
        }

        // One ratio for both axes keeps the aspect ratio; a frame taller than its width share ends
        // up matching the video height.
        float ratio = (float) wh[1] / (float) bh;
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, false);
    }


    /**
     * Runs on the UI thread; the dialog is built once on the current top activity, cannot be
     * cancelled and has no background, then shown on every call.
     */
    void showLoadingDialog() {
        RxUtils.runOnUiThread(aBoolean -> {
            if (gifLoadingDialog == null) {
                gifLoadingDialog = new RingLoadingDialog.Builder(MartianApp.getInstance().getTopActivity())
                        .setCancelable(false)
                        .setWithBg(false)
                        .create();
            }
            gifLoadingDialog.show();
        });
    }

    void dismissLoadingDialog() {
        RxUtils.runOnUiThread(aBoolean -> {
            // Dismissal is skipped when the activity is gone or finishing; onDestroy dismisses then.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (gifLoadingDialog != null && gifLoadingDialog.isShowing()) {
                gifLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Stores the bitmap as PNG in DCIM/Camera after 500 ms. On success the page finishes and a
     * result event carrying the original "path" argument, the saved path, the vote flag and the
     * paint, sticker, mosaic, text, voice and AI filter details is posted.
     */
    private void save(Bitmap bitmap) {
        cn.syvefen.lib.basic.utils.rxjava.RxUtils.runOnUiThreadDelay(aBoolean -> {
            Bitmap newBitmap = scaleBitmap(bitmap);
            String alumnDir = Environment.DIRECTORY_DCIM + "/Camera";
            Storage.with(getActivity()).load(newBitmap)
                    .setExtPublishDir(alumnDir, "/Camera")
                    .setOutputFileName(System.currentTimeMillis()
                            + ".png").asImage().start(new Callback() {
                @Override
                public void onFailed(@NotNull Context context, @NonNull StorageResult storageResult) {
                    ToastUtils.show("保存失败");
                    dismissLoadingDialog();
                    HashMap<String, Object> map = new HashMap<>();
                    if (storageResult != null) {
                        map.put("exception", storageResult.getMsg());
                    }
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaSaveFailed", map);
                }

                @Override
                public void onSuccess(@NotNull Context context, @NotNull StorageResult storageResult) {

                    dismissLoadingDialog();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    // Built after the finish call; the posted event does not depend on the page
                    // still being open.
                    SenseTimeEvent senseTimeEvent = new SenseTimeEvent(getArguments().getString("path"), storageResult.getPath(), "photo",
                            hasEdited() || isFromRingCamera, fromVote);
                    senseTimeEvent.edit = hasMediaEdit();
                    senseTimeEvent.materialsInfos = materialsInfos;
                    senseTimeEvent.isBrush = isHasPaintOperate();
                    senseTimeEvent.ringStickerId = getStickerIds();
                    senseTimeEvent.hasMosaic = isHasMosaicOperate();
                    senseTimeEvent.wordId = getWordArt();
                    senseTimeEvent.voiceChangerId = currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name;
                    senseTimeEvent.aIFilterId = CameraEventUtilsV2.getAiFilterName(currentAiFilterParams);
                    addFilterInfo(senseTimeEvent);
                    MartianEvent.post(senseTimeEvent);


                }
            });
        }, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Handles the cover result. "failed" clears the path, hides the marker and stays in thumb
     * mode. A real path tracks the pick, confirms with a toast, clears showThumbDialog and shows
     * the marker. An empty path hides the marker.
     */
    private void noticeHandleThumbComplete(String thumbPath) {
        this.thumbPath = thumbPath;
        if (!TextUtils.isEmpty(this.thumbPath)) {
            // Returning here keeps thumb mode open so the user can pick again.
            if ("failed".equals(this.thumbPath)) {
                this.thumbPath = "";
                thumbSelected.setVisibility(View.GONE);
                return;
            } else {
                CameraEventUtilsV3.trackVideoPickCover();
                CameraEventUtilsV2.trackCameraMainVideoCoverFinishClick();

                ToastUtils.show("设置封面成功");
                showThumbDialog = false;
                thumbSelected.setVisibility(View.VISIBLE);
            }
        } else {
            thumbSelected.setVisibility(View.GONE);
        }
        // In the cover-only flow the confirm button is clicked, and confirm skips the cover
        // question because showThumbDialog was just cleared or no cover exists; otherwise thumb
        // mode closes.
        if (enterThumb) {
            confirm.performClick();
        } else {
            quitThumbMode();
        }
    }

    /**
     * While a path is being drawn, done, revert and the top shadow hide, and they reappear when
     * drawing stops.
     */
    @Override
    protected void onDrawPathOperation(boolean isShow) {
        viewFadeOutAndInAnim(tvTextComplete, !isShow);
        viewFadeOutAndInAnim(revertOperate, !isShow);
        viewFadeOutAndInAnim(topShadow, !isShow);
    }

    /**
     * Only event 9998, a generated cover, is handled; its path goes through
     * noticeHandleThumbComplete.
     */
    @Override
    protected void childNoticeCoreEvent(Bundle bundle) {
        int id = bundle.getInt("CORE_KEY_ID");
        if (id == 9998) { // 封面生成成功
            thumbPath = bundle.getString("KEY_THUMB_PATH");
            noticeHandleThumbComplete(thumbPath);
        }
    }

    /**
     * Restores the top shadow after the base leaves thumb mode.
     */
    @Override
    public void quitThumbMode() {
        super.quitThumbMode();
        topShadow.setVisibility(View.VISIBLE);
    }

    /**
     * Preference keys holding the jumpObject of the last filter promotion that was tapped, and of
     * the last one whose guide image was shown.
     */
    public static final String SP_FILTER_NEW_ENTERANCE = "SP_FILTER_NEW_ENTERANCE_EDIT";
    public static final String SP_FILTER_NEW_ENTERANCE_POP = "SP_FILTER_NEW_ENTERANCE_POP_EDIT";
    /**
     * Analytics event and key sent by confirm when the current template id is 9675 or 9676.
     */
    private final String GAN_BURYPOINT = "template_gan_click";
    private final String GAN_BURYPOIINT_KEY = "templateId";
    private final int GAN_TYPE_01 = 9675;
    private final int GAN_TYPE_02 = 9676;
    /**
     * Music title bar, found in init and toggled by the music mode overrides and showOperateUI.
     */
    private LinearLayout bgmTitleLayout;
}
