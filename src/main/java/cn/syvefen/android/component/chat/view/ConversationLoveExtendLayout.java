/*
 * Animates this FrameLayout's own layout height between a folded minimum and an unfolded maximum,
 * both read from XML attributes with defaults of 50dp and 200dp converted by Dp2pxUtils. unfold
 * and retract set the state field first, start a fresh animator from createDropAnimator, then
 * report the new state to the optional listener. The animator's update callback writes each
 * intermediate height into the layout params and forwards it to the listener's updatePosition.
 * Both return early when already in the target state, so repeated calls do not restart the
 * animation.
 */
package cn.syvefen.android.component.chat.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;

import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.component.chat.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConversationLoveExtendLayout extends FrameLayout {
    private int minHeight;
    private int maxHeight;
    private OnStateChangedListener onStateChangedListener;
    /**
     * Holds one of the State constants; initState from XML defaults to STATE_FOLD, and the
     * constructor does not set the height to match it.
     */
    @State
    private int state;
    /**
     * The last animator built, kept only so the next createDropAnimator call can cancel it.
     */
    private ValueAnimator heightAnimator;

    public ConversationLoveExtendLayout(Context context) {
        this(context, null);
    }

    public interface OnStateChangedListener {
        void onLoveStateChanged(int state);

        void updatePosition(int position);
    }


    public ConversationLoveExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ConversationLoveExtendLayout, 0, 0);
        maxHeight = (int) ta.getDimension(R.styleable.ConversationLoveExtendLayout_love_maxHeight, Dp2pxUtils.dip2px(200));
        minHeight = (int) ta.getDimension(R.styleable.ConversationLoveExtendLayout_love_minHeight, Dp2pxUtils.dip2px(50));
        state = ta.getInt(R.styleable.ConversationLoveExtendLayout_love_initState, State.STATE_FOLD);
        ta.recycle();
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    public void switchState() {
        if (state == State.STATE_UNFOLD) {
            retract();
        } else {
            unfold();
        }
    }

    public boolean isUnfold() {
        return state == State.STATE_UNFOLD;

    }

    public void unfold() {
        if (state == State.STATE_UNFOLD) {
            return;
        }
        state = State.STATE_UNFOLD;
        // A new animator is made on every call and the old one is cancelled first, so only one
        // animator writes the height at a time.
        createDropAnimator(minHeight, maxHeight).start();
        if (onStateChangedListener != null) {
            onStateChangedListener.onLoveStateChanged(state);
        }
    }


    public void retract() {
        if (state == State.STATE_FOLD) {
            return;
        }
        state = State.STATE_FOLD;
        createDropAnimator(maxHeight, minHeight).start();
        if (onStateChangedListener != null) {
            onStateChangedListener.onLoveStateChanged(state);
        }
    }


    /**
     * Builds but does not start an int animator over the full range, so a reversal mid-flight
     * restarts from the other end: retracting at height 120 runs from maxHeight 200 down to
     * minHeight 50. getLayoutParams must be non-null on the first frame, so the view needs a
     * parent by then.
     */
    private ValueAnimator createDropAnimator(int start, int end) {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        heightAnimator = animator;
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = value;
            // updatePosition receives the raw pixel height before the params are reapplied.
            if (onStateChangedListener != null) {
                onStateChangedListener.updatePosition(value);
            }
            setLayoutParams(layoutParams);
        });
        return animator;
    }

    /**
     * Source-retained, so it only lets lint check int fields such as state and leaves nothing at
     * runtime.
     */
    @IntDef({State.STATE_UNFOLD, State.STATE_FOLD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int STATE_UNFOLD = 1;
        int STATE_FOLD = 2;
    }
}
