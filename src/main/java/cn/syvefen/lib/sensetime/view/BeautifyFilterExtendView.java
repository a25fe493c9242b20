/*
 * Builds the bottom control panel of a camera screen, with three modes (beauty, sticker and
 * filter) chosen through setType. Beauty strengths live in two BeautyTypeValue arrays, one per
 * camera facing, and cameraFront picks which one is read and written; makeup strengths live in a
 * map keyed by makeup type string. One seek bar serves both, and beautyMode decides whether its
 * value goes to the selected beauty item or the current makeup type. Choices are reported to the
 * host through OnItemClick, and BeautyTool persists them. initConfig must run before init, because
 * init and setBeauty index the arrays it builds.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.tools.RingDialogTools;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.adapter.TopSmoothScroller;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.adapter.StickerPageAdapter;
import cn.syvefen.lib.sensetime.api.CameraApiService;
import cn.syvefen.lib.sensetime.bean.BeautifyParams;
import cn.syvefen.lib.sensetime.bean.CameraFilterTypeIndex;
import cn.syvefen.lib.sensetime.bean.FilterConvert;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.MakeupParams;
import cn.syvefen.lib.sensetime.bean.NewFilterType;
import cn.syvefen.lib.sensetime.bean.RemoteStickerParams;
import cn.syvefen.lib.sensetime.bean.RemoteStickerResources;
import cn.syvefen.lib.sensetime.bean.RemoteStickerType;
import cn.syvefen.lib.sensetime.bean.StickerAndAvatarWrapper;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.StickerType;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.BeautifyAdapter;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.FilterAdapter;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.StickerAdapter;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.StickerTypeAdapter;
import cn.syvefen.lib.sensetime.ui.page.launch_expression.TakeExpressionFragment;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTool;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue;
import cn.syvefen.lib.sensetime.ui.tool.MakeupTypeValue;
import cn.syvefen.lib.sensetime.utils.CameraDataProvider;
import cn.syvefen.lib.sensetime.utils.SimpleShortSlideListener;
import cn.syvefen.android.mediaedit.views.slidebottom.ShortSlideListener;
import cn.syvefen.android.mediaedit.views.slidebottom.SlideBottomLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * A LinearLayout that inflates its whole panel in the constructor. Most public methods assume the
 * constructor finished, because they touch the views found in init without null checks.
 */
public class BeautifyFilterExtendView extends LinearLayout {

    /**
     * Sticker tab list held statically, so every instance shares it. getRequiredStickerType
     * returns a filtered copy, and setType only builds sticker pages while this list is non-empty.
     */
    public static List<StickerType> stickerTypeList = new ArrayList<>();
    public static Hashtable<Integer, List<StickerParams>> sHmStickerType = new Hashtable<>();
    public static Hashtable<Integer, List<VideoChatAvatarBean>> sHmFaceType = new Hashtable<>();
    public static final int sCashStickerNum = 5;
    /**
     * Static id of the chosen 3D avatar. A face click sets it from vcAvatarModel.id; clearing
     * stickers, picking a normal sticker and resetBeauty set it back to 0.
     */
    public static long sAvatarId = 0L;//3D表情id
    /**
     * Avatar picked from the face pages. In sticker mode the face icon is shown only when this is
     * non-null and its type is 2.
     */
    private VideoChatAvatarBean sCurBeautyAvatar;

    /**
     * Callbacks through which the panel hands every user choice to the host; the panel itself
     * applies no effect.
     */
    public interface OnItemClick {
        void onStickerClick(View v, StickerParams params);

        void onFilterClick(FilterParams params);

        void onBeautifyClick(BeautifyParams params);

        void onFaceStickerClick(View view, VideoChatAvatarBean avatar);

        void onBeautifyNumChange(int num);

        /**
         * Receives the seek bar strength (0..100 as used here) together with the makeup type key
         * it applies to.
         */
        void onMakeup(int value, String type);
    }

    public interface OnFaceShowState {
        void showFaceIcon(boolean isShowFace);
    }

    /**
     * Values of the type field; setType switches the visible rows for each one.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int BEAUTIFY = 0;
        int STICKER = 1;
        int FILTER = 2;
    }

    /**
     * String keys into makeupTypeValues. Normal ("NONE") is the no-makeup entry, and choosing it
     * hides the strength seek bar.
     */
    public @interface MakeupType {
        String Normal = "NONE";
        String FENJU = "FENJU";
        String YUANQI = "YUANQI";
        String QIZHI = "QIZHI";
        String TIANMEI = "TIANMEI";
        String GEXING = "GEXING";
        String LUOZHUANG = "LUOZHUANG";
    }

    /**
     * Values of beautyMode, which route seek bar changes either to beauty items or to makeup.
     */
    public @interface BeautyMode {
        int Beauty = 0;
        int MakeUp = 1;
    }

    /**
     * Indexes of the beauty items in flBeauty, matching the array slots of the four-slot layout.
     * FACEFIT and BIGEYE are refused while the current sticker has enableBeauty. SUYAN equals -1,
     * the value used for "no item selected".
     */
    public @interface BeautyType {
        int MOPI = 0;
        int FACEFIT = 1;
        int MEIBAI = 2;
        int BIGEYE = 3;
        int SUYAN = -1;
    }

    /**
     * Slot indexes of the seven-slot arrays that initConfig builds when isCV is true. MOPI,
     * FACEFIT and MEIBAI have the same numbers as in BeautyType, so setBeauty can read those three
     * slots with either layout; BIGEYE differs (3 versus 4) and is chosen per layout.
     */
    public @interface BeautyCVType {
        int MOPI = 0;
        int FACEFIT = 1;
        int MEIBAI = 2;
        int COMPLEXION = 3;
        int BIGEYE = 4;
        int SUYAN = -1;
        int HAIRLINE=5;
        int LONG_LEG=6;
    }

    /**
     * False while the applied sticker brings its own beauty resources. It blocks the makeup tab
     * with a toast and makes setType fall back to Beauty mode.
     */
    private boolean canMakeUp = true;

    private RelativeLayout rlContent, rlSticker, rlBeauty, rlBeautyItem, rlMakeupItem;
    private View vBeauty, vMakeup;
    private TextView tvReset, tvSeekBarProgressW, tvBeautyMode, tvMakeupMode;
    private EasyRecyclerView rvBeauty;
    private ChangeTintImageView ivFold;
    private FlexboxLayout flBeauty;
    private FrameLayout flBeautyReset;
    private View vProgress;
    private ImageView ivClear, ivFilterClear, ivFace, ivBigEye;//清除贴纸,清除滤镜，瘦脸item,大眼item
    private RecyclerView rvType, rvFilterType;
    private SeekBar seekBarW;
    private LinearLayout llFilterType, llSeekBar;
    private ViewPager vpSticker;

    private FilterAdapter filterAdapter;
    private BeautifyAdapter beautifyAdapter;

    private StickerAdapter stickerAdapter;
    private StickerTypeAdapter stickerTypeAdapter, filterTypeAdapter;
    private StickerPageAdapter stickerPageAdapter;


    private SlideBottomLayout slideLayout;
    /**
     * Layout ratio code passed in by setProportion. Values 0 and 1 get white text and rounded or
     * dark backgrounds; any other value gets the transparent variant.
     */
    private int proportion = 0;
    /**
     * Current mode. It starts as FILTER, so rvBeauty's touch and scroll listeners drive the filter
     * tabs until setType changes it.
     */
    private int type = BeautifyFilterExtendView.Type.FILTER;

    private OnItemClick onItemClick;
    private OnFaceShowState onFaceShowState;
    private Fragment mFragment;
    private boolean isGifMode;
    /**
     * Position of the tab with tabType 3 in the shown tab list, or -1 until setType finds one. In
     * gif mode swipes jump over this page.
     */
    private int m3dFacePos = -1;

    private boolean isSwitchCamera;
    private boolean hasShowFstSticker;

    /**
     * Placeholder defaults. initConfig replaces both arrays before anything reads them.
     */
    private int[] BEAUTY_VALUE = {60, 40, 30, 40};
    private int[] BEAUTY_VALUE_BACK = {0, 0, 0, 0};
    private BeautyTypeValue[] beautyTypeValues;
    private BeautyTypeValue[] beautyTypeValuesBack;
    /**
     * Snap tolerance for releasing the seek bar. With a default of 40, a release anywhere from 36
     * to 44 snaps to exactly 40.
     */
    private final int BEAUTY_DELTA = 4;//误差
    private int beautyMode = BeautyMode.Beauty;//0：美颜，1：美妆
    /**
     * Selected front-camera beauty slot, -1 when none; it indexes beautyTypeValues.
     */
    private int beautyType = -1;//记录前置当前项
    /**
     * Same as beautyType, but for the rear-camera array beautyTypeValuesBack.
     */
    private int beautyTypeBack = -1;//记录后置当前项
    private boolean cameraFront;
    /**
     * Read from the cameraType XML attribute. A value of 1 hides tab types 2 and 3 from the
     * sticker tabs.
     */
    private int cameraType;

