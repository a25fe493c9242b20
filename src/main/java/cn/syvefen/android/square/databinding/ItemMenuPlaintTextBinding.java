/*
 * Binds the item_menu_plaint_text layout, whose whole tree is one TextView that serves as the
 * root. There are no child fields and no id lookups, so bind can only fail on a null or wrongly
 * typed root.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

public final class ItemMenuPlaintTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemMenuPlaintTextBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuPlaintTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuPlaintTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_plaint_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuPlaintTextBinding bind(@NonNull View rootView) {
        // Needed because the cast below would pass null through into the binding unchecked.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view given is not a TextView.
        return new ItemMenuPlaintTextBinding((TextView) rootView);
    }
}
