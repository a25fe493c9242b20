/*
 * Coordinates one photo or video edit page: it takes a map of edit modules (text, paint, sticker,
 * filter, AI filter, template, beauty), inflates a shared layout with the operate view and filter
 * panels, and routes touch, keyboard, panel and event-core callbacks to whichever module is
 * current. The expected call order is constructor (attach modules, register the boot core),
 * initArguments (read the bundle, observe the keyboard), setAiFilterView, then initUnit (inflate,
 * build the image engine for images, init modules), then fillContent (load the picture, size the
 * layout, feed the engine, start template or AI detection). The into*Mode methods swap the current
 * module, quitMode returns to the base state, and release tears everything down.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daldedex.android.utils.MateActivityUtil;
import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.mediaedit.AiFilterView;
import cn.syvefen.android.mediaedit.editfunc.bean.NewImageObject;
import cn.syvefen.android.mediaedit.editfunc.interfaces.NewSimpleOperateListener;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.StickerParams;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.redit.FuncCores;
import cn.syvefen.android.mediaedit.redit.naps.IPlayerDescInterface;
import cn.syvefen.android.mediaedit.redit.naps.IPlayerOperateInterface;
import cn.syvefen.android.mediaedit.redit.naps.PlayerNap;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.GsonUtils;
import cn.syvefen.android.mediaedit.utils.RxUtils;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.utils.SpUtil;
import cn.syvefen.android.mediaedit.utils.StringUtils;
import cn.syvefen.android.mediaedit.utils.keyboard.KeyboardHeightObserver;
import cn.syvefen.android.mediaedit.utils.keyboard.KeyboardHeightProvider;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.android.mediaedit.views.slidebottom.ShortSlideListener;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc.FuncName;
import cn.syvefen.lib.sensetime.ui.page.editfunc.NewColorLineNap;
import cn.syvefen.lib.widget.toast.MateToast;
import cn.syvefen.sl_cv_core.ISLCVFuncInter;
import cn.syvefen.sl_cv_core.cvfun.BeautyExFuncKit;
import cn.syvefen.sl_cv_core.cvfun.BeautyFuncKit;
import cn.syvefen.sl_cv_core.cvfun.ImageCVFunc;
import cn.syvefen.sl_cv_core.cvfun.QualityFuncKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.slmediasdkandroid.edit.EditRender;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;

import java.io.File;
import java.util.List;
import java.util.Map;
import logging.Logger2;


/**
 * 编辑页面功能封装，管理各编辑功能模块
 */
public class NewEditFuncUnit implements KeyboardHeightObserver {

    /**
     * Crop type handed to the operate view; setViewLayout sets CropType to CENTER before every
     * bitmap is shown.
     */
    private final int CENTER = 0;
    private final int TOP = 1;
    /**
     * Compared with the bundle's "type" string. Most paths test for "video" only, so any other
     * value is handled like an image there, but the engine is created only when the type equals
     * "image" exactly.
     */
    private final String TAG_VIDEO = "video";
    private final String TAG_IMG = "image";

    /**
     * Receives the composed result bitmap produced by patchImageEngineBitmap.
     */
    public interface IFuncUnitResultCallback {
        void patchResultCallback(Bitmap bitmap);
    }

    /**
     * Host page contract. attachPage supplies the Activity used for file paths and for the
     * liveness check in fillContent, and exitFuncEdit(true) is sent when a mode is quit or the AI
     * filter panel is dismissed.
     */
    public interface IFuncUnitSupportListener {
        void initFuncEdit(boolean isFromInitPhoto);

        void exitFuncEdit(boolean isCancel);

        Activity attachPage();
    }

