/*
 * Wraps the l_cm_item_func_edit_tab layout, whose root is itself a TextView, so bind does no child
 * lookup. bind checks the root for null, casts it to TextView and passes that one object as both
 * the root and tvTabTitle. As a result, getRoot() and tvTabTitle refer to the same view.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

public final class LCmItemFuncEditTabBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvTabTitle;

    private LCmItemFuncEditTabBinding(@NonNull TextView rootView, @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmItemFuncEditTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemFuncEditTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_item_func_edit_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemFuncEditTabBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException with the message "rootView"; a root that is
        // not a TextView fails the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;

        // The same reference is passed twice, so a change made through tvTabTitle is a change to
        // the root.
        return new LCmItemFuncEditTabBinding(textView, textView);
    }
}
