/*
 * Wraps a KtvProgressBar inflated from the challenge layout and adds a Lottie tip animation on top
 * of it. Every progress call is passed straight to the inner bar: max, progress, reset, full state
 * and timed updates. The tip view stays idle until playStartProgressBarAnimation shows it, loads
 * the animation from a remote address and plays it. A listener registered in init hides and clears
 * the tip again when the animation ends. Detaching the view drops the progress back to zero.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.callback.IProgress;

import com.airbnb.lottie.LottieAnimationView;

/**
 * @Desc：Ktv挑战进度条（包含动画）
 */
public class KtvChallengeProgressBar extends ConstraintLayout implements IProgress {

    private KtvProgressBar mProgressView;
    private LottieAnimationView mTipView;

    public KtvChallengeProgressBar(@NonNull Context context) {
        super(context);
        init(context,null,0);
    }

    private void clearDisposable() {

    }

    private void clearPaiPb() {
        clearDisposable();
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.c_vp_layout_ktv_challenge_pb, this);

        // Every forwarding method dereferences these two views, so init must run before any other
        // call; all three constructors call it right after super.
        mProgressView = inflate.findViewById(R.id.pbView);
        mTipView = inflate.findViewById(R.id.progressTips);

        // When the animation ends, the tip view is hidden, any playback is cancelled and its
        // drawable is dropped, so the finished frame does not stay on screen. This leaves the view
        // ready for the next playStartProgressBarAnimation call.
        mTipView.addAnimatorListener(new SimpleAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mTipView.setVisibility(INVISIBLE);
                mTipView.cancelAnimation();
                mTipView.setImageDrawable(null);
            }
        });

    }

    public int getMax() {
        return mProgressView.getMax();
    }

    @Override
    public void setSecondProgress(int secondProgress) {

    }

    @Override
    public int getProgress() {
        return mProgressView.getProgress();
    }

    /**
     * The inner bar stores and draws zero. That zero is also used to redraw it if its size changes
     * later.
     */
    public void hideAndClear() {
        setProgress(0);
        clearPaiPb();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideAndClear();
    }

    public void playStartProgressBarAnimation() {
        // The view is made visible before loading. Each call loads the animation again and
        // restarts it, and the end listener in init hides it afterwards.
        mTipView.setVisibility(VISIBLE);
        mTipView.setAnimationFromUrl("https://img.cdn.example/app-source-prod/app-1/19/ktv_hai_song_challeng.zip");
        mTipView.playAnimation();
    }

    public void reset() {
        mProgressView.reset();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setMax(int max) {
        mProgressView.setMax(max);
    }

    public void setPbMaxState() {
       mProgressView.setPbMaxState();
    }

    @Override
    public void setProgress(int progress) {
        mProgressView.setProgress(progress);
    }

    /**
     * 更新当前进度，第二个参数为 true 时逐步动画推进
     */
    @SuppressLint("SetTextI18n")
    public void updateProgress(int currentMills, boolean runOnPost) {
        // The inner bar decides between an immediate posted jump and 50 ms stepping. It ignores
        // the call while its max is still zero.
        mProgressView.updateProgress(currentMills, runOnPost);
    }

    public KtvChallengeProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public KtvChallengeProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }
}
