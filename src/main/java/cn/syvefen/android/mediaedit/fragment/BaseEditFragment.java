/*
 * Base Fragment for the video and image editing screens. onCreateView inflates a shared layout,
 * puts the subclass layout inside its content container, and then runs initData, which calls
 * initEvent, and finally the subclass init hook. initEvent reads the launch arguments, registers
 * bootCore with the shared event core and builds an EditFuncUnit from one listener per feature.
 * Those listeners store the user's latest choices (filter, template, BGM, AI filter, voice change)
 * in fields and pass the rest to abstract hooks. The enter and quit methods pair UI toggles
 * (showOperateUI, showOrHideUi) with mode switches on the unit, and the lifecycle callbacks pass
 * pause, resume and release on to the unit. Unplayed guide keys are kept in SPUtils as one
 * comma-separated string.
 */
package cn.syvefen.android.mediaedit.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.entity.ComicFace;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.ImageObject;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.redit.AIFilterEditFunc;
import cn.syvefen.android.mediaedit.redit.AbsEditFuc;
import cn.syvefen.android.mediaedit.redit.BGMEditFunc;
import cn.syvefen.android.mediaedit.redit.ChangeVoiceEditFunc;
import cn.syvefen.android.mediaedit.redit.EditFuncUnit;
import cn.syvefen.android.mediaedit.redit.FilterEditFunc;
import cn.syvefen.android.mediaedit.redit.FuncCores;
import cn.syvefen.android.mediaedit.redit.PaintEditFunc;
import cn.syvefen.android.mediaedit.redit.StickyEditFunc;
import cn.syvefen.android.mediaedit.redit.TemplateEditFunc;
import cn.syvefen.android.mediaedit.redit.ThumbEditFunc;
import cn.syvefen.android.mediaedit.redit.TxtEditFunc;
import cn.syvefen.android.mediaedit.utils.AndroidQWrapperHelper;
import cn.syvefen.android.mediaedit.utils.BitmapUtil;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.android.mediaedit.utils.MosaicUtil;
import cn.syvefen.android.mediaedit.utils.OperateUtils;
import cn.syvefen.android.mediaedit.utils.PathUtil;
import cn.syvefen.android.mediaedit.utils.keyboard.KeyboardHeightProvider;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.VideoThumbView;
import cn.syvefen.android.svideoedit.VideoMisc;
import cn.syvefen.lib.basic.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import project.android.fastimage.FastImageProcessingPipeline;
import logging.Logger2;


/**
 * @Desc 编辑页面基类（视频、图片）
 */

public abstract class BaseEditFragment extends Fragment {
    /**
     * SPUtils key for the comma-separated list of guide keys still to play. getGuideNameFromSP
     * reads it, and updateGuideSP rewrites it or sets it to "none" once the list is empty.
     */
    private static final String KEY_GUIDE = "guide_key";

    protected boolean isInitLoad;
    /**
     * Built from the host activity in initData, handed to funcUnit.initArguments, and closed in
     * onDestroy.
     */
    private KeyboardHeightProvider heightProvider;

    /**
     * Guide picked by getGuideNameFromSP during initData. It can be an empty string when no guide
     * fits the page type.
     */
    protected String guideName;
    /**
     * 用来记录未播放的新手引导
     */
    protected List<String> guideKeyList = new ArrayList<>(5);

    /**
     * 没有编辑属性默认初始属性
     */
    public float startPercent, endPercent;
    /**
     * 旋转角度
     */
    protected int rotation;
    /**
     * 素材信息集合
     */
    protected ArrayList<MaterialsInfo> materialsInfos = new ArrayList<>();

    // 视频时长
    public long totalDuration;
    //页面类型: 视频 video   图片  image
    public String type;
    /**
     * 原始文件路径
     */
    private String originPath;

    /**
     * Vibrator system service fetched in initData and passed to the function unit through
     * initArguments.
     */
    private Vibrator vibrator;

    /**
     * Found only at the end of initEvent, after the unit is built. setCurrentFilterPosition,
     * isInAiFilterMode and showOrHideUi dereference it, so they depend on initEvent having run.
     */
    private BeautifyEditFilterView beautifyFilterView;

    /**
     * Layered canvas holding the background image, mosaic, paint and text/sticker layers. Several
     * capture helpers hide some layers, call getResultBitmapForCrop, then show them again, so the
     * bitmap holds only the layers left visible.
     */
    public OperateView operateView;

    /**
     * Last template reported by the template function, through both addTempateView and
     * updateTemplate.
     */
    protected Template curTemplate;
    /**
     * Last filter chosen in the filter function. A non-null value alone makes haveEdited return
     * true.
     */
    protected FilterParams curFilterParams;
    /**
     * Last BGM reported through updateBgm, stored before the useBgm hook runs.
     */
    protected Bgm curBgm;

    // ai滤镜相关
    protected AiFilterParams currentAiFilterParams;

    // 变声相关
    protected VoiceChangeParams currentVoiceChangeParams;

    /**
     * Built in initData before initEvent, because initEvent passes it to buildUnit.
     */
    private OperateUtils operateUtils;
    /**
     * Captured in initViewsAndEvents. getGraffitiPath uses it to find the external cache
     * directory.
     */
    private Context context;

    /**
     * Top shadow view, looked up in initData once rootView exists.
     */
    protected ImageView topShadow;
    /**
     * Assigned only after the unit is built. When the text and thumb functions ask for data later,
     * they answer from its cached styles if it has any and call getTitleStyle if not.
     */
    private VideoThumbView videoThumbView;

    /**
     * Outermost container of the shared layout. setBackgroundColor changes its background.
     */
    private ViewGroup root;
    /**
     * Created in initEvent only when type is "video". For other pages getPlayer creates it on
     * first use.
     */
    private IPlayerOperate mPlayerOperate;

