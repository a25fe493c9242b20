/*
 * A CoordinatorLayout base class for item pickers shown as bottom sheets. Each constructor
 * inflates the subclass's layout into this view and then calls initViews. The state methods pass
 * straight through to behavior, which subclasses have to assign.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public abstract class ItemSelectCoordinatorLayout<T> extends CoordinatorLayout {
    /**
     * Set only by the two-argument constructor, and before init, so initViews can already read it.
     */
    protected T advice;
    /**
     * Never assigned here; a subclass must set it, typically in initViews, before getState,
     * setState or setStateChangeCallback is called, since all three dereference it.
     */
    protected BottomSheetBehavior<View> behavior;
    protected OnItemSelect<T> onItemSelect;

    public ItemSelectCoordinatorLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemSelectCoordinatorLayout(@NonNull Context context, T advice) {
        super(context);
        this.advice = advice;
        init(context);
    }

    public ItemSelectCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemSelectCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With this view as root the layout is attached as a child, and View.inflate returns the
        // root, so initViews receives this layout itself.
        View childView = inflate(context, getLayoutId(), this);
        initViews(childView);
    }

    abstract protected int getLayoutId();

    abstract protected void initViews(View layout);

    public int getState() {
        return behavior.getState();
    }

    public void setOnItemSelect(OnItemSelect<T> onItemSelect) {
        this.onItemSelect = onItemSelect;
    }

    public void setState(int state) {
        behavior.setState(state);
    }

    public void setStateChangeCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        // Adds rather than replaces, so repeated calls stack callbacks.
        behavior.addBottomSheetCallback(callback);
    }

    /**
     * Empty by default; subclasses override it to clear their default selection.
     */
    public void unSelectDefault() {

    }
}
