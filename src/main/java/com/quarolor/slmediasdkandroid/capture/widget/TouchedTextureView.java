/*
 * Turns touches on a texture view into two separate gesture streams. Every event is first fed to a
 * GestureDetectorCompat whose listener builds tap, long-press and swipe events and pushes them
 * onto the static RingGestureEventQueue. The same single-pointer events are then tracked by hand
 * in onTouchEvent: ACTION_DOWN records the start point and clears the direction flags, ACTION_MOVE
 * sets mMoved and at most one direction flag, and ACTION_UP reports a slide, a click rectangle or
 * a double click to the optional OnPreviewTouchEvent listener. The flags and downTime are fields,
 * so state carries from one event to the next and, for downTime, across gestures.
 */
package com.quarolor.slmediasdkandroid.capture.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewConfiguration;

import androidx.core.view.GestureDetectorCompat;

import com.quarolor.slmediasdkandroid.capture.event.GestureEvent;
import com.quarolor.slmediasdkandroid.capture.event.RingGestureEventQueue;

import project.android.fastimage.filter.ring.RingRenderType;
import project.android.fastimage.filter.ring.LongPressEvent;
import project.android.fastimage.filter.ring.SwipeEvent;
import project.android.fastimage.filter.ring.TapEvent;

public class TouchedTextureView extends TextureView {

    private GestureDetectorCompat gestureDetector;
    /**
     * Start point of the current gesture, written only on ACTION_DOWN, so every move is measured
     * from the down point rather than from the previous move.
     */
    private float mLastX, mLastY;
    /**
     * Becomes true once a move in this gesture passes the touch slop; at ACTION_UP it chooses
     * between a slide and a click, and it blocks the double click.
     */
    private boolean mMoved;
    /**
     * Wall-clock time of a pending first release, with 0 meaning none is pending; it is set on
     * ACTION_UP, not ACTION_DOWN, so the 300 ms window runs from one release to the next.
     */
    private long downTime;
    private OnPreviewTouchEvent onPreviewTouchEvent;

    /**
     * Distance in pixels along the dominant axis that a move must exceed before a direction flag
     * is set; it is checked only after the touch slop has been passed.
     */
    private float SLIDE_THRESHOLD = 20;
    /**
     * At most one of these four flags is true after a qualifying move, because each branch that
     * sets one clears the other three; ACTION_UP reads and clears them.
     */
    private boolean leftMove;
    private boolean rightMove;
    private boolean topMove;
    private boolean bottomMove;

    public TouchedTextureView(Context context) {
        super(context);
        initGesture(context);
    }