    /**
     * The inflated frag_base_edit layout. Every findViewById in this class goes through it, so it
     * must be set before initViewsAndEvents and initData run.
     */
    protected View rootView;
    /**
     * Null until initEvent builds it. This is why many methods check it for null before use.
     */
    private EditFuncUnit funcUnit;
    /**
     * Listener registered with the shared event core in initEvent. After its own restore handling,
     * every bundle it receives, the restore event included, is passed on to childNoticeCoreEvent.
     */
    private FuncCores.IBootCore bootCore = new FuncCores.IBootCore() {
        @Override
        public void noticeCoreEvent(Bundle bundle) {
            // 9999: 恢复编辑界面
            if (bundle.getInt("CORE_KEY_ID") == 9999) {
                showOrHideUi(true);
                BaseEditFragment.this.showOperateUI(true);
                showTextCompleteView(true);
            }
            childNoticeCoreEvent(bundle);
        }

        @Override
        public String coreName() {
            return "use";
        }
    };

    /**
     * Called by the unit support listener only when initFuncEdit reports true.
     */
    protected abstract void onVideoInit();

    /**
     * Hook for subclasses. It does nothing by default and is called for every event-core bundle
     * after bootCore has done its own handling.
     */
    protected void childNoticeCoreEvent(Bundle bundle) {

    }

    /**
     * Order matters. operateUtils, vibrator and heightProvider must exist before initEvent, which
     * hands them to buildUnit and initArguments. The guide name is read before initEvent sets
     * type, so getGuideNameFromSP reads the type from the arguments itself.
     */
    private void initData() {
        operateUtils = new OperateUtils(getActivity());
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        topShadow = rootView.findViewById(R.id.v_shadow_top);

        heightProvider = new KeyboardHeightProvider(getActivity());
        guideName = getGuideNameFromSP();
        initEvent();
    }