    private StickerParams tagSticker;
    private StickerParams curSticker;
    private VideoChatAvatarBean adviceAvatar;
    private ShortSlideListener shortSlideListener;
    private String makeupType = MakeupType.Normal;
    private int curFilterTypePos;
    /**
     * True only while a user touch drives rvBeauty in filter mode, and cleared when scrolling goes
     * idle. Programmatic scrolls such as posCurFilter therefore do not move the filter type tab
     * from onScrolled.
     */
    private boolean isFilterRvTouch;
    private final int defaultMakeupIndex = 0;
    /**
     * Position in beautifyAdapter's data of the chosen makeup item. switchNextMakeup and
     * switchPreMakeup step it with wrap-around.
     */
    private int curMakeupIndex = defaultMakeupIndex;
    private HashMap<String, MakeupTypeValue> makeupTypeValues = new HashMap<>();


    /**
     * Sticker lists per tab, rebuilt by getRequiredStickerType from remote resources. A tab of
     * type 2 or 3 with no sources is kept with a null list.
     */
    private Map<StickerType, List<StickerAndAvatarWrapper>> stickerMap = new HashMap<>(10);
    /**
     * Last page reported by onPageScrolled. When a drag ends it is compared with mVpOldPosition to
     * get the swipe direction.
     */
    private int mVpCurPosition;
    private int mVpOldPosition;

    public BeautifyFilterExtendView(Context context) {
        this(context, null);
    }

