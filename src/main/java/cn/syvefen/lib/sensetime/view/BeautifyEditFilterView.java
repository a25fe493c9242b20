/*
 * Builds a bottom edit panel inside a sliding layout. One horizontal RecyclerView is shared by
 * sticker and filter lists, and a seek bar row is used for beauty strength. setType swaps the
 * adapter and seek bar visibility, and fetches sticker data from the network while the sticker
 * adapter is empty. Sticker clicks, filter clicks and throttled seek bar changes are forwarded to
 * a single OnItemClick listener. setProportion picks a white or black control scheme, which the
 * fold callback and switchVisible reapply.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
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
import com.talnodor.jsbridge.factory.JSCallData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 编辑图片界面底部编辑栏,滤镜界面
 */
public class BeautifyEditFilterView extends LinearLayout {
    EasyRecyclerView rcSticker;
    private LinearLayout llSeekbarW;
    private TextView tvSeekBarProgressW;
    private RelativeLayout rlContent;
    ChangeTintImageView ivFold;
    SlideBottomLayout slideLayout;
    private SeekBar seekBarW;
    private OnItemClick onItemClick;
    public boolean isEdit;
    private ShortSlideListener shortSlideListener;
    private int source;
    /**
     * Replaced by the parsed server list, with its placeholder entry added, each time
     * getSkickerJson emits.
     */
    private List<StickerParams> stickerParams = new ArrayList<>();
    StickerAdapter stickerAdapter;
    BeautifyAdapter beautifyAdapter;
    FilterAdapter filterAdapter;
    /**
     * Last progress sent to the listener. Later changes less than 10 away from it update the text
     * but are not sent.
     */
    private int lastButifyProgress;
    /**
     * Set by onStopTrackingTouch so the next onProgressChanged call skips the 10-step threshold.
     */
    private boolean applyNextProgress;
    /**
     * Current panel kind from Type. It starts as FILTER (2), although no adapter is attached until
     * setType runs.
     */
    int type = 2;
    /**
     * 1 selects white controls with a dark background while extended; any other value selects
     * black controls and no background.
     */
    int proportion = 0;
    /**
     * Position of the active adapter, recorded in setType and switchVisible.
     */
    private int lastSelectPosition;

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

    /**
     * Inflates the layout into this view and finds the child views. setProportion, setType and the
     * fold callback all depend on those views being assigned here.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.edit_view_beautify_extend_filter, this);
        rcSticker = view.findViewById(R.id.rc_sticker);
        rlContent = view.findViewById(R.id.rlContent);
        ivFold = view.findViewById(R.id.ivFold);
        slideLayout = view.findViewById(R.id.slideLayout);
        slideLayout.setShortSlideListener(new SimpleShortSlideListener() {
            @Override
            public void onExtend() {
                super.onExtend();
                // The dark background appears only in scheme 1, and only while extended.
                rlContent.setBackgroundColor(proportion == 1 ? ResUtils.getColor(R.color.color_91000000) : 0);
                if (shortSlideListener != null) shortSlideListener.onExtend();
            }

            @Override
            public void onFold() {
                // On fold the color scheme is reapplied and the seek bar row is hidden, so it
                // stays hidden until setType(BEAUTIFY) shows it again.
                setProportion(proportion);
                rlContent.setBackgroundColor(0);
                llSeekbarW.setVisibility(GONE);
                if (shortSlideListener != null) shortSlideListener.onFold();
            }

            @Override
            public void onShortSlide(float offset) {
                super.onShortSlide(offset);
                if (shortSlideListener != null) shortSlideListener.onShortSlide(offset);
            }
        });
        // The fold icon hides the slide layout, which leads to onFold above.
        RxUtils.clicks(o -> slideLayout.hide(), ivFold);
        stickerAdapter = new StickerAdapter(getContext());
        beautifyAdapter = new BeautifyAdapter(getContext());
        filterAdapter = new FilterAdapter(getContext());
        stickerAdapter.setOnItemClick((view1, params) -> {
            if (onItemClick != null) onItemClick.onStickerClick(view1, params);
        });
        // Beauty item clicks are not forwarded; beauty values reach the listener only from the
        // seek bar.
        beautifyAdapter.setOnItemClick((view1, params) -> {

        });
        filterAdapter.setOnItemClick((view1, params) -> {
            if (onItemClick != null) onItemClick.onFilterClick(params);
        });
        rcSticker.setHorizontalScrollBarEnabled(false);
        rcSticker.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        llSeekbarW = view.findViewById(R.id.llSeekbarW);
        tvSeekBarProgressW = view.findViewById(R.id.tvSeekBarProgressW);
        seekBarW = view.findViewById(R.id.seekBarW);
        seekBarW.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSeekBarProgressW.setText(String.valueOf(progress));
                // Throttle: an update is dropped when it is less than 10 from the last sent value
                // and no forced apply is pending. For example, with the last value at 50, progress
                // 55 is only shown, while 60 is sent.
                if (!applyNextProgress && Math.abs(lastButifyProgress - progress) < 10) {
                    return;
                }
                applyNextProgress = false;
                lastButifyProgress = progress;
                // Derives eight strengths from one progress value. For example, progress 50 gives
                // 0.5, 0.5, 0.4, 0.4, 0.5, 0.3, 0.5, 0. The 0.3 is 0.25 raised to the floor.
                float progress1 = progress * 0.01f;
                float v = progress * 0.008f;
                float v1 = progress * 0.005f;
                if (v1 < 0.3f) {
                    v1 = 0.3f;
                }
                float progress2 = progress * 0.01f;
                // The throttle state above is updated even when no listener is set.
                if (onItemClick == null) {
                    return;
                }
                onItemClick.onBeautifyClick(new BeautifyParams("", "", new float[]{progress1, progress1, v, v, progress2, v1, progress2, 0.f}));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value where the drag ends is always applied.
                if (seekBar.getProgress() != lastButifyProgress) {
                    // Forces the next call past the threshold, so the final value is sent even
                    // when it is within 10 of the last one.
                    applyNextProgress = true;
                    onProgressChanged(seekBar, seekBar.getProgress(), true);
                }
            }
        });

    }

    /**
     * Delegates to the slide layout; setProportion uses the same check to decide the dark
     * background.
     */
    public boolean arriveTop() {
        return slideLayout.arriveTop();
    }

