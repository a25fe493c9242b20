/*
 * Binds the l_cm_item_edit_func_word_classic layout, a FrameLayout root with one child view named
 * circleColorView, to final fields. Either inflate overload inflates the layout unattached and
 * calls bind. bind finds that child, throws a NullPointerException naming its resource if it is
 * absent, and otherwise casts the root and constructs the binding.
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

public final class LCmItemEditFuncWordClassicBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View circleColorView;

    private LCmItemEditFuncWordClassicBinding(@NonNull FrameLayout rootView,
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
    public static LCmItemEditFuncWordClassicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemEditFuncWordClassicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so bind receives the layout root; attachToParent true needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.l_cm_item_edit_func_word_classic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemEditFuncWordClassicBinding bind(@NonNull View rootView) {
        // One child only, so the check throws at once with the resource name of
        // R.id.circleColorView instead of using a labeled block.
        int id = R.id.circleColorView;
        View circleColorView = ViewBindings.findChildViewById(rootView, id);
        if (circleColorView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout root to be a FrameLayout.
        return new LCmItemEditFuncWordClassicBinding((FrameLayout) rootView, circleColorView);
    }
}
