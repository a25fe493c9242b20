/*
 * Wraps the item_adapter_default_load_error layout, whose whole tree is a single TextView, so the
 * binding only carries that root. inflate builds the view and passes it to bind, which checks for
 * null and casts.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;

public final class ItemAdapterDefaultLoadErrorBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    private ItemAdapterDefaultLoadErrorBinding(@NonNull TextView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ItemAdapterDefaultLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdapterDefaultLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only shapes the layout parameters; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_adapter_default_load_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdapterDefaultLoadErrorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException.
        return new ItemAdapterDefaultLoadErrorBinding((TextView) rootView);
    }
}
