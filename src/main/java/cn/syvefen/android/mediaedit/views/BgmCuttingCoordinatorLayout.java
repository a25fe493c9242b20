/*
 * Provides a hidden, non-draggable bottom-sheet panel for trimming background music. Its confirm
 * and exit buttons forward taps to a BgmCuttingCallback. setBgmTimeDuration shows the chosen start
 * and end times, formatted by VideoUtils. The sheet state is driven through the inherited behavior
 * and setState.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.utils.VideoUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BgmCuttingCoordinatorLayout extends ItemSelectCoordinatorLayout<Bgm> {

    private static final String TAG = "BgmCuttingCoordinatorLayout";

    public BgmCuttingCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public BgmCuttingCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BgmCuttingCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * May stay null; both button handlers check it before calling.
     */
    private BgmCuttingCallback callback;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bgm_cutting;
    }

    @Override
    protected void initViews(View rootView) {
        ImageView confirmCutting = rootView.findViewById(R.id.confirmCutting);
        ImageView exitCutting = rootView.findViewById(R.id.exitCutting);
        confirmCutting.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
        });
        exitCutting.setOnClickListener(v -> {
            if(callback != null){
                callback.onExit();
            }
        });
        // The sheet starts hidden and cannot be dragged, so it opens and closes only through
        // setState calls.
        behavior = BottomSheetBehavior.from(rootView.findViewById(R.id.peekLayout));
        behavior.setDraggable(false);
        setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Looks the labels up on each call instead of caching them; start and end are passed to
     * VideoUtils.formatTime unchanged.
     */
    public void setBgmTimeDuration(long start, long end){
        TextView startTime = findViewById(R.id.startTime);
        TextView endTime = findViewById(R.id.endTime);
        startTime.setText(VideoUtils.formatTime(start));
        endTime.setText(VideoUtils.formatTime(end));
    }

    public void setCallback(BgmCuttingCallback cuttingCallback) {
        this.callback = cuttingCallback;
    }
}