    /**
     * Wraps the callback-based sticker request in an Observable. On code 0 it emits the parsed
     * list with a placeholder whose id is "stop" at index 0. A non-zero code or a parse exception
     * emits nothing, and only an IOException from the request reaches onError.
     */
    Observable<List<StickerParams>> getSkickerJson() {
        return Observable.create(listObservableEmitter -> {
            try {
                NetWorkUtils.getStickerJson(res -> {
                    if (res.getCode() != 0) {
                        return;
                    }
                    try {
                        stickerParams = new Gson().fromJson(res.getData(), new TypeToken<List<StickerParams>>() {
                        }.getType());
                        StickerParams s = new StickerParams();
                        s.id = "stop";
                        // The placeholder must stay first; setType's onNext counts server stickers
                        // from index 1 because of it.
                        stickerParams.add(0, s);
                        listObservableEmitter.onNext(stickerParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (IOException e) {
                listObservableEmitter.onError(e);
            }
        });
    }

    /**
     * Source-only constants for setType; the same values are stored in the type field.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int BEAUTIFY = 0;
        int STICKER = 1;
        int FILTER = 2;
    }

    public void setOnExtendListener(ShortSlideListener listener) {
        this.shortSlideListener = listener;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onStickerClick(View v, StickerParams StickerParams);

        void onBeautifyClick(BeautifyParams beautifyParams);

        void onFilterClick(FilterParams filterParams);
    }

    /**
     * Value 1 gives white thumb, track and text, tint 0 on the fold icon, and the dark background
     * only when the layout is at the top. Any other value gives black controls, tint 1 and no
     * background.
     */
    public void setProportion(int i) {
        this.proportion = i;
        tvSeekBarProgressW.setTextColor(i == 1 ? Color.WHITE : Color.BLACK);
        if (i != 1) {
            seekBarW.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            seekBarW.getProgressDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            ivFold.changeTint(1);
            rlContent.setBackgroundColor(0);
        } else {
            seekBarW.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            seekBarW.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            ivFold.changeTint(0);
            rlContent.setBackgroundColor(slideLayout.arriveTop() ? ResUtils.getColor(R.color.color_91000000) : 0);


        }
    }

    /**
     * Switches the shared RecyclerView to the chosen adapter and records that adapter's position.
     * Unknown values only change the type field.
     */
    public void setType(int type) {
        this.type = type;
        switch (type) {
            case Type.BEAUTIFY:
                lastSelectPosition = beautifyAdapter.getCurrentPosition();
                llSeekbarW.setVisibility(VISIBLE);
                rcSticker.setVisibility(GONE);
                rcSticker.setAdapter(beautifyAdapter);
                beautifyAdapter.notifyDataSetChanged();
                // Seeding progress 50 runs the seek bar listener. Because 50 is at least 10 away
                // from the initial last value of 0, a first beauty value is sent when a listener
                // is set.
                if (seekBarW.getProgress() == 0) {
                    seekBarW.setProgress(50);
                }
                break;
            case Type.STICKER:
                lastSelectPosition = stickerAdapter.getCurrentPosition();
                llSeekbarW.setVisibility(GONE);
                rcSticker.setVisibility(VISIBLE);
                rcSticker.setAdapter(stickerAdapter);
                // Stickers are fetched only while the adapter is empty. Repeated calls before a
                // response arrives can start several requests; the emptiness check in onNext keeps
                // only the first result that arrives.
                if (stickerAdapter.getAllData().size() == 0) {
                    // The request runs on the background scheduler, and results arrive on the main
                    // thread, where the adapter is modified.
                    getSkickerJson().subscribeOn(RxSchedulers2.background())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new SimpleObserver<List<StickerParams>>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(List<StickerParams> sticker) {
                                super.onNext(sticker);
                                if (ListUtils.isEmpty(sticker)) return;
                                // A later response is dropped once the adapter already holds data.
                                if (stickerAdapter.getAllData().size() != 0) return;
                                // Index 1 is the first server sticker, since index 0 is the "stop"
                                // placeholder. A list holding only the placeholder has none.
                                if (sticker.size() > 1) sticker.get(1).index = 0;
                                stickerAdapter.addAll(sticker);
                                stickerAdapter.notifyDataSetChanged();
                            }
                        });
                }
                break;
            case Type.FILTER:
                lastSelectPosition = filterAdapter.getCurrentPosition();
                llSeekbarW.setVisibility(GONE);
                rcSticker.setVisibility(VISIBLE);
                rcSticker.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Records the active adapter's position and reapplies the scheme for the current proportion
     * before toggling the slide layout.
     */
    public void switchVisible() {
        switch (type) {
            case Type.BEAUTIFY:
                lastSelectPosition = beautifyAdapter.getCurrentPosition();
                break;
            case Type.STICKER:
                lastSelectPosition = stickerAdapter.getCurrentPosition();
                break;
            case Type.FILTER:
                lastSelectPosition = filterAdapter.getCurrentPosition();
                break;
        }
        setProportion(proportion);
        slideLayout.switchVisible();
    }
}
