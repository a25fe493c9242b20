/*
 * A LinearLayout that holds exactly one child and slides it vertically like a bottom sheet.
 * onMeasure sets movedMaxDis from the child's height, and onLayout moves the child down by that
 * distance. Scrolling between 0 (folded) and movedMaxDis (extended) then reveals it, animated by
 * the Scroller in computeScroll or moved directly by drags. movedDis tracks the drag offset during
 * touch handling. arriveTop records the settled state, which chooses the background and which
 * ShortSlideListener callback fires.
 */
package cn.syvefen.android.mediaedit.views.slidebottom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.R;

public class SlideBottomLayout extends LinearLayout {
    private View childView;//setTouch-child-view
    private int downY;//setTouch-down-y
    private int moveY;//setTouch-move-y
    private int movedDis;//setTouch-moved-dy

    private boolean canTouch = true;//switch
    private float visibilityHeight;//visibility-height
    private int movedMaxDis;//move-max-dy  formula (childHeight - visibilityHeight)
    private float hideWeight = 0.25f;//hide-weight default set value stand for 1/4
    /**
     * Set by scroll2TopImmediate and cleared by scroll2BottomImmediate.
     */
    private boolean arriveTop = false;
    private Scroller mScroller;
    private ShortSlideListener shortSlideListener;
    /**
     * Background resource that is applied only while the panel is extended.
     */
    int resId;

    public SlideBottomLayout(@NonNull Context context) {
        super(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {

        //obtain-styled-attrs
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideBottomLayout);
        // The value is in pixels and defaults to 0, in which case nothing of the child stays
        // exposed when folded.
        visibilityHeight = typedArray.getDimension(R.styleable.SlideBottomLayout_handler_height, 0);
        typedArray.recycle();

        initConfig(context);
    }

    private void initConfig(Context context) {
        if (mScroller == null) {
            mScroller = new Scroller(context);
        }
        setBackgroundColor(Color.TRANSPARENT);
    }

    public boolean arriveTop() {
        return arriveTop;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The one-argument constructor never calls initAttrs, so the Scroller may not exist yet.
        if (mScroller == null) {
            mScroller = new Scroller(getContext());
        }
        // While an animation runs, jump to the scroller's current y and request another frame;
        // this stops once computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

    public void hide() {
        scroll2BottomImmediate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly one child is enforced because the other methods use childView without null
        // checks.
        if (getChildCount() == 0 || getChildAt(0) == null) {
            throw new RuntimeException("there have no child-View in the SlideBottomLayout！");
        }
        if (getChildCount() > 1) {
            throw new RuntimeException("there just alow one child-View in the SlideBottomLayout!");
        }
        childView = getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // After the LinearLayout pass, the child is placed again with its top movedMaxDis pixels
        // down, so at scrollY 0 only its upper part lies inside the view.
        super.onLayout(changed, l, t, r, b);
        //move first
        childView.layout(0, movedMaxDis, childView.getMeasuredWidth(), childView.getMeasuredHeight() + movedMaxDis);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 600px child with a 100px handle gives movedMaxDis 500. The cast truncates any
        // fractional dimension.
        movedMaxDis = (int) (childView.getMeasuredHeight() - visibilityHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, every touch is consumed, so no drag happens and nothing else handles it.
        if (!canTouch) {
            return true;
        }

        float y = event.getY();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (touchActionDown(y)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchActionMove(y)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchActionUp(y)) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void scroll2BottomImmediate() {
        // A dy of -scrollY animates back to 0 from any current offset.
        mScroller.startScroll(0, getScrollY(), 0, -getScrollY());
        postInvalidate();
        movedDis = 0;
        arriveTop = false;
        setBackgroundResource(R.color.transparent);
        if (shortSlideListener != null) {
            shortSlideListener.onFold();
        }

    }
    
    public void scroll2TopImmediate() {
        // Animates to scrollY = movedMaxDis. For example, from 120 with a maximum of 500 the delta
        // is 380.
        mScroller.startScroll(0, getScrollY(), 0, movedMaxDis - getScrollY());
        invalidate();
        movedDis = movedMaxDis;
        arriveTop = true;
        // This runs after arriveTop is set, so the stored resource is applied rather than the
        // transparent colour.
        setBgResId(resId);
        if (shortSlideListener != null) {
            shortSlideListener.onExtend();
        }
    }
    /**
     * Stores the resource and applies it only while extended; otherwise the background is
     * transparent.
     */
    void setBgResId(int resId) {
        this.resId = resId;
        if (arriveTop()) {
            setBackgroundResource(resId);
        } else {
            setBackgroundResource(R.color.transparent);
        }
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setHideWeight(float hideWeight) {
        // Only (0, 1] is accepted; zero, negative values and values above 1 throw.
        if (0 < hideWeight
                && hideWeight <= 1f) {
            this.hideWeight = hideWeight;
        } else {
            throw new IllegalArgumentException("hideWeight should belong (0f,1f]");
        }
    }

    public void setShortSlideListener(ShortSlideListener shortSlideListener) {
        this.shortSlideListener = shortSlideListener;
    }

    public void setVisibilityHeight(float visibilityHeight) {
        // Only onMeasure reads this, so the new value takes effect at the next measure pass.
        this.visibilityHeight = visibilityHeight;
    }

    public void show() {
        scroll2TopImmediate();
    }

    /**
     * Toggles the panel and returns the new state, where true means extended.
     */
    public boolean switchVisible() {
        if (arriveTop()) {
            hide();
        } else {
            show();
        }
        return arriveTop();
    }

    public boolean touchActionDown(float y) {
        downY = (int) y;
        // The gesture is claimed when the panel is extended, or when the touch lands at or below
        // movedMaxDis (the exposed handle strip of the folded panel); other touches pass through.
        return arriveTop ||
                downY >= movedMaxDis ? true : false;
    }

    public boolean touchActionMove(float y) {
        moveY = (int) y;
        // dy is positive when the finger moves up. downY is advanced to moveY, so each move
        // applies only its increment.
        int dy = downY - moveY;
        if (dy > 0) {    //move upward
            movedDis += dy;
            // Clamp at the top limit. At the limit no scrolling happens, downY is kept and false
            // is returned.
            if (movedDis > movedMaxDis) {
                movedDis = movedMaxDis;
            }
            if (movedDis < movedMaxDis) {
                scrollBy(0, dy);
                downY = moveY;
                return true;
            }
        } else {    //move downward
            // Downward or zero movement is clamped at 0, scrolls only while above 0 and is always
            // consumed.
            movedDis += dy;
            if (movedDis < 0) {
                movedDis = 0;
            }
            if (movedDis > 0) {
                scrollBy(0, dy);
            }
            downY = moveY;
            return true;
        }
        return false;
    }

    public boolean touchActionUp(float y) {
        //move-2-bottom  ,  move-2-top
        int dragged = arriveTop ? movedMaxDis - movedDis : movedDis;
        if (dragged > (movedMaxDis * hideWeight)) {
            switchVisible();
        } else if (arriveTop) {
            scroll2TopImmediate();
        } else {
            // A short drag from folded is handed to the listener with the release y; without a
            // listener the panel folds back.
            if (shortSlideListener != null) {
                shortSlideListener.onShortSlide(y);
            } else {
                hide();
            }
        }
        return true;
    }
    /**
     * The XML constructors read the handle height and create the Scroller.
     */
    public SlideBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public SlideBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }
}
