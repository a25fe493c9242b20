/*
 * Wraps the c_ct_label_text layout, whose root is itself a single TextView. The binding therefore
 * holds only that view, and bind needs no child lookups or missing-id handling.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtLabelTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private CCtLabelTextBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLabelTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLabelTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_label_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLabelTextBinding bind(@NonNull View rootView) {
        // Rejects a null root up front with a message naming the argument. Without this check, the
        // null would pass the cast and be stored as the root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a TextView fails here with a ClassCastException.
        return new CCtLabelTextBinding((TextView) rootView);
    }
}
