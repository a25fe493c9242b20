/*
 * Wraps the l_cm_meta_plaza_pop_menu_item layout, whose root is itself a TextView with no children
 * bound. getRoot returns that TextView, and bind needs no id lookups.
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

public final class LCmMetaPlazaPopMenuItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LCmMetaPlazaPopMenuItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaPlazaPopMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaPopMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_pop_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaPopMenuItemBinding bind(@NonNull View rootView) {
        // The @NonNull annotation does not stop a null at runtime, so null is rejected explicitly
        // with a NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than TextView causes a ClassCastException.
        return new LCmMetaPlazaPopMenuItemBinding((TextView) rootView);
    }
}
