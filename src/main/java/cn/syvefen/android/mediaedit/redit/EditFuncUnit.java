/*
 * Coordinates the editing functions of one media editing screen (text, paint, filter, sticker,
 * mosaic, voice change, AI filter, BGM, thumbnail, clip and template) over one image or one video.
 * The constructor sorts the supplied function map into typed fields and attaches each function to
 * this unit; for a video it also builds a player whose callbacks fan out to the BGM, clip, voice
 * and filter functions. Calls are expected in order: initArguments reads the bundle,
 * setUnitSupport supplies the host page, initUnit inflates the views and initializes the render
 * engine (images only), the functions and the player (videos only), then fillContent, the
 * into*Mode and quitMode calls, and finally release. Only one function is current at a time in
 * nowEditFunc, and entering a mode first quits the previous one when it is flagged for auto-quit.
 * The functions share the render engine, operateView, the filter panels and the current filter in
 * curFilterParams.
 */
package cn.syvefen.android.mediaedit.redit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.AiFilterView;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.callback.SimpleOperateListener;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.ImageObject;
import cn.syvefen.android.mediaedit.entity.StickerParams;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.redit.naps.ColorLineNap;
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
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.slidebottom.ShortSlideListener;
import cn.syvefen.lib.widget.toast.MateToast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.slmediasdkandroid.edit.EditRender;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import java.io.File;
import java.util.List;
import java.util.Map;
import logging.Logger2;


/**
 * 功能编辑unit
 */
public class EditFuncUnit implements KeyboardHeightObserver {
    /**
     * Function instances keyed by name; kept for getTargetEditFunc lookups after the constructor
     * has copied known keys into the typed fields below.
     */
    private final Map<AbsEditFuc.FuncName, AbsEditFuc> funcMaps;
    /**
     * Read from the bundle key "type" in initArguments and compared against TAG_VIDEO and TAG_IMG;
     * while it is still null both comparisons fail, so neither the engine nor the player is
     * created.
     */
    protected String type;
    private ViewGroup root;
    private final int CENTER = 0, TOP = 1;
    private final String TAG_VIDEO = "video", TAG_IMG = "image";
    /**
     * Height divided by width of the last laid-out content, e.g. 1080x1920 gives 1.777; it stays 0
     * until setViewLayout runs.
     */
    private float aspect;
    /**
     * Reset to 0 in each setViewLayout call and pushed to operateView from there.
     */
    private int CropType = 0;
    private Vibrator vibrator;
    /**
     * Set from the bundle; when true, fillContent skips AI detection on the loaded image.
     */
    private boolean fromPaintCard;
    private View layoutDelete;
    private ImageView imgDelete;
    /**
     * 所属功能mode
     */
    private AbsEditFuc nowEditFunc;
    /**
     * Filter parsed from the bundle key "filterParamsJson", only for the image type;
     * setBitmapToEngine applies it directly or records it as the current filter.
     */
    private FilterParams inFilterParams;
    /**
     * 当前选择的滤镜 美颜滤镜、美妆滤镜均记录在这里
     */
    private FilterParams curFilterParams;
    /**
     * Kept so each function's initArgsFunc and the player's initArg receive the same arguments in
     * initUnit.
     */
    private Bundle mBundle;
    private OperateView operateView;
    private ViewGroup rlNormal;
    private BeautifyEditFilterView beautifyFilterView;
    private AiFilterView aiFilterView;    
    /**
     * Created lazily by getColorLine and released in release.
     */
    private ColorLineNap lineNap;   
    private IFuncUnitSupportListener supportListener;
    /**
     * 编辑图片视频   输出编辑图片视频
     */
    private ISLMediaImageEngine slImageEngine;
    /**
     * False when the bundle flag "fromVote" is true; onFilterClick then refuses dynamic filters.
     */
    protected boolean supportGif;
    /**
     * Exists only when the constructor got hasPlayer true; releasePlayer nulls it, after which the
     * player getters return null.
     */
    private PlayerNap mPlayer;
    /**
     * 记录用户动作，在初始化播放器需要回调执行动作
     */
    private int operateType = -1;
    /**
     * Width and height of the bitmap Glide delivered in fillContent; getViewSize returns it for
     * images, and it reads [0, 0] before any load.
     */
    private int[] cViewSize = new int[2];
    private KeyboardHeightProvider heightProvider;
    /**
     * Registered with the event core in the constructor and dispatched on the bundle's
     * "CORE_KEY_ID" value.
     */
    private final FuncCores.IBootCore bootCore = new FuncCores.IBootCore() {
        @Override
        public void noticeCoreEvent(Bundle bundle) {
            // Id 1111 pauses the player and prepares its cache, 1112 answers with event 9998
            // carrying the saved thumbnail path, 1113 deletes the BGM; other ids fall through and
            // are ignored.
            int core_key_id = bundle.getInt("CORE_KEY_ID");
            switch (core_key_id) {
                case 1111:
                    getPlayerOperate().pause();
                    getPlayerOperate().prepareCache();
                    break;
                case 1112:
                    if (thumbEditFunc != null) {
                        Bundle bundleFeed = FuncCores.getEventCore().buildBundle(9998);
                        bundleFeed.putString("KEY_THUMB_PATH", thumbEditFunc.saveThumbnail());
                        FuncCores.getEventCore().notifyUseCore(bundleFeed);
                    }
                    break;
                case 1113:
                    if (bgmEditFunc != null) {
                        bgmEditFunc.deleteBgm();
                    }
                    break;
            }
        }

        @Override
        public String coreName() {
            return "unit";
        }
    };


    /**
     * Each typed field is filled from funcMaps in the constructor and stays null when the map has
     * no entry for that name, so every use below null-checks it.
     */
    private TxtEditFunc txtEditFunc;   //文字功能
    private PaintEditFunc paintEditFunc;    //涂鸦功能
    private FilterEditFunc filterEditFunc; //滤镜

    private StickyEditFunc stickyEditFunc;   //贴纸

    private MosaticEditFunc mosaticEditFunc;   //马赛克

    private ChangeVoiceEditFunc changeVoiceEditFunc;  //语音

    private AIFilterEditFunc aiFilterEditFunc; //小梦

    private ThumbEditFunc thumbEditFunc; //封面

    private BGMEditFunc bgmEditFunc; //bgm

    private ClipEditFunc clipEditFunc;

    /**
     * 施法模式
     */
    private TemplateEditFunc templateEditFunc;

