/*
 * Binds layout_tuya_gridview, whose root is an UnNestedScrollRecyclerView with no further children
 * bound. bind checks the root for null and casts it. It then stores the same object twice, as the
 * private root behind getRoot and as the public gridview field, so both give the same view.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.view.UnNestedScrollRecyclerView;

public final class LayoutTuyaGridviewBinding implements ViewBinding {
    @NonNull
    private final UnNestedScrollRecyclerView rootView;
    /**
     * Same object as rootView, because bind assigns both from the one root, so gridview ==
     * getRoot() holds for every instance.
     */
    @NonNull
    public final UnNestedScrollRecyclerView gridview;

    private LayoutTuyaGridviewBinding(@NonNull UnNestedScrollRecyclerView rootView,
                                      @NonNull UnNestedScrollRecyclerView gridview) {
        this.rootView = rootView;
        this.gridview = gridview;
    }

    @Override
    @NonNull
    public UnNestedScrollRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTuyaGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTuyaGridviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation; attachToParent true with a null
        // parent throws in addView below.
        View root = inflater.inflate(R.layout.layout_tuya_gridview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTuyaGridviewBinding bind(@NonNull View rootView) {
        // An explicit run-time check: a null root fails here with the message rootView instead of
        // surviving the casts as null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not an UnNestedScrollRecyclerView or a
        // subclass.
        UnNestedScrollRecyclerView gridview = (UnNestedScrollRecyclerView) rootView;

        return new LayoutTuyaGridviewBinding((UnNestedScrollRecyclerView) rootView, gridview);
    }
}
