package cn.syvefen.android.lib.photopicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * A bottom sheet behavior whose nested scrolling follows the scroll view the page names
 * (setScrollView) rather than the first scrolling child found at layout, so a sheet holding
 * several lists (album tabs) drags with the one shown.
 */
public class NewBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private WeakReference<View> scrollViewRef;

    public NewBottomSheetBehavior() {
        super();
    }

    public NewBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> NewBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof NewBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with NewBottomSheetBehavior");
        }
        return (NewBottomSheetBehavior<V>) behavior;
    }

    /** Material's callback under this class's name, as the pages write it. */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }

    /** The scrolling child that drives the sheet from now on. */
    public void setScrollView(View scrollView) {
        scrollViewRef = new WeakReference<>(scrollView);
        applyScrollView();
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        applyScrollView();
        return handled;
    }

    /** Material keeps the scrolling child in a package field; it is pointed at the chosen view. */
    private void applyScrollView() {
        if (scrollViewRef == null || scrollViewRef.get() == null) {
            return;
        }
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            field.setAccessible(true);
            field.set(this, new WeakReference<>(scrollViewRef.get()));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