    /**
     * Routes operate-view gestures to the text, sticker and paint modules and drives the sticker
     * centre guide line; isTouch remembers the last touch state so drag start is reported only
     * once.
     */
    NewSimpleOperateListener operateListener = new NewSimpleOperateListener() {
        private boolean isTouch;
        @Override
        public void onTextStickerEdit(NewImageObject imageObject) {
            // Only text objects open the text editor; image stickers and templates are ignored
            // here.
            if (txtEditFunc != null && imageObject != null && imageObject.isTextObject){
                txtEditFunc.txtClick(imageObject);
            }
        }

        @Override
        public void onTextStickerOutClick(NewImageObject imageObject) {
            if (imageObject != null && imageObject.isTextObject && txtEditFunc != null){
                txtEditFunc.resetCurrentItem();
            }
        }

        // When a text sticker is deleted, the editor's content is cleared, its selection reset and
        // the keyboard hidden, so it stops editing an object that no longer exists.
        @Override
        public void onStickerDelete(NewImageObject obj) {
            if (obj != null && obj.isTextObject && txtEditFunc != null){
                txtEditFunc.clearTextContent();
                txtEditFunc.resetCurrentItem();
                txtEditFunc.hideKeyboard();
            }
        }

        @Override
        public void afterEachPaint(List pathDrawInfos) {
        }

        @Override
        public void isImageObjectMoved(boolean changeValue, int centerX, int centerY,NewImageObject imageObject,View view) {
            // Nothing happens until a host listener is set, and nothing happens while a locked
            // template (getCanNotDelete) is being edited.
            if (supportListener == null){
                return;
            }
            if (nowEditFunc != null && nowEditFunc.funName() == FuncName.TemplateMode && templateEditFunc != null && templateEditFunc.getCanNotDelete()){
                return;
            }
            MateScreenUtil screenUtil = MateScreenUtil.INSTANCE;
            // The guide is hidden only when the sticker centre is more than 6dp off on both axes,
            // measured against the screen centre horizontally and targetHeight/2 vertically.
            // Example: screen width 1080 at 3x density gives 18px; centreX 545 is 5px from 540, so
            // the else branch runs and an image sticker shows the guide.
            if (Math.abs(centerX - screenUtil.getScreenWidth()/2) > screenUtil.dp2px(6.0F) && Math.abs(centerY - targetHeight/2) > screenUtil.dp2px(6.0F)){
                operateView.setStickerDividerVisibleOrGone(false);
            } else {
                // Text and template objects never show the guide, even when centred.
                if (imageObject.isTextObject || imageObject.isTemplate){
                    operateView.setStickerDividerVisibleOrGone(false);
                } else {
                    operateView.setStickerDividerVisibleOrGone(true);
                }
            }
        }

        @Override
        public void isImageObjectTouched(boolean isTouched, int x, int y,NewImageObject imageObject) {
            if (supportListener == null){
                return;
            }
            if (nowEditFunc != null && nowEditFunc.funName() == FuncName.TemplateMode && templateEditFunc != null && templateEditFunc.getCanNotDelete()){
                return;
            }
            // Each touch event hides the guide. onStickerDrag(true) fires only on the
            // untouched-to-touched transition, while onStickerDrag(false) fires on every untouched
            // event, including repeats.
            operateView.setStickerDividerVisibleOrGone(false);
            if (this.isTouch != isTouched){
                if (isTouched && stickyEditFunc != null){
                    stickyEditFunc.onStickerDrag(true);
                }
                this.isTouch = isTouched;
            }
            if (!isTouched && stickyEditFunc != null){
                stickyEditFunc.onStickerDrag(false);
            }
        }

        private boolean isFirstScale = true;
        private float frontScale;

        // Toggled by a plain click on the canvas; while false, draw-path events are not forwarded
        // to the paint module.
        private boolean isShowTool = true;

        @Override
        public void onClick() {
            // 点击事件
            isShowTool = !isShowTool;
        }

        @Override
        public void onDrawPath(boolean isDrawPath) {
            if (!isShowTool) {
                return;
            }
            paintEditFunc.onDrawPathOperation(isDrawPath);
        }

        // Tapping a text sticker opens it in the text editor and then broadcasts event id 9999
        // through the event core, whether or not a text module exists.
        @Override
        public void onClick(NewImageObject object) {
            //点击某个文字贴纸
           if (txtEditFunc != null) {
                txtEditFunc.txtClick(object);
            }
           FuncCores.getEventCore().notifyUseCore(FuncCores.getEventCore().buildBundle(9999));
        }

        // 下滑事件
        @Override
        public void onDownClick() {
            // Swipe-down is ignored when no mode is active, and when the filter panel has type 0,
            // which updateBeautyType sets for every mode other than sticker, filter, voice and AI
            // filter.
            if (FuncName.InitMode == getCurrentMode()){
                return;
            }
            if (beautifyFilterView != null && beautifyFilterView.getType() == 0) {
                return;
            }
            if (filterEditFunc != null) {
                filterEditFunc.onDownClick();
            }
            // A visible AI filter panel is hidden and the host is told the edit was cancelled;
            // this needs the AI module present.
            if (aiFilterView != null && aiFilterView.getVisibility() == View.VISIBLE) {
                if (aiFilterEditFunc != null) {
                    aiFilterView.setVisibility(View.GONE);
                    if (supportListener != null) {
                        supportListener.exitFuncEdit(true);
                    }
                }
            }
        }
    };

    /**
     * Size of the Glide-fitted bitmap, set in fillContent. Before the load finishes, targetHeight
     * holds screen height minus 186dp, and the divider logic uses it as the canvas height.
     */
    private int targetWidth;
    private int targetHeight;
    /**
     * Reset to zero in fillContent; no shown code reads them for layout.
     */
    private int originWidth;
    private int originHeight;
    // 是否支持动图，投票不支持动图
    protected boolean supportGif;
    // 用户已经保存的滤镜
    private FilterParams inFilterParams;
    // 用户当前使用的滤镜
    private FilterParams curFilterParams;
    /**
     * Set to 0 each time the engine delivers a rendered bitmap.
     */
    private int operateType = -1;
    // 用于显示图片或者涂鸦的view
    private NewOperateView operateView;
    // 滤镜view
    private BeautifyEditFilterView beautifyFilterView;
    // ai滤镜view
    private AiFilterView aiFilterView;
    private ImageCVFunc imgCVFunc;
    /**
     * Holds [width, height] of the fitted bitmap; getViewSize returns this array itself for
     * non-video pages, so callers see later updates.
     */
    private int[] cViewSize = new int[2];
    // 传递的参数
    private Bundle mBundle;
    private Vibrator vibrator;
    // 当前模块 顶层根布局,内部view管理
    private ViewGroup root;
    private KeyboardHeightProvider heightProvider;
    // 文本编辑模块
    private NewWordEditFunc txtEditFunc;
    private ViewGroup rlNormal;
    // 图片涂鸦模块
    private NewDaubEditFunc paintEditFunc;
    private NewColorLineNap newLineNap;
    private NewFilterEditFunc filterEditFunc;
    private NewStickyEditFunc stickyEditFunc;
    private NewAIFilterEditFunc aiFilterEditFunc;
    private NewBeautyEditFunc beautyEditFunc;
    /**
     * Registered with the event core in the constructor. Events with CORE_KEY_ID 1111 pause the
     * player and prepare its cache, and they have no effect on image pages because
     * getPlayerOperate returns null there.
     */
    private final FuncCores.IBootCore bootCore = new FuncCores.IBootCore() {
        @Override
        public void noticeCoreEvent(Bundle bundle) {
            if (bundle.getInt("CORE_KEY_ID") == 1111 && getPlayerOperate() != null) {
                getPlayerOperate().pause();
                getPlayerOperate().prepareCache();
            }
        }

        @Override
        public String coreName() {
            return "unit";
        }
    };

