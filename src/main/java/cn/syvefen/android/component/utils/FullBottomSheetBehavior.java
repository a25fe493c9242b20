package cn.syvefen.android.component.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;

/**
 * Bottom sheet behavior of full-screen sheets: dragging can be switched off once the sheet is
 * expanded, and the nested scrolling child can be looked up again (e.g. after a ViewPager inside
 * the sheet changed its page).
 */
public class FullBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private WeakReference<V> sheetRef;

    public FullBottomSheetBehavior() {
        super();
    }

    public FullBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        sheetRef = new WeakReference<>(child);
        // The superclass finds the nested scrolling child of the sheet on every layout.
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    public void setDragAble(boolean dragAble) {
        setDraggable(dragAble);
    }

    /** Lays the sheet out again, so its current scrolling child is found anew. */
    public void invalidateScrollingChild() {
        V sheet = sheetRef == null ? null : sheetRef.get();
        if (sheet != null) {
            sheet.requestLayout();
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> FullBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof FullBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with FullBottomSheetBehavior");
        }
        return (FullBottomSheetBehavior<V>) behavior;
    }

    /** Callback of sheet state changes and slides. */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }
}
