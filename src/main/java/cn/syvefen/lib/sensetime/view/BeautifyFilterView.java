/*
 * A bottom panel that lets the user pick a sticker, a filter or one beauty strength, and passes
 * each choice to an OnItemClick listener. setType swaps a single horizontal list between three
 * adapters, or shows the seek bar in its place for beauty. The sticker list is filled lazily from
 * getSkickerJson, which parses a JSON string cached in SPUtils or fetches it over the network and
 * puts a "stop" entry in front. setProportion picks a white or black style for the controls and is
 * applied again whenever the slide layout folds or switchVisible runs. Events raised before
 * setOnItemClick is called are dropped.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.BeautifyParams;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.BeautifyAdapter;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.FilterAdapter;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.StickerAdapter;
import cn.syvefen.lib.sensetime.utils.SimpleOnSeekBarChangeListener;
import cn.syvefen.lib.sensetime.utils.SimpleShortSlideListener;
import cn.syvefen.android.mediaedit.views.slidebottom.ShortSlideListener;
import cn.syvefen.android.mediaedit.views.slidebottom.SlideBottomLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

/**
 * Description:美颜贴纸滤镜
 */
public class BeautifyFilterView extends LinearLayout {
    /**
     * Tab constants accepted by setType; with source retention the annotation only lets lint check
     * callers and is gone at runtime.
     */
    @IntDef({Type.BEAUTIFY, Type.STICKER, Type.FILTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int BEAUTIFY = 0;
        int STICKER = 1;
        int FILTER = 2;
    }

    /**
     * Receives the panel's choices; onBeautifyClick also carries the progress value that produced
     * its params.
     */
    public interface OnItemClick {
        void onStickerClick(View view, StickerParams params);

        void onBeautifyClick(BeautifyParams params, int lastButifyProgress);

        void onFilterClick(FilterParams params);

        void onBeautifyNumChange(int num);
    }

    BeautifyAdapter beautifyAdapter;
    StickerAdapter stickerAdapter;
    FilterAdapter filterAdapter;
    EasyRecyclerView rcSticker;
    private LinearLayout llSeekbarW;
    private TextView tvSeekBarProgressW;
    private SeekBar seekBarW;
    SlideBottomLayout slideLayout;
    ChangeTintImageView ivFold;
    private RelativeLayout rlContent;

    private int lastSelectPosition;
    private OnItemClick onItemClick;
    private ShortSlideListener shortSlideListener;

    /**
     * Resource id read from the cameraSource attribute: 0, which is also the value when the
     * attribute is absent, selects the camera layout, and any other value selects the edit layout.
     */
    private int source;
    /**
     * Set by setBeautifyProgress so that the progress change it causes does not raise
     * onBeautifyNumChange; the next onProgressChanged clears it.
     */
    private boolean isSwitchCamera;
    /**
     * Last parsed sticker list, including the leading "stop" entry.
     */
    private List<StickerParams> stickerParams = new ArrayList<>();
    private boolean canSwitchSticker = true;
    /**
     * Id of the sticker to preselect and scroll to the first time the list loads; null or empty
     * keeps index at its default.
     */
    private String stickerId;

    /**
     * type starts as FILTER, but init attaches no adapter, so the list stays empty until setType
     * runs. proportion 1 selects the white-on-dark style in setProportion. index is the sticker
     * position to scroll to and defaults to 1, the first entry after "stop".
     */
    int type = BeautifyFilterView.Type.FILTER, proportion = 0, index = 1;

    public BeautifyFilterView(Context context) {
        this(context, null);
    }

    public BeautifyFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautifyFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Progress that last produced BeautifyParams; user drags that stay within 10 of it send
     * nothing.
     */
    private int lastButifyProgress;

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads the styled attributes once and recycles the TypedArray right away, because only
        // source is needed from them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BeautifyFilterView, defStyleAttr, 0);
        source = a.getResourceId(R.styleable.BeautifyFilterView_cameraSource, 0);
        a.recycle();

        View view;
        if (source == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.view_beautify_filter, this);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.edit_view_beautify_filter, this);
        }
        rcSticker = view.findViewById(R.id.rc_sticker);
        rlContent = view.findViewById(R.id.rlContent);
        ivFold = view.findViewById(R.id.ivFold);

        slideLayout = view.findViewById(R.id.slideLayout);
        slideLayout.setShortSlideListener(new SimpleShortSlideListener() {
            @Override
            public void onExtend() {
                super.onExtend();
                // The dark backdrop shows only in the white style; onFold clears it again.
                rlContent.setBackgroundColor(proportion == 1 ? ResUtils.getColor(R.color.color_91000000) : Color.TRANSPARENT);
                if (shortSlideListener != null) {
                    shortSlideListener.onExtend();
                }
            }

            @Override
            public void onFold() {
                // Applies the current style again on fold so the seek bar and fold icon match the
                // proportion after the layout changes.
                setProportion(proportion);
                rlContent.setBackgroundColor(Color.TRANSPARENT);
                if (shortSlideListener != null) {
                    shortSlideListener.onFold();
                }
            }

            @Override
            public void onShortSlide(float progress) {
                super.onShortSlide(progress);
                if (shortSlideListener != null) {
                    shortSlideListener.onShortSlide(progress);
                }
            }
        });
        // The fold button only hides the slide layout, which then reports onFold through the
        // listener above.
        RxUtils.clicks(v -> slideLayout.hide(), ivFold);

        stickerAdapter = new StickerAdapter(getContext());
        beautifyAdapter = new BeautifyAdapter(getContext());
        filterAdapter = new FilterAdapter(getContext());

        stickerAdapter.setOnItemClick((view1, result) -> {
            if (onItemClick != null) {
                onItemClick.onStickerClick(view1, result);
            }
        });

        // Beauty choices come from the seek bar below, not from this adapter.
        beautifyAdapter.setOnItemClick((view1, result) -> {

        });

        filterAdapter.setOnItemClick((view1, result) -> {
            if (onItemClick != null) {
                onItemClick.onFilterClick(result);
            }
        });

        rcSticker.setHorizontalScrollBarEnabled(false);
        // One RecyclerView is shared by all three tabs; setType decides which adapter it shows.
        rcSticker.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        llSeekbarW = view.findViewById(R.id.llSeekbarW);
        tvSeekBarProgressW = view.findViewById(R.id.tvSeekBarProgressW);
        seekBarW = view.findViewById(R.id.seekBarW);
        seekBarW.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // onBeautifyNumChange fires for every change except the one that
                // setBeautifyProgress caused, and the flag is reset straight after so only that
                // single change is skipped.
                if (onItemClick != null && !isSwitchCamera) {
                    onItemClick.onBeautifyNumChange(progress);
                }
                isSwitchCamera = false;
                tvSeekBarProgressW.setText(String.valueOf(progress));
                // Throttles drags: with lastButifyProgress 40, a drag to 45 only updates the
                // label, while 50 sends params and becomes the new reference. Changes set from
                // code always pass.
                if (fromUser && Math.abs(lastButifyProgress - progress) < 10) {
                    return;
                }
                lastButifyProgress = progress;
                // Each ratio is linear in progress. At 50: smooth = 0.8 - (75 + 25) * 0.004 = 0.4,
                // whiten 0.25, strength 0.4, resolution 0.5, retouch 0.25, small face 0.05, large
                // eye (100 - 50) * 0.005 = 0.25, round eye 0.5. smooth falls as progress rises,
                // from 0.5 at 0 to 0.3 at 100.
                float smooth = 0.8f - (75f + progress * 0.5f) * 0.004f;
                float whitenRatio = progress * 0.005f;
                float mStrengthWhiten = progress * 0.008f;
                float mulResolution = progress * 0.01f;
                float retouchRatio = progress * 0.005f;
                float mSmallFaceRatio = progress * 0.001f;
                float largEyeRatio = (100 - progress) * 0.005f;
                float roundEyeRatio = progress * 0.01f;
                if (onItemClick != null) {
                    // The first array repeats mStrengthWhiten in slots 0 and 2 and ends with 0;
                    // the second array has 0 in slot 1. Both strings are empty.
                    onItemClick.onBeautifyClick(new BeautifyParams(
                            "",
                            "",
                            new float[]{mStrengthWhiten, mulResolution, mStrengthWhiten, retouchRatio, mSmallFaceRatio, largEyeRatio, roundEyeRatio, 0},
                            new float[]{whitenRatio, 0, mSmallFaceRatio, smooth, retouchRatio}), lastButifyProgress);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the final position when the finger lifts, if the throttle above skipped
                // it. For example, with 50 sent and release at 47, the call is treated as not from
                // the user, so it passes the throttle.
                if (seekBar.getProgress() != lastButifyProgress) {
                    onProgressChanged(seekBar, seekBar.getProgress(), false);
                }
            }
        });
    }


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public boolean arriveTop() {
        return slideLayout.arriveTop();
    }

    public void setOnExtendListener(ShortSlideListener shortSlideListener) {
        this.shortSlideListener = shortSlideListener;
    }

    public int getType() {
        return type;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
        // proportion 1 gives white text, thumb, track and fold tint 0; any other value gives black
        // with tint 1.
        tvSeekBarProgressW.setTextColor(proportion == 1 ? Color.WHITE : Color.BLACK);
        if (proportion == 1) {
            seekBarW.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            seekBarW.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            ivFold.changeTint(0);
            // The dark backdrop is applied only while the panel is fully extended, matching
            // onExtend.
            rlContent.setBackgroundColor(slideLayout.arriveTop() ? ResUtils.getColor(R.color.color_91000000) : Color.TRANSPARENT);
        } else {
            seekBarW.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            seekBarW.getProgressDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            ivFold.changeTint(1);
            rlContent.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The flag must be set before setProgress, because the seek bar listener reads it during that
     * call.
     */
    public void setBeautifyProgress(int progress, boolean isSwitchCamera) {
        this.isSwitchCamera = isSwitchCamera;
        seekBarW.setProgress(progress);

    }

    public void setStickerTag(String stickerId) {
        this.stickerId = stickerId;
    }

    /**
     * The flag is kept here and also passed to the adapter together with the message.
     */
    public void setCanSwitchSticker(boolean canSwitchSticker, String errMsg) {
        this.canSwitchSticker = canSwitchSticker;
        if (stickerAdapter != null) {
            stickerAdapter.setCanSwitchSticker(canSwitchSticker, errMsg);
        }
    }

    /**
     * Records the selected position of the tab being opened, then shows either the seek bar or the
     * list with the matching adapter.
     */
    public void setType(@Type int type) {
        this.type = type;
        switch (type) {
            case Type.BEAUTIFY: {
                lastSelectPosition = beautifyAdapter.getCurrentPosition();
                llSeekbarW.setVisibility(VISIBLE);
                rcSticker.setVisibility(GONE);
                // The beauty adapter is attached even though the list is hidden on this tab.
                rcSticker.setAdapter(beautifyAdapter);
                beautifyAdapter.notifyDataSetChanged();
                break;
            }
            case Type.STICKER: {
                lastSelectPosition = stickerAdapter.getCurrentPosition();
                llSeekbarW.setVisibility(GONE);
                rcSticker.setVisibility(VISIBLE);
                rcSticker.setAdapter(stickerAdapter);
                // The stickers load only while the adapter is empty, so switching back to this tab
                // after a load does not fetch or parse again.
                if (stickerAdapter.getAllData().size() == 0) {
                    getSkickerJson().subscribeOn(RxSchedulers2.io()).observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new SimpleObserver<List<StickerParams>>() {
                                @Override
                                public void onNext(List<StickerParams> stickerEntities) {
                                    // Checked again on delivery, because two loads can be in
                                    // flight when the tab is opened twice before the first result
                                    // arrives; without this check the list would be added twice.
                                    if (ListUtils.isEmpty(stickerEntities) || stickerAdapter.getAllData().size() != 0) {
                                        return;
                                    }
                                    if (!StringUtils.isEmpty(stickerId)) {
                                        // The loop runs through the whole list, so the last entry
                                        // whose id matches wins.
                                        for (int i = 0; i < stickerEntities.size(); i++) {
                                            if (stickerId.equals(stickerEntities.get(i).id)) {
                                                index = i;
                                            }
                                        }
                                    }
                                    // Index 0 is always the "stop" entry that getSkickerJson
                                    // prepends. When no id in the list matches stickerId, index
                                    // keeps its field default of 1, which a list holding only "stop"
                                    // does not have. The same entry's index field is set to 0
                                    // each time a list loads.
                                    if (index < stickerEntities.size()) {
                                        stickerEntities.get(index).index = 0;
                                    }
                                    stickerAdapter.addAll(stickerEntities);
                                    stickerAdapter.notifyDataSetChanged();

                                    // The scroll runs one second later on the main thread, after
                                    // the adapter has been notified, so the list can lay out the
                                    // new items first.
                                    new Handler().postDelayed(() -> rcSticker.scrollToPosition(index), 1000);
                                }
                            });
                }
                break;
            }
            case Type.FILTER: {
                lastSelectPosition = filterAdapter.getCurrentPosition();
                llSeekbarW.setVisibility(GONE);
                rcSticker.setVisibility(VISIBLE);
                rcSticker.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Stores the current tab's selection, applies the style again, then toggles the slide layout
     * between shown and hidden.
     */
    public void switchVisible() {
        switch (type) {
            case Type.BEAUTIFY: {
                lastSelectPosition = beautifyAdapter.getCurrentPosition();
                break;
            }
            case Type.STICKER: {
                lastSelectPosition = stickerAdapter.getCurrentPosition();
                break;
            }
            case Type.FILTER: {
                lastSelectPosition = filterAdapter.getCurrentPosition();
                break;
            }
            default: {
                break;
            }
        }
        setProportion(proportion);
        slideLayout.switchVisible();
    }

    public void hideStickLayout() {
        slideLayout.hide();
    }


    /**
     * Position counts stickers without the leading "stop" entry, so 1 is added. The returned view
     * can be null when that row is not laid out yet, because the scroll is only requested here.
     */
    public View getStickerView(int position) {
        stickerAdapter.setCurrentPosition(position + 1);
        stickerAdapter.notifyDataSetChanged();
        rcSticker.scrollToPosition(position + 1);
        return rcSticker.getRecyclerView().getLayoutManager().findViewByPosition(position + 1);
    }

    /**
     * Emits at most one list and never completes. The cached branch parses on the subscribing
     * thread; the network branch emits from whatever thread its callback runs on.
     */
    Observable<List<StickerParams>> getSkickerJson() {
        return Observable.create(e -> {
            try {
                if (StringUtils.isEmpty(SPUtils.getString("json_sensetime_sticker"))) {
                    NetWorkUtils.getStickerJson(data -> {
                        // A non-zero code returns without onNext or onError, so the subscriber
                        // receives nothing at all.
                        if (data.getCode() != 0) {
                            return;
                        }
                        try {
                            // The raw string is cached once it has been parsed.
                            // The stickerParams field is replaced each time this runs, and a
                            // synthetic "stop" entry is put in front.
                            stickerParams = new Gson().fromJson(data.getData(), new TypeToken<List<StickerParams>>() {
                            }.getType());
                            StickerParams stickerEntity = new StickerParams();
                            stickerEntity.id = "stop";
                            stickerParams.add(0, stickerEntity);
                            SPUtils.put("json_sensetime_sticker", data.getData());
                            e.onNext(stickerParams);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            e.onError(ex);
                        }

                    });
                } else {
                    // A cached string skips the network; it is parsed again and gets a new "stop"
                    // entry on every call.
                    stickerParams = new Gson().fromJson(SPUtils.getString("json_sensetime_sticker"), new TypeToken<List<StickerParams>>() {
                    }.getType());
                    StickerParams stickerEntity = new StickerParams();
                    stickerEntity.id = "stop";
                    stickerParams.add(0, stickerEntity);
                    e.onNext(stickerParams);
                }
            } catch (Exception ex) {
                // Parse failures in the cached branch, and exceptions thrown while the network
                // call is being started, reach the subscriber as onError.
                e.onError(ex);
            }
        });
    }


}