    private ISLMediaImageEngine slImageEngine;

    /**
     * Selects which beauty kit configBeautyFunckit returns.
     */
    public enum CVBeautyEnum {
        beauty, beautyEx;
    }

    /**
     * Created in initEngine only when StableSoCheckUtil.isCV passes; otherwise they stay null, and
     * configBeautyFunckit returns null.
     */
    ISLCVFuncInter beautyCVFunc;
    ISLCVFuncInter beautyExCVFunc;
    ISLCVFuncInter qualityCVFunc;

    /**
     * Height/width of the last bitmap laid out by setViewLayout, and 0 before any bitmap is shown.
     */
    public float applyAspect() {
        return aspect;
    }

    private float aspect;

    /**
     * Each map value is cast to the concrete module class for its key, so a value of the wrong
     * class throws ClassCastException. Keys without a case are still attached but get no field.
     * The map is kept by reference for getTargetEditFunc.
     */
    public NewEditFuncUnit(@NonNull Map<FuncName, BaseEditFuc> editFucs, boolean isSupportGif) {
        NewTemplateEditFunc tempTemplateEditFunc = null;
        for (Map.Entry<FuncName, BaseEditFuc> editFucEntry : editFucs.entrySet()) {
            switch (editFucEntry.getKey()) {
                case FilterMode:
                    filterEditFunc = (NewFilterEditFunc) editFucs.get(editFucEntry.getKey());
                    break;
                case TxtMode:
                    txtEditFunc = (NewWordEditFunc) editFucs.get(editFucEntry.getKey());
                    break;
                case PaintMode:
                    paintEditFunc = (NewDaubEditFunc) editFucs.get(editFucEntry.getKey());
                    break;
                case StickerMode:
                    stickyEditFunc = (NewStickyEditFunc) editFucs.get(editFucEntry.getKey());
                    break;
                case AIFilterMode:
                    aiFilterEditFunc = (NewAIFilterEditFunc) editFucs.get(editFucEntry.getKey());
                    break;
                case TemplateMode:
                    tempTemplateEditFunc = (NewTemplateEditFunc) editFucs.get(editFucEntry.getKey());
                    break;
                case BeautyMode:
                    beautyEditFunc = (NewBeautyEditFunc) editFucs.get(editFucEntry.getKey());
                    break;
            }
            // Every module, typed or not, is attached to this unit before the page uses it.
            editFucEntry.getValue().attach(this);
        }
        templateEditFunc = tempTemplateEditFunc;
        this.funcMaps = editFucs;
        FuncCores.getEventCore().initBootCore(bootCore);
    }

    private final Map<FuncName, BaseEditFuc> funcMaps;

    /**
     * Quits the current module only if its autoQuit flag is set. switchModePanel sets the flag on
     * entry and quitMode clears it, so switching directly between modes closes the previous one
     * exactly once.
     */
    private void autoQuitNowFunc() {
        if (nowEditFunc != null && nowEditFunc.isAutoQuit()) {
            nowEditFunc.quitMode(true);
        }
    }

    /**
     * 用于编辑图片时和对应的画布相适应，在合成时。
     */
    private void setViewLayout(int inWidth, int cheight, Bitmap inBmp) {
        // Filter panels use proportion 1 when width/height is exactly 0.5625 (float equality) or
        // when height/width exceeds 1.4, and -1 otherwise. Example: 1080x1920 gives 1; 1080x1080
        // gives ratio 1.0 and aspect 1.0, so -1.
        CropType = CENTER;
        beautifyFilterView.setProportion(inWidth / (cheight * 1.0f) == 0.5625f ? 1 : -1);
        aiFilterView.setProportion(inWidth / (cheight * 1.0f) == 0.5625f ? 1 : -1);

        aspect = (cheight * 1.0F) / inWidth;
        Logger2.d("aspect ratio = " + aspect);
        if (aspect > 1.4) {
            beautifyFilterView.setProportion(1);
            aiFilterView.setProportion(1);
        }
        operateView.setCropType(CropType);
        operateView.setImageBitmap(inBmp);
        // Video pages do not feed the still-image engine; the bitmap is only shown in the operate
        // view.
        if (!TAG_VIDEO.equals(type)) {
            setBitmapToEngine(inBmp);
        }
        // Painting is disabled (-1) unless the paint module is currently drawing.
        if (paintEditFunc == null || !paintEditFunc.isCurrentDaub()) {
            operateView.setPaintType(-1);
        }
    }


    // 初始化页面管理的编辑块
    private void initEditFunc(ViewGroup container) {
        // Each present module receives the root container, its target view and the engine. Filter
        // binds the filter panel, AI filter binds aiFilterView, and the rest bind the operate
        // view. On video pages the engine is still null here; the into*Mode methods bind it again
        // on entry.
        if (paintEditFunc != null) {
            paintEditFunc.initFunc(container, operateView);
            paintEditFunc.bindImageEngine(slImageEngine);
        }
        if (txtEditFunc != null) {
            txtEditFunc.initArgsFunc(mBundle);
            txtEditFunc.initFunc(container, operateView);
            txtEditFunc.bindImageEngine(slImageEngine);
        }
        if (stickyEditFunc != null) {
            stickyEditFunc.initArgsFunc(mBundle);
            stickyEditFunc.initFunc(container, operateView);
            stickyEditFunc.bindImageEngine(slImageEngine);
        }
        if (filterEditFunc != null) {
            filterEditFunc.initArgsFunc(mBundle);
            filterEditFunc.initFunc(container, beautifyFilterView);
            filterEditFunc.bindImageEngine(slImageEngine);
        }
        if (aiFilterEditFunc != null) {
            aiFilterEditFunc.initFunc(container, aiFilterView);
            aiFilterEditFunc.bindImageEngine(slImageEngine);
        }
        if (templateEditFunc != null) {
            templateEditFunc.initArgsFunc(mBundle);
            templateEditFunc.initFunc(container, operateView);
            templateEditFunc.bindImageEngine(slImageEngine);
        }
        if (beautyEditFunc != null) {
            beautyEditFunc.initFunc(container, operateView);
            beautyEditFunc.bindImageEngine(slImageEngine);
        }
    }