    public TouchedTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture(context);
    }

    public TouchedTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGesture(context);
    }

    public TouchedTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initGesture(context);
    }


    /**
     * All four constructors route here, so the detector exists whichever constructor inflation
     * uses. onTouchEvent forwards every event to this detector.
     */
    private void initGesture(Context context) {

        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            /**
             * 单击确认触发回调<br/>
             * 区分单击、双击
             */
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The tap point is sent together with the measured size of the view it was taken
                // in, with the payload value fixed at 1.
                TapEvent tapEvent = new TapEvent();
                tapEvent.state = RingRenderType.RingRenderEventState.BEGAN.getValue();
                tapEvent.x = e.getX();
                tapEvent.y = e.getY();
                tapEvent.width = TouchedTextureView.this.getMeasuredWidth();
                tapEvent.height = TouchedTextureView.this.getMeasuredHeight();
                tapEvent.payload.value = 1;
                RingGestureEventQueue.pushEvent(new GestureEvent(RingRenderType.RingRenderEvent.RingRenderEvent_TAP.getValue(), tapEvent));

                return true;
            }

            /**
             * 长按事件监听回调
             */
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);

                // Built the same way as the tap event but typed LONG_PRESS; the detector raises it
                // while the finger is still down, so it can come before the manual ACTION_UP
                // handling reports a click.
                LongPressEvent event = new LongPressEvent();
                event.state = RingRenderType.RingRenderEventState.BEGAN.getValue();
                event.x = e.getX();
                event.y = e.getY();
                event.width = TouchedTextureView.this.getMeasuredWidth();
                event.height = TouchedTextureView.this.getMeasuredHeight();
                event.payload.value = 1;
                RingGestureEventQueue.pushEvent(new GestureEvent(RingRenderType.RingRenderEvent.RingRenderEvent_LONG_PRESS.getValue(), event));
            }

            /**
             *  滑动手势回调，根据起止触摸点的距离判断滑动方向。
             * @param e1 The first down motion event that started the fling.
             * @param e2 The move motion event that triggered the current onFling.
             * @param velocityX The velocity of this fling measured in pixels per second
             *              along the x axis.
             * @param velocityY The velocity of this fling measured in pixels per second
             *              along the y axis.
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The checks run in order and the first to pass wins, so a diagonal fling with
                // both deltas over 200 counts as horizontal. Horizontal distance uses raw screen
                // coordinates, vertical uses view coordinates. Example: raw x 100 at down and 350
                // at up gives 250 > 200, so value is 1. A fling under 200 in every direction
                // leaves value 0, and a SWIPE event is still pushed with it.
                int value = 0;
                if (e2.getRawX() - e1.getRawX() > 200) {
                    value = 1;//from left to right
                } else if (e1.getRawX() - e2.getRawX() > 200) {
                    value = 2;//from right to left
                } else if (e1.getY() - e2.getY() > 200) {
                    value = 4;//from bottom to top
                } else if (e2.getY() - e1.getY() > 200) {
                    value = 8;//from top to bottom
                }

                SwipeEvent event = new SwipeEvent();
                event.state = RingRenderType.RingRenderEventState.BEGAN.getValue();
                event.payload.value = value;
                RingGestureEventQueue.pushEvent(new GestureEvent(RingRenderType.RingRenderEvent.RingRenderEvent_SWIPE.getValue(), event));
                // Returns the default listener result, so the detector does not report the fling
                // as consumed.
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector is fed before the pointer check, so it still sees multi-touch events.
        gestureDetector.onTouchEvent(event);
        // Events with two or more pointers skip the manual tracking below but are still consumed.
        if (event.getPointerCount() > 1) return true;

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The first up with downTime 0 only records the time. A second up within 300 ms,
                // in a gesture without movement, calls onDoubleClick and resets downTime; a slower
                // second up just resets it, so the next up starts a new pair. Example: ups at 1000
                // and 1200 ms give 200 < 300, a double click.
                long currentTime = System.currentTimeMillis();
                if (downTime == 0) {
                    downTime = System.currentTimeMillis();
                } else if (currentTime - downTime< 300 && !mMoved) {
                    if (onPreviewTouchEvent != null) {
                        onPreviewTouchEvent.onDoubleClick();
                    }
                    mMoved = false;
                    downTime = 0;
                } else {
                    downTime = 0;
                }

                // A moved gesture reports each set direction flag and clears it, and no click is
                // reported. A drag with positive x delta sets leftMove and so calls onSlideLeft,
                // and an upward drag calls onSlideTop.
                if (mMoved) {
                    downTime = 0;
                    mMoved = false;
                    //此处为滑动事件
                    if (leftMove) {
                        if (onPreviewTouchEvent != null) {
                            onPreviewTouchEvent.onSlideLeft();
                        }
                        leftMove = false;
                    }
                    if (rightMove) {
                        if (onPreviewTouchEvent != null) {
                            onPreviewTouchEvent.onSlideRight();
                        }
                        rightMove = false;
                    }
                    if (topMove) {
                        if (onPreviewTouchEvent != null) {
                            onPreviewTouchEvent.onSlideTop();
                        }
                        topMove = false;
                    }
                    if (bottomMove) {
                        if (onPreviewTouchEvent != null) {
                            onPreviewTouchEvent.onSlideBottom();
                        }
                        bottomMove = false;
                    }
                } else {
                    //此处为点击事件。滑动事件的判断条件为mMoved为真。
                    if (onPreviewTouchEvent != null) {
                        // Reached for every up without movement, including both ups of a double
                        // click, so onClick also runs alongside onDoubleClick. The rectangle
                        // bounds the touch ellipse: at (200, 300) with touch major 40 and minor 20
                        // it is Rect(180, 290, 220, 310).
                        float screenPointX = event.getX();
                        float screenPointY = event.getY();
                        float a0 = event.getTouchMajor() / 2;
                        float b0 = event.getTouchMinor() / 2;
                        Rect rectWithPadding = new Rect((int) (screenPointX - a0), (int) (screenPointY - b0),
                                (int) (screenPointX + a0), (int) (screenPointY + b0));
                        onPreviewTouchEvent.onClick(rectWithPadding);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                mMoved = false;
                // Clearing here keeps a direction from the previous gesture out of this one.
                leftMove = rightMove = topMove = bottomMove = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture forgets that it moved, but the direction flags stay set
                // until the next down clears them.
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop test adds the x and y distances from the down point, and the slop is
                // read from ViewConfiguration on each move. The larger distance picks the axis,
                // with a tie going horizontal. Example: down at (100, 100), move to (130, 110):
                // the sum is 40; if that passes the slop, |dx| 30 beats |dy| 10 and exceeds 20,
                // and dx is positive, so leftMove becomes true.
                if (Math.abs(x - mLastX) + Math.abs(y - mLastY) > ViewConfiguration.get(this.getContext()).getScaledTouchSlop()) {
                    mMoved = true;
                    if (Math.abs(y - mLastY) > Math.abs(x - mLastX)) {
                        if (Math.abs(y - mLastY) > SLIDE_THRESHOLD) {
                            if ((y - mLastY) < 0) {
                                topMove = true;
                                bottomMove = false;
                            } else {
                                topMove = false;
                                bottomMove = true;
                            }
                            rightMove = false;
                            leftMove = false;
                        }
                    } else {
                        if (Math.abs(x - mLastX) > SLIDE_THRESHOLD) {
                            if ((x - mLastX) > 0) {
                                leftMove = true;
                                rightMove = false;
                            } else {
                                rightMove = true;
                                leftMove = false;
                            }
                            topMove = false;
                            bottomMove = false;
                        }
                    }
                }
                break;
            default:
                break;
        }

        // Always true, so the view keeps receiving the rest of every gesture it is given.
        return true;
    }

    /**
     * May be null: each callback site checks for it, and gestures still reach the ring event queue
     * without a listener.
     */
    public void setOnPreviewTouchEvent(OnPreviewTouchEvent onPreviewTouchEvent) {
        this.onPreviewTouchEvent = onPreviewTouchEvent;
    }
}
