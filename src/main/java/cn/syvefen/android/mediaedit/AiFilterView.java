/*
 * Shows a horizontal list of AI filter items with a strength seek bar and an on/off switch, and
 * reports choices through BeautifyEditFilterView.OnItemClick. currentAiFilterPosition is the
 * shared state that the click handler, the seek bar listener, bindView and switchHeightWithState
 * all read. Item 0 hides the seek bar and uses the shorter 202dp height. Each item keeps its own
 * progress, which the seek bar writes and which is read back when the item is selected. The switch
 * state, the one-time tip flag and the container flag are stored through SpUtil and read back in
 * initView.
 */
package cn.syvefen.android.mediaedit;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseViewHolderAdapter;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.CameraDataProvider;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.GlideRoundTransform;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.utils.SpUtil;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.android.mediaedit.views.ChangeTintImageView;
import cn.syvefen.android.mediaedit.views.slidebottom.ShortSlideListener;
import cn.syvefen.android.mediaedit.views.widget.SwitchButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AiFilterView extends LinearLayout {

    /**
     * initView replaces this with the provider's list before the adapter is built, and every
     * constructor runs initView.
     */
    private List<AiFilterParams> aiFilterParams = new ArrayList<>(6);
    private BaseViewHolderAdapter<AiFilterParams> aiFilterAdapter;
    private ShortSlideListener shortSlideListener;
    private ChangeTintImageView fold;
    private BeautifyEditFilterView.OnItemClick onItemClick;
    /**
     * Index of the selected item. It starts at 0, and a negative value stops the seek bar listener
     * from writing progress.
     */
    private int currentAiFilterPosition;
    /**
     * Target value that onStopTrackingTouch snaps to.
     */
    private static final int DEFAULT_PROGRESS = 80;
    private SeekBar seekBar;
    private TextView seekBarProgress;
    private View seekBarContainer;
    private ViewGroup mllAiContainer;
    private View mSwitchTip;
    private SwitchButton mSwitchBtn;
    private View mAIFilterContainer;
    private View vProgress;


    public AiFilterView(Context context) {
        super(context);
        initView(context);
    }


    public AiFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AiFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AiFilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initAdapter(View view) {
        RecyclerView rcSticker = view.findViewById(R.id.rc_sticker);
        rcSticker.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        // The adapter is stored in the field as it is installed, so setInitAiFilter can notify it
        // later.
        rcSticker.setAdapter(aiFilterAdapter = new BaseViewHolderAdapter<AiFilterParams>(getContext(),
                R.layout.item_ai_filter, aiFilterParams) {
            @Override
            protected void bindItemClickListener(EasyViewHolder veh, AiFilterParams item, int position) {
                super.bindItemClickListener(veh, item, position);
                // Each row's handler keeps the position that row was bound with.
                veh.itemView.setOnClickListener(v -> {
                    // Hidden on every click, including a repeat click on the selected item, which
                    // then returns with nothing else changed.
                    mSwitchTip.setVisibility(INVISIBLE);
                    if (position == currentAiFilterPosition) {
                        return;
                    }
                    if (position == 0) {
                        // With nothing stored, switch reads true and apply reads false, so the tip
                        // stays hidden and the container stays as it is.
                        boolean switchBtn = SpUtil.get(getContext(), "ai_btn_switch_key", true);
                        boolean applyBtn = SpUtil.get(getContext(), "ai_btn_apply_key", false);
                        if (applyBtn) {
                            SpUtil.put(getContext(), "ai_filter_container_key", true);
                            mAIFilterContainer.setVisibility(VISIBLE);
                        }
                        // the switch tip is shown only once, after AI filters have been applied
                        if (switchBtn && applyBtn) {
                            mSwitchTip.setVisibility(VISIBLE);
                            // Clearing this flag is what limits the tip to one showing; the
                            // container flag set above stays on.
                            SpUtil.put(getContext(), "ai_btn_switch_key", false);
                        } else {
                            mSwitchTip.setVisibility(INVISIBLE);
                        }
                        // switchHeightWithState below makes the same visibility choice again once
                        // the new position is stored.
                        seekBarContainer.setVisibility(GONE);
                    } else {
                        seekBarContainer.setVisibility(VISIBLE);
                    }
                    // The old index is kept so both the old and the new row can be redrawn with
                    // their new selection state.
                    int last = currentAiFilterPosition;
                    currentAiFilterPosition = position;
                    switchHeightWithState();
                    if (onItemClick != null) {
                        onItemClick.onAiFilterClick(item);
                    }

                    // Runs after currentAiFilterPosition is updated, so when the value changes the
                    // seek bar listener stores it in the newly chosen item. For example, moving
                    // from item 2 at 40 to item 3 at 80 sets the bar to 80, and item 3 keeps 80.
                    seekBar.setProgress(item.progress);
                    notifyItemChanged(currentAiFilterPosition);
                    notifyItemChanged(last);
                });
            }

            @Override
            public void bindView(EasyViewHolder veh, AiFilterParams item, int position, List<Object> payloads) {
                // The tags let anything holding the row view reach the bound item and its
                // position.
                veh.itemView.setTag(R.id.item_view_tag, item);
                veh.itemView.setTag(R.id.item_view_position, position);
                RelativeLayout rlAvatar = veh.obtainView(R.id.rl_avatar);
                TextView tvTitle = veh.obtainView(R.id.text);
                ImageView icon = veh.obtainView(R.id.icon);

                // Selection is drawn from currentAiFilterPosition alone, which is why a click
                // notifies both the old and the new row.
                if (currentAiFilterPosition == position) {
                    rlAvatar.setSelected(true);
                    tvTitle.setTextColor(getContext().getResources().getColor(R.color.col_9925d4d0));
                } else {
                    rlAvatar.setSelected(false);
                    tvTitle.setTextColor(getContext().getResources().getColor(R.color.col_99FFFFFF));
                }

                icon.setSelected(currentAiFilterPosition == position);

                // The icon loads through Glide, rounded by GlideRoundTransform(6), with a
                // transparent placeholder shown until resId loads.
                RequestOptions optionRound = new RequestOptions()
                        .placeholder(R.color.transparent)
                        .transform(new GlideRoundTransform(6));
                Glide.with(getContext())
                        .load(item.resId)
                        .apply(optionRound).into(icon);

                tvTitle.setText(item.localName);
            }
        });
    }

    private void initView(Context context) {
        // Inflating with this as the parent attaches the layout inside this LinearLayout, so the
        // lookups below search its children.
        View view = inflate(context, R.layout.view_ai_filter, this);
        mllAiContainer = view.findViewById(R.id.ll_ai_container);
        mSwitchTip = view.findViewById(R.id.ai_switch_tip);
        mSwitchBtn = view.findViewById(R.id.ai_switch_btn);
        mAIFilterContainer = view.findViewById(R.id.ll_ai_filter_btn);
        // Saves the switch state under ai_btn_switch_control_key; initView reads it back with a
        // default of true.
        mSwitchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SpUtil.put(getContext(), "ai_btn_switch_control_key", isChecked);
            CameraEventUtilsV3.trackAiDetectButton(isChecked);
        });
        // A click on position 0 saves this flag once the apply flag is stored. Without the flag,
        // the container keeps its layout visibility.
        boolean aiStyleContainer = SpUtil.get(getContext(), "ai_filter_container_key", false);
        if (aiStyleContainer) {
            mAIFilterContainer.setVisibility(VISIBLE);
        }
        fold = view.findViewById(R.id.ivFold);
        fold.changeTint(0);
        // Folding is passed to the listener; with no listener set, the tap does nothing.
        fold.setOnClickListener(view1 -> {
            if (shortSlideListener != null) {
                shortSlideListener.onFold();
            }
        });
        boolean aiSwitch = SpUtil.get(getContext(), "ai_btn_switch_control_key", true);
        mSwitchBtn.setChecked(aiSwitch);
        seekBar = (SeekBar) view.findViewById(R.id.seekBarW);
        // SRC_IN turns both the thumb and the progress track solid white, whatever their own
        // colours are.
        seekBar.getThumb().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
        seekBar.getProgressDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
        seekBarProgress = view.findViewById(R.id.tvSeekBarProgressW);
        seekBarContainer = view.findViewById(R.id.llSeekbarW);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, at position 2, dragging to 55 stores 55 in item 2 and calls
                // onProgressChange(55). With a negative position only the label changes.
                if (currentAiFilterPosition >= 0) {
                    aiFilterParams.get(currentAiFilterPosition).progress = progress;
                    if (onItemClick != null) {
                        onItemClick.onProgressChange(progress);
                    }
                }
                seekBarProgress.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // snap to the default value when released close to it
                int progress = seekBar.getProgress();
                // Releasing anywhere from 76 to 84 sets 80, so 78 becomes 80 while 75 or 85 stay.
                // The reset runs onProgressChanged again, so the item and the callback also
                // receive 80.
                if (progress >= 76 && progress <= 84) {
                    seekBar.setProgress(DEFAULT_PROGRESS);
                }
            }
        });

        // This must come before initAdapter, because the adapter is built from whatever list this
        // field holds at that moment. The seek bar listener also indexes into this same list.
        aiFilterParams = new CameraDataProvider().aiFilterParams;
        initAdapter(view);
        vProgress = view.findViewById(R.id.v_progress);
        // This is posted so it runs after layout params exist. Only rightMargin is changed, and the
        // params are set back so layout runs again. For a 360dp-wide screen: (360-41)*0.2+29 ≈ 92.8dp, which
        // becomes 92px after the int cast if 1dp is 1px.
        vProgress.post(() -> {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vProgress.getLayoutParams();
            layoutParams.rightMargin = (int) ((ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(41)) * 0.2 + ScreenUtils.dpToPx(29));
            vProgress.setLayoutParams(layoutParams);
        });
    }

    /**
     * Returns the field's list itself, so each item's progress shows the seek bar's latest writes.
     */
    public List<AiFilterParams> getAiFilterParams() {
        return aiFilterParams;
    }

    /**
     * Moving off position 0 re-runs switchHeightWithState after the position changes, so it
     * applies the height for the new position. A negative value skips the progress write in the seek bar
     * listener. It still reaches notifyItemChanged, so callers should pass a real index.
     */
    public void setInitAiFilter(int value) {
        // Only the selection and the height change here; the seek bar value and the switch tip are
        // left as they are.
        int lastFilterPosition = this.currentAiFilterPosition;
        this.currentAiFilterPosition = value;
        if (lastFilterPosition == 0) {
            switchHeightWithState();
        }
        if (aiFilterAdapter != null) {
            // Skipping a negative old index avoids notifying a row index below zero.
            if (lastFilterPosition >= 0) {
                aiFilterAdapter.notifyItemChanged(lastFilterPosition);
            }
            aiFilterAdapter.notifyItemChanged(currentAiFilterPosition);
        }
    }

    public void setOnExtendListener(ShortSlideListener shortSlideListener) {
        this.shortSlideListener = shortSlideListener;
    }

    public void setOnItemClick(BeautifyEditFilterView.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setProportion(int videoProportion) {
        // Only 1 picks the transparent-corner background; any other value, such as 0 or 2, picks
        // the white-corner one.
        switch (videoProportion) {
            case 1:
                mllAiContainer.setBackgroundResource(R.drawable.bg_trans_corner_12);
                break;
            default:
                mllAiContainer.setBackgroundResource(R.drawable.bg_trans_corner_white_12);
                break;
        }
    }

    /**
     * Edits the existing layout params in place, so a parent must already have assigned them.
     * requestLayout is needed because setting the height field alone does not trigger a new
     * layout. The 34dp gap between 202dp and 236dp goes with showing the seek bar row.
     */
    public void switchHeightWithState() {
        if (currentAiFilterPosition == 0) {
            seekBarContainer.setVisibility(GONE);
            getLayoutParams().height = (int) ScreenUtils.dpToPx(202);
        } else {
            seekBarContainer.setVisibility(VISIBLE);
            getLayoutParams().height = (int) ScreenUtils.dpToPx(236);
        }
        requestLayout();
    }
}