    /**
     * Compares by reference and returns true only when the stored params were replaced.
     */
    public boolean updateCurFilterParam(FilterParams p) {
        if (curFilterParams == p) {
            return false;
        }
        curFilterParams = p;
        return true;
    }

    /**
     * 初始化图片引擎
     */
    private void initEngine() {
        // Built once. The renderer draws into the operate view's background image view, and the CV
        // kits are wired into an ImageCVFunc through a factory lambda handed to configOptParam.
        if (slImageEngine == null) {
            slImageEngine = new EditRender(operateView.getBgImageView());
            boolean isCVSupport = StableSoCheckUtil.isCV(operateView.getContext().getApplicationContext());
            if (isCVSupport && slImageEngine instanceof EditRender) {
                beautyCVFunc = new BeautyFuncKit();
                beautyExCVFunc  = new BeautyExFuncKit();
                qualityCVFunc = new QualityFuncKit();
                ((EditRender) slImageEngine).configOptParam(operateView.getContext(), config -> {
                    imgCVFunc = new ImageCVFunc(operateView.getContext(), config);
                    imgCVFunc.setBeautyFunc(beautyCVFunc);
                    imgCVFunc.setBeautyExFunc(beautyExCVFunc);
                    imgCVFunc.setQualityFunc(qualityCVFunc);
                    return imgCVFunc;
                });
            }
            // Every finished render from the engine goes to onFilterComplete.
            slImageEngine.setImageCallback(bitmap -> onFilterComplete(bitmap));
        }
    }

    public ISLCVFuncInter configBeautyFunckit(CVBeautyEnum faceEnum) {
        switch (faceEnum) {
            case beauty:
            default:
                return beautyCVFunc;
            case beautyEx:
                return beautyExCVFunc;
        }
    }

    /**
     * Engine callbacks may arrive off the main thread, so the bitmap is set on the UI thread; the
     * second argument tells the view whether this is a video page.
     */
    private void onFilterComplete(Bitmap bitmap) {
        RxUtils.runOnUiThread((tmp) -> {
            operateView.setBitmap(bitmap, TAG_VIDEO.equals(type));
            operateType = 0;
        });
    }

    public interface ILuxFilterIntensity {
        void setIntensityCallback(boolean isCV);
    }

    /**
     * 调整滤镜强度
     *
     * @param intensity 强度
     */
    public void setLuxFilterIntensity(boolean isRemove, float intensity, String dirPath, ILuxFilterIntensity iluxint) {
        new StringBuilder().append(slImageEngine).append("progress = ").append(intensity);
        // Runs on a worker thread; the callback is told false before the engine call. The current
        // filter's bitmap (or null when no filter is set) is passed with a fixed factor of 1.0F.
        RxUtils.runThread((tmp) -> {
            if (iluxint != null) {
                iluxint.setIntensityCallback(false);
            }
            if (slImageEngine != null) {
                slImageEngine.setLuxFilterIntensity(isRemove,
                        intensity, dirPath, curFilterParams == null ? null : curFilterParams.bitmap, 1.0F);
            }
        });
    }

    /**
     * Returns null once release has dropped the support listener, or before setUnitSupport.
     */
    public Activity getPage() {
        if (supportListener != null) {
            return supportListener.attachPage();
        }
        return null;
    }

    public NewOperateView getOperateView() {
        return operateView;
    }

    /**
     * Only replaces the current module; unlike the into*Mode methods, it neither quits the
     * previous module nor switches panels.
     */
    public void updateEditFunc(BaseEditFuc editFunc) {
        nowEditFunc = editFunc;
    }

    /**
     * 外部模块注入view 方便操作view
     */
    public void setAiFilterView(AiFilterView aiFilterView) {
        this.aiFilterView = aiFilterView;
    }

    /**
     * Each into*Mode method follows the same order: quit the previous auto-quit module, make the
     * target current, switch panels, rebind the engine, then enter. The target module must have
     * been supplied in the constructor map.
     */
    public void intoFilterMode() {
        autoQuitNowFunc();
        nowEditFunc = filterEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.intoMode();
    }

    private boolean fromPaintCard;

    /**
     * Same sequence and target as intoPaintMode.
     */
    public void intoDaubMode() {
        autoQuitNowFunc();
        nowEditFunc = paintEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.intoMode();
    }

    public void intoBeautyMode() {
        autoQuitNowFunc();
        nowEditFunc = beautyEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.intoMode();
    }

    public void intoAiFilterMode() {
        autoQuitNowFunc();
        nowEditFunc = aiFilterEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.intoMode();
    }

    public void intoStickyMode() {
        autoQuitNowFunc();
        nowEditFunc = stickyEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.intoMode();
    }

    public void intoTemplateMode() {
        autoQuitNowFunc();
        nowEditFunc = templateEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        // Template and text modes also get the keyboard height provider, since they react to the
        // soft keyboard.
        nowEditFunc.attachHeightProvider(heightProvider);
        nowEditFunc.intoMode();
    }

    public void intoTxtMode() {
        autoQuitNowFunc();
        nowEditFunc = txtEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.attachHeightProvider(heightProvider);
        nowEditFunc.intoMode();
    }

