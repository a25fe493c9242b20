/*
 * Builds a bottom editing panel that can show a sticker picker, a filter picker, a voice-change
 * picker or a strength slider, all inside one slide-up container. setType chooses the mode: it
 * swaps which adapter the single horizontal RecyclerView shows and toggles the category tabs and
 * the seek bar. setProportion recolours the seek bar, the fold icon and the backgrounds. Each
 * adapter reads its selected position from a field of this view while binding, and clicks are
 * reported through OnItemClick. Filter data arrives through setFilterParams, which also rebuilds
 * the category tab adapter that the list's scroll listener and the tab clicks then use.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseViewHolderAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.StickerTypeAdapter;
import cn.syvefen.android.mediaedit.callback.OnInitFilterListener;
import cn.syvefen.lib.sensetime.utils.SimpleOnSeekBarChangeListener;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.CameraDataProvider;
import cn.syvefen.android.mediaedit.entity.CameraFilterTypeIndex;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.StickerParams;
import cn.syvefen.android.mediaedit.entity.StickerType;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.utils.GlideRoundTransform;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.android.mediaedit.utils.StringUtils;
import cn.syvefen.android.mediaedit.views.slidebottom.ShortSlideListener;
import cn.syvefen.android.mediaedit.views.slidebottom.SlideBottomLayout;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class BeautifyEditFilterView extends LinearLayout {
    SlideBottomLayout slideLayout;
    ChangeTintImageView ivFold;
    RecyclerView rcSticker;
    StickerTypeAdapter filterTypeAdapter;
    BaseViewHolderAdapter stickerAdapter;
    BaseViewHolderAdapter filterAdapter;
    BaseViewHolderAdapter changeVoiceAdapter;
    private SeekBar seekBarW;
    private RelativeLayout llSeekbarW;
    private TextView tvSeekBarProgressW;
    private OnItemClick onItemClick;
    private LinearLayout llType;
    RecyclerView rvFilterType;
    private RelativeLayout rlContent;
    private RelativeLayout rlContent1;
    private ImageView ivClear;

    private View vProgress;

    private List<StickerParams> stickerParams = new ArrayList<>();
    private List<FilterParams> filterParams = new ArrayList<>();
    private List<VoiceChangeParams> voiceChangeParams = new ArrayList<>();
    /**
     * A value of -1 means no filter is selected. It matches no adapter position, so no filter row
     * is drawn highlighted, and the clear button's selected state follows it.
     */
    private int currentFilterPosition = -1;
    /**
     * Starts at 0, so the sticker at position 0 is drawn selected until a click or the delayed
     * auto-select in bindView moves it.
     */
    private int currentStickerPosition;
    private int currentChangeVoicePosition;
    private boolean isFilterRvTouch = true;
    private boolean click = false;
    /**
     * The selection indicator of the sticker row that is currently selected. It is cached in
     * bindView and swapped when another row is clicked.
     */
    private ImageView currentStickerImageView;

    /**
     * The seek bar snaps back to this value when it is released within a few steps of it.
     */
    private static final int DEFAULT_PROGRESS = 80;
    private CameraDataProvider provider;
    private String currentChangeVoiceName;//预选的变声
    private ShortSlideListener shortSlideListener;
    private String curFilterName;
    private OnInitFilterListener onInitFilterListener;
    /**
     * The index of the highlighted category tab. It is compared in the scroll listener so the same
     * tab is not re-selected on every scroll frame.
     */
    private int curFilterTypePos;

    /**
     * Starts as FILTER without running setType, so the views keep their inflated visibility until
     * setType is first called.
     */
    int type = Type.FILTER;
    public int getType() {
        return type;
    }

    /**
     * The annotation has SOURCE retention, so it only drives lint checks on int arguments. It has
     * no runtime effect.
     */
    @IntDef({Type.BEAUTIFY, Type.STICKER, Type.FILTER, Type.CHANGEVOICE, Type.AI_FILTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        // setType has no case for AI_FILTER, so that value only changes how setProportion colours
        // the panel.
        int BEAUTIFY = 0, STICKER = 1, FILTER = 2, CHANGEVOICE = 3, AI_FILTER = 4;
    }

    public BeautifyEditFilterView(Context context) {
        this(context, null);
    }

    public BeautifyEditFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautifyEditFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.edit_view_beautify_filter, this);

        rcSticker = view.findViewById(R.id.rc_sticker);
        rlContent = view.findViewById(R.id.rlContent);
        rlContent1 = view.findViewById(R.id.rlContent1);
        ivFold = view.findViewById(R.id.ivFold);
        slideLayout = view.findViewById(R.id.slideLayout);
        llType = view.findViewById(R.id.ll_type);
        rvFilterType = view.findViewById(R.id.rv_filter_type);
        // Each slide event is forwarded to the external ShortSlideListener after the local
        // backgrounds have been adjusted, so the listener sees the panel already restyled.
        slideLayout.setShortSlideListener(new ShortSlideListener() {
            @Override
            public void onShortSlide(float upRatio) {

                if (shortSlideListener != null) {
                    shortSlideListener.onShortSlide(upRatio);
                }
            }

            @Override
            public void onExtend() {
                // Expanding the panel gives both containers rounded-corner backgrounds. Fold and
                // setProportion may later replace them with transparent ones.
                rlContent.setBackground(getContext().getResources().getDrawable(R.drawable.bg_trans_corner_white_12));
                rlContent1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_trans_corner_12));
                if (shortSlideListener != null) {
                    shortSlideListener.onExtend();
                }
            }

            @Override
            public void onFold() {
                // Recomputes colours for the current proportion after type changes; setProportion
                // colours BEAUTIFY and AI_FILTER as white regardless of proportion, so the order
                // decides which rule applies.
                setType(Type.FILTER);
                setProportion(proportion);
                // Folding hides the tabs and the seek bar. It also re-enables the seek bar,
                // because binding a sticker row at position 0 disables it.
                llType.setVisibility(GONE);
                rlContent1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_trans));
                rlContent.setBackground(getContext().getResources().getDrawable(R.drawable.bg_trans));
                llSeekbarW.setVisibility(GONE);
                seekBarW.setEnabled(true);
                if (shortSlideListener != null) {
                    shortSlideListener.onFold();
                }
            }
        });
        // Keeps the category tabs in step with the filter list while the user scrolls it. In other
        // modes the listener does nothing.
        rcSticker.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    isFilterRvTouch = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (type == Type.FILTER) {
                    //滑动联动顶部分类tab
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    // The tab changes only when the first visible item is exactly a category's
                    // first filter. For example, if category 2 starts at filter 5, scrolling until
                    // item 5 is first selects tab 2, while item 6 being first leaves the tab as it
                    // was.
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    for (CameraFilterTypeIndex cameraFilterTypeIndex : CameraDataProvider.filterTypesIndex) {
                        if (cameraFilterTypeIndex != null && firstVisibleItemPosition == cameraFilterTypeIndex.filterIdex) {
                            if (curFilterTypePos != cameraFilterTypeIndex.typeIndex) {
                                filterTypeAdapter.setSelectionIndex(cameraFilterTypeIndex.typeIndex);
                                curFilterTypePos = cameraFilterTypeIndex.typeIndex;
                            }
                            // Stops at the first category that matches, since each index marks the
                            // start of one category.
                            return;
                        }
                    }
                }
            }
        });
        ivClear = view.findViewById(R.id.iv_delete);
        ivClear.setSelected(true);
        // Clear first resets the position to -1, so that rebinding the old row draws it
        // unselected. It then reports the untouched origin filter to the listener.
        ivClear.setOnClickListener(v -> {

            if (filterAdapter != null) {
                int pos = currentFilterPosition;
                currentFilterPosition = -1;
                onItemClick.onFilterClick(CameraDataProvider.originFilter);
                ivClear.setSelected(true);
                // Refreshes the previously selected row using the position saved before the reset.
                filterAdapter.notifyItemChanged(pos);
            }
        });
        //濾鏡
        LinearLayoutManager filterTypeLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvFilterType.setLayoutManager(filterTypeLayoutManager);

        // The fold button collapses the slide container.
        ivFold.setOnClickListener(v -> {
            slideLayout.hide();
        });
        rcSticker.setHorizontalScrollBarEnabled(false);
        rcSticker.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        llSeekbarW = view.findViewById(R.id.llSeekbarW);

        vProgress = view.findViewById(R.id.v_progress);

        //进度
        tvSeekBarProgressW = view.findViewById(R.id.tvSeekBarProgressW);
        tvSeekBarProgressW.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showCenter("click");
            }
        });
        seekBarW = view.findViewById(R.id.seekBarW);
        // Every progress change is mirrored into the label and forwarded to the listener. The
        // fromUser flag is not checked, so calls to setProgress are reported as well.
        seekBarW.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvSeekBarProgressW.setText(String.valueOf(i));
                if (onItemClick != null) {
                    onItemClick.onProgressChange(i);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                int progress = seekBar.getProgress();
                // For example, releasing at 78 calls setProgress(80), which fires
                // onProgressChanged again with 80. Releasing at 75 or 85 keeps that value.
                if (progress >= 76 && progress <= 84) {
                    setProgress(DEFAULT_PROGRESS);
                }
            }
        });
        provider = new CameraDataProvider();
        // The field is replaced by the provider's list before initAdapters runs, so the voice
        // adapter binds to the provider's list and not to the empty list created at declaration.
        voiceChangeParams = provider.changeVoiceParams;

        initAdapters();


        // Posting defers the work until the view has been laid out. The margin is (screen width −
        // 41dp) × 0.2 + 27dp. At a density of 3 on a 1080 px screen this gives (1080 − 123) × 0.2
        // + 81 = 272.4, stored as 272 px.
        vProgress.post(() -> {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vProgress.getLayoutParams();
            lp.rightMargin = (int) ((ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(41)) * 0.2 + ScreenUtils.dpToPx(27));
        });

    }

    /**
     * Each adapter wraps a list field of this view. setFilterParams and setStickerParams refill
     * those lists in place instead of reassigning them, so the adapters keep seeing the current
     * data.
     */
    private void initAdapters() {
        // Built over the initial empty stickerParams list; setStickerParams later refills this
        // same list.
        stickerAdapter = new BaseViewHolderAdapter<StickerParams>(getContext(), R.layout.item_skicker, stickerParams) {
            @Override
            protected void bindItemClickListener(EasyViewHolder vh, final StickerParams item, int position) {
                super.bindItemClickListener(vh, item, position);
                // Each row binding sets the seek bar's enabled state from that row's position, so
                // the last row bound decides. Binding position 0 disables it.
                seekBarW.setEnabled(position == 0 ? false : true);
                vh.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onStickerClick(vh.itemView, item);
                        }
                        // Only acts when the clicked row is not already selected. It relies on
                        // bindView having cached currentStickerImageView for the selected row.
                        if (!vh.obtainView(R.id.icon_select).isSelected()) {
                            currentStickerImageView.setSelected(false);
                            currentStickerImageView = vh.obtainImageView(R.id.icon_select);
                            currentStickerImageView.setSelected(true);
                            currentStickerPosition = position;
                        }
                    }
                });

            }

            @Override
            public void bindView(EasyViewHolder vh, StickerParams obj, int position, List<Object> payloads) {
                // The item and its position are stored as tags on the row view so that code
                // holding only the view can recover them.
                vh.itemView.setTag(R.id.item_view_tag, obj);
                vh.itemView.setTag(R.id.item_view_position, position);
                ImageView mIconDownload = vh.obtainImageView(R.id.iconDownload);
                RelativeLayout relativeLayout = (RelativeLayout) vh.obtainView(R.id.rlProgress);
                relativeLayout.setVisibility(View.GONE);
                ImageView mIcon = vh.obtainImageView(R.id.icon);
                ImageView mSelectIconImageView = vh.obtainImageView(R.id.icon_select);
                // Rows are recycled, so the indicator of the selected position is re-cached every
                // time that position is bound.
                if (currentStickerPosition == position) {
                    currentStickerImageView = mSelectIconImageView;
                }
                mSelectIconImageView.setSelected(currentStickerPosition == position);
                // The row with id "stop" shows a fixed close icon and never shows a download
                // badge.
                if (obj.id != null && obj.id.equals("stop")) {
                    mIconDownload.setVisibility(View.GONE);
                    mIcon.setImageResource(R.drawable.icon_camera_expression_colsew);
                } else {
                    mIcon.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // A sticker counts as downloaded only when it has a resource URL and
                    // NetWorkUtils finds the file for that URL and md5. Otherwise the download
                    // badge is shown.
                    boolean downloaded = !StringUtils.isEmpty(obj.resourceUrl) && NetWorkUtils.isStickerExist(obj.resourceUrl, obj.md5);
                    mIconDownload.setVisibility(downloaded ? View.GONE : View.VISIBLE);
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .error(R.color.gray)
                            .priority(Priority.HIGH);

                    Glide.with(getContext())
                            .load(obj.imageUrl)
                            .apply(options)
                            .into(vh.obtainImageView(R.id.icon));
                }

                // setType(STICKER) marks element 1 with index 0. When that row is bound while
                // position 0 is still selected, then after 300 ms it is clicked automatically: the
                // listener is told, and the selection moves to it. Because the selected position
                // then changes, later rebinds do not repeat this.
                if (obj.index == 0) {
                    if (currentStickerPosition == 0 && currentStickerImageView != null) {
                        currentStickerImageView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (onItemClick != null) {
                                    onItemClick.onStickerClick(vh.itemView, obj);
                                }
                                currentStickerImageView.setSelected(false);
                                currentStickerImageView = vh.obtainImageView(R.id.icon_select);
                                currentStickerImageView.setSelected(true);
                                currentStickerPosition = position;
                            }
                        }, 300);
                    }
                }
            }
        };
        // Shares its item layout with the voice adapter. On a click it reports the filter, clears
        // the clear button's selection and rebinds only the old row and the new row.
        filterAdapter = new BaseViewHolderAdapter<FilterParams>(getContext(), R.layout.item_video_match_beautify_filter, filterParams) {
            @Override
            protected void bindItemClickListener(EasyViewHolder vh, FilterParams data, int position) {
                super.bindItemClickListener(vh, data, position);
                vh.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onFilterClick(data);
                        }
                        int lastSelected = currentFilterPosition;
                        ivClear.setSelected(false);
                        currentFilterPosition = position;
                        notifyItemChanged(currentFilterPosition);
                        notifyItemChanged(lastSelected);
                    }
                });
            }

            @Override
            public void bindView(EasyViewHolder vh, FilterParams obj, int position, List<Object> payloads) {
                vh.itemView.setTag(R.id.item_view_tag, obj);
                vh.itemView.setTag(R.id.item_view_position, position);
                RelativeLayout rl_avatar = (RelativeLayout) vh.obtainView(R.id.rl_avatar);
                TextView textView = (TextView) vh.obtainView(R.id.text);
                ImageView imageView = (ImageView) vh.obtainView(R.id.icon);
                // The selected row gets a selected avatar frame and a highlight text colour, and
                // every other row reverts to the default colour, so recycled views carry no stale
                // highlight.
                if (currentFilterPosition == position) {
                    rl_avatar.setSelected(true);
                    textView.setTextColor(getContext().getResources().getColor(R.color.col_9925d4d0));
                } else {
                    rl_avatar.setSelected(false);
                    textView.setTextColor(getContext().getResources().getColor(R.color.col_99FFFFFF));
                }
                imageView.setSelected(currentFilterPosition == position);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.transparent).transform(new GlideRoundTransform(6));
                if (obj.comicFace != null) {//优先显示动漫化的封面图
                    Glide.with(getContext()).load(obj.comicFace.coverPicture).apply(options).into(imageView);
                } else {
                    // Falls back to the local drawable resource when the filter has no image URL.
                    String imageUrl = obj.filterImageUrl;
                    Glide.with(getContext()).load(TextUtils.isEmpty(imageUrl) ? obj.resID : imageUrl).apply(options).into(imageView);
                }
                textView.setText(obj.nameCN);
            }
        };
        // A click stores the new position and rebinds the whole list, because the previous
        // position is not kept.
        changeVoiceAdapter = new BaseViewHolderAdapter<VoiceChangeParams>(getContext(), R.layout.item_video_match_beautify_filter, voiceChangeParams) {
            @Override
            protected void bindItemClickListener(EasyViewHolder vh, VoiceChangeParams data, int position) {
                super.bindItemClickListener(vh, data, position);
                vh.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onChangeVoiceClick(data);
                        }
                        currentChangeVoicePosition = position;
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void bindView(EasyViewHolder vh, VoiceChangeParams obj, int position, List<Object> payloads) {
                vh.itemView.setTag(R.id.item_view_tag, obj);
                vh.itemView.setTag(R.id.item_view_position, position);
                RelativeLayout rl_avatar = (RelativeLayout) vh.obtainView(R.id.rl_avatar);
                TextView textView = (TextView) vh.obtainView(R.id.text);
                ImageView imageView = (ImageView) vh.obtainView(R.id.icon);
                if (currentChangeVoicePosition == position) {
                    rl_avatar.setSelected(true);
                    textView.setTextColor(getContext().getResources().getColor(R.color.col_9925d4d0));
                } else {
                    rl_avatar.setSelected(false);
                    textView.setTextColor(getContext().getResources().getColor(R.color.col_99FFFFFF));
                }
                imageView.setSelected(currentChangeVoicePosition == position ? true : false);
                // Decodes the icon resource on every bind and rounds its corners by 8 dp. Unit 1
                // in applyDimension is COMPLEX_UNIT_DIP.
                RoundedBitmapDrawable rbd = RoundedBitmapDrawableFactory.create(getContext().getResources()
                    , BitmapFactory.decodeResource(getContext().getResources(), obj.iconRes));
                rbd.setCornerRadius(TypedValue.applyDimension(1, 8, getContext().getResources().getDisplayMetrics()));
                imageView.setImageDrawable(rbd);
                textView.setText(obj.name);
            }
        };
    }


    /**
     * Reports whether the slide container is fully extended. setProportion uses the same check to
     * choose between rounded and transparent backgrounds.
     */
    public boolean arriveTop() {
        return slideLayout.arriveTop();
    }

    /**
     * The host implements these callbacks to apply what the user picks in each mode and to receive
     * the slider value.
     */
    public interface OnItemClick {
        void onStickerClick(View view, StickerParams params);

        void onFilterClick(FilterParams filterParams);

        void onChangeVoiceClick(VoiceChangeParams params);

        void onProgressChange(int progress);

        void onTitleStyleClick(TitleStyleResource style, int second, View view);

        void onAiFilterClick(AiFilterParams p);
    }

    public void setOnExtendListener(ShortSlideListener shortSlideListener) {
        this.shortSlideListener = shortSlideListener;
    }

    /**
     * Creates a new tab adapter on each call, with one tab per name in cameraFilterType, and
     * selects tab 0. A tab click smooth-scrolls the filter list so that the category's first
     * filter reaches the start. Categories with a null index entry do not scroll.
     */
    public void initTypeAdapter() {
        filterTypeAdapter = new StickerTypeAdapter(getContext(), R.layout.item_sticker_type);
        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(getContext());
        filterTypeAdapter.setOnTypeItemClick((view, index) -> {
            curFilterTypePos = index;
            CameraFilterTypeIndex scroll = CameraDataProvider.filterTypesIndex[index];
            if (scroll != null) {
                topSmoothScroller.setTargetPosition(scroll.filterIdex);
                rcSticker.getLayoutManager().startSmoothScroll(topSmoothScroller);
            }
        });
        for (int i = 0; i < CameraDataProvider.cameraFilterType.length; i++) {
            filterTypeAdapter.getDataList().add(new StickerType(CameraDataProvider.cameraFilterType[i]));
        }
        filterTypeAdapter.setSelectionIndex(0);
        filterTypeAdapter.notifyDataSetChanged();
        rvFilterType.setAdapter(filterTypeAdapter);
    }

    /**
     * A null list is ignored and the old data kept. If a name was stored through
     * setCurrentFilterPosition, the first filter with that Chinese name becomes selected. If none
     * matches, the previous position stays.
     */
    public void setFilterParams(List<FilterParams> fp) {
        if (fp == null) {return;}
        this.filterParams.clear();
        this.filterParams.addAll(fp);
        if (!TextUtils.isEmpty(curFilterName)) {
            for (int i = 0; i < fp.size(); i++) {
                if (curFilterName.equals(fp.get(i).nameCN)) {
                    currentFilterPosition = i;
                    ivClear.setSelected(false);
                    break;
                }
            }
        }
        filterAdapter.notifyDataSetChanged();
        initTypeAdapter();
    }

    /**
     * A null list empties the sticker list rather than being ignored.
     */
    public void setStickerParams(List<StickerParams> stickerParams) {
        this.stickerParams.clear();
        if (stickerParams != null) {
            this.stickerParams.addAll(stickerParams);
        }
        stickerAdapter.notifyDataSetChanged();
    }

    /**
     * The float is truncated, so 79.9 becomes 79. Calls made before the seek bar exists are
     * ignored.
     */
    public void setProgress(float progress) {
        if (seekBarW != null) {
            seekBarW.setProgress((int) progress);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Proportion 1 gives the white style. Any other value gives the black style with transparent
     * backgrounds, except in BEAUTIFY and AI_FILTER modes, which always use white.
     */
    int proportion = 0;
    public void setProportion(int proportion) {
        this.proportion = proportion;
        // In these modes the backgrounds are rounded only while the container is at its top
        // position, and the proportion value is stored but ignored.
        if (type == Type.BEAUTIFY ||
            type == Type.AI_FILTER) {
            seekBarW.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            seekBarW.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            ivFold.changeTint(0);
            rlContent1.setBackground(getContext().getResources().getDrawable(
                slideLayout.arriveTop() ? R.drawable.bg_trans_corner_12 : R.drawable.bg_trans));
            rlContent.setBackground(getContext().getResources().getDrawable(
                slideLayout.arriveTop() ? R.drawable.bg_trans_corner_white_12 : R.drawable.bg_trans));
            return;
        }
        switch (proportion) {
            case 1:
                seekBarW.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                seekBarW.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                ivFold.changeTint(0);
                rlContent1.setBackground(getContext().getResources().getDrawable(
                    slideLayout.arriveTop() ? R.drawable.bg_trans_corner_12 : R.drawable.bg_trans));
                rlContent.setBackground(getContext().getResources().getDrawable(
                    slideLayout.arriveTop() ? R.drawable.bg_trans_corner_white_12 : R.drawable.bg_trans));
                break;
            // The dark style uses tint 1 for the fold icon and transparent backgrounds whatever
            // the slide position is.
            default:
                seekBarW.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                seekBarW.getProgressDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                ivFold.changeTint(1);
                rlContent1.setBackground(getContext().getResources().getDrawable(R.drawable.bg_trans));
                rlContent.setBackground(getContext().getResources().getDrawable(R.drawable.bg_trans));
                break;
        }
    }

    /**
     * An empty name is ignored. The name is kept even when the list is empty, but the position
     * changes only on a match, and the adapter is not refreshed, so the change shows on the next
     * bind.
     */
    public void setCurrentChangeVoice(String name) {
        if (TextUtils.isEmpty(name)) {return;}
        currentChangeVoiceName = name;
        if (voiceChangeParams == null || voiceChangeParams.size() <= 0) {
            return;
        }
        for (int i = 0; i < voiceChangeParams.size(); i++) {
            if (currentChangeVoiceName.equals(voiceChangeParams.get(i).name)) {
                currentChangeVoicePosition = i;
                break;
            }
        }
    }

    /**
     * Only stores the name. It is matched against the list on the next call to setFilterParams.
     */
    public void setCurrentFilterPosition(String filterName) {
        curFilterName = filterName;
    }

    public void setOnInitFilterListener(OnInitFilterListener onInitFilterListener) {
        this.onInitFilterListener = onInitFilterListener;
    }

    /**
     * Each call first resets the height to 116dp and enables touch, and each mode then overrides
     * what it needs. BEAUTIFY uses 190dp with touch disabled and shows only the seek bar.
     */
    public void setType(int type) {
        this.type = type;
        slideLayout.getLayoutParams().height = (int) ScreenUtils.dpToPx(116);
        slideLayout.setCanTouch(true);


        switch (type) {
            case Type.BEAUTIFY:
                slideLayout.setCanTouch(false);
                slideLayout.getLayoutParams().height = (int)ScreenUtils.dpToPx(190);
                llType.setVisibility(GONE);
                llSeekbarW.setVisibility(VISIBLE);
                rcSticker.setVisibility(GONE);
                break;
            case Type.STICKER:
                llType.setVisibility(GONE);
                llSeekbarW.setVisibility(GONE);
                rcSticker.setVisibility(VISIBLE);
                rcSticker.setAdapter(stickerAdapter);
                // Element 1 is accessed, so it is only marked when the list has at least two
                // elements.
                if (stickerParams.size() > 1) {
                    stickerParams.get(1).index = 0;
                    stickerAdapter.notifyDataSetChanged();
                }
                break;
            case Type.FILTER:
                // An empty filter list asks the host to load filters, which are expected to come
                // back through setFilterParams.
                if (ListUtils.isEmpty(filterParams)) {
                    if (onInitFilterListener != null) {
                        onInitFilterListener.initFilter();
                    }
                }
                // The slide-in animation runs only when the tabs change from hidden to shown, not
                // on every call in FILTER mode.
                if (llType.getVisibility() == GONE) {
                    llType.setVisibility(VISIBLE);
                    Animation animationTop = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom2top_b);
                    llType.startAnimation(animationTop);
                }
                llSeekbarW.setVisibility(GONE);
                rcSticker.setVisibility(VISIBLE);
                // The same RecyclerView is reused across modes, and the adapter is swapped.
                rcSticker.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                break;
            case Type.CHANGEVOICE:
                llType.setVisibility(GONE);
                llSeekbarW.setVisibility(GONE);
                rcSticker.setVisibility(VISIBLE);
                rcSticker.setAdapter(changeVoiceAdapter);
                break;
        }

    }

    /**
     * Restyling for the stored proportion happens first, then the container toggles between shown
     * and hidden.
     */
    public void switchVisible() {
        setProportion(proportion);
        slideLayout.switchVisible();
    }
}
