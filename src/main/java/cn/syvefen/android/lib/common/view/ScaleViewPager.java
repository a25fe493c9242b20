/*
 * A ViewPager for full-screen pictures in which the current page's view can be pulled down to
 * shrink it and fade a black background. Once released, the view is either handed to a callback or
 * animated back into place. dispatchTouchEvent sees every event first and turns taps into a single
 * click, a double click or a long press, each reported through IPictureDrag. onInterceptTouchEvent
 * takes over a mostly vertical downward drag when the callback allows it for the current page, and
 * onTouchEvent then moves the view through setupMoving. On release it chooses between
 * onPictureRelease and setupBack. mDownX, mDownY, currentStatus and lastClickTime are shared by
 * all these steps, and setCurrentShowView must be given the page's view before a drag can move
 * anything.
 */
package cn.syvefen.android.lib.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;

/**
 * 支持下拉拖拽关闭的图片ViewPager
 *
 */
public class ScaleViewPager extends ViewPager {

    public static final String TAG = "ScaleViewPager";

    /**
     * A tap's up within this many milliseconds of the previous tap's up counts as a double click.
     * The single-click callback is delayed by the same amount so that the second tap can cancel
     * it.
     */
    public static final long DOUBLE_CLICK_DURATION = 200;    //阈值时间，双击间隔之内

    /**
     * NORMAL means idle, MOVING means drag offsets are being applied, and BACK means the return
     * animation is running, during which onTouchEvent ignores all events.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_MOVING = 1;
    public static final int STATUS_BACK = 2;

    public static final int BACK_DURATION = 300;

    //最小移动距离 单位 px
    public static final int DRAG_GAP_PX = 15;
    /**
     * A drag is intercepted only when it goes more than DRAG_GAP_PX down and at most this many
     * pixels sideways, so horizontal swipes stay with the pager.
     */
    public static final int DRAG_GAP_PX_X = 50;

    //最小比例尺
    public static final float MIN_SCALE_WEIGHT = 0.25f;

    /**
     * Delay before the long-press callback runs. A tap must also end within half of this (250 ms)
     * to count as a click.
     */
    public static final long LONG_PRESS_DURATION = 500;

    private int currentStatus = STATUS_NORMAL;

    /**
     * The view that setupMoving translates and scales. While it is null, drags change nothing.
     */
    View currentShowView;           //当前显示的视图

    float screenHeight;             //屏幕高度

    /**
     * Raw screen coordinates where the gesture started. They are written both in
     * dispatchTouchEvent and in onTouchEvent, and are reset to 0 when the return animation reaches
     * its start.
     */
    float mDownX;
    float mDownY;

    private long lastClickTime;

    private boolean canDrag = true;

    /**
     * Turns false as soon as any event carries more than one pointer. It is restored only on a
     * single-pointer UP or CANCEL, and it blocks the long-press callback.
     */
    private boolean onePoint = true;

    Handler handler;

    IPictureDrag iPictureDrag;

    private VelocityTracker mVelocityTracker;

    /**
     * Set once the finger has moved more than 20 px on either axis. A moved gesture is neither a
     * click nor a long press.
     */
    private boolean isMove;

