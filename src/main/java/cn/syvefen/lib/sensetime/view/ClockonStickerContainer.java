/*
 * A horizontal strip of sticker items where the first child is the enlarged, selected one and each
 * later child is drawn smaller and more transparent, with box sizes, icon sizes and tints taken
 * from three tables for indexes 0 to 4. Horizontal swipes of more than 50 pixels are caught in
 * onInterceptTouchEvent and reported through onEventListener from onTouch, and both methods share
 * the down position in mPosX. The animation methods only tween scale and translationX over 200 ms
 * and never change the child list, and setStckerLayout reapplies the static sizes and resets those
 * transforms to identity.
 */
package cn.syvefen.lib.sensetime.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;

import java.util.ArrayList;
import java.util.List;

public class ClockonStickerContainer extends LinearLayout implements View.OnTouchListener {

    /**
     * Down position recorded by whichever of onInterceptTouchEvent or onTouch saw ACTION_DOWN, and
     * used as the origin for the 50-pixel swipe tests.
     */
    float mPosX, mPosY;
    onEventListener onEventListener;
    /**
     * Flag exposed to callers through canOperate() and setCanOperate(); it defaults to true.
     */
    private boolean canOperate = true;


    public ClockonStickerContainer(Context context) {
        super(context);
        // Registers itself as its own touch listener, so swipes that reach this layout go to
        // onTouch.
        setOnTouchListener(this);
    }

