/*
 * Abstract fragment base for a media edit page that owns one NewEditFuncUnit and the operate view
 * it edits. onCreateView inflates a fixed base layout, sizes its common container and inflates the
 * subclass layout into the content container. initData then builds helpers, and initEvent reads
 * the arguments, registers a boot core with the shared NewFuncCores event core and builds the
 * unit. The unit gets listeners for text, filter, sticker, paint, AI filter and template, which
 * forward requests to the abstract hooks. Those callbacks store the chosen filter, AI filter and
 * template, which getUsePath and haveEdited later read. Mode entry methods fire tracking events,
 * toggle UI through showOperateUI and showEditFuncUI, then switch the unit's mode, and lifecycle
 * calls are forwarded to the unit and the event core.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.mediaedit.AiFilterView;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.editfunc.bean.NewImageObject;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.ComicFace;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.utils.AndroidQWrapperHelper;
import cn.syvefen.android.mediaedit.utils.BitmapUtil;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.android.mediaedit.utils.MosaicUtil;
import cn.syvefen.android.mediaedit.utils.keyboard.KeyboardHeightProvider;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.android.mediaedit.views.VideoThumbView;
import cn.syvefen.android.svideoedit.VideoMisc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewAIFilterEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewDaubEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewEditFuncUnit;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewFilterEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewStickyEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewTemplateEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewWordEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.utils.NewOperateUtils;

import java.util.ArrayList;
import java.util.List;

import project.android.fastimage.FastImageProcessingPipeline;
import logging.Logger2;


/**
 * Subclasses supply the layout, the data sources and the UI toggles through the abstract hooks,
 * and receive the edit results through them. The base class keeps the unit, the operate view and
 * the current edit choices.
 */
public abstract class BaseEditFuncFragment extends Fragment {
    protected int rotation;
    /**
     * Trim bounds read from the startDuration and endDuration arguments, defaulting to 0 and 1.
     * haveEdited counts any pair other than 0 and 1 as an edit.
     */
    public float startPercent;
    public float endPercent;
    private Context context;
    protected View rootView;
    /**
     * Holds the view with id root from the base layout, whose background setBackgroundColor
     * changes.
     */
    private ViewGroup root;
    protected int navigationHeight;
    /**
     * Built in initEvent during onCreateView and stays null before that, which is why several
     * callers check it.
     */
    protected NewEditFuncUnit funcUnit;
    private AiFilterView aiFilterView;
    protected Template curTemplate;
    public NewOperateView operateView;
    /**
     * Set only by the filter listener's onFilterSelected. Once it is non-null, haveEdited reports
     * an edit.
     */
    protected FilterParams curFilterParams;
    protected boolean isInitLoad;
    private BeautifyEditFilterView beautifyFilterView;
    private NewOperateUtils operateUtils;
    private String originPath;
    private KeyboardHeightProvider heightProvider;
    /**
     * Compared with "video" and "image" to choose tracking events, and in getGraffitiPath to
     * decide whether the background image is hidden during capture.
     */
    public String type;
    private Vibrator vibrator;
    private VideoThumbView videoThumbView;

    public long totalDuration;

    protected VoiceChangeParams currentVoiceChangeParams;

    /**
     * Set when the AI filter function confirms, and read by getUsePath to add its flag digit.
     */
    protected AiFilterParams currentAiFilterParams;
    /**
     * Replaced in initEvent by the serialized material_info_key argument, and reset to an empty
     * list if that yields null.
     */
    protected ArrayList<MaterialsInfo> materialsInfos = new ArrayList<>();

    protected abstract int getLayoutRes();

    protected abstract void init();

    protected abstract void getTitleStyle(OnGetThumbTitleStyles callback);

    protected abstract void getFilter(OnGetFilterCallBack callback);

    protected abstract void getEditStickerTypes(OnGetEditStickerTypesListener callback);

    protected abstract List<Expression> getExpressions();

    protected abstract List<EmoticonBag> getEmojBag();

    protected abstract void getExpressionById(long id, UltraPagerAdapter.OnGetExpressionCallBack callBack);

    protected abstract void getEditStickersByType(int type, @NonNull UltraPagerAdapter.OnGetEditStickersCallBack callBack);

    protected abstract void onFilterSelected(FilterParams filter);

    protected abstract String getExpressionUrl(String path, String md5);

