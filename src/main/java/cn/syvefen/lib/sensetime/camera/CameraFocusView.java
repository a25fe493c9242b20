/*
 * Draws a shrinking focus square at a chosen point and turns touch input into callbacks on a
 * GestureListener. Single-finger touches go through a GestureDetector, which forwards downEvent
 * and the four direction callbacks to the listener set by setListener. Two-finger pinches are
 * handled in onTouchEvent and reported as a clamped value through onZoomChange, but only after
 * setDefaultZoom has supplied the zoom range. setFocusPoint places the square and starts a timed
 * RxJava run that updates scale, which onDraw reads to size the square and finally hide it.
 */
package cn.syvefen.lib.sensetime.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.sensetime.ui.page.launch.helper.GestureListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 设置相机对焦点的View
 */
public class CameraFocusView extends View implements View.OnTouchListener {

    /**
     * At 600 ms with 30 ms per tick, the animation runs 20 ticks.
     */
    private static final int ANIM_UPDATE = 30;
    private static final int ANIM_MILS = 600;

    private int paintColor = Color.WHITE;
    private Paint paint;
    private Paint clearPaint;

    private RectF rectF = new RectF();
    private float scale;
    private Disposable focusDisposable;
    /**
     * Half the side of the focus square. A tap at (300, 400) gives a 240-pixel square from (180,
     * 280) to (420, 520), and lineSize makes the tick marks a quarter of this, 30 pixels, long.
     */
    private int focusSize = 120;

    private int lineSize = focusSize / 4;
    private float oldDist = 1f;
    //  画笔宽度
    private float paintWidth = 6f;

    /**
     * -1 marks zoom as not configured; setDefaultZoom replaces all three values.
     */
    private float lastZoom = -1;
    private float maxZoom = -1;
    private float minZoom = -1;

    public CameraFocusView(Context context) {
        super(context);
        init();
    }

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private GestureDetector gestureDetector;

    private float getDistance(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }

    private float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return getDistance(x, y);
    }

    private void init() {
        // The anonymous detector listener reads the listener field at event time, so setListener
        // may be called after construction but must be called before the first gesture. Each
        // direction callback returns false after forwarding.
        gestureDetector = new GestureDetector(getContext(), new GestureListener(getContext()) {
            @Override
            public void downEvent(float x, float y) {
                listener.downEvent(x, y);
            }

            @Override
            public boolean top() {
                listener.top();
                return false;
            }

            @Override
            public boolean bottom() {
                listener.bottom();
                return false;
            }

            @Override
            public boolean left() {
                listener.left();
                return false;
            }

            @Override
            public boolean right() {
                listener.right();
                return false;
            }
        });

        setOnTouchListener(this);

        paint = new Paint();
        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paintWidth);

        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Converts a point from the coordinates of the topmost View ancestor into this view's local
     * coordinates. It subtracts getX/getY of this view and then of each ancestor View in turn,
     * modifying and returning the passed PointF.
     */
    private PointF transPointF(PointF pointF, View targetView) {
        pointF.x -= targetView.getX();
        pointF.y -= targetView.getY();
        ViewParent parent = targetView.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            pointF = transPointF(pointF, parentView);
        }
        return pointF;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero means no focus animation is running, so nothing is drawn.
        if (scale == 0) {
            return;
        }

        float cx = rectF.centerX();
        float cy = rectF.centerY();
        // 以中心点来缩放动画
        canvas.scale(scale, scale, cx, cy);

        canvas.drawRect(rectF, paint);

        canvas.drawLine(rectF.left, cy, rectF.left + lineSize, cy, paint);
        canvas.drawLine(rectF.right, cy, rectF.right - lineSize, cy, paint);

        canvas.drawLine(cx, rectF.top, cx, rectF.top + lineSize, paint);
        canvas.drawLine(cx, rectF.bottom, cx, rectF.bottom - lineSize, paint);
    }

    /**
     * Android calls this before onTouchEvent and skips onTouchEvent only when it returns true.
     * Returning false for multi-pointer events lets the pinch code in onTouchEvent run, while
     * single-pointer events go to the gesture detector.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
//      禁止多点触摸
        if (event.getPointerCount() > 1) {
            return false;
        }
        return gestureDetector.onTouchEvent(event);
    }

    // 双指起始间距
    private float startD;
    private float fingerDistance;
    private GestureListener listener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case 261:
                // 双指按下时
                if (pointerCount == 2 && lastZoom != -1) {
                    startD = getFingerSpacing(event);
                } else {
                    return super.onTouchEvent(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pointerCount == 2 && lastZoom != -1) {
                    fingerDistance = getFingerSpacing(event);
                    //获取放大缩小比例
                    float result = 0;
                    // The zoom delta is the change in finger spacing times step, added to the last
                    // zoom. With a range of 1 to 10 and a screen width of 1080, step is about
                    // 0.0083 and minStep 0.09, so widening the spacing by 54 raises the zoom by
                    // 0.45.
                    result += (fingerDistance - startD) * step;
                    result += lastZoom;

                    float child = Math.abs(result - lastZoom);
                    // Changes under minStep are ignored without updating startD, so small
                    // movements add up until they are large enough to apply.
                    if (child < minStep) {
                        return true;
                    }
                    if (result > maxZoom) {
                        result = maxZoom;
                    } else if (result < minZoom) {
                        result = minZoom;
                    }
                    // Resets the baseline so the next move is measured from this spacing.
                    startD = fingerDistance;
                    lastZoom = result;

                    listener.onZoomChange(result);
                    return true;
                }

                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    private float step = 0;
    private float minStep = 0;

    /**
     * Must be called before pinch zoom works. defaultZoom becomes the upper bound, zoom starts at
     * minZoom, and a finger movement of one screen width covers the whole range.
     */
    public void setDefaultZoom(int defaultZoom, int minZoom) {
        maxZoom = defaultZoom;
        this.minZoom = minZoom;
        lastZoom = minZoom;
        float v = defaultZoom - minZoom;
        // 滑动整个屏幕宽度走完缩放范围
        step = v / ScreenUtils.getScreenWidth();
        minStep = v / 100f;
    }

    // 转换为本View内的坐标
    public void setFocusPoint(PointF pointF) {
        // The point must be in the topmost ancestor's coordinates, and it is converted in place.
        pointF = transPointF(pointF, this);
        setFocusPoint(pointF.x, pointF.y);
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    public void setFocusPoint(float x, float y) {
        rectF.set(x - focusSize,
                y - focusSize,
                x + focusSize,
                y + focusSize);

        // Ticks run off the main thread, hence postInvalidate. A second tap cancels the previous
        // run before starting a new one.
        if (focusDisposable != null) {
            focusDisposable.dispose();
        }
        Observable.interval(ANIM_UPDATE, TimeUnit.MILLISECONDS)
                .take(ANIM_MILS / ANIM_UPDATE)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        focusDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Tick i gives scale 1 - i/20, so tick 0 gives 1.0 and tick 4 gives 0.8.
                        // From tick 10 onward the clamp holds scale at 0.5.
                        long i = aLong == null ? 0 : aLong.longValue();
                        scale = 1 - (float) i / (float) (ANIM_MILS / ANIM_UPDATE);

                        if (scale <= 0.5f) {
                            scale = 0.5f;
                        }
                        postInvalidate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Zero scale hides the square on the next draw, whether the run ends
                        // normally or with an error.
                        scale = 0;
                        postInvalidate();
                    }

                    @Override
                    public void onComplete() {
                        scale = 0;
                        postInvalidate();
                    }
                });
    }
}