    public ClockonStickerContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public ClockonStickerContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    /**
     * Animates a slide-right step: every laid-out child except the last moves toward the size of
     * the sibling after it and shifts right by half of both widths, while child is reset and then
     * swept in from the left. child is not attached to the layout here. Example: a 78x76 dp item
     * followed by a 50x39 dp item scales to 50/78 by 39/76 and moves 39 + 25 = 64 dp right.
     */
    public void addView(View child, SimpleAnimatorListener animatorListener) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // Children not yet measured are skipped, which also keeps the width and height
            // divisions below from dividing by zero.
            if (childView.getWidth() == 0 || childView.getHeight() == 0) {
                continue;
            }
            // The last child has no following sibling to match, so it gets no animator.
            if (i < (getChildCount() - 1)) {
                View nextChildView = getChildAt(i + 1);
                // With a single value, ofFloat animates from the property's current value to this
                // end value.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(getChildAt(i), "scaleX", nextChildView.getWidth() / (float) childView.getWidth());
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(getChildAt(i), "scaleY", nextChildView.getHeight() / (float) childView.getHeight());
                float toX = nextChildView.getWidth() / 2f + childView.getWidth() / 2f;
                ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(getChildAt(i), "translationX", toX);
                animatorList.add(scaleXAnimator);
                animatorList.add(scaleYAnimator);
                animatorList.add(translateXAnimator);
            }
        }
        // Transforms are cleared first, so the sweep below starts from identity rather than from
        // values left by an earlier animation.
        child.setTranslationX(0);
        child.setScaleY(1f);
        child.setScaleX(1f);
        child.clearAnimation();

        // Slides from 78 dp left of its layout spot to 24 dp right of it. 1.56 and 1.948718 equal
        // 78/50 and 76/39, the ratio of the index-0 size to the index-1 size in getWHByPosition.
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(child, "translationX", -ScreenUtils.dpToPx(78), ScreenUtils.dpToPx(24));
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(child, "scaleX", 1.56f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(child, "scaleY", 1.948718f);
        animatorList.add(translateXAnimator);
        animatorList.add(scaleXAnimator);
        animatorList.add(scaleYAnimator);
        // All animators run together for 200 ms, and the listener receives the callbacks of the
        // whole set.
        animatorSet.setDuration(200);
        animatorSet.addListener(animatorListener);
        animatorSet.playTogether(animatorList);
        animatorSet.start();

    }

    public boolean canOperate() {
        return canOperate;
    }

    /**
     * Tint for a non-selected item at an index: black whose alpha drops from CC at 0 to 33 at 4.
     * Any index outside 0 to 4 gets the index-0 value.
     */
    public int getBgColorByPosition(int currentPosition) {
        int color = Color.parseColor("#CC000000");
        switch (currentPosition) {
            case 0:
                color = Color.parseColor("#CC000000");
                break;
            case 1:
                color = Color.parseColor("#80000000");
                break;
            case 2:
                color = Color.parseColor("#66000000");
                break;
            case 3:
                color = Color.parseColor("#4D000000");
                break;
            case 4:
                color = Color.parseColor("#33000000");
                break;
        }
        return color;
    }

    /**
     * Icon width and height in pixels for an index, shrinking from 30 dp at 0 to 11 dp at 4. Any
     * other index returns {0, 0}.
     */
    public int[] getImgWHByPosition(int currentPosition) {
        int[] wh = new int[2];
        switch (currentPosition) {
            case 0:
                wh[0] = (int) ScreenUtils.dpToPx(30);
                wh[1] = (int) ScreenUtils.dpToPx(30);
                break;
            case 1:
                wh[0] = (int) ScreenUtils.dpToPx(24);
                wh[1] = (int) ScreenUtils.dpToPx(23);
                break;
            case 2:
                wh[0] = (int) ScreenUtils.dpToPx(18);
                wh[1] = (int) ScreenUtils.dpToPx(18);
                break;
            case 3:
                wh[0] = (int) ScreenUtils.dpToPx(14);
                wh[1] = (int) ScreenUtils.dpToPx(14);
                break;
            case 4:
                wh[0] = (int) ScreenUtils.dpToPx(11);
                wh[1] = (int) ScreenUtils.dpToPx(11);
                break;
        }
        return wh;
    }

    /**
     * Item box width and height in pixels for an index, from 78x76 dp at 0 down to 26x20 dp at 4.
     * Any other index returns {0, 0}.
     */
    public int[] getWHByPosition(int currentPosition) {
        int[] wh = new int[2];
        switch (currentPosition) {
            case 0:
                wh[0] = (int) ScreenUtils.dpToPx(78);
                wh[1] = (int) ScreenUtils.dpToPx(76);
                break;
            case 1:
                wh[0] = (int) ScreenUtils.dpToPx(50);
                wh[1] = (int) ScreenUtils.dpToPx(39);
                break;
            case 2:
                wh[0] = (int) ScreenUtils.dpToPx(40);
                wh[1] = (int) ScreenUtils.dpToPx(31);
                break;
            case 3:
                wh[0] = (int) ScreenUtils.dpToPx(32);
                wh[1] = (int) ScreenUtils.dpToPx(25);
                break;
            case 4:
                wh[0] = (int) ScreenUtils.dpToPx(26);
                wh[1] = (int) ScreenUtils.dpToPx(20);
                break;
        }
        return wh;
    }

    /**
     * Takes the gesture away from the children once the finger has moved more than 50 pixels
     * horizontally from the down point, so later events reach onTouch through the listener set in
     * the constructors.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPosX = ev.getX();
                mPosY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //在允许的误差范围 50
                if (mPosX > 0 && Math.abs(ev.getX() - mPosX) > 50)
                    return true;
                break;

            case MotionEvent.ACTION_UP:
                //在允许的误差范围 50
                if (mPosX > 0 && Math.abs(ev.getX() - mPosX) > 50)
                    return true;
                break;
        }
        return false;
    }

    /**
     * Fires onLeft when the finger lifts more than 50 pixels right of the down point and onRight
     * when it lifts more than 50 pixels left of it; smaller moves fire nothing. It always returns
     * true, so this layout keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPosX = event.getX();
                mPosY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // mPosX may come from onInterceptTouchEvent when a child took the down event, which is
            // why both methods record it.
            case MotionEvent.ACTION_UP:
                if (event.getX() - mPosX > 50) {
                    if (null != onEventListener) {
                        onEventListener.onLeft();
                    }
                } else if (event.getX() - mPosX < -50) {
                    if (null != onEventListener) {
                        onEventListener.onRight();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Animates a slide-left step: the first child shrinks to the index-1 proportion (50/78 by
     * 39/76) and moves 78 dp left, and each other child takes the size of the sibling before it
     * and moves left by half of both widths. Unlike addView, no zero-size check is made here.
     */
    public void removeView(SimpleAnimatorListener animatorListener) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (i == 0) {
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(getChildAt(i), "scaleX", 50 / 78f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(getChildAt(i), "scaleY", 39 / 76f);
                ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(getChildAt(i), "translationX", -ScreenUtils.dpToPx(78));
                animatorList.add(scaleXAnimator);
                animatorList.add(scaleYAnimator);
                animatorList.add(translateXAnimator);
            } else {
                View childView = getChildAt(i);
                View previewChildView = getChildAt(i - 1);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(getChildAt(i), "scaleX", previewChildView.getWidth() / (float) childView.getWidth());
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(getChildAt(i), "scaleY", previewChildView.getHeight() / (float) childView.getHeight());
                float toX = previewChildView.getWidth() / 2f + childView.getWidth() / 2f;
                ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(getChildAt(i), "translationX", -toX);
                animatorList.add(scaleXAnimator);
                animatorList.add(scaleYAnimator);
                animatorList.add(translateXAnimator);
            }
        }
        animatorSet.setDuration(200);
        animatorSet.addListener(animatorListener);
        animatorSet.playTogether(animatorList);
        animatorSet.start();
    }

    /**
     * Jumps the selection to currentPosition. Children before it shrink to zero while moving left,
     * the chosen child grows to 78x76 dp and moves to x 0, and each later child takes the size and
     * x of the child currentPosition places before it. Example: with currentPosition 2, child 3
     * takes the place of child 1 and child 4 takes the place of child 2.
     */
    public void removeView(int currentPosition, SimpleAnimatorListener animatorListener) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (i < currentPosition) {
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(getChildAt(i), "scaleX", 0f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(getChildAt(i), "scaleY", 0f);
                // Moving back by x plus width puts the item's right edge at the container's left
                // edge.
                float toX = childView.getX() + childView.getWidth();
                ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(getChildAt(i), "translationX", -toX);
                animatorList.add(scaleXAnimator);
                animatorList.add(scaleYAnimator);
                animatorList.add(translateXAnimator);
            } else if (i == currentPosition) {
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(getChildAt(i), "scaleX", ScreenUtils.dpToPx(78) / childView.getWidth());
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(getChildAt(i), "scaleY", ScreenUtils.dpToPx(76) / childView.getHeight());
                float toX = childView.getX();
                ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(getChildAt(i), "translationX", -toX);
                animatorList.add(scaleXAnimator);
                animatorList.add(scaleYAnimator);
                animatorList.add(translateXAnimator);
            } else {
                View previewChildView = getChildAt(i - currentPosition);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(getChildAt(i), "scaleX", previewChildView.getWidth() / (float) childView.getWidth());
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(getChildAt(i), "scaleY", previewChildView.getHeight() / (float) childView.getHeight());
                // The difference of the two x positions, read before any animation starts, shifts
                // this child onto the slot of the earlier one.
                float toX = childView.getX() - previewChildView.getX();
                ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(getChildAt(i), "translationX", -toX);
                animatorList.add(scaleXAnimator);
                animatorList.add(scaleYAnimator);
                animatorList.add(translateXAnimator);
            }
        }
        animatorSet.setDuration(200);
        animatorSet.addListener(animatorListener);
        animatorSet.playTogether(animatorList);
        animatorSet.start();
    }

    public void setCanOperate(boolean canOperate) {
        this.canOperate = canOperate;
    }


    public void setOnEventListener(onEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    /**
     * Lays the items out statically. Index 0 gets the selected background and a visible label, and
     * every other index gets the plain background tinted by getBgColorByPosition and a hidden
     * label. Each child must contain contentLayout, tv_sticker and icon_sticker, and contentLayout
     * must sit in a FrameLayout.
     */
    public void setStckerLayout() {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            FrameLayout contentLayout = childView.findViewById(R.id.contentLayout);
            TextView textView = childView.findViewById(R.id.tv_sticker);
            ImageView imageView = childView.findViewById(R.id.icon_sticker);
            contentLayout.setSelected(i == 0 ? true : false);
            if (i == 0) {
                contentLayout.setBackgroundResource(R.drawable.bg_clockon_sticker_selected);
            } else {
                contentLayout.setBackgroundResource(R.drawable.bg_clockon_sticker);
                try {
                    // mutate() gives this item its own drawable state, so the tint does not change
                    // other views that use the same resource. A background that is not a
                    // GradientDrawable throws; the error is logged and the background stays
                    // untinted.
                    GradientDrawable gradientDrawable = (GradientDrawable) contentLayout.getBackground().mutate();
                    gradientDrawable.setColor(getBgColorByPosition(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            textView.setVisibility(i == 0 ? VISIBLE : GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            // The left margin narrows by 2 dp per index: 14 dp at 0 and 6 dp at 4.
            params.leftMargin = (int) ScreenUtils.dpToPx(14 - i * 2);
            int[] wh = getWHByPosition(i);
            params.width = wh[0];
            params.height = wh[1];
            //图片宽高
            int[] wh1 = getImgWHByPosition(i);
            imageView.getLayoutParams().width = wh1[0];
            imageView.getLayoutParams().height = wh1[1];
            // Resetting scale and translation undoes whatever the add or remove animations left
            // behind.
            childView.setScaleX(1f);
            childView.setScaleY(1f);
            childView.setTranslationX(0);
            childView.clearAnimation();
        }
    }


    /**
     * Both methods are called from onTouch on ACTION_UP, on the UI thread.
     */
    public interface onEventListener {
        void onRight();

        void onLeft();
    }
}
