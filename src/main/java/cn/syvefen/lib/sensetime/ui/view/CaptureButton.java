/*
 * A square, circular capture button. In picture mode (the default), a quick tap reports
 * onShortPress, and holding for 500 ms runs LongPressRunnable, which reports onLongPressStart and
 * animates the disc larger. While a long press is active, the caller starts recording feedback
 * through setTimingStart, which posts ProgressRunnable to sweep a progress arc over the given
 * duration. Releasing, interruptLongPress or the arc finishing each report onLongPressEnd and
 * shrink the disc back. The handlers share longPressStart, timingStart, moveOver, progress and
 * drawRadius, and onDraw reads these to pick colours and the arc.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;

public class CaptureButton extends View {

    @IntDef({DrawMode.NORMAL, DrawMode.LONG_PRESSING})
    @interface DrawMode {
        int NORMAL = 0;
        int LONG_PRESSING = 1;
    }

    /**
     * Any value other than PICTURE_MODE (1) sends touches to videoCaptureTouchEvent.
     */
    private int captureMode = CaptureMode.PICTURE_MODE;

    private interface CaptureMode {
        //拍摄
        int PICTURE_MODE = 1;
    }

    private CapturePress capturePress;
    /**
     * When true, no long press is scheduled on touch down, and a hold longer than 500 ms is not
     * taken as a short press either.
     */
    private boolean interceptLongPress;
    private boolean longPressStart;

    private final LongPressRunnable runnable = new LongPressRunnable();
    private final ProgressRunnable progressRunnable = new ProgressRunnable();

    private static final long DEFAULT_LONG_PRESS_TIME = 500;
    //录制视频默认时长 30 秒
    private static final long DEFAULT_DURATION = 30000L;

    private final Paint normalPaint;
    private float drawRadius;
    /**
     * Zero means "not yet derived"; checkRadiusRight fills these in lazily from the measured
     * width.
     */
    private float radiusExpand;
    private float radiusNormal;
    private final float borderWidth = Dp2pxUtils.dip2px(4f);
    private long startTime;
    /**
     * When true, the next release fires no short press; it is set when the arc finishes or a long
     * press is interrupted.
     */
    private boolean moveOver;
    private float downX;
    private float downY;
    private static final float YUZHI = 50f;


    private boolean timingStart;

    private long totalDuration = DEFAULT_DURATION;

    private float progress;

    /**
     * Animates the arc's sweep angle from 0 to 360 degrees. The one instance is reused for every
     * recording, which is why ProgressRunnable clears its listeners.
     */
    private final ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 360);

    public CaptureButton(Context context) {
        super(context);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public CaptureButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public CaptureButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Example: a measured width of 200 gives radiusExpand 100, radiusNormal 70 and a starting
     * drawRadius of 70. If the view is not yet measured, the values stay 0 and are derived again
     * on the next call.
     */
    private void checkRadiusRight() {
        if (0 == radiusExpand) {
            float measuredWidth = getMeasuredWidth();
            radiusExpand = (int) (measuredWidth / 2);
        }
        if (0 == radiusNormal) {
            radiusNormal = 0.7f * radiusExpand;
        }
        if (0 == drawRadius) {
            drawRadius = radiusNormal;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSize;
        if (widthSize != heightSize) {
            width = Math.min(widthSize, heightSize);
        }
        int height = width;
        setMeasuredDimension(width, height);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (captureMode == CaptureMode.PICTURE_MODE) {
            return pictureCaptureTouchEvent(event);
        }

        return videoCaptureTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean pictureCaptureTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                moveOver = false;
                startTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                if (!interceptLongPress) {
                    // Releasing within 500 ms removes this callback, so the press stays short.
                    postDelayed(runnable, DEFAULT_LONG_PRESS_TIME);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //结束步骤：① 先关闭HANDLER ②根据当前状态抬起
                removeCallbacks(runnable);
                // Also drops a posted ProgressRunnable, so the arc cannot start after the finger
                // is lifted.
                removeCallbacks(progressRunnable);
                if (longPressStart) {
                    longPressStart = false;
                    if (capturePress != null) {
                        capturePress.onLongPressEnd();
                    }
                    // If the arc is running, cancel() reaches the listener's onAnimationCancel,
                    // which shrinks the disc; otherwise it shrinks here, so the collapse runs only
                    // once.
                    if (progressAnimator.isStarted()) {
                        progressAnimator.cancel();
                    } else {
                        startAnimatorCollapsed();
                    }
                } else {
                    long time = System.currentTimeMillis() - startTime;
                    // Example: with interceptLongPress true, a 300 ms hold still counts as a short
                    // press, but an 800 ms hold does not.
                    if (capturePress != null && !moveOver && !(interceptLongPress && time > DEFAULT_LONG_PRESS_TIME)) {
                        capturePress.onShortPress();
                    }
                }
                moveOver = false;
                timingStart = false;
                break;
        }
        return true;
    }

    private void startAnimatorCollapsed() {
        checkRadiusRight();
        // Animates from radiusExpand - borderWidth because the stroke is centred half a border
        // outside drawRadius, so its outer edge sits exactly at radiusExpand.
        ValueAnimator animator = ValueAnimator.ofFloat(radiusExpand - borderWidth, radiusNormal);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        drawRadius = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                }
        );
        animator.setDuration(100);
        animator.start();
    }

    private void startAnimatorExpand() {
        checkRadiusRight();
        ValueAnimator animator = ValueAnimator.ofFloat(radiusNormal, radiusExpand - borderWidth);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        drawRadius = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                }
        );
        animator.setDuration(100);
        animator.start();
    }


    private class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            // Runs after a 500 ms hold in picture mode, or on the first release in the video
            // handler.
            longPressStart = true;
            if (capturePress != null) {
                capturePress.onLongPressStart();
            }
            startAnimatorExpand();
            invalidate();
        }
    }

    private class ProgressRunnable implements Runnable {

        @Override
        public void run() {

            // Listeners from an earlier run are dropped first, so each recording has one set.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });

            progressAnimator.addListener(new AnimatorListenerAdapter() {

                // Held per listener instance. ValueAnimator.cancel() calls onAnimationCancel and
                // then onAnimationEnd, and this flag stops the end branch from reporting
                // onLongPressEnd a second time.
                private boolean canceled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    canceled = true;
                    startAnimatorCollapsed();
                    progress = 0;
                    longPressStart = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (canceled) {
                        return;
                    }
                    // Set after a natural finish so that the release which follows, now seeing
                    // longPressStart false, does not also fire onShortPress.
                    moveOver = true;
                    if (null != capturePress) {
                        capturePress.onLongPressEnd();
                    }
                    startAnimatorCollapsed();
                    progress = 0;
                    longPressStart = false;
                }
            });

            // With a linear interpolator the angle grows evenly with time: the 30000 ms default
            // sweeps 12 degrees per second.
            progressAnimator.setDuration(totalDuration);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.start();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean videoCaptureTouchEvent(MotionEvent event) {

        // Only ACTION_UP counts: the first release starts a long press, and the next release while
        // it is active stops it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (longPressStart) {
                    interruptLongPress();
                } else {
                    post(runnable);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Does nothing to the press state unless a long press is active, but always clears
     * timingStart; setting moveOver keeps a pending release from counting as a short press.
     */
    public void interruptLongPress() {
        if (longPressStart) {
            moveOver = true;
            removeCallbacks(runnable);
            removeCallbacks(progressRunnable);
            longPressStart = false;
            if (capturePress != null) {
                capturePress.onLongPressEnd();
            }
            if (progressAnimator.isStarted()) {
                progressAnimator.cancel();
            } else {
                startAnimatorCollapsed();
            }
        }
        timingStart = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The long-press and progress runnables are removed and the progress animator is stopped.
        removeCallbacks(runnable);
        removeCallbacks(progressRunnable);
        progressAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        checkRadiusRight();
        //draw 真实区域
        normalPaint.setColor(Color.parseColor("#66FFFFFF"));
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setStrokeWidth(0f);
        // Half the measured size; onMeasure makes the view square, so the two halves match.
        float mx = getMeasuredWidth() / 2;
        float my = getMeasuredHeight() / 2;
        canvas.drawCircle(mx, my, drawRadius, normalPaint);

        //draw边框
        float borderRadius = drawRadius + borderWidth / 2f;

        //画 外层圆圈
        if ((longPressStart && timingStart)) {
            // 录制按钮时外层圆圈为 浅灰色
            normalPaint.setColor(Color.parseColor("#80FFFFFF"));
        } else {
            // The outer ring is plain white whenever no recording is both held and timed.
            normalPaint.setColor(Color.WHITE);
        }
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(borderWidth);
        canvas.drawCircle(mx, my, borderRadius, normalPaint);

        if (longPressStart && timingStart) {
            normalPaint.setColor(Color.parseColor("#ffffff"));
            // Starts at -90 degrees (twelve o'clock) and sweeps clockwise by progress degrees, so
            // 180 draws the right half of the ring.
            canvas.drawArc((mx - borderRadius), (my - borderRadius), (mx + borderRadius), (my + borderRadius), -90f, progress, false, normalPaint);
        }

    }

    /**
     * Only the PICTURE_MODE value is defined; anything else selects the video handler.
     */
    public void setCaptureMode(int captureMode) {
        this.captureMode = captureMode;
    }

    public void setCapturePress(CapturePress capturePress) {
        this.capturePress = capturePress;
    }

    public void setInterceptLongPress(boolean interceptLongPress) {
        this.interceptLongPress = interceptLongPress;
    }

    /**
     * time_consuming is the arc duration in milliseconds. The arc starts only if a long press is
     * already active; calling this earlier just stores the flag and the duration.
     */
    public void setTimingStart(boolean timingStart, long time_consuming) {
        this.timingStart = timingStart;
        this.totalDuration = time_consuming;
        if (longPressStart) {
            post(progressRunnable);
        }
    }

    /**
     * Every callback is made on the view's thread, either from touch handling, from posted
     * runnables or from animator listeners.
     */
    public interface CapturePress {

        void onShortPress();

        void onLongPressStart();

        void onLongPressEnd();
    }
}