    public BeautifyFilterExtendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initConfig runs first so that init, and every later call to setBeauty, finds arrays sized
     * for the active layout.
     */
    public BeautifyFilterExtendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig();
        init(context, attrs, defStyleAttr);
    }

    /**
     * Returns the sticker tabs to show. When the static list is empty it first loads the remote
     * resource set under key "2" and rebuilds stickerMap: each sub-type's sources are converted,
     * those with isRing set are dropped, and a tab enters the map only if something is left. The
     * returned list is always a new one, so callers that take indexOf from it get positions that
     * match an adapter filled from the same call.
     */
    private List<StickerType> getRequiredStickerType() {
        if (ListUtils.isEmpty(stickerTypeList)) {
            RemoteStickerResources result = RingResourcesManager.get("2", RemoteStickerResources.class);
            if (result != null) {
                if (!ListUtils.isEmpty(result.subTypes)) {
                    // The map is cleared before refilling, so tabs that vanished from the remote
                    // data do not linger.
                    stickerMap.clear();
                    for (RemoteStickerType subType : result.subTypes) {
                        StickerType stickerType = FilterConvert.remoteStickerType2StickerType(subType);
                        if (!ListUtils.isEmpty(subType.sources)) {
                            List<StickerAndAvatarWrapper> tmp = new ArrayList<>(subType.sources.size());
                            for (RemoteStickerParams params : subType.sources) {
                                StickerParams stickerParams = FilterConvert.remoteStickerParams2StickerParams(params);
                                if (!stickerParams.isRing) {
                                    StickerAndAvatarWrapper wrapper = new StickerAndAvatarWrapper(stickerParams, null);
                                    tmp.add(wrapper);
                                }
                            }
                            if (!ListUtils.isEmpty(tmp)) {
                                stickerMap.put(stickerType, tmp);
                            }

                        } else {
                            // Tab types 2 and 3 keep an entry with a null list even when they have
                            // no sources, so such tabs are still in the map.
                            if (stickerType.tabType == 2 || stickerType.tabType == 3) {
                                stickerMap.put(stickerType, null);
                            }
                        }

                    }


                }
            }
        }

        List<StickerType> showData = new ArrayList<>();
        // With cameraType 1, tab types 2 and 3 are filtered out, which shifts the positions of the
        // later tabs compared with other camera types.
        if (cameraType == 1) {
            for (StickerType stickerType : stickerTypeList) {
                if (stickerType.tabType != 2 && stickerType.tabType != 3) {
                    showData.add(stickerType);
                }
            }
        } else {
            showData.addAll(stickerTypeList);
        }
        return showData;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads the cameraType attribute and recycles the TypedArray right away, as the platform
        // requires.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BeautifyFilterView, defStyleAttr, 0);
        cameraType = ta.getInteger(R.styleable.BeautifyFilterView_cameraType, 0);
        ta.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.view_beautify_filter_extend, this);

        // Fills makeupTypeValues before any listener can look up a makeup key. onAttachedToWindow
        // refills it after a detach has cleared it.
        BeautyTool.getInstance().initMakeupList(makeupTypeValues);

        rvBeauty = view.findViewById(R.id.rc_beauty);
        // Only marks that a user touch started in filter mode. Returning false leaves the touch to
        // the RecyclerView so it still scrolls.
        rvBeauty.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (type == BeautifyFilterExtendView.Type.FILTER) {
                    isFilterRvTouch = true;
                }
                return false;
            }
        });
        rvBeauty.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isFilterRvTouch = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the filter type tab in step with the filter list. Each filterTypesIndex
                // entry starts a range that runs to the next entry's start, and the last range is
                // open. Example: starts 0, 5 and 12 with first visible item 7 give entry 1, since
                // 7 >= 5 and 7 < 12. The position comes from findFirstVisibleItemPosition, so a
                // partly shown item counts.
                if (type == BeautifyFilterExtendView.Type.FILTER) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    for (int i = 0; i < CameraDataProvider.filterTypesIndex.length; i++) {
                        CameraFilterTypeIndex filterTypeIndex1 = CameraDataProvider.filterTypesIndex[i];
                        CameraFilterTypeIndex filterTypeIndex2 = null;
                        if (i + 1 < CameraDataProvider.filterTypesIndex.length) {
                            filterTypeIndex2 = CameraDataProvider.filterTypesIndex[i + 1];
                        }
                        if (firstCompletelyVisibleItemPosition >= filterTypeIndex1.filterIdex && (filterTypeIndex2 == null || (firstCompletelyVisibleItemPosition < filterTypeIndex2.filterIdex))) {
                            // The tab changes only on a user-driven scroll and only when the type
                            // really changed, which avoids redundant selection calls on every
                            // scroll frame.
                            if (curFilterTypePos != filterTypeIndex1.typeIndex && isFilterRvTouch) {
                                filterTypeAdapter.setSelectionIndex(filterTypeIndex1.typeIndex);
                                curFilterTypePos = filterTypeIndex1.typeIndex;
                            }
                            break;
                        }
                    }
                }
            }
        });
        rvType = view.findViewById(R.id.rv_type);
        LinearLayoutManager typeManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvType.setLayoutManager(typeManager);

        rvFilterType = view.findViewById(R.id.rv_filter_type);
        llFilterType = view.findViewById(R.id.ll_filter_type);
        llSeekBar = view.findViewById(R.id.llSeekbarW);
        LinearLayoutManager filterTypeManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvFilterType.setLayoutManager(filterTypeManager);

        rlContent = view.findViewById(R.id.rlContent);
        ivFold = view.findViewById(R.id.ivFold);
        rlSticker = view.findViewById(R.id.ll_stiker);
        rlBeauty = view.findViewById(R.id.rl_beauty);
        rlBeautyItem = view.findViewById(R.id.rl_beauty_item);
        rlMakeupItem = view.findViewById(R.id.rl_makeup);
        rlMakeupItem.setVisibility(GONE);
        vBeauty = view.findViewById(R.id.v_beauty);
        vMakeup = view.findViewById(R.id.v_makeup);
        // Going back to Beauty mode also reapplies the camera state, so the seek bar shows the
        // selected item of the current camera.
        rlBeautyItem.setOnClickListener((v) -> {
            beautyMode = BeautyMode.Beauty;
            setBeautyModeUi(beautyMode);
            setCameraState(cameraFront);
        });

        // While a beauty-resource sticker is active the makeup tab is refused with a toast, and
        // the mode stays unchanged.
        rlMakeupItem.setOnClickListener((v) -> {
            if (!canMakeUp) {
                ToastUtils.show("该贴纸不支持自定义美妆");
                return;
            }
            beautyMode = BeautyMode.MakeUp;
            setBeautyModeUi(beautyMode);
            showMakeupProgress();
        });
        slideLayout = view.findViewById(R.id.slideLayout);
        slideLayout.setShortSlideListener(new SimpleShortSlideListener() {


            @Override
            public void onExtend() {
                super.onExtend();
                Animation pv = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom2top_300);
                rlContent.startAnimation(pv);
                // Ratios 0 and 1 get the rounded translucent background; any other value gets the
                // square one.
                rlContent.setBackground(getContext().getResources().getDrawable(proportion == 1 || proportion == 0 ? R.drawable.bg_trans_corner_12 : R.drawable.bg_trans));
                if (shortSlideListener != null) {
                    shortSlideListener.onExtend();
                }
            }

            // Folding reapplies the proportion styling and hides the filter type strip and the
            // beauty row. It then forwards the event to the host listener if one is set.
            @Override
            public void onFold() {
                setProportion(proportion);
                if (onFaceShowState != null) {
                    onFaceShowState.showFaceIcon(false);
                }
                llFilterType.setVisibility(GONE);
                rlBeauty.setVisibility(GONE);
                if (shortSlideListener != null) {
                    shortSlideListener.onFold();
                }
            }

            @Override
            public void onShortSlide(float value) {
                super.onShortSlide(value);
                if (shortSlideListener != null) {
                    shortSlideListener.onShortSlide(value);
                }
            }
        });
        // The fold button hides the slide panel and the beauty row, but does not change type.
        RxUtils.clicks(o -> {
            slideLayout.hide();
            rlBeauty.setVisibility(GONE);
        }, ivFold);

        stickerAdapter = new StickerAdapter(getContext());
        beautifyAdapter = new BeautifyAdapter(getContext());
        // Starts the makeup list on index 0, the same index curMakeupIndex starts from, so both
        // agree before any click.
        beautifyAdapter.setCurPosition(defaultMakeupIndex);
        filterAdapter = new FilterAdapter(getContext());

        stickerAdapter.setOnItemClick((v, p) -> {
            if (onItemClick != null) {
                onItemClick.onStickerClick(v, p);
            }
        });
        // Makeup item click, handled only when a host listener exists. The item's position is
        // found by equality in the adapter data, and the current type changes only if
        // makeupTypeValues holds a value for it. The Normal entry hides the seek bar, and any
        // other entry shows it.
        beautifyAdapter.setOnItemClick((v, p) -> {
            if (onItemClick != null) {
                MakeupTypeValue tmpType = makeupTypeValues.get(p.type);
                if (tmpType != null) {
                    curMakeupIndex = beautifyAdapter.getAllData().indexOf(p);
                    makeupType = p.type;
                    showMakeupProgress();
                }
                if (p.type.equals(MakeupType.Normal)) {
                    llSeekBar.setVisibility(INVISIBLE);
                } else {
                    llSeekBar.setVisibility(VISIBLE);
                }

            }
        });
        // Reports the filter, marks the clear button as unselected, then finds the filter's list
        // position by resID. CameraDataProvider.getTypeIndex turns that position into the type tab
        // to highlight.
        filterAdapter.setOnItemClick((v, p) -> {
            if (onItemClick != null) {
                onItemClick.onFilterClick(p);
                ivFilterClear.setSelected(false);
            }
            for (int i = 0; i < filterAdapter.getAllData().size(); i++) {
                if (p.resID == filterAdapter.getAllData().get(i).resID) {
                    int tempType = CameraDataProvider.getTypeIndex(i);
                    filterTypeAdapter.setSelectionIndex(tempType);
                    break;
                }
            }
        });
        rvBeauty.setHorizontalScrollBarEnabled(false);
        rvBeauty.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        //重置按钮
        tvReset = view.findViewById(R.id.tv_reset);
        tvSeekBarProgressW = view.findViewById(R.id.tvSeekBarProgressW);
        tvBeautyMode = view.findViewById(R.id.tv_beauty);
        tvMakeupMode = view.findViewById(R.id.tv_makeup);

        seekBarW = view.findViewById(R.id.seekBarW);
        //美颜强度
        seekBarW.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Every progress step is applied live. In Beauty mode the new value is also stored
                // in the selected slot of the front or rear array; with no slot selected (-1)
                // nothing is stored.
                switch (beautyMode) {
                    case BeautyMode.Beauty:
                        setBeauty(i);
                        if (cameraFront) {//前置相机
                            if (beautyType != -1) {
                                beautyTypeValues[beautyType].value = i;
                            }
                        } else {
                            if (beautyTypeBack != -1) {
                                beautyTypeValuesBack[beautyTypeBack].value = i;
                            }
                        }
                        break;
                    case BeautyMode.MakeUp:
                        setMakeup(i);
                        break;
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the beauty choices are persisted and the value snaps to the default
                // when it is within BEAUTY_DELTA. In beauty mode the snap applies only to the
                // front camera; the rear camera just reapplies the released value.
                switch (beautyMode) {
                    case BeautyMode.Beauty:
                        BeautyTool.getInstance().saveBeautyParams(beautyType, beautyTypeValues, beautyTypeBack, beautyTypeValuesBack);
                        if (cameraFront && seekBar.getProgress() >= beautyTypeValues[beautyType].deValue - BEAUTY_DELTA && seekBar.getProgress() <= beautyTypeValues[beautyType].deValue + BEAUTY_DELTA) {
                            if (beautyType != -1) {
                                seekBar.setProgress(beautyTypeValues[beautyType].deValue);
                                setBeauty(beautyTypeValues[beautyType].deValue);
                                beautyTypeValues[beautyType].value = beautyTypeValues[beautyType].deValue;
                            }
                        } else {
                            setBeauty(seekBar.getProgress());
                        }
                        break;
                    case BeautyMode.MakeUp:
                        MakeupTypeValue typeValue = makeupTypeValues.get(makeupType);
                        if (typeValue != null) {
                            // Makeup snap. Example: with a default of 60, releasing at 57 sets 60
                            // and stores 60, while releasing at 70 stores 70 through
                            // setMakeupValue.
                            if (seekBar.getProgress() >= typeValue.deValue - BEAUTY_DELTA && seekBar.getProgress() <= typeValue.deValue + BEAUTY_DELTA) {
                                seekBar.setProgress(typeValue.deValue);
                                setMakeupValue(typeValue.deValue);
                                typeValue.value = typeValue.deValue;
                            } else {
                                setMakeupValue(seekBar.getProgress());
                            }

                        }

                        break;
                }
                // Refreshes the reset button after every release, because the value may now differ
                // from, or match, the defaults.
                setBeautyResetView();
            }
        });


        // Runs after rvType and rvFilterType are found above, because initTypeAdapter attaches
        // adapters to them.
        initTypeAdapter();

        vpSticker = view.findViewById(R.id.vp_sticker);
        vpSticker.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Records the page while scrolling; the idle state below uses it as the page the
                // swipe ended on.
                mVpCurPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                stickerTypeAdapter.setSelectionIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The page at drag start is saved so the direction can be told at idle. In gif
                // mode, landing on the 3D face page moves one page further in the same direction.
                // Example: with m3dFacePos 3, a swipe from 2 to 3 ends on 4 when page 4 exists.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mVpOldPosition = mVpCurPosition;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (mVpCurPosition > mVpOldPosition) {
                        if (isGifMode && mVpCurPosition == m3dFacePos && mVpCurPosition + 1 < vpSticker.getAdapter().getCount()) {
                            vpSticker.setCurrentItem(mVpCurPosition + 1);
                        }
                    } else if (mVpCurPosition < mVpOldPosition) {
                        if (isGifMode && mVpCurPosition == m3dFacePos && mVpCurPosition - 1 >= 0) {
                            vpSticker.setCurrentItem(mVpCurPosition - 1);
                        }
                    }
                }
            }
        });

        vProgress = view.findViewById(R.id.v_progress);
        flBeautyReset = view.findViewById(R.id.fl_beauty_reset);
        // Reset does nothing when both the beauty values and the makeup values are already at
        // their defaults. Otherwise it asks for confirmation first.
        flBeautyReset.setOnClickListener(v -> {
            if (BeautyTool.getInstance().checkResetBeauty(cameraFront, beautyTypeValues, beautyTypeValuesBack)
                    && BeautyTool.getInstance().checkResetMakeup(makeupTypeValues)) {
                return;
            }

            RingDialogTools.showNormalDialog(getContext(), "确认恢复默认效果吗？", "确定", "取消", new RingDialogTools.DialogListener() {
                @Override
                public boolean onLeftBtnClick() {
                    if (cameraFront) {
                        for (BeautyTypeValue value : beautyTypeValues) {
                            value.value = value.deValue;
                        }
                        beautyType = -1;
                    } else {
                        for (BeautyTypeValue value : beautyTypeValuesBack) {
                            value.value = value.deValue;
                        }
                        beautyTypeBack = -1;
                    }
                    BeautyTool.getInstance().resetMakeup(makeupTypeValues);
                    resetMakeup();
                    // Persists after the reset so that a later initParams call restores defaults
                    // rather than the old values.
                    BeautyTool.getInstance().saveBeautyParams(beautyType, beautyTypeValues, beautyTypeBack, beautyTypeValuesBack);
                    setBeautyResetView();
                    for (int i = 0; i < flBeauty.getChildCount(); i++) {
                        BeautyTool.getInstance().onSelectedBeautyType((ViewGroup) flBeauty.getChildAt(i), false);
                    }
                    // The argument only feeds the progress text and the second parameter array;
                    // the per-item strengths sent to the host come from the arrays just reset.
                    setBeauty(0);
                    switch (beautyMode) {
                        case BeautyMode.Beauty:
                            llSeekBar.setVisibility(INVISIBLE);
                            break;
                        case BeautyMode.MakeUp:
                            // In makeup mode the key returns to Normal, and the seek bar moves to
                            // its default.
                            makeupType = MakeupType.Normal;
                            seekBarW.setProgress(makeupTypeValues.get(makeupType).deValue);
                            break;
                    }
                    setDefaultPoint();
                    return false;
                }

                @Override
                public boolean onRightBtnClick() {
                    return false;
                }
            });
        });

        ivClear = view.findViewById(R.id.iv_delete);
        // Clears the sticker only once the page adapter exists. It sends a StickerParams with id
        // "stop" to the host, plays an empty music entry, and drops the avatar state.
        ivClear.setOnClickListener((v) -> {
            if (stickerPageAdapter != null) {
                canMakeUp = true;
                stickerPageAdapter.clearSlected();
                StickerParams emptySticker = new StickerParams();
                emptySticker.id = "stop";
                curSticker = null;
                onItemClick.onStickerClick(null, emptySticker);
                ivClear.setSelected(true);
                RingRouter.instance().service(SquareSearchService.class)
                        .playRingMusic(new MusicEntity("", ""));
                sCurBeautyAvatar = null;
                sAvatarId = 0L;
                if (onFaceShowState != null) {
                    onFaceShowState.showFaceIcon(false);
                }
            }
        });

        ivFace = view.findViewById(R.id.iv_face);
        ivBigEye = view.findViewById(R.id.iv_big_eyes);


        flBeauty = view.findViewById(R.id.fl_beauty);
        // The child index of each beauty item is used directly as its beauty type and array slot,
        // so the layout's child order must match these indexes.
        for (int i = 0; i < flBeauty.getChildCount(); i++) {
            LinearLayout ll = (LinearLayout) flBeauty.getChildAt(i);
            int finalI = i;
            ll.setOnClickListener(v -> {
                // Face-fit and big-eye are refused with a toast while the current sticker has
                // enableBeauty.
                if (finalI == BeautyType.FACEFIT || finalI == BeautyType.BIGEYE) {
                    if (curSticker != null && curSticker.enableBeauty) {
                        ToastUtils.show("该贴纸不支持五官微调哦");
                        return;
                    }
                }

                // Selecting an item loads its stored strength into the seek bar, which also fires
                // onProgressChanged. The default marker is placed only for the front camera;
                // setCameraState hides it for the rear camera.
                if (cameraFront) {
                    beautyType = finalI;
                    seekBarW.setProgress(beautyTypeValues[finalI].value);
                    setDefaultPoint();
                } else {
                    beautyTypeBack = finalI;
                    seekBarW.setProgress(beautyTypeValuesBack[finalI].value);
                }
                llSeekBar.setVisibility(VISIBLE);
                setBeautyResetView();
                for (int i1 = 0; i1 < flBeauty.getChildCount(); i1++) {
                    BeautyTool.getInstance().onSelectedBeautyType((ViewGroup) flBeauty.getChildAt(i1), false);
                }
                BeautyTool.getInstance().onSelectedBeautyType((ViewGroup) ll, true);
                // Persists only the selected slots; the null arrays leave the stored values alone.
                BeautyTool.getInstance().saveBeautyParams(beautyType, null, beautyTypeBack, null);


            });
        }
        ivFilterClear = view.findViewById(R.id.iv_delete_filter);
        // Starts selected, meaning no filter is applied, until a filter click marks it unselected.
        ivFilterClear.setSelected(true);
        ivFilterClear.setOnClickListener(v -> {
            ivFilterClear.setSelected(true);
            filterAdapter.clearFilter();
            onItemClick.onFilterClick(CameraDataProvider.originFilter);
        });
        setBeautyModeUi(beautyMode);
    }

    /**
     * Builds the front and rear strength arrays. With isCV true there are seven slots, in
     * BeautyCVType order; the source indexes are shuffled so slot 3 gets 0, slot 4 gets 40 and
     * slot 5 gets 50 from the front defaults. Otherwise there are four slots in BeautyType order.
     * Each slot is given the same number twice.
     */
    private void initConfig() {
        if (StableSoCheckUtil.isCV(CornerStone.getApplication())) {
            BEAUTY_VALUE = new int[]{60, 40, 30, 40, 50, 0,0};
            BEAUTY_VALUE_BACK = new int[]{0, 0, 0, 0, 50, 0,0};
            beautyTypeValues = new BeautyTypeValue[7];
            beautyTypeValues[0] = new BeautyTypeValue(0, BEAUTY_VALUE[0], BEAUTY_VALUE[0]);
            beautyTypeValues[1] = new BeautyTypeValue(1, BEAUTY_VALUE[1], BEAUTY_VALUE[1]);
            beautyTypeValues[2] = new BeautyTypeValue(2, BEAUTY_VALUE[2], BEAUTY_VALUE[2]);
            beautyTypeValues[3] = new BeautyTypeValue(3, BEAUTY_VALUE[5], BEAUTY_VALUE[5]);
            beautyTypeValues[4] = new BeautyTypeValue(4, BEAUTY_VALUE[3], BEAUTY_VALUE[3]);
            beautyTypeValues[5] = new BeautyTypeValue(5, BEAUTY_VALUE[4], BEAUTY_VALUE[4]);
            beautyTypeValues[6] = new BeautyTypeValue(6, BEAUTY_VALUE[6], BEAUTY_VALUE[6]);
            beautyTypeValuesBack = new BeautyTypeValue[7];
            beautyTypeValuesBack[0] = new BeautyTypeValue(0, BEAUTY_VALUE_BACK[0], BEAUTY_VALUE_BACK[0]);
            beautyTypeValuesBack[1] = new BeautyTypeValue(1, BEAUTY_VALUE_BACK[1], BEAUTY_VALUE_BACK[1]);
            beautyTypeValuesBack[2] = new BeautyTypeValue(2, BEAUTY_VALUE_BACK[2], BEAUTY_VALUE_BACK[2]);
            beautyTypeValuesBack[3] = new BeautyTypeValue(3, BEAUTY_VALUE_BACK[5], BEAUTY_VALUE_BACK[5]);
            beautyTypeValuesBack[4] = new BeautyTypeValue(4, BEAUTY_VALUE_BACK[3], BEAUTY_VALUE_BACK[3]);
            beautyTypeValuesBack[5] = new BeautyTypeValue(5, BEAUTY_VALUE_BACK[4], BEAUTY_VALUE_BACK[4]);
            beautyTypeValuesBack[6] = new BeautyTypeValue(6, BEAUTY_VALUE_BACK[6], BEAUTY_VALUE_BACK[6]);
        } else {
            BEAUTY_VALUE = new int[]{60, 40, 30, 40};
            BEAUTY_VALUE_BACK = new int[]{0, 0, 0, 0};
            beautyTypeValues = new BeautyTypeValue[4];
            beautyTypeValues[0] = new BeautyTypeValue(0, BEAUTY_VALUE[0], BEAUTY_VALUE[0]);
            beautyTypeValues[1] = new BeautyTypeValue(1, BEAUTY_VALUE[1], BEAUTY_VALUE[1]);
            beautyTypeValues[2] = new BeautyTypeValue(2, BEAUTY_VALUE[2], BEAUTY_VALUE[2]);
            beautyTypeValues[3] = new BeautyTypeValue(3, BEAUTY_VALUE[3], BEAUTY_VALUE[3]);
            beautyTypeValuesBack = new BeautyTypeValue[4];
            beautyTypeValuesBack[0] = new BeautyTypeValue(0, BEAUTY_VALUE_BACK[0], BEAUTY_VALUE_BACK[0]);
            beautyTypeValuesBack[1] = new BeautyTypeValue(1, BEAUTY_VALUE_BACK[1], BEAUTY_VALUE_BACK[1]);
            beautyTypeValuesBack[2] = new BeautyTypeValue(2, BEAUTY_VALUE_BACK[2], BEAUTY_VALUE_BACK[2]);
            beautyTypeValuesBack[3] = new BeautyTypeValue(3, BEAUTY_VALUE_BACK[3], BEAUTY_VALUE_BACK[3]);
        }
    }

    public boolean arriveTop() {
        return slideLayout.arriveTop();
    }


    public StickerPageAdapter getStickerPageAdapter() {
        return stickerPageAdapter;
    }

    /**
     * Positions are offset by one, so caller index 0 means adapter item 1. findViewByPosition
     * returns null if the item is not laid out yet, and so does this method then.
     */
    public View getStickerView(int position) {
        stickerAdapter.setCurrentPosition(position + 1);
        stickerAdapter.notifyDataSetChanged();
        rvBeauty.scrollToPosition(position + 1);
        RecyclerView.LayoutManager lm = rvBeauty.getRecyclerView().getLayoutManager();
        View view = lm.findViewByPosition(position + 1);
        return view;
    }

    public int getType() {
        return type;
    }

    public void hideStickLayout() {
        llFilterType.setVisibility(GONE);
        slideLayout.hide();
        // Each row gets the 200 ms slide-down animation, then goes GONE after the same 200 ms so
        // it does not vanish before the animation ends.
        Animation toTop = AnimationUtils.loadAnimation(getContext(), R.anim.anim_top2bottom_200);
        if (rlBeauty.getVisibility() == VISIBLE) {
            rlBeauty.startAnimation(toTop);
            AsyncHelper.runOnUiThreadDelay(200, () -> rlBeauty.setVisibility(GONE));

        }
        if (rlSticker.getVisibility() == VISIBLE) {
            rlSticker.startAnimation(toTop);
            AsyncHelper.runOnUiThreadDelay(200, () -> rlSticker.setVisibility(GONE));
        }

    }

    /**
     * Hides the sticker row and the filter strip at once, without any animation.
     */
    public void hideType() {
        rlSticker.setVisibility(GONE);
        llFilterType.setVisibility(GONE);
    }

    //同步美颜的值
    public void initParams() {
        // Loads the persisted strengths but keeps the defaults from initConfig by copying deValue
        // into the loaded slots. The copy assumes the stored array is no longer than the current
        // one.
        BeautyTypeValue[] beautyTypeValuesTmp = BeautyTool.getInstance().initBeautyParams(DataBaseName.BeautyParam);
        if (beautyTypeValuesTmp != null) {
            beautyTypeValuesTmp = BeautyTool.getInstance().initBeautyParams(DataBaseName.BeautyParam);
            for (int i = 0; i < beautyTypeValuesTmp.length; i++) {
                beautyTypeValuesTmp[i].deValue = beautyTypeValues[i].deValue;
            }
            beautyTypeValues = beautyTypeValuesTmp;
        }
        if (BeautyTool.getInstance().initBeautyParams(DataBaseName.BeautyParamBack) != null) {
            beautyTypeValuesTmp = BeautyTool.getInstance().initBeautyParams(DataBaseName.BeautyParamBack);
            for (int i = 0; i < beautyTypeValuesTmp.length; i++) {
                beautyTypeValuesTmp[i].deValue = beautyTypeValuesBack[i].deValue;
            }
            beautyTypeValuesBack = beautyTypeValuesTmp;
        }
        // A stored type of -2 means nothing was saved, and the current selection is then kept.
        if (BeautyTool.getInstance().initBeautyType(DataBaseName.BeautyType) != -2) {
            beautyType = BeautyTool.getInstance().initBeautyType(DataBaseName.BeautyType);
        }
        if (BeautyTool.getInstance().initBeautyType(DataBaseName.BeautyTypeBack) != -2) {
            beautyTypeBack = BeautyTool.getInstance().initBeautyType(DataBaseName.BeautyTypeBack);
        }
    }


    public void initTypeAdapter() {
        stickerTypeAdapter = new StickerTypeAdapter(getContext(), R.layout.item_sticker_type);
        stickerTypeAdapter.setOnTypeItemClick((v, p) -> {
            // Centers the tapped tab only when there are seven or more tabs and the tab is not
            // among the first two. Example: rvType width 1000 and a tab at x 700 with width 100
            // give 700 - 500 + 50 = 250, which moves the tab's centre to 500.
            if (stickerTypeAdapter.getDataList().size() >= 7) {//tab数比较多的才要居中
                if (p >= 2) {//小于2的都在前面，不需要居中
                    int hostViewChildWidth = rvType.getWidth();
                    int middleW = hostViewChildWidth / 2;
                    int clickChildX = (int) v.getX();//This value may change when scrolling
                    int scrollX = clickChildX - middleW + v.getWidth() / 2;
                    rvType.scrollBy(scrollX, 0);
                }
            }
            vpSticker.setCurrentItem(p);
        });
        stickerTypeAdapter.getDataList().addAll(getRequiredStickerType());
        if (stickerTypeAdapter.getDataList().size() > 0) {
            stickerTypeAdapter.setSelectionIndex(0);
        }
        rvType.setAdapter(stickerTypeAdapter);

        filterTypeAdapter = new StickerTypeAdapter(getContext(), R.layout.item_sticker_type);
        TopSmoothScroller scroller = new TopSmoothScroller(getContext());
        filterTypeAdapter.setOnTypeItemClick((v, p) -> {
            // Ignores taps while the index table is missing or shorter than the tab list.
            // Otherwise it smooth-scrolls the filter list so the first filter of that type comes
            // to the start.
            if (CameraDataProvider.filterTypesIndex == null || p >= CameraDataProvider.filterTypesIndex.length) {
                return;
            }
            CameraFilterTypeIndex typeIndex = CameraDataProvider.filterTypesIndex[p];
            if (typeIndex != null) {
                curFilterTypePos = p;
                scroller.setTargetPosition(typeIndex.filterIdex);
                rvBeauty.getRecyclerView().getLayoutManager().startSmoothScroll(scroller);
            }
        });

        // Filter type tabs arrive asynchronously; rvFilterType has no adapter until this callback
        // runs.
        CameraApiService.getFilterType(new SimpleHttpCallback<List<NewFilterType>>() {
            @Override
            public void onNext(List<NewFilterType> newFilterTypeList) {
                // The shared name array is sized only when it is still null. When it already
                // exists, its length decides how many tabs are added, and each name goes to the
                // slot found by indexOf in the new list.
                if (CameraDataProvider.cameraFilterType == null) {
                    CameraDataProvider.cameraFilterType = new String[newFilterTypeList.size()];
                }
                for (NewFilterType filterType : newFilterTypeList) {
                    CameraDataProvider.cameraFilterType[newFilterTypeList.indexOf(filterType)] = filterType.desc;
                }
                for (int i = 0; i < CameraDataProvider.cameraFilterType.length; i++) {
                    filterTypeAdapter.getDataList().add(new StickerType(CameraDataProvider.cameraFilterType[i]));
                }
                filterTypeAdapter.setSelectionIndex(0);
                filterTypeAdapter.notifyDataSetChanged();
                rvFilterType.setAdapter(filterTypeAdapter);
            }
        });
    }


    /**
     * True when the pager shows the 3D face page; with m3dFacePos still -1 this is always false.
     */
    public boolean isAvatarPage() {
        return vpSticker.getCurrentItem() == m3dFacePos;
    }

    public boolean isGifMode() {
        return isGifMode;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refills the makeup values that onDetachedFromWindow cleared.
        if (makeupTypeValues.isEmpty()) {
            BeautyTool.getInstance().initMakeupList(makeupTypeValues);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The makeup values are dropped when the view is detached and reloaded when it is attached again.
        makeupTypeValues.clear();
    }

    public void onSelectedFullBg(boolean isFullBg) {
        BeautyTool.getInstance().onSelectedFullBg(flBeauty, isFullBg);
        BeautyTool.getInstance().onMakeupFullBg(tvBeautyMode, tvMakeupMode, isFullBg);
    }

    /**
     * Selects the filter whose resID matches, scrolls to it and highlights its type tab. No filter
     * matching leaves the selection unchanged, although the clear button is still unselected when
     * a listener exists.
     */
    public void posCurFilter(FilterParams filter) {
        if (onItemClick != null) {
            ivFilterClear.setSelected(false);
        }
        for (int i = 0; i < filterAdapter.getAllData().size(); i++) {
            if (filter.resID == filterAdapter.getAllData().get(i).resID) {
                filterAdapter.setCurFilter(i);
                rvBeauty.scrollToPosition(i);
                int tempType = CameraDataProvider.getTypeIndex(i);
                filterTypeAdapter.setSelectionIndex(tempType);
                break;
            }
        }
    }

    public void refresh3dType() {
        // Runs once per user. A per-user preference flag is set the first time, and the 3D tab
        // item is redrawn if its position is known.
        if (!SPUtils.getBoolean(DataCenter.getUserIdEcpt() + DataBaseName.HasCreateOrEdit, false)) {
            SPUtils.put(DataCenter.getUserIdEcpt() + DataBaseName.HasCreateOrEdit, true);
            if (m3dFacePos != -1) {
                stickerTypeAdapter.notifyItemChanged(m3dFacePos);
            }

        }
    }

    public void resetBeauty() {
        // Simulated clicks run the real listeners: the filter clear sends the origin filter, and
        // the beauty tab click switches to Beauty mode and reapplies the camera state.
        ivFilterClear.performClick();

        if (filterTypeAdapter.getItemCount() > 0) {
            filterTypeAdapter.setSelectionIndex(0);
        }
        rlBeautyItem.performClick();
        resetMakeup();
        BeautyTool.getInstance().resetMakeup(makeupTypeValues);
        sCurBeautyAvatar = null;
        sAvatarId = 0L;


    }

    /**
     * Moves makeup back to the Normal key and adapter index 0, and applies that entry's default
     * strength when it exists.
     */
    public void resetMakeup() {
        makeupType = MakeupType.Normal;
        beautifyAdapter.setCurPosition(defaultMakeupIndex);
        MakeupTypeValue defaultType = makeupTypeValues.get(makeupType);
        if (defaultType != null) {
            setMakeup(defaultType.deValue);
        }
    }

    public void resetSticker() {
        // performClick runs the clear listener, which selects the button; it is then unselected
        // here and the first tab is reselected.
        ivClear.performClick();
        ivClear.setSelected(false);
        stickerTypeAdapter.setSelectionIndex(0);
        hasShowFstSticker = false;
    }


    public void setAdviceFace3d(VideoChatAvatarBean bean) {
        this.adviceAvatar = bean;
    }

    /**
     * Uses the first entry of params.typeList to find the tab, which assumes the list is
     * non-empty. The pager moves and the sticker is checked after 500 ms. No break is used, so
     * every matching tab schedules its own jump.
     */
    public void setAdviceSticker(StickerParams params) {
        List<StickerType> shownTypes = getRequiredStickerType();
        for (StickerType st : shownTypes) {
            if (st.type == (params.typeList.get(0))) {
                int currentItem = shownTypes.indexOf(st);
                if (currentItem != -1) {
                    stickerTypeAdapter.setSelectionIndex(currentItem);
                    stickerPageAdapter.setStickeTagrId(params);
                    rlSticker.postDelayed(() -> {
                        vpSticker.setCurrentItem(currentItem);
                        stickerPageAdapter.checkSameSticker(params, currentItem);
                    }, 500);
                }
            }
        }
    }

    public void setBeautifyProgress(int progress, boolean isSwitchCamera) {
        // The flag stops the next setBeauty from reporting onBeautifyNumChange; setBeauty then
        // clears it, so it acts only once.
        this.isSwitchCamera = isSwitchCamera;
    }

    /**
     * Sends the whole beauty state, not just one item. The first array carries the mopi,
     * whitening, big-eye and face-fit strengths of the current camera; the second array is derived
     * from value. Example: value 60 gives 0.3, 0, 0.06, 0.8 - (75 + 30) * 0.004 = 0.38, and 0.3.
     */
    public void setBeauty(int value) {
        if (onItemClick != null && !isSwitchCamera) {
            onItemClick.onBeautifyNumChange(value);
        }
        isSwitchCamera = false;
        float progress = value;
        tvSeekBarProgressW.setText(String.valueOf(value));
        float mopi = cameraFront ? beautyTypeValues[BeautyCVType.MOPI].value : beautyTypeValuesBack[BeautyCVType.MOPI].value;
        float meibai = cameraFront ? beautyTypeValues[BeautyCVType.MEIBAI].value : beautyTypeValuesBack[BeautyCVType.MEIBAI].value;
        // Big-eye sits in slot 4 of the seven-slot layout and slot 3 of the four-slot layout, so
        // the slot is chosen by the same isCV check that initConfig uses.
        float bigEye = StableSoCheckUtil.isCV(CornerStone.getApplication()) ? (cameraFront ? beautyTypeValues[BeautyCVType.BIGEYE].value : beautyTypeValuesBack[BeautyCVType.BIGEYE].value) : (cameraFront ? beautyTypeValues[BeautyType.BIGEYE].value : beautyTypeValuesBack[BeautyType.BIGEYE].value);
        float facefit = cameraFront ? beautyTypeValues[BeautyCVType.FACEFIT].value : beautyTypeValuesBack[BeautyCVType.FACEFIT].value;

        // A sticker with enableBeauty owns face shape, so big-eye and face-fit are sent as -1
        // instead of stored values.
        if (curSticker != null && curSticker.enableBeauty) {
            bigEye = -1;
            facefit = -1;
        }

        float hairlineValue = 75 + (progress * 0.5f);
        if (onItemClick != null)
            onItemClick.onBeautifyClick(new BeautifyParams("", "", new float[]{1.0F, mopi, meibai, bigEye, facefit, 1.0F, 1.0F, 0.0F},
                    new float[]{0.005F * progress, 0.0F, 0.001F * progress, 0.8F - hairlineValue * 0.004F, 0.005F * progress}));
    }


    /**
     * Swaps the beauty grid for the makeup list. In Beauty mode it also restores the seek bar for
     * the current camera's selection.
     */
    public void setBeautyModeUi(int beautyMode) {
        switch (beautyMode) {
            case BeautyMode.Beauty:
                rlBeautyItem.setSelected(true);
                rlMakeupItem.setSelected(false);
                vBeauty.setVisibility(VISIBLE);
                vMakeup.setVisibility(GONE);
                flBeauty.setVisibility(VISIBLE);
                rvBeauty.setVisibility(GONE);
                setBeautySeekbarState(cameraFront);
                break;
            case BeautyMode.MakeUp:
                rlBeautyItem.setSelected(false);
                rlMakeupItem.setSelected(true);
                vBeauty.setVisibility(GONE);
                vMakeup.setVisibility(VISIBLE);
                flBeauty.setVisibility(GONE);
                rvBeauty.setVisibility(VISIBLE);
                rvBeauty.setAdapter(beautifyAdapter);
                beautifyAdapter.notifyDataSetChanged();
                // Fades the seek bar in when it was GONE. It then becomes INVISIBLE right away if
                // the current makeup key is Normal.
                if (llSeekBar.getVisibility() == GONE) {
                    llSeekBar.setVisibility(VISIBLE);
                    Animation enter = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_in);
                    llSeekBar.startAnimation(enter);
                }
                if (makeupType.equals(MakeupType.Normal)) {
                    llSeekBar.setVisibility(INVISIBLE);

                } else {
                    llSeekBar.setVisibility(VISIBLE);
                }
                break;
        }
    }

    public void setBeautyResetView() {
        //美颜对比默认值是否改变了
        boolean beautyIsEdit = !BeautyTool.getInstance().checkResetBeauty(cameraFront, beautyTypeValues, beautyTypeValuesBack)
                || !BeautyTool.getInstance().checkResetMakeup(makeupTypeValues);
        boolean resetDisabled = !beautyIsEdit;
        if (curSticker != null && curSticker.enableBeauty) {
            resetDisabled = true;
        }
        BeautyTool.getInstance().setBeautyResetView(this, tvReset, proportion, resetDisabled);

    }

    /**
     * Highlights the selected item of the given camera and loads its strength into the seek bar,
     * which also fires onProgressChanged. The bar is made visible only when the panel is fully
     * extended and the type is BEAUTIFY; with no selection (-1) nothing changes.
     */
    private void setBeautySeekbarState(boolean isFront) {
        if (isFront) {
            if (beautyType != -1) {
                BeautyTool.getInstance().onSelectedBeautyType((ViewGroup) flBeauty.getChildAt(beautyType), true);
                if (slideLayout.arriveTop() && type == Type.BEAUTIFY) {
                    llSeekBar.setVisibility(VISIBLE);
                }
                seekBarW.setProgress(beautyTypeValues[beautyType].value);
            }
        } else {
            if (beautyTypeBack != -1) {
                BeautyTool.getInstance().onSelectedBeautyType((ViewGroup) flBeauty.getChildAt(beautyTypeBack), true);
                if (slideLayout.arriveTop() && type == Type.BEAUTIFY) {
                    llSeekBar.setVisibility(VISIBLE);
                }
                seekBarW.setProgress(beautyTypeValuesBack[beautyTypeBack].value);
            }
        }
    }

    /**
     * Does nothing without a host listener, not even updating the text. Otherwise it reports the
     * strength and records the current makeup type in BeautyTool.
     */
    private void setMakeup(int progress) {
        if (onItemClick != null) {
            tvSeekBarProgressW.setText(String.valueOf(progress));
            onItemClick.onMakeup(progress, makeupType);
            BeautyTool.getInstance().setCurMakeupType(makeupType);
        }
    }

    /**
     * Stores a strength only for keys present in the map, and then applies it.
     */
    private void setMakeupValue(int value) {
        MakeupTypeValue typeValue = makeupTypeValues.get(makeupType);
        if (typeValue != null) {
            typeValue.value = value;
            setMakeup(value);
        }
    }

    public void setCameraFront(boolean cameraFront) {
        this.cameraFront = cameraFront;
    }

    public void setCameraState(boolean cameraFront) {
        // Ignored in makeup mode. The camera flag is then not updated here, so setCameraFront is
        // the way to change it in that mode.
        if (beautyMode != BeautyMode.Beauty) {//只有美颜的情况，切换才生效
            return;
        }
        this.cameraFront = cameraFront;
        // Clears every highlight and hides the seek bar first; setBeautySeekbarState then restores
        // them only when this camera has a selection.
        for (int i = 0; i < flBeauty.getChildCount(); i++) {
            BeautyTool.getInstance().onSelectedBeautyType((ViewGroup) flBeauty.getChildAt(i), false);
        }
        llSeekBar.setVisibility(INVISIBLE);

        setBeautySeekbarState(cameraFront);

        tvSeekBarProgressW.setText(String.valueOf(seekBarW.getProgress()));
        // The default marker exists only for the front camera, which is also the only one whose
        // release snaps to defaults.
        vProgress.setVisibility(cameraFront ? VISIBLE : INVISIBLE);
        if (this.cameraFront) {
            setDefaultPoint();
        }
        // Reapplies the beauty state with the bar's current progress so the host gets the other
        // camera's values.
        setBeauty(seekBarW.getProgress());
        setBeautyResetView();
    }

    public void setCanMakeUp(boolean canMakeUp) {
        this.canMakeUp = canMakeUp;
    }

    public void setCurPageAdapterSticker(StickerParams currentStiker) {
        if (stickerPageAdapter != null) {
            stickerPageAdapter.setCurStiker(currentStiker);
        }
    }

    public void setCurSticker(StickerParams curSticker) {
        this.curSticker = curSticker;
    }

    public void setCurrentFilter(int filterIndex) {
        filterAdapter.setCurrentPosition(filterIndex);
        rvBeauty.scrollToPosition(filterIndex);
        filterAdapter.notifyDataSetChanged();
        ivFilterClear.setSelected(false);
    }

    /**
     * Unlike setCurrentFilter, this centers the selection through moveFilterSelectionToMiddle
     * instead of jumping straight to it.
     */
    public void setCurrentFilterWithMiddle(int position) {
        filterAdapter.setCurrentPosition(position);
        moveFilterSelectionToMiddle(position);
        filterAdapter.notifyDataSetChanged();
        ivFilterClear.setSelected(false);
    }

    public void setDataUiRefresh(boolean data) {
        beautifyAdapter.setDataUiRefresh(data);
    }

    /**
     * Places the small marker under the seek bar at the default strength. Before layout the width
     * is estimated as screen width minus 48 dp. Example: width 600 and default 40 give 240 px; (40
     * - 50) / 100 = -0.1 times a 40 px thumb is -4, so leftMargin = 240 - 5 dp + 4. The thumb term
     * shifts the marker by up to half a thumb toward the bar's ends.
     */
    public void setDefaultPoint() {
        float width = seekBarW.getWidth();
        if (width == 0) {
            width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(48);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vProgress.getLayoutParams();
        float tmp1 = 0;
        switch (beautyMode) {
            case BeautyMode.Beauty:
                // With no beauty item selected there is no default to mark, so the marker is left
                // where it was.
                if (beautyType == -1) {
                    return;
                }
                tmp1 = beautyTypeValues[beautyType].deValue / 100.0f;
                break;
            case BeautyMode.MakeUp:
                MakeupTypeValue typeValue = makeupTypeValues.get(makeupType);
                tmp1 = typeValue.deValue / 100.0f;
                break;
        }
        int progressWidth = (int) (tmp1 * width);
        float tmp2 = 0;
        switch (beautyMode) {
            case BeautyMode.Beauty:
                tmp2 = (beautyTypeValues[beautyType].deValue - 50) / 100.0f;
                break;
            case BeautyMode.MakeUp:
                MakeupTypeValue typeValue = makeupTypeValues.get(makeupType);
                tmp2 = (typeValue.deValue - 50) / 100.0f;
                break;
        }
        float thumbProgress = seekBarW.getThumb().getIntrinsicWidth() * tmp2;
        layoutParams.leftMargin = progressWidth - (int) ScreenUtils.dpToPx(5) - (int) thumbProgress;
        vProgress.requestLayout();
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public void setFstSticker() {
        if (stickerPageAdapter != null) {
            stickerPageAdapter.setFstSticker();
            vpSticker.setCurrentItem(0);
        }
    }

    public void setIsFilterRvTouch(boolean isFilterRvTouch) {
        this.isFilterRvTouch = isFilterRvTouch;
    }

    /**
     * Stored here and passed on to the page adapter if it exists; setType passes it to a new
     * adapter when one is created.
     */
    public void setIsGifMode(boolean gif) {
        isGifMode = gif;
        if (stickerPageAdapter != null) {
            stickerPageAdapter.setIsGifMode(gif);
        }
    }

    public void setOnExtendListener(ShortSlideListener shortSlideListener) {
        this.shortSlideListener = shortSlideListener;
    }

    public void setOnFaceShowState(OnFaceShowState onFaceShowState) {
        this.onFaceShowState = onFaceShowState;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setProportion(int props) {
        proportion = props;
        //美颜状态重绘
        reDrawBeautyIcon();
        // White progress text is used for ratios 0 and 1 and in gif mode; otherwise the text is
        // black.
        tvSeekBarProgressW.setTextColor(props == 1 || props == 0 || isGifMode ? Color.WHITE : Color.BLACK);
        setBeautyResetView();

        switch (props) {
            case 1:
                seekBarW.setThumb(getContext().getDrawable(R.drawable.pb_thumb_white));
                vProgress.setBackground(getContext().getDrawable(R.drawable.pb_circle_white));
                seekBarW.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                ivFold.changeTint(0);
                // For ratio 1 the dark backdrop shows only when the panel is fully extended.
                // Otherwise the content slides down and turns transparent when the animation ends.
                if (slideLayout.arriveTop()) {
                    rlContent.setBackgroundColor(ResUtils.getColor(R.color.color_91000000));
                } else {
                    Animation toTop = AnimationUtils.loadAnimation(getContext(), R.anim.anim_top2bottom_200);
                    rlContent.startAnimation(toTop);
                    toTop.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rlContent.setBackgroundColor(Color.TRANSPARENT);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                break;
            case 0:
                // For ratio 0 the dark backdrop appears only in beauty mode with the panel at the
                // top.
                rlContent.setBackgroundColor(type == Type.BEAUTIFY && slideLayout.arriveTop() ? ResUtils.getColor(R.color.color_91000000) : Color.TRANSPARENT);
                seekBarW.setThumb(getContext().getDrawable(R.drawable.pb_thumb_white));
                vProgress.setBackground(getContext().getDrawable(R.drawable.pb_circle_white));
                seekBarW.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                ivFold.changeTint(0);
                break;
            default:
                rlContent.setBackgroundColor(Color.TRANSPARENT);
                seekBarW.setThumb(getContext().getDrawable(R.drawable.pb_thumb_white));
                vProgress.setBackground(getContext().getDrawable(R.drawable.pb_circle_white));
                seekBarW.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                ivFold.changeTint(0);
                break;
        }
    }


    /**
     * 美颜状态重绘
     */
    private void reDrawBeautyIcon() {
        if (curSticker != null && curSticker.enableBeauty) {
            ivFace.setImageDrawable(getContext().getDrawable(R.drawable.icon_beauty_facelift_gray_w));
            ivBigEye.setImageDrawable(getContext().getDrawable(R.drawable.icon_beauty_enlargeeye_gray_w));
        } else {
            BeautyTool.getInstance().onSelectedFullBg(flBeauty, true);
        }
    }

    private void moveFilterSelectionToMiddle(int pos) {
        // Example: with 20 filters, position 10 passes 3 < 10 < 16, and position 7 is scrolled to
        // the start, leaving the selection about the fourth item visible. Positions near either
        // end are simply scrolled into view.
        if (pos > 3 && pos < filterAdapter.getAllData().size() - 4) {
            RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(getContext());
            smoothScroller.setTargetPosition(pos - 3);
            rvBeauty.getRecyclerView().getLayoutManager().startSmoothScroll(smoothScroller);
        } else {
            rvBeauty.scrollToPosition(pos);
        }
    }

    private void moveVpStickerTo3d(VideoChatAvatarBean adviceAvatar) {
        // Does nothing until setType has found the 3D tab; it then shows that page and marks the
        // advised avatar on it.
        if (m3dFacePos != -1 && vpSticker != null) {
            vpSticker.setCurrentItem(m3dFacePos);
            stickerPageAdapter.setTarget3DFaceMask(m3dFacePos, adviceAvatar);

        }
    }

    public void setStickerClear(boolean isSelected) {
        ivClear.setSelected(isSelected);
    }

    public void setTagStiker(StickerParams emotionSticker) {
        // Also switches type to STICKER without updating the views. tagSticker is read only when
        // setType creates the page adapter.
        tagSticker = emotionSticker;
        type = Type.STICKER;
    }

    public void setType(int props) {
        // Stores the mode first, since helpers called below such as setBeautySeekbarState read
        // type.
        type = props;
        switch (props) {
            case Type.BEAUTIFY:
                if (onFaceShowState != null) {
                    onFaceShowState.showFaceIcon(false);
                }
                flBeauty.setVisibility(VISIBLE);
                llFilterType.setVisibility(GONE);
                flBeautyReset.setVisibility(VISIBLE);
                // Makeup mode is not allowed while canMakeUp is false, so the panel opens on
                // Beauty.
                if (!canMakeUp) {
                    beautyMode = BeautyMode.Beauty;
                }
                switch (beautyMode) {
                    case BeautyMode.Beauty:
                        // The seek bar is shown only if the current camera has a selected beauty
                        // item.
                        boolean selected = (cameraFront && beautyType != -1) || (!cameraFront && beautyTypeBack != -1);
                        llSeekBar.setVisibility(selected ? VISIBLE : INVISIBLE);
                        break;
                    case BeautyMode.MakeUp:
                        llSeekBar.setVisibility(VISIBLE);
                        break;
                }
                //美颜状态重绘
                reDrawBeautyIcon();
                if (rlBeauty.getVisibility() == GONE) {
                    rlBeauty.setVisibility(VISIBLE);
                    Animation pv = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom2top_300);
                    rlBeauty.startAnimation(pv);
                }
                slideLayout.setVisibility(VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) slideLayout.getLayoutParams();
                // Anchors the slide panel below the beauty row; FILTER anchors it below the filter
                // type strip instead.
                params.addRule(RelativeLayout.BELOW, R.id.rl_beauty);
                setBeautyModeUi(beautyMode);
                if (rlSticker.getVisibility() == VISIBLE) {
                    Animation toTop = AnimationUtils.loadAnimation(getContext(), R.anim.anim_top2bottom_100);
                    rlSticker.startAnimation(toTop);
                    rlSticker.setVisibility(GONE);
                }
                break;
            case Type.STICKER:
                if (onFaceShowState != null) {
                    onFaceShowState.showFaceIcon(sCurBeautyAvatar != null && sCurBeautyAvatar.type == 2);
                }
                // Refills the sticker tabs if the adapter is still empty, for example when the
                // static list was empty during initTypeAdapter.
                if (stickerTypeAdapter != null && ListUtils.isEmpty(stickerTypeAdapter.getDataList())) {
                    stickerTypeAdapter.getDataList().addAll(getRequiredStickerType());
                }
                flBeauty.setVisibility(GONE);
                slideLayout.setVisibility(GONE);
                rlBeauty.setVisibility(GONE);
                flBeautyReset.setVisibility(GONE);
                rlSticker.setVisibility(VISIBLE);
                if (stickerTypeList.size() != 0) {
                    // Inside TakeExpressionFragment the 3D tab position is not looked up, so
                    // m3dFacePos keeps its previous value.
                    if (!(mFragment instanceof TakeExpressionFragment)) {
                        List<StickerType> shownTypes = getRequiredStickerType();
                        for (StickerType st : shownTypes) {
                            if (st.tabType == 3) {
                                m3dFacePos = shownTypes.indexOf(st);
                                if (stickerTypeAdapter != null) {
                                    stickerTypeAdapter.setM3dFacePos(isGifMode, m3dFacePos);
                                }
                                break;
                            }
                        }
                    }
                    // Any exception here is printed and swallowed. If setFragment was not called,
                    // mFragment is null and the failure stops the page adapter from being set up.
                    try {
                        if (stickerPageAdapter == null) {
                            // The first time the pager adapter is built, hasShowFstSticker is set
                            // so the later branch does not force the first sticker.
                            hasShowFstSticker = true;
                            stickerPageAdapter = new StickerPageAdapter(mFragment.getChildFragmentManager(), getRequiredStickerType());
                            stickerPageAdapter.setFragment(mFragment);
                            stickerPageAdapter.setIsGifMode(isGifMode);
                            stickerPageAdapter.setOnStickerItemClick((v, p) -> {
                                sCurBeautyAvatar = null;
                                sAvatarId = 0L;
                                if (onFaceShowState != null) {
                                    onFaceShowState.showFaceIcon(false);
                                }
                                ivClear.setSelected(false);
                                // Makeup stays allowed only for stickers without beauty resources.
                                canMakeUp = ListUtils.isEmpty(p.beautyResourceUrlList);
                                onItemClick.onStickerClick(v, p);
                            });


                            stickerPageAdapter.setOnFaceItemClick((v, p) -> {
                                // An avatar of type 3 only refreshes the 3D tab and is not
                                // applied.
                                if (p.type == 3) {
                                    refresh3dType();
                                    return;
                                }
                                curSticker = null;
                                ivClear.setSelected(false);
                                sCurBeautyAvatar = p;
                                if (p.vcAvatarModel != null) {
                                    sAvatarId = p.vcAvatarModel.id;
                                }
                                onItemClick.onFaceStickerClick(v, p);
                            });


                            if (tagSticker != null) {
                                List<StickerType> shownTypes = getRequiredStickerType();
                                for (StickerType st : shownTypes) {
                                    if (st.type == (tagSticker.typeList.get(0))) {
                                        int currentItem = shownTypes.indexOf(st);
                                        if (currentItem != -1) {
                                            stickerTypeAdapter.setSelectionIndex(currentItem);
                                            stickerPageAdapter.setStickeTagrId(tagSticker);
                                            // The tagged sticker's tab is highlighted at once, and
                                            // the pager jumps to it after 1000 ms.
                                            rlSticker.postDelayed(() -> vpSticker.setCurrentItem(currentItem), 1000);
                                        }

                                    }
                                }
                            }

                        } else {
                            // On a later entry with nothing selected, the first sticker is shown
                            // once; resetSticker clears the flag so this can happen again.
                            if (stickerPageAdapter.getCurStiker() == null && !hasShowFstSticker) {
                                hasShowFstSticker = true;
                                setFstSticker();
                                vpSticker.setCurrentItem(0);
                            }

                        }
                        // The adapter is attached 300 ms later, and a pending advised avatar is
                        // applied then and consumed, so it acts only once.
                        if (vpSticker.getAdapter() == null) {
                            vpSticker.postDelayed(() -> {
                                vpSticker.setAdapter(stickerPageAdapter);
                                if (adviceAvatar != null) {
                                    moveVpStickerTo3d(adviceAvatar);
                                    adviceAvatar = null;
                                }
                            }, 300);
                        }
                        // Re-entering sticker mode reapplies the last sticker, and its music
                        // unless in gif mode.
                        StickerParams lastSticker = stickerPageAdapter.getCurStiker();
                        if (lastSticker != null) {
                            onItemClick.onStickerClick(stickerPageAdapter.getCurItemView(), lastSticker);
                            if (!TextUtils.isEmpty(lastSticker.musicUrl) && !isGifMode) {
                                RingRouter.instance().service(SquareSearchService.class)
                                        .playRingMusic(new MusicEntity(lastSticker.musicUrl, lastSticker.musicUrl));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case Type.FILTER:
                if (onFaceShowState != null) {
                    onFaceShowState.showFaceIcon(false);
                }
                flBeauty.setVisibility(GONE);
                flBeautyReset.setVisibility(GONE);
                if (llFilterType.getVisibility() == GONE) {
                    llFilterType.setVisibility(VISIBLE);
                    Animation pv = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom2top_100);
                    llFilterType.startAnimation(pv);
                }

                slideLayout.setVisibility(VISIBLE);
                params = (RelativeLayout.LayoutParams) slideLayout.getLayoutParams();
                params.addRule(RelativeLayout.BELOW, R.id.ll_filter_type);
                if (rlSticker.getVisibility() == VISIBLE) {
                    Animation toTop = AnimationUtils.loadAnimation(getContext(), R.anim.anim_top2bottom_100);
                    rlSticker.startAnimation(toTop);
                    rlSticker.setVisibility(GONE);
                }

                rlBeauty.setVisibility(GONE);
                // The shared rvBeauty list is switched to the filter adapter, whereas makeup mode
                // puts the makeup adapter into the same list.
                rvBeauty.setVisibility(VISIBLE);
                rvBeauty.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                break;

        }
    }

    public void showMakeupProgress() {
        // Requires the current makeup key to be in the map. It loads the stored strength, places
        // the default marker and applies the strength.
        MakeupTypeValue makeupType = makeupTypeValues.get(this.makeupType);
        int value = makeupType.value;
        seekBarW.setProgress(value);
        tvSeekBarProgressW.setText(String.valueOf(seekBarW.getProgress()));
        vProgress.setVisibility(VISIBLE);
        setDefaultPoint();
        setMakeup(value);
    }

    public void switchNextMakeup() {
        if (beautyMode != BeautyMode.MakeUp) {
            return;
        }
        if (onItemClick != null) {
            int oldIndex = curMakeupIndex;
            curMakeupIndex++;
            // Wraps forward. Example: with 7 items, index 6 goes to 0.
            if (curMakeupIndex == beautifyAdapter.getAllData().size()) {
                curMakeupIndex = 0;
            }
            MakeupParams tmpParam = beautifyAdapter.getAllData().get(curMakeupIndex);
            MakeupTypeValue tmpType = makeupTypeValues.get(tmpParam.type);
            // Keys without a stored value leave makeupType and the icons unchanged, but the index
            // has still moved.
            if (tmpType != null) {
                makeupType = tmpParam.type;
                showMakeupProgress();
                beautifyAdapter.refreshIcon(oldIndex, curMakeupIndex);
            }

            if (tmpParam.type.equals(MakeupType.Normal)) {
                llSeekBar.setVisibility(INVISIBLE);
            } else {
                llSeekBar.setVisibility(VISIBLE);
            }
        }

    }

    public void switchPreMakeup() {
        if (beautyMode != BeautyMode.MakeUp) {
            return;
        }
        if (onItemClick != null) {
            int oldIndex = curMakeupIndex;
            curMakeupIndex--;
            // Wraps backward: index 0 goes to the last item.
            if (curMakeupIndex < 0) {
                curMakeupIndex = beautifyAdapter.getAllData().size() - 1;
            }
            MakeupParams tmpParam = beautifyAdapter.getAllData().get(curMakeupIndex);
            MakeupTypeValue tmpType = makeupTypeValues.get(tmpParam.type);
            if (tmpType != null) {
                makeupType = tmpParam.type;
                showMakeupProgress();
                beautifyAdapter.refreshIcon(oldIndex, curMakeupIndex);
            }

            if (tmpParam.type.equals(MakeupType.Normal)) {
                llSeekBar.setVisibility(INVISIBLE);
            } else {
                llSeekBar.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Restores the row that belongs to the current mode, reapplies the proportion styling and
     * toggles the slide panel.
     */
    public void switchVisible() {

        switch (type) {
            case Type.BEAUTIFY:
                break;
            case Type.STICKER:
                rlSticker.setVisibility(VISIBLE);
                break;
            case Type.FILTER:
                llFilterType.setVisibility(VISIBLE);
        }
        setProportion(proportion);
        slideLayout.switchVisible();
    }

}
