/*
 * Draws a horizontal progress fill by resizing a Lottie view's width in proportion to progress
 * over max. Two text views show the current value and "/max". updateProgress clamps the new target
 * to max, then either posts a single jump or starts an Rx timer on the main thread. That timer
 * moves the drawn value towards the target in steps of one percent of max. setProgress switches
 * both backgrounds to a success look once the value reaches max. setMax and reset switch them
 * back.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.callback.IProgress;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;

import com.airbnb.lottie.LottieAnimationView;

import app.rx.MainThreadScheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import app.schedulers.RxSchedulers2;

import java.util.concurrent.TimeUnit;

/**
 * @Desc：Ktv进度条
 */
public class KtvProgressBar extends ConstraintLayout implements IProgress {
    public static final String TAG = "PaiPaiProgressBar";

    private LottieAnimationView mProgressView;
    private TextView mCurView,mMaxView;
    private View mBgView;
    /**
     * maxProgress is the scale, currentProgress is the clamped target from updateProgress, and
     * progress below is the value actually drawn.
     */
    private int maxProgress,currentProgress;
    private int progressWidth;
    private int progress = 0;
    /**
     * Becomes true the first time an already set max is raised. No method here sets it back, so
     * after that every updateProgress call jumps instead of stepping.
     */
    private boolean isUpdate;
    private Disposable updateProgressDisposable = null;

    /**
     * Step per timer tick, equal to max/100. For example, a max of 5000 gives 50, and any max
     * under 100 gives 0.
     */
    private int perUp = 0;
    /**
     * A 14 dp minimum, so any nonzero progress still shows a visible sliver of fill.
     */
    private int minWidth = 0;
    private static final float diffPercent = 0.07f;

    private void clearDisposable() {
        if (updateProgressDisposable != null) {
            updateProgressDisposable.dispose();
        }
    }

    private void clearPaiPb() {
        clearDisposable();
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.c_vp_layout_ktv_progress_bar, this);
        mProgressView = inflate.findViewById(R.id.progressView);
        mMaxView = inflate.findViewById(R.id.progressMaxValue);
        mCurView = inflate.findViewById(R.id.progressValue);
        mBgView = inflate.findViewById(R.id.bgProgress);
        mProgressView.playAnimation();

        minWidth = Dp2pxUtils.dip2px(14);
        updateProgress(0, false);
    }

    public int getMax() {
        return maxProgress;
    }

    @Override
    public void setSecondProgress(int secondProgress) {

    }

    @Override
    public int getProgress() {
        return progress;
    }

    public void hideAndClear() {
        setProgress(0);
        clearPaiPb();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideAndClear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fill track is 2 dp narrower than the view. The posted call redraws the stored value
        // with the new width, because setProgress skips drawing while the width is unknown.
        progressWidth = w - Dp2pxUtils.dip2px(2);
        post(() -> {
            setProgress(progress);
        });
    }

    public void reset() {
        maxProgress = 0;
        currentProgress = 0;
        setProgress(0);
        mBgView.setBackgroundResource(R.drawable.c_vp_bg_ktv_progress_bar);
        mProgressView.setBackgroundResource(R.drawable.c_vp_bg_view_ktv_progress_bar);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setMax(int max) {
        // Only raising a max that is already set counts here, for example 3000 to 5000. That case
        // stops any running timer and restores the normal backgrounds. Setting the first max from
        // 0 does not.
        if (max > maxProgress && maxProgress > 0) {
            isUpdate = true;
            clearDisposable();
            mBgView.setBackgroundResource(R.drawable.c_vp_bg_ktv_progress_bar);
            mProgressView.setBackgroundResource(R.drawable.c_vp_bg_view_ktv_progress_bar);
        }
        maxProgress = max;
        perUp = maxProgress / 100;
        mMaxView.setText("/" + max + " ");
    }

    public void setPbMaxState() {
        setProgress(maxProgress);
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        // The value is stored before this early return, so onSizeChanged can draw it once a width
        // exists.
        if (progressWidth <= 0) return;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mProgressView.getLayoutParams();
        if (progress == 0) {
            layoutParams.width = 0;
        }else{
            // Example: max 5000, progress 1250 and a 400 px track give 100 px. Progress 50 would
            // give 4 px, which is then raised to minWidth.
            float percent = this.progress / (1.0f * maxProgress);
            layoutParams.width = Math.max((int) (progressWidth * percent), minWidth);
        }

        mProgressView.setLayoutParams(layoutParams);
        mProgressView.requestLayout();

        // There is no else branch, so the success backgrounds stay until reset or a raised max
        // restores them.
        if (progress >= maxProgress){
            mBgView.setBackgroundResource(R.drawable.c_vp_bg_ktv_stroke_success_progress_bar);
            mProgressView.setBackgroundResource(R.drawable.c_vp_bg_view_ktv_success_progress_bar);
        }
    }

    /**
     * 更新当前进度，第二个参数为 true 时逐步动画推进
     */
    @SuppressLint("SetTextI18n")
    public void updateProgress(int currentMills, boolean runOnPost) {
        if (maxProgress == 0) return;
        mCurView.setText(currentMills + " ");
        // Text shows the raw value and the bar shows the clamped one. For example, 6200 against a
        // max of 5000 prints 6200 but targets 5000.
        currentProgress = currentMills >= maxProgress ? maxProgress : currentMills;
        if (isUpdate || !runOnPost) {
            post(() -> {
                setProgress(currentProgress);
            });
            return;
        }
        // Disposing any earlier timer keeps a single ticker driving the bar.
        if (updateProgressDisposable != null) {
            updateProgressDisposable.dispose();
            updateProgressDisposable = null;
        }
        // The timer ticks immediately and then every 50 ms on the main thread. With max 5000,
        // stepping from 0 to 2000 takes 40 steps of 50, about two seconds. A final tick then
        // disposes the timer and sets the target exactly.
        updateProgressDisposable = Observable.interval(0, 50, TimeUnit.MILLISECONDS).subscribeOn(RxSchedulers2.background()).observeOn(MainThreadScheduler.mainThread()).subscribe(aLong -> {
            // If the target is below the drawn value, or below 100, the else branch snaps straight
            // to it. This also avoids a zero step when max is under 100.
            if (progress < currentProgress && currentProgress>=100) {
                int progress = (getProgress() + perUp) >= currentProgress ? currentProgress : (getProgress() + perUp);
                setProgress(progress);
            } else {
                clearDisposable();
                setProgress(currentProgress);
            }
        }, Throwable::printStackTrace);

    }

    public KtvProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public KtvProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    public KtvProgressBar(@NonNull Context context) {
        super(context);
        init(context,null,0);
    }
}