    public void intoPaintMode() {
        autoQuitNowFunc();
        nowEditFunc = paintEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.intoMode();
    }

    /**
     * rlNormal stays visible only for filter, AI filter and voice modes, and the operate view is
     * hidden only in BGM mode. The module is marked autoQuit so the next into*Mode call closes it.
     */
    private void switchModePanel(){
        if (nowEditFunc != null){
            if (nowEditFunc.funName() == FuncName.FilterMode || nowEditFunc.funName() == FuncName.AIFilterMode || nowEditFunc.funName() == FuncName.ChangeVoiceMode) {
                viewFadeOutAndInAnim(rlNormal, true);
            } else {
                viewFadeOutAndInAnim(rlNormal, false);
            }
            if (nowEditFunc.funName() == FuncName.BGMMode) {
                viewFadeOutAndInAnim(operateView, false);
            } else {
                viewFadeOutAndInAnim(operateView, true);
            }
            nowEditFunc.setAutoQuit(true);
        }
        updateBeautyType();
    }

    /**
     * Panel type by mode: sticker 1, filter 2, voice 3, AI filter 4, anything else 0. quitMode
     * later sets -1. This reads nowEditFunc without a null check, so a current module is required.
     */
    private void updateBeautyType() {
        if (beautifyFilterView == null) return;
        switch (nowEditFunc.funName()) {
            case StickerMode:
                beautifyFilterView.setType(1);
                break;
            case FilterMode:
                beautifyFilterView.setType(2);
                break;
            case ChangeVoiceMode:
                beautifyFilterView.setType(3);
                break;
            case AIFilterMode:
                beautifyFilterView.setType(4);
                break;
            default:
                beautifyFilterView.setType(0);
                break;
        }
    }

    /**
     * Reports InitMode when no module is current; getNowFuncType returns the same value.
     */
    public FuncName getCurrentMode() {
        return nowEditFunc != null ? nowEditFunc.funName() : FuncName.InitMode;
    }

    /**
     * Created once and bound to the engine that exists at that moment; roots passed on later calls
     * are ignored.
     */
    public NewColorLineNap getNewColorLine(ViewGroup root) {
        if (newLineNap == null) {
            newLineNap = new NewColorLineNap(slImageEngine);
            newLineNap.initNap(root, operateView);
        }
        return newLineNap;
    }

    public FuncName getNowFuncType() {
        return nowEditFunc != null ? nowEditFunc.funName() : FuncName.InitMode;
    }

    public String provideFilterlutPath(){
        // Resolves to "<app external files dir>/ring/camera/filterlut/"; needs a support listener
        // with a live page.
        return unitSupport().attachPage().getExternalFilesDir(null).getAbsolutePath() + File.separator + "ring/camera/filterlut/";
    }

    /**
     * Resolves to "<app external files dir>/ring/", under the same preconditions as
     * provideFilterlutPath.
     */
    public String provideSrcPath() {
        return unitSupport().attachPage().getExternalFilesDir(null).getAbsolutePath() + "/ring/";
    }

    public void setUnitSupport(IFuncUnitSupportListener listener) {
        supportListener = listener;
    }

    protected IFuncUnitSupportListener unitSupport() {
        return supportListener;
    }

    private BaseEditFuc nowEditFunc;
    // 模板功能
    private NewTemplateEditFunc templateEditFunc;

    private IFuncUnitSupportListener supportListener;

    protected String type;

    private int CropType = 0;

    /**
     * 初始化参数
     *
     * @param bundle    配置参数
     * @param heightProvider 软键盘监听
     */
    public void initArguments(Bundle bundle, KeyboardHeightProvider heightProvider, Vibrator vibrator) {
        // Must run before initUnit, because the type stored here decides whether initUnit creates
        // the engine. Vote pages (fromVote true) turn off dynamic filters.
        this.type = bundle.getString("type");
        supportGif = !bundle.getBoolean("fromVote", false);
        this.fromPaintCard = bundle.getBoolean("fromPaintCard");

        this.mBundle = bundle;
        this.heightProvider = heightProvider;
        this.vibrator = vibrator;
        //图片类型时读取已保存的滤镜
        if (TAG_IMG.equals(type)) {
            String filterParamsJson = bundle.getString("filterParamsJson");
            if (!StringUtils.isEmpty(filterParamsJson)) {
                inFilterParams = GsonUtils.jsonToEntity(filterParamsJson, FilterParams.class);
            }
        }
        // This unit becomes the keyboard observer; onResume registers it again.
        heightProvider.setKeyboardHeightObserver(this);
    }

    // 加载公共布局并初始化各编辑模块
    public void initUnit(ViewGroup container, ViewGroup root) {
        this.root = root;
        // The shared layout is inserted at index 0 so it sits below the container's existing
        // children.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.edit_func_common_layout, null);
        container.addView(view, 0);
        operateView = (NewOperateView) view.findViewById(R.id.operateView);
        operateView.setOperateListener(operateListener);
        rlNormal = (ViewGroup) view.findViewById(R.id.rlNormal);
        beautifyFilterView = (BeautifyEditFilterView) view.findViewById(R.id.beatifyFilterView);
        beautifyFilterView.setOnItemClick(itemClick);
        aiFilterView.setOnItemClick(itemClick);
        // Shared by both filter panels. Expanding a panel disables painting; folding it clears the
        // panel background, restores paint type 3 and closes a visible AI panel, telling the host
        // the edit was cancelled.
        ShortSlideListener slideListener = new ShortSlideListener() {
            @Override
            public void onExtend() {
                if (operateView != null) {
                    operateView.setPaintType(-1);
                }
            }

            @Override
            public void onFold() {
                if (beautifyFilterView != null) {
                    beautifyFilterView.setBackgroundColor(0);
                }
                if (operateView != null) {
                    operateView.setPaintType(3);
                }
                if (aiFilterView != null && aiFilterView.getVisibility() == View.VISIBLE && aiFilterEditFunc != null) {
                    aiFilterView.setVisibility(View.GONE);
                    if (supportListener != null) {
                        supportListener.exitFuncEdit(true);
                    }
                }
            }

            @Override
            public void onShortSlide(float offset) {
            }
        };
        beautifyFilterView.setOnExtendListener(slideListener);
        aiFilterView.setOnExtendListener(slideListener);
        if (TAG_IMG.equals(type)) {
            initEngine();
        }
        // Modules are initialised into root, not into the container that holds the inflated
        // layout.
        initEditFunc(root);
    }

