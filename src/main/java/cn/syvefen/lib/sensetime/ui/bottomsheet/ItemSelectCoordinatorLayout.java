/*
 * Base for bottom-sheet panels that let the user pick an item of type T. Each constructor inflates
 * the subclass's layout into this view and then calls initViews, so the subclass sets up its views
 * inside the super constructor, before its own field initializers run. initViews must assign
 * behavior, because the state getter, setter and callback methods all use it.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public abstract class ItemSelectCoordinatorLayout<T> extends CoordinatorLayout {

    /**
     * Assigned by the subclass in initViews.
     */
    protected BottomSheetBehavior<View> behavior;
    /**
     * Default item to preselect; the advice constructor sets it before init runs.
     */
    protected T advice;
    protected OnItemSelect<T> onItemSelect;

    public ItemSelectCoordinatorLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemSelectCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemSelectCoordinatorLayout(@NonNull Context context, T advice) {
        super(context);
        // Assigned before init so that initViews, and anything it posts, can read it.
        this.advice = advice;
        init(context);
    }

    public ItemSelectCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //取消默认项的选中
    public void unSelectDefault() {

    }

    private void init(Context context) {
        // With this as the root, the layout is attached to this view and the returned view is this
        // layout itself.
        View view = View.inflate(context, getLayoutId(), this);
        initViews(view);
    }

    public int getState() {
        return behavior.getState();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    public void setOnItemSelect(OnItemSelect<T> onItemSelect) {
        this.onItemSelect = onItemSelect;
    }

    public void setState(int state) {
        behavior.setState(state);
    }

    /**
     * Adds another callback on each call rather than replacing earlier ones.
     */
    public void setStateChangeCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        behavior.addBottomSheetCallback(callback);
    }
}