    /**
     * Each map entry is cast to the typed field matching its key, so a value of the wrong class
     * for its key throws ClassCastException here.
     */
    protected EditFuncUnit(Map<AbsEditFuc.FuncName, AbsEditFuc> funcMaps, boolean hasPlayer) {
        for (Map.Entry<AbsEditFuc.FuncName, AbsEditFuc> maps : funcMaps.entrySet()) {
            switch (maps.getKey()) {
                case TxtMode:
                    txtEditFunc = (TxtEditFunc) funcMaps.get(maps.getKey());
                    break;
                case FilterMode:
                    filterEditFunc = (FilterEditFunc) funcMaps.get(maps.getKey());
                    break;
                case PaintMode:
                    paintEditFunc = (PaintEditFunc) funcMaps.get(maps.getKey());
                    break;
                case StickerMode:
                    stickyEditFunc = (StickyEditFunc) funcMaps.get(maps.getKey());
                    break;
                case MosaticMode:
                    mosaticEditFunc = (MosaticEditFunc) funcMaps.get(maps.getKey());
                    break;
                case ChangeVoiceMode:
                    changeVoiceEditFunc = (ChangeVoiceEditFunc) funcMaps.get(maps.getKey());
                    break;
                case AIFilterMode:
                    aiFilterEditFunc = (AIFilterEditFunc) funcMaps.get(maps.getKey());
                    break;
                case BGMMode:
                    bgmEditFunc = (BGMEditFunc) funcMaps.get(maps.getKey());
                    break;
                case ThumbMode:
                    thumbEditFunc = (ThumbEditFunc) funcMaps.get(maps.getKey());
                    break;
                case ClipMode:
                    clipEditFunc = (ClipEditFunc) funcMaps.get(maps.getKey());
                    break;
                case TemplateMode:
                    templateEditFunc = (TemplateEditFunc) funcMaps.get(maps.getKey());
                    break;
                default:
                    break;
            }
            // Attach runs for every entry, including keys handled by the default branch that get
            // no typed field.
            maps.getValue().attach(this);
        }
        if (hasPlayer) {
            mPlayer = new PlayerNap();
            // The helper is the only route from player events back into the functions; it is
            // installed before initPlayer runs, so no early event is missed.
            mPlayer.setPlayerNapHelper(new PlayerNap.IPlayerNapHelper() {
                @Override
                public void onVideoSizeChange(int videoWidth, int videoHeight, Bitmap bitmap) {
                    // Lays the video out at screen width with height scaled by integer math,
                    // multiplying before dividing: a 1080-pixel-wide screen and a 720x1280 video
                    // give 1080 * 1280 / 720 = 1920.
                    if (supportListener != null) {
                        setViewLayout(ScreenUtils.getScreenWidth(supportListener.attachPage()),
                                ScreenUtils.getScreenWidth(supportListener.attachPage()) * videoHeight / videoWidth, bitmap);
                    }
                }

                @Override
                public void onVideoCompletion() {
                    if (bgmEditFunc != null) {
                        bgmEditFunc.handleVideoCompletion();
                    }
                }

                @Override
                public void initVideo() {
                    if (supportListener != null) {
                        supportListener.initFuncEdit(true);
                    }
                }

                @Override
                public void onVideoPrepared() {
                    // Once the video is ready, BGM, clip and voice change sync with it, and any
                    // recorded filter is applied again so it takes effect on the prepared video.
                    if (bgmEditFunc != null) {
                        bgmEditFunc.handleVideoPrepared();
                    }
                    if (clipEditFunc != null) {
                        clipEditFunc.handleVideoPrepared();
                    }
                    if (changeVoiceEditFunc != null) {
                        changeVoiceEditFunc.handleVideoPrepared();
                    }
                    if (curFilterParams != null && filterEditFunc != null) {
                        filterEditFunc.setFilter(curFilterParams);
                    }
                }

                @Override
                public void onPlayerClick() {
                    if (bgmEditFunc != null) {
                        bgmEditFunc.handlePlayerClick();
                    }
                }
            });
        }
        // Assigned after the loop; the loop itself reads the constructor parameter.
        this.funcMaps = funcMaps;

        FuncCores.getEventCore().initBootCore(bootCore);
    }

    /**
     * Quits the current function with saving only when its auto-quit flag is set; switchModePanel
     * sets the flag on entry and quitMode clears it, so a function already quit explicitly is not
     * quit a second time.
     */
    private void autoQuitNowFunc() {
        if (nowEditFunc != null && nowEditFunc.isAutoQuit()) {
            nowEditFunc.quitMode(true);
        }
    }

    /**
     * 初始化编辑模块
     * 打开编辑界面所必须要初始化的
     *
     * @param root
     */
    private void initEditFunc(ViewGroup root) {         //function必要防护措施，参数绑定
        // Filter and voice change are hosted in beautifyFilterView, the AI filter in aiFilterView
        // and the rest in operateView; for videos slImageEngine is still null here, which is why
        // each into*Mode call binds the engine again.
        if (thumbEditFunc != null) {
            thumbEditFunc.initArgsFunc(mBundle);
            thumbEditFunc.initFunc(root, operateView);
            thumbEditFunc.bindImageEngine(slImageEngine);
        }
        if (paintEditFunc != null) {
            paintEditFunc.initFunc(root, operateView);
            paintEditFunc.bindImageEngine(slImageEngine);
        }
        if (txtEditFunc != null) {
            txtEditFunc.initArgsFunc(mBundle);
            txtEditFunc.initFunc(root, operateView);
            txtEditFunc.bindImageEngine(slImageEngine);
        }
        if (stickyEditFunc != null) {
            stickyEditFunc.initArgsFunc(mBundle);
            stickyEditFunc.initFunc(root, operateView);
            stickyEditFunc.bindImageEngine(slImageEngine);
        }
        if (filterEditFunc != null) {
            filterEditFunc.initArgsFunc(mBundle);
            filterEditFunc.initFunc(root, beautifyFilterView);
            filterEditFunc.bindImageEngine(slImageEngine);
        }
        if (mosaticEditFunc != null) {
            mosaticEditFunc.initFunc(root, operateView);
            mosaticEditFunc.bindImageEngine(slImageEngine);
        }

        if (bgmEditFunc != null) {
            bgmEditFunc.initFunc(root, operateView);
            bgmEditFunc.bindImageEngine(slImageEngine);
        }
        if (aiFilterEditFunc != null) {
            aiFilterEditFunc.initFunc(root, aiFilterView);
            aiFilterEditFunc.bindImageEngine(slImageEngine);
        }
        if (changeVoiceEditFunc != null) {
            changeVoiceEditFunc.initArgsFunc(mBundle);
            changeVoiceEditFunc.initFunc(root, beautifyFilterView);
            changeVoiceEditFunc.bindImageEngine(slImageEngine);
        }
        if (templateEditFunc != null) {
            templateEditFunc.initArgsFunc(mBundle);
            templateEditFunc.initFunc(root, operateView);
            templateEditFunc.bindImageEngine(slImageEngine);
        }
        if (clipEditFunc != null) {
            clipEditFunc.initArgsFunc(mBundle);
            clipEditFunc.initFunc(root, operateView);
            clipEditFunc.bindImageEngine(slImageEngine);
        }
        if (changeVoiceEditFunc != null) {
            changeVoiceEditFunc.initFunc(root, beautifyFilterView);
            changeVoiceEditFunc.bindImageEngine(slImageEngine);
        }
    }