    /**
     * Skipped in the layout editor. Otherwise it reads the screen height, creates a Handler on the
     * calling thread for the delayed click callbacks, starts with the darkest background (70%
     * black) and tracks the pager's scroll state.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(Context context) {
        //适配IDE预览
        if (isInEditMode()) {
            return;
        }

        screenHeight = ScreenUtils.getScreenHeight();
        handler = new Handler();

        //初始化背景透明
        setupBackground(1f);

        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING, which onTouchEvent checks so that a
                // drag while paging is not treated as a pull-down.
                currentPageStatus = state;
            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });
    }

    private int currentPageStatus;

    private long downTime;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1) {
            onePoint = false;
        }
        // getAction is not masked, so secondary pointer down and up events match no case.
        // Multi-touch is noticed only through the pointer count above.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                downTime = System.currentTimeMillis();
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                if (onePoint) {
                    handler.postDelayed(longPressRun, LONG_PRESS_DURATION);
                }
                // A new down within the double-click window removes every pending callback,
                // including the queued single click and the long press just posted. For example,
                // an up at t=100 followed by a down at t=150 cancels the click queued for t=300.
                if (System.currentTimeMillis() - lastClickTime < DOUBLE_CLICK_DURATION) {
                    handler.removeCallbacksAndMessages(null);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dxLimit = Math.abs((int) (ev.getRawX() - mDownX));
                int dyLimit = Math.abs((int) (ev.getRawY() - mDownY));
                if (dxLimit > 20 || dyLimit > 20) {
                    if (ev.getPointerCount() <= 1) {
                        isMove = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRun);
                if (ev.getPointerCount() <= 1) {
                    onePoint = true;
                }
                break;
            case MotionEvent.ACTION_UP: {
                handler.removeCallbacks(longPressRun);
                if (ev.getPointerCount() <= 1) {
                    onePoint = true;
                    // For a tap to count, there must be no move and the press must be held under
                    // 250 ms. Continuing the example, an up at t=230 is 130 ms after
                    // lastClickTime, so onDoubleClick fires with view-local coordinates, while
                    // single clicks use raw coordinates.
                    if (!isMove && System.currentTimeMillis() - downTime < LONG_PRESS_DURATION / 2) {
                        if (iPictureDrag != null) {
                            if (System.currentTimeMillis() - lastClickTime < DOUBLE_CLICK_DURATION) {
                                //双击放大图片
                                iPictureDrag.onDoubleClick((int) ev.getX(), (int) ev.getY());
                            } else {
                                /**
                                 * 延迟单击回调，以便区分双击
                                 */
                                final int clickX = (int) ev.getRawX();
                                final int clickY = (int) ev.getRawY();
                                handler.postDelayed(() -> iPictureDrag.onPictureClick(clickX, clickY), DOUBLE_CLICK_DURATION);
                            }
                        }
                        // Updated for every qualifying tap, even when no callback is set, so the
                        // next tap is still measured against it.
                        lastClickTime = System.currentTimeMillis();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private Runnable longPressRun = new Runnable() {
        @Override
        public void run() {
            if (!isMove && onePoint) {
                if (iPictureDrag != null) {
                    iPictureDrag.onPictureLongPress();
                }
            }
        }
    };

    public ScaleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Claims the whole second tap of a double click, so the child stops receiving that
                // gesture.
                if (System.currentTimeMillis() - lastClickTime < DOUBLE_CLICK_DURATION) {
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                int dx = (int) (ev.getRawX() - mDownX);
                int dy = (int) (ev.getRawY() - mDownY);
                dx = Math.abs(dx);
                // dy is signed, so only downward motion qualifies. With one pointer the callback
                // decides for the current page index. With several pointers an analytics event is
                // logged and the event falls through to the normal pager logic.
                if (dy > DRAG_GAP_PX && dx <= DRAG_GAP_PX_X) {
                    if (ev.getPointerCount() <= 1) {
                        return iPictureDrag.canIntercept(getCurrentItem());
                    } else {
                        RingAnalyticsV2.getInstance().onEvent("clk", "PostFullDetail_ImageZoomin", new HashMap<>());
                    }
                }
            }
            break;
        }
        // An exception thrown by the pager's own interception is printed and the event is not
        // intercepted.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //回弹动画进行中，不处理事件
        if (currentStatus == STATUS_BACK) {
            return false;
        }

        if (!canDrag) {
            // 如果不能拖拽，放行
            return super.onTouchEvent(event);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                addIntoVelocity(event);
                break;

            case MotionEvent.ACTION_MOVE: {

                addIntoVelocity(event);
                int dy = (int) (event.getRawY() - mDownY);

                //未超过偏移量，不进行拖拽 否则进入下拉动作
                if (dy <= DRAG_GAP_PX) {
                    if (currentStatus != STATUS_MOVING) {
                        break;
                    }
                }

                // While the pager itself is being dragged between pages, the horizontal scroll
                // takes precedence over the pull-down.
                if (currentPageStatus == 1) {
                    break;
                }

                // The event is consumed here so the pager does not also scroll.
                setupMoving(event.getRawX(), event.getRawY());
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (currentStatus != STATUS_MOVING) {
                    break;
                }
                float endX = event.getRawX();
                float endY = event.getRawY();

                //速度限制
                float yVelocity = computeYVelocity();

                // Velocity is in pixels per second, positive downward, so a fast downward fling
                // closes the picture regardless of distance.
                if (yVelocity >= 1500f) {
                    if (iPictureDrag != null) {
                        iPictureDrag.onPictureRelease(currentShowView);
                    }
                } else {
                    //距离限制
                    float yDistance = Math.abs(endY - mDownY);
                    // For example, on a 2000 px screen a release more than 500 px from the start
                    // closes the picture, while anything shorter springs back.
                    if (yDistance > screenHeight / 4) {
                        if (iPictureDrag != null) {
                            iPictureDrag.onPictureRelease(currentShowView);
                        }
                    } else {
                        //回弹动画
                        setupBack(endX, endY);
                    }
                }
            }
            break;
            default:
                break;

        }

        return super.onTouchEvent(event);
    }


    /**
     * 根据当前位置移动并缩放视图
     *
     * @param x    当前位置x
     * @param endY 当前位置y
     */
    private void setupMoving(float x, float endY) {

        //当前页为null 则返回
        if (currentShowView == null) {
            return;
        }

        currentStatus = STATUS_MOVING;

        //移动后的图片位置
        float imageX = x - mDownX;
        float imageY = endY - mDownY;

        //背景透明度
        float bgAlpha = 1f;
        // weight drives the scale and bgAlpha the background. Both stay 1 for upward drags.
        float weight = 1f;
        //当前移动距离大于0
        if (imageY > 0) {
            //移动比例
            weight = 1 - Math.abs(imageY) / screenHeight;
            //透明度变化
            bgAlpha = 1 - Math.abs(imageY) / (screenHeight / 2);
        }

        ViewHelper.setTranslationX(currentShowView, imageX);
        ViewHelper.setTranslationY(currentShowView, imageY);

        setupScale(weight);
        setupBackground(bgAlpha);

        if (iPictureDrag != null) {
            // The callback receives the unclamped bgAlpha.
            iPictureDrag.onAlphaChange(bgAlpha);
        }
    }

    private void setupScale(float weight) {
        // 限制最大最小比例
        weight = Math.min(Math.max(weight, MIN_SCALE_WEIGHT), 1f);

        // 设置视图比例
        ViewHelper.setScaleX(currentShowView, weight);
        ViewHelper.setScaleY(currentShowView, weight);
    }

    private void setupBackground(float weight) {
        setBackgroundColor(convertPercentToBlackAlphaColor(weight));
    }

    /**
     * 设置返回动画
     *
     * @param endX 当前位置x
     * @param endY 当前位置y
     */
    private void setupBack(float endX, float endY) {
        // Setting BACK first makes onTouchEvent drop events until an end, cancel or final frame
        // resets the status.
        currentStatus = STATUS_BACK;
        final float startX = mDownX;
        final float startY = mDownY;
        //动画结束做的动作
        AnimatorListenerAdapter adapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                currentStatus = STATUS_NORMAL;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                currentStatus = STATUS_NORMAL;
            }
        };

        // Animates along the larger non-zero axis and derives the other from the straight line
        // between release point and start, so the view returns diagonally. If both match, nothing
        // runs and the status returns to NORMAL.
        if (endY != mDownY) {
            //y变化回弹
            ValueAnimator animator = ValueAnimator.ofFloat(endY, startY);
            animator.setDuration(BACK_DURATION);
            animator.addUpdateListener(animation -> {
                float curY = (float) animation.getAnimatedValue();
                // Interpolates X along the line from the release point to the start. For a down at
                // (100,200) and a release at (160,600), curY=400 gives curX=130, halfway back on
                // both axes.
                float curX = (curY - startY) / (endY - startY) * (endX - startX) + startX;
                // mDownX and mDownY still equal startX and startY here, so the offsets passed to
                // setupMoving shrink to zero.
                setupMoving(curX - startX + mDownX, curY - startY + mDownY);
                // On the final frame the start point is cleared and the status returns to NORMAL,
                // without waiting for the end listener.
                if (curY == mDownY) {
                    mDownX = 0;
                    mDownY = 0;
                    currentStatus = STATUS_NORMAL;
                }
            });
            animator.addListener(adapter);
            animator.start();
        } else if (endX != mDownX) {
            //x变化回弹
            ValueAnimator animator = ValueAnimator.ofFloat(endX, startX);
            animator.setDuration(BACK_DURATION);
            animator.addUpdateListener(animation -> {
                float curX = (float) animation.getAnimatedValue();
                float curY = (curX - startX) / (endX - startX) * (endY - startY) + startY;

                setupMoving(curX - startX + mDownX, curY - startY + mDownY);
                if (curX == mDownX) {
                    mDownX = 0;
                    mDownY = 0;
                    currentStatus = STATUS_NORMAL;
                }
            });
            animator.addListener(adapter);
            animator.start();
        } else {
            currentStatus = STATUS_NORMAL;
        }
    }

    /**
     * 透明度转黑色背景颜色
     *
     * @param percent 透明比例
     * @return 颜色值
     */
    private int convertPercentToBlackAlphaColor(float percent) {
        // 最深透明度70%
        percent = Math.min(1, Math.max(0, percent));
        // The alpha is capped at 70% of 255, which is 178. For example, a percent of 0.5 gives 89,
        // and the string is built as #AARRGGBB with black RGB.
        int intAlpha = (int) (percent * 255 * 0.7f);
        String strAlpha = Integer.toHexString(intAlpha).toLowerCase();
        // Alpha values below 16 produce a single hex digit, so a zero is prefixed to keep eight
        // digits, for example 8 becomes "#08000000".
        return Color.parseColor("#" + (strAlpha.length() < 2 ? "0" : "") + strAlpha + "000000");
    }

    /**
     * 设置当前展示的view
     *
     * @param currentShowView 当前view
     */
    public void setCurrentShowView(View currentShowView) {
        this.currentShowView = currentShowView;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setDragCallback(IPictureDrag iPictureDrag) {
        this.iPictureDrag = iPictureDrag;
    }

    /**
     * Callbacks for gestures on the picture. canIntercept decides per page index whether a
     * downward drag is taken over, and onPictureRelease receives the view that was being dragged.
     */
    public interface IPictureDrag {
        void onPictureLongPress();   //长按事件

        void onDoubleClick(int x, int y);

        void onPictureClick(int x, int y);

        void onPictureRelease(View view);

        boolean canIntercept(int position);

        void onAlphaChange(float alpha);
    }

    public ScaleViewPager(Context context) {
        super(context);
        init(context);
    }

    /**
     * The tracker is created lazily on the first event and fed only the events onTouchEvent
     * handles.
     */
    private void addIntoVelocity(MotionEvent event) {
        if (mVelocityTracker == null) {
            //获得VelocityTracker类实例
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }


    private float computeYVelocity() {
        float yVelocity = 0f;
        if (mVelocityTracker != null) {
            // 1000 sets the units to pixels per second. The tracker is released after one reading,
            // so each release gets a fresh tracker on the next gesture, and 0 is returned if no
            // events were recorded.
            mVelocityTracker.computeCurrentVelocity(1000);
            yVelocity = mVelocityTracker.getYVelocity();
            releaseVelocity();
        }
        return yVelocity;
    }

    private void releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