    protected abstract void onComicFaceClick(ComicFace params);

    protected abstract void addTempateView(Template params);

    protected abstract void showEditFuncUI(boolean isShow);

    protected abstract void showOperateUI(boolean isShow);

    protected abstract void onDrawPathOperation(boolean isStart);

    protected abstract NewStickyEditFunc.IOnStickerOpt provideStickerOpt();

    protected abstract void showTextCompleteView(boolean isShow);

    protected abstract void onAiFilterConfirm(boolean aiFilter, AiFilterParams params);

    protected abstract void onKeyBoardChanged(boolean isShow);

    protected abstract void onGetGifFiles(List<String> fileNames);

    /**
     * Hook that receives every core event after the base handling in bootCore; the default does
     * nothing.
     */
    protected void childNoticeCoreEvent(Bundle coreBundle) {
    }

    /**
     * Registered with the event core in initEvent before the unit is built, so that core events
     * reach this fragment.
     */
    private NewFuncCores.IBootCore bootCore = new NewFuncCores.IBootCore() {
        @Override
        public String coreName() {
            return "use";
        }

        @Override
        public final void noticeCoreEvent(Bundle coreBundle) {
            // Bundle.getInt returns 0 when CORE_KEY_ID is absent, so only a bundle that carries
            // 9999 restores the operate and text-complete views. Every bundle is still passed on
            // to childNoticeCoreEvent.
            int coreID = coreBundle.getInt("CORE_KEY_ID");
            if (coreID == 9999) {
                showOrHideUi(true);
                showOperateUI(true);
                showTextCompleteView(true);
            }
            childNoticeCoreEvent(coreBundle);
        }
    };

    /**
     * operateUtils, vibrator and heightProvider must exist before initEvent, because buildUnit and
     * initArguments receive them there.
     */
    private void initData() {
        operateUtils = new NewOperateUtils(getActivity());
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        heightProvider = new KeyboardHeightProvider(getActivity());
        initEvent();
    }

    /**
     * Looks up the base views and puts the subclass layout into the content container. It runs
     * before initData, so getLayoutRes must not depend on the unit.
     */
    private void initViewsAndEvents(View root1) {
        context = getContext();
        root = root1.findViewById(R.id.root);
        aiFilterView = root1.findViewById(R.id.aiFilterView);
        // This local variable hides the root field: the subclass view goes into contentContainer,
        // while the field keeps the view with id root.
        FrameLayout root = root1.findViewById(R.id.contentContainer);
        View commonContainer = root1.findViewById(R.id.commonContainer);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commonContainer.getLayoutParams();
        // Container height is the screen height minus 186dp, and its top sits 56dp below the
        // status bar. For example, a 2340 px screen at density 3 loses 558 px and gives 1782 px.
        params.height = MateScreenUtil.INSTANCE.getScreenHeight() - MateScreenUtil.INSTANCE.dp2px(186);
        params.topMargin = MateScreenUtil.INSTANCE.getStatusBarHeight() + MateScreenUtil.INSTANCE.dp2px(56);
        // Inflated without a parent, so the layout's own layout_ attributes are dropped.
        // FrameLayout.addView then gives it default match_parent parameters.
        View childContentView = LayoutInflater.from(getContext()).inflate(getLayoutRes(), null);
        // A transparent background lets the base layout show through the subclass content.
        childContentView.setBackgroundColor(getResources().getColor(R.color.transparent));
        root.addView(childContentView);
    }

    protected void cleanOperateView() {
        operateView.clear();
    }

    /**
     * Returns every image object on the poster layer, text and stickers alike; getTextPosters
     * filters this list down to text.
     */
    protected List<NewImageObject> getPosters() {
        return operateView.getTextPosterView().getImageObjects();
    }

    /**
     * Falls back to InitMode when there is no unit yet or the unit reports no current mode.
     */
    public BaseEditFuc.FuncName getNowFuncType() {
        if (funcUnit != null && funcUnit.getNowFuncType() != null) {
            return funcUnit.getNowFuncType();
        }
        return BaseEditFuc.FuncName.InitMode;
    }

    @Deprecated
    protected void getResultBitmap(FastImageProcessingPipeline.OnGetBitmapCallBack callBack) {
        // Adapts the unit's patch result to the pipeline callback interface and passes the bitmap
        // through unchanged.
        funcUnit.patchImageEngineBitmap(new NewEditFuncUnit.IFuncUnitResultCallback() {
            @Override
            public void patchResultCallback(Bitmap result) {
                callBack.onGetBitmap(result);
            }
        }, false);
    }

