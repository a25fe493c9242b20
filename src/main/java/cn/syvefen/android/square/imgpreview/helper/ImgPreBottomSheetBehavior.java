/*
 * Bottom-sheet behavior that, when enabled, pulls a downward drag out of an inner scroll view that
 * is already at its top, so the sheet can be dragged down instead. allowIntercept turns this on,
 * and setScrollView gives the view whose scroll position is checked. Without both, every touch
 * goes to the stock BottomSheetBehavior logic. from looks up this behavior from a child of a
 * CoordinatorLayout. onInterceptTouchEvent saves the ACTION_DOWN position in downY and compares
 * later ACTION_MOVE events against it.
 */
package cn.syvefen.android.square.imgpreview.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ImgPreBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Defaults to false, so stock behavior applies until allowIntercept(true) is called.
     */
    private boolean mAllowIntercept;
    private float downY;
    private View scrollView;
    /**
     * Compared with raw MotionEvent Y differences, so the threshold is 7 pixels, not dp.
     */
    public static final int DRAG_MINI_DISTANCE = 7;

    public ImgPreBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取view关联的ImgPreBottomSheetBehavior
     *
     * @param view child view
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> ImgPreBottomSheetBehavior<V> from(V view) {
        // Throws unless the view is in a CoordinatorLayout with an ImgPreBottomSheetBehavior. A
        // plain BottomSheetBehavior is rejected with an IllegalArgumentException.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) params;
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (!(behavior instanceof ImgPreBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ImgPreBottomSheetBehavior");
        }

        return (ImgPreBottomSheetBehavior<V>) behavior;
    }

    public void allowIntercept(boolean b) {
        mAllowIntercept = b;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (!mAllowIntercept) {
            return super.onInterceptTouchEvent(parent, child, ev);
        }
        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepts only a downward move of more than 7 px while canScrollVertically(-1)
                // is false, meaning the scroll view is at its top. Example: down at 400 and move
                // to 410 gives 10, which is more than 7, so the sheet intercepts. Upward moves
                // never intercept here.
                if (scrollView != null && ev.getY() - downY > DRAG_MINI_DISTANCE && !scrollView.canScrollVertically(-1)) {
                    result = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // When this check does not intercept, the parent logic still runs, so ordinary sheet
        // dragging keeps working.
        if (result) {
            return result;
        } else {
            return super.onInterceptTouchEvent(parent, child, ev);
        }
    }

    public void setScrollView(View nestedScrollView) {
        scrollView = nestedScrollView;
    }
}
