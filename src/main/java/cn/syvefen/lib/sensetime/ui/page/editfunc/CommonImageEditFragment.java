/*
 * Drives the image and video edit screen: the bottom function bar opens the beauty, crop, daub,
 * text, sticker, filter and template modes, and the confirm button turns the result into an output
 * file and announces it over the event bus. Confirm taps count only once canConfirm is set, one
 * second after onResume. confirm then fills materialsInfos through getFinalMaterialsInfo, records
 * analytics and picks an export route. With source 1 the work goes to toVideoPostRes, which hands
 * a configured MediaTranscoder to MediaProcessTasks and closes the screen at once. Otherwise,
 * after a storage permission dialog, toPostRes transcodes the video, merges an image that has GIF
 * stickers or a dynamic filter into a video through doImgMerge, or saves a still PNG through
 * Storage. Each export that completes finishes the host activity and posts a SenseTimeEvent or
 * VideoMergeEvent filled by addFilterInfo, with materialsInfos, stickerIds, hasCrop and
 * publishFilterPrams as the state these steps share.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.melvono.lib.ring_view.loadview.RingLoadingDialog;
import cn.daldedex.android.utils.MateActivityUtil;
import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.quarolor.android.nawa.service.NawaModelServiceManager;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.editfunc.bean.NewImageObject;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.ComicFace;
import cn.syvefen.android.mediaedit.entity.EditSticker;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.EditBeanConvert;
import cn.syvefen.android.mediaedit.utils.RxUtils;
import cn.syvefen.android.nawa.cpnt.viewmodel.NawaCameraResLoadViewModel;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.MD5Utils;
import cn.syvefen.lib.basic.utils.MediaUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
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
import cn.syvefen.lib.sensetime.bean.SquareCameraBackEvent;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.event.UpdateEditFuncEvent;
import cn.syvefen.lib.sensetime.tracker.CameraTracks;
import cn.syvefen.lib.sensetime.ubt.MultiMediaBizUBTEvents;
import cn.syvefen.lib.sensetime.ui.avatar.camera.AIFilterBaseResourceService;
import cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewEditFuncUnit;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewStickyEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.ImageBottomEditFuncView;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.SmallImagePreviewView;
import cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.MergingFile;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.FinishMediaPlatform;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.VideoMergeEvent;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.MediaProcessTasks;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.VideoInfoCash;
import cn.syvefen.lib.sensetime.utils.CameraDataProvider;
import cn.syvefen.lib.sensetime.utils.CameraEventUtilsV2;
import cn.syvefen.lib.sensetime.utils.FileUtils;
import cn.syvefen.lib.sensetime.utils.StoragePathTool;
import cn.syvefen.lib.storage.Storage;
import cn.syvefen.lib.storage.bean.StorageResult;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.request.callback.Callback;
import cn.syvefen.lib.widget.toast.MateToast;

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

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.schedulers.RxSchedulers2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import logging.Logger2;


/**
 * Implements OnLoadListener so that initRealView can route the AI-filter resource service's load
 * callbacks (start, progress, complete, error) to the loading views of this screen.
 */
public class CommonImageEditFragment extends BaseEditFuncFragment implements OnLoadListener {
    private TextView confirm;
    private SmallImagePreviewView smallImagePreviewView;
    /**
     * Stays false until one second after onResume and is cleared in onPause, so a confirm tap that
     * lands during a resume transition or while paused is ignored.
     */
    private boolean canConfirm;
    /**
     * Read from the "isApplyBeauty" argument; when true, getFinalMaterialsInfo adds a type 2002
     * entry with useFlag set.
     */
    private boolean isApplyBeauty;
    private String stickerVersionKey;
    private String newStickerUrl;
    private NawaAvatarMo videoChatAvatarBean;
    /**
     * Runs the delayed enable in onResume; onPause removes every pending callback on it, so a
     * pause within the first second cancels that enable.
     */
    private Handler handler = new Handler();
    /**
     * Set only when a crop returns a path that differs from the current origin path; it feeds the
     * crop digit of the tracking path in confirm and makes hasEdited return true.
     */
    private boolean hasCrop = false;
    private boolean fromVote;
    /**
     * An empty value or the literal "failed" counts as "no thumbnail" in hasMediaEdit;
     * toVideoPostRes passes it on to doMergeVideo.
     */
    private String thumbPath = "";
    private boolean isFromRingCamera;
    /**
     * init sets this to true, so the trim range is applied in every export where it differs from
     * the full clip.
     */
    private boolean fromClip;
    private boolean fromPreview;
    /**
     * Passed only into the photo SenseTimeEvent that toPostRes posts after a successful
     * still-image save.
     */
    private int sourceFrom;
    /**
     * Created on the first showLoadingDialog call and reused afterwards; dismissLoadingDialog
     * hides it but keeps the instance.
     */
    private RingLoadingDialog gifLoadingDialog;

    /**
     * Obtained on the first beauty click through a ViewModelProvider scoped to this fragment, so
     * its loading state lasts as long as the fragment.
     */
    private NawaCameraResLoadViewModel cameraLoadViewModel = null;
    private ImageView ivAiFilterSelect;
    private FrameLayout llAiFilter;
    private ImageBottomEditFuncView editFuncView;

    private ImageView close;
    /**
     * Read from the "publicId" argument and passed as the file key to toVideoPostRes, which uses
     * it to identify the merge task.
     */
    private long publishId;
    /**
     * Decides the export route: a value of 1 sends confirm to toVideoPostRes, and any other value
     * goes through the permission dialog and toPostRes.
     */
    private int source;
    private int index;
    /**
     * The marker value "onKeyBeauty" makes init open template mode straight away; init then sets
     * the field to null so the marker is handled once.
     */
    private String initThumbPath;
    private ConstraintLayout ctlTitleTop;
    private ImageView ivAiFilter;
    private View flAiLoading;
    private RingLoadingCircleView pbPercent;

    /**
     * The show and hide animators are rebuilt on every showPanel or hidePanel call, so these
     * fields only hold the most recent instances.
     */
    private ObjectAnimator topTitleShowAnimator = null;
    private ObjectAnimator bottomFuncShowAnimator = null;
    private AnimatorSet showPanelAnimatorSet = null;
    private ObjectAnimator topTitleHideAnimator = null;
    private ObjectAnimator bottomFuncHideAnimator = null;
    private AnimatorSet hidePanelAnimatorSet = null;
    private ObjectAnimator smallPreviewShowAnimator = null;
    private ObjectAnimator smallPreviewHideAnimator = null;

    /* 编辑对应的滤镜，或贴纸 */
    private FilterParams publishFilterPrams;
    /**
     * Read from the "stickerParams" argument; when enableQuickApply is set, its id and quick icon
     * are copied into the outgoing events by addFilterInfo.
     */
    private StickerParams publishStickerPrams;
    /**
     * No line of this fragment assigns or reads this value.
     */
    private AdviceSceneParam newAdviceSceneParam;

    /* 当前编辑的类型 -1无 1美颜 */
    private int currentEditType = -1;

    /**
     * Read from the "originWidth" and "originHeight" arguments. scaleBitmap declares locals with
     * the same names that hold the bitmap's size instead.
     */
    private int originWidth;
    private int originHeight;

    // 记录新增的贴纸Ids
    private List<String> stickerIds = new ArrayList<>();

    public CommonImageEditFragment() {
    }

    /**
     * Every key that init reads (for example "RingCamera", "source", "filterParams") must be in
     * this bundle; init calls getArguments() without a null check.
     */
    public static CommonImageEditFragment newInstance(Bundle bundle) {
        CommonImageEditFragment fragment = new CommonImageEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.l_cm_frag_common_image_edit;
    }