    /**
     * Creates the render engine once, drawing into operateView's background image view, so it
     * needs initUnit to have found operateView first; rendered results come back through
     * onFilterComplete.
     */
    private void initEngine() {
        if (slImageEngine == null) {
            slImageEngine = new EditRender(operateView.getBgImageView());
            slImageEngine.setImageCallback(this::onFilterComplete);
        }
    }

    /**
     * Binds the player to the host activity only when a support listener is already set, then
     * passes the bundle and builds the player inside the given container.
     */
    private void initPlayer(ViewGroup root) {
        if (mPlayer != null) {
            if (supportListener != null) {
                mPlayer.bindSLImageEngine(supportListener.attachPage());
            }
            mPlayer.initArg(mBundle);
            mPlayer.initNap(root, operateView);
        }
    }

    /**
     * The engine callback is moved onto the UI thread before touching views; the second setBitmap
     * argument is true only for the video type.
     */
    private void onFilterComplete(Bitmap resultBitmap) {
        RxUtils.runOnUiThread(empty -> {
            operateView.setBitmap(resultBitmap, TAG_VIDEO.equals(type));
            if (paintEditFunc != null && operateType == AbsEditFuc.FuncName.MosaticMode.getType()) {
                mosaticEditFunc.intoMode();
            }
            operateType = 0;
        });
    }

    /**
     * 设置bitmap到引擎
     *
     * @param bitmap
     */
    private void setBitmapToEngine(Bitmap bitmap) {
        // Posted to root so the bitmap reaches the engine after pending layout work; the cast to
        // EditRender holds because initEngine is the only place the engine is created.
        root.post(() -> {
            if (slImageEngine != null) {
                slImageEngine.setSrcImage(bitmap);
                ((EditRender) slImageEngine).onResume();
            }
            //载入的滤镜选择：动态滤镜直接应用，否则记录为当前滤镜
            if (filterEditFunc != null && inFilterParams != null && inFilterParams.dynamic == 1) {
                filterEditFunc.setFilter(inFilterParams);
            } else {
                // A non-dynamic filter, or the case where no JSON was given, is only recorded, so
                // onVideoPrepared, loadInitParam and setLuxFilterIntensity see it as the current
                // filter.
                curFilterParams = inFilterParams;
            }
        });
    }

    /**
     * Lays out the loaded content: the panels get proportion 1 for an exact 9:16 width-to-height
     * ratio or a height/width ratio above 1.4, otherwise -1; e.g. 1080x1080 gives -1 and 1080x1620
     * (ratio 1.5) gives 1.
     */
    private void setViewLayout(int videoWidth, int videoHeight, Bitmap bitmap) {
        CropType = 0;
        // The 9:16 test is exact float equality, so 720x1281 gives -1 here and only the ratio
        // check below switches it to 1 (1281 / 720 is about 1.78).
        beautifyFilterView.setProportion(videoWidth / (float) videoHeight == 9 / 16f ? 1 : -1); //9:16的要切换全屏
        aiFilterView.setProportion(videoWidth / (float) videoHeight == 9 / 16f ? 1 : -1); //9:16的要切换全屏

        aspect = videoHeight / (float) videoWidth;
        Logger2.d("aspect ratio = " + aspect);
        if (aspect > 1.4) {
            beautifyFilterView.setProportion(1);
            aiFilterView.setProportion(1);
        }
        operateView.setCropType(CropType);

        operateView.setBitmap(bitmap, TAG_VIDEO.equals(type));
        // Videos are drawn by the player, so only image bitmaps are fed into the render engine.
        if (!TAG_VIDEO.equals(type)) {
            setBitmapToEngine(bitmap);
        }
        operateView.setPaintType(-1);
    }

    /**
     * The rlNormal panel is shown only for the filter, AI filter and voice change modes, and
     * operateView is hidden only in BGM mode; the entered function is then flagged for auto-quit.
     */
    private void  switchModePanel() {
        if (nowEditFunc != null) {
            //滤镜、小梦、变声功能显示rlNormal，其他功能隐藏
            if (nowEditFunc.funName() == AbsEditFuc.FuncName.FilterMode || nowEditFunc.funName() == AbsEditFuc.FuncName.AIFilterMode
                    || nowEditFunc.funName() == AbsEditFuc.FuncName.ChangeVoiceMode) {
                viewFadeOutAndInAnim(rlNormal, true);
            } else {
                viewFadeOutAndInAnim(rlNormal, false);
            }
            if (nowEditFunc.funName() == AbsEditFuc.FuncName.BGMMode) {
                viewFadeOutAndInAnim(operateView, false);
            } else {
                viewFadeOutAndInAnim(operateView, true);
            }
            nowEditFunc.setAutoQuit(true);
        }
        updateBeautyType();

    }

    /**
     * Maps the current mode onto the panel type: filter 2, voice change 3, sticker 1, AI filter 4,
     * any other mode 0; onDownClick ignores touches while the type is 0, and quitMode sets -1.
     */
    private void updateBeautyType() {
        if (beautifyFilterView == null) {
            return;
        }
        switch (nowEditFunc.funName()) {
            case FilterMode:
                beautifyFilterView.setType(2);
                break;
            case ChangeVoiceMode:
                beautifyFilterView.setType(3);
                break;
            case StickerMode:
                beautifyFilterView.setType(1);
                break;
            case AIFilterMode:
                beautifyFilterView.setType(4);
                break;
            default:
                beautifyFilterView.setType(0);
        }
    }

    /**
     * 获取比例
     *
     * @return
     */
    public float applyAspect() {
        // Returns 0 until setViewLayout has laid out content.
        return aspect;
    }

    public void applyBgm(String path) {
        if (bgmEditFunc != null) {
            bgmEditFunc.playBgm(path);
        }
    }

    public String applyOriginPath() {
        // Returns an empty string when no voice change function was supplied.
        return changeVoiceEditFunc != null ? changeVoiceEditFunc.getOriginInPutPath() : "";
    }

    public void applyReInitPlayer() {
        if (mPlayer != null) {
            mPlayer.retryVideo();
        }
    }

    /**
     * 应用是否视频剪切
     *
     * @param aspect
     */
    public void applyVideoClip(int aspect) {
        // The parameter shadows the aspect field and is only forwarded to the clip function.
        if (clipEditFunc != null) {
            clipEditFunc.addVideoClip(aspect);
        }
    }