    /**
     * Reads the launch arguments "path", "type", "startDuration", "endDuration", "totalDuration"
     * and "material_info_key", so getArguments() must be non-null. It then registers bootCore,
     * builds the unit with one listener per feature and assigns the built unit to funcUnit inside
     * the parentheses, so setUnitSupport runs on it. Last it initializes the unit with its
     * containers and looks up the views.
     */
    protected void initEvent() {
        originPath = getArguments().getString("path");
        type = getArguments().getString("type");
        startPercent = getArguments().getFloat("startDuration", 0);
        endPercent = getArguments().getFloat("endDuration", 1);
        // An explicit end of 0 is treated as the full length. For example start 0 and end 0 become
        // 0 to 1, which haveEdited reads as untrimmed.
        if (endPercent == 0) {
            endPercent = 1;
        }
        totalDuration = getArguments().getLong("totalDuration", 0);
        Logger2.d("totalDuration = " + totalDuration);
        // If the cast fails or the key is absent, the finally block still leaves an empty list, so
        // materialsInfos is never null afterwards.
        try {
            materialsInfos = (ArrayList<MaterialsInfo>) getArguments().getSerializable("material_info_key");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (materialsInfos == null) {
                materialsInfos = new ArrayList<>();
            }
        }
        // Registers bootCore on the shared event core, which onDestroy releases.
        FuncCores.getEventCore().initBootCore(bootCore);
        (funcUnit = FuncCores.getEventCore().funcBuilder()
                .txtFunc(new TxtEditFunc.ITxtEditFuncSupportListener<OnDownloadTitleStyleCallback>() {
                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener container) {
                        // Answers right away from styles already loaded into videoThumbView. If
                        // there are none it asks the subclass through getTitleStyle, adapting
                        // container.dataCallback to OnGetThumbTitleStyles with a method reference.
                        if (videoThumbView != null && !ListUtils.isEmpty(videoThumbView.getStyles())) {
                            container.dataCallback(videoThumbView.getStyles());
                        } else {
                            getTitleStyle((OnGetThumbTitleStyles)container::dataCallback);
                        }
                    }

                    @Override
                    public void downSource(String remoteUrl, OnDownloadTitleStyleCallback callback) {

                    }

                })
                .filterFunc(new FilterEditFunc.IFilterEditFuncSupportListener() {
                    @Override
                    public void getFilter(OnGetFilterCallBack callback) {
                        BaseEditFragment.this.getFilter(callback);
                    }

                    @Override
                    public void onComicFaceClick(ComicFace comicFace) {
                        BaseEditFragment.this.onComicFaceClick(comicFace);
                    }

                    // Stores the filter first, then moves the filter view's selection to the
                    // filter's nameCN, then calls the subclass hook. It relies on
                    // beautifyFilterView having been found.
                    @Override
                    public void onFilterSelected(FilterParams filterParams) {
                        BaseEditFragment.this.curFilterParams = filterParams;
                        setCurrentFilterPosition(curFilterParams.nameCN);
                        BaseEditFragment.this.onFilterSelected(filterParams);
                    }

                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener container) {

                    }

                    @Override
                    public void downSource(String remoteUrl, Object callback) {

                    }
                }).stickyFunc(new StickyEditFunc.IStickyEditFuncSupportListener<UltraPagerAdapter.OnGetEditStickersCallBack>() {
                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener container) {
                        // The container's dataCallback is adapted to
                        // OnGetEditStickerTypesListener, so the sticker types the subclass
                        // supplies go straight into the sticker function.
                        getEditStickerTypes(container::dataCallback);
                    }

                    // Here remoteUrl carries the sticker type as a decimal string. "3" calls
                    // getEditStickersByType(3, callback), while a non-numeric string makes
                    // Integer.parseInt throw NumberFormatException.
                    @Override
                    public void downSource(String remoteUrl, UltraPagerAdapter.OnGetEditStickersCallBack callback) {
                        getEditStickersByType(Integer.parseInt(remoteUrl), callback);
                    }

                    @Override
                    public StickyEditFunc.IOnStickerOpt provideStickerOpt() {
                        return BaseEditFragment.this.provideStickerOpt();
                    }

                    @Override
                    public List<Expression> getExpressions() {
                        return BaseEditFragment.this.getExpressions();
                    }

                    @Override
                    public void getExpressionById(long id, UltraPagerAdapter.OnGetExpressionCallBack callBack) {
                        BaseEditFragment.this.getExpressionById(id, callBack);
                    }

                    @Override
                    public List<EmoticonBag> getEmojBag() {
                        return BaseEditFragment.this.getEmojBag();
                    }

                    @Override
                    public String getExpressionUrl(String packageId, String emotionName) {
                        return BaseEditFragment.this.getExpressionUrl(packageId, emotionName);
                    }
                }).paintFunc(new PaintEditFunc.IPaintEditFuncSupportListener() {
                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener container) {
                    }

                    @Override
                    public void downSource(String structDesc, Object callback) {
                    }

                    @Override
                    public void onDrawPathOperation(boolean isDraw) {
                        BaseEditFragment.this.onDrawPathOperation(isDraw);
                    }
                }).mosaticFunc().clipFunc().changeVoiceFunc(new ChangeVoiceEditFunc.IChangeVoiceEditFuncSupportListener() {
                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener container) {
                    }

                    @Override
                    public void downSource(String structDesc, Object callback) {
                    }

                    // Replaces originPath with the voice-changed file. From then on getOriginPath,
                    // getOriginPathUri and onResume use the new file.
                    @Override
                    public void onVoiceConfirm(VoiceChangeParams currentVoiceChangeParams, String changeVoicePath) {
                        originPath = changeVoicePath;
                        BaseEditFragment.this.currentVoiceChangeParams = currentVoiceChangeParams;
                    }
                }).aiFilterFunc(new AIFilterEditFunc.IAiFilterEditFuncSupportListener() {
                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener container) {
                    }

                    @Override
                    public void downSource(String structDesc, Object callback) {
                    }

                    // Stores the confirmed parameters before calling the hook. getUsePath later
                    // reads them to add its AI-filter flag.
                    @Override
                    public void onAiFilterConfirm(boolean applyEffect, AiFilterParams currentAiFilterParams) {
                        BaseEditFragment.this.currentAiFilterParams = currentAiFilterParams;
                        BaseEditFragment.this.onAiFilterConfirm(applyEffect, currentAiFilterParams);
                    }
                }).thumbFunc(new ThumbEditFunc.IThumbEditFuncSupportListener() {
                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener container) {
                        if (videoThumbView != null && !ListUtils.isEmpty(videoThumbView.getStyles())) {
                            container.dataCallback(videoThumbView.getStyles());
                        } else {
                            getTitleStyle((OnGetThumbTitleStyles)container::dataCallback);
                        }
                    }

                    @Override
                    public void downSource(String structDesc, Object callback) {
                    }

                    @Override
                    public int getTopLayoutHeight() {
                        return BaseEditFragment.this.getTopLayoutHeight();
                    }

                }).bgmFunc(new BGMEditFunc.IBgmEditFuncSupportListener() {
                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener container) {
                    }

                    @Override
                    public void downSource(String structDesc, Object callback) {
                    }

                    @Override
                    public void bgmCuttingShow(boolean show) {
                    }

                    // Stores the BGM, then calls useBgm, which does nothing unless a subclass
                    // overrides it.
                    @Override
                    public void updateBgm(Bgm bgm) {
                        curBgm = bgm;
                        useBgm(bgm);
                    }
                }).templateFunc(new TemplateEditFunc.ITemplateEditFuncSupportListener() {
                    @Override
                    public void dataNet(AbsEditFuc.IEditFuncContainerListener container) {
                    }

                    @Override
                    public void downSource(String structDesc, Object callback) {
                    }

                    // Stores the template and lets the subclass add its view. updateTemplate below
                    // only stores it.
                    @Override
                    public void addTempateView(Template template) {
                        curTemplate = template;
                        BaseEditFragment.this.addTempateView(template);
                    }

                    @Override
                    public void getFilter(OnGetFilterCallBack callback) {
                        BaseEditFragment.this.getFilter(callback);
                    }

                    @Override
                    public void updateTemplate(Template template) {
                        curTemplate = template;
                    }
                }).buildUnit(operateUtils, true)).setUnitSupport(new EditFuncUnit.IFuncUnitSupportListener() {
                    // Runs onVideoInit only when the unit reports true. A false value is ignored.
                    @Override
                    public void initFuncEdit(boolean isInit) {
                        if (isInit) {
                            onVideoInit();
                        }
                    }

                    @Override
                    public Activity attachPage() {
                        return getActivity();
                    }

                    // Passes the flag on to restoreUI, which resets the bars only when the flag is
                    // true.
                    @Override
                    public void exitFuncEdit(boolean exit) {
                        restoreUI(exit);
                    }
                });
        // The unit receives the arguments, keyboard provider and vibrator before initUnit gives it
        // the common container and the content container. The content container already holds the
        // subclass layout from initViewsAndEvents.
        funcUnit.initArguments(getArguments(), heightProvider, vibrator);
        funcUnit.initUnit(rootView.findViewById(R.id.commonContainer), rootView.findViewById(R.id.contentContainer));
        videoThumbView = rootView.findViewById(R.id.videoThumb);
        beautifyFilterView = rootView.findViewById(R.id.beatifyFilterView);
        operateView = rootView.findViewById(R.id.operateView);

        // Only video pages get a player wrapper here. Image pages get one only if getPlayer is
        // called.
        if ("video".equals(type)) {
            mPlayerOperate = initPlayerOperate();
        }
    }

    /**
     * Factory for the player wrapper, used by initEvent and getPlayer. Subclasses can override it
     * to return another IPlayerOperate.
     */
    protected IPlayerOperate initPlayerOperate(){
        return new EditPlayerOperate();
    }

    /**
     * Creates the wrapper lazily on first call, so it never returns null while initPlayerOperate
     * returns a non-null value.
     */
    public IPlayerOperate getPlayer() {
        if (mPlayerOperate == null) {
            mPlayerOperate = initPlayerOperate();
        }
        return mPlayerOperate;
    }

    /**
     * 获取动态贴纸类型
     */
    protected abstract void getEditStickerTypes(OnGetEditStickerTypesListener listener);

    /**
     * 获取当前主题下的贴纸
     *
     * @param stickerType 用于获取当前主题或是什么类型的贴纸
     */
    protected abstract void getEditStickersByType(int stickerType, UltraPagerAdapter.OnGetEditStickersCallBack onGetEditStickersCallBack);


    /**
     * 获取默认表情包和它的表情集合
     */
    protected abstract List<EmoticonBag> getEmojBag();

    protected abstract void getExpressionById(long id, UltraPagerAdapter.OnGetExpressionCallBack callBack);

    protected abstract String getExpressionUrl(String packageId, String emotionName);

    /**
     * 自定义表情
     */
    protected abstract List<Expression> getExpressions();

    protected abstract void onAiFilterConfirm(boolean applyEffect, AiFilterParams currentAiFilterParams);

    /**
     * 获取滤镜
     */
    protected abstract void getFilter(OnGetFilterCallBack callback);

    protected abstract void onFilterSelected(FilterParams filterParams);

    protected abstract void onComicFaceClick(ComicFace comicFace);


    /**
     * Passes the filter name to beautifyFilterView, which must already have been found by
     * initEvent.
     */
    public void setCurrentFilterPosition(String name) {
        beautifyFilterView.setCurrentFilterPosition(name);
    }

    /**
     * 获取标题字体集合以及选择标题字体的回调
     */
    protected abstract void getTitleStyle(OnGetThumbTitleStyles callBack);

    protected abstract int getTopLayoutHeight();

    protected abstract void onDrawPathOperation(boolean isDraw);

    protected abstract void addTempateView(Template template);

    protected abstract StickyEditFunc.IOnStickerOpt provideStickerOpt();

    /**
     * 添加自定义view
     *
     * @param index index
     * @param view  view
     */
    protected void addCustomView(int index, @NonNull View view) {
        // Passes the index and view to operateView.addView, so it needs onCreateView to have
        // completed.
        operateView.addView(index, view);
    }

    /**
     * Does nothing when the unit has no sticker function. Otherwise it wraps type, path and text
     * in a StickyTempParam and starts the paste animation.
     */
    protected void doPasteAnim(int type, String path, String text) {
        AbsEditFuc abstractFunc = funcUnit.getTargetEditFunc(AbsEditFuc.FuncName.StickerMode);
        if (abstractFunc != null) {
            StickyTempParam paramSticker = new StickyTempParam(type, path, text);
            ((StickyEditFunc) abstractFunc).doPasteAnim(paramSticker);
        }
    }

    /**
     * 添加切片
     */
    protected void addVideoClip(int galleryCount) {
        if (funcUnit != null) {
            funcUnit.applyVideoClip(galleryCount);
        }
    }

    /**
     * Generic and final. The parameter goes to the unit as is, and the call is ignored until
     * initEvent has built the unit.
     */
    protected final <T> void loadInitParam(T param) {
        if (funcUnit != null) {
            funcUnit.loadInitParam(param);
        }
    }

    /**
     * 获取视频的  inputpath
     */
    protected String getOriginInPutPath() {
        // Comes from the function unit, not from the originPath field that onVoiceConfirm and
        // setOriginPath update.
        return funcUnit.applyOriginPath();
    }

    protected String getOriginPath() {
        return originPath;
    }

    /**
     * Converts originPath to a Uri string through AndroidQWrapperHelper, or returns "" when no Uri
     * can be made.
     */
    protected String getOriginPathUri() {
        Uri uri = AndroidQWrapperHelper.getUriFromPath(getContext(), originPath);
        if (uri == null) {
            return "";
        }
        return uri.toString();
    }

    /**
     * 获取渲染后的bitmap
     */
    @Deprecated
    protected void getResultBitmap(final FastImageProcessingPipeline.OnGetBitmapCallBack onGetBitmapCallBack) {
        // Asks the unit for the rendered bitmap and hands it straight to the caller's callback.
        funcUnit.patchImageEngineBitmap(new EditFuncUnit.IFuncUnitResultCallback() {
            @Override
            public void patchResultCallback(Bitmap resultBitmap) {
                onGetBitmapCallBack.onGetBitmap(resultBitmap);
            }
        }, false);
    }

    /**
     * Gives the Uri to the unit with a null second argument.
     */
    public void fillContent(Uri uri) {
        funcUnit.fillContent(uri, null);
    }

    /**
     * 获取隐藏文字贴纸和涂鸦后的背景图
     */
    protected String getBgBitmap() {
        // On image pages the text/poster and paint layers are hidden during the capture and shown
        // again afterwards. Video pages capture all layers. The file name is the current time in
        // milliseconds plus ".png" under the screenshot directory, and the built path is returned.
        if (!"video".equals(type)) {
            operateView.textPosterView.setVisibility(View.GONE);
            operateView.paintView.setVisibility(View.GONE);
        }
        Bitmap bitmap = operateView.getResultBitmapForCrop();
        if (!"video".equals(type)) {
            operateView.textPosterView.setVisibility(View.VISIBLE);
            operateView.paintView.setVisibility(View.VISIBLE);
        }
        String path = PathUtil.getScreenShootPath() + System.currentTimeMillis() + ".png";
        BitmapUtil.saveBitmap(bitmap, new File(path));
        return path;
    }

    /**
     * Hides the text/poster and paint layers on every page type, whatever the type is. The mosaic
     * layer stays visible, so the returned bitmap includes it.
     */
    protected Bitmap getBitmapWithoutMosaic() {
        operateView.getTextPosterView().setVisibility(View.GONE);
        operateView.paintView.setVisibility(View.GONE);
        Bitmap bitmap = operateView.getResultBitmapForCrop();
        operateView.getTextPosterView().setVisibility(View.VISIBLE);
        operateView.paintView.setVisibility(View.VISIBLE);
        return bitmap;
    }


    /**
     * 获取画布尺寸
     */
    protected int[] getContentViewSize() {
        // Canvas size as reported by the function unit.
        return funcUnit.getViewSize();
    }

    /**
     * Records the mosaic events, shows the operate UI, then switches the unit into mosaic mode.
     */
    protected void enterMosaicMode() {
        CameraEventUtilsV3.trackMosaic();
        CameraEventUtilsV3.trackClickPictureEditMosaicBtnClk();
        showOperateUI(true);
        funcUnit.intoMosaticMode();
    }


    /**
     * 撤销当前操作
     */
    protected void undoCurrent() {
        operateView.undoCurrent();
    }

    /**
     * 开始涂鸦
     */
    protected void enterPaintMode() {
        // Sends the brush click event for the current page type, with nothing sent for other
        // types, then always records trackBrush before entering paint mode.
        if ("video".equals(type)) {
            CameraEventUtilsV3.trackClickVideoEditBrushBtnClk();
        } else if ("image".equals(type)) {
            CameraEventUtilsV3.trackClickPictureEditBrushBtnClk();
        }
        CameraEventUtilsV3.trackBrush();
        showOperateUI(true);
        funcUnit.intoPaintMode();
    }

    /**
     * 初始化文字编辑模式
     */
    protected void enterTextEditMode() {
        // Switches the unit to text mode first, then hides the top bars (showOrHideUi(true) hides
        // them), shows the operate UI and sets paint type 3 on operateView.
        if ("video".equals(type)) {
            CameraEventUtilsV3.trackClickVideoEditTextBtnClk();
        } else if ("image".equals(type)) {
            CameraEventUtilsV3.trackClickPictureEditTextBtnClk();
        }
        CameraEventUtilsV3.trackText();
        funcUnit.intoTxtMode();
        showOrHideUi(true);
        showOperateUI(true);
        operateView.setPaintType(3);
    }

    /**
     * 完成编辑状态
     */
    protected abstract void showTextCompleteView(boolean isShow);

    /**
     * 开始贴图
     */
    protected void enterPosterMode() {
        // Unlike the text mode, this leaves the top bars as they are and only shows the operate UI
        // before the unit enters sticker mode.
        if ("video".equals(type)) {
            CameraEventUtilsV3.trackClickVideoEditStickerBtnClk();
        } else if ("image".equals(type)) {
            CameraEventUtilsV3.trackClickPictureEditStickerBtnClk();
        }
        showOperateUI(true);
        funcUnit.intoStickyMode();
        operateView.setPaintType(3);
    }

    /**
     * 开始模板
     */
    protected void enterTemplateMode() {
        // Always records the picture-edit template event, whatever the page type.
        CameraEventUtilsV3.trackClickPictureEditTemplateBtnClk();
        showOperateUI(true);
        funcUnit.intoTemplateMode();
    }

    /**
     * 开始滤镜
     */
    protected void enterFilterMode() {
        // Sends the video or picture filter click event when type matches, then shows the operate
        // UI and enters filter mode.
        if ("video".equals(type)) {
            CameraEventUtilsV3.trackClickVideoEditFilterBtnClk();
        } else if ("image".equals(type)) {
            CameraEventUtilsV3.trackClickPictureEditFilterBtnClk();
        }
        showOperateUI(true);
        funcUnit.intoFilterMode();
    }

    /**
     * 进入AI滤镜模式
     */
    protected void enterAiFilterMode() {
        // Shows the operate UI and enters AI filter mode, with no event recorded.
        showOperateUI(true);
        funcUnit.intoAiFilterMode();
    }

    /**
     * 进入封面模式
     */
    protected void enterThumbMode() {
        // Shows the operate UI and enters cover mode. quitThumbMode leaves this mode.
        showOperateUI(true);
        funcUnit.intoThumbMode();
    }

    /**
     * 进入音乐模式
     */
    protected void enterBgmMode() {
        // Hides the whole operateView while music is being edited. quitBgmMode makes it visible
        // again.
        CameraEventUtilsV3.trackClickVideoEditBgMusicBtnClk();
        showOperateUI(true);
        operateView.setVisibility(View.GONE);
        funcUnit.intoBgmMode();
    }

    /**
     * Called after curBgm is updated. It does nothing unless a subclass overrides it.
     */
    protected void useBgm(Bgm bgm) {
    }

    /**
     *  剪切模式
     */
    protected void enterClipMode() {
        // Hides the top bars and shows the operate UI before the unit enters clip mode.
        showOrHideUi(true);
        showOperateUI(true);
        funcUnit.intoClipMode();
    }

    /**
     * Hides the operate UI and passes apply to quitMode. It does not call showOrHideUi(false)
     * itself.
     */
    protected void quitClipMode(boolean apply) {
        showOperateUI(false);
        funcUnit.quitMode(apply);
    }

    /**
     * 进入变声模式
     */
    protected void enterChangeVoiceMode() {
        // Records the voice event, hides the top bars and shows the operate UI before entering
        // voice-change mode.
        CameraEventUtilsV3.trackClickVideoEditVoiceBtnClk();
        showOrHideUi(true);
        showOperateUI(true);
        funcUnit.intoChangeVoiceMode();
    }


    /**
     * 编辑动画
     * view 普通视图
     * isShow 动画是否由Visible开始
     */
    public void viewFadeOutAndInAnim(final View view, boolean isShow) {
        // When showing, the view is made VISIBLE first so the 250 ms fade to alpha 1 can be seen.
        // When hiding, it fades to alpha 0 and is set GONE when the animation ends.
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        }

        view.animate()
                .alpha(isShow ? 1f : 0f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * 编辑动画
     * view 普通视图
     * isShow 动画是否由Visible开始
     */
    public void viewFadeOutAndInAnim(final View view, boolean isShow, AnimatorListenerAdapter animatorListenerAdapter) {
        // The same fade with a 50 ms duration and the caller's listener. It never sets GONE
        // itself, so hiding the view is left to that listener.
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        }

        view.animate()
                .alpha(isShow ? 1f : 0f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(50)
                .setListener(animatorListenerAdapter);
    }

    /**
     * 显示隐藏顶部操作栏，执行动画效果
     */
    private void showOrHideUi(boolean isShow) {
        viewFadeOutAndInAnim(rootView.findViewById(R.id.llOpt_above), !isShow);
        viewFadeOutAndInAnim(rootView.findViewById(R.id.rlPaintProcessDraw), !isShow);
        operateView.setPaintType(3);
        if (!isShow) {
            viewFadeOutAndInAnim(rootView.findViewById(R.id.llOpt_above), false);
            viewFadeOutAndInAnim(rootView.findViewById(R.id.rlPaintProcessDraw), false);
            if (beautifyFilterView.arriveTop()) {
                beautifyFilterView.switchVisible();
            }
        }
    }

    protected abstract void showOperateUI(boolean isShow);

    /**
     * Does nothing when the unit has no voice-change function.
     */
    protected void dismissChangingDialog() {
        AbsEditFuc target = funcUnit.getTargetEditFunc(AbsEditFuc.FuncName.ChangeVoiceMode);
        if (target != null) {
            ((ChangeVoiceEditFunc) target).dismissChangingDialog();
        }
    }

    /**
     * Only a true flag acts: it hides the operate UI and calls showOrHideUi(false). False leaves
     * the UI unchanged.
     */
    protected void restoreUI(boolean notNeedRestore) {
        if (notNeedRestore) {
            showOperateUI(false);
            showOrHideUi(false);
        }
    }

    /**
     * Wraps coreId in a bundle built by the event core and sends it to the unit. This is how
     * subclasses can trigger bootCore events such as the restore event.
     */
    protected void notifyFuncUnit(int coreId) {
        FuncCores.getEventCore().notifyUnitCore(FuncCores.getEventCore().buildBundle(coreId));
    }

    /**
     * bgm 退出编辑模式
     */
    protected void quitBgmMode() {
        // Resets the bars and operate UI, applies the BGM mode through quitMode(true), then shows
        // the operateView that enterBgmMode hid.
        showOrHideUi(false);
        showOperateUI(false);
        funcUnit.quitMode(true);
        operateView.setVisibility(View.VISIBLE);
    }

    /**
     * 文字编辑完退出编辑模式
     */
    protected void quitTextEditMode() {
        // Applies the text mode on the unit first, then resets the top bars and the operate UI.
        funcUnit.quitMode(true);
        showOrHideUi(false);
        showOperateUI(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_base_edit, container, false);
        initViewsAndEvents(rootView);
        initData();
        init();
        return rootView;
    }

    /**
     * The subclass layout is inflated with a null parent, so its root's layout_* attributes are
     * ignored when it is added to contentContainer. It gets a transparent background so the layers
     * behind it show through.
     */
    private void initViewsAndEvents(View view) {
        context = getContext();
        root = view.findViewById(R.id.root);
        FrameLayout frameLayout = view.findViewById(R.id.contentContainer);
        View contentView = LayoutInflater.from(getContext()).inflate(getLayoutRes(), null);
        contentView.setBackgroundColor(getResources().getColor(R.color.transparent));
        frameLayout.addView(contentView);
    }


    /**
     * Aspect ratio as reported by the function unit.
     */
    public float getAspect() {
        return funcUnit.applyAspect();
    }

    protected abstract int getLayoutRes();

    protected abstract void init();

    /**
     * Saves operateView's current use path into its userPath field before pausing the unit and its
     * player.
     */
    @Override
    public void onPause() {
        super.onPause();
        operateView.userPath = operateView.getUsePath();
        if(funcUnit!=null){
            funcUnit.onPause();
        }
        if (funcUnit.getPlayerOperate() != null) {
            funcUnit.getPlayerOperate().pause();
        }

    }

    /**
     * Resumes the unit with a Uri built from the current originPath, so a path replaced by voice
     * change or setOriginPath is the one loaded again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(funcUnit!=null){
            funcUnit.onResume(AndroidQWrapperHelper.getUriFromPath(getContext(), originPath));
        }
        if (funcUnit.getPlayerOperate() != null) {
            funcUnit.getPlayerOperate().resume();
        }
    }


    /**
     * Closes the keyboard provider, releases the unit, releases the shared event core that
     * bootCore was registered on, and calls MosaicUtil.clear().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (heightProvider != null) {
            heightProvider.close();
        }
        if(funcUnit!=null){
            funcUnit.release();
        }
        FuncCores.getEventCore().release();
        MosaicUtil.clear();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Pauses the background image view's rendering. Any exception is printed and otherwise
     * ignored.
     */
    protected void pauseViewRender() {
        try {
            operateView.getBgImageView().onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any trim counts as an edit: start 0.1 with end 1 returns true, with exact float comparisons.
     * With the full range it returns true only for a chosen filter, a mosaic or paint stroke, or
     * at least one emoji. Template, BGM and AI filter are not checked.
     */
    protected boolean haveEdited() {
        if (startPercent == 0 && endPercent == 1) {
            if (!(curFilterParams == null)) {
                return true;
            }
            if (operateView.isHasMosaicOperate() || operateView.isHasPaintOperate() || operateView.getTextPosterView().getAllEmojiSize() > 0) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    protected abstract void onGetGifFiles(List<String> path);

    /**
     * 键盘切换回调
     */
    protected abstract void onKeyBoardChanged(boolean isOpen);
    /**
     * Filter last chosen in the filter function, or null if none has been chosen.
     */
    public FilterParams getFilter() {
        return curFilterParams;
    }

    /**
     * True when the filter view reports type 0.
     */
    protected boolean isInAiFilterMode() {
        return beautifyFilterView.getType() == 0;
    }

    /**
     * Uses the Uri-based VideoMisc check when the path resolves to a Uri and the plain path check
     * when it does not. Any exception gives false.
     */
    protected boolean hasAudio(String inputPath) {
        try {
            Uri inputUri = AndroidQWrapperHelper.getUriFromPath(getContext(), inputPath);
            boolean hasAudio;
            if (inputUri != null) {
                hasAudio = new VideoMisc().hasAudio(getContext(), inputUri);
            } else {
                hasAudio = new VideoMisc().hasAudio(inputPath);
            }
            return hasAudio;
        } catch (Exception e) {
        }
        return false;

    }

    /**
     * Starts from operateView's use path and appends "1" when an AI filter is active (non-null,
     * model not "none", progress above 0), else "0". A cache name gets one more "0": for example
     * "abc" with an active filter and a cache name gives "abc10".
     */
    protected String getUsePath(boolean isCacheName) {
        StringBuilder path = new StringBuilder(operateView.getUsePath());
        if (currentAiFilterParams != null && !"none".equals(currentAiFilterParams.modelName)
                && currentAiFilterParams.progress > 0) {
            path.append("1");
        } else {
            path.append("0");
        }
        if (isCacheName) {
            path.append("0");
        }
        return path.toString();
    }

    /**
     * An empty stored value falls back to six default keys. Image pages prefer "style_text", then
     * "filter", else ""; other pages take the first key. Once updateGuideSP has stored "none", the
     * list is ["none"], so video pages get "none" and image pages get "". Every key found is also
     * added to guideKeyList.
     */
    private String getGuideNameFromSP() {
        String guideValue = SPUtils.getString(KEY_GUIDE);
        String[] sourceStrArray;
        if (TextUtils.isEmpty(guideValue)) {
            guideValue = "music,style_text,thumb,clip,change_voice,filter";
        }
        String name = "";
        try {
            sourceStrArray = guideValue.split(",");
            if (sourceStrArray == null || sourceStrArray.length <= 0) {
                return name;
            }
            List<String> guideList = Arrays.asList(sourceStrArray);
            // Read from the arguments, because this runs before initEvent sets type.
            if ("image".equals(getArguments().getString("type"))) {
                if (guideList.contains("style_text")) {
                    name = "style_text";
                } else if (guideList.contains("filter")) {
                    name = "filter";
                } else {
                    name = "";
                }
            } else {
                name = guideList.get(0);
            }
            guideKeyList.addAll(guideList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Removes the first occurrence of key and stores "none" when nothing is left. Otherwise it
     * joins the rest with commas: for [music, thumb] with key "music" it stores "thumb".
     */
    protected void updateGuideSP(String key) {
        guideKeyList.remove(key);
        if (ListUtils.isEmpty(guideKeyList)) {
            SPUtils.put(KEY_GUIDE, "none");
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < guideKeyList.size(); i++) {
                if (i != guideKeyList.size() - 1) {
                    sb.append(guideKeyList.get(i));
                    sb.append(",");
                } else {
                    sb.append(guideKeyList.get(i));
                }
            }
            SPUtils.put(KEY_GUIDE, sb.toString());
        }
    }

    /**
     * Delegates to operateView.haveGifPaster().
     */
    public boolean haveGifPaster() {
        return operateView.haveGifPaster();
    }

    /**
     * A null filter is ignored. Otherwise the filter goes to the unit's filter function if one is
     * registered.
     */
    public void setFilter(FilterParams filterParams) {
        if (filterParams == null) {
            return;
        }
        AbsEditFuc target = funcUnit.getTargetEditFunc(AbsEditFuc.FuncName.FilterMode);
        if (target != null) {
            ((FilterEditFunc) target).setFilter(filterParams);
        }
    }

    /**
     * Updates the field first so the later getOriginPathUri and onResume see it, then reloads the
     * content from the Uri of the new path.
     */
    public void setOriginPath(String originPath) {
        this.originPath = originPath;
        fillContent(AndroidQWrapperHelper.getUriFromPath(getContext(), this.originPath));
    }

    /**
     * Player and BGM controls the subclasses use through getPlayer. The default implementation
     * passes each call on to the function unit.
     */
    public interface IPlayerOperate {
        void resetBgm();

        void releaseBgm();

        void initBgm(String path);

        void resetPlayer();

        void reLoadPlayer();

        void releasePlayer();

    }

    /**
     * Inner class, so it reads the fragment's funcUnit field at call time. Each method does
     * nothing while that field is null.
     */
    protected class EditPlayerOperate implements IPlayerOperate {

        @Override
        public void resetBgm() {
            if (funcUnit != null && funcUnit.getBgmPlayer() != null) {
                funcUnit.getBgmPlayer().stop();
            }
        }

        @Override
        public void releaseBgm() {
            if (funcUnit != null) {
                funcUnit.releaseBgmPlayer();
            }
        }

        @Override
        public void initBgm(String usePath) {
            if (funcUnit != null) {
                funcUnit.applyBgm(usePath);
            }
        }

        /**
         * Stops playback and clears both the regular filter and the lookup filter by passing empty
         * strings.
         */
        @Override
        public void resetPlayer() {
            if (funcUnit != null && funcUnit.getPlayerOperate() != null) {
                funcUnit.getPlayerOperate().stop();
                funcUnit.getPlayerOperate().applyFilter("");
                funcUnit.getPlayerOperate().applyLookupFilter("");
            }
        }

        @Override
        public void reLoadPlayer() {
            if (funcUnit != null) {
                funcUnit.applyReInitPlayer();
            }
        }

        /**
         * Stops the player before asking the unit to release it. The release call runs even when
         * no player operate exists.
         */
        @Override
        public void releasePlayer() {
            if (funcUnit != null) {
                if (funcUnit.getPlayerOperate() != null) {
                    funcUnit.getPlayerOperate().stop();
                }
                funcUnit.releasePlayer();
            }
        }
    }

    /**
     * Returns the rotation from the unit's player description when a player operate exists, and 0
     * otherwise or before initEvent.
     */
    protected int getVideoRotaion() {
        if (funcUnit != null && funcUnit.getPlayerOperate() != null) {
            return funcUnit.getPlayerDesc().getRotation();
        } else {
            return 0;
        }
    }

    /**
     * All image objects on the text/poster layer, text and stickers alike.
     */
    protected List<ImageObject> getPosters() {
        return operateView.getTextPosterView().getImageObjects();
    }

    /**
     * Returns a new list holding only the objects flagged isTextObject. It is empty when the layer
     * has none.
     */
    protected List<ImageObject> getTextPosters() {
        List<ImageObject> result = new ArrayList<>();
        if (ListUtils.isEmpty(operateView.getTextPosterView().getImageObjects())) {
            return result;
        }
        for (ImageObject object : operateView.getTextPosterView().getImageObjects()) {
            if (object.isTextObject) {
                result.add(object);
            }
        }
        return result;
    }

    /**
     * Delegates to the text/poster layer's getAllStickersAndText().
     */
    protected List<ImageObject> getAllStickersAndText() {
        return operateView.getTextPosterView().getAllStickersAndText();
    }

    /**
     * Hides the text/poster layer and any extra view, plus the background and mosaic layers on
     * non-video pages, so the capture keeps mainly the paint layer. All of them are made visible
     * again. The PNG is written at quality 100 under the external cache's DownFile folder, and ""
     * is returned when the capture gave no bitmap.
     */
    protected String getGraffitiPath() {
        operateView.getTextPosterView().setVisibility(View.GONE);
        if (operateView.getExtraView() != null) {
            operateView.getExtraView().setVisibility(View.GONE);
        }
        if (!"video".equals(type)) {
            operateView.bgImageView.setVisibility(View.GONE);
            operateView.mosaicView.setVisibility(View.GONE);
        }
        Bitmap bitmap = operateView.getResultBitmapForCrop();
        if (!"video".equals(type)) {
            operateView.bgImageView.setVisibility(View.VISIBLE);
            operateView.mosaicView.setVisibility(View.VISIBLE);
        }
        operateView.getTextPosterView().setVisibility(View.VISIBLE);
        if (operateView.getExtraView() != null) {
            operateView.getExtraView().setVisibility(View.VISIBLE);
        }
        String path = context.getExternalCacheDir() + "/DownFile/" + System.currentTimeMillis() + ".png";
        BitmapUtil.writeImage(bitmap, path, 100);
        return bitmap != null ? path : "";
    }

    /**
     * Falls back to InitMode while the unit is null or reports no current mode.
     */
    public AbsEditFuc.FuncName getNowFuncType() {
        return funcUnit != null && funcUnit.getNowFuncType() != null ? funcUnit.getNowFuncType() : AbsEditFuc.FuncName.InitMode;
    }

    /**
     * Callback through which getEditStickerTypes delivers the sticker types.
     */
    public interface OnGetEditStickerTypesListener {
        void onGetEditStickerTypes(List<EditStickerType> editStickerTypes);
    }

    /**
     * Callback used by getTitleStyle. The text and thumb functions adapt it from their container's
     * dataCallback.
     */
    public interface OnGetThumbTitleStyles {

        void onGetThumbTitleStyles(List<TitleStyleResource> titleStyleResources);
    }

    /**
     * Pauses the unit only. Unlike onPause, it neither saves the use path nor pauses the player.
     */
    public void selfOnPause() {
        if (funcUnit != null) {
            funcUnit.onPause();
        }
    }

    /**
     * Applies and leaves the current mode on the unit without touching the bars or the operate UI.
     */
    public void quitThumbMode() {
        funcUnit.quitMode(true);
    }

    protected void cleanOperateView() {
        // Delegates to operateView.clear().
        operateView.clear();
    }

    /**
     * Does nothing when the unit has no voice-change function, like the two dialog setters below.
     */
    protected void showChangingDialog() {
        AbsEditFuc target = funcUnit.getTargetEditFunc(AbsEditFuc.FuncName.ChangeVoiceMode);
        if (target != null) {
            ((ChangeVoiceEditFunc) target).showChangingDialog();
        }
    }

    protected void setChangeVoiceLoadingDialogProgress(int progress) {
        AbsEditFuc target = funcUnit.getTargetEditFunc(AbsEditFuc.FuncName.ChangeVoiceMode);
        if (target != null) {
            ((ChangeVoiceEditFunc) target).setChangeVoiceLoadingDialogProgress(progress);
        }
    }

    protected void setChangeVoiceLoadingDialogContent(String content) {
        AbsEditFuc target = funcUnit.getTargetEditFunc(AbsEditFuc.FuncName.ChangeVoiceMode);
        if (target != null) {
            ((ChangeVoiceEditFunc) target).setChangeVoiceLoadingDialogContent(content);
        }
    }

    /**
     * Despite the name, it takes a resource id and sets it with setBackgroundResource, so a
     * drawable id works as well as a color id.
     */
    protected void setBackgroundColor(int resID) {
        root.setBackgroundResource(resID);
    }

    // 绘画操作是否发生过
    protected boolean isHasPaintOperate() {
        return operateView.isHasPaintOperate();
    }

    // 是否有马赛克
    protected boolean isHasMosaicOperate() {
        return operateView.isHasMosaicOperate();
    }
}