    @Override
    protected void init() {
        MartianEvent.register(this);
        ctlTitleTop = rootView.findViewById(R.id.ctlTitleTop);
        close = rootView.findViewById(R.id.close);
        confirm = rootView.findViewById(R.id.confirm);
        ivAiFilter = rootView.findViewById(R.id.ivAiFilter);
        llAiFilter = rootView.findViewById(R.id.llAiFilter);
        ivAiFilterSelect = rootView.findViewById(R.id.ivAiFilterSelect);
        flAiLoading = rootView.findViewById(R.id.flAiLoading);
        pbPercent = rootView.findViewById(R.id.pbPercent);
        editFuncView = rootView.findViewById(R.id.editFuncView);
        smallImagePreviewView = rootView.findViewById(R.id.smallImagePreviewView);


        // The cast requires ctlTitleTop's parent to be a RelativeLayout; any other layout makes
        // this line throw ClassCastException. The top margin pushes the title bar below the status
        // bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ctlTitleTop.getLayoutParams();
        layoutParams.topMargin = MateScreenUtil.INSTANCE.getStatusBarHeight();

        // A null item maps to type -1, and unknown types fall through to the default branch, so
        // neither starts a mode.
        editFuncView.setMOnEditFuncItemClickListener(editFuncInfo -> {

            int editType = editFuncInfo != null ? editFuncInfo.getEditType() : -1;
            switch (editType) {
                case 1: // 美颜
                    handleBeautyClick();
                    break;
                case 2: // 裁剪
                    handleCutClick();
                    break;
                case 3: // 涂抹
                    handleDaubClick();
                    break;
                case 4: // 文字
                    handleWordClick();
                    break;
                case 5: // 贴纸
                    handleStickerClick();
                    break;
                case 6: // 滤镜
                    handleFilterClick();
                    break;
                case 7: // 模版
                    handleTemplateClick();
                    break;
                default:
                    break;
            }
        });

        // A confirmation dialog appears only when haveEdited() reports changes. Either way the
        // exit goes through NewEditActivity.exitEditPage when that activity hosts the fragment;
        // any other host is told through a SquareCameraBackEvent on the event bus.
        close.setOnClickListener(v -> {
            if (haveEdited()) {
                DialogUtils.D(getContext(), "", "取消", "确认",
                        "返回上一步会丢失当前效果，确认返回？",
                        new DialogUtils.OnBtnClick() {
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

        isFromRingCamera = getArguments().getBoolean("RingCamera");
        isApplyBeauty = getArguments().getBoolean("isApplyBeauty");
        boolean fromChat = getArguments().getBoolean("fromChat");
        fromPreview = getArguments().getBoolean("fromPreview");
        publishId = getArguments().getLong("publicId");
        source = getArguments().getInt("source");
        index = getArguments().getInt("index");
        // The default of "" keeps the later equals check free of null; the field itself becomes
        // null after the marker is consumed.
        initThumbPath = getArguments().getString("thumbPath", "");
        // This overrides any argument value, so fromClip is true for every instance.
        fromClip = true;

        fromVote = getArguments().getBoolean("fromVote", false);
        publishStickerPrams = (StickerParams) getArguments().getSerializable("stickerParams");
        videoChatAvatarBean = (NawaAvatarMo) getArguments().getSerializable("videoChatAvatarBean");
        originWidth = getArguments().getInt("originWidth");
        originHeight = getArguments().getInt("originHeight");
        // The "filterParams" argument holds the sensetime bean type, while publishFilterPrams uses
        // the mediaedit FilterParams type, so the value is serialized to JSON and parsed back,
        // carrying over the fields whose names match. Any failure, such as a cast or parse error,
        // is reported as a "PbMediaJsonParserFailed" analytics event and leaves publishFilterPrams
        // null.
        try {
            Object o = (cn.syvefen.lib.sensetime.bean.FilterParams) getArguments().getSerializable("filterParams");
            String orig = GsonTool.entityToJson(o);
            FilterParams filterParams = GsonTool.jsonToEntity(orig, FilterParams.class);
            publishFilterPrams = filterParams;
        } catch (Exception e) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("exception", Log.getStackTraceString(e));
            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaJsonParserFailed", map);
        }
        sourceFrom = getArguments().getInt("sourceFrom");
        // Chat callers see a send label; all other callers see a next-step label.
        confirm.setText(fromChat ? "发送" : "下一步");

        // Disables the button before exporting, so a second tap cannot start a second export.
        // It is enabled again when the export fails or storage permission is denied.
        cn.syvefen.lib.basic.utils.rxjava.RxUtils.clicks(o -> {
            // Taps that arrive before onResume's one-second delay has run, or after onPause,
            // return here without disabling the button.
            if (!canConfirm) {
                return;
            }
            confirm.setEnabled(false);
            operateView.textPosterView.cancelStickerEditReact();
            confirm();
        }, confirm);
        llAiFilter.setOnClickListener(v -> {
            // A dynamic filter and the AI filter cannot be combined; onFilterSelected applies the
            // same rule by greying out and disabling this entry.
            if (getFilter() != null && getFilter().dynamic == 1) {
                ToastUtils.show("使用动态滤镜时不能调整AI滤镜");
                return;
            }

            CameraEventUtilsV2.trackClickCameraEditAiFilter();
            enterAiFilterMode();
        });

        // Only exceptions thrown while the request is being issued reach this catch; errors inside
        // the later onNext callback are not covered by it.
        try {
            initAdviceFilterAndSticker();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Must run after the views are bound, because initResourceStatus and the load callbacks
        // change the visibility of flAiLoading and llAiFilter.
        initRealView();

        // The marker check runs after initRealView, so the AI-filter views are already set up when
        // template mode opens.
        if ("onKeyBeauty".equals(initThumbPath)) {
            enterTemplateMode();
            initThumbPath = null;
        }

        // Starts the face detection and segmentation model download in the background; confirm
        // does not wait for its result.
        loadConfig();
    }

    /**
     * First brings the AI-filter views up to date with the resource state, then registers an
     * anonymous listener that forwards each callback to this fragment's OnLoadListener methods.
     * onDestroyView sets the service's listener back to null.
     */
    protected void initRealView() {
        initResourceStatus();

        AIFilterBaseResourceService.Companion.setLoadListener(new OnLoadListener() {
            @Override
            public void onComplete() {
                CommonImageEditFragment.this.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                CommonImageEditFragment.this.onError(e);
            }

            @Override
            public void onLoadStart() {
                CommonImageEditFragment.this.onLoadStart();
            }

            @Override
            public void onProgress(int progress) {
                CommonImageEditFragment.this.onProgress(progress);
            }
        });
    }

    private void setViewSelect(View clickView, boolean isClick) {
    }


    /**
     * Renders the current edit into a bitmap, writes it as a quality-100 JPEG in the cache
     * directory, and starts UCrop on that file with the source aspect ratio and free-style
     * cropping. The cropped output file, also in the cache directory, comes back through
     * onActivityResult.
     */
    private void crop() {
        Activity activity = getActivity();
        getResultBitmap(bitmap -> {
            File sFile = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
            FileUtil.writeImage(bitmap, sFile.getPath(), 100);
            if (bitmap == null) {
                return;
            }
            // Once the JPEG is on disk only the file is needed, so the bitmap is recycled here
            // unless it already is.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            File tFile = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
            UCrop uCrop = UCrop.of(Uri.fromFile(sFile), Uri.fromFile(tFile));
            uCrop.useSourceImageAspectRatio();
            UCrop.Options options = new UCrop.Options();
            options.setFreeStyleCropEnabled(true);
            options.setStatusBarColor(ResUtils.getColor(R.color.colorPrimary));
            options.setToolbarColor(ResUtils.getColor(R.color.colorPrimary));
            options.setActiveWidgetColor(ResUtils.getColor(R.color.colorPrimary));
            uCrop.withOptions(options);

            Intent intent = uCrop.getIntentV2(activity);
            // Started from the fragment rather than the activity, so the result is delivered to
            // this fragment's onActivityResult with UCrop.REQUEST_CROP.
            startActivityForResult(intent, UCrop.REQUEST_CROP);
            // The cut click is tracked only once the crop screen has actually been launched.
            CameraEventUtilsV3.trackClickEditCut();
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data intent, which is what UCrop returns when the user backs out,
        // leaves the edit untouched.
        if (data == null) {
            return;
        }
        if (requestCode == UCrop.REQUEST_CROP) {
            Logger2.d("REQUEST_CROP");
            Uri output = UCrop.getOutput(data);
            if (output == null) {
                return;
            }
            // Clears the operate layer before the cropped file replaces the origin image.
            cleanOperateView();
            String path = output.getPath();
            // Cropping back to the same path does not count as an edit, so hasCrop and the
            // crop-complete event depend on a new path.
            if (path != null && !path.equals(getOriginPath())) {
                hasCrop = true;
                CameraEventUtilsV3.trackClickEditCutComplete();
            }
            // The origin path is swapped 200 ms later, on a Handler created here on the main
            // thread, rather than at once.
            new Handler().postDelayed(() -> setOriginPath(path), 200);
        }
    }


    /**
     * Fades the title bar and the bottom function bar from alpha 1 to 0 together over 300 ms, then
     * sets both to INVISIBLE so they keep their layout space. Nothing animates unless both views
     * exist.
     */
    private void hidePanel() {
        if (ctlTitleTop != null) {
            topTitleHideAnimator = ObjectAnimator.ofFloat(ctlTitleTop, "alpha", 1.0f, 0);
        }
        if (editFuncView != null) {
            bottomFuncHideAnimator = ObjectAnimator.ofFloat(editFuncView, "alpha", 1.0f, 0);
        }

        if (topTitleHideAnimator != null && bottomFuncHideAnimator != null) {
            hidePanelAnimatorSet = new AnimatorSet();
            hidePanelAnimatorSet.setDuration(300);
            hidePanelAnimatorSet.playTogether(
                    topTitleHideAnimator,
                    bottomFuncHideAnimator
            );
            hidePanelAnimatorSet.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ctlTitleTop.setVisibility(View.INVISIBLE);
                    editFuncView.setVisibility(View.INVISIBLE);
                }
            });
            hidePanelAnimatorSet.start();
        }

    }

    /**
     * Fetches the title style list and marks each style whose unpacked file is already on disk
     * with a matching MD5 as downloaded (progress 1). It then puts a "none" default in front and
     * hands the list over. On a request error the callback is not invoked; a toast and a
     * "PbMediaRequestFailed" analytics event are the only result.
     */
    @Override
    protected void getTitleStyle(OnGetThumbTitleStyles onGetThumbTitleStyles) {

        CameraApiService.getTitleStyleList(new SimpleHttpCallback<List<TitleStyleResource>>() {

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.show("请求资源失败，检查网络并稍后重试");
                HashMap<String, Object> map = new HashMap<>();
                map.put("exception", code + "," + msg);
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaRequestFailed", map);
            }

            @Override
            public void onNext(List<TitleStyleResource> titleStyleResources) {
                if (titleStyleResources == null) {
                    // A null response becomes an empty list, so the caller still receives a list
                    // that holds only the "none" item.
                    titleStyleResources = new ArrayList<>(2);
                }

                for (TitleStyleResource item : titleStyleResources) {
                    // The local file name is the last segment of the download URL; for example
                    // ".../res/style7.zip" maps to filterSrcPath + "style7.zip".
                    String filePath = StoragePathTool.filterSrcPath +
                            item.downloadUrl.substring(item.downloadUrl.lastIndexOf("/") + 1);//解压缩后资源文件存放的地方
                    if (cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isFileExist(filePath)) {
                        if (MD5Utils.getFileMD5(filePath).equals(item.downloadUrlMd5)) {
                            item.progress = 1f;
                        }
                    }
                }

                TitleStyleResource defaultItem = new TitleStyleResource();
                defaultItem.templateId = "none";
                // Inserting at index 0 puts the "no style" choice first, ahead of every server
                // style.
                titleStyleResources.add(0, defaultItem);

                onGetThumbTitleStyles.onGetThumbTitleStyles(titleStyleResources);
            }

        });
    }

    /**
     * Delivered on the main thread by EventBus, because showEditFuncUI starts view animations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handeEvent(UpdateEditFuncEvent event) {
        if (event == null) {
            return;
        }

        showEditFuncUI(event.getShowEditFunc());
    }


    /**
     * Maps the inherited type to the code the page-view event expects: "0" for image, "1" for
     * video, "" for anything else.
     */
    private String getMediaType() {
        if ("image".equals(type)) {
            return "0";
        } else if ("video".equals(type)) {
            return "1";
        }
        return "";
    }

    /**
     * Returns "1" for topic submissions (source 1), "" for chat or group chat unless the edit
     * comes from a vote, and "1" in every other case.
     */
    private String getReachSource() {
        if (source == 1) {
            return "1";
        } else if ((getArguments().getBoolean("fromChat") || getArguments().getBoolean("fromGroupChat")) && !fromVote) {    //聊天
            return "";
        }
        return "1";
    }


    public boolean hasEdited() {
        return hasCrop || haveEdited();
    }

    /**
     * Since && binds tighter than ||, the result is true when the content was edited or cropped,
     * or when thumbPath is non-empty and not "failed".
     */
    private boolean hasMediaEdit() {
        return hasEdited() || hasCrop || !TextUtils.isEmpty(thumbPath) && !"failed".equals(thumbPath);
    }

    /**
     * Returns "1" for topic submissions or vote edits and "" otherwise; it is used as the
     * picture-source value of the edit-complete click event.
     */
    private String getPictureSource() {
        if (source == 1 || fromVote) {    //话题投稿
            return "1";
        } else {
            return "";
        }
    }


    /**
     * Drives the export. With a dynamic filter it skips rendering and passes a null bitmap
     * downstream. Otherwise it renders the result bitmap first and then applies the same tracking
     * and routing, with group chat recording only its own submit event. Outside chat, source 1
     * goes to toVideoPostRes, and everything else asks for storage permission before toPostRes.
     */
    private void confirm() {
        RingAnalyticsV2.getInstance().onEvent("clk", "edit_video_finish_clk", new HashMap<>());
        if (curTemplate != null) {
            HashMap<String, Object> map = new HashMap<>();
            // The extra template click event, carrying the template id, is sent only for the two
            // ids held in GAN_TYPE_01 and GAN_TYPE_02.
            if (curTemplate.getId() == GAN_TYPE_01 || curTemplate.getId() == GAN_TYPE_02) {
                map.put(GAN_BURYPOIINT_KEY, curTemplate.getId());
                RingAnalyticsV2.getInstance().onEvent("clk", GAN_BURYPOINT, map);
            }

        }
        CameraEventUtilsV3.trackVideoEditComplete();
        // The tracking path is the base path plus two flag digits. A video adds "0" and then "1"
        // when fromClip holds. An image adds its crop flag and then "0", so a cropped image with
        // base "B" gives trackEvent "B1" and path "B10".
        String basePath = getUsePath(!fromPreview);
        String path;
        String trackEvent;
        if (type.equals("video")) {
            trackEvent = basePath + "0";
            if (fromClip) {
                path = trackEvent + "1";
            } else {
                path = trackEvent + "0";
            }
        } else {
            trackEvent = hasCrop ? basePath + "1" : basePath + "0";
            path = trackEvent + "0";
        }

        // This local holds the '&'-joined string and hides the stickerIds list field for the rest
        // of the method.
        String stickerIds = getStickerIds();

        // materialsInfos must be filled before any export starts, because each success and merge
        // path copies it into its event.
        getFinalMaterialsInfo();
        // In the dynamic-filter branch no bitmap is rendered; toVideoPostRes and toPostRes see the
        // dynamic filter and route an image to doImgMerge, which works from the origin file.
        if (getFilter() != null && getFilter().dynamic == 1) {
            if (getArguments().getBoolean("fromChat")) {
                CameraEventUtilsV2.trackCameraEditChatSend(
                        0, path, stickerIds,
                        currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                        getFilter() == null ? "" : getFilter().nameCN,
                        CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                        getWordArt()
                );

            } else {
                if (fromPreview) {
                    CameraEventUtilsV2.trackCameraEditComplete(
                            0, path, stickerIds,
                            currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                            getFilter() == null ? "" : getFilter().nameCN,
                            CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                            getWordArt());
                    CameraEventUtilsV2.trackClickCameraEdit_EditComplete_clk(stickerIds,
                            currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                            "",
                            getFilter() == null ? "" : getFilter().id + "",
                            getPictureSource(),
                            getWordArt(),
                            isHasPaintOperate() ? "1" : "",
                            isHasMosaicOperate() ? "1" : "",
                            CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                            "0");

                } else {
                    CameraEventUtilsV2.trackCameraComplete(
                            0, path, stickerIds,
                            currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                            getFilter() == null ? "" : getFilter().nameCN,
                            CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                            getWordArt());
                    CameraEventUtilsV2.trackClickCameraEdit_EditComplete_clk(stickerIds,
                            currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                            "",
                            getFilter() == null ? "" : getFilter().id + "",
                            getPictureSource(),
                            getWordArt(),
                            isHasPaintOperate() ? "1" : "",
                            isHasMosaicOperate() ? "1" : "",
                            CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                            "0");
                }

                // Topic submissions skip the permission dialog here; toVideoPostRes asks for it
                // only on its still-image route.
                if (source == 1) {
                    toVideoPostRes(null, publishId, index);
                } else {

                    // The dialog is built on the UI thread. Only a denied result re-enables
                    // confirm; a granted one keeps the button disabled until dismissLoadingDialog
                    // runs at the end of the export.
                    LightExecutor.ui(() -> {
                        PermissionDialog.Builder
                                .Companion
                                .instance()
                                .activity(getActivity())
                                .fragmentManager(getParentFragmentManager())
                                .title("星语想访问你的媒体文件")
                                .content("为了你能正常体验【保存图片】等功能，星语需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                                .addPermCallback(new StorageCallback() {
                                    @Override
                                    public void onGranted(@NotNull PermResult permResult) {
                                        if (!permResult.getGranted()) {
                                            MateToast.showToast("没有存储权限");
                                            confirm.setEnabled(true);
                                            return;
                                        }
                                        toPostRes(null, false, 103, source);
                                    }
                                })
                                .build()
                                .show();


                        return null;
                    });


                }
            }
        } else {
            // Rendering happens first so that every later route receives the finished bitmap; the
            // callback then runs the same tracking and routing as the dynamic branch, passing the
            // bitmap along.
            getResultBitmap(bitmap -> {

                // Without arguments none of the routing flags can be read, so the callback stops
                // before any event or export.
                if (getArguments() == null) {
                    return;
                }

                // Group chat reports sticker "100" and filter "-100" as defaults, swapping in the
                // quick-apply sticker id or the current filter's name when one is present.
                if (getArguments().getBoolean("fromGroupChat")) {
                    StickerParams stickerParams = publishStickerPrams;
                    String _stickerId = "100";
                    if (stickerParams != null) {
                        if (stickerParams.enableQuickApply) {
                            _stickerId = stickerParams.id;
                        }
                    }
                    MultiMediaBizUBTEvents.mobCameraMainSubmit2(
                            _stickerId,
                            getFilter() == null ? "-100" : getFilter().nameCN,
                            "1",
                            "image");
                } else {
                    if (getArguments().getBoolean("fromChat")) {
                        CameraEventUtilsV2.trackCameraEditChatSend(
                                0, path, stickerIds,
                                currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                                getFilter() == null ? "" : getFilter().nameCN,
                                CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                                getWordArt());
                    } else {
                        if (fromPreview) {
                            CameraEventUtilsV2.trackCameraEditComplete(
                                    0, path, stickerIds,
                                    currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                                    getFilter() == null ? "" : getFilter().nameCN,
                                    CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                                    getWordArt());
                            CameraEventUtilsV2.trackClickCameraEdit_EditComplete_clk(stickerIds,
                                    currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                                    "",
                                    getFilter() == null ? "" : getFilter().id + "",
                                    getPictureSource(),
                                    getWordArt(),
                                    isHasPaintOperate() ? "1" : "",
                                    isHasMosaicOperate() ? "1" : "",
                                    CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                                    "0");
                        } else {
                            CameraEventUtilsV2.trackCameraComplete(
                                    0, path, stickerIds,
                                    currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                                    getFilter() == null ? "" : getFilter().nameCN,
                                    CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                                    getWordArt());
                            CameraEventUtilsV2.trackClickCameraEdit_EditComplete_clk(stickerIds,
                                    currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name,
                                    "",
                                    getFilter() == null ? "" : getFilter().id + "",
                                    getPictureSource(),
                                    getWordArt(),
                                    isHasPaintOperate() ? "1" : "",
                                    isHasMosaicOperate() ? "1" : "",
                                    CameraEventUtilsV2.getAiFilterName(currentAiFilterParams),
                                    "0");
                        }
                        if (source == 1) {
                            toVideoPostRes(bitmap, publishId, index);
                        } else {
                            LightExecutor.ui(() -> {
                                PermissionDialog.Builder
                                        .Companion
                                        .instance()
                                        .activity(getActivity())
                                        .fragmentManager(getParentFragmentManager())
                                        .title("星语想访问你的媒体文件")
                                        .content("为了你能正常体验【保存图片】等功能，星语需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                                        .addPermCallback(new StorageCallback() {
                                            @Override
                                            public void onGranted(@NotNull PermResult permResult) {
                                                if (!permResult.getGranted()) {
                                                    MateToast.showToast("没有存储权限");
                                                    confirm.setEnabled(true);
                                                    return;
                                                }
                                                toPostRes(bitmap, false, 103, source);
                                            }
                                        })
                                        .build()
                                        .show();
                                return null;
                            });
                        }
                    }
                }
            });
        }
    }


    /**
     * Scales the view from 1.0 to 1.05 around its centre in 500 ms steps. REVERSE mode with a
     * repeat count of 10 gives 11 runs in all, about 5.5 seconds, ending on the enlarged size.
     */
    private void breathEffect(View view) {
        Animation scaleAnimation = new ScaleAnimation(1, 1.05f, 1, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(10);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setDuration(500);
        view.startAnimation(scaleAnimation);
    }

    @Override
    protected void showOperateUI(boolean isShow) {
    }


    /**
     * Shows the loading dialog, then exports by content: video through MediaTranscoder, an image
     * with GIF stickers or a dynamic filter through doImgMerge, and any other image as a PNG.
     * volve and eventbus are copied into the posted SenseTimeEvent; topic is not read.
     */
    private void toPostRes(Bitmap bitmap, boolean volve, int eventbus, int topic) {
        showLoadingDialog();

        if ("video".equals(type)) {
            String outputVideo;
            // On Q or later, when MediaHelper reports scoped storage, the output is a MediaStore
            // content Uri in DCIM/Video, registered with the trimmed length. For example,
            // totalDuration 10000 with start 0.1 and end 0.6 gives 6000 - 1000 = 5000.
            if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uriData = MediaHelper.insertVideoQ(CornerStone.getContext(), System.currentTimeMillis() + ".mp4", (long) (endPercent * totalDuration - startPercent * totalDuration), Environment.DIRECTORY_DCIM + "/Video");
                outputVideo = uriData.toString();
            } else {
                outputVideo = FileUtils.getOutputVideoFile().getAbsolutePath();
            }

            // Filters run in list order: the sticker filter, which also carries the graffiti
            // layer, comes first and the lookup or effect filter is appended after it.
            List<GlFilter> glFilterList = new ArrayList<>();

            List<DynamicStickerData> dataList = new ArrayList<>();
            GlDynamicStickerFilter glDynamicStickerFilter = new GlDynamicStickerFilter();
            glDynamicStickerFilter.setRotation(getVideoRotaion());
            // The graffiti image covers the whole content view: its size equals the view size and
            // its offset is the view centre, so it lands unshifted.
            String path = getGraffitiPath();
            if (!TextUtils.isEmpty(path)) {
                //涂鸦
                DynamicStickerData graffDate = new DynamicStickerData();
                graffDate.setPath(path);
                graffDate.setViewWidth(getContentViewSize()[0]);
                graffDate.setViewHeight(getContentViewSize()[1]);
                graffDate.setOffsetX(getContentViewSize()[0] / 2);
                graffDate.setOffsetY(getContentViewSize()[1] / 2);
                graffDate.setImageWidth(getContentViewSize()[0]);
                graffDate.setImageHeight(getContentViewSize()[1]);
                graffDate.setGif(false);
                graffDate.setYFlip(false);
                graffDate.setLoop(true);
                dataList.add(graffDate);
            }
            // Each poster is positioned by its centre relative to the content centre; with a
            // 1080x1920 content view and a centre offset of (100, -50), the offset becomes (540 -
            // 100, 960 + 50) = (440, 1010).
            for (NewImageObject object : getPosters()) {
                DynamicStickerData date = new DynamicStickerData();
                date.setPath(object.getPath());  //贴图的完整路径
                date.setViewWidth(getContentViewSize()[0]);
                date.setViewHeight(getContentViewSize()[1]);
                date.setOffsetX(getContentViewSize()[0] / 2 - object.getCenterOffsetX());
                date.setOffsetY(getContentViewSize()[1] / 2 - object.getCenterOffsetY());
                date.setImageWidth(object.getRealWidth());
                date.setImageHeight(object.getRealHeight());
                date.setAngle(object.getAngle());
                date.setGif(object.isGif());
                date.setYFlip(object.isRotate180);
                date.setLoop(true);
                dataList.add(date);
            }

            glDynamicStickerFilter.setStickerDataList(dataList);
            glFilterList.add(glDynamicStickerFilter);
            final MediaTranscoder mediaTranscoder;
            // The constructor is chosen by storage mode and input form: scoped storage with a Uri
            // origin goes Uri to Uri, scoped storage with a file path goes path to Uri, and
            // otherwise path to path.
            if (MediaHelper.checkAndroid_Q() && cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(getOriginPath())) {
                mediaTranscoder =
                        new MediaTranscoder(getContext(), Uri.parse(getOriginPath()), Uri.parse(outputVideo));
            } else if (MediaHelper.checkAndroid_Q() && !cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(getOriginPath())) {
                mediaTranscoder =
                        new MediaTranscoder(getContext(), getOriginPath(), Uri.parse(outputVideo));
            } else {
                mediaTranscoder =
                        new MediaTranscoder(getOriginPath(), outputVideo);
            }
            if (getFilter() != null) {
                if (!StringUtils.isEmpty(getFilter().filterLutUrl)) {
                    String lutFileName = getFilter().filterLutUrl;
                    String lutFilePathTemp = StoragePathTool.filterLutPath;
                    // The lookup table file is looked up as filterLutPath + md5(url) + the URL's
                    // last dot-separated suffix; for example a URL ending in "cool.png" maps to
                    // md5 + ".png", and a URL without any dot falls back to ".jpg".
                    String lutFileType = lutFileName.split("\\.").length > 1 ? ("." + lutFileName.split("\\.")[lutFileName.split("\\.").length - 1]) : ".jpg";
                    lutFilePathTemp = lutFilePathTemp + MD5Utils.md5String(lutFileName) + lutFileType;
                    GlFilter glFilter = new GlLookupFilter("");
                    glFilter.setFilterParams(lutFilePathTemp);
                    glFilterList.add(glFilter);

                } else if (!StringUtils.isEmpty(getFilter().filterResourceUrl)) {


                    // Effect resources sit in a folder named after the URL's last segment up to
                    // its first dot; ".../glow.zip" maps to filterSrcPath + "glow/".
                    String srcName = getFilter().filterResourceUrl.substring(getFilter().filterResourceUrl.lastIndexOf("/") + 1);
                    //存效果文件的位置
                    String srcPath = StoragePathTool.filterSrcPath + "" + srcName.split("\\.")[0] + "/";
                    GlFilter glFilter1 = new GlEffectFilter("");
                    glFilter1.setFilterParams(srcPath);
                    glFilterList.add(glFilter1);
                }
            }

            mediaTranscoder
                    .filter(new GlFilterGroup(glFilterList));

            //设置只保留指定区域的视频
            if (fromClip && (startPercent != 0.0f || endPercent != 1.0f))
                mediaTranscoder.clip((long) (startPercent * totalDuration), (long) (endPercent * totalDuration));
            mediaTranscoder.listener(new TranscodeListener() {
                @Override
                public void onProcess(double progress) {
                }

                @Override
                public void onCompleted() {
                    FileUtil.deleteScreenShootDir();

                    Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(RxSchedulers2.io())
                            .observeOn(app.rx.MainThreadScheduler.mainThread())
                            .map(Long::intValue)
                            .subscribe(integer -> {
                                MediaUtils.insertVideo(outputVideo);
                                dismissLoadingDialog();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                                SenseTimeEvent senseTimeEvent = new SenseTimeEvent("video", outputVideo, "", volve, eventbus, hasEdited() || isFromRingCamera);
                                senseTimeEvent.edit = hasMediaEdit();
                                senseTimeEvent.materialsInfos = materialsInfos;
                                addFilterInfo(senseTimeEvent);
                                MartianEvent.post(senseTimeEvent);
                            });
                }

                @Override
                public void onFailed(Exception e) {
                    dismissLoadingDialog();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("exception", Log.getStackTraceString(e));
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaVideoPreviewEditFailed", map);
                }

                @Override
                public void onCanceled() {

                }
            });
            mediaTranscoder.start();
        } else if (haveGifPaster() || (getFilter() != null && getFilter().dynamic == 1)) {
            AsyncHelper.runOnUiThread(() -> doImgMerge());

        } else {
            // After a 500 ms delay on the UI thread the bitmap is scaled for video content only.
            // It is then stored as a PNG under DCIM/Camera and synced into the system media
            // library. Success reports the stored path together with the origin path as a photo
            // event.
            cn.syvefen.lib.basic.utils.rxjava.RxUtils.runOnUiThreadDelay(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {

                    Bitmap exportBitmap = scaleBitmap(bitmap);


                    String outputDir = Environment.DIRECTORY_DCIM + "/Camera";

                    Storage.with(CornerStone.getContext())
                            .load(exportBitmap)
                            .setExtPublishDir(outputDir, "/Camera")
                            .setOutputFileName(System.currentTimeMillis() + ".png")
                            .asImage()
                            .synSystemMedia()
                            .start(new Callback() {
                                @Override
                                public void onSuccess(@NotNull Context context, @NotNull StorageResult storageResult) {
                                    StApp.getInstance().getCall().dismissLoading();
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                    SenseTimeEvent senseTimeEvent = new SenseTimeEvent("photo", storageResult.getPath(), getOriginPath(), volve, eventbus, hasEdited() || isFromRingCamera, sourceFrom);
                                    senseTimeEvent.edit = hasMediaEdit();
                                    senseTimeEvent.materialsInfos = materialsInfos;
                                    addFilterInfo(senseTimeEvent);
                                    MartianEvent.post(senseTimeEvent);
                                }

                                @Override
                                public void onFailed(@NotNull Context p0, @NotNull StorageResult storageResult) {
                                    ToastUtils.show("保存失败");
                                    dismissLoadingDialog();
                                    HashMap<String, Object> map = new HashMap<>();
                                    if (storageResult != null) {
                                        map.put("exception", storageResult.getMsg());
                                    }
                                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaImagePreviewEditFailed", map);
                                }

                            });
                }
            }, 500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Pauses the editor, reads the graffiti and origin paths on the calling thread, then builds
     * and starts a PictureTranscoder on a worker thread that renders the still image into a video.
     * Completion posts a chat event (code 101) for chat, a path-keyed event for source 1, and a
     * code 103 event otherwise.
     */
    private void doImgMerge() {
        selfOnPause();
        String graffitiPath = getGraffitiPath();
        String originPath = getOriginPath();
        RxUtils.runThread(o -> {
            List<DynamicStickerData> dataList = new ArrayList<>();
            // Poster positions use the same centre-offset arithmetic as the video export in
            // toPostRes.
            for (NewImageObject object : getPosters()) {
                DynamicStickerData date = new DynamicStickerData();
                date.setPath(object.getPath());  //贴图的完整路径
                date.setViewWidth(getContentViewSize()[0]);
                date.setViewHeight(getContentViewSize()[1]);
                date.setOffsetX(getContentViewSize()[0] / 2 - object.getCenterOffsetX());
                date.setOffsetY(getContentViewSize()[1] / 2 - object.getCenterOffsetY());
                date.setImageWidth(object.getRealWidth());
                date.setImageHeight(object.getRealHeight());
                date.setAngle(object.getAngle());
                date.setLoop(true);
                date.setYFlip(object.isRotate180);
                date.setGif(object.isGif());
                dataList.add(date);
            }
            GlDynamicStickerFilter glDynamicStickerFilter = new GlDynamicStickerFilter();
            glDynamicStickerFilter.setRotation(getVideoRotaion());
            glDynamicStickerFilter.setStickerDataList(dataList);
            GlFilter<String> lookupFilter = null;
            GlFilter<String> effectFilter = null;
            if (getFilter() != null) {
                if (!StringUtils.isEmpty(getFilter().filterLutUrl)) {
                    String lutFileName = getFilter().filterLutUrl;
                    String lutFilePathTemp = StoragePathTool.filterLutPath;
                    String lutFileType = lutFileName.split("\\.").length > 1 ? ("." + lutFileName.split("\\.")[lutFileName.split("\\.").length - 1]) : ".jpg";
                    lutFilePathTemp = lutFilePathTemp + MD5Utils.md5String(lutFileName) + lutFileType;
                    lookupFilter = new GlLookupFilter("");
                    lookupFilter.setFilterParams(lutFilePathTemp);
                } else if (!StringUtils.isEmpty(getFilter().filterResourceUrl)) {
                    String srcName = getFilter().filterResourceUrl.substring(getFilter().filterResourceUrl.lastIndexOf("/") + 1);
                    //存效果文件的位置
                    String srcPath = StoragePathTool.filterSrcPath + srcName.split("\\.")[0] + "/";
                    effectFilter = new GlEffectFilter("");
                    effectFilter.setFilterParams(srcPath);
                }
            }
            // Graffiti is drawn as an overlay first, then the stickers, then the optional lookup
            // and effect filters; absent filters are passed as null entries.
            GlFilterGroup glFilterGroup = new GlFilterGroup(new GlOverlayFilter(graffitiPath), glDynamicStickerFilter, lookupFilter, effectFilter);
            String outputVideo;
            PictureTranscoder pictureTranscoder;
            if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uriData = MediaHelper.insertVideoQ(CornerStone.getContext(), System.currentTimeMillis() + ".mp4", (long) (endPercent * totalDuration - startPercent * totalDuration), Environment.DIRECTORY_DCIM + "/Video");
                outputVideo = uriData.toString();
                // The scoped-storage branch reads the source through getOriginPathUri and writes
                // to the MediaStore Uri; the other branch works with plain file paths.
                pictureTranscoder = new PictureTranscoder(getContext(), Uri.parse(getOriginPathUri()), uriData);
            } else {
                outputVideo = FileUtils.getOutputVideoFile().getAbsolutePath();
                pictureTranscoder = new PictureTranscoder(originPath, outputVideo);
            }
            pictureTranscoder.filter(glFilterGroup).listener(new TranscodeListener() {
                @Override
                public void onCompleted() {
                    FileUtil.deleteScreenShootDir();
                    // The chat branch posts its event before finishing the activity; the other two
                    // branches finish first and post afterwards.
                    if (getArguments().getBoolean("fromChat")) {
                        MediaUtils.insertVideo(outputVideo);
                        dismissLoadingDialog();
                        SenseTimeEvent senseTimeEvent = new SenseTimeEvent("video", outputVideo, false, 101, hasEdited() || isFromRingCamera);
                        senseTimeEvent.edit = hasMediaEdit();
                        senseTimeEvent.materialsInfos = materialsInfos;
                        addFilterInfo(senseTimeEvent);
                        MartianEvent.post(senseTimeEvent);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else if (source == 1) {
                        MediaUtils.insertVideo(outputVideo);
                        dismissLoadingDialog();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        String path = getArguments().getString("path");
                        // For topic submissions the event pairs the "path" argument with the new
                        // video so the receiver can match the result to its request.
                        SenseTimeEvent senseTimeEvent = new SenseTimeEvent(path, outputVideo, "video", hasEdited() || isFromRingCamera);
                        senseTimeEvent.edit = hasMediaEdit();
                        senseTimeEvent.materialsInfos = materialsInfos;
                        addFilterInfo(senseTimeEvent);
                        MartianEvent.post(senseTimeEvent);
                    } else {
                        MediaUtils.insertVideo(outputVideo);
                        dismissLoadingDialog();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        SenseTimeEvent senseTimeEvent = new SenseTimeEvent("video", outputVideo, false, 103, hasEdited() || isFromRingCamera);
                        senseTimeEvent.edit = hasMediaEdit();
                        senseTimeEvent.materialsInfos = materialsInfos;
                        addFilterInfo(senseTimeEvent);
                        MartianEvent.post(senseTimeEvent);
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    dismissLoadingDialog();
                    // The failure is written both to the client error log and to the transcoder
                    // debug tag, with "Unknown reason" when no exception is given.
                    SLogKt.SLogApi.writeClientError(100505004,
                            "Picture transcoder failed:" + (e != null ? e.getMessage() : "Unknown reason"));
                    SLogKt.SLogApi.d("sl_transcoder",
                            "common edit Picture transcoder failed:" + (e != null ? e.getMessage() : "Unknown reason"));
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("exception", Log.getStackTraceString(e));
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaImageEditFailed", map);
                }

                @Override
                public void onProcess(double progress) {
                    // progress is a fraction, so 0.4567 is logged as "current progress:45.67%".
                    Logger2.d(String.format("current progress:%.2f%%", progress * 100.0));
                }

                @Override
                public void onCanceled() {
                }
            }).start();
            super.onDestroy();
        });
    }

    /**
     * Leaves image content alone. For video, a bitmap larger than the video's frame size is scaled
     * uniformly by the height ratio. For example, a 2160x3840 bitmap against a 1080x1920 video
     * gives scale 0.5 and a 1080x1920 result; a bitmap within both bounds is returned as is.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        if (!"video".equals(type))
            return bitmap;
        int[] WH = VideoUtils.getWH_Q(CornerStone.getContext(), getOriginPath());
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();

        if (originWidth <= WH[0] && originHeight <= WH[1])
            return bitmap;
        float scale = WH[1] / (float) originHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, matrix, false);

        return bitmap;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Confirm becomes usable and the passed-in materials are restored only one second after
        // resume; loadInit's isInitLoad flag keeps later resumes from restoring them again.
        handler.postDelayed(() -> {
            canConfirm = true;
            loadInit();
        }, 1000);
        // A page-view event is sent on every resume, with the media type and reach source codes.
        CameraEventUtilsV2.trackCamera_ImageVideoEdit_vp(getMediaType(), getReachSource());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending callback and message, including the delayed enable
        // above.
        handler.removeCallbacksAndMessages(null);
        canConfirm = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; dismissLoadingDialog itself checks that the activity is
        // alive and that the dialog is showing.
        dismissLoadingDialog();
    }

    /**
     * Always posts to the UI thread. The dialog is built against the top activity at first use,
     * cannot be cancelled by the user and has no background.
     */
    void showLoadingDialog() {
        RxUtils.runOnUiThread(o -> {
            if (gifLoadingDialog == null) {
                gifLoadingDialog = new RingLoadingDialog
                        .Builder(MartianApp.getInstance()
                        .getTopActivity())
                        .setCancelable(false)
                        .setWithBg(false)
                        .create();
            }
            gifLoadingDialog.show();
        });
    }


    /**
     * Dismisses only while the host activity is alive and the dialog is showing. The confirm
     * button is enabled again in every case.
     */
    void dismissLoadingDialog() {
        RxUtils.runOnUiThread(o -> {
            if (confirm != null) {
                confirm.setEnabled(true);
            }
            if (getActivity() != null && !getActivity().isFinishing() &&
                    gifLoadingDialog != null && gifLoadingDialog.isShowing()) {
                gifLoadingDialog.dismiss();
            }

        });

    }

    @Override
    protected void childNoticeCoreEvent(Bundle bundle) {
        bundle.getInt("CORE_KEY_ID");
    }

    @SuppressLint("AutoDispose")
    private void toVideoPostRes(Bitmap bitmap, long fileKey, int source) {

        getOriginPath();

        if ("video".equals(type)) {

            try {
                super.onStop();

                String outputVideo;
                if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri uriData = MediaHelper.insertVideoQ(CornerStone.getContext(), System.currentTimeMillis() + ".mp4", (long) (endPercent * totalDuration - startPercent * totalDuration), Environment.DIRECTORY_DCIM + "/Video");
                    outputVideo = uriData.toString();
                } else {
                    outputVideo = FileUtils.getOutputVideoFile().getAbsolutePath();
                }
                List<GlFilter> glFilterList = new ArrayList<>();

                List<DynamicStickerData> dataList = new ArrayList<>();
                GlDynamicStickerFilter glDynamicStickerFilter = new GlDynamicStickerFilter();
                glDynamicStickerFilter.setRotation(getVideoRotaion());
                String path = getGraffitiPath();
                if (!TextUtils.isEmpty(path)) {
                    //涂鸦
                    DynamicStickerData graffDate = new DynamicStickerData();
                    graffDate.setPath(path);
                    graffDate.setViewWidth(getContentViewSize()[0]);
                    graffDate.setViewHeight(getContentViewSize()[1]);
                    graffDate.setOffsetX(getContentViewSize()[0] / 2);
                    graffDate.setOffsetY(getContentViewSize()[1] / 2);
                    graffDate.setImageWidth(getContentViewSize()[0]);
                    graffDate.setImageHeight(getContentViewSize()[1]);
                    graffDate.setGif(false);
                    graffDate.setYFlip(false);
                    graffDate.setLoop(true);
                    dataList.add(graffDate);
                }
                for (NewImageObject object : getPosters()) {
                    DynamicStickerData date = new DynamicStickerData();
                    date.setPath(object.getPath());  //贴图的完整路径
                    date.setViewWidth(getContentViewSize()[0]);
                    date.setViewHeight(getContentViewSize()[1]);
                    date.setOffsetX(getContentViewSize()[0] / 2 - object.getCenterOffsetX());
                    date.setOffsetY(getContentViewSize()[1] / 2 - object.getCenterOffsetY());
                    date.setImageWidth(object.getRealWidth());
                    date.setImageHeight(object.getRealHeight());
                    date.setAngle(object.getAngle());
                    date.setGif(object.isGif());
                    date.setYFlip(object.isRotate180);
                    date.setLoop(true);
                    dataList.add(date);
                }
                glDynamicStickerFilter.setStickerDataList(dataList);
                glFilterList.add(glDynamicStickerFilter);
                final MediaTranscoder mediaTranscoder;
                if (MediaHelper.checkAndroid_Q() && cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(getOriginPath())) {
                    mediaTranscoder =
                            new MediaTranscoder(getContext(), Uri.parse(getOriginPath()), Uri.parse(outputVideo));
                } else if (MediaHelper.checkAndroid_Q() && !cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(getOriginPath())) {
                    mediaTranscoder =
                            new MediaTranscoder(getContext(), getOriginPath(), Uri.parse(outputVideo));
                } else {
                    mediaTranscoder =
                            new MediaTranscoder(getOriginPath(), outputVideo);
                }
                if (getFilter() != null) {
                    if (!StringUtils.isEmpty(getFilter().filterLutUrl)) {
                        String lutFileName = getFilter().filterLutUrl;
                        String lutFilePathTemp = StoragePathTool.filterLutPath;
                        String lutFileType = lutFileName.split("\\.").length > 1 ? ("." + lutFileName.split("\\.")[lutFileName.split("\\.").length - 1]) : ".jpg";
                        lutFilePathTemp = lutFilePathTemp + MD5Utils.md5String(lutFileName) + lutFileType;
                        GlFilter glFilter = new GlLookupFilter("");
                        glFilter.setFilterParams(lutFilePathTemp);
                        glFilterList.add(glFilter);

                    } else if (!StringUtils.isEmpty(getFilter().filterResourceUrl)) {


                        String srcName = getFilter().filterResourceUrl.substring(getFilter().filterResourceUrl.lastIndexOf("/") + 1);
                        //存效果文件的位置
                        String srcPath = StoragePathTool.filterSrcPath + "" + srcName.split("\\.")[0] + "/";
                        GlFilter glFilter1 = new GlEffectFilter("");
                        glFilter1.setFilterParams(srcPath);
                        glFilterList.add(glFilter1);
                    }
                }

                mediaTranscoder
                        .filter(new GlFilterGroup(glFilterList));

                //设置只保留指定区域的视频
                if (fromClip && (startPercent != 0.0f || endPercent != 1.0f))
                    mediaTranscoder.clip((long) (startPercent * totalDuration), (long) (endPercent * totalDuration));

                // The activity closes before transcoding finishes; the publish flow learns the
                // output path from the VideoMergeEvent and the result comes from the merge task.
                getActivity().finish();
                MartianEvent.post(new FinishMediaPlatform());

                //通知发布动态
                VideoMergeEvent videoMergeEvent = new VideoMergeEvent(source, "", outputVideo, hasEdited() || isFromRingCamera, materialsInfos);
                videoMergeEvent.isBrush = isHasPaintOperate();
                videoMergeEvent.ringStickerId = getStickerIds();
                videoMergeEvent.hasMosaic = isHasMosaicOperate();
                videoMergeEvent.wordId = getWordArt();
                videoMergeEvent.voiceChangerId = currentVoiceChangeParams == null ? null : currentVoiceChangeParams.name;
                videoMergeEvent.aIFilterId = CameraEventUtilsV2.getAiFilterName(currentAiFilterParams);
                addFilterInfo(videoMergeEvent);
                MartianEvent.post(videoMergeEvent);

                //启动转码
                MediaProcessTasks mediaProcessTasks = new MediaProcessTasks();
                // Bundles the transcoder, output path, trim range, source, file key and materials
                // for the queued merge; addFilterInfo then adds the quick-apply sticker and filter
                // details.
                VideoInfoCash videoInfoCash = new VideoInfoCash(mediaTranscoder, "", outputVideo, startPercent, endPercent, source, fileKey, materialsInfos);
                addFilterInfo(videoInfoCash);
                // When the merge info is ready, the key and path are scheduled through
                // SquareSearchService.
                mediaProcessTasks.setMergeInfo(fileKey, "", videoInfoCash, (mergeKey, mergePath) -> {
                    RingRouter.instance().service(SquareSearchService.class).sceduleMergeTasks(mediaProcessTasks, mergeKey, mergePath);
                });
                // The merge starts right away only when the service reports no queued merge tasks;
                // otherwise the task waits in the queue added below.
                if (RingRouter.instance().service(SquareSearchService.class).getMergeTasks() == 0) {
                    mediaProcessTasks.doMergeVideo(mediaTranscoder, "", outputVideo, thumbPath, startPercent, endPercent, source, fileKey, hasEdited() || isFromRingCamera);
                }
                // The file key is recorded with an empty path in the shared list of files being
                // merged.
                MediaProcessTasks.mergingPathlist.add(new MergingFile(fileKey, ""));
                RingRouter.instance().service(SquareSearchService.class).addMediaProcessTask(mediaProcessTasks);
            } catch (Exception e) {
                // Any exception in the video setup is only printed and reported as
                // "PbMediaEditFailed"; whether the activity has already been finished depends on
                // where the failure happened.
                e.printStackTrace();
                HashMap<String, Object> map = new HashMap<>();
                map.put("exception", Log.getStackTraceString(e));
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaEditFailed", map);
            }
        } else if (haveGifPaster() || (getFilter() != null && getFilter().dynamic == 1)) {
            showLoadingDialog();
            AsyncHelper.runOnUiThread(() -> doImgMerge());
        } else {
            if (getParentFragmentManager() != null) {
                LightExecutor.ui(() -> {
                    // The dialog is shown only while the hosting activity has not finished and a
                    // parent fragment manager is available.
                    if (!MateActivityUtil.INSTANCE.isActivityFinished(getActivity())) {
                        if (getParentFragmentManager() != null) {
                            PermissionDialog.Builder
                                    .Companion
                                    .instance()
                                    .activity(getActivity())
                                    .fragmentManager(getParentFragmentManager())
                                    .title("星语想访问你的媒体文件")
                                    .content("为了你能正常体验【保存图片】等功能，星语需要向你申请媒体文件存储权限。如果不允许，你将无法存储和取用相册图片。")
                                    .addPermCallback(new StorageCallback() {
                                        @Override
                                        public void onGranted(@NotNull PermResult permResult) {
                                            if (!permResult.getGranted()) {
                                                MateToast.showToast("没有存储权限");
                                                confirm.setEnabled(true);
                                                return;
                                            }

                                            // The loading dialog is shown only after permission is
                                            // granted, just before the save starts.
                                            showLoadingDialog();
                                            save(bitmap);
                                        }
                                    })
                                    .build()
                                    .show();
                        }
                    }


                    return null;
                });
            }
        }
    }

    /**
     * 保存合成图片
     */
    private void save(Bitmap bitmap) {
        // After a 500 ms delay on the UI thread the bitmap is scaled and stored as a PNG under
        // DCIM/Camera. This path does not ask for system media sync, unlike toPostRes. Success
        // posts a photo event with the "path" argument, the stored path, fromVote and every
        // per-tool flag.
        cn.syvefen.lib.basic.utils.rxjava.RxUtils.runOnUiThreadDelay(a -> {
            Bitmap exportBitmap = scaleBitmap(bitmap);
            String outputDir = Environment.DIRECTORY_DCIM + "/Camera";

            Storage.with(getActivity())
                    .load(exportBitmap)
                    .setExtPublishDir(outputDir, "/Camera")
                    .setOutputFileName(System.currentTimeMillis() + ".png")
                    .asImage()
                    .start(new Callback() {
                        @Override
                        public void onSuccess(@NotNull Context context, @NotNull StorageResult storageResult) {
                            // Closes the loading indicator owned by the StApp call layer before
                            // the activity finishes.
                            StApp.getInstance().getCall().dismissLoading();
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                            String path = getArguments().getString("path");
                            SenseTimeEvent senseTimeEvent = new SenseTimeEvent(path, storageResult.getPath(),
                                    "photo", hasEdited() || isFromRingCamera, fromVote);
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

                        @Override
                        public void onFailed(@NotNull Context p0, @NonNull StorageResult storageResult) {
                            ToastUtils.show("保存失败");
                            // Both the StApp loading indicator and this fragment's dialog are
                            // closed on failure, and dismissLoadingDialog re-enables confirm.
                            StApp.getInstance().getCall().dismissLoading();
                            dismissLoadingDialog();
                            HashMap<String, Object> map = new HashMap<>();
                            if (storageResult != null) {
                                map.put("exception", storageResult.getMsg());
                            }
                            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaSaveFailed", map);
                        }

                    });


        }, 500, TimeUnit.MILLISECONDS);

    }

    /**
     * Requests the advice parameters for scene "10". For each item with jumpType 7 it looks up the
     * matching local filter by jumpObject; a match is stored in cameraFilterResource and passed to
     * initFilterEnter. An empty or null list does nothing.
     */
    private void initAdviceFilterAndSticker() {
        CameraApiService.getAdviceSceneParam("10", new SimpleHttpCallback<List<AdviceSceneParam>>() {
            @Override
            public void onNext(List<AdviceSceneParam> list) {
                if (ListUtils.isEmpty(list)) {
                    return;
                }
                for (AdviceSceneParam item : list) {
                    if (item.jumpType == 7) {
                        cn.syvefen.lib.sensetime.bean.FilterParams filterParams = FilterConvert.findMatchRemoteFilterParams(item.jumpObject);
                        if (filterParams != null) {
                            item.cameraFilterResource = filterParams;
                            initFilterEnter(item);
                        }
                    }
                }
            }

        });

    }


    @Override
    protected void onDrawPathOperation(boolean isOperating) {
    }

    /**
     * A null view is ignored, and the visibility is set only when it differs, which skips a
     * redundant layout pass.
     */
    private void flagViewVisible(View view, int visibility) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Mirrors hidePanel: fades both bars from alpha 0 to 1 together over 300 ms and sets them
     * VISIBLE when the animation ends. It does nothing unless both views exist.
     */
    private void showPanel() {
        if (ctlTitleTop != null) {
            topTitleShowAnimator = ObjectAnimator.ofFloat(ctlTitleTop, "alpha", 0, 1.0f);
        }
        if (editFuncView != null) {
            bottomFuncShowAnimator = ObjectAnimator.ofFloat(editFuncView, "alpha", 0, 1.0f);
        }

        if (topTitleShowAnimator != null && bottomFuncShowAnimator != null) {
            showPanelAnimatorSet = new AnimatorSet();
            showPanelAnimatorSet.setDuration(300);
            showPanelAnimatorSet.playTogether(
                    topTitleShowAnimator,
                    bottomFuncShowAnimator
            );
            showPanelAnimatorSet.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ctlTitleTop.setVisibility(View.VISIBLE);
                    editFuncView.setVisibility(View.VISIBLE);
                }
            });
            showPanelAnimatorSet.start();
        }

    }

    @Override
    protected void showEditFuncUI(boolean show) {
        // Showing the panel also resets currentEditType to -1, which is what lets
        // handleBeautyClick enter beauty mode again.
        if (show) {
            showPanel();
            currentEditType = -1;
        } else {
            hidePanel();
        }
    }

    @Override
    protected void showTextCompleteView(boolean show) {
        viewFadeOutAndInAnim(close, false);
    }

    @NotNull
    private String getStickerIds() {
        String stickerIdsReal = "";
        for (int i = 0; i < stickerIds.size(); i++) {
            if (i == (stickerIds.size() - 1)) {
                stickerIdsReal = stickerIdsReal + stickerIds.get(i);
            } else {
                stickerIdsReal = stickerIdsReal + stickerIds.get(i) + '&';
            }
        }
        return stickerIdsReal;
    }

    /**
     * GAN_TYPE_01 and GAN_TYPE_02 are the template ids that confirm reports under GAN_BURYPOINT,
     * with GAN_BURYPOIINT_KEY as the map key.
     */
    private final String GAN_BURYPOINT = "template_gan_click";
    private final String GAN_BURYPOIINT_KEY = "templateId";
    private final int GAN_TYPE_01 = 9675;
    private final int GAN_TYPE_02 = 9676;

    @Override
    protected void onKeyBoardChanged(boolean isShown) {
    }

    /**
     * When a filter is selected it replaces publishFilterPrams, so the argument filter counts only
     * until the user picks one. Quick-apply stickers and filters are copied into the event, with
     * the filter image taken from the lookup table URL, or else from the resource URL.
     */
    private void addFilterInfo(SenseTimeEvent senseTimeEvent) {

        if (getFilter() != null) {   //滤镜

            publishFilterPrams = getFilter();
        }
        if (publishStickerPrams != null && publishStickerPrams.enableQuickApply) {
            senseTimeEvent.stickerId = publishStickerPrams.id;
            senseTimeEvent.stickerImgUrl = publishStickerPrams.quickIconUrl;
        }
        if (publishFilterPrams != null && publishFilterPrams.enableQuickApply) {
            senseTimeEvent.filterId = publishFilterPrams.id;
            if (!TextUtils.isEmpty(publishFilterPrams.filterLutUrl)) {
                senseTimeEvent.filterImgUrl = publishFilterPrams.filterLutUrl;
            } else if (!TextUtils.isEmpty(publishFilterPrams.filterResourceUrl)) {
                senseTimeEvent.filterImgUrl = publishFilterPrams.filterResourceUrl;
            }
        }
    }

    /**
     * Same rule as the SenseTimeEvent overload, except that the filter image URL is always copied
     * from filterLutUrl, with no fallback to the resource URL.
     */
    private void addFilterInfo(VideoInfoCash videoInfoCash) {

        if (getFilter() != null) {   //滤镜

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
     * Same rule again for the merge event, also taking the filter image URL from filterLutUrl
     * only.
     */
    private void addFilterInfo(VideoMergeEvent videoMergeEvent) {

        if (getFilter() != null) {   //滤镜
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes init's event bus registration and clears the resource listener that initRealView
        // set, so the service no longer calls into this fragment once its views are gone.
        MartianEvent.unregister(this);
        AIFilterBaseResourceService.Companion.setLoadListener(null);
    }

    private void initFilterEnter(AdviceSceneParam adviceSceneParam) {
    }

    @Override
    protected void addTempateView(Template template) {
    }

    @Override
    protected void onGetGifFiles(List<String> gifFiles) {
    }

    /**
     * Keeps stickerIds in step with the canvas: positive ids are added on selection if absent and
     * removed on deletion; ids of 0 or below are never tracked.
     */
    @Override
    protected NewStickyEditFunc.IOnStickerOpt provideStickerOpt() {
        return new NewStickyEditFunc.IOnStickerOpt() {
            @Override
            public void onStickerDeleted(int stickerId, String extra) {
                if (stickerId > 0 && stickerIds.contains(String.valueOf(stickerId))) {
                    stickerIds.remove(String.valueOf(stickerId));
                }
                if (!haveGifPaster() && getFilter() != null) {
                    int dynamic = getFilter().dynamic;
                }
            }

            @Override
            public void onStickerSelected(int stickerId, String extra) {
                if (stickerId > 0 && !stickerIds.contains(String.valueOf(stickerId))) {
                    stickerIds.add(String.valueOf(stickerId));
                }
                if (!haveGifPaster() && getFilter() != null) {
                    int dynamic = getFilter().dynamic;
                }
            }

            @Override
            public void onStickerDrag(boolean dragging) {
            }
        };
    }

    @Override
    protected void onFilterSelected(FilterParams filterParams) {
        //AI滤镜不能和动态滤镜一起用
        if (filterParams != null && filterParams.dynamic == 1) {
            ivAiFilter.setImageResource(R.drawable.icon_camera_aifilter_gray);
            llAiFilter.setEnabled(false);
        } else {
            ivAiFilter.setImageResource(R.drawable.icon_camera_aifilter);
            llAiFilter.setEnabled(true);
        }
    }

    /**
     * 获取表情贴纸素材
     *
     * @param onGetEditStickerTypesListener
     */
    @Override
    protected void getEditStickerTypes(OnGetEditStickerTypesListener onGetEditStickerTypesListener) {
        StApp.getInstance().getCall().getEditStickerTypes(new SimpleHttpCallback<List<EditStickerType>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                onGetEditStickerTypesListener.onGetEditStickerTypes(new ArrayList<>());
                HashMap<String, Object> map = new HashMap<>();
                map.put("exception", errCode + "," + errMsg);
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaGetStickerFailed", map);
            }

            @Override
            public void onNext(List<EditStickerType> editStickerTypes) {
                onGetEditStickerTypesListener.onGetEditStickerTypes(editStickerTypes);
            }
        });
    }

    /**
     * 获取表情详细信息
     *
     * @param type
     * @param onGetEditStickersCallBack
     */
    @Override
    protected void getEditStickersByType(int type, UltraPagerAdapter.OnGetEditStickersCallBack onGetEditStickersCallBack) {
        // Results for a finished activity are dropped; request errors are not passed to the
        // callback.
        StApp.getInstance().getCall().getEditStickersByType(type, new SimpleHttpCallback<List<EditSticker>>() {
            @Override
            public void onNext(List<EditSticker> editStickers) {
                if (GlideUtils.isActivityFinished(getContext())) {
                    return;
                }
                onGetEditStickersCallBack.onGetEditStickers(editStickers);
            }
        });
    }

    @Override
    protected String getExpressionUrl(String repUrl, String imgParamSmall) {
        return CDNSwitchUtils.getImgParamUrl(CDNSwitchUtils.getImgDomainHttps() + repUrl, imgParamSmall);
    }

    @Override
    protected List<Expression> getExpressions() {
        return StApp.getInstance().getCall().expressionList();
    }

    @Override
    protected List<EmoticonBag> getEmojBag() {
        return StApp.getInstance().getCall().expressionBagList();
    }

    @Override
    protected void getExpressionById(long id, UltraPagerAdapter.OnGetExpressionCallBack onGetExpressionCallBack) {
        StApp.getInstance().getCall().getExpressionById(id, onGetExpressionCallBack);
    }

    @Override
    protected void getFilter(OnGetFilterCallBack onGetFilterCallBack) {
        CameraDataProvider dataProvider = new CameraDataProvider();
        dataProvider.initFilter(new CallBackObject() {
            @Override
            public <T> void callSuc(T o) {
                onGetFilterCallBack.onGetFilterTypes(CameraDataProvider.cameraFilterType);
                List intiPosition = Arrays.asList(CameraDataProvider.filterTypesIndex);
                onGetFilterCallBack.onGetFiltersTypeIndex(GsonTool.entityArrayToJson(intiPosition));
                onGetFilterCallBack.onGetFilters(GsonTool.entityArrayToJson(dataProvider.filters));

            }

            @Override
            public <T> void callFailure(T o) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("exception", "imageFilter");
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaInitFailed", map);
            }
        });
    }

    /**
     * Adds one entry per used material. Type codes: 1005 filter, 2004 incoming sticker, 1008 AI
     * filter, 1006 voice change, 1004 template, 1002 paint, 1003 sticker, 1001 text style, 2002
     * beauty, 2003 avatar. Each sticker gets a new entry. For the other types checkMaterialsInfo
     * returns an existing entry of the same type, which is then filled in place.
     */
    private void getFinalMaterialsInfo() {
        // Local and server filters share type 1005. Once a 1005 entry exists, checkMaterialsInfo
        // returns it, so the server filter, handled next, overwrites the local one's id and name.
        if (curFilterParams != null) {     //本地滤镜
            MaterialsInfo materialsInfo = checkMaterialsInfo(1005);
            materialsInfo.id = String.valueOf(curFilterParams.id);
            materialsInfo.name = curFilterParams.nameCN;
            materialsInfo.type = 1005;
            materialsInfos.add(materialsInfo);
        }
        if (publishFilterPrams != null) {     //服务端滤镜
            MaterialsInfo materialsInfo = checkMaterialsInfo(1005);
            materialsInfo.id = String.valueOf(publishFilterPrams.id);
            materialsInfo.name = publishFilterPrams.nameCN;
            materialsInfo.type = 1005;
            materialsInfos.add(materialsInfo);
        }
        // An incoming sticker always gets a new 2004 entry, so repeated calls add one each time.
        if (publishStickerPrams != null) {
            MaterialsInfo materialsInfo = new MaterialsInfo();
            materialsInfo.id = String.valueOf(publishStickerPrams.id);
            materialsInfo.imgUrl = publishStickerPrams.imageUrl;
            materialsInfo.type = 2004;
            materialsInfos.add(materialsInfo);
        }
        // The AI filter is recorded only when its local name is neither of the two placeholder
        // names compared here.
        if (currentAiFilterParams != null && !currentAiFilterParams.localName.equals("无") && !currentAiFilterParams.localName.equals("自动")) {
            MaterialsInfo checkMaterialsInfo = checkMaterialsInfo(1008);
            checkMaterialsInfo.name = currentAiFilterParams.localName;
            checkMaterialsInfo.type = 1008;
            materialsInfos.add(checkMaterialsInfo);
        }
        if (currentVoiceChangeParams != null) {
            MaterialsInfo checkMaterialsInfo = checkMaterialsInfo(1006);
            checkMaterialsInfo.name = currentVoiceChangeParams.name;
            checkMaterialsInfo.type = 1006;
            materialsInfos.add(checkMaterialsInfo);
        }
        if (curTemplate != null) {
            MaterialsInfo checkMaterialsInfo = checkMaterialsInfo(1004);
            checkMaterialsInfo.id = String.valueOf(curTemplate.getId());
            checkMaterialsInfo.name = curTemplate.getName();
            checkMaterialsInfo.type = 1004;
            materialsInfos.add(checkMaterialsInfo);
        }

        if (isHasPaintOperate()) {
            MaterialsInfo checkMaterialsInfo = checkMaterialsInfo(1002);
            checkMaterialsInfo.useFlag = true;
            checkMaterialsInfo.type = 1002;
            materialsInfos.add(checkMaterialsInfo);
        }
        List<NewImageObject> stickerLIst = getAllStickersAndText();
        if (!ListUtils.isEmpty(stickerLIst)) {
            for (NewImageObject object : stickerLIst) {
                // A poster with null text content is a sticker and gets its own 1003 entry with
                // its network path. A text poster adds a 1001 entry only when its style id is
                // non-null and not "-100".
                if (object.getTextContent() == null) {
                    if (materialsInfos == null) {
                        materialsInfos = new ArrayList<>();
                    }
                    MaterialsInfo checkMaterialsInfo = new MaterialsInfo();
                    checkMaterialsInfo.id = String.valueOf(object.getId());
                    checkMaterialsInfo.imgUrl = object.getNetPath();
                    checkMaterialsInfo.type = 1003;
                    materialsInfos.add(checkMaterialsInfo);
                } else {
                    if (!"-100".equals(object.textStyleId) && object.textStyleId != null) {
                        MaterialsInfo checkMaterialsInfo = checkMaterialsInfo(1001);
                        checkMaterialsInfo.id = object.textStyleId;
                        checkMaterialsInfo.type = 1001;
                        materialsInfos.add(checkMaterialsInfo);
                    }
                }
            }
        }
        if (isApplyBeauty) {
            MaterialsInfo checkMaterialsInfo = checkMaterialsInfo(2002);
            checkMaterialsInfo.useFlag = true;
            checkMaterialsInfo.type = 2002;
            materialsInfos.add(checkMaterialsInfo);
        }
        if (videoChatAvatarBean != null && videoChatAvatarBean.getUserOwnAvatarInfo() != null) {
            MaterialsInfo checkMaterialsInfo = checkMaterialsInfo(2003);
            checkMaterialsInfo.id = String.valueOf(videoChatAvatarBean.getUserOwnAvatarInfo().getAvatarId());
            checkMaterialsInfo.type = 2003;
            materialsInfos.add(checkMaterialsInfo);
        }
    }

    /**
     * An empty or null list is replaced by a new list and a fresh entry is returned. Otherwise the
     * first entry of the given type is returned, or a fresh one when none matches.
     */
    private MaterialsInfo checkMaterialsInfo(int type) {
        if (materialsInfos == null || materialsInfos.size() == 0) {
            materialsInfos = new ArrayList<>();
            return new MaterialsInfo();
        }
        for (MaterialsInfo materialsInfo : materialsInfos) {
            if (materialsInfo.type == type) {
                return materialsInfo;
            }
        }
        return new MaterialsInfo();
    }

    /**
     * Joins the non-empty style ids of the text posters with '&' and drops the trailing separator;
     * styles "a", "" and "b" give "a&b".
     */
    private String getWordArt() {
        List<NewImageObject> textLIst = getTextPosters();
        String textIds = "";
        if (!ListUtils.isEmpty(textLIst)) {
            for (NewImageObject object : textLIst) {
                if (!TextUtils.isEmpty(object.textStyleId)) {
                    textIds = textIds + object.textStyleId + "&";
                }
            }
        }
        if (!TextUtils.isEmpty(textIds) && textIds.endsWith("&")) {
            textIds = textIds.substring(0, textIds.length() - 1);
        }
        return textIds;
    }

    // 加载人脸检测与分割模型
    @SuppressLint("AutoDispose")
    private void loadConfig() {
        // Downloads the "faceDetect" and "segmentMask" models on the IO scheduler; success and
        // failure are only logged, and the subscription is not bound to the fragment lifecycle.
        List<String> modelNames = new ArrayList<>();
        modelNames.add("faceDetect");
        modelNames.add("segmentMask");
        NawaModelServiceManager.INSTANCE.loadNawaModel(modelNames).subscribeOn(RxSchedulers2.io())
                .subscribe(result -> SLogKt.SLogApi.i("CommonEdit", "下载模型完成"),
                        e -> SLogKt.SLogApi.i("CommonEdit", "下载模型失败 " + Log.getStackTraceString(e)));
    }

    // 按传入的素材信息恢复滤镜、AI滤镜、变声、模板和贴纸
    private void loadInit() {
        // Runs once per fragment, because isInitLoad is set at the end, even when parsing failed.
        if (isInitLoad) {
            return;
        }
        rootView.post(() -> {
            // Measured after layout: the navigation bar height is the real screen height minus the
            // root view height, for example 2400 - 2256 = 144.
            int navigationHeight = MateScreenUtil.INSTANCE.getScreenRealHeight() - rootView.getHeight();
            NewEditFuncUnit editFuncUnit = funcUnit;
            if (editFuncUnit != null) {
                editFuncUnit.setNavigationHeight(navigationHeight);
            }
        });
        try {
            EditBeanConvert editBeanConvert = new EditBeanConvert();
            FilterParams filterParams = null;
            AiFilterParams aiFilterParams = null;
            VoiceChangeParams voiceChangeParams = null;
            Template template = null;
            if (materialsInfos != null && materialsInfos.size() > 0) {
                for (MaterialsInfo materialsInfo : materialsInfos) {
                    // Stickers are pasted right away, in list order. A non-numeric id makes
                    // parseInt throw, which skips the rest of the list through the catch below.
                    if (materialsInfo.type == 1003) {
                        String name = materialsInfo.name;
                        if (name == null) {
                            name = "";
                        }
                        doPasteAnim(Integer.parseInt(materialsInfo.id), name, materialsInfo.imgUrl);
                    } else if (materialsInfo.type == 1006) {
                        // For voice change, AI filter, filter and template the last matching entry
                        // wins; they are applied after the loop, in that order.
                        voiceChangeParams = editBeanConvert.findVoiceChangeParam(materialsInfo.name);
                    } else if (materialsInfo.type == 1008) {
                        aiFilterParams = editBeanConvert.findAiFilterParam(materialsInfo.name);
                    } else if (materialsInfo.type == 1005) {
                        filterParams = GsonTool.jsonToEntity(GsonTool.entityToJson(FilterConvert.findMatchRemoteFilterParams(materialsInfo.id)),
                                FilterParams.class);
                    } else if (materialsInfo.type == 1004) {
                        template = FilterConvert.findMatchRemoteTemplate(getContext(), materialsInfo.id);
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
        isInitLoad = true;
    }


    /**
     * The view model is scoped to this fragment. While resources load, a toast is shown; after a
     * load error the click starts a reload instead. Beauty mode opens only when no edit type is
     * active, and currentEditType becomes 1 until the panel is shown again.
     */
    private void handleBeautyClick() {
        if (cameraLoadViewModel == null)
            cameraLoadViewModel = new ViewModelProvider(this).get(NawaCameraResLoadViewModel.class);

        if (cameraLoadViewModel.isLoading()) {
            MateToast.showToast(getString(R.string.l_cmr_resource_load_tip));
            return;
        }

        if (cameraLoadViewModel.isLoadError() && getActivity() != null) {
            cameraLoadViewModel.load();
            return;
        }

        if (currentEditType < 0) {
            enterBeautyMode();
            currentEditType = 1;
        }

    }

    private void handleCutClick() {
        // Cropping is refused under the same condition that sends an image export to doImgMerge: a
        // GIF sticker or a dynamic filter.
        if (haveGifPaster() || (getFilter() != null && getFilter().dynamic == 1)) {
            ToastUtils.show("Gif贴纸不支持裁剪画面哦~");
        } else {
            operateView.textPosterView.cancelStickerEditReact();

            crop();
        }
    }

    private void handleDaubClick() {
        enterDaubMode();
    }

    private void handleWordClick() {
        enterTextEditMode();
    }

    private void handleStickerClick() {
        enterPosterMode();
    }

    private void handleFilterClick() {
        enterFilterMode();
    }

    private void handleTemplateClick() {
        enterTemplateMode();
    }


    @Override
    @CallSuper
    public void onLoadStart() {
        // Swaps the AI filter entry for the progress indicator while the resources load;
        // onComplete swaps them back.
        flAiLoading.setVisibility(View.VISIBLE);
        llAiFilter.setVisibility(View.GONE);
    }

    @Override
    @CallSuper
    public void onProgress(int percent) {
        // The percent goes straight to the circular indicator without range checks.
        pbPercent.setProgress(percent);
    }

    @Override
    @CallSuper
    public void onComplete() {
        flAiLoading.setVisibility(View.GONE);
        llAiFilter.setVisibility(View.VISIBLE);
    }

    @Override
    @CallSuper
    public void onError(@NonNull Throwable t) {

    }

    @SuppressLint("AutoDispose")
    @CallSuper
    public void initResourceStatus() {
        // When the resources are already loaded the entry is shown at once. Otherwise the load
        // starts on the IO scheduler and is disposed with the fragment lifecycle, and progress
        // arrives through the listener set in initRealView.
        if (AIFilterBaseResourceService.Companion.isLoadFinish()) {
            flAiLoading.setVisibility(View.GONE);
            llAiFilter.setVisibility(View.VISIBLE);
            return;
        }

        AIFilterBaseResourceService.Companion.loadResBundle("")
                .subscribeOn(RxSchedulers2.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(status -> {
                }, throwable -> {
                });
    }

    @Override
    protected void onAiFilterConfirm(boolean isOperate, AiFilterParams aiFilterParams) {
        // The selection marker shows only for a non-null AI filter whose local name is not "none"
        // and whose progress is above 0.
        RxUtils.runOnUiThread(() -> {
            if (aiFilterParams == null || "none".equals(aiFilterParams.localName) || aiFilterParams.progress <= 0) {
                ivAiFilterSelect.setVisibility(View.GONE);
            } else {
                ivAiFilterSelect.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 漫画画像合成
     *
     * @param comic
     */
    @Override
    protected void onComicFaceClick(ComicFace comic) {
        // Tracks the click, then routes to the cartoon generation screen with the origin image
        // path: type "mate" for comic type 2 and "myself" otherwise. A non-numeric comic id makes
        // Long.valueOf throw and is caught after tracking, so no screen opens.
        if (comic == null) {
            return;
        }
        try {
            CameraTracks.trackCameraEdit_Comic(comic.id);
            String path = getOriginPath();
            RingRouter.instance()
                    .route("/cartoon/CartoonGenerateActivity")
                    .withString("type", comic.type == 2 ? "mate" : "myself")
                    .withString("path", path)
                    .withLong("id", Long.valueOf(comic.id))
                    .navigate();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


}
