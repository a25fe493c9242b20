/*
 * Runs the edit screen for a captured image, GIF or video before it is posted or saved. The
 * toolbar buttons lead into the editing modes inherited from BaseEditFragment. The screen also
 * tracks the caption, tags, sticker ids and location, and renders the result for publishing or for
 * a gallery download. The media kind in `type` ("image", "video" or "gif") picks the branch in
 * most methods. Whether a GIF sticker or a dynamic filter is present decides if a picture must be
 * transcoded into a video. `init` binds views, listeners and launch arguments; `onResume` arms
 * confirmation after one second and replays saved materials once through `loadInit`. `confirm`
 * collects a `MaterialsInfo` list, then `toPublishPost` writes the media or queues a video merge
 * task and closes the camera screens through posted events; one-time guides and server suggestions
 * depend on shared-preference flags.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.quarolor.android.nawa.service.NawaModelServiceManager;
import cn.quarolor.android.nawa.service.NawaSegmentBigService;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.service.PublishService;
import cn.syvefen.android.client.component.middle.platform.service.SquareService;
import cn.syvefen.android.client.component.middle.platform.utils.Constant;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.Transporter;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.CameraPublish;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.location.bean.Poi;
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
import cn.syvefen.android.mediaedit.utils.GsonUtils;
import cn.syvefen.android.mediaedit.utils.RxUtils;
import cn.syvefen.android.mediaedit.utils.STUtils;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.template.RandomTemplateView;
import cn.syvefen.android.utils.SwitchConfigManager;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.KeyboardUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.MediaUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.LocationCallback;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.api.CameraApiService;
import cn.syvefen.lib.sensetime.bean.AdviceSceneParam;
import cn.syvefen.lib.sensetime.bean.CloseCameraEvent;
import cn.syvefen.lib.sensetime.bean.ClosePhotoPickEvent;
import cn.syvefen.lib.sensetime.bean.FilterConvert;
import cn.syvefen.lib.sensetime.bean.PromoteSticker;
import cn.syvefen.lib.sensetime.bean.RestCameraUiEvent;
import cn.syvefen.lib.sensetime.bean.SquareCameraBackEvent;
import cn.syvefen.lib.sensetime.bean.SquareCameraPublishEvent;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.tracker.CameraTracks;
import cn.syvefen.lib.sensetime.ui.avatar.camera.AIFilterBaseResourceService;
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.MergingFile;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.MediaProcessTasks;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.QuickVideoInfoCash;
import cn.syvefen.lib.sensetime.utils.Base64Utils;
import cn.syvefen.lib.sensetime.utils.CameraDataProvider;
import cn.syvefen.lib.sensetime.utils.CameraEventUtilsV2;
import cn.syvefen.lib.sensetime.utils.FileUtils;
import cn.syvefen.lib.sensetime.utils.StoragePathTool;
import cn.syvefen.lib.sensetime.view.GifLoadingDialog;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaHelper;

import com.airbnb.lottie.LottieAnimationView;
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

import io.reactivex.FlowableSubscriber;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.schedulers.RxSchedulers2;

import org.jetbrains.annotations.NotNull;
import org.reactivestreams.Subscription;

import project.android.fastimage.filter.ring.RingRenderFacade;
import logging.Logger2;


public class SquareEditFragment extends BaseEditFragment {
    /**
     * Request codes passed to the location picker and the tag picker. `onActivityResult` tells the
     * two results apart only by these values, so they must stay distinct.
     */
    public static final int REQUEST_CODE_POI = 202;
    public static final int REQUEST_TAG = 103;
    private View bgBlack;
    protected LinearLayout bgmTitleLayout;
    private ImageView botBlack;
    private View bottomView;
    /**
     * Becomes true one second after `onResume` and false again in `onPause`. The confirm button's
     * click listener returns at once while it is false, so a tap in the first second after
     * resuming does nothing.
     */
    private boolean canConfirm;
    private ImageView close;
    protected TextView confirm;
    protected EditText etContent;
    private ImageView filterGuideImg;
    private View flAiLoading;
    protected FrameLayout flThumb;
    protected boolean fromClip;
    /**
     * Created lazily by `showLoadingDialog` on the current top activity. `dismissLoadingDialog`
     * reads it without a null check, so it must only run after `showLoadingDialog` has been called
     * at least once.
     */
    private GifLoadingDialog gifLoadingDialog;
    /**
     * Taken from the "thumbPath" argument. For non-video media the value "onKeyBeauty" opens
     * template mode at the end of `init`. For video, `onVideoInit` opens cover mode when the value
     * is non-empty. Both places set it to null afterwards, so each effect happens at most once.
     */
    private String initThumbPath;
    private boolean isApplyBeauty;
    private boolean isFromRingCamera;
    private ImageView ivAiFilter;
    public ImageView ivAiFilterSelect;
    public ImageView ivLocationClose;
    private ImageView ivTemplate;
    protected FrameLayout llAiFilter;
    protected LinearLayout llOpt;
    protected LinearLayout llPosition;
    protected LinearLayout llTag;
    public Poi location;
    /**
     * Holds the server-suggested filter while it has not been used. While it is non-null, a tap on
     * the filter button applies the suggestion instead of opening the filter panel, and the
     * delayed breathing of the sticker button is skipped.
     */
    private AdviceSceneParam newAdviceSceneParam;
    /**
     * Resource URL of a suggested sticker. The next tap on the sticker button pastes it, resets
     * the icon and sets this back to null, so the suggestion is pasted once.
     */
    private String newStickerUrl;
    private RingLoadingCircleView pbPercent;
    private LottieAnimationView processTextView;
    /**
     * Filter reported with the post. `init` seeds it from the "filterParams" argument through a
     * JSON round trip that converts between the two FilterParams classes. `addFilterInfo` replaces
     * it with the current filter whenever one is set.
     */
    private FilterParams publishFilterPrams;
    private StickerParams publishStickerPrams;
    private RandomTemplateView randomTemplateView;
    private ImageView redPoint;
    private ImageView redPointThumb;
    private ImageView revertOperate;
    private RelativeLayout rlProcessFilter;
    private RelativeLayout rlProcessPaster;
    private RelativeLayout rootLayout;
    /**
     * Shared-preference key built from the suggested sticker's id in the suggestion callback. The
     * sticker button stores true under it, and the next time the same suggestion arrives the plain
     * sticker icon is shown instead.
     */
    private String stickerVersionKey;
    /**
     * Cover chosen in thumb mode. The literal "failed" marks a failed cover. Any other non-empty
     * value makes the confirm flow offer to change the cover, as long as `showThumbDialog` is
     * true.
     */
    private String thumbPath;
    private ImageView thumbSelected;
    private RelativeLayout topLayout;
    protected TextView tvChangeVoice;
    private TextView tvChangeVoiceGuide;
    protected TextView tvDownload;
    private TextView tvFontTextGuide;
    private TextView tvLocation;
    private TextView tvNumTip;
    private ImageView tvProcessFilter;
    protected TextView tvProcessMosaic;
    private ImageView tvProcessPaster;
    protected TextView tvProcessPoint;
    protected ImageView tvProcessText;
    private TextView tvSelectTag;
    private TextView tvTagCount;
    protected TextView tvTextComplete;
    private TextView tvThumbGuide;
    protected TextView tvThumbnail;
    private NawaAvatarMo videoChatAvatarBean;
    /**
     * Topics attached to the post. They come from the launch arguments, from the tag picker result
     * and from stickers that carry a tag. `onStickerSelected` stops adding once five are present.
     */
    public ArrayList<String> tags = new ArrayList<>();
    /**
     * Created on the thread that builds the fragment. `onPause` removes every pending callback,
     * which cancels a delayed arming from `onResume` that has not run yet.
     */
    private Handler handler = new Handler();
    /**
     * Cleared when a cover is set successfully. Set true again whenever the user enters text,
     * paint, filter or AI filter mode, so after further edits confirm asks once more whether to
     * change the cover.
     */
    private boolean showThumbDialog = true;
    /**
     * Filled asynchronously in `init` from the publish service config. Decides whether the tag
     * picker receives Base64 image data through `Transporter`.
     */
    private boolean addRecImgTag = false;
    /**
     * Tracks the soft keyboard for the caption box. The caption box's click handler uses it to
     * avoid collapsing the bottom spacer twice.
     */
    private boolean keyboardIsShow = false;
    /**
     * True while the text-sticker editor is open. Both keyboard callbacks return early while it is
     * set, so the caption layout changes do not fire for text-sticker input.
     * `showOperateUI(false)` clears it.
     */
    private boolean inInputTextMode = false;
    /**
     * String ids of stickers with a positive id, without duplicates. `confirm` joins them with "&"
     * for tracking, and `onStickerDeleted` removes entries again.
     */
    List<String> stickerIds = new ArrayList<>();

    /**
     * Pulses a view to 105% around its own centre (mode 1 is relative to self). Repeat mode 2
     * reverses each run. With 10 repeats of 500 ms the animation plays 11 times, about 5.5 seconds
     * in total.
     */
    private void breathEffect(View view) {
        Animation scaleAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setRepeatCount(10);
        scaleAnimation.setRepeatMode(2);
        scaleAnimation.setDuration(500L);
        view.startAnimation(scaleAnimation);
    }

    /**
     * Returns the first entry in `materialsInfos` whose type matches, or a new detached
     * `MaterialsInfo` when none matches. A null or empty list is replaced by a fresh empty list
     * first, so callers can add to `materialsInfos` afterwards without a null check.
     */
    private MaterialsInfo checkMaterialsInfo(int materialType) {
        ArrayList<MaterialsInfo> infos = this.materialsInfos;
        if (infos != null && infos.size() != 0) {
            for (MaterialsInfo info : this.materialsInfos) {
                if (info.type == materialType) {
                    return info;
                }
            }
            return new MaterialsInfo();
        }
        this.materialsInfos = new ArrayList<>();
        return new MaterialsInfo();
    }

    /**
     * Restores the location used in the last publish, which `toPublishPost` stores as JSON. An
     * empty stored string, written when the last post had no location, leaves `location` null.
     */
    private void checkPermission() {
        if (!StringUtils.isEmpty(SPUtils.getString("sp_square_camera_select_location"))) {
            this.location = GsonUtils.jsonToEntity(SPUtils.getString("sp_square_camera_select_location"), Poi.class);
            setLocationUi(false);
        }
    }

    /**
     * Saves the edited media to the gallery. GIFs are copied as is. Plain images are rendered to a
     * bitmap. Videos and pictures that carry GIF stickers or a dynamic filter go through a GL
     * transcoder that burns in the stickers, graffiti, filter and music.
     */
    private void download() {
        // The download event is tracked with 1 for video and 0 for every other type.
        CameraEventUtilsV2.trackCameraEditDownload("video".equals(this.type) ? 1 : 0);
        // A GIF is inserted from its original path with no rendering and no loading dialog.
        if ("gif".equals(this.type)) {
            MediaUtils.insertImage(getOriginPath());
            return;
        }
        showChangingDialog();
        setChangeVoiceLoadingDialogContent("内容正在下载中\n请耐心等待!");
        // A temporary PNG path is reserved for every branch. The image branch writes into it, and
        // the transcoder completion callbacks delete it.
        final String waterPath = FileUtils.getOutputMediaFile("png").getAbsolutePath();
        // A still image can be rendered directly only when it has no GIF sticker and the filter is
        // absent or not dynamic (`dynamic != 1`). Otherwise the frame changes over time and it
        // falls to the transcoder branch at the end.
        if ("image".equals(this.type) && !haveGifPaster() && (getFilter() == null || getFilter().dynamic != 1)) {
            // `getResultBitmap` delivers the flattened image asynchronously. `scaleBitmap` returns
            // it unchanged here because the type is not video, so it is written at quality 100.
            getResultBitmap(bitmap -> {
                FileUtil.writeImage(scaleBitmap(bitmap), waterPath, 100);
                MediaUtils.insertImage(waterPath);
                dismissChangingDialog();
                ToastUtils.show("下载成功");
            });
        } else if ("video".equals(this.type)) {
            try {
                showChangingDialog();
                // The edit functions are notified with code 9999 before the player stops. The
                // current filter is then set again so the preview state matches what the
                // transcoder will apply.
                notifyFuncUnit(9999);
                setChangeVoiceLoadingDialogContent("内容正在下载中\n请耐心等待!");
                if (getFilter() != null) {
                    setFilter(getFilter());
                }
                // The preview player and its BGM are released here. `onCompleted` and `onFailed`
                // reload both, so any change to this sequence must keep those two callbacks in
                // step.
                getPlayer().resetPlayer();
                getPlayer().releaseBgm();
                // On Android 10 and later with the Q storage mode, the output is a MediaStore
                // entry under DCIM/Video and this string is its content Uri. Otherwise it is a
                // plain file path from `FileUtils`.
                final String videoPath = (!MediaHelper.checkAndroid_Q() || Build.VERSION.SDK_INT < 29) ? FileUtils.getOutputVideoFile().getAbsolutePath() : MediaHelper.insertVideoQ(CornerStone.getContext(), System.currentTimeMillis() + ".mp4", 0L, Environment.DIRECTORY_DCIM + "/Video").toString();
                List<GlFilter> filters = new ArrayList<>();
                List<DynamicStickerData> stickerDataList = new ArrayList<>();
                // One dynamic-sticker filter carries every overlay. The graffiti layer is a
                // full-frame, non-looping-flip image centred in the content view, so its offset is
                // half the view size and its image size equals the view size.
                GlDynamicStickerFilter stickerFilter = new GlDynamicStickerFilter();
                stickerFilter.setRotation(getVideoRotaion());
                String graffitiPath = getGraffitiPath();
                if (!TextUtils.isEmpty(graffitiPath)) {
                    DynamicStickerData graffitiData = new DynamicStickerData();
                    graffitiData.setPath(graffitiPath);
                    graffitiData.setViewWidth(getContentViewSize()[0]);
                    graffitiData.setViewHeight(getContentViewSize()[1]);
                    graffitiData.setOffsetX(getContentViewSize()[0] / 2);
                    graffitiData.setOffsetY(getContentViewSize()[1] / 2);
                    graffitiData.setImageWidth(getContentViewSize()[0]);
                    graffitiData.setImageHeight(getContentViewSize()[1]);
                    graffitiData.setGif(false);
                    graffitiData.setYFlip(false);
                    graffitiData.setLoop(true);
                    stickerDataList.add(graffitiData);
                }
                // Poster offsets are measured from the view centre. For example, with a 1080x1920
                // view and a poster whose centre offset is (100, -50), the sticker offset becomes
                // (440, 1010).
                for (ImageObject imageObject : getPosters()) {
                    DynamicStickerData posterData = new DynamicStickerData();
                    posterData.setPath(imageObject.getPath());
                    posterData.setViewWidth(getContentViewSize()[0]);
                    posterData.setViewHeight(getContentViewSize()[1]);
                    posterData.setOffsetX((getContentViewSize()[0] / 2) - imageObject.getCenterOffsetX());
                    posterData.setOffsetY((getContentViewSize()[1] / 2) - imageObject.getCenterOffsetY());
                    posterData.setImageWidth(imageObject.getRealWidth());
                    posterData.setImageHeight(imageObject.getRealHeight());
                    posterData.setAngle(imageObject.getAngle());
                    posterData.setGif(imageObject.isGif());
                    posterData.setYFlip(imageObject.isRotate180);
                    posterData.setLoop(true);
                    stickerDataList.add(posterData);
                }
                stickerFilter.setStickerDataList(stickerDataList);
                filters.add(stickerFilter);
                // Picks the transcoder constructor. Q mode with a Uri source uses Uri to Uri. Q
                // mode with a file source uses a path in and a Uri out. Without Q mode it uses
                // path to path.
                MediaTranscoder mediaTranscoder = (!MediaHelper.checkAndroid_Q() || !cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(getOriginPath())) ? (!MediaHelper.checkAndroid_Q() || cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(getOriginPath())) ? new MediaTranscoder(getOriginPath(), videoPath) : new MediaTranscoder(getContext(), getOriginPath(), Uri.parse(videoPath)) : new MediaTranscoder(getContext(), Uri.parse(getOriginPath()), Uri.parse(videoPath));
                // A LUT URL takes priority. The effect resource is used only when no LUT URL is
                // set, so at most one colour filter is appended after the sticker filter.
                if (getFilter() != null) {
                    if (!StringUtils.isEmpty(getFilter().filterLutUrl)) {
                        String filterLutUrl = getFilter().filterLutUrl;
                        // The local LUT file name is the MD5 of the URL plus the text after its
                        // last dot. For example, a URL whose last dot-part is "png" maps to md5 +
                        // ".png". A URL with no dot gets ".jpg".
                        String[] urlParts = filterLutUrl.split("\\.");
                        String lutPath = StoragePathTool.filterLutPath + MD5Utils.md5String(filterLutUrl) + (urlParts.length > 1 ? "." + urlParts[urlParts.length - 1] : ".jpg");
                        GlFilter<String> lookupFilter = new GlLookupFilter("");
                        lookupFilter.setFilterParams(lutPath);
                        filters.add(lookupFilter);
                    } else if (!StringUtils.isEmpty(getFilter().filterResourceUrl)) {
                        // The effect folder is the last path segment of the resource URL, cut at
                        // its first dot. For example, a segment "glow.zip" gives `filterSrcPath` +
                        // "glow/".
                        String effectPath = StoragePathTool.filterSrcPath + getFilter().filterResourceUrl.substring(getFilter().filterResourceUrl.lastIndexOf("/") + 1).split("\\.")[0] + "/";
                        GlFilter<String> effectFilter = new GlEffectFilter("");
                        effectFilter.setFilterParams(effectPath);
                        filters.add(effectFilter);
                    }
                }
                // With both volumes at zero the output is muted. When only the video volume is
                // non-zero, no music is mixed and the original audio is kept.
                if (this.curBgm != null) {
                    float bgmVolume = this.curBgm.bgmVolume;
                    if (bgmVolume == 0.0f && this.curBgm.videoVolume == 0.0f) {
                        mediaTranscoder.mute(true);
                    } else if (bgmVolume > 0.0f) {
                        float videoVolume = this.curBgm.videoVolume;
                        // The music weight is the BGM share of the total volume. For example, BGM
                        // 0.6 and video 0.2 give 0.6 / 0.8 = 0.75.
                        mediaTranscoder.setMusic(this.curBgm.filePath).setMusicWeight((1.0f / (videoVolume + bgmVolume)) * bgmVolume);
                        // The music range is set only when the track is longer than the selected
                        // span. For example, a total of 10000 ms with start 0.1 and end 0.6 is a
                        // 5000 ms span, so an 8000 ms track is trimmed to the BGM start and end.
                        if (this.curBgm.ext.duration > this.totalDuration * (this.endPercent - this.startPercent)) {
                            Bgm bgm = this.curBgm;
                            mediaTranscoder.setMusicStartAndEnd(bgm.start, bgm.end);
                        }
                    }
                }
                mediaTranscoder.filter(new GlFilterGroup(filters));
                // Camera-originated media gets a fixed bitrate. -1 is passed in every other case.
                mediaTranscoder.videoBitrate(this.isFromRingCamera ? 14028 : -1);
                // The transcoder listener callbacks move their view and player work onto the UI
                // thread through `RxUtils.runOnUiThread`.
                mediaTranscoder.listener(new TranscodeListener() {
                    @Override
                    public void onCanceled() {
                    }

                    @Override
                    public void onCompleted() {
                        RxUtils.runOnUiThread(ignored -> {
                            MediaUtils.insertVideo(videoPath);
                            new File(waterPath).delete();
                            SquareEditFragment.this.dismissChangingDialog();
                            SquareEditFragment.this.setChangeVoiceLoadingDialogContent("变声效果加载中\n请耐心等待!");
                            ToastUtils.show("下载成功");
                            SquareEditFragment.this.getPlayer().reLoadPlayer();
                            if (SquareEditFragment.this.curBgm != null) {
                                SquareEditFragment.this.getPlayer().initBgm(SquareEditFragment.this.curBgm.filePath);
                            }
                            // The video filter render created for transcoding is destroyed only on
                            // success. The failure path leaves it alone.
                            STUtils.destroyVideoFilterRender();
                        });
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        StringBuilder errorBuilder = new StringBuilder();
                        errorBuilder.append("Video transcoder failed:");
                        errorBuilder.append(exception != null ? exception.getMessage() : "Unknown reason");
                        SLogKt.SLogApi.writeClientError(100505004, errorBuilder.toString());
                        StringBuilder logBuilder = new StringBuilder();
                        logBuilder.append("squared edit Video transcoder failed:");
                        logBuilder.append(exception != null ? exception.getMessage() : "Unknown reason");
                        SLogKt.SLogApi.d("sl_transcoder", logBuilder.toString());
                        RxUtils.runOnUiThread(ignored -> {
                            SquareEditFragment.this.dismissChangingDialog();
                            SquareEditFragment.this.getPlayer().reLoadPlayer();
                            if (SquareEditFragment.this.curBgm != null) {
                                SquareEditFragment.this.getPlayer().initBgm(SquareEditFragment.this.curBgm.filePath);
                            }
                        });
                    }

                    @Override
                    public void onProcess(double progress) {
                        // Progress arrives as a fraction. For example, 0.42 is shown as 42.
                        RxUtils.runOnUiThread(ignored -> SquareEditFragment.this.setChangeVoiceLoadingDialogProgress((int) (progress * 100.0d)));
                    }
                });
                mediaTranscoder.start();
            } catch (Exception e) {
                e.printStackTrace();
                SLogKt.SLogApi.d("sl_transcoder", "squared edit Video transcoder try catch failed:" + e.getMessage());
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("exception", Log.getStackTraceString(e));
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaEditFailed", hashMap);
            }
        } else if (!haveGifPaster() && (getFilter() == null || getFilter().dynamic != 1)) {
            MediaUtils.insertVideo(waterPath);
            dismissChangingDialog();
            ToastUtils.show("下载成功");
            setChangeVoiceLoadingDialogContent("变声效果加载中\n请耐心等待!");
        } else {
            // The preview is paused and stopped first. The origin path is captured because each
            // transcoder callback calls `setOriginPath` with it afterwards.
            selfOnPause();
            super.onStop();
            final String graffitiPath = getGraffitiPath();
            final String originPath = getOriginPath();
            // The filter chain is built and the transcoder started on a background thread via
            // `RxUtils.runThread`.
            RxUtils.runThread(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean ignored) throws Exception {
                    List<DynamicStickerData> stickerDataList = new ArrayList<>();
                    for (ImageObject imageObject : SquareEditFragment.this.getPosters()) {
                        DynamicStickerData posterData = new DynamicStickerData();
                        posterData.setPath(imageObject.getPath());
                        posterData.setViewWidth(SquareEditFragment.this.getContentViewSize()[0]);
                        posterData.setViewHeight(SquareEditFragment.this.getContentViewSize()[1]);
                        posterData.setOffsetX((SquareEditFragment.this.getContentViewSize()[0] / 2) - imageObject.getCenterOffsetX());
                        posterData.setOffsetY((SquareEditFragment.this.getContentViewSize()[1] / 2) - imageObject.getCenterOffsetY());
                        posterData.setImageWidth(imageObject.getRealWidth());
                        posterData.setImageHeight(imageObject.getRealHeight());
                        posterData.setAngle(imageObject.getAngle());
                        posterData.setLoop(true);
                        posterData.setGif(imageObject.isGif());
                        posterData.setYFlip(imageObject.isRotate180);
                        stickerDataList.add(posterData);
                    }
                    GlDynamicStickerFilter stickerFilter = new GlDynamicStickerFilter();
                    stickerFilter.setRotation(SquareEditFragment.this.getVideoRotaion());
                    stickerFilter.setStickerDataList(stickerDataList);
                    FilterParams filter = SquareEditFragment.this.getFilter();
                    GlFilter<String> lookupFilter = null;
                    GlFilter<String> effectFilter = null;
                    if (filter != null) {
                        if (!StringUtils.isEmpty(SquareEditFragment.this.getFilter().filterLutUrl)) {
                            String filterLutUrl = SquareEditFragment.this.getFilter().filterLutUrl;
                            String[] urlParts = filterLutUrl.split("\\.");
                            String lutPath = StoragePathTool.filterLutPath + MD5Utils.md5String(filterLutUrl) + (urlParts.length > 1 ? "." + urlParts[urlParts.length - 1] : ".jpg");
                            lookupFilter = new GlLookupFilter("");
                            lookupFilter.setFilterParams(lutPath);
                        } else if (!StringUtils.isEmpty(SquareEditFragment.this.getFilter().filterResourceUrl)) {
                            String effectPath = StoragePathTool.filterSrcPath + SquareEditFragment.this.getFilter().filterResourceUrl.substring(SquareEditFragment.this.getFilter().filterResourceUrl.lastIndexOf("/") + 1).split("\\.")[0] + "/";
                            effectFilter = new GlEffectFilter("");
                            effectFilter.setFilterParams(effectPath);
                        }
                    }
                    // The group order is graffiti overlay, stickers, then LUT or effect. One or
                    // both of the last two can be null.
                    GlFilterGroup filterGroup = new GlFilterGroup(new GlOverlayFilter(graffitiPath), stickerFilter, lookupFilter, effectFilter);
                    final String outputPath;
                    PictureTranscoder pictureTranscoder;
                    // In Q mode the MediaStore entry is created with the selected duration. For
                    // example, a total of 10000 ms with start 0 and end 1 gives 10000.
                    if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= 29) {
                        Context context = CornerStone.getContext();
                        String fileName = System.currentTimeMillis() + ".mp4";
                        float endPercent = SquareEditFragment.this.endPercent;
                        long totalDuration = SquareEditFragment.this.totalDuration;
                        Uri outputUri = MediaHelper.insertVideoQ(context, fileName, (long) (endPercent * totalDuration - SquareEditFragment.this.startPercent * totalDuration), Environment.DIRECTORY_DCIM + "/Video");
                        outputPath = outputUri.toString();
                        Uri originUri = Uri.parse(SquareEditFragment.this.getOriginPathUri());
                        pictureTranscoder = new PictureTranscoder(SquareEditFragment.this.getContext(), originUri, outputUri);
                    } else {
                        outputPath = FileUtils.getOutputVideoFile().getAbsolutePath();
                        pictureTranscoder = new PictureTranscoder(originPath, outputPath);
                    }
                    pictureTranscoder.filter(filterGroup).listener(new TranscodeListener() {
                        @Override
                        public void onCanceled() {
                        }

                        @Override
                        public void onCompleted() {
                            // On success the temporary PNG and the graffiti file are deleted and
                            // the origin path is restored. The filter is applied again after 700
                            // ms so the preview shows it once more.
                            RxUtils.runOnUiThread(done -> {
                                MediaUtils.insertVideo(outputPath);
                                new File(waterPath).delete();
                                new File(graffitiPath).delete();
                                SquareEditFragment.this.dismissChangingDialog();
                                ToastUtils.show("下载成功");
                                SquareEditFragment.this.setChangeVoiceLoadingDialogContent("变声效果加载中\n请耐心等待!");
                                SquareEditFragment.this.setOriginPath(originPath);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        FilterParams currentFilter = SquareEditFragment.this.getFilter();
                                        SquareEditFragment.this.setFilter(currentFilter);
                                    }
                                }, 700L);
                            });
                        }

                        @Override
                        public void onFailed(Exception exception) {
                            if (exception != null) {
                                SLogKt.SLogApi.writeClientError(100505004, "Picture transcoder failed:" + exception.getMessage());
                                SLogKt.SLogApi.d("sl_transcoder", "squared edit Picture transcoder failed:" + exception.getMessage());
                            }
                            RxUtils.runOnUiThread(done -> {
                                SquareEditFragment.this.dismissChangingDialog();
                                SquareEditFragment.this.setOriginPath(originPath);
                                new Handler().postDelayed(() -> SquareEditFragment.this.setFilter(SquareEditFragment.this.getFilter()), 700L);
                            });
                        }

                        @Override
                        public void onProcess(double progress) {
                            // Progress is turned into a whole percentage before it reaches the
                            // dialog, for example 0.5 shows as 50.
                            RxUtils.runOnUiThread(done -> SquareEditFragment.this.setChangeVoiceLoadingDialogProgress((int) (progress * 100)));
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * Appends one `MaterialsInfo` per used edit to `materialsInfos`, tagged with a numeric type
     * per kind. `toPublishPost` sends the list with the post. Entries found through
     * `checkMaterialsInfo` may already be in the list, because `loadInit` replays a list passed in
     * from earlier.
     */
    private void getFinalMaterialsInfo() {
        if (this.curFilterParams != null) {
            MaterialsInfo filterInfo = checkMaterialsInfo(1005);
            filterInfo.id = String.valueOf(this.curFilterParams.id);
            filterInfo.name = this.curFilterParams.nameCN;
            filterInfo.type = 1005;
            this.materialsInfos.add(filterInfo);
        }
        if (this.publishFilterPrams != null) {
            // When a current filter was already recorded, the publish-time filter gets a separate
            // new entry. The list can then hold two 1005 entries.
            MaterialsInfo publishFilterInfo = this.curFilterParams != null ? new MaterialsInfo() : checkMaterialsInfo(1005);
            publishFilterInfo.id = String.valueOf(this.publishFilterPrams.id);
            publishFilterInfo.name = this.publishFilterPrams.nameCN;
            publishFilterInfo.type = 1005;
            this.materialsInfos.add(publishFilterInfo);
        }
        if (this.publishStickerPrams != null) {
            MaterialsInfo stickerInfo = new MaterialsInfo();
            stickerInfo.id = String.valueOf(this.publishStickerPrams.id);
            stickerInfo.imgUrl = this.publishStickerPrams.imageUrl;
            stickerInfo.type = 2004;
            this.materialsInfos.add(stickerInfo);
        }
        AiFilterParams aiFilterParams = this.currentAiFilterParams;
        // The AI filter is recorded unless its local name is one of the two excluded placeholder
        // values.
        if (aiFilterParams != null && !aiFilterParams.localName.equals("无") && !this.currentAiFilterParams.localName.equals("自动")) {
            MaterialsInfo aiFilterInfo = checkMaterialsInfo(1008);
            aiFilterInfo.name = this.currentAiFilterParams.localName;
            aiFilterInfo.type = 1008;
            this.materialsInfos.add(aiFilterInfo);
        }
        if (this.currentVoiceChangeParams != null) {
            MaterialsInfo voiceInfo = checkMaterialsInfo(1006);
            voiceInfo.name = this.currentVoiceChangeParams.name;
            voiceInfo.type = 1006;
            this.materialsInfos.add(voiceInfo);
        }
        if (this.curBgm != null) {
            MaterialsInfo bgmInfo = checkMaterialsInfo(1007);
            bgmInfo.id = String.valueOf(this.curBgm.getId());
            bgmInfo.type = 1007;
            this.materialsInfos.add(bgmInfo);
        }
        if (this.curTemplate != null) {
            MaterialsInfo templateInfo = checkMaterialsInfo(1004);
            templateInfo.id = String.valueOf(this.curTemplate.getId());
            templateInfo.name = this.curTemplate.getName();
            templateInfo.type = 1004;
            this.materialsInfos.add(templateInfo);
        }
        if (isHasPaintOperate()) {
            MaterialsInfo paintInfo = checkMaterialsInfo(1002);
            paintInfo.useFlag = Boolean.TRUE;
            paintInfo.type = 1002;
            this.materialsInfos.add(paintInfo);
        }
        // Text objects and image stickers come back from one list. An object with text content
        // counts as text; every other object is recorded as a sticker with its id and network
        // path.
        List<ImageObject> allStickersAndText = getAllStickersAndText();
        if (!ListUtils.isEmpty(allStickersAndText)) {
            if (this.materialsInfos == null) {
                this.materialsInfos = new ArrayList<>();
            }
            for (ImageObject imageObject : allStickersAndText) {
                if (imageObject.getTextContent() != null) {
                    // Text with style id "-100" or a null style id is not recorded. `getWordId`
                    // reports "-100" as "1" instead of skipping it.
                    if (!"-100".equals(imageObject.textStyleId)) {
                        String textStyleId = imageObject.textStyleId;
                        if (textStyleId != null) {
                            MaterialsInfo textInfo = new MaterialsInfo();
                            textInfo.id = textStyleId;
                            textInfo.type = 1001;
                            this.materialsInfos.add(textInfo);
                        }
                    }
                } else {
                    MaterialsInfo stickerInfo = new MaterialsInfo();
                    stickerInfo.id = String.valueOf(imageObject.getId());
                    stickerInfo.imgUrl = imageObject.getNetPath();
                    stickerInfo.type = 1003;
                    this.materialsInfos.add(stickerInfo);
                }
            }
        }
        // Beauty and avatar use come from launch arguments. The avatar entry is recorded with the
        // fixed id "-1" only when the avatar bean holds the user's own avatar info.
        if (this.isApplyBeauty) {
            MaterialsInfo beautyInfo = checkMaterialsInfo(2002);
            beautyInfo.useFlag = Boolean.TRUE;
            beautyInfo.type = 2002;
            this.materialsInfos.add(beautyInfo);
        }
        NawaAvatarMo nawaAvatarMo = this.videoChatAvatarBean;
        if (nawaAvatarMo != null && nawaAvatarMo.getUserOwnAvatarInfo() != null) {
            MaterialsInfo avatarInfo = checkMaterialsInfo(2003);
            avatarInfo.id = "-1";
            avatarInfo.type = 2003;
            this.materialsInfos.add(avatarInfo);
        }
    }

    /**
     * Returns the media kind code used by the page-view event: "0" for image, "1" for video, and
     * an empty string for anything else, GIF included.
     */
    private String getMediaType() {
        if ("image".equals(this.type)) {
            return "0";
        }
        if ("video".equals(this.type)) {
            return "1";
        }
        return "";
    }

    /**
     * Encodes each view's image to Base64, one string per view, in input order. An empty input
     * gives an empty list.
     */
    private List<String> getRecommendImageTagsBase64StringList(List<ImageView> list) {
        List<String> base64List = new ArrayList<>();
        for (ImageView imageView : list) {
            base64List.add(Base64Utils.getBase64FromImageView(imageView));
        }
        return base64List;
    }

    /**
     * Builds the "&"-joined text style ids for tracking. For example, objects with style ids
     * "-100", "7" and null give "1&7&", which is trimmed to "1&7". An empty object list returns
     * "".
     */
    private String getWordId() {
        List<ImageObject> allStickersAndText = getAllStickersAndText();
        String wordIds = "";
        if (!ListUtils.isEmpty(allStickersAndText)) {
            for (int i = 0; i < allStickersAndText.size(); i++) {
                ImageObject imageObject = allStickersAndText.get(i);
                if ("-100".equals(imageObject.textStyleId)) {
                    wordIds = wordIds + "1&";
                } else {
                    String textStyleId = imageObject.textStyleId;
                    if (textStyleId != null) {
                        wordIds = wordIds + textStyleId + "&";
                    }
                }
            }
            if (!TextUtils.isEmpty(wordIds) && wordIds.endsWith("&")) {
                wordIds = wordIds.substring(0, wordIds.length() - 1);
            }
        }
        return wordIds;
    }

    /**
     * Asks the server for suggestions of scene "10". Jump type 7 is matched against local filters
     * and shown on the filter button. Jump type 5 fetches a promoted sticker and shows it on the
     * sticker button.
     */
    private void initAdviceFilterAndSticker() {
        CameraApiService.getAdviceSceneParam("10", new SimpleHttpCallback<List<AdviceSceneParam>>() {
            @Override
            public void onNext(List<AdviceSceneParam> list) {
                if (ListUtils.isEmpty(list)) {
                    return;
                }
                for (final AdviceSceneParam adviceSceneParam : list) {
                    if (adviceSceneParam.jumpType == 7) {
                        // Only suggestions that match a locally known remote filter are shown. A
                        // null match is ignored.
                        cn.syvefen.lib.sensetime.bean.FilterParams matchedFilterParams = FilterConvert.findMatchRemoteFilterParams(adviceSceneParam.jumpObject);
                        if (matchedFilterParams != null) {
                            adviceSceneParam.cameraFilterResource = matchedFilterParams;
                            SquareEditFragment.this.initFilterEnter(adviceSceneParam);
                        }
                    }
                    if (adviceSceneParam.jumpType == 5) {
                        // `jumpObject` is parsed as a Long. It must be numeric for this branch.
                        CameraApiService.getEditAdviceSticker(Long.valueOf(adviceSceneParam.jumpObject), new SimpleHttpCallback<PromoteSticker>() {
                            @Override
                            public void onNext(PromoteSticker promoteSticker) {
                                SquareEditFragment.this.stickerVersionKey = "sp_stickerVersion" + adviceSceneParam.jumpObject;
                                // The suggestion is skipped when this sticker was already tapped,
                                // which stores true under its key; the plain sticker icon is
                                // restored instead.
                                if (!SPUtils.getBoolean(SquareEditFragment.this.stickerVersionKey)) {
                                    if (!StringUtils.isEmpty(promoteSticker.stickerImgUrl) && !StringUtils.isEmpty(promoteSticker.stickerResourceUrl)) {
                                        SquareEditFragment.this.newStickerUrl = promoteSticker.stickerResourceUrl;
                                        // Glide must not load into a finishing activity, so the
                                        // suggestion is dropped in that case.
                                        if (GlideUtils.isActivityFinished(SquareEditFragment.this.getContext())) {
                                            return;
                                        }
                                        SquareEditFragment.this.tvProcessPaster.setTag(R.id.key_sticker_id, adviceSceneParam.jumpObject);
                                        Glide.with(SquareEditFragment.this.getContext()).asDrawable().load(promoteSticker.stickerImgUrl).into(SquareEditFragment.this.tvProcessPaster);
                                        // After one second the sticker button breathes, unless a
                                        // filter suggestion is pending, so at most one entry
                                        // animates.
                                        SquareEditFragment.this.tvProcessPaster.postDelayed(() -> {
                                            if (SquareEditFragment.this.newAdviceSceneParam == null) {
                                                SquareEditFragment.this.breathEffect(SquareEditFragment.this.tvProcessPaster);
                                            }
                                        }, 1000L);
                                        return;
                                    }
                                    // When the server sends the sticker without its image or
                                    // resource URL, only the red dot is shown.
                                    SquareEditFragment.this.redPoint.setVisibility(0);
                                    return;
                                }
                                SquareEditFragment.this.tvProcessPaster.setImageResource(R.drawable.icon_camera_sticker);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Shows a suggested filter in two independent steps, each recorded in shared preferences by
     * the suggestion's jump object. The button icon appears until the user taps it; the guide
     * bubble is shown once.
     */
    private void initFilterEnter(AdviceSceneParam newAdviceSceneParam) {
        if (newAdviceSceneParam.cameraFilterResource != null && getContext() != null) {
            // The icon is replaced and starts breathing unless this suggestion was already
            // applied. The filter button's click listener stores that key.
            if (!newAdviceSceneParam.jumpObject.equals(SPUtils.getString("SP_FILTER_NEW_ENTERANCE_EDIT"))) {
                this.newAdviceSceneParam = newAdviceSceneParam;
                this.tvProcessFilter.setTag(R.id.key_filter_id, newAdviceSceneParam.jumpObject);
                Glide.with(getContext()).asDrawable().load(newAdviceSceneParam.showImage).into(this.tvProcessFilter);
                breathEffect(this.tvProcessFilter);
            }
            // The bubble key is stored right after the image load starts, so the bubble appears at
            // most once per suggestion, even if loading fails.
            if (!newAdviceSceneParam.jumpObject.equals(SPUtils.getString("SP_FILTER_NEW_ENTERANCE_POP_EDIT"))) {
                this.newAdviceSceneParam = newAdviceSceneParam;
                Glide.with(getContext()).asBitmap().load(newAdviceSceneParam.subImage).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        SquareEditFragment.this.rlProcessFilter.postDelayed(() -> {
                            SquareEditFragment.this.filterGuideImg.setImageBitmap(bitmap);
                            // The bubble is aligned just above the filter row. Its top is the
                            // row's top inside `llOpt` plus `llOpt`'s own top, minus 1 dp. Rule 0
                            // places it left of `llOpt`.
                            int topMargin = (int) (SquareEditFragment.this.rlProcessFilter.getTop() + SquareEditFragment.this.llOpt.getTop() - ScreenUtils.dpToPx(1.0f));
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ScreenUtils.dpToPx(160.0f), (int) ScreenUtils.dpToPx(36.0f));
                            layoutParams.setMargins(0, topMargin, 0, 0);
                            layoutParams.addRule(0, R.id.llOpt);
                            SquareEditFragment.this.filterGuideImg.setLayoutParams(layoutParams);
                            // The bubble hides itself five seconds after it appears, which is 5.5
                            // seconds after the image is ready.
                            new Handler().postDelayed(() -> SquareEditFragment.this.filterGuideImg.setVisibility(8), 5000L);
                        }, 500L);
                    }
                });
                SPUtils.put("SP_FILTER_NEW_ENTERANCE_POP_EDIT", newAdviceSceneParam.jumpObject);
            }
        }
    }

    /**
     * Starts loading the face-detect and segment-mask models and the large segment service in the
     * background. Results are only logged or ignored, and nothing on screen waits for them.
     */
    @SuppressLint("AutoDispose")
    private void loadConfig() {
        List<String> models = new ArrayList<>();
        models.add("faceDetect");
        models.add("segmentMask");
        NawaModelServiceManager.INSTANCE.loadNawaModel(models).subscribeOn(RxSchedulers2.applySchedulers())
                .subscribe(result -> SLogKt.SLogApi.i("SquareEdit", "下载模型完成"),
                        e -> SLogKt.SLogApi.i("SquareEdit", "下载模型失败 " + Log.getStackTraceString(e)));
        NawaSegmentBigService.INSTANCE.load("").subscribeOn(RxSchedulers2.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new FlowableSubscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // Requests an unbounded number of items so the service can emit freely.
                        // The subscription is tied to the fragment lifecycle through AutoDispose.
                        subscription.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String result) {
                    }
                });
    }

    /**
     * Runs once per fragment, guarded by `isInitLoad`. Replays materials passed in with the media:
     * stickers are pasted as they are found, and for filter, AI filter, voice change and template
     * the last entry of each type wins.
     */
    private void loadInit() {
        if (this.isInitLoad) {
            return;
        }
        try {
            EditBeanConvert editBeanConvert = new EditBeanConvert();
            FilterParams filterParams = null;
            AiFilterParams aiFilterParams = null;
            VoiceChangeParams voiceChangeParams = null;
            Template template = null;
            if (this.materialsInfos != null && this.materialsInfos.size() > 0) {
                Iterator<MaterialsInfo> iterator = this.materialsInfos.iterator();
                while (iterator.hasNext()) {
                    MaterialsInfo info = iterator.next();
                    int materialType = info.type;
                    if (materialType == 1003) {
                        // A non-numeric sticker id throws here. The outer catch then ends the
                        // whole replay, skipping later entries and every `loadInitParam` call.
                        int stickerId = Integer.parseInt(info.id);
                        String name = info.name;
                        if (name == null) {
                            name = "";
                        }
                        doPasteAnim(stickerId, name, info.imgUrl);
                        continue;
                    }
                    if (materialType == 1006) {
                        voiceChangeParams = editBeanConvert.findVoiceChangeParam(info.name);
                        continue;
                    }
                    if (materialType == 1008) {
                        aiFilterParams = editBeanConvert.findAiFilterParam(info.name);
                        continue;
                    }
                    if (materialType == 1005) {
                        // Converts the matched remote filter into the edit module's FilterParams
                        // by a JSON round trip. A missing match gives null, and the filter is then
                        // not applied.
                        filterParams = GsonTool.jsonToEntity(GsonTool.entityToJson(FilterConvert.findMatchRemoteFilterParams(info.id)), FilterParams.class);
                        continue;
                    }
                    if (materialType == 1004) {
                        template = FilterConvert.findMatchRemoteTemplate(getContext(), info.id);
                    }
                }
            }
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
        // The flag is set even after an exception, so a failed replay is not retried on the next
        // resume.
        this.isInitLoad = true;
    }

    /**
     * Arguments must be set this way. `init` and `getFilter` read them, and several reads have no
     * null check.
     */
    public static SquareEditFragment newInstance(Bundle bundle) {
        SquareEditFragment squareEditFragment = new SquareEditFragment();
        squareEditFragment.setArguments(bundle);
        return squareEditFragment;
    }

    /**
     * Handles the result of cover mode. A non-empty path sets the check mark, tracks the choice
     * and stops the cover prompt. "failed" only hides the mark and returns without leaving thumb
     * mode. An empty path leaves BGM mode if active, otherwise hides the mark.
     */
    private void noticeHandleThumbComplete(String thumbPath) {
        this.thumbPath = thumbPath;
        if (!TextUtils.isEmpty(thumbPath)) {
            if ("failed".equals(this.thumbPath)) {
                this.thumbSelected.setVisibility(8);
                return;
            }
            CameraEventUtilsV2.trackCameraMainVideoCoverFinishClick();
            CameraEventUtilsV3.trackVideoPickCover();
            this.thumbSelected.setVisibility(0);
            this.showThumbDialog = false;
            ToastUtils.show("设置封面成功");
        } else if (getNowFuncType() == AbsEditFuc.FuncName.BGMMode) {
            quitBgmMode();
        } else {
            this.thumbSelected.setVisibility(8);
        }
        quitThumbMode();
    }

    /**
     * Refreshes the location chip. It is highlighted when a location exists and either it was just
     * picked or the stored close-click count is below 2. The close icon shows only right after a
     * pick with a location.
     */
    private void setLocationUi(boolean fromResult) {
        if (!fromResult) {
            if ("video".equals(this.type)) {
                CameraEventUtilsV3.trackClickVideoEditLocationCancel();
            } else if ("image".equals(this.type)) {
                CameraEventUtilsV3.trackClickPictureEditLocationCancel();
            }
        }
        boolean hasLocation = this.location != null;
        int closeClickCount = SPUtils.getInt(R.string.sp_edit_location_close_click);
        boolean selected = (fromResult && hasLocation) || (hasLocation && closeClickCount < 2);
        this.llPosition.setSelected(selected);
        this.ivLocationClose.setVisibility((fromResult && hasLocation) ? 0 : 8);
        this.tvLocation.setTextColor(getResources().getColor(selected ? R.color.color_25d4d0 : R.color.white));
        // Titles longer than five characters are cut. For example, an eight-character title shows
        // its first five characters plus "...". With no highlight the placeholder prompt is shown.
        this.tvLocation.setText(selected ? this.location.title.length() > 5 ? this.location.title.substring(0, 5) + "..." : this.location.title : "你在哪里");
    }

    /**
     * Lays out the bars around a 16:9 content area 500 ms after init, once the views are measured.
     * The spare height per side is (screen height without navigation − width × 16 / 9) / 2.
     */
    private void setTopBottomParams() {
        this.rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, a 1080-wide screen that is 2200 high gives (2200 − 1920) / 2 = 140
                // px. The bottom spacer becomes 140 px and the top bars start at 140 px + 18 dp. A
                // value of 0 or less falls back to 34 dp and the action bar height.
                int screenHeightWithoutNav = (ScreenUtils.getScreenHeightWithoutNav(SquareEditFragment.this.getActivity()) - ((ScreenUtils.getScreenWidth() * 16) / 9)) / 2;
                RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(-1, screenHeightWithoutNav <= 0 ? (int) ScreenUtils.dpToPx(34.0f) : screenHeightWithoutNav);
                bottomParams.addRule(12);
                RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) SquareEditFragment.this.topLayout.getLayoutParams();
                RelativeLayout.LayoutParams botBlackParams = (RelativeLayout.LayoutParams) SquareEditFragment.this.botBlack.getLayoutParams();
                RelativeLayout.LayoutParams topShadowParams = (RelativeLayout.LayoutParams) SquareEditFragment.this.topShadow.getLayoutParams();
                RelativeLayout.LayoutParams optParams = (RelativeLayout.LayoutParams) SquareEditFragment.this.rootView.findViewById(R.id.llOpt).getLayoutParams();
                RelativeLayout.LayoutParams textOperateParams = (RelativeLayout.LayoutParams) SquareEditFragment.this.rootView.findViewById(R.id.rl_text_operate).getLayoutParams();
                topLayoutParams.setMargins(0, screenHeightWithoutNav <= 0 ? ScreenUtils.getActionBarSize() : (int) (screenHeightWithoutNav + ScreenUtils.dpToPx(18.0f)), 0, 0);
                optParams.setMargins(0, screenHeightWithoutNav <= 0 ? ScreenUtils.getActionBarSize() : (int) (screenHeightWithoutNav + ScreenUtils.dpToPx(18.0f)), 0, 0);
                botBlackParams.height = (int) ScreenUtils.dpToPx(270.0f);
                // The top shadow covers the top margin, the measured top bar and 36 dp more, so it
                // reaches past the buttons.
                topShadowParams.height = (int) ((screenHeightWithoutNav <= 0 ? ScreenUtils.getActionBarSize() : (int) (screenHeightWithoutNav + ScreenUtils.dpToPx(18.0f))) + SquareEditFragment.this.topLayout.getMeasuredHeight() + ScreenUtils.dpToPx(36.0f));
                textOperateParams.setMargins(0, (screenHeightWithoutNav <= 0 ? ScreenUtils.getActionBarSize() : (int) (screenHeightWithoutNav + ScreenUtils.dpToPx(18.0f))) + ((int) ScreenUtils.dpToPx(2.0f)), 0, 0);
                SquareEditFragment.this.bottomView.setLayoutParams(bottomParams);
                SquareEditFragment.this.topLayout.requestLayout();
                SquareEditFragment.this.topShadow.requestLayout();
                SquareEditFragment.this.botBlack.requestLayout();
                SquareEditFragment.this.rootView.findViewById(R.id.rl_text_operate).setLayoutParams(textOperateParams);
                SquareEditFragment.this.initViewFadeOutAndInAnim(SquareEditFragment.this.rootView.findViewById(R.id.bottomLayout), true);
                // The caption box fades in unless the screen was opened with "fromPaintCard".
                SquareEditFragment.this.initViewFadeOutAndInAnim(SquareEditFragment.this.rootView.findViewById(R.id.etContent), SquareEditFragment.this.getArguments() == null || !SquareEditFragment.this.getArguments().getBoolean("fromPaintCard"));
                SquareEditFragment.this.initViewFadeOutAndInAnim(SquareEditFragment.this.rootView.findViewById(R.id.editLine), true);
                SquareEditFragment.this.initViewFadeOutAndInAnim(SquareEditFragment.this.rootView.findViewById(R.id.topLayout), true);
                SquareEditFragment.this.initViewFadeOutAndInAnim(SquareEditFragment.this.rootView.findViewById(R.id.llOpt), true);
            }
        }, 500L);
    }

    /**
     * Clears the selection on every child of `llOpt` and on the filter and sticker icons, then
     * applies the given state to one view. Passing false therefore just clears everything.
     */
    private void setViewSelect(View view, boolean selected) {
        int i = 0;
        while (i < ((LinearLayout) this.rootView.findViewById(R.id.llOpt)).getChildCount()) {
            ((LinearLayout) this.rootView.findViewById(R.id.llOpt)).getChildAt(i).setSelected(false);
            i++;
        }
        this.tvProcessPaster.setSelected(false);
        this.tvProcessFilter.setSelected(false);
        view.setSelected(selected);
    }

    /**
     * Switches the chrome while the caption keyboard is up. Guides always hide, and the close
     * button stays hidden in AI filter mode. The AI filter entry never returns for video. When the
     * keyboard hides, undo and the completion button are also hidden.
     */
    private void showInputUI(boolean show) {
        this.tvChangeVoiceGuide.setVisibility(8);
        this.tvThumbGuide.setVisibility(8);
        this.tvFontTextGuide.setVisibility(8);
        this.filterGuideImg.setVisibility(8);
        if (isInAiFilterMode()) {
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.close), false);
        } else {
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.close), !show);
        }
        viewFadeOutAndInAnim(this.rootView.findViewById(R.id.llOpt), !show);
        if ("video".equals(this.type)) {
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.llAiFilter), false);
        } else {
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.llAiFilter), !show);
        }
        if (!show) {
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.tvTextComplete), false);
            setViewSelect(this.rootView.findViewById(R.id.tvProcessMosaic), false);
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.close), true);
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.revertOperate), false);
        }
    }

    /**
     * Marks the post as camera-made only while the watermark switch is on. It is marked when the
     * media came from the camera or was edited here.
     */
    protected void addCameraLabel(CameraPublish cameraPublish) {
        if (SwitchConfigManager.isWaterMarkSwitchOn()) {
            cameraPublish.isFromRingCamera = hasEdited() || this.isFromRingCamera;
        }
    }

    /**
     * Fills quick-apply data for the post. The current filter, if any, replaces the stored publish
     * filter. Stickers and filters contribute only when `enableQuickApply` is set, and for the
     * filter the LUT URL is preferred over the resource URL.
     */
    protected void addFilterInfo(CameraPublish cameraPublish) {
        if (getFilter() != null) {
            this.publishFilterPrams = getFilter();
        }
        StickerParams stickerParams = this.publishStickerPrams;
        if (stickerParams != null && stickerParams.enableQuickApply) {
            cameraPublish.stickerId = stickerParams.id;
            cameraPublish.stickerImgUrl = stickerParams.quickIconUrl;
        }
        FilterParams filterParams = this.publishFilterPrams;
        if (filterParams != null && filterParams.enableQuickApply) {
            cameraPublish.filterId = filterParams.id;
            if (!TextUtils.isEmpty(filterParams.filterLutUrl)) {
                cameraPublish.filterImgUrl = this.publishFilterPrams.filterLutUrl;
            } else if (!TextUtils.isEmpty(this.publishFilterPrams.filterResourceUrl)) {
                cameraPublish.filterImgUrl = this.publishFilterPrams.filterResourceUrl;
            }
        }
    }

    /**
     * Shows a suggested-template card 1000 ms later, placed 49 dp above the template button in
     * window coordinates. Tapping the image removes the card from the layout and applies the
     * template; otherwise it dismisses itself after three seconds.
     */
    @Override
    protected void addTempateView(final Template template) {
        if (getContext() == null) {
            return;
        }
        if (this.randomTemplateView == null) {
            this.randomTemplateView = (RandomTemplateView) this.rootView.findViewById(R.id.randomTemplateView);
        }
        final ImageView imageView = (ImageView) this.randomTemplateView.findViewById(R.id.image);
        imageView.setOnClickListener(view -> {
            this.randomTemplateView.removeCallbacks(this.randomTemplateView.dismissRunnable);
            this.randomTemplateView.setVisibility(8);
            ((ViewGroup) this.rootView).removeView(this.randomTemplateView);
            loadInitParam(template);
        });
        this.rootView.postDelayed(() -> {
            int[] windowLocation = new int[2];
            this.rootView.findViewById(R.id.ll_Template).getLocationInWindow(windowLocation);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.randomTemplateView.getLayoutParams();
            layoutParams.topMargin = windowLocation[1] - Dp2pxUtils.dip2px(49.0f);
            this.randomTemplateView.setLayoutParams(layoutParams);
            if (getContext() != null) {
                if (imageView != null) {
                    RequestOptions options = new RequestOptions().centerCrop()
                            .error(cn.syvefen.android.mediaedit.R.color.gray).priority(Priority.HIGH).dontAnimate()
                            .transform(new GlideRoundTransform(8));
                    Glide.with(getContext()).asBitmap().load(template.imageUrl).apply(options).dontAnimate().into(imageView);
                }
                this.randomTemplateView.setVisibility(0);
                this.randomTemplateView.postDelayed(this.randomTemplateView.dismissRunnable, 3000L);
            }
        }, 1000L);
    }

    /**
     * Only the core event 9998 is handled here. Its bundle carries the cover path produced by
     * thumb mode.
     */
    @Override
    protected void childNoticeCoreEvent(Bundle bundle) {
        if (bundle.getInt("CORE_KEY_ID") == 9998) {
            this.thumbPath = bundle.getString("KEY_THUMB_PATH");
            noticeHandleThumbComplete(this.thumbPath);
        }
    }

    /**
     * Publishes the edit. Tracking runs first, then the materials list is built, then the media is
     * handed to `toPublishPost`.
     */
    protected void confirm() {
        RingAnalyticsV2.getInstance().onEvent("clk", "edit_video_finish_clk", new HashMap());
        if ("video".equals(this.type)) {
            CameraEventUtilsV3.trackClickVideoEditPublishBtnClk();
        } else if ("image".equals(this.type)) {
            CameraEventUtilsV3.trackClickPictureEditPublishBtnClk();
        }
        // The confirm button is disabled before any work starts; nothing in this method enables it
        // again.
        this.confirm.setEnabled(false);
        StringBuilder stickerIdsBuilder = new StringBuilder();
        // Joins the ids with "&" and no trailing separator. For example, ["3", "8"] gives "3&8".
        for (int i = 0; i < this.stickerIds.size(); i++) {
            if (i == this.stickerIds.size() - 1) {
                stickerIdsBuilder.append(this.stickerIds.get(i));
            } else {
                stickerIdsBuilder.append(this.stickerIds.get(i));
                stickerIdsBuilder.append("&");
            }
        }
        if (getArguments() != null && getArguments().getInt("source") == 1) {
            CameraEventUtilsV2.trackPet();
        }
        CameraEventUtilsV2.trackCameraEditAccomplish("video".equals(this.type) ? 1 : 0, this.currentVoiceChangeParams == null ? null : this.currentVoiceChangeParams.name, getUsePath(true) + "0", getFilter() == null ? "" : getFilter().nameCN, stickerIdsBuilder.toString(), this.etContent.getText().toString().length() > 0, CameraEventUtilsV2.getAiFilterName(this.currentAiFilterParams));
        CameraEventUtilsV2.trackClickPostCameraMain_Submit(stickerIdsBuilder.toString(), this.currentVoiceChangeParams == null ? null : this.currentVoiceChangeParams.name, getFilter() == null ? "" : "" + getFilter().id, "1", getWordId(), isHasPaintOperate() ? "1" : "", isHasMosaicOperate() ? "1" : "", CameraEventUtilsV2.getAiFilterName(this.currentAiFilterParams));
        getFinalMaterialsInfo();
        // Plain images are flattened to a bitmap first. The callback moves to the UI thread before
        // `toPublishPost`. Video, GIF and dynamic-filter images pass null and are rendered there.
        if ("image".equals(this.type) && (getFilter() == null || getFilter().dynamic != 1)) {
            getResultBitmap(bitmap -> RxUtils.runOnUiThread(() -> toPublishPost(bitmap, this.location, this.tags)));
        } else {
            toPublishPost(null, this.location, this.tags);
        }
    }

    /**
     * Tells the edit functions (code 1113) to drop the BGM. Then resets the title, stops the
     * playing animation and hides the delete controls that `useBgm` showed.
     */
    protected void deleteBgm() {
        notifyFuncUnit(1113);
        ((TextView) this.rootView.findViewById(R.id.bgmTitleText)).setText("选择音乐");
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.rootView.findViewById(R.id.bgmTitleIcon);
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setImageResource(R.drawable.edit_icon_bgm);
        this.rootView.findViewById(R.id.bgmLine).setVisibility(8);
        this.rootView.findViewById(R.id.bgmDelete).setVisibility(8);
    }

    /**
     * Posts to the UI thread and dismisses only while the dialog's activity exists and is not
     * finishing.
     */
    void dismissLoadingDialog() {
        RxUtils.runOnUiThread(ignored -> {
            if (this.gifLoadingDialog.getActivity() != null && !this.gifLoadingDialog.getActivity().isFinishing()) {
                this.gifLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void enterBgmMode() {
        super.enterBgmMode();
        this.bgmTitleLayout.setVisibility(8);
        this.rootView.findViewById(R.id.tvThumbGuide).setVisibility(8);
    }

    @Override
    protected void enterThumbMode() {
        super.enterThumbMode();
        this.topShadow.setVisibility(8);
        this.tvThumbGuide.setVisibility(8);
    }

    /**
     * A failed request still answers the caller, with an empty list, so the sticker panel is not
     * left waiting.
     */
    @Override
    protected void getEditStickerTypes(final BaseEditFragment.OnGetEditStickerTypesListener onGetEditStickerTypesListener) {
        StApp.getInstance().getCall().getEditStickerTypes(new SimpleHttpCallback<List<EditStickerType>>() {
            @Override
            public void onError(int code, String message) {
                onGetEditStickerTypesListener.onGetEditStickerTypes(new ArrayList<>());
            }

            @Override
            public void onNext(List<EditStickerType> list) {
                onGetEditStickerTypesListener.onGetEditStickerTypes(list);
            }
        });
    }

    /**
     * Only success is forwarded. On an error the callback is never called.
     */
    @Override
    protected void getEditStickersByType(int stickerType, final UltraPagerAdapter.OnGetEditStickersCallBack onGetEditStickersCallBack) {
        StApp.getInstance().getCall().getEditStickersByType(stickerType, new SimpleHttpCallback<List<EditSticker>>() {
            @Override
            public void onNext(List<EditSticker> list) {
                onGetEditStickersCallBack.onGetEditStickers(list);
            }
        });
    }

    @Override
    protected List<EmoticonBag> getEmojBag() {
        return StApp.getInstance().getCall().expressionBagList();
    }

    @Override
    protected void getExpressionById(long id, UltraPagerAdapter.OnGetExpressionCallBack callBack) {
        StApp.getInstance().getCall().getExpressionById(id, callBack);
    }

    /**
     * Builds a full image URL from the current HTTPS image domain plus the path, then adds the
     * size parameters.
     */
    @Override
    protected String getExpressionUrl(String path, String params) {
        return CDNSwitchUtils.getImgParamUrl(CDNSwitchUtils.getImgDomainHttps() + path, params);
    }

    @Override
    protected List<Expression> getExpressions() {
        return StApp.getInstance().getCall().expressionList();
    }

    /**
     * Loads filter data and reports types, type indexes and filters as JSON to the callback. For
     * video, or when opened with "fromPaintCard", the edit filter set is used. Arguments must be
     * set, because they are read for non-video media. Failures are ignored and nothing is
     * reported.
     */
    @Override
    protected void getFilter(final OnGetFilterCallBack onGetFilterCallBack) {
        final CameraDataProvider dataProvider = new CameraDataProvider();
        if (!"video".equals(this.type) && !getArguments().getBoolean("fromPaintCard")) {
            dataProvider.initFilter(new CallBackObject() {
                @Override
                public <T> void callSuc(T result) {
                    onGetFilterCallBack.onGetFilterTypes(CameraDataProvider.cameraFilterType);
                    List typesIndex = Arrays.asList(CameraDataProvider.filterTypesIndex);
                    onGetFilterCallBack.onGetFiltersTypeIndex(GsonTool.entityArrayToJson(typesIndex));
                    onGetFilterCallBack.onGetFilters(GsonTool.entityArrayToJson(dataProvider.filters));
                }

                @Override
                public <T> void callFailure(T result) {
                }
            });
        } else {
            dataProvider.initEditFilter(new CallBackObject() {
                @Override
                public <T> void callSuc(T result) {
                    // Only as many type names as there are type indexes are passed on. For
                    // example, with 4 indexes only the first 4 entries of `cameraFilterType` are
                    // copied.
                    int length = CameraDataProvider.filterTypesIndex.length;
                    String[] filterTypes = new String[length];
                    System.arraycopy(CameraDataProvider.cameraFilterType, 0, filterTypes, 0, length);
                    onGetFilterCallBack.onGetFilterTypes(filterTypes);
                    List typesIndex = Arrays.asList(CameraDataProvider.filterTypesIndex);
                    onGetFilterCallBack.onGetFiltersTypeIndex(GsonTool.entityArrayToJson(typesIndex));
                    onGetFilterCallBack.onGetFilters(GsonTool.entityArrayToJson(dataProvider.filters));
                }

                @Override
                public <T> void callFailure(T result) {
                }
            });
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_square_edit;
    }

    /**
     * Fetches cover title styles. An error shows a toast and does not call the callback. On
     * success, styles already downloaded are marked complete, and a "none" entry is put in front.
     */
    @Override
    protected void getTitleStyle(final BaseEditFragment.OnGetThumbTitleStyles onGetThumbTitleStyles) {
        CameraApiService.getTitleStyleList(new SimpleHttpCallback<List<TitleStyleResource>>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtils.show("请求资源失败，检查网络并稍后重试");
            }

            @Override
            public void onNext(List<TitleStyleResource> list) {
                if (list == null) {
                    list = new ArrayList<>(2);
                }
                for (TitleStyleResource resource : list) {
                    String downloadUrl = resource.downloadUrl;
                    // A style counts as downloaded when the file named after the URL's last
                    // segment exists under `filterSrcPath` and its MD5 equals the server's.
                    // Progress 1.0 then marks it ready.
                    String localPath = StoragePathTool.filterSrcPath + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                    if (cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isFileExist(localPath)
                            && MD5Utils.getFileMD5(localPath).equals(resource.downloadUrlMd5)) {
                        resource.progress = 1.0f;
                    }
                }
                // The "none" entry is always at index 0, so a null response still yields a
                // one-item list.
                TitleStyleResource noneResource = new TitleStyleResource();
                noneResource.templateId = "none";
                list.add(0, noneResource);
                onGetThumbTitleStyles.onGetThumbTitleStyles(list);
            }
        });
    }

    /**
     * Uses the same spare-height formula as `setTopBottomParams` so thumb mode lines up with the
     * top bar.
     */
    @Override
    protected int getTopLayoutHeight() {
        int screenHeightWithoutNav = (ScreenUtils.getScreenHeightWithoutNav(getActivity()) - ScreenUtils.getScreenWidth() * 16 / 9) / 2;
        return screenHeightWithoutNav <= 0 ? ScreenUtils.getActionBarSize() : (int) (screenHeightWithoutNav + ScreenUtils.dpToPx(18.0f));
    }

    public boolean hasEdited() {
        return haveEdited();
    }

    /**
     * Binds views and click handlers, reads launch arguments, starts server suggestions and
     * one-time guides, and sets up media-specific UI. Runs before the player is ready;
     * `onVideoInit` adds the video-only parts later.
     */
    @Override
    protected void init() {
        this.topLayout = (RelativeLayout) this.rootView.findViewById(R.id.topLayout);
        this.ivAiFilter = (ImageView) this.rootView.findViewById(R.id.ivAiFilter);
        this.llPosition = (LinearLayout) this.rootView.findViewById(R.id.ll_position);
        this.llOpt = (LinearLayout) this.rootView.findViewById(R.id.llOpt);
        this.tvNumTip = (TextView) this.rootView.findViewById(R.id.tvNumTip);
        this.rlProcessFilter = (RelativeLayout) this.rootView.findViewById(R.id.rlProcessFilter);
        this.tvTagCount = (TextView) this.rootView.findViewById(R.id.tv_tag_count);
        this.tvSelectTag = (TextView) this.rootView.findViewById(R.id.tv_select_tag);
        this.redPoint = (ImageView) this.rootView.findViewById(R.id.redPoint);
        this.rlProcessPaster = (RelativeLayout) this.rootView.findViewById(R.id.rlProcessPaster);
        this.llTag = (LinearLayout) this.rootView.findViewById(R.id.ll_tag);
        this.tvLocation = (TextView) this.rootView.findViewById(R.id.tv_location);
        this.tvTextComplete = (TextView) this.rootView.findViewById(R.id.tvTextComplete);
        this.revertOperate = (ImageView) this.rootView.findViewById(R.id.revertOperate);
        this.filterGuideImg = (ImageView) this.rootView.findViewById(R.id.filterGuideImg);
        this.botBlack = (ImageView) this.rootView.findViewById(R.id.botShadow);
        this.close = (ImageView) this.rootView.findViewById(R.id.close);
        this.etContent = (EditText) this.rootView.findViewById(R.id.etContent);
        this.rootLayout = (RelativeLayout) this.rootView.findViewById(R.id.rootLayout);
        this.ivLocationClose = (ImageView) this.rootView.findViewById(R.id.iv_location_close);
        this.confirm = (TextView) this.rootView.findViewById(R.id.confirm);
        this.flAiLoading = this.rootView.findViewById(R.id.flAiLoading);
        this.pbPercent = (RingLoadingCircleView) this.rootView.findViewById(R.id.pbPercent);
        this.tvProcessText = (ImageView) this.rootView.findViewById(R.id.tvProcessText);
        this.processTextView = (LottieAnimationView) this.rootView.findViewById(R.id.processTextAnim);
        this.tvProcessPoint = (TextView) this.rootView.findViewById(R.id.tvProcessPoint);
        this.tvProcessMosaic = (TextView) this.rootView.findViewById(R.id.tvProcessMosaic);
        this.tvProcessPaster = (ImageView) this.rootView.findViewById(R.id.tvProcessPaster);
        this.tvThumbnail = (TextView) this.rootView.findViewById(R.id.tvThumbnail);
        this.flThumb = (FrameLayout) this.rootView.findViewById(R.id.flThumb);
        this.redPointThumb = (ImageView) this.rootView.findViewById(R.id.redPointThumb);
        // The cover red dot stays until the cover button has been tapped once, which writes the
        // preference.
        this.redPointThumb.setVisibility(SPUtils.getBoolean(R.string.sp_video_thumb_click) ? 8 : 0);
        this.thumbSelected = (ImageView) this.rootView.findViewById(R.id.thumbSelected);
        this.llAiFilter = (FrameLayout) this.rootView.findViewById(R.id.llAiFilter);
        this.bgmTitleLayout = (LinearLayout) this.rootView.findViewById(R.id.bgmTitleLayout);
        this.bgmTitleLayout.setOnClickListener(view -> enterBgmMode());
        this.rootView.findViewById(R.id.bgmDelete).setOnClickListener(view -> {
            CameraEventUtilsV2.trackEditBgmDelete();
            deleteBgm();
        });
        this.bgBlack = this.rootView.findViewById(R.id.bgBlack);
        this.tvDownload = (TextView) this.rootView.findViewById(R.id.tvDownload);
        this.bottomView = this.rootView.findViewById(R.id.bottomView);
        this.tvProcessFilter = (ImageView) this.rootView.findViewById(R.id.tvProcessFilter);
        this.ivAiFilterSelect = (ImageView) this.rootView.findViewById(R.id.ivAiFilterSelect);
        this.tvChangeVoice = (TextView) this.rootView.findViewById(R.id.tvChangeVoice);
        this.tvChangeVoiceGuide = (TextView) this.rootView.findViewById(R.id.tvChangeVoiceGuide);
        this.tvThumbGuide = (TextView) this.rootView.findViewById(R.id.tvThumbGuide);
        this.tvFontTextGuide = (TextView) this.rootView.findViewById(R.id.tvFontTextGuide);
        RingRouter.instance().service(PublishService.class).loadImgRecTagsConfig(enabled -> this.addRecImgTag = enabled);
        // The shared completion button leaves thumb mode through event 1112. Otherwise it tracks
        // brush (paint type 0), mosaic (1) or text, then leaves text editing.
        this.tvTextComplete.setOnClickListener(view -> {
            if (getNowFuncType() == AbsEditFuc.FuncName.ThumbMode) {
                notifyFuncUnit(1112);
                return;
            }
            if (this.operateView.getPaintType() == 0) {
                CameraEventUtilsV3.trackBrushComplete();
            } else if (this.operateView.getPaintType() == 1) {
                CameraEventUtilsV3.trackMosaicComplete();
            } else {
                CameraEventUtilsV3.trackTextComplete();
            }
            this.tvProcessText.setSelected(false);
            quitTextEditMode();
        });
        this.ivTemplate = (ImageView) this.rootView.findViewById(R.id.ivTemplate);
        this.ivTemplate.setOnClickListener(view -> enterTemplateMode());
        this.close.setOnClickListener(view -> {
            // With edits present the user confirms first. Leaving goes through the edit activity
            // when this fragment is hosted there; otherwise a back event is posted for the camera
            // screen.
            if (haveEdited()) {
                DialogUtils.D(getContext(), "", "取消", "确认", "返回上一步会丢失当前效果，确认返回？", new DialogUtils.OnBtnClick() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void sure() {
                        if (SquareEditFragment.this.getActivity() instanceof SquareCameraEditActivity) {
                            ((SquareCameraEditActivity) SquareEditFragment.this.getActivity()).exitEditPage();
                        } else {
                            MartianEvent.post(new SquareCameraBackEvent());
                        }
                    }
                });
            } else if (getActivity() instanceof SquareCameraEditActivity) {
                ((SquareCameraEditActivity) getActivity()).exitEditPage();
            } else {
                MartianEvent.post(new SquareCameraBackEvent());
            }
        });
        // Clearing goes through `setLocationUi(false)`, which also sends the cancel event for the
        // media type.
        this.ivLocationClose.setOnClickListener(view -> {
            this.location = null;
            setLocationUi(false);
        });
        // The undo control leaves cover or BGM mode without undoing. In other modes it undoes the
        // current operation and then leaves text editing.
        this.revertOperate.setOnClickListener(view -> {
            if (getNowFuncType() == AbsEditFuc.FuncName.ThumbMode) {
                quitThumbMode();
            } else if (getNowFuncType() == AbsEditFuc.FuncName.BGMMode) {
                quitBgmMode();
            } else {
                if (this.operateView.getPaintType() == 0) {
                    CameraEventUtilsV3.trackExitBrush();
                } else if (this.operateView.getPaintType() == 1) {
                    CameraEventUtilsV3.trackExitMosaic();
                }
                this.tvProcessText.setSelected(false);
                undoCurrent();
                quitTextEditMode();
            }
        });
        this.tvProcessText.setOnClickListener(view -> {
            // Opening the text editor marks the text guide as seen and sets `inInputTextMode`, so
            // the caption keyboard handlers stand aside.
            SPUtils.put(R.string.sp_style_font_click, Boolean.TRUE);
            this.rootView.findViewById(R.id.bgmGuide).setVisibility(8);
            this.rootView.findViewById(R.id.tvThumbGuide).setVisibility(8);
            this.tvFontTextGuide.setVisibility(8);
            this.inInputTextMode = true;
            setViewSelect(this.tvProcessText, true);
            viewFadeOutAndInAnim(this.tvTextComplete, true);
            viewFadeOutAndInAnim(this.close, false);
            enterTextEditMode();
            this.showThumbDialog = true;
        });
        // The animated text button, shown on first use, behaves like the text button but first
        // swaps itself for the static icon.
        this.processTextView.setOnClickListener(view -> {
            this.rootView.findViewById(R.id.bgmGuide).setVisibility(8);
            this.rootView.findViewById(R.id.tvThumbGuide).setVisibility(8);
            this.tvFontTextGuide.setVisibility(8);
            this.processTextView.cancelAnimation();
            this.processTextView.setVisibility(8);
            this.tvProcessText.setVisibility(0);
            setViewSelect(this.tvProcessText, true);
            viewFadeOutAndInAnim(this.tvTextComplete, true);
            viewFadeOutAndInAnim(this.close, false);
            this.showThumbDialog = true;
            enterTextEditMode();
        });
        // Whether the guide animation ends or is cancelled, the static icon replaces it.
        this.processTextView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                SquareEditFragment.this.processTextView.setVisibility(8);
                SquareEditFragment.this.tvProcessText.setVisibility(0);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                SquareEditFragment.this.processTextView.setVisibility(8);
                SquareEditFragment.this.tvProcessText.setVisibility(0);
            }
        });
        this.tvProcessPoint.setOnClickListener(view -> {
            this.rootView.findViewById(R.id.bgmGuide).setVisibility(8);
            viewFadeOutAndInAnim(this.tvTextComplete, true);
            viewFadeOutAndInAnim(this.revertOperate, true);
            setViewSelect(this.tvProcessPoint, true);
            enterPaintMode();
            this.showThumbDialog = true;
        });
        this.tvProcessMosaic.setOnClickListener(view -> {
            // Mosaic and AI filter cannot be used with a dynamic filter. The tap only shows a
            // toast.
            if (getFilter() != null && getFilter().dynamic == 1) {
                ToastUtils.show("使用动态滤镜时不能调整");
                return;
            }
            setViewSelect(this.tvProcessMosaic, true);
            viewFadeOutAndInAnim(this.tvTextComplete, true);
            viewFadeOutAndInAnim(this.revertOperate, true);
            enterMosaicMode();
        });
        this.llAiFilter.setOnClickListener(view -> {
            if (getFilter() != null && getFilter().dynamic == 1) {
                ToastUtils.show("使用动态滤镜时不能调整AI滤镜");
                return;
            }
            CameraEventUtilsV2.trackClickCameraEditAiFilter();
            enterAiFilterMode();
            this.showThumbDialog = true;
        });
        this.tvProcessPaster.setOnClickListener(view -> {
            this.rootView.findViewById(R.id.bgmGuide).setVisibility(8);
            this.tvProcessPaster.clearAnimation();
            // Stores that the current suggestion was used. If a suggested sticker is waiting, the
            // tap pastes it, with id 0 and no name, and returns without opening the panel.
            SpUtil.put(this.stickerVersionKey, Boolean.TRUE);
            if (this.newStickerUrl != null) {
                doPasteAnim(0, null, this.newStickerUrl);
                this.tvProcessPaster.setImageResource(R.drawable.icon_camera_sticker);
                this.newStickerUrl = null;
                return;
            }
            if (this.tvProcessPaster.getTag(R.id.key_sticker_id) instanceof String) {
                CameraEventUtilsV2.trackCameraEditRingSticker((String) this.tvProcessPaster.getTag(R.id.key_sticker_id));
            }
            this.tvProcessPaster.setImageResource(R.drawable.icon_camera_sticker);
            this.redPoint.setVisibility(8);
            // A second tap while the sticker button is selected only brings back the confirm
            // button. Otherwise confirm hides and the sticker panel opens with the paster
            // container selected.
            if (this.tvProcessPaster.isSelected()) {
                viewFadeOutAndInAnim(this.confirm, true);
                return;
            }
            viewFadeOutAndInAnim(this.confirm, false);
            this.tvProcessPaster.setSelected(false);
            setViewSelect(this.rlProcessPaster, true);
            enterPosterMode();
        });
        this.llTag.setOnClickListener(view -> {
            ArrayList<ImageView> imageViews = new ArrayList<>();
            OperateView operateView = (OperateView) this.rootView.findViewById(R.id.operateView);
            // The image view list here is empty, so the recommendation data put into `Transporter`
            // is an empty list.
            if (this.addRecImgTag) {
                Transporter.putCargo("image_lists", getRecommendImageTagsBase64StringList(imageViews));
            }
            // The result comes back in onActivityResult.
            StApp.getInstance().getCall().choiceTag(getActivity(), new ArrayList<>(), this.tags, REQUEST_TAG, this.type.equals("video") ? "VIDEO" : "IMAGE", "", "LABEL_TAG");
        });
        // The location picker opens only after the location permission is granted. The current
        // title, or the "no location" text, is sent as the preselected entry.
        this.llPosition.setOnClickListener(view -> PermissionDialog.Builder.Companion.instance().activity(getActivity())
                .fragmentManager(getParentFragmentManager())
                .title("星邻想访问你的地理位置")
                .content("为了你能正常体验【附近】功能，星邻需要向你申请位置权限。如果不允许，你将无法使用地理位置定位，也无法基于地理位置进行推荐。")
                .addPermCallback(new LocationCallback(getContext()) {
                    @Override
                    public void onGranted(@NotNull PermResult permResult) {
                        Poi poi = SquareEditFragment.this.location;
                        String locationTitle = poi == null ? "不显示位置" : poi.title;
                        StApp.getInstance().getCall().choiceLocation(SquareEditFragment.this.getActivity(), locationTitle, null, REQUEST_CODE_POI);
                    }
                }).build().show());
        this.tvProcessFilter.setOnClickListener(view -> {
            this.rootView.findViewById(R.id.bgmGuide).setVisibility(8);
            this.tvProcessFilter.clearAnimation();
            if (this.tvProcessFilter.getTag(R.id.key_filter_id) instanceof String) {
                CameraEventUtilsV2.trackCameraCameraEdit_Filter((String) this.tvProcessFilter.getTag(R.id.key_filter_id));
            }
            // A pending suggested filter is applied directly. Its key is stored, the bubble and
            // landing data are cleared, the icon is reset, and the panel is not opened.
            if (this.newAdviceSceneParam != null && this.newAdviceSceneParam.cameraFilterResource != null) {
                SPUtils.put("SP_FILTER_NEW_ENTERANCE_EDIT", this.newAdviceSceneParam.jumpObject);
                this.filterGuideImg.setVisibility(8);
                SPUtils.put(DataBaseName.AdviceLandingParam, "");
                this.tvProcessFilter.setImageResource(R.drawable.icon_camera_filtersmall_new);
                FilterParams filterParams = GsonTool.jsonToEntity(GsonTool.entityToJson(this.newAdviceSceneParam.cameraFilterResource), FilterParams.class);
                setFilter(filterParams);
                setCurrentFilterPosition(filterParams.nameCN);
                this.newAdviceSceneParam = null;
                return;
            }
            setViewSelect(this.tvProcessFilter, true);
            enterFilterMode();
            this.showThumbDialog = true;
        });
        this.tvChangeVoice.setOnClickListener(view -> enterChangeVoiceMode());
        // The cover button appears only for video not opened from chat or a paint card.
        this.flThumb.setVisibility(("video".equals(this.type) && !getArguments().getBoolean("fromChat") && !getArguments().getBoolean("fromPaintCard")) ? 0 : 8);
        this.tvThumbnail.setOnClickListener(view -> {
            CameraEventUtilsV3.trackClickVideoEditCoverBtnClk();
            CameraEventUtilsV2.trackCameraMainVideoCoverClick();
            SPUtils.put(R.string.sp_video_thumb_click, Boolean.TRUE);
            this.rootView.findViewById(R.id.bgmGuide).setVisibility(8);
            this.redPointThumb.setVisibility(8);
            setViewSelect(this.tvThumbnail, true);
            viewFadeOutAndInAnim(this.tvTextComplete, true);
            viewFadeOutAndInAnim(this.revertOperate, true);
            enterThumbMode();
        });
        // Confirm needs a network connection and the one-second arming from `onResume`. The actual
        // step runs 500 ms later, and asks to set a cover when one exists and may still be
        // changed.
        this.confirm.setOnClickListener(view -> {
            if (!NetUtils.isNetworkConnected()) {
                ToastUtils.show("请连接网络");
                return;
            }
            if (!this.canConfirm) {
                return;
            }
            this.confirm.postDelayed(() -> {
                if (!StringUtils.isEmpty(this.thumbPath) && this.showThumbDialog) {
                    DialogUtils.D(getContext(), "", "否", "是", "你编辑了视频是否要修改封面？", new DialogUtils.OnBtnClick() {
                        @Override
                        public void cancel() {
                            SquareEditFragment.this.confirm();
                        }

                        @Override
                        public void sure() {
                            SquareEditFragment.this.redPointThumb.setVisibility(8);
                            SquareEditFragment.this.setViewSelect(SquareEditFragment.this.tvThumbnail, true);
                            SquareEditFragment.this.viewFadeOutAndInAnim(SquareEditFragment.this.tvTextComplete, true);
                            SquareEditFragment.this.viewFadeOutAndInAnim(SquareEditFragment.this.revertOperate, true);
                            SquareEditFragment.this.enterThumbMode();
                        }
                    });
                } else {
                    confirm();
                }
            }, 500L);
        });
        this.tvDownload.setOnClickListener(view -> download());
        // Layout and the stored location come before argument parsing, so the arguments' tags and
        // other values do not depend on them.
        setTopBottomParams();
        checkPermission();
        // A failure while reading arguments is only printed. Fields read after the failing call
        // keep their defaults.
        try {
            this.fromClip = getArguments().getBoolean("fromClip");
            this.publishStickerPrams = (StickerParams) getArguments().getSerializable("stickerParams");
            this.videoChatAvatarBean = (NawaAvatarMo) getArguments().getSerializable("videoChatAvatarBean");
            List<String> tagList = new ArrayList<>();
            StickerParams stickerParams = this.publishStickerPrams;
            // The sticker's related tag is added as one tag. Argument tags are then appended,
            // skipping duplicates.
            if (stickerParams != null && !StringUtils.isEmpty(stickerParams.relatedTag)) {
                tagList.addAll(Arrays.asList(this.publishStickerPrams.relatedTag));
            }
            if (getArguments() != null && !ListUtils.isEmpty(getArguments().getStringArrayList("tags"))) {
                for (String tag : getArguments().getStringArrayList("tags")) {
                    if (!tagList.contains(tag)) {
                        tagList.add(tag);
                    }
                }
            }
            setTags(tagList);
            this.isFromRingCamera = getArguments().getBoolean("RingCamera");
            this.isApplyBeauty = getArguments().getBoolean("isApplyBeauty");
            this.initThumbPath = getArguments().getString("thumbPath", "");
            this.publishFilterPrams = GsonTool.jsonToEntity(GsonTool.entityToJson((cn.syvefen.lib.sensetime.bean.FilterParams) getArguments().getSerializable("filterParams")), FilterParams.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            initAdviceFilterAndSticker();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Tapping the caption box before the keyboard opens collapses the bottom spacer to zero
        // height so the box moves down.
        this.etContent.setOnClickListener(view -> {
            if (this.keyboardIsShow) {
                return;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, 0);
            layoutParams.addRule(12);
            this.bottomView.setLayoutParams(layoutParams);
        });
        // Repositions the bottom bar for the caption keyboard. Both callbacks do nothing while
        // text stickers are edited or thumb mode is active.
        new KeyboardUtil().setListener1(getActivity(), new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                if (SquareEditFragment.this.inInputTextMode) {
                    return;
                }
                if (SquareEditFragment.this.getNowFuncType() == AbsEditFuc.FuncName.ThumbMode) {
                    return;
                }
                ((RelativeLayout.LayoutParams) SquareEditFragment.this.rootView.findViewById(R.id.bottomLayout).getLayoutParams()).bottomMargin = 0;
                SquareEditFragment.this.rootView.findViewById(R.id.bottomLayout).requestLayout();
                SquareEditFragment.this.rootLayout.setFitsSystemWindows(false);
                SquareEditFragment.this.keyboardIsShow = false;
                SquareEditFragment.this.botBlack.setVisibility(0);
                SquareEditFragment.this.tvNumTip.setVisibility(8);
                SquareEditFragment.this.viewFadeOutAndInAnim(SquareEditFragment.this.bgBlack, false);
                // When the keyboard hides, the bottom spacer is set back to the spare height from
                // `setTopBottomParams`, and the input icon returns only when the caption is empty.
                int screenHeightWithoutNav = (ScreenUtils.getScreenHeightWithoutNav(SquareEditFragment.this.getActivity()) - ((ScreenUtils.getScreenWidth() * 16) / 9)) / 2;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, screenHeightWithoutNav <= 0 ? (int) ScreenUtils.dpToPx(34.0f) : screenHeightWithoutNav);
                layoutParams.addRule(12);
                SquareEditFragment.this.bottomView.setLayoutParams(layoutParams);
                SquareEditFragment.this.showInputUI(false);
                SquareEditFragment.this.etContent.setHint("记录这一刻，晒给懂你的人…");
                Drawable inputDrawable = ContextCompat.getDrawable(SquareEditFragment.this.getContext(), R.drawable.icon_camera_gclanding_inputtext);
                if (inputDrawable != null) {
                    inputDrawable.setBounds(0, 0, (int) ScreenUtils.dpToPx(16.0f), (int) ScreenUtils.dpToPx(16.0f));
                }
                if (SquareEditFragment.this.etContent.getText().length() <= 0) {
                    SquareEditFragment.this.etContent.setCompoundDrawables(inputDrawable, null, null, null);
                }
                SquareEditFragment.this.etContent.clearFocus();
                SquareEditFragment.this.viewFadeOutAndInAnim(SquareEditFragment.this.rootView.findViewById(R.id.editLine), SquareEditFragment.this.etContent.getText().length() <= 0);
                if (SquareEditFragment.this.etContent.getText().length() > 0) {
                    if ("video".equals(SquareEditFragment.this.type)) {
                        CameraEventUtilsV3.trackClickVideoEditHasText();
                    } else if ("image".equals(SquareEditFragment.this.type)) {
                        CameraEventUtilsV3.trackClickPictureEditHasText();
                    }
                }
            }

            @Override
            public void keyBoardShow(int height) {
                if (SquareEditFragment.this.inInputTextMode) {
                    return;
                }
                if (SquareEditFragment.this.getNowFuncType() == AbsEditFuc.FuncName.ThumbMode) {
                    return;
                }
                ((RelativeLayout.LayoutParams) SquareEditFragment.this.rootView.findViewById(R.id.bottomLayout).getLayoutParams()).bottomMargin = SquareEditFragment.this.rootView.getMeasuredHeight() != ScreenUtils.getScreenRealHeight() ? (height - ScreenUtils.getNormalNavigationBarHeight(SquareEditFragment.this.getContext())) - ScreenUtils.getActionBarSize() : height - ScreenUtils.getActionBarSize();
                SquareEditFragment.this.rootView.findViewById(R.id.bottomLayout).requestLayout();
                SquareEditFragment.this.keyboardIsShow = true;
                SquareEditFragment.this.botBlack.setVisibility(8);
                SquareEditFragment.this.viewFadeOutAndInAnim(SquareEditFragment.this.bgBlack, true);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, 0);
                layoutParams.addRule(12);
                SquareEditFragment.this.bottomView.setLayoutParams(layoutParams);
                SquareEditFragment.this.showInputUI(true);
                SquareEditFragment.this.etContent.setHint("最多输入100字哦");
                SquareEditFragment.this.etContent.setCompoundDrawables(null, null, null, null);
                SquareEditFragment.this.viewFadeOutAndInAnim(SquareEditFragment.this.rootView.findViewById(R.id.editLine), false);
                // The counter shows only from 91 to 100 characters, when fewer than 10 remain and
                // the caption is not empty.
                SquareEditFragment.this.tvNumTip.setVisibility(100 - SquareEditFragment.this.etContent.getText().length() < 10 && SquareEditFragment.this.etContent.getText().length() > 0 ? 0 : 8);
            }

            @Override
            public void onViewChanged() {
            }
        });
        this.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Above 90 characters the counter shows what remains. For example, 95 characters
                // show "5".
                if (charSequence.length() > 90) {
                    SquareEditFragment.this.tvNumTip.setVisibility(0);
                    SquareEditFragment.this.tvNumTip.setText(String.valueOf(100 - charSequence.length()));
                    return;
                }
                SquareEditFragment.this.tvNumTip.setVisibility(8);
            }
        });
        // Input past 100 characters is blocked, and the filter shows its own message.
        this.etContent.setFilters(new InputFilter[]{new MaxTextLengthFilterUtils(100, "最多输入100字哦")});
        this.bgBlack.setOnClickListener(view -> KeyboardHelper.showKeyboard(getActivity(), false));
        // For images, the first visit plays the animated text button and shows the font guide
        // below the top bar for five seconds. The flag is written at once, so this happens once.
        if (!SPUtils.getBoolean(R.string.sp_style_font_click) && "image".equals(this.type)) {
            SPUtils.put(R.string.sp_style_font_click, Boolean.TRUE);
            this.tvProcessText.setVisibility(8);
            this.processTextView.setVisibility(0);
            this.processTextView.playAnimation();
            this.tvFontTextGuide.post(() -> {
                int screenHeightWithoutNav = (ScreenUtils.getScreenHeightWithoutNav(getActivity()) - ScreenUtils.getScreenWidth() * 16 / 9) / 2;
                this.tvFontTextGuide.setVisibility(0);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.tvFontTextGuide.getLayoutParams();
                layoutParams.topMargin = screenHeightWithoutNav <= 0 ? ScreenUtils.getActionBarSize() : (int) (screenHeightWithoutNav + ScreenUtils.dpToPx(18.0f));
                this.tvFontTextGuide.setLayoutParams(layoutParams);
                this.tvFontTextGuide.postDelayed(() -> this.tvFontTextGuide.setVisibility(8), 5000L);
            });
        }
        // Video hides templates and shows the BGM title. On the first visit the BGM guide shows
        // for two seconds and the title pulses three times, 300 ms each.
        if ("video".equals(this.type)) {
            this.rootView.findViewById(R.id.ll_Template).setVisibility(8);
            this.bgmTitleLayout.setVisibility(0);
            this.rootView.findViewById(R.id.bgmTitleText).setSelected(true);
            if (!SPUtils.getBoolean("bgm_title_show")) {
                SPUtils.put("bgm_title_show", Boolean.TRUE);
                this.rootView.findViewById(R.id.bgmGuide).setVisibility(0);
                this.rootView.findViewById(R.id.bgmGuide).postDelayed(() -> this.rootView.findViewById(R.id.bgmGuide).setVisibility(8), 2000L);
                Animation scaleAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, 1, 0.5f, 1, 0.5f);
                scaleAnimation.setRepeatCount(2);
                scaleAnimation.setRepeatMode(2);
                scaleAnimation.setDuration(300L);
                this.bgmTitleLayout.startAnimation(scaleAnimation);
            }
        } else {
            this.rootView.findViewById(R.id.ll_Template).setVisibility(0);
            initRealView();
            // Images opened with "onKeyBeauty" go straight to template mode.
            if ("onKeyBeauty".equals(this.initThumbPath)) {
                enterTemplateMode();
                this.initThumbPath = null;
            }
        }
        loadConfig();
    }

    /**
     * Reports AI filter resource progress to this fragment. `onDestroyView` removes the listener
     * again.
     */
    protected void initRealView() {
        initResourceStatus();
        AIFilterBaseResourceService.Companion.setLoadListener(new OnLoadListener() {
            @Override
            public void onComplete() {
                SquareEditFragment.this.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                SquareEditFragment.this.onError(throwable);
            }

            @Override
            public void onLoadStart() {
                SquareEditFragment.this.onLoadStart();
            }

            @Override
            public void onProgress(int progress) {
                SquareEditFragment.this.onProgress(progress);
            }
        });
    }

    /**
     * Shows the AI filter entry when resources are ready. Otherwise it starts loading, and the
     * listener from `initRealView` updates the loading ring. Stream results are ignored here.
     */
    @SuppressLint("AutoDispose")
    @CallSuper
    public void initResourceStatus() {
        AIFilterBaseResourceService.Companion companion = AIFilterBaseResourceService.Companion;
        if (companion.isLoadFinish()) {
            this.flAiLoading.setVisibility(8);
            this.llAiFilter.setVisibility(0);
        } else {
            companion.loadResBundle("").subscribeOn(RxSchedulers2.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(result -> {
                    }, throwable -> {
                    });
        }
    }

    /**
     * Makes the view visible before fading in so the fade shows, fades alpha over 400 ms, and sets
     * it gone after fading out.
     */
    public void initViewFadeOutAndInAnim(final View view, final boolean isShow) {
        if (isShow) {
            view.setVisibility(0);
        }
        view.animate().alpha(isShow ? 1.0f : 0.0f).setInterpolator(new AccelerateInterpolator()).setDuration(400L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(isShow ? 0 : 8);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Tags are taken only when the result is OK (-1) with data. A location result only needs
        // data, so a result without a "poi" extra clears the location.
        if (requestCode == REQUEST_TAG) {
            if (resultCode == -1 && intent != null) {
                setTags(intent.getStringArrayListExtra("tags"));
            }
        } else if (requestCode == REQUEST_CODE_POI) {
            if (intent == null) {
                return;
            }
            this.location = (Poi) intent.getSerializableExtra("poi");
            setLocationUi(true);
        }
    }

    /**
     * The AI filter mark shows only for a non-"none" filter whose progress is above zero. The
     * update runs on the UI thread.
     */
    @Override
    protected void onAiFilterConfirm(boolean confirmed, final AiFilterParams aiFilterParams) {
        RxUtils.runOnUiThread(() -> {
            if (aiFilterParams != null && !"none".equals(aiFilterParams.localName) && aiFilterParams.progress > 0) {
                this.ivAiFilterSelect.setVisibility(0);
            } else {
                this.ivAiFilterSelect.setVisibility(8);
            }
        });
    }

    /**
     * Comic faces apply only to non-video media. The input path falls back to the origin path,
     * type 2 routes as "mate" and any other as "myself", and a non-numeric id is caught.
     */
    @Override
    protected void onComicFaceClick(ComicFace comicFace) {
        if (comicFace == null || "video".equals(this.type)) {
            return;
        }
        try {
            CameraTracks.trackCameraEdit_Comic(comicFace.id);
            String originInPutPath = TextUtils.isEmpty(getOriginInPutPath()) ? getOriginPath() : getOriginInPutPath();
            RingRouter.instance().route("/cartoon/CartoonGenerateActivity").withString("type", comicFace.type == 2 ? "mate" : "myself").withString("path", originInPutPath).withLong("id", Long.valueOf(comicFace.id)).navigate();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when AI filter resources finish loading. It hides the loading ring and shows the AI
     * filter entry.
     */
    @CallSuper
    public void onComplete() {
        this.flAiLoading.setVisibility(8);
        this.llAiFilter.setVisibility(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AIFilterBaseResourceService.Companion.setLoadListener(null);
    }

    /**
     * Controls near the drawing area hide while a stroke is drawn and come back when it ends.
     */
    @Override
    protected void onDrawPathOperation(boolean drawing) {
        viewFadeOutAndInAnim(this.tvTextComplete, !drawing);
        viewFadeOutAndInAnim(this.revertOperate, !drawing);
        viewFadeOutAndInAnim(this.topShadow, !drawing);
    }

    /**
     * A dynamic filter greys out and disables AI filter and mosaic. Any other filter, including
     * null, enables them again with normal icons.
     */
    @Override
    protected void onFilterSelected(FilterParams filterParams) {
        if (getContext() == null) {
            return;
        }
        if (filterParams != null && filterParams.dynamic == 1) {
            this.ivAiFilter.setImageResource(R.drawable.icon_camera_aifilter_gray);
            this.llAiFilter.setEnabled(false);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_camera_mosaic_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.tvProcessMosaic.setCompoundDrawables(null, drawable, null, null);
            this.tvProcessMosaic.setEnabled(false);
        } else {
            this.ivAiFilter.setImageResource(R.drawable.icon_camera_aifilter);
            this.llAiFilter.setEnabled(true);
            Drawable drawable = getResources().getDrawable(R.drawable.icon_camera_mosaic);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.tvProcessMosaic.setCompoundDrawables(null, drawable, null, null);
            this.tvProcessMosaic.setEnabled(true);
        }
    }

    /**
     * Called when AI filter resources start loading. It shows the loading ring in place of the AI
     * filter entry.
     */
    @CallSuper
    public void onLoadStart() {
        this.flAiLoading.setVisibility(0);
        this.llAiFilter.setVisibility(8);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag and every pending callback means a pause within one second of resume
        // cancels both arming and the materials replay.
        this.canConfirm = false;
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Passes the AI filter resource loading progress straight to the loading ring.
     */
    @CallSuper
    public void onProgress(int progress) {
        this.pbPercent.setProgress(progress);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The one-second delay gives the edit views time to set up before confirm is allowed and
        // materials are replayed.
        this.handler.postDelayed(() -> {
            this.canConfirm = true;
            loadInit();
        }, 1000L);
        CameraEventUtilsV2.trackCamera_ImageVideoEdit_vp(getMediaType(), "0");
    }

    /**
     * Runs once the video is ready. Voice change shows only with an audio track. Mosaic and AI
     * filter are hidden for video.
     */
    @Override
    protected void onVideoInit() {
        boolean hasAudio = hasAudio(getOriginPath());
        if (hasAudio) {
            this.rootView.findViewById(R.id.tvChangeVoice).setVisibility(0);
        }
        this.rootView.findViewById(R.id.tvProcessMosaic).setVisibility(8);
        this.rootView.findViewById(R.id.llAiFilter).setVisibility(8);
        if (SPFUtil.getShowSquareEditChangeVoiceGuide() && hasAudio) {
            // The voice guide waits 850 ms for layout, lines up with the button inside `llOpt`,
            // and hides after three seconds.
            this.rootView.postDelayed(() -> {
                SPFUtil.putShowSquareEditChangeVoiceGuide();
                this.rootView.findViewById(R.id.tvChangeVoiceGuide).setVisibility(0);
                int topMargin = (int) (this.rootView.findViewById(R.id.tvChangeVoice).getTop() + this.rootView.findViewById(R.id.llOpt).getTop() + ScreenUtils.dpToPx(1.0f));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ScreenUtils.dpToPx(131.0f), (int) ScreenUtils.dpToPx(32.0f));
                layoutParams.setMargins(0, topMargin, 0, 0);
                layoutParams.addRule(0, R.id.llOpt);
                this.rootView.findViewById(R.id.tvChangeVoiceGuide).setLayoutParams(layoutParams);
                this.rootView.findViewById(R.id.tvChangeVoiceGuide).requestLayout();
                new Handler().postDelayed(() -> this.tvChangeVoiceGuide.setVisibility(8), 3000L);
            }, 850L);
        }
        if (!SPUtils.getBoolean(R.string.sp_video_thumb_click)) {
            // Until the cover button has been tapped, a guide aligned with it shows for five
            // seconds.
            this.rootView.postDelayed(() -> {
                ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rootView.findViewById(R.id.tvThumbGuide).getLayoutParams();
                layoutParams.setMargins(0, this.rootView.findViewById(R.id.flThumb).getTop(), 0, 0);
                this.rootView.findViewById(R.id.tvThumbGuide).setLayoutParams(layoutParams);
                this.rootView.findViewById(R.id.tvThumbGuide).requestLayout();
                this.rootView.findViewById(R.id.tvThumbGuide).setVisibility(0);
                new Handler().postDelayed(() -> this.tvThumbGuide.setVisibility(8), 5000L);
            }, 850L);
        }
        // An initial cover path opens cover mode right away, as if the button had been tapped.
        if (!StringUtils.isEmpty(this.initThumbPath)) {
            this.initThumbPath = null;
            this.redPointThumb.setVisibility(8);
            setViewSelect(this.tvThumbnail, true);
            viewFadeOutAndInAnim(this.tvTextComplete, true);
            viewFadeOutAndInAnim(this.revertOperate, true);
            enterThumbMode();
        }
    }

    /**
     * Keeps `tags` and `stickerIds` in step with stickers on the canvas and refreshes the tag
     * chip. A deleted sticker removes its tag even if the user also picked that tag.
     */
    @Override
    protected StickyEditFunc.IOnStickerOpt provideStickerOpt() {
        return new StickyEditFunc.IOnStickerOpt() {
            @Override
            public void onStickerDeleted(int stickerId, String tag) {
                if (SquareEditFragment.this.tags.contains(tag)) {
                    SquareEditFragment.this.tags.remove(tag);
                }
                if (SquareEditFragment.this.stickerIds.contains(String.valueOf(stickerId))) {
                    SquareEditFragment.this.stickerIds.remove(String.valueOf(stickerId));
                }
                if (!ListUtils.isEmpty(SquareEditFragment.this.tags)) {
                    SquareEditFragment.this.llTag.setSelected(true);
                    SquareEditFragment.this.tvSelectTag.setText("已选标签");
                    SquareEditFragment.this.tvTagCount.setText("(" + SquareEditFragment.this.tags.size() + ")");
                    return;
                }
                SquareEditFragment.this.llTag.setSelected(false);
                SquareEditFragment.this.tvSelectTag.setText("添加标签");
                SquareEditFragment.this.tvTagCount.setText("");
            }

            @Override
            public void onStickerDrag(boolean dragging) {
                SquareEditFragment.this.viewFadeOutAndInAnim(SquareEditFragment.this.close, !dragging);
                SquareEditFragment.this.viewFadeOutAndInAnim(SquareEditFragment.this.topShadow, !dragging);
            }

            @Override
            public void onStickerSelected(int stickerId, String tag) {
                // With five tags already present the selection is ignored, including recording the
                // sticker id.
                if (SquareEditFragment.this.tags.size() >= 5) {
                    return;
                }
                if (stickerId > 0 && !SquareEditFragment.this.stickerIds.contains(String.valueOf(stickerId))) {
                    SquareEditFragment.this.stickerIds.add(String.valueOf(stickerId));
                }
                if (!StringUtils.isEmpty(tag)) {
                    if (!SquareEditFragment.this.tags.contains(tag)) {
                        SquareEditFragment.this.tags.add(tag);
                    }
                    SquareEditFragment.this.llTag.setSelected(true);
                    SquareEditFragment.this.tvSelectTag.setText("已选标签");
                    SquareEditFragment.this.tvTagCount.setText("(" + SquareEditFragment.this.tags.size() + ")");
                }
            }
        };
    }

    /**
     * Restores the BGM title and the top shadow that BGM mode hid.
     */
    @Override
    protected void quitBgmMode() {
        super.quitBgmMode();
        this.bgmTitleLayout.setVisibility(0);
        this.rootView.findViewById(R.id.v_shadow_top).setVisibility(0);
    }

    /**
     * Restores the top shadow that `enterThumbMode` hid.
     */
    @Override
    public void quitThumbMode() {
        super.quitThumbMode();
        this.topShadow.setVisibility(0);
    }

    /**
     * Shrinks a video frame to the video's stored height when it is larger than the video in
     * either dimension, using the height ratio for both axes. For example, a 1080x1920 bitmap for
     * a 720x1280 video scales by 0.667. Non-video bitmaps are returned unchanged.
     */
    protected Bitmap scaleBitmap(Bitmap bitmap) {
        if (!"video".equals(this.type)) {
            return bitmap;
        }
        int[] wh_Q = VideoUtils.getWH_Q(CornerStone.getContext(), getOriginPath());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= wh_Q[0] && height <= wh_Q[1]) {
            return bitmap;
        }
        float scale = (float) wh_Q[1] / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    /**
     * Replaces the tags with a copy of the list, where null means none. The add event is tracked
     * only when tags remain, and the chip shows the count.
     */
    protected void setTags(List<String> list) {
        this.tags.clear();
        if (list != null) {
            this.tags.addAll(list);
        }
        if (!ListUtils.isEmpty(this.tags)) {
            if ("video".equals(this.type)) {
                CameraEventUtilsV3.trackClickVideoEditTopicAdd();
            } else if ("image".equals(this.type)) {
                CameraEventUtilsV3.trackClickPictureEditTopicAdd();
            }
            this.llTag.setSelected(true);
            this.tvSelectTag.setText("已选标签");
            this.tvTagCount.setText("(" + this.tags.size() + ")");
            return;
        }
        this.llTag.setSelected(false);
        this.tvSelectTag.setText("添加标签");
        this.tvTagCount.setText("");
    }

    /**
     * Creates the dialog once on the top activity at the time, then shows it on the UI thread.
     */
    void showLoadingDialog() {
        RxUtils.runOnUiThread(ignored -> {
            if (this.gifLoadingDialog == null) {
                this.gifLoadingDialog = new GifLoadingDialog(MartianApp.getInstance().getTopActivity());
            }
            this.gifLoadingDialog.show();
        });
    }

    /**
     * Hides the main chrome while an operation such as a sticker or filter panel is active (`show`
     * true) and restores it afterwards. A paint-card launch keeps the caption, and for video the
     * BGM title, hidden. The AI filter entry never returns for video.
     */
    @Override
    protected void showOperateUI(boolean show) {
        if (!show) {
            this.inInputTextMode = false;
        }
        this.tvChangeVoiceGuide.setVisibility(8);
        this.tvThumbGuide.setVisibility(8);
        this.filterGuideImg.setVisibility(8);
        if (isInAiFilterMode()) {
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.confirm), false);
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.close), false);
        } else {
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.confirm), !show);
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.close), !show);
        }
        viewFadeOutAndInAnim(this.rootView.findViewById(R.id.llOpt), !show);
        boolean notFromPaintCard = false;
        if (getArguments() == null || !getArguments().getBoolean("fromPaintCard")) {
            notFromPaintCard = true;
        }
        if (notFromPaintCard) {
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.etContent), !show);
        } else {
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.etContent), false);
        }
        viewFadeOutAndInAnim(this.rootView.findViewById(R.id.editLine), !show);
        if ("video".equals(this.type)) {
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.llAiFilter), false);
            if (!notFromPaintCard) {
                viewFadeOutAndInAnim(this.rootView.findViewById(R.id.bgmTitleLayout), false);
            } else {
                viewFadeOutAndInAnim(this.rootView.findViewById(R.id.bgmTitleLayout), !show);
            }
        } else {
            if (!notFromPaintCard) {
                viewFadeOutAndInAnim(this.rootView.findViewById(R.id.llAiFilter), false);
            } else {
                viewFadeOutAndInAnim(this.rootView.findViewById(R.id.llAiFilter), !show);
            }
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.bgmTitleLayout), false);
        }
        viewFadeOutAndInAnim(this.llPosition, !show);
        viewFadeOutAndInAnim(this.llTag, !show);
        if (!show) {
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.tvTextComplete), false);
            setViewSelect(this.rootView.findViewById(R.id.tvProcessMosaic), false);
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.close), true);
            // When leaving, the counter comes back under the same 91-to-100 rule as the keyboard
            // handler.
            this.tvNumTip.setVisibility(100 - this.etContent.getText().length() < 10 && this.etContent.getText().length() > 0 ? 0 : 8);
            viewFadeOutAndInAnim(this.rootView.findViewById(R.id.revertOperate), false);
            return;
        }
        this.tvNumTip.setVisibility(8);
    }

    /**
     * The argument is not used. Every call enters the same text-editing state as the text button.
     */
    @Override
    protected void showTextCompleteView(boolean show) {
        this.inInputTextMode = true;
        setViewSelect(this.tvProcessText, true);
        viewFadeOutAndInAnim(this.tvTextComplete, true);
        viewFadeOutAndInAnim(this.close, false);
    }

    /**
     * Persists the location for the next session and hands off the media. A GIF is published from
     * its original file. A plain image is written to a new file and published. Video is queued for
     * a background merge. Images with GIF stickers or dynamic filters are transcoded to video
     * first.
     */
    protected void toPublishPost(Bitmap bitmap, Poi poi, List<String> list) {
        if (poi != null) {
            SPUtils.put("sp_square_camera_select_location", GsonUtils.entityToJson(poi));
        } else {
            SPUtils.put("sp_square_camera_select_location", "");
        }
        Constant.cameraCount = 2;
        if ("gif".equals(this.type)) {
            CameraPublish cameraPublish = new CameraPublish();
            cameraPublish.mediaPath = getOriginPath();
            cameraPublish.type = 0;
            cameraPublish.tags = list;
            cameraPublish.poi = poi;
            addFilterInfo(cameraPublish);
            addCameraLabel(cameraPublish);
            RingRouter.instance().service(SquareSearchService.class).startPublishService(MartianApp.getInstance(), cameraPublish);
            return;
        }
        // Q mode creates a MediaStore image under DCIM/Png and uses its Uri string; otherwise a
        // new PNG file path. The path is reserved even when no bitmap is passed, as for video,
        // where it is handed to the merge task.
        final String imagePath = (!MediaHelper.checkAndroid_Q() || Build.VERSION.SDK_INT < 29) ? FileUtils.getOutputMediaFile("png").getAbsolutePath() : MediaHelper.insertImageQ(CornerStone.getContext(), System.currentTimeMillis() + ".png", Environment.DIRECTORY_DCIM + "/Png").toString();
        if (bitmap != null) {
            Bitmap scaledBitmap = scaleBitmap(bitmap);
            // In Q mode the bitmap goes to the MediaStore Uri. Otherwise it is written to the
            // file, and plain images without GIF stickers are also added to the gallery.
            if (MediaHelper.checkAndroid_Q() && getActivity() != null) {
                FileHelper.saveBitmap2ExternalDir(getActivity(), scaledBitmap, Uri.parse(imagePath));
            } else {
                FileUtil.writeImage(scaledBitmap, imagePath, 100);
                if ("image".equals(this.type) && !haveGifPaster()) {
                    MediaUtils.insertImage(imagePath);
                }
            }
        }
        // When the origin is in the shared media path list, the new image path is added too.
        if (Constant.mediaPaths.contains(getOriginPath())) {
            Constant.mediaPaths.add(imagePath);
        }
        if ("video".equals(this.type)) {
            // The preview is stopped and the render and player released before the transcoder is
            // built, because the encode runs later in a merge task.
            super.onStop();
            RingRenderFacade.releaseRender();
            getPlayer().resetPlayer();
            final String videoPath = (!MediaHelper.checkAndroid_Q() || Build.VERSION.SDK_INT < 29) ? FileUtils.getOutputVideoFile().getAbsolutePath() : MediaHelper.insertVideoQ(CornerStone.getContext(), System.currentTimeMillis() + ".mp4", 0L, Environment.DIRECTORY_DCIM + "/Video").toString();
            List<GlFilter> filters = new ArrayList<>();
            List<DynamicStickerData> stickerDataList = new ArrayList<>();
            GlDynamicStickerFilter stickerFilter = new GlDynamicStickerFilter();
            stickerFilter.setRotation(getVideoRotaion());
            String graffitiPath = getGraffitiPath();
            if (!TextUtils.isEmpty(graffitiPath)) {
                DynamicStickerData graffitiData = new DynamicStickerData();
                graffitiData.setPath(graffitiPath);
                graffitiData.setViewWidth(getContentViewSize()[0]);
                graffitiData.setViewHeight(getContentViewSize()[1]);
                graffitiData.setOffsetX(getContentViewSize()[0] / 2);
                graffitiData.setOffsetY(getContentViewSize()[1] / 2);
                graffitiData.setImageWidth(getContentViewSize()[0]);
                graffitiData.setImageHeight(getContentViewSize()[1]);
                graffitiData.setGif(false);
                graffitiData.setYFlip(false);
                graffitiData.setLoop(true);
                stickerDataList.add(graffitiData);
            }
            for (ImageObject imageObject : getPosters()) {
                DynamicStickerData posterData = new DynamicStickerData();
                posterData.setPath(imageObject.getPath());
                posterData.setViewWidth(getContentViewSize()[0]);
                posterData.setViewHeight(getContentViewSize()[1]);
                posterData.setOffsetX((getContentViewSize()[0] / 2) - imageObject.getCenterOffsetX());
                posterData.setOffsetY((getContentViewSize()[1] / 2) - imageObject.getCenterOffsetY());
                posterData.setImageWidth(imageObject.getRealWidth());
                posterData.setImageHeight(imageObject.getRealHeight());
                posterData.setAngle(imageObject.getAngle());
                posterData.setGif(imageObject.isGif());
                posterData.setYFlip(imageObject.isRotate180);
                posterData.setLoop(true);
                stickerDataList.add(posterData);
            }
            stickerFilter.setStickerDataList(stickerDataList);
            filters.add(stickerFilter);
            final MediaTranscoder mediaTranscoder = (!MediaHelper.checkAndroid_Q() || !cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(getOriginPath())) ? (!MediaHelper.checkAndroid_Q() || cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(getOriginPath())) ? new MediaTranscoder(getOriginPath(), videoPath) : new MediaTranscoder(getContext(), getOriginPath(), Uri.parse(videoPath)) : new MediaTranscoder(getContext(), Uri.parse(getOriginPath()), Uri.parse(videoPath));
            if (this.curBgm != null) {
                float bgmVolume = this.curBgm.bgmVolume;
                if (bgmVolume == 0.0f && this.curBgm.videoVolume == 0.0f) {
                    mediaTranscoder.mute(true);
                } else if (bgmVolume > 0.0f) {
                    float videoVolume = this.curBgm.videoVolume;
                    mediaTranscoder.setMusic(this.curBgm.filePath).setMusicWeight((1.0f / (videoVolume + bgmVolume)) * bgmVolume);
                    if (this.curBgm.ext.duration > this.totalDuration * (this.endPercent - this.startPercent)) {
                        Bgm bgm = this.curBgm;
                        mediaTranscoder.setMusicStartAndEnd(bgm.start, bgm.end);
                    }
                }
            }
            if (getFilter() != null) {
                if (!StringUtils.isEmpty(getFilter().filterLutUrl)) {
                    String filterLutUrl = getFilter().filterLutUrl;
                    String[] urlParts = filterLutUrl.split("\\.");
                    String lutPath = StoragePathTool.filterLutPath + MD5Utils.md5String(filterLutUrl) + (urlParts.length > 1 ? "." + urlParts[urlParts.length - 1] : ".jpg");
                    GlFilter<String> lookupFilter = new GlLookupFilter("");
                    lookupFilter.setFilterParams(lutPath);
                    filters.add(lookupFilter);
                } else if (!StringUtils.isEmpty(getFilter().filterResourceUrl)) {
                    String effectPath = StoragePathTool.filterSrcPath + getFilter().filterResourceUrl.substring(getFilter().filterResourceUrl.lastIndexOf("/") + 1).split("\\.")[0] + "/";
                    GlFilter<String> effectFilter = new GlEffectFilter("");
                    effectFilter.setFilterParams(effectPath);
                    filters.add(effectFilter);
                }
            }
            mediaTranscoder.filter(new GlFilterGroup(filters));
            // Trimming applies only for clipped input with a changed range. For example, start 0.2
            // and end 0.8 of a 10000 ms video give 2000 to 8000 ms.
            if (this.fromClip && (this.startPercent != 0.0f || this.endPercent != 1.0f)) {
                mediaTranscoder.clip((long) (this.startPercent * this.totalDuration), (long) (this.endPercent * this.totalDuration));
            }
            // This timestamp is the shared id for the post, the merge task and the merging-file
            // entry.
            final long currentTimeMillis = System.currentTimeMillis();
            final CameraPublish cameraPublish = new CameraPublish();
            cameraPublish.mediaPath = getOriginPath();
            cameraPublish.type = 1;
            cameraPublish.tags = list;
            cameraPublish.poi = poi;
            cameraPublish.postContent = this.etContent.getText().toString();
            cameraPublish.videoCoverUrl = this.thumbPath;
            cameraPublish.materialsInfos = this.materialsInfos;
            addFilterInfo(cameraPublish);
            addCameraLabel(cameraPublish);
            MartianEvent.post(new ClosePhotoPickEvent());
            MartianEvent.post(new RestCameraUiEvent());
            // After 300 ms the edit activity is finished and the camera closed. The video post
            // screen gets the unmerged origin plus cover; the merge runs at once when no other
            // merge tasks are queued, otherwise it waits to be scheduled.
            new Handler().postDelayed(() -> {
                if (getActivity() instanceof SquareCameraEditActivity) {
                    getActivity().finish();
                }
                MartianEvent.post(new CloseCameraEvent());
                RingRouter.instance().service(SquareService.class).toVideoPost(currentTimeMillis, cameraPublish);
                MediaProcessTasks mediaProcessTasks = new MediaProcessTasks();
                QuickVideoInfoCash quickVideoInfoCash = new QuickVideoInfoCash(currentTimeMillis, mediaTranscoder, getOriginPath(), videoPath, imagePath, this.startPercent, this.endPercent);
                mediaProcessTasks.setMergeInfo(currentTimeMillis, getOriginPath(), quickVideoInfoCash, (taskId, taskPath) -> RingRouter.instance().service(SquareSearchService.class).sceduleMergeTasks(mediaProcessTasks, taskId, taskPath));
                if (RingRouter.instance().service(SquareSearchService.class).getMergeTasks() == 0) {
                    mediaProcessTasks.quickDoMergeVideo(currentTimeMillis, mediaTranscoder, getOriginPath(), videoPath, imagePath, this.startPercent, this.endPercent);
                }
                MediaProcessTasks.mergingPathlist.add(new MergingFile(currentTimeMillis, getOriginPath()));
                RingRouter.instance().service(SquareSearchService.class).addMediaProcessTask(mediaProcessTasks);
            }, 300L);
        } else if (!haveGifPaster() && (getFilter() == null || getFilter().dynamic != 1)) {
            // The flattened image becomes the origin and is published after 300 ms from the main
            // looper, closing the top activity first.
            setOriginPath(imagePath);
            final CameraPublish cameraPublish = new CameraPublish();
            cameraPublish.mediaPath = imagePath;
            cameraPublish.postContent = this.etContent.getText().toString();
            cameraPublish.type = 0;
            cameraPublish.tags = list;
            cameraPublish.poi = poi;
            cameraPublish.materialsInfos = this.materialsInfos;
            addFilterInfo(cameraPublish);
            addCameraLabel(cameraPublish);
            MartianEvent.post(new SquareCameraPublishEvent());
            MartianEvent.post(new RestCameraUiEvent());
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (MartianApp.getInstance().getTopActivity() != null) {
                    MartianApp.getInstance().getTopActivity().finish();
                }
                MartianEvent.post(new CloseCameraEvent());
                RingRouter.instance().service(SquareSearchService.class).startPublishService(MartianApp.getInstance(), cameraPublish);
            }, 300L);
        } else {
            // Same transcoder chain as in download. The difference is that on success the
            // resulting video is published, and on failure a retry toast is shown.
            selfOnPause();
            super.onStop();
            showLoadingDialog();
            final String graffitiPath = getGraffitiPath();
            final String originPath = getOriginPath();
            RxUtils.runThread(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean ignored) throws Exception {
                    List<DynamicStickerData> stickerDataList = new ArrayList<>();
                    for (ImageObject imageObject : SquareEditFragment.this.getPosters()) {
                        DynamicStickerData posterData = new DynamicStickerData();
                        posterData.setPath(imageObject.getPath());
                        posterData.setViewWidth(SquareEditFragment.this.getContentViewSize()[0]);
                        posterData.setViewHeight(SquareEditFragment.this.getContentViewSize()[1]);
                        posterData.setOffsetX((SquareEditFragment.this.getContentViewSize()[0] / 2) - imageObject.getCenterOffsetX());
                        posterData.setOffsetY((SquareEditFragment.this.getContentViewSize()[1] / 2) - imageObject.getCenterOffsetY());
                        posterData.setImageWidth(imageObject.getRealWidth());
                        posterData.setImageHeight(imageObject.getRealHeight());
                        posterData.setAngle(imageObject.getAngle());
                        posterData.setLoop(true);
                        posterData.setGif(imageObject.isGif());
                        posterData.setYFlip(imageObject.isRotate180);
                        stickerDataList.add(posterData);
                    }
                    GlDynamicStickerFilter stickerFilter = new GlDynamicStickerFilter();
                    stickerFilter.setRotation(SquareEditFragment.this.getVideoRotaion());
                    stickerFilter.setStickerDataList(stickerDataList);
                    FilterParams filter = SquareEditFragment.this.getFilter();
                    GlFilter<String> lookupFilter = null;
                    GlFilter<String> effectFilter = null;
                    if (filter != null) {
                        if (!StringUtils.isEmpty(SquareEditFragment.this.getFilter().filterLutUrl)) {
                            String filterLutUrl = SquareEditFragment.this.getFilter().filterLutUrl;
                            String[] urlParts = filterLutUrl.split("\\.");
                            String lutPath = StoragePathTool.filterLutPath + MD5Utils.md5String(filterLutUrl) + (urlParts.length > 1 ? "." + urlParts[urlParts.length - 1] : ".jpg");
                            lookupFilter = new GlLookupFilter("");
                            lookupFilter.setFilterParams(lutPath);
                        } else if (!StringUtils.isEmpty(SquareEditFragment.this.getFilter().filterResourceUrl)) {
                            String effectPath = StoragePathTool.filterSrcPath + SquareEditFragment.this.getFilter().filterResourceUrl.substring(SquareEditFragment.this.getFilter().filterResourceUrl.lastIndexOf("/") + 1).split("\\.")[0] + "/";
                            effectFilter = new GlEffectFilter("");
                            effectFilter.setFilterParams(effectPath);
                        }
                    }
                    GlFilterGroup filterGroup = new GlFilterGroup(new GlOverlayFilter(graffitiPath), stickerFilter, lookupFilter, effectFilter);
                    final String outputPath;
                    PictureTranscoder pictureTranscoder;
                    if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= 29) {
                        Context context = CornerStone.getContext();
                        String fileName = System.currentTimeMillis() + ".mp4";
                        float endPercent = SquareEditFragment.this.endPercent;
                        long totalDuration = SquareEditFragment.this.totalDuration;
                        Uri outputUri = MediaHelper.insertVideoQ(context, fileName, (long) (endPercent * totalDuration - SquareEditFragment.this.startPercent * totalDuration), Environment.DIRECTORY_DCIM + "/Video");
                        outputPath = outputUri.toString();
                        Uri originUri = Uri.parse(SquareEditFragment.this.getOriginPathUri());
                        pictureTranscoder = new PictureTranscoder(SquareEditFragment.this.getContext(), originUri, outputUri);
                    } else {
                        outputPath = FileUtils.getOutputVideoFile().getAbsolutePath();
                        pictureTranscoder = new PictureTranscoder(originPath, outputPath);
                    }
                    pictureTranscoder.filter(filterGroup).listener(new TranscodeListener() {
                        @Override
                        public void onCanceled() {
                        }

                        @Override
                        public void onCompleted() {
                            // The loading dialog is dismissed before publishing, and the post uses
                            // the location stored on the fragment rather than the `poi` argument.
                            SquareEditFragment.this.dismissLoadingDialog();
                            final CameraPublish cameraPublish = new CameraPublish();
                            cameraPublish.mediaPath = outputPath;
                            cameraPublish.type = 1;
                            cameraPublish.tags = list;
                            cameraPublish.poi = SquareEditFragment.this.location;
                            cameraPublish.postContent = SquareEditFragment.this.etContent.getText().toString();
                            cameraPublish.materialsInfos = SquareEditFragment.this.materialsInfos;
                            SquareEditFragment.this.addFilterInfo(cameraPublish);
                            SquareEditFragment.this.addCameraLabel(cameraPublish);
                            MartianEvent.post(new SquareCameraPublishEvent());
                            MartianEvent.post(new RestCameraUiEvent());
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                if (MartianApp.getInstance().getTopActivity() != null) {
                                    MartianApp.getInstance().getTopActivity().finish();
                                }
                                MartianEvent.post(new CloseCameraEvent());
                                RingRouter.instance().service(SquareSearchService.class).startPublishService(MartianApp.getInstance(), cameraPublish);
                            }, 300L);
                        }

                        @Override
                        public void onFailed(Exception exception) {
                            StringBuilder errorBuilder = new StringBuilder();
                            errorBuilder.append("Picture transcoder failed:");
                            errorBuilder.append(exception != null ? exception.getMessage() : "Unknown reason");
                            SLogKt.SLogApi.writeClientError(100505004, errorBuilder.toString());
                            StringBuilder logBuilder = new StringBuilder();
                            logBuilder.append("squared edit Picture transcoder failed:");
                            logBuilder.append(exception != null ? exception.getMessage() : "Unknown reason");
                            SLogKt.SLogApi.d("sl_transcoder", logBuilder.toString());
                            SquareEditFragment.this.dismissLoadingDialog();
                            RxUtils.runOnUiThread(done -> ToastUtils.show("发布失败，请重试"));
                        }

                        @Override
                        public void onProcess(double progress) {
                            // Progress is only logged with two decimals. For example, 0.5 logs
                            // "50.00%".
                            Logger2.d(String.format("current progress:%.2f%%", Double.valueOf(progress * 100.0d)));
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * Shows the chosen track's name and loops the playing animation (-1 repeats without end). It
     * also shows the controls that `deleteBgm` hides.
     */
    @Override
    protected void useBgm(Bgm bgm) {
        super.useBgm(bgm);
        ((TextView) this.rootView.findViewById(R.id.bgmTitleText)).setText(bgm.getName());
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.rootView.findViewById(R.id.bgmTitleIcon);
        lottieAnimationView.setImageResource(R.drawable.edit_icon_bgm_title);
        lottieAnimationView.setAnimation(R.raw.lot_bgm_playing);
        lottieAnimationView.setRepeatCount(-1);
        lottieAnimationView.playAnimation();
        this.rootView.findViewById(R.id.bgmLine).setVisibility(0);
        this.rootView.findViewById(R.id.bgmDelete).setVisibility(0);
    }

    /**
     * AI filter resource load errors are received here and ignored. The loading ring stays as it
     * is.
     */
    @CallSuper
    public void onError(@NonNull Throwable throwable) {
    }

    @Override
    @Deprecated
    protected void onGetGifFiles(List<String> list) {
    }

    @Override
    protected void onKeyBoardChanged(boolean shown) {
    }
}