    /**
     * Builds a digit string: the operate view's own path, then 1 when an AI filter with a model
     * other than "none" has progress above 0 and 0 otherwise, then an extra 0 for video. For
     * example, "0101" with model x at progress 50 on a video gives "010110".
     */
    protected String getUsePath(boolean isVideo) {
        StringBuilder userPath = new StringBuilder(operateView.getUsePath());
        // aiFilter 滤镜
        if (currentAiFilterParams != null && !"none".equals(currentAiFilterParams.modelName) && currentAiFilterParams.progress > 0) {
            userPath.append("1");
        } else {
            userPath.append("0");
        }
        if (isVideo) {
            //filterOut
            userPath.append("0");
        }

        return userPath.toString();
    }

    /**
     * A null filter is ignored. The filter is applied only when the unit has a filter-mode
     * function, which is cast to NewFilterEditFunc.
     */
    public void setFilter(FilterParams filter) {
        if (filter == null) {
            return;
        }
        BaseEditFuc filterEditFunc = funcUnit.getTargetEditFunc(BaseEditFuc.FuncName.FilterMode);
        if (filterEditFunc != null) {
            ((NewFilterEditFunc) filterEditFunc).setFilter(filter);
        }
    }


    /**
     * Fires the tracking event that matches type, then the general text event, puts the unit in
     * text mode, shows the operate UI and hides the edit function bar. A type other than video or
     * image skips only the first event.
     */
    protected void enterTextEditMode() {
        if ("video".equals(type)) {
            CameraEventUtilsV3.trackClickVideoEditTextBtnClk();
        } else if ("image".equals(type)) {
            CameraEventUtilsV3.trackClickPictureEditTextBtnClk();
        }
        CameraEventUtilsV3.trackText();
        funcUnit.intoTxtMode();
        showOrHideUi(true);
        showOperateUI(true);
        showEditFuncUI(false);
        operateView.setPaintType(3); // 可以拖动
    }

    /**
     * Leaves the unit's current mode and hides the operate UI again.
     */
    protected void quitTextEditMode() {
        funcUnit.quitMode(true);
        showOrHideUi(false);
        showOperateUI(false);
    }

    private void showOrHideUi(boolean show) {

    }

    /**
     * Unlike the other enter methods, this leaves the edit function bar as it is and changes no
     * paint type.
     */
    protected void enterPaintMode() {
        if ("video".equals(type)) {
            CameraEventUtilsV3.trackClickVideoEditBrushBtnClk();
        } else if ("image".equals(type)) {
            CameraEventUtilsV3.trackClickPictureEditBrushBtnClk();
        }
        CameraEventUtilsV3.trackBrush();
        this.showOperateUI(true);
        funcUnit.intoPaintMode();
    }

    /**
     * True when the filter view's type is 0. The view is looked up in initEvent, so this needs
     * onCreateView to have run.
     */
    protected boolean isInAiFilterMode() {
        return beautifyFilterView.getType() == 0;
    }

    protected void enterAiFilterMode() {
        showOperateUI(true);
        showEditFuncUI(false);
        funcUnit.intoAiFilterMode();
    }

    /**
     * Shows the operate UI again, which enterBeautyMode hid.
     */
    protected void exitBeautyMode() {
        funcUnit.quitMode(true);
        showOperateUI(true);
    }

    protected void enterBeautyMode() {
        funcUnit.intoBeautyMode();
        showOperateUI(false);
        showEditFuncUI(false);
    }

    protected void enterPosterMode() {
        if ("video".equals(type)) {
            CameraEventUtilsV3.trackClickVideoEditStickerBtnClk();
        } else if ("image".equals(type)) {
            CameraEventUtilsV3.trackClickPictureEditStickerBtnClk();
        }
        showOperateUI(true);
        showEditFuncUI(false);
        funcUnit.intoStickyMode();
        operateView.setPaintType(3); // 可以拖动
    }

    /**
     * Fires the picture template event whatever type is.
     */
    protected void enterTemplateMode() {
        CameraEventUtilsV3.trackClickPictureEditTemplateBtnClk();
        showOperateUI(true);
        showEditFuncUI(false);
        funcUnit.intoTemplateMode();
    }

