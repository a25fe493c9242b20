/*
 * Draws an animated ripple of concentric circles behind its child views. After startWave, each
 * dispatchDraw draws up to mWaveCount rings whose radius and alpha follow a sine of mCurrentAngle,
 * advances the angle by 4 and posts the next frame, so the animation is a self-posting redraw
 * loop. Once the angle passes 90 the cycle restarts after a 500 ms pause. stopWave only sets a
 * flag that the next frame reads to end the loop. fillWave makes the next frames draw the
 * innermost ring filled, and vertical swipes are reported to an OnScrollListener as a direction.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

public class WaveLayout extends ConstraintLayout {
    private static final String TAG = WaveLayout.class.getSimpleName();
    /**
     * Extra radius added per wave index, so ring i sits i gaps further out; the constructors set
     * it to 15 dp.
     */
    private float mWaveGapWidth = 0;
    // 当前角度
    private int mCurrentAngle = 1;
    // 波纹高度
    private float mWaveWeight = dp2px(20);
    // 插值器
    private AccelerateDecelerateInterpolator mInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * Number of rings; it also splits the 90-degree cycle into start offsets, 18 degrees apart for
     * 4 rings.
     */
    private int mWaveCount = 4;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;

    private boolean mStop;
    /**
     * -10000 is a sentinel meaning no center was set, and drawing then uses 88 dp.
     */
    private float mCenterY;
    //需要填充wave的数量
    private int mFillWaveCount;
    private OnScrollListener mOnScrollListener;
    /**
     * Y of the last ACTION_DOWN, compared on release to detect a swipe.
     */
    private float perY;

    private int dp2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics()) + 0.5);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // No redraw is posted here, so the loop stops; the angle is reset for the next start.
        if (mStop) {
            mCurrentAngle = 1;
            super.dispatchDraw(canvas);
            setWillNotDraw(true);
            return;
        }

        // The angle reaches 93 after the frame drawn at 89; resetting to 0 leads into the pause
        // branch below.
        if (mCurrentAngle > 90) {
            mCurrentAngle = 0;
        }

        // At angle 0 only children are drawn and the angle steps to 4 after a 500 ms delay, which
        // gives a pause between cycles.
        if (mCurrentAngle <= 0) {
            super.dispatchDraw(canvas);
            mPaint.setStyle(Paint.Style.STROKE);
            mCurrentAngle += 4;
            postInvalidateDelayed(500);
            return;
        }

        //绘制内部实心
        if (mFillWaveCount > 0) {
            // Decremented once per frame, so fillWave(n) fills n frames.
            mFillWaveCount--;
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
        }

        // 每一个wave的角度
        int degreeSeg = (int) (90.0 / (mWaveCount + 1) + 0.5);

        for (int i = 0; i < mWaveCount; i++) {
            // 当前wave的角度
            int currentDegree = degreeSeg * i;
            // A ring appears only after the angle passes its start, and the angle's share of the
            // remaining range is mapped to 0 to 180 degrees so progress rises from 0 to 1 and
            // falls back; for ring 1 (start 18) at angle 53 that is 2.5 * 35 + 0.5 = 88 degrees,
            // progress near 1.
            if (mCurrentAngle > currentDegree) {
                double progress = Math.sin(Math.toRadians(180.0 / (90 - currentDegree) * (mCurrentAngle - currentDegree) + 0.5));
                // Outer rings are fainter: peak alpha is 51 for ring 0 and 20 for ring 3.
                mPaint.setAlpha((int) ((0.2 - i * 0.04) * progress * 255));
                mCenterY = mCenterY == -10000F ? dp2px(88) : mCenterY;
                canvas.drawCircle(getWidth() / 2, mCenterY,
                        (float) (mRadius + mWaveWeight * progress + mWaveGapWidth * i), mPaint);
            }
            // In fill mode only the innermost ring is drawn.
            if (mPaint.getStyle().equals(Paint.Style.FILL)) {
                break;
            }
        }
        // The next delay grows from 20 toward about 25 ms as the interpolated angle/90 nears 1, so
        // ripples slow toward the end of a cycle.
        mCurrentAngle += 4;
        //当前进度作用于插值器
        float progress = mInterpolator.getInterpolation((float) (mCurrentAngle * 1.0 / 90));
        // Children are drawn after the rings, so the rings stay behind them.
        super.dispatchDraw(canvas);
        //更细波纹扩散的速度
        postInvalidateDelayed((long) (20 + progress * 5));
    }

    public void fillWave(int count) {
        mFillWaveCount = count;
    }

    /**
     * 将该控件添加到窗口时调用。
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setWillNotDraw(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setWillNotDraw(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the layout keeps receiving the gesture up to its release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                perY = event.getY();
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A move up of at least the touch slop reports -1 and a move down reports 1;
                // shorter moves report nothing.
                if (perY - event.getY() >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (mOnScrollListener != null) {
                        mOnScrollListener.onScroll(-1);
                    }
                } else if (event.getY() - perY >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (mOnScrollListener != null) {
                        mOnScrollListener.onScroll(1);
                    }
                }
            }
            break;
            default:
                break;
        }
        return true;
    }

    public void setCenterY(float centerY) {
        mCenterY = centerY;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int direction);
    }

    /**
     * Both constructors set the same defaults; mStop starts true, so nothing animates until
     * startWave.
     */
    public WaveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#E77CFF"));
        mPaint.setStrokeWidth(dp2px(1.5f));
        mPaint.setStyle(Paint.Style.STROKE);
        mRadius = dp2px(30);
        mWaveGapWidth = dp2px(15);
        setWillNotDraw(false);
        mStop = true;
        mCenterY = -10000F;
        mFillWaveCount = 0;
        perY = 0f;
        init(context, attrs, 0, 0);
    }

    private void init(Context context, AttributeSet attr, int defStyle, int defStyleRes) {
    }

    public WaveLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setColor(Color.parseColor("#E77CFF"));
        mPaint.setStrokeWidth(dp2px(1.5f));
        mPaint.setStyle(Paint.Style.STROKE);
        mRadius = dp2px(30);
        mWaveGapWidth = dp2px(15);
        setWillNotDraw(false);
        mStop = true;
        mCenterY = -10000F;
        mFillWaveCount = 0;
        perY = 0f;
        init(context, attrs, defStyle, 0);
    }

    /**
     * Restarts from angle 1 and turns drawing back on, which a stopped frame or detach turns off.
     */
    public void startWave() {
        mCurrentAngle = 1;
        mStop = false;
        setWillNotDraw(false);
        invalidate();
    }

    /**
     * Takes effect on the next posted frame, which draws only the children and ends the loop.
     */
    public void stopWave() {
        mStop = true;
    }
}
