/*
 * Binds the l_cm_item_edit_func_paint_color layout, a FrameLayout root with a single child view
 * named circleColorView, to final fields. Either inflate overload inflates the layout unattached
 * and calls bind. bind looks up that one child, throws a NullPointerException with its resource
 * name if it is absent, and otherwise casts the root and constructs the binding.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmItemEditFuncPaintColorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View circleColorView;

    private LCmItemEditFuncPaintColorBinding(@NonNull FrameLayout rootView,
            @NonNull View circleColorView) {
        this.rootView = rootView;
        this.circleColorView = circleColorView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmItemEditFuncPaintColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemEditFuncPaintColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind sees the layout root; attachToParent true requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.l_cm_item_edit_func_paint_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemEditFuncPaintColorBinding bind(@NonNull View rootView) {
        // With a single child there is no labeled block; the null check throws directly, naming
        // circleColorView's resource.
        int id = R.id.circleColorView;
        View circleColorView = ViewBindings.findChildViewById(rootView, id);
        if (circleColorView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires a FrameLayout root.
        return new LCmItemEditFuncPaintColorBinding((FrameLayout) rootView, circleColorView);
    }
}