    /**
     * Changes neither the operate UI nor the tracking; it only switches mode and hides the
     * function bar.
     */
    protected void enterDaubMode() {
        funcUnit.intoDaubMode();
        showEditFuncUI(false);
    }

    /**
     * Image edits fire two filter events and video edits fire one.
     */
    protected void enterFilterMode() {
        if ("video".equals(type)) {
            CameraEventUtilsV3.trackClickVideoEditFilterBtnClk();
        } else if ("image".equals(type)) {
            CameraEventUtilsV3.trackClickPictureEditFilterBtnClk();
            CameraEventUtilsV3.trackClickEditFilterBtnClk();
        }
        showOperateUI(true);
        showEditFuncUI(false);
        funcUnit.intoFilterMode();
    }

    protected int[] getContentViewSize() {
        return funcUnit.getViewSize();
    }

    protected void undoCurrent() {
        operateView.undoCurrent();
    }

    public float getAspect() {
        return funcUnit.applyAspect();
    }

    protected String getOriginPath() {
        return originPath;
    }

    /**
     * Returns an empty string when no URI can be resolved for the origin path.
     */
    protected String getOriginPathUri() {
        Uri uri = AndroidQWrapperHelper.getUriFromPath(getContext(), originPath);
        if (uri == null) {
            return "";
        }
        return uri.toString();
    }

