/*
 * Circular countdown widget that draws a translucent disc, a full ring, a progress arc and the
 * remaining whole seconds. setCountTime stores the duration and tick interval, start builds an
 * Android CountDownTimer from them, and each tick stores the remaining time, forwards it to the
 * optional listener and posts a redraw. onDraw reads only millisUntilFinished and millisInFuture,
 * so the arc and text follow the timer. stop cancels and drops the timer so the next start builds
 * a fresh one.
 */
package cn.syvefen.android.client.component.middle.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.syvefen.lib.basic.utils.ScreenUtils;

/**
 * 计时器
 */
public class CountDownView extends View {
    private long millisInFuture;
    private long countDownInterval;
    /**
     * Remaining time from the last tick; it stays 0 until the first tick, so the arc and the
     * number are empty before start.
     */
    private long millisUntilFinished;
    private CountDownTimer countDownTimer;
    private Paint bgPaint;
    private Paint progressBgPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF mRectF;
    /**
     * Stroke width in pixels, derived from 2dp by default and from the dp value given to
     * setProgressWidth.
     */
    private int progressWidth = (int) ScreenUtils.dpToPx(2);
    private OnCountListener onCountListener;

    public CountDownView(Context context) {
        super(context);
        init();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bgPaint = new Paint();
        progressBgPaint = new Paint();
        progressPaint = new Paint();
        textPaint = new Paint();
        bgPaint.setAntiAlias(true);
        progressBgPaint.setAntiAlias(true);
        progressPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        progressBgPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressBgPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeWidth(progressWidth);

        bgPaint.setColor(Color.parseColor("#55777777"));
        textPaint.setColor(Color.WHITE);
        progressBgPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        progressPaint.setColor(Color.WHITE);
        textPaint.setTextSize(ScreenUtils.dpToPx(20));

        mRectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //背景圆
        float radius = getWidth() / 2;
        canvas.drawCircle(radius, radius, radius, bgPaint);
        //圆环
        float progressRadius = radius - progressWidth / 2f;
        canvas.drawCircle(radius, radius, progressRadius, progressBgPaint);
        // The arc's bounds get the same half-stroke inset as the ring, so the arc lies exactly
        // over it.
        mRectF.set(progressWidth / 2f, progressWidth / 2f, getWidth() - progressWidth / 2f, getHeight() - progressWidth / 2f);
        // Sweep angle in degrees, proportional to the time left: 3000 ms left of 5000 gives 216
        // degrees. The arc starts at 3 o'clock and sweeps clockwise, shrinking as time passes.
        float percent = millisUntilFinished * 360f / millisInFuture;
        canvas.drawArc(mRectF, 0, percent, false, progressPaint);
        // Whole seconds, truncated: 2999 ms left shows "2", so the last second reads "0".
        String text = millisUntilFinished / 1000 + "";
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(text);
        // The text is centred horizontally by its measured width, and vertically by offsetting
        // with the font's top and bottom metrics plus the text size.
        canvas.drawText(text, (getWidth() - textWidth) / 2, (getHeight() - fontMetrics.bottom + fontMetrics.top) / 2 + textPaint.getTextSize(), textPaint);
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
    }

    public void setProgressBgColor(int color) {
        progressBgPaint.setColor(color);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    public void setProgressWidth(int width) {
        // The argument is taken in dp and converted, and both ring paints are updated so ring and
        // arc keep the same thickness.
        progressWidth = (int) ScreenUtils.dpToPx(width);
        progressBgPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeWidth(progressWidth);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(ScreenUtils.dpToPx(textSize));
    }

    /**
     * The values are read only when start creates a new timer, so a change made while a timer
     * exists has no effect until stop is called.
     */
    public void setCountTime(long millis, long countInterval) {
        this.millisInFuture = millis;
        this.countDownInterval = countInterval;
    }

    public void setOnCountListener(OnCountListener onCountListener) {
        this.onCountListener = onCountListener;
    }

    /**
     * Nothing happens until both a duration and an interval have been set; an existing timer is
     * restarted rather than rebuilt.
     */
    public void start() {
        if (millisInFuture == 0 || countDownInterval == 0) {
            return;
        }
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                @Override
                public void onTick(long millis) {
                    if (onCountListener != null) {
                        onCountListener.onTick(millis);
                    }
                    // The listener sees the tick before the field changes; postInvalidate lets the
                    // redraw be requested from any thread.
                    millisUntilFinished = millis;
                    postInvalidate();
                }

                @Override
                public void onFinish() {
                    if (onCountListener != null) {
                        onCountListener.onFinish();
                    }
                    // The remaining time is not reset here, so the view keeps showing the last
                    // tick's value after finishing.
                    postInvalidate();
                }
            };
        }
        countDownTimer.start();
    }

    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the reference makes the next start build a timer from the current
            // setCountTime values.
            countDownTimer = null;
        }
    }

    public interface OnCountListener {
        void onTick(long millis);

        void onFinish();
    }
}
