/*
 * Draws one pill-shaped segment: a rounded background track inset by padding, with a rounded fill
 * on top whose right edge is the x position in process. start() animates process from 0 to mWidth
 * - padding - strokeWidth on a decelerating curve over duration ms, redrawing on every frame.
 * resetProgress() cancels that animation and empties the fill. onMeasure sets mWidth, mHeight and
 * the corner radius, so drawing and start() both rely on an earlier measure pass.
 */
package cn.syvefen.android.mediaedit.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.R;

public class RenderSeekProgressView extends View {
    private Paint mPaintRoundRect;
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private float process;
    RectF rectF;
    RectF rectProgress;
    private int padding = 5;
    private int strokeWidth = 2;
    private int textSize = 15;
    private int round;


    /**
     * 20 dp converted to pixels and rounded to the nearest, e.g. density 3.0 gives 60.5, cast to
     * 60.
     */
    private int defaultHeight() {
        return (int) (getContext().getResources().getDisplayMetrics().density * 20 + 0.5f);
    }

    public RenderSeekProgressView(Context context) {
        super(context);
        init();
    }

    public RenderSeekProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RenderSeekProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaintRoundRect = new Paint();
        mPaintRoundRect.setColor(getResources().getColor(R.color.color_progress_outter));
        mPaintRoundRect.setAntiAlias(true);
        mPaintRoundRect.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintRoundRect.setStrokeWidth(strokeWidth);
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.color_progress_inner));
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        if (process == 0) return;
        // The fill starts inside both padding and stroke, at x = 7 with the defaults, and process
        // is an absolute right edge, not a width.
        rectProgress = new RectF(padding + strokeWidth, padding + strokeWidth, process, mHeight - padding - strokeWidth);
        mPaint.setColor(getResources().getColor(R.color.color_progress_inner));
        canvas.drawRoundRect(rectProgress, round, round, mPaint);
    }

    private void drawBackground(Canvas canvas) {
        rectF = new RectF(padding, padding, mWidth - padding, mHeight - padding);
        canvas.drawRoundRect(rectF, round, round, mPaintRoundRect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }
        // Mode 0 is MeasureSpec.UNSPECIFIED; like AT_MOST, it gets the 20 dp default height
        // instead of the offered size.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == 0) {
            mHeight = defaultHeight();
        } else {
            mHeight = heightSize;
        }
        // Half the height as the radius turns both ends into semicircles, e.g. height 60 gives
        // radius 30.
        round = mHeight / 2;
        setMeasuredDimension(mWidth, mHeight);
    }
    private int sp2px(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }


    private ValueAnimator valueAnimator;
    private long duration = 3500;

    /**
     * ValueAnimator.cancel() also calls onAnimationEnd on the listeners of a running animation, so
     * the listener given to start() runs here too.
     */
    public void resetProgress() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        this.process = 0;
        invalidate();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * Only the drawing insets and the end value in start() read this field; the paints keep the
     * stroke width set in init().
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }


    public void start(AnimatorListenerAdapter animatorListener) {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // The end value comes from mWidth at this call, e.g. width 326 with the defaults animates
        // to 326 - 5 - 2 = 319.
        valueAnimator = ValueAnimator.ofFloat(0f, mWidth - padding - strokeWidth);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener((animation) -> {
            process = (Float) animation.getAnimatedValue();
            invalidate();
        });
        // RenderSeek uses this callback to clear the earlier segments after the last one finishes.
        valueAnimator.addListener(animatorListener);
        valueAnimator.start();
    }

}