    private void setBitmapToEngine(final Bitmap bitmap) {
        // Posted to root so it runs on the UI thread after layout. The engine gets the source and
        // resumes, then the saved filter is applied.
        root.post(() -> {
            if (null != slImageEngine) {
                slImageEngine.setSrcImage(bitmap);
                ((EditRender) (slImageEngine)).onResume();
            }
            // A saved dynamic filter (dynamic == 1) is applied through the filter module.
            // Otherwise it becomes the current params, and a null saved filter clears
            // curFilterParams.
            if (filterEditFunc != null && inFilterParams!=null && inFilterParams.dynamic == 1) {
                filterEditFunc.setFilter(inFilterParams);
            } else {
                curFilterParams = inFilterParams;
            }
        });
    }

    // 需要填充到页面的内容：图片和模板
    public void fillContent(Uri uri, @Nullable Template template) {
        // Does nothing on video pages or before initUnit. The work is posted to the operate view
        // so it runs after layout, and it stops if the host or its Activity is gone.
        if (!TAG_VIDEO.equals(type)) {
            if (operateView == null) {
                return;
            }
            operateView.post(new Runnable() {
                @Override
                public void run() {
                    if (supportListener == null || supportListener.attachPage() == null){
                        return;
                    }
                    if (MateActivityUtil.INSTANCE.isActivityFinished(operateView.getContext())){
                        return;
                    }
                    originWidth = 0;
                    originHeight = 0;
                    MateScreenUtil screenUtil = MateScreenUtil.INSTANCE;
                    targetHeight = screenUtil.getScreenHeight() - screenUtil.dp2px(186.0F);

                    // Fits the image into screen width by (screen height minus 186dp). Example: a
                    // 1080x2340 screen at 3x gives a 1080x1782 box; a 3000x4000 photo scales by
                    // min(0.36, 0.4455) = 0.36 to 1080x1440.
                    Glide.with(operateView.getContext())
                            .asBitmap()
                            .load(uri)
                            .override(screenUtil.getScreenWidth(),screenUtil.getScreenHeight() - screenUtil.dp2px(186.0F))
                            .fitCenter()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    new StringBuilder().append("fillContent========").append(originHeight).append("  ").append(originWidth).append("  ").append(uri);
                                    if (null != resource) {
                                        targetWidth = resource.getWidth();
                                        targetHeight = resource.getHeight();
                                        new StringBuilder().append("fillContent===").append(originHeight).append("  ").append(originWidth).append("  ");
                                        new StringBuilder().append("target========").append(targetWidth).append("  ").append(targetHeight);
                                        cViewSize[0] = targetWidth;
                                        cViewSize[1] = targetHeight;
                                        setViewLayout(targetWidth, targetHeight, resource);
                                        // Templates with aiFilterType 4 skip both loadTemplate and
                                        // AI detection here.
                                        boolean isTempAi = template != null && template.ext.aiFilterType == 4;
                                        if (templateEditFunc != null && template != null && !isTempAi) {
                                            templateEditFunc.loadTemplate(targetWidth, targetHeight, resource, template, slImageEngine);
                                        }

                                        // 调用ai接口判断是什么滤镜
                                        boolean aiControl = SpUtil.get(operateView.getContext(), "ai_btn_switch_control_key", true);
                                        // Parsed as (fromPaintCard || template != null) ? false :
                                        // aiControl. Detection runs only when the page is not from
                                        // a paint card, no template is given, the stored switch is
                                        // on (default true), and the AI module exists.
                                        if ((fromPaintCard || (template != null) ? false : aiControl) && aiFilterEditFunc != null && !isTempAi) {
                                            aiFilterEditFunc.loadAiDetect(resource,targetWidth,targetHeight);
                                        } else {
                                            // Without detection, the first AI filter in the panel
                                            // list is applied, if the list is not empty.
                                            if (aiFilterEditFunc != null && aiFilterView.getAiFilterParams().size() > 0) {
                                                aiFilterEditFunc.applyAiFilter(aiFilterView.getAiFilterParams().get(0), beautifyFilterView, false);
                                            }
                                        }
                                    }
                                }
                            });
                }
            });
        }
    }



    /**
     * Showing slides the view up from an offset below the screen to 0. Hiding slides it down by
     * its own height and sets it GONE when done. Each animation lasts 500ms.
     */
    protected void posterAnim(final View view, final boolean showAnim) {
        if (view == null) return;
        if (showAnim) {
            view.setVisibility(View.VISIBLE);
        }
        if (showAnim) {
            view.setTranslationY(ScreenUtils.dpToPx(ScreenUtils.getScreenHeight(view.getContext())));
            view.animate()
                    .translationY(0)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        } else {
            view.animate()
                    .translationY(view.getHeight())
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }

    }

    public void patchImageEngineBitmap(final IFuncUnitResultCallback callback, boolean isExport) {
        // Any player filter renderer is destroyed before composing.
        if (mPlayer != null && mPlayer.getPlayerOperate() != null) {
            mPlayer.getPlayerOperate().destroyFilterRender();
        }
        // Export composes from the operate view synchronously, with pasters hidden around the
        // snapshot, and needs a non-null callback. Otherwise the engine's current frame is
        // composed asynchronously. Nothing is delivered when the needed view or engine is missing.
        if (isExport) {
            if (operateView != null) {
                operateView.hidePasters(true);
                callback.patchResultCallback(operateView.getResultBitmapForCrop());
                operateView.hidePasters(false);
            }
        } else {
            if (slImageEngine != null) {
                slImageEngine.getFrameBitmap(bitmap -> {
                    if (callback != null && operateView != null) {
                        callback.patchResultCallback(operateView.getResultBitmapForCrop(bitmap));
                    }
                });
            }
        }
    }

    public void showPosterAnim(View view, boolean isUp) {
        if (view == null) return;
        // A hide request for a view that is not visible is ignored, so it does not slide away
        // twice.
        if (!isUp && view.getVisibility() != View.VISIBLE) return;
        posterAnim(view, isUp);
    }

    /**
     * The view is made visible before a fade-in so the alpha change can be seen, and it is set
     * GONE only after a fade-out ends. The animation runs for 250ms.
     */
    public void viewFadeOutAndInAnim(final View view, boolean show) {
        if (view == null) return;
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate()
                .alpha(show ? 1 : 0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (view != null) {
                            view.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * Uses a 50ms fade, and the caller's listener replaces the visibility handling; nothing
     * happens if that listener is null.
     */
    public void viewFadeOutAndInAnim(final View view, boolean show, AnimatorListenerAdapter mAnimationListener) {
        if (view == null || mAnimationListener == null) return;
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate()
                .alpha(show ? 1 : 0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(50)
                .setListener(mAnimationListener);
    }

    /**
     * The module stays current after quitting, so getCurrentMode still reports it, but its
     * autoQuit flag is cleared. Both base views fade back in, and the host is notified with true
     * whatever isAutoQuit was.
     */
    public void quitMode(boolean isAutoQuit) {
        if (nowEditFunc != null) {
            nowEditFunc.quitMode(isAutoQuit);
            nowEditFunc.setAutoQuit(false);
        }
        viewFadeOutAndInAnim(rlNormal, true);
        viewFadeOutAndInAnim(operateView, true);
        if (beautifyFilterView != null) {
            beautifyFilterView.setType(-1);
        }
        if (newLineNap != null) {
            newLineNap.setPointSize(50);
        }
        if (supportListener != null) {
            supportListener.exitFuncEdit(true);
        }
    }

    /**
     * The engine is cast to EditRender, which is the only class initEngine creates.
     */
    public void onPause() {
        if (slImageEngine != null) {
            ((EditRender) (slImageEngine)).onPause();
        }
    }

    /**
     * On image pages with an engine, a selected template is reapplied; otherwise the image at uri
     * is reloaded through fillContent.
     */
    public void onResume(Uri uri) {
        if (heightProvider != null) {
            heightProvider.setKeyboardHeightObserver(this);
        }
        if (slImageEngine != null) {
            ((EditRender) (slImageEngine)).onResume();
            if (TAG_IMG.equals(type)) {
                if (templateEditFunc != null && templateEditFunc.curTemplate != null) {
                    templateEditFunc.applyTemplate(templateEditFunc.curTemplate);
                } else {
                    fillContent(uri, null);
                }
            }
        }
    }

    public BaseEditFuc getTargetEditFunc(FuncName name){
        return funcMaps.get(name);
    }

    public void setNavigationHeight(int height) {
        if (txtEditFunc != null) {
            txtEditFunc.setNavigationHeight(height);
        }
    }

    /**
     * Dispatches on runtime type, and the first matching branch wins. A voice change applies only
     * on video pages, and a filter applies only when no current filter is set yet. Exceptions are
     * printed and swallowed.
     */
    public <T> void loadInitParam(T t) {
        try {
            if (t instanceof VoiceChangeParams) {
                if (TAG_VIDEO.equals(type)) {
                    itemClick.onChangeVoiceClick((VoiceChangeParams) t);
                }
            } else if (t instanceof AiFilterParams) {
                itemClick.onAiFilterClick((AiFilterParams) t);
            } else if (t instanceof FilterParams) {
                if (curFilterParams == null) {
                    itemClick.onFilterClick((FilterParams) t);
                }
            } else if (t instanceof Template) {
                if (templateEditFunc != null) {
                    templateEditFunc.templateSelected((Template) t);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike loadInitParam, a filter is applied even when one is already current, and sticker
     * params trigger the paste animation.
     */
    public <T> void noticeLoadParam(T t) {
        try {
            if (t instanceof FilterParams) {
                itemClick.onFilterClick((FilterParams) t);
            } else if (t instanceof StickyTempParam) {
                if (stickyEditFunc != null) {
                    stickyEditFunc.doPasteAnim((StickyTempParam) t);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 加载初始ai识别参数 顺便同时应用
    public void loadInitAiDetect(String func) {
        // Runs on the UI thread. loadAiFilter returns an index into the panel's list, or -1 when
        // nothing matches; a match is marked in the panel and applied to the filter panel. The
        // template module gets the result whether or not the filter matched.
        RxUtils.runOnUiThread(() -> {
            if (aiFilterEditFunc != null && aiFilterView != null) {
                List<AiFilterParams> aiFilterParams = aiFilterView.getAiFilterParams();
                int key = aiFilterEditFunc.loadAiFilter(func, aiFilterParams);
                if (-1 != key) {
                    aiFilterView.setInitAiFilter(key);
                    // 应用到滤镜
                    if (beautifyFilterView != null) {
                        aiFilterEditFunc.applyAiFilter(aiFilterParams.get(key), beautifyFilterView, true);
                    }
                }
            }
            // 模板的ai识别判断
            if (templateEditFunc != null) {
                templateEditFunc.loadAiInit(func);
            }
        });
    }

    /**
     * Video pages report the player's size, and all others report the fitted bitmap size from
     * fillContent.
     */
    public int[] getViewSize() {
        if (TAG_VIDEO.equals(type) && getPlayerDesc() != null) {
            return getPlayerDesc().getViewSize();
        } else {
            return cViewSize;
        }
    }

    private PlayerNap mPlayer;

    /**
     * Both player accessors return null unless the page is a video page and a player is held.
     */
    public IPlayerDescInterface getPlayerDesc() {
        return TAG_VIDEO.equals(type) && mPlayer != null ? mPlayer.getPlayerDesc() : null;
    }

    public IPlayerOperateInterface getPlayerOperate() {
        return TAG_VIDEO.equals(type) && mPlayer != null ? mPlayer.getPlayerOperate() : null;
    }

    public void releaseBgmPlayer() {
    }

    public void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.innerRelease();
            mPlayer = null;
        }
    }

    /**
     * Teardown order: player first, then the current module, which is cleared, then each typed
     * module, then views, listener, event core, color line, vibrator, and the image engine last.
     * The unit cannot be reused afterwards because operateView and the engine are null.
     */
    public void release() {
        // 播放器释放
        releasePlayer();
        // bgm释放
        releaseBgmPlayer();

        if (nowEditFunc != null) {
            nowEditFunc.destroyFunc();
            nowEditFunc = null;
        }
        // 文本功能模块释放
        if (txtEditFunc != null) {
            txtEditFunc.destroyFunc();
        }
        // 涂鸦功能模块释放
        if (paintEditFunc != null) {
            paintEditFunc.destroyFunc();
        }

        if( filterEditFunc != null) {
            filterEditFunc.destroyFunc();
        }

        if( stickyEditFunc != null) {
            stickyEditFunc.destroyFunc();
        }

        if( aiFilterEditFunc != null) {
            aiFilterEditFunc.destroyFunc();
        }
        if (templateEditFunc != null) {
            templateEditFunc.destroyFunc();
        }
        if (null != beautyEditFunc) {
            beautyEditFunc.destroyEditFunc();
        }


        if (operateView != null) {
            operateView.release();
            operateView = null;
        }
        if (supportListener != null) {
            supportListener = null;
        }

        FuncCores.getEventCore().release();
        if (newLineNap != null) {
            newLineNap.quit();
            newLineNap = null;
        }

        if( vibrator != null ){
            vibrator.cancel();
            vibrator = null;
        }

        if( slImageEngine != null  ){
            slImageEngine.destroy();
            slImageEngine = null;
        }
    }

    /**
     * Only text mode reacts, and it receives the raw height both when the keyboard opens (> 0) and
     * when it closes (0).
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (nowEditFunc != null) {
            if (height > 0) {
                if (nowEditFunc.funName() == FuncName.TxtMode) {
                    txtEditFunc.textModeKeyboardOpen(height);
                } else if (nowEditFunc.funName() != FuncName.InitMode) {

                }
            } else {
                if (nowEditFunc.funName() == FuncName.TxtMode) {
                    txtEditFunc.textModeKeyboardOpen(height);
                } else {
                    nowEditFunc.funName();
                }
            }
        }
    }

    /**
     * Shared by both filter panels; initUnit registers it on each.
     */
    public BeautifyEditFilterView.OnItemClick itemClick = new BeautifyEditFilterView.OnItemClick() {

        @Override
        public void onStickerClick(View v, StickerParams stickerParams) {

        }

        @Override
        public void onFilterClick(FilterParams filterParams) {//滤镜相关操作
            if (beautifyFilterView == null) {
                return;
            }
            // Posted to the panel's view, so selection runs on the UI thread after pending layout.
            beautifyFilterView.post(() -> {
                CameraEventUtilsV3.trackPickFilter();
                if (TAG_VIDEO.equals(type)) {
                    CameraEventUtilsV3.trackClickVideoEditFilterSelected(String.valueOf(filterParams.id));
                }
                // Pages with supportGif false (vote pages) reject dynamic filters with a toast,
                // and the filter module is not called.
                if (!supportGif && filterParams.dynamic == 1) {
                    MateToast.showToast("投票不支持使用动态滤镜哦~");
                    return;
                }
                if (filterEditFunc != null) {
                    filterEditFunc.onHandleFilterClick(filterParams);
                }
            });
        }

        @Override
        public void onChangeVoiceClick(VoiceChangeParams voiceChangeParams) {//声音效果
            // Only records the event; no voice effect is applied here.
            CameraEventUtilsV3.trackClickVideoEditVoiceSelected(voiceChangeParams.name);
        }

        @Override
        public void onTitleStyleClick(TitleStyleResource styleResource, int clickMode,View view) {//文字效果
            CameraEventUtilsV3.trackTextPaster();
            // Style clicks are ignored unless text mode is current.
            if (nowEditFunc != null && nowEditFunc.funName() == FuncName.TxtMode) {
                if (txtEditFunc != null) {
                    txtEditFunc.onHandleStyleClick(styleResource, clickMode,view);
                }
            }
        }

        @Override
        public void onAiFilterClick(AiFilterParams aiFilterParams) {
            // Both AI callbacks go straight to the AI filter module, so that module must be
            // present when the AI panel is in use.
            aiFilterEditFunc.applyAiFilter(aiFilterParams, beautifyFilterView, false);
        }

        @Override
        public void onProgressChange(int intensity) {
            aiFilterEditFunc.onProgressChange(intensity);
        }
    };
}