    /**
     * Checks in order and returns at the first hit: a trimmed range, a chosen filter, daub
     * strokes, then any emoji on the poster layer. For example, startPercent 0.1 returns true at
     * once. AI filter and template choices are not checked here.
     */
    protected boolean haveEdited() {
        if (startPercent != 0 || endPercent != 1) {
            return true;
        }

        if (curFilterParams != null) {
            return true;
        }

        if (operateView.isHasDaubOperate()) {
            return true;
        }
        if (operateView.getTextPosterView().getAllEmojiSize() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Stores the path and loads its URI into the unit, so it needs the unit built in onCreateView.
     */
    public void setOriginPath(String path) {
        originPath = path;
        Uri fileUri=AndroidQWrapperHelper.getUriFromPath(getContext(),path);
        fillContent(fileUri);
    }

    public void fillContent(Uri uri) {
        // Passes null as the unit's second argument.
        funcUnit.fillContent(uri,null);
    }

    /**
     * Prefers the content URI and falls back to the raw path when none resolves. Any exception
     * yields false.
     */
    protected boolean hasAudio(String originPath) {
        try {
            Uri uri = AndroidQWrapperHelper.getUriFromPath(getContext(), originPath);
            if (uri != null) {
                return new VideoMisc().hasAudio(getContext(), uri);
            }
            return new VideoMisc().hasAudio(originPath);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null-guarded, so it can be called before the view is created.
     */
    public void selfOnPause() {
        if (funcUnit != null) {
            funcUnit.onPause();
        }
    }

    /**
     * Selects the filter view entry by its nameCN value; the filter listener also calls it after
     * each selection.
     */
    public void setCurrentFilterPosition(String nameCN) {
        beautifyFilterView.setCurrentFilterPosition(nameCN);
    }

    public FilterParams getFilter() {
        return curFilterParams;
    }


    protected boolean isHasPaintOperate() {
        return operateView.isHasPaintOperate();
    }

    protected boolean isHasMosaicOperate() {
        return operateView.isHasMosaicOperate();
    }

    /**
     * Captures the drawing alone. It hides the poster layer, the optional extra view and, for
     * non-video edits, the background image, takes the crop bitmap, then restores the same views.
     */
    protected String getGraffitiPath() {
        operateView.getTextPosterView().setVisibility(View.GONE);
        if (operateView.getExtraView() != null) {
            operateView.getExtraView().setVisibility(View.GONE);
        }
        if (!"video".equals(type)) {
            operateView.bgImageView.setVisibility(View.GONE);
        }
        // The capture must sit between hiding and restoring, or the stickers, text and background
        // end up in the image.
        Bitmap resultBitmap = operateView.getResultBitmapForCrop();
        if (!"video".equals(type)) {
            operateView.bgImageView.setVisibility(View.VISIBLE);
        }
        operateView.getTextPosterView().setVisibility(View.VISIBLE);
        if (operateView.getExtraView() != null) {
            operateView.getExtraView().setVisibility(View.VISIBLE);
        }
        // Writes a PNG at quality 100 into DownFile under the external cache directory, named by
        // the current time in milliseconds. The method returns an empty string when no bitmap came
        // back.
        String path = context.getExternalCacheDir() + "/DownFile/" + System.currentTimeMillis() + ".png";
        BitmapUtil.writeImage(resultBitmap, path, 100);
        return resultBitmap == null ? "" : path;
    }

    /**
     * Any exception from pausing the background view is printed and swallowed.
     */
    protected void pauseViewRender() {
        try {
            operateView.getBgImageView().onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean haveGifPaster() {
        return operateView.haveGifPaster();
    }

    /**
     * Runs when the unit exits a function. Only a successful exit restores both bars; a failed one
     * leaves the UI as it was.
     */
    protected void restoreUI(boolean v) {
        if (v) {
            showOperateUI(true);
            showEditFuncUI(true);
            showOrHideUi(false);
        }
    }

    /**
     * The value goes to setBackgroundResource, so it must be a resource id, not a color value.
     */
    protected void setBackgroundColor(int color) {
        root.setBackgroundResource(color);
    }

    /**
     * Has the event core build the bundle for coreId and deliver it to the unit core.
     */
    protected void notifyFuncUnit(int coreId) {
        NewFuncCores.getEventCore().notifyUnitCore(NewFuncCores.getEventCore().buildBundle(coreId));
    }

    protected void addCustomView(int pos, @NonNull View view) {
        operateView.addView(pos, view);
    }

    /**
     * Does nothing when the unit has no sticker function. Otherwise it wraps the screen mode, the
     * all string and the id in a StickyTempParam.
     */
    protected void doPasteAnim(int screenMode, String all, String id) {
        BaseEditFuc stickEditFunc = funcUnit.getTargetEditFunc(BaseEditFuc.FuncName.StickerMode);
        if (stickEditFunc != null) {
            StickyTempParam stickyTempParam = new StickyTempParam(screenMode, all, id);
            ((NewStickyEditFunc) stickEditFunc).doPasteAnim(stickyTempParam);
        }
    }

    /**
     * Keeps only the objects flagged isTextObject, and returns an empty list rather than null when
     * there are none.
     */
    protected List<NewImageObject> getTextPosters() {
        List<NewImageObject> newtextPosters = new ArrayList<>();
        if (!ListUtils.isEmpty(operateView.getTextPosterView().getImageObjects())) {
            for (NewImageObject posters : operateView.getTextPosterView().getImageObjects()) {
                if (posters.isTextObject) {
                    newtextPosters.add(posters);
                }
            }
        }
        return newtextPosters;
    }

    protected List<NewImageObject> getAllStickersAndText() {
        return operateView.getTextPosterView().getAllStickersAndText();
    }

    /**
     * Dropped silently when called before the unit exists.
     */
    protected final <T> void loadInitParam(T param) {
        if (funcUnit != null) {
            funcUnit.loadInitParam(param);
        }
    }

    /**
     * Asynchronous result callback for getTitleStyle.
     */
    public interface OnGetThumbTitleStyles {
        void onGetThumbTitleStyles(List<TitleStyleResource> list);

    }

    /**
     * Asynchronous result callback for getEditStickerTypes.
     */
    public interface OnGetEditStickerTypesListener {
        void onGetEditStickerTypes(List<EditStickerType> editStickerTypes);
    }

    /**
     * The order matters: the views must exist before initData, and initEvent, reached through
     * initData, must build the unit and find operateView before the subclass init runs.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_base_edit_new, container, false);
        initViewsAndEvents(rootView);
        initData();
        init();
        return rootView;
    }

    /**
     * Expects non-null arguments holding path and type, and optionally startDuration, endDuration,
     * totalDuration and material_info_key.
     */
    protected void initEvent() {
        originPath = getArguments().getString("path");
        type = getArguments().getString("type");
        startPercent = getArguments().getFloat("startDuration", 0);
        endPercent = getArguments().getFloat("endDuration", 1);
        // An end of 0, whether stored or supplied, is read as the full length, so the default
        // range stays 0 to 1.
        if (endPercent == 0) {
            endPercent = 1;
        }
        totalDuration = getArguments().getLong("totalDuration", 0);
        Logger2.d("totalDuration = " + totalDuration);
        // The cast can throw if the argument holds another type. The finally block then keeps
        // materialsInfos non-null.
        try {
            materialsInfos = (ArrayList<MaterialsInfo>) getArguments().getSerializable("material_info_key");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (materialsInfos == null) {
                materialsInfos = new ArrayList<>();
            }
        }


        NewFuncCores.getEventCore().initBootCore(bootCore);

        // Each listener forwards the function's requests to the abstract hooks. buildUnit receives
        // operateUtils, so initData must create it first.
        funcUnit = NewFuncCores.getEventCore().funcBuilder().txtFunc(new NewWordEditFunc.ITxtEditFuncSupportListener<OnDownloadTitleStyleCallback>() {

            @Override
            public void dataNet(BaseEditFuc.IEditFuncContainerListener callback) {
                // Reuses the styles already held by the thumbnail view when there are any.
                // Otherwise it fetches them through getTitleStyle and hands the list on.
                if (videoThumbView!=null&&!ListUtils.isEmpty(videoThumbView.getStyles())) {
                    callback.dataCallback(videoThumbView.getStyles());
                }else {
                    getTitleStyle(new OnGetThumbTitleStyles() {
                        @Override
                        public void onGetThumbTitleStyles(List<TitleStyleResource> list) {
                            callback.dataCallback(list);
                        }
                    });
                }

            }

            // Text styles are not downloaded through this listener.
            @Override
            public void downSource(String resId, OnDownloadTitleStyleCallback obj) {

            }
        }).filterFunc(new NewFilterEditFunc.IFilterEditFuncSupportListener() {
            @Override
            public void getFilter(OnGetFilterCallBack callBack) {
                BaseEditFuncFragment.this.getFilter(callBack);
            }

            @Override
            public void onComicFaceClick(ComicFace params) {
                BaseEditFuncFragment.this.onComicFaceClick(params);
            }

            @Override
            public void onFilterSelected(FilterParams params) {
                // The selection is stored and the filter view synced before the subclass hook sees
                // it.
                curFilterParams = params;
                setCurrentFilterPosition(curFilterParams.nameCN);
                BaseEditFuncFragment.this.onFilterSelected(params);

            }

            @Override
            public void dataNet(BaseEditFuc.IEditFuncContainerListener callback) {

            }

            @Override
            public void downSource(String resId, Object obj) {

            }
        }).stickyFunc(new NewStickyEditFunc.IStickyEditFuncSupportListener<UltraPagerAdapter.OnGetEditStickersCallBack>() {


            @Override
            public void dataNet(BaseEditFuc.IEditFuncContainerListener callback) {
                // Sticker types come from the subclass and go straight to the function's container
                // callback.
                getEditStickerTypes(list -> callback.dataCallback(list));
            }

            @Override
            public List<EmoticonBag> getEmojBag() {
                return BaseEditFuncFragment.this.getEmojBag();
            }

            @Override
            public void getExpressionById(long id, UltraPagerAdapter.OnGetExpressionCallBack callBack) {
                BaseEditFuncFragment.this.getExpressionById(id, callBack);
            }

            @Override
            public String getExpressionUrl(String path, String md5) {
                return BaseEditFuncFragment.this.getExpressionUrl(path, md5);
            }

            @Override
            public List<Expression> getExpressions() {
                return BaseEditFuncFragment.this.getExpressions();
            }

            @Override
            public NewStickyEditFunc.IOnStickerOpt provideStickerOpt() {
                return BaseEditFuncFragment.this.provideStickerOpt();
            }

            @Override
            public void downSource(String resId, UltraPagerAdapter.OnGetEditStickersCallBack obj) {
                // Here resId is the sticker type as a decimal string; a non-numeric id throws
                // NumberFormatException.
                getEditStickersByType(Integer.parseInt(resId), obj);
            }
        }).paintFunc(new NewDaubEditFunc.IPaintEditFuncSupportListener() {


            @Override
            public void onDrawPathOperation(boolean succ) {
                BaseEditFuncFragment.this.onDrawPathOperation(succ);
            }

            @Override
            public void dataNet(BaseEditFuc.IEditFuncContainerListener callback) {

            }

            @Override
            public void downSource(String resId, Object obj) {

            }
        }).aiFilterFunc(new NewAIFilterEditFunc.IAiFilterEditFuncSupportListener() {
            @Override
            public void onAiFilterConfirm(boolean aiFilter, AiFilterParams currentAiFilterParams) {
                // Stored before the hook runs, so getUsePath reflects the confirmed AI filter.
                BaseEditFuncFragment.this.currentAiFilterParams = currentAiFilterParams;
                BaseEditFuncFragment.this.onAiFilterConfirm(aiFilter, currentAiFilterParams);
            }

            @Override
            public void dataNet(BaseEditFuc.IEditFuncContainerListener callback) {

            }

            @Override
            public void downSource(String resId, Object obj) {

            }
        }).templateFunc(new NewTemplateEditFunc.ITemplateEditFuncSupportListener() {
            @Override
            public void addTempateView(Template curTemplate) {
                // Records the added template, and updateTemplate replaces it later.
                BaseEditFuncFragment.this.curTemplate = curTemplate;
                BaseEditFuncFragment.this.addTempateView(curTemplate);
            }

            @Override
            public void getFilter(OnGetFilterCallBack callBack) {
                BaseEditFuncFragment.this.getFilter(callBack);
            }


            @Override
            public void updateTemplate(Template template) {
                BaseEditFuncFragment.this.curTemplate = template;
            }

            @Override
            public void dataNet(BaseEditFuc.IEditFuncContainerListener callback) {

            }

            @Override
            public void downSource(String resId, Object obj) {

            }
        }) .beautyFunc().buildUnit(operateUtils, true);
        // The unit needs the AI filter view that initViewsAndEvents found.
        funcUnit.setAiFilterView(aiFilterView) ;

        // Lets the unit reach the host activity and report exits; a function exit routes to
        // restoreUI.
        funcUnit.setUnitSupport(new NewEditFuncUnit.IFuncUnitSupportListener() {
            @Override
            public Activity attachPage() {
                return getActivity();
            }

            @Override
            public void initFuncEdit(boolean success) {

            }

            @Override
            public void exitFuncEdit(boolean success) {
                restoreUI(success);
            }
        });
        // Arguments and helpers go in before initUnit binds the unit to the common and content
        // containers.
        funcUnit.initArguments(getArguments(),heightProvider,vibrator);
        funcUnit.initUnit(rootView.findViewById(R.id.commonContainer),rootView.findViewById(R.id.contentContainer));
        // These views are looked up only after initUnit, and many methods above need operateView.
        videoThumbView=rootView.findViewById(R.id.videoThumb);
        beautifyFilterView = rootView.findViewById(R.id.beatifyFilterView);
        operateView = rootView.findViewById(R.id.operateView);
    }

    /**
     * Closes the keyboard provider, releases the unit, then releases the shared event core and
     * clears MosaicUtil.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (heightProvider != null) {
            heightProvider.close();
        }
        if (funcUnit != null) {
            funcUnit.release();
        }
        NewFuncCores.getEventCore().release();
        MosaicUtil.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current use path into the operate view before the unit pauses.
        operateView.userPath = operateView.getUsePath();
        if (funcUnit != null) {
            funcUnit.onPause();
        }
        if (funcUnit.getPlayerOperate() != null) {
            funcUnit.getPlayerOperate().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (funcUnit != null) {
            // Resumes the unit with the URI of the origin path, then the player if there is one.
            funcUnit.onResume(AndroidQWrapperHelper.getUriFromPath(getContext(), originPath));
        }
        if (funcUnit.getPlayerOperate() != null) {
            funcUnit.getPlayerOperate().resume();
        }
    }

    /**
     * 切换动画
     */
    public void viewFadeOutAndInAnim(final View view, final boolean in, AnimatorListenerAdapter animatorListenerAdapter) {
        // Fades in from the current alpha over 50 ms after making the view visible. On fade-out it
        // does not hide the view; the caller's listener handles the end.
        if (in) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate()
                .alpha(in ? 1f : 0.f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(50)
                .setListener(animatorListenerAdapter);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Takes 250 ms and sets the view GONE once a fade-out ends, so the hidden view no longer takes
     * space or touches.
     */
    public void viewFadeOutAndInAnim(final View view, final boolean in) {
        if (in) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate()
                .alpha(in ? 1f : 0.f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(in ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Returns 0 when there is no unit or player; otherwise the player's rotation, cast to int,
     * which drops any fraction.
     */
    protected int getVideoRotaion() {
        if (funcUnit != null && funcUnit.getPlayerOperate() != null) {
            return (int) funcUnit.getPlayerDesc().getRotation();
        }
        return 0;
    }
}
