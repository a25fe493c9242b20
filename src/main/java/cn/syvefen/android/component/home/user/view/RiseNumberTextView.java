/*
 * Animates its own text from fromNumber, which every withNumber overload resets to 0, up to the
 * target value, then calls the EndListener. The overload used sets numberType, and start picks
 * runInt or runFloat from it: the int path shows whole numbers, and the float path formats each
 * frame with two decimals. playingState stops start from launching a second animator while one
 * runs, and it returns to STOPPED on the update that reaches fraction 1. withNumber and
 * setDuration return this, so a call chain ends with start.
 */
package cn.syvefen.android.component.home.user.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

/**
 * Text view whose number rises from 0 to the target value over the set duration.
 */
public class RiseNumberTextView extends AppCompatTextView implements RiseNumberBase {

    private static final int STOPPED = 0;
    private static final int RUNNING = 1;

    private int playingState = STOPPED;
    private float number;
    private float fromNumber;
    private long duration = 1000L;
    /** 1 for an int target, 2 for a float target. */
    private int numberType = 2;
    /**
     * At least one integer digit and exactly two decimals: 3 shows as "3.00" and 12.456 as
     * "12.46".
     */
    private final DecimalFormat fnum = new DecimalFormat("##0.00");
    private EndListener mEndListener = null;

    public interface EndListener {
        void onEndFinish();
    }

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public RiseNumberTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public boolean isRunning() {
        return playingState == RUNNING;
    }

    private void runFloat() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromNumber, number);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(animation -> {
            // The text is reformatted on every frame, so withNumber(12.5f) with the default 1000
            // ms duration runs from "0.00" up to "12.50".
            setText(fnum.format(Float.parseFloat(animation.getAnimatedValue().toString())));
            // finish runs from the update that reaches the end, which resets the state so start
            // works again, then notifies the listener.
            if (animation.getAnimatedFraction() >= 1) {
                finish();
            }
        });
        valueAnimator.start();
    }

    private void runInt() {
        // Both ends are truncated to int, so withNumber(3.7f, false) counts from 0 to 3.
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) fromNumber, (int) number);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(animation -> {
            setText(animation.getAnimatedValue().toString());
            if (animation.getAnimatedFraction() >= 1) {
                finish();
            }
        });
        valueAnimator.start();
    }

    private void finish() {
        playingState = STOPPED;
        if (mEndListener != null) {
            mEndListener.onEndFinish();
        }
    }

    @Override
    public void start() {
        // A call while an animation runs is ignored, even if a new number has been set meanwhile.
        if (!isRunning()) {
            playingState = RUNNING;
            if (numberType == 1) {
                runInt();
            } else {
                runFloat();
            }
        }
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        this.number = number;
        numberType = 2;
        fromNumber = 0;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(float number, boolean isIncluded) {
        this.number = number;
        // true keeps the decimals by taking the float path; false takes the int path, which drops
        // the fraction.
        numberType = isIncluded ? 2 : 1;
        fromNumber = 0;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(int number) {
        this.number = number;
        numberType = 1;
        fromNumber = 0;
        return this;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        mEndListener = callback;
    }
}