    protected void applyVideoSize(int size) {
        if (thumbEditFunc != null) {
            // Passes false as the second argument of the thumbnail rule.
            thumbEditFunc.thumbModeVideoRule(size, false);
        }
    }

    /**
     * Loads the image at path and drives the layout, template and AI setup; it returns at once for
     * videos or when initUnit has not yet run.
     */
    public void fillContent(Uri path, @Nullable Template template) {
        if (TAG_VIDEO.equals(type) || operateView == null) {
            return;
        }

        // Posted to operateView so the work runs after the view is attached; the support listener
        // and page are checked again inside because they can be cleared before the post runs.
        operateView.post(new Runnable() {
            @Override
            public void run() {
                if (supportListener == null || supportListener.attachPage() == null) {
                    return;
                }
                // Fits the bitmap inside a screen-sized box keeping its ratio, e.g. a 4000x3000
                // photo on a 1080x2340 screen loads at 1080x810.
                final RequestOptions options = new RequestOptions()
                        .override(ScreenUtils.getScreenWidth(supportListener.attachPage()),
                                ScreenUtils.getScreenHeight(supportListener.attachPage()))
                        .fitCenter();

                Glide.with(operateView)
                        .asBitmap()
                        .priority(Priority.HIGH)
                        .apply(options)
                        .load(path)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // A failed load only calls super, so layout, template and AI setup
                                // are skipped.
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                int bitmap_size_width = resource.getWidth();
                                int bitmap_size_height = resource.getHeight();
                                cViewSize[0] = bitmap_size_width;
                                cViewSize[1] = bitmap_size_height;
                                setViewLayout(bitmap_size_width, bitmap_size_height, resource);
                                // A template whose aiFilterType is 4 skips both template loading
                                // and the AI branches below.
                                boolean isIntentTemplate = template != null && template.ext.aiFilterType == 4;
                                //处理施法数据
                                if (templateEditFunc != null && template != null && !isIntentTemplate) {
                                    templateEditFunc.loadTemplate(resource, template, slImageEngine);
                                }
                                // The stored AI switch is read through SpUtil and counts as true
                                // when no value is stored.
                                boolean aiKey = SpUtil.get(operateView.getContext(), "ai_btn_switch_control_key", Boolean.TRUE);
                                // AI detection runs only when the image came neither from a paint
                                // card nor with a template and the switch is on; otherwise, if the
                                // AI panel has any parameters, the first one is applied with the
                                // flag false.
                                if ((fromPaintCard || template != null ? false : aiKey) && aiFilterEditFunc != null && !isIntentTemplate) {
                                    //执行足迹图加载
                                    aiFilterEditFunc.loadAiDetect(resource, bitmap_size_width, bitmap_size_height);
                                } else if (aiFilterView.getAiFilterParams().size() > 0) {
                                    aiFilterEditFunc.applyAiFilter(aiFilterView.getAiFilterParams().get(0), beautifyFilterView, false);
                                }
                            }
                        });
            }
        });
    }


    public MediaPlayer getBgmPlayer() {
        // Requires a BGM function in the map, since the field is read directly.
        return bgmEditFunc.bgmMusicPlayer;
    }

    /**
     * Built once with the current engine and the given root; later calls return the same instance
     * whatever root they pass.
     */
    protected ColorLineNap getColorLine(ViewGroup root) {
        if (lineNap == null) {
            lineNap = new ColorLineNap(slImageEngine);
            lineNap.initNap(root, operateView);
        }
        return lineNap;
    }

    /**
     * 获取当前编辑模式
     */
    public AbsEditFuc.FuncName getCurrentMode() {
        // Reports InitMode while no function is current; onDownClick uses this to ignore touches.
        return nowEditFunc != null ? nowEditFunc.funName() : AbsEditFuc.FuncName.InitMode;
    }

    /**
     * 获取当前编辑模式功能
     *
     * @return
     */
    public AbsEditFuc.FuncName getNowFuncType() {
        // Same result as getCurrentMode.
        return nowEditFunc != null ? nowEditFunc.funName() : AbsEditFuc.FuncName.InitMode;
    }

    protected Activity getPage() {
        // Null while no support listener is set.
        return supportListener != null ? supportListener.attachPage() : null;
    }

    public IPlayerDescInterface getPlayerDesc() {
        // Returns null for images or once the player has been released.
        return TAG_VIDEO.equals(type) && mPlayer != null ? mPlayer.getPlayerDesc() : null;
    }

    /**
     * 获取播放器的主要操作
     *
     * @return
     */
    public IPlayerOperateInterface getPlayerOperate() {
        // Returns null for images or once the player has been released.
        return TAG_VIDEO.equals(type) && mPlayer != null ? mPlayer.getPlayerOperate() : null;
    }

    public AbsEditFuc getTargetEditFunc(AbsEditFuc.FuncName funcName) {
        // Returns null for a name that was not in the constructor map.
        return funcMaps.get(funcName);
    }

    public int[] getViewSize() {
        // Videos report the player's view size; images report the bitmap size recorded in
        // fillContent.
        return TAG_VIDEO.equals(type) && getPlayerDesc() != null ? getPlayerDesc().getViewSize() : cViewSize;
    }

    /**
     * 初始化传参  给各个功能模块单元
     *
     * @param bundle
     * @param heightProvider
     * @param vibrator
     */
    public void initArguments(Bundle bundle, KeyboardHeightProvider heightProvider, Vibrator vibrator) {
        // Has to run before initUnit, which branches on type; the height provider must be non-null
        // because this method registers on it.
        type = bundle.getString("type");
        //投票场景不支持动态滤镜
        supportGif = !bundle.getBoolean("fromVote", false);
        fromPaintCard = bundle.getBoolean("fromPaintCard");
        mBundle = bundle;
        this.heightProvider = heightProvider;
        this.vibrator = vibrator;
        if (TAG_IMG.equals(type)) {
            String json = bundle.getString("filterParamsJson");
            // An empty JSON string leaves inFilterParams null, so setBitmapToEngine records null
            // as the current filter.
            if (!StringUtils.isEmpty(json)) {
                inFilterParams = GsonUtils.jsonToEntity(json, FilterParams.class);
            }
        }
        // This unit receives keyboard height changes; onResume registers it again.
        heightProvider.setKeyboardHeightObserver(this);
    }

    /**
     * 初始化编辑单元
     *
     * @param contentRoot p容器
     * @param root        根容器
     */
    public void initUnit(ViewGroup contentRoot, ViewGroup root) {
        // Both panels share itemClick and the same fold listener; the engine is created before the
        // functions are initialized so image functions bind a real engine, and the player is built
        // afterwards in operateView's parent.
        this.root = root;
        View viewRoot = LayoutInflater.from(contentRoot.getContext()).inflate(R.layout.edit_lib_common_layout, null);
        // Inserted at index 0 so the editing layout sits beneath the container's existing
        // children.
        contentRoot.addView(viewRoot, 0);

        aiFilterView = viewRoot.findViewById(R.id.aiFilterView);
        viewRoot.findViewById(R.id.videoThumbPositionLayout);
        operateView = viewRoot.findViewById(R.id.operateView);
        operateView.setOperateListener(operateListener);
        rlNormal = viewRoot.findViewById(R.id.rlNormal);
        beautifyFilterView = viewRoot.findViewById(R.id.beatifyFilterView);
        beautifyFilterView.setOnItemClick(itemClick);
        aiFilterView.setOnItemClick(itemClick);
        layoutDelete = viewRoot.findViewById(R.id.layout_delete);
        imgDelete = viewRoot.findViewById(R.id.ivDelete);
        // The delete zone stays hidden until isImageObjectTouched shows it when a drag starts.
        layoutDelete.setVisibility(View.GONE);
        // Extending a panel sets operateView's paint type to -1; folding clears the panel
        // background and sets paint type 3.
        ShortSlideListener shortSlideListener = new ShortSlideListener() {
            @Override
            public void onShortSlide(float downRationY) {
            }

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
            }
        };
        beautifyFilterView.setOnExtendListener(shortSlideListener);
        aiFilterView.setOnExtendListener(shortSlideListener);

        // Only images get the render engine here; videos are rendered by the player.
        if (TAG_IMG.equals(type)) {
            initEngine();
        }
        initEditFunc(root);
        if (TAG_VIDEO.equals(type)) {
            initPlayer((ViewGroup) operateView.getParent());
        }
    }

    /**
     * Every into*Mode call follows this order: auto-quit the previous function, make the new one
     * current, update panels, bind the engine (which may have been created after initEditFunc) and
     * then enter the mode.
     */
    public void intoAiFilterMode() {
        autoQuitNowFunc();
        nowEditFunc = aiFilterEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.intoMode();
    }

    /**
     * 进入bgm 模式
     */
    public void intoBgmMode() {
        // Entering BGM mode hides operateView through switchModePanel.
        autoQuitNowFunc();
        nowEditFunc = bgmEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.intoMode();
    }

    /**
     * 进入变声模式
     */
    public void intoChangeVoiceMode() {
        // Voice change mode shows rlNormal and sets the panel type to 3.
        autoQuitNowFunc();
        nowEditFunc = changeVoiceEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.intoMode();
    }

    /**
     * 进入裁切模式
     */
    public void intoClipMode() {
        // Clip mode hides rlNormal and gets panel type 0 from updateBeautyType.
        autoQuitNowFunc();
        nowEditFunc = clipEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.intoMode();
    }

    /**
     * 进入滤镜模式
     */
    public void intoFilterMode() {
        // Filter mode shows rlNormal and sets the panel type to 2.
        autoQuitNowFunc();
        nowEditFunc = filterEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.intoMode();
    }

    /**
     * 进入马赛克模式
     */
    public void intoMosaticMode() {
        // Mosaic mode hides rlNormal and gets panel type 0.
        autoQuitNowFunc();
        nowEditFunc = mosaticEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.intoMode();
    }

    /**
     * 进入涂鸦模式
     */
    public void intoPaintMode() {
        // Paint mode hides rlNormal; onDrawPath later fades tool views while a stroke is drawn.
        autoQuitNowFunc();
        nowEditFunc = paintEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.intoMode();
    }

    /**
     * 进入贴纸模式
     */
    public void intoStickyMode() {
        // Sticker mode hides rlNormal and sets the panel type to 1.
        autoQuitNowFunc();
        nowEditFunc = stickyEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        nowEditFunc.intoMode();
    }

    /**
     * 进入template模式
     */
    public void intoTemplateMode() {
        autoQuitNowFunc();
        nowEditFunc = templateEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        // Template, thumbnail and text are the modes that get the keyboard height provider before
        // entering.
        nowEditFunc.attachHeightProvider(heightProvider);
        nowEditFunc.intoMode();
    }

    /**
     * 进入封面模式
     */
    public void intoThumbMode() {
        autoQuitNowFunc();
        nowEditFunc = thumbEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        // onKeyboardHeightChanged moves the thumbnail title while this mode is current.
        nowEditFunc.attachHeightProvider(heightProvider);
        nowEditFunc.intoMode();
    }

    /**
     * 进入文字模式
     */
    public void intoTxtMode() {
        autoQuitNowFunc();
        nowEditFunc = txtEditFunc;
        switchModePanel();
        nowEditFunc.bindImageEngine(slImageEngine);
        // onKeyboardHeightChanged passes keyboard heights to the text function while this mode is
        // current.
        nowEditFunc.attachHeightProvider(heightProvider);
        nowEditFunc.intoMode();
    }

    /**
     * 初始化加载获取ai标识信息
     *
     * @param path
     */
    protected void loadInitAiDetect(String path) {
        // Runs on the UI thread; loadAiFilter returns the index of the matching AI filter or -1,
        // and a match is both selected in the panel and applied with the flag true.
        RxUtils.runOnUiThread(() -> {
            if (aiFilterEditFunc != null && aiFilterView != null) {
                List<AiFilterParams> aiFilterParams = aiFilterView.getAiFilterParams();
                int kindIndex = aiFilterEditFunc.loadAiFilter(path, aiFilterParams);
                if (-1 != kindIndex) {
                    aiFilterView.setInitAiFilter(kindIndex);
                    if (beautifyFilterView != null) {
                        aiFilterEditFunc.applyAiFilter(aiFilterParams.get(kindIndex), beautifyFilterView, true);
                    }
                }
            }
            // The template function receives the path whether or not an AI filter matched.
            if (templateEditFunc != null) {
                templateEditFunc.loadAiInit(path);
            }
        });
    }

    /**
     * 载入配置参数
     *
     * @param initParams VoiceChangeParams、AiFilterParams、FilterParams 或 Template
     * @param <T>
     */
    public <T> void loadInitParam(T initParams) {
        // Dispatches on the runtime class: voice parameters apply only to videos, a filter applies
        // only while none is current, and a template is selected in the template function; any
        // exception is printed and swallowed.
        try {
            if (initParams instanceof VoiceChangeParams) {
                if (TAG_VIDEO.equals(type)) {
                    itemClick.onChangeVoiceClick((VoiceChangeParams) initParams);
                }
            } else if (initParams instanceof AiFilterParams) {
                itemClick.onAiFilterClick((AiFilterParams) initParams);
            } else if (initParams instanceof FilterParams) {
                if (curFilterParams == null) {                                //只载入初始化滤镜   选择缓存后  不考虑输入附加滤镜
                    itemClick.onFilterClick((FilterParams) initParams);
                }
            } else if (initParams instanceof Template) {                      //载入施法缓存数据
                if (templateEditFunc != null) {
                    templateEditFunc.templateSelected((Template) initParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知加载数据
     *
     * @param data
     * @param <T>
     */
    protected <T> void noticeLoadParam(T data) {
        // Unlike loadInitParam, a filter here is applied even when one is already current; sticker
        // data replays the paste animation.
        try {
            if (data instanceof FilterParams) {   //功能滤镜载入
                itemClick.onFilterClick((FilterParams) data);
            } else if (data instanceof StickyTempParam) {  //贴纸缓存
                if (stickyEditFunc != null) {
                    stickyEditFunc.doPasteAnim((StickyTempParam) data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (nowEditFunc != null) {
            if (height > 0) {
                if (nowEditFunc.funName() == AbsEditFuc.FuncName.TxtMode) {
                    txtEditFunc.textModeKeyboardOpen(height);
                } else if (nowEditFunc.funName() == AbsEditFuc.FuncName.ThumbMode) {
                    thumbEditFunc.moveThumbTitleToCenter();
                }
            } else {
                if (nowEditFunc.funName() == AbsEditFuc.FuncName.TxtMode) {
                    txtEditFunc.textModeKeyboardOpen(height);
                } else if (nowEditFunc.funName() == AbsEditFuc.FuncName.ThumbMode) {
                    thumbEditFunc.moveThumbTitleToLastLocation();
                }
            }
        }
    }

    /**
     * Pauses only the render engine; the player is left alone.
     */
    public void onPause() {
        if (slImageEngine != null) {
            ((EditRender) slImageEngine).onPause();
        }
    }

    /**
     * The engine exists only for images, so for a video only the observer is registered again; for
     * an image the current template is applied again if there is one, otherwise startUri is
     * reloaded through fillContent.
     */
    public void onResume(Uri startUri) {
        if (heightProvider != null) {
            heightProvider.setKeyboardHeightObserver(this);
        }
        if (slImageEngine != null) {
            ((EditRender) slImageEngine).onResume();
            if (TAG_IMG.equals(type) && templateEditFunc != null && templateEditFunc.curTemplate != null) { //图片施法模式
                templateEditFunc.applyTemplate(templateEditFunc.curTemplate);
            } else if (TAG_IMG.equals(type)) {
                fillContent(startUri, null);
            }
        }
    }

    /**
     * The player's filter render is destroyed first; the current-frame path returns a cropped
     * screenshot synchronously, while the other path waits for the engine's frame and never calls
     * back when there is no engine.
     */
    public void patchImageEngineBitmap(IFuncUnitResultCallback patchBitmapCallback, boolean currentFrame) {
        if (mPlayer != null && mPlayer.getPlayerOperate() != null) {
            mPlayer.getPlayerOperate().destroyFilterRender();
        }
        if (currentFrame) {
            if (operateView != null) {
                // Stickers are hidden during the capture so they stay out of the result, then
                // shown again.
                operateView.hidePasters(true);       //screenshot
                patchBitmapCallback.patchResultCallback(operateView.getResultBitmapForCrop());
                operateView.hidePasters(false);
            }
        } else {
            if (slImageEngine != null) {
                slImageEngine.getFrameBitmap(bitmap -> {
                    if (patchBitmapCallback != null && operateView != null) {
                        patchBitmapCallback.patchResultCallback(operateView.getResultBitmapForCrop(bitmap));
                    }
                });
            }
        }
    }

    /**
     * Showing starts the view translated down by ScreenUtils.dpToPx of the screen height and
     * slides it to 0 over 500 ms; hiding slides it down by its own height and sets it GONE when
     * done.
     */
    protected void posterAnim(View floatButtonTag, boolean show) {
        if (floatButtonTag == null) {
            return;
        }
        if (show) {
            floatButtonTag.setVisibility(View.VISIBLE);
            floatButtonTag.setTranslationY(ScreenUtils.dpToPx(ScreenUtils.getScreenHeight(floatButtonTag.getContext())));
            floatButtonTag.animate()
                    .translationY(0)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            floatButtonTag.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        } else {
            floatButtonTag
                    .animate()
                    .translationY(floatButtonTag.getHeight())
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            floatButtonTag.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }

    /**
     * 提供滤镜资源命名地址
     *
     * @return
     */
    public String provideFilterlutPath() {
        // Builds the filter folder under the app's external files directory, ending in a
        // separator; it needs a support listener.
        return supportListener.attachPage().getExternalFilesDir(null).getAbsolutePath() + File.separator + "ring/camera/filterlut/";
    }

    /**
     * 提供源文件从属地址
     *
     * @return
     */
    public String provideSrcPath() {
        // Builds the source folder under the same external files directory; it needs a support
        // listener.
        return supportListener.attachPage().getExternalFilesDir(null).getAbsolutePath() + "/ring/";
    }

    /**
     * 退出当前编辑模式
     */
    public void quitMode(boolean save) {
        // The current function quits with the given save flag and loses its auto-quit flag, so the
        // next into*Mode call does not quit it again; nowEditFunc is kept, so getCurrentMode still
        // reports it.
        if (nowEditFunc != null) {
            nowEditFunc.quitMode(save);
            nowEditFunc.setAutoQuit(false);
        }
        // Both views are restored whatever the mode had hidden, and the panel type -1 leaves no
        // panel active.
        viewFadeOutAndInAnim(rlNormal, true);
        viewFadeOutAndInAnim(operateView, true);
        if (beautifyFilterView != null) {
            beautifyFilterView.setType(-1);
        }
        if (lineNap != null) {
            lineNap.setPointSize(50);
        }


        if (supportListener != null) {
            supportListener.exitFuncEdit(true);
        }
    }

    /**
     * EditFuncUnit释放口
     */
    public void release() {
        // Players are released first, then the current function and each typed function, then
        // views, listener, event core, color line, vibrator and finally the engine; the unit
        // cannot be reused afterwards.
        releasePlayer();
        releaseBgmPlayer();
        if (nowEditFunc != null) {
            nowEditFunc.destroyFunc();
            nowEditFunc = null;
        }
        if (txtEditFunc != null) {
            txtEditFunc.destroyFunc();
        }
        if (paintEditFunc != null) {
            paintEditFunc.destroyFunc();
        }
        if (filterEditFunc != null) {
            filterEditFunc.destroyFunc();
        }
        if (stickyEditFunc != null) {
            stickyEditFunc.destroyFunc();
        }
        if (mosaticEditFunc != null) {
            mosaticEditFunc.destroyFunc();
        }
        if (bgmEditFunc != null) {
            bgmEditFunc.destroyFunc();
        }
        if (changeVoiceEditFunc != null) {
            changeVoiceEditFunc.destroyFunc();
        }
        if (thumbEditFunc != null) {
            thumbEditFunc.destroyFunc();
        }
        if (aiFilterEditFunc != null) {
            aiFilterEditFunc.destroyFunc();
        }
        if (clipEditFunc != null) {
            clipEditFunc.destroyFunc();
        }
        if (templateEditFunc != null) {
            templateEditFunc.destroyFunc();
        }
        if (operateView != null) {
            operateView.release();
            operateView = null;
        }
        if (supportListener != null) {
            supportListener = null;
        }
        FuncCores.getEventCore().release();
        if (lineNap != null) {
            lineNap.quit();
            lineNap = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        if (slImageEngine != null) {
            slImageEngine.destroy();
            slImageEngine = null;
        }
    }

    /**
     * 释放Bgm 播放器
     */
    public void releaseBgmPlayer() {
        if (bgmEditFunc != null) {
            // Does nothing when no BGM function was supplied.
            bgmEditFunc.releaseBgm();
        }
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        // Nulling the player makes later calls a no-op and makes the player getters return null.
        if (mPlayer != null) {
            mPlayer.innerRelease();
            mPlayer = null;
        }
    }

    protected void setLuxFilterIntensity(boolean isDst, float progress, String intensityPath, ILuxFilterIntensity callback) {
        new StringBuilder().append(slImageEngine).append("progress = ").append(progress);
        // Runs on a worker thread; the callback is told false before the engine call, and the
        // current filter's bitmap is passed, or null when no filter is current.
        RxUtils.runThread(empty -> {
            if (callback != null) {
                callback.setIntensityCallback(false);
            }
            if (slImageEngine != null) {
                slImageEngine.setLuxFilterIntensity(isDst, progress, intensityPath,
                        curFilterParams == null ? null : curFilterParams.bitmap, 1);
            }
        });
    }

    /**
     * 设置父请求支持
     *
     * @param unitSupport
     */
    public void setUnitSupport(IFuncUnitSupportListener unitSupport) {
        // Should be set before fillContent, which does nothing while the listener is null.
        this.supportListener = unitSupport;
    }

    protected void showPosterAnim(View targetView, boolean show) {
        if (targetView == null) {
            return;
        }

        // A hide request for a view that is not visible is skipped, so it is not slid away and set
        // GONE again.
        if (!show && targetView.getVisibility() != View.VISIBLE) {
            return;
        }
        posterAnim(targetView, show);
    }

    protected IFuncUnitSupportListener unitSupport() {
        return supportListener;
    }

    /**
     * Compares by reference, so the same object returns false, while an equal filter in a new
     * object replaces the current one and returns true.
     */
    protected boolean updateCurFilterParam(FilterParams leavedParam) {
        if (leavedParam == curFilterParams) {
            return false;
        } else {        //相同则不更新，否则记录选择的新的滤镜
            curFilterParams = leavedParam;
            return true;
        }
    }

    /**
     * 公共动画执行区域      可根据case特殊化
     *
     * @param view
     * @param show
     */
    protected void viewFadeOutAndInAnim(View view, boolean show) {
        if (view == null) {
            return;
        }
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate()
                .alpha(show ? 1f : 0)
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
     * Short 50 ms fade where the caller's listener decides the final visibility; nothing happens
     * when the listener is null.
     */
    protected void viewFadeOutAndInAnim(View view, boolean show, AnimatorListenerAdapter listenerAdapter) {
        if (view == null || listenerAdapter == null) {
            return;
        }
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate()
                .alpha(show ? 1f : 0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(50)
                .setListener(listenerAdapter);
    }

    /**
     * setLuxFilterIntensity calls it with false before asking the engine for the new intensity.
     */
    interface ILuxFilterIntensity {
        void setIntensityCallback(boolean isDstCallback);
    }

    /**
     * 支持父级 请求
     */
    public interface IFuncUnitSupportListener {
        void exitFuncEdit(boolean isTopOrBot);

        void initFuncEdit(boolean fuc);

        Activity attachPage();
    }

    /**
     * patchImageEngineBitmap delivers the cropped result bitmap through this callback.
     */
    public interface IFuncUnitResultCallback {
        void patchResultCallback(Bitmap bitmap);
    }

    /**
     * Shared by the filter panel and the AI panel, and also called by loadInitParam and
     * noticeLoadParam.
     */
    BeautifyEditFilterView.OnItemClick itemClick = new BeautifyEditFilterView.OnItemClick() {
        @Override
        public void onAiFilterClick(AiFilterParams aiFilterParams) {
            aiFilterEditFunc.applyAiFilter(aiFilterParams, beautifyFilterView, false);
        }

        @Override
        public void onChangeVoiceClick(VoiceChangeParams params) {
            // The selection is tracked by voice name before the voice change is applied.
            CameraEventUtilsV3.trackClickVideoEditVoiceSelected(params.name);
            changeVoiceEditFunc.doChangeVoice(params);
        }

        @Override
        public void onFilterClick(FilterParams filterParams) {
            if (beautifyFilterView == null) {
                return;
            }
            // Posted to the panel's view; tracking runs before the vote check, so a rejected
            // dynamic filter is still tracked.
            beautifyFilterView.post(new Runnable() {
                @Override
                public void run() {
                    CameraEventUtilsV3.trackPickFilter();
                    if (TAG_VIDEO.equals(type)) {
                        CameraEventUtilsV3.trackClickVideoEditFilterSelected(String.valueOf(filterParams.id));
                    }
                    if (!supportGif && filterParams.dynamic == 1) {
                        MateToast.showToast("投票不支持使用动态滤镜哦~");
                        return;
                    }
                    if (filterEditFunc != null) {
                        filterEditFunc.onHandleFilterClick(filterParams);
                    }
                }
            });
        }

        @Override
        public void onProgressChange(int progress) {
            aiFilterEditFunc.onProgressChange(progress);
        }

        @Override
        public void onStickerClick(View view, StickerParams params) {
        }

        // The style goes to the text or thumbnail function depending on which mode is current; in
        // other modes it is only tracked.
        @Override
        public void onTitleStyleClick(TitleStyleResource titleStyleResource, int position, View view) {
            CameraEventUtilsV3.trackTextPaster();
            if (nowEditFunc != null) {
                if (nowEditFunc.funName() == AbsEditFuc.FuncName.TxtMode && txtEditFunc != null) {
                    txtEditFunc.onHandleStyleClick(titleStyleResource, position, view);
                }
                if (nowEditFunc.funName() == AbsEditFuc.FuncName.ThumbMode && thumbEditFunc != null) {
                    thumbEditFunc.onHandleStyleClick(titleStyleResource, position, view);
                }
            }
        }
    };


    /**
     * State carried across callbacks: isFirstScale is true while the dragged item is outside the
     * delete zone, frontScale holds its scale from before entering it, isShowTool is toggled by
     * taps and isTouch holds the last touch state.
     */
    SimpleOperateListener operateListener = new SimpleOperateListener() {
        private boolean isFirstScale = true;
        private float frontScale;
        private boolean isShowTool = true;
        private boolean isTouch;

        /**
         * 动图移动
         * @param isRotation
         * @param oldX
         * @param oldY
         * @param filter
         * @param bindView
         */
        @Override
        public void isImageObjectMoved(boolean isRotation, int oldX, int oldY, final ImageObject filter, final View bindView) {
            // Nothing happens without a support listener or while template mode forbids deletion.
            if (supportListener == null) {
                return;
            }
            if (nowEditFunc != null && nowEditFunc.funName() == AbsEditFuc.FuncName.TemplateMode && templateEditFunc != null && templateEditFunc.getCanNotDelete()) {
                return;
            }
            // The zone is the bottom strip as tall as layoutDelete, e.g. a 2340-pixel screen with
            // a 200-pixel strip starts at y 2140; inside it the item shrinks to 0.3 and the icon
            // grows to 1.3.
            if (oldY > ScreenUtils.getScreenHeight(supportListener.attachPage()) - layoutDelete.getHeight()) { //删除高度
                if (isFirstScale) {
                    isFirstScale = false;
                    frontScale = filter.getScale();
                }
                // The icon's scale shows whether the item was already in the zone, so the
                // vibration fires once per crossing, not on each move.
                if (imgDelete.getScaleX() <= 1.0f) {
                    vibrator.vibrate(100);
                }
                imgDelete.setScaleX(1.3f);
                imgDelete.setScaleY(1.3f);

                filter.setScale(0.3f);
                bindView.setScaleX(0.3f);
                bindView.setScaleY(0.3f);
            } else {
                // Read before isFirstScale is reset, so the next check still knows the item was
                // inside.
                boolean wasInZone = !isFirstScale;
                isFirstScale = true;
                if (imgDelete.getScaleX() > 1.0f) {
                    vibrator.vibrate(100);
                }
                imgDelete.setScaleX(1.0f);
                imgDelete.setScaleY(1.0f);

                // Restores the scale captured on entry, only when the item has just left the zone.
                if (wasInZone) {
                    filter.setScale(frontScale);
                }
                bindView.setScaleX(1f);
                bindView.setScaleY(1f);
            }
        }

        /**
         * 单贴画选中变化
         * @param isTouch
         * @param mode
         * @param oldY
         * @param filter
         */
        @Override
        public void isImageObjectTouched(boolean isTouch, int mode, int oldY, final ImageObject filter) {
            // Skipped without a support listener or while template mode forbids deletion.
            if (supportListener == null) {
                return;
            }
            if (nowEditFunc != null && nowEditFunc.funName() == AbsEditFuc.FuncName.TemplateMode && templateEditFunc != null && templateEditFunc.getCanNotDelete()) {
                return;
            }
            //初始特效处理   drag感应切分离
            if (this.isTouch != isTouch) {
                // On touch start the zone state is reset, the sticker function learns a drag
                // began, the host is told to exit and the delete zone fades in.
                if (isTouch) {
                    isFirstScale = true;
                    if (stickyEditFunc != null) {
                        stickyEditFunc.onStickerDrag(true);
                    }
                    supportListener.exitFuncEdit(true);
                    viewFadeOutAndInAnim(layoutDelete, true);
                }
                this.isTouch = isTouch;
            }
            //释执放感应&到释放区域删除
            if (!isTouch) {
                if (stickyEditFunc != null) {
                    // Released inside the same bottom strip used in isImageObjectMoved, the item
                    // is removed from the view and the sticker function is told its id and tag.
                    if (oldY > ScreenUtils.getScreenHeight(supportListener.attachPage()) - layoutDelete.getHeight()) {
                        operateView.removePosterItem(filter);
                        stickyEditFunc.onStickerDeleted(filter.getId(), filter.getTag());
                    }
                    supportListener.exitFuncEdit(false);
                    stickyEditFunc.onStickerDrag(false);
                }
                viewFadeOutAndInAnim(layoutDelete, false);
            }
        }

        /**
         * 监听单点事件
         */
        @Override
        public void onClick() {
            // While this toggle is false, onDrawPath does nothing.
            isShowTool = !isShowTool;
        }

        /**
         * 触摸屏幕
         */
        @Override
        public void onDownClick() {
            // Ignored with no current mode or while the panel type is 0; otherwise the filter
            // function is notified, the AI panel hidden and the host told to exit.
            if (AbsEditFuc.FuncName.InitMode == getCurrentMode()) {
                return;
            }
            if (beautifyFilterView != null && beautifyFilterView.getType() == 0) {
                return;
            }
            if (filterEditFunc != null) {
                filterEditFunc.onDownClick();
            }
            if (aiFilterView != null && aiFilterView.getVisibility() == View.VISIBLE) {
                aiFilterView.setVisibility(View.GONE);
            }
            if (supportListener != null) {
                supportListener.exitFuncEdit(true);
            }
        }

        /**
         * 绘制Path
         */
        @Override
        public void onDrawPath(boolean isDrawPath) {
            // Tool views fade out while a stroke is drawn and back in when it ends.
            if (!isShowTool) {
                return;
            }
            paintEditFunc.onDrawPathOperation(isDrawPath);
            viewFadeOutAndInAnim(rlNormal, !isDrawPath);
            viewFadeOutAndInAnim(root.getRootView().findViewById(R.id.botShadow), !isDrawPath);
            viewFadeOutAndInAnim(root.findViewById(R.id.rlPaintProcessDraw), !isDrawPath);
            viewFadeOutAndInAnim(root.findViewById(R.id.llOpt_above), !isDrawPath);
        }

        @Override
        public void onClick(ImageObject filter) {
            // After the text function handles the click, event 9999 is sent to the event core.
            if (txtEditFunc != null) {
                txtEditFunc.txtClick(filter);
            }
            FuncCores.getEventCore().notifyUseCore(FuncCores.getEventCore().buildBundle(9999));
        }

        /**
         * 每一步执行绘制
         *
         * @param operatePathList
         */
        @Override
        public void afterEachPaint(List operatePathList) {
            // The undo button is marked selected only while there is at least one drawn path.
            if (operatePathList.size() > 0) {
                root.findViewById(R.id.tvRepeal).setSelected(true);
            } else {
                root.findViewById(R.id.tvRepeal).setSelected(false);
            }
        }
    };
}
