/*
 * Wraps the item_adapter_default_load_more layout, whose whole tree is one ProgressBar. Both
 * inflate overloads create the view and return bind's result, and bind only null-checks and casts
 * the root.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;

public final class ItemAdapterDefaultLoadMoreBinding implements ViewBinding {
    @NonNull
    private final ProgressBar root;

    private ItemAdapterDefaultLoadMoreBinding(@NonNull ProgressBar root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return root;
    }

    @NonNull
    public static ItemAdapterDefaultLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdapterDefaultLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; the manual addView needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_adapter_default_load_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdapterDefaultLoadMoreBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast below and be stored, because casting
        // null does not throw.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemAdapterDefaultLoadMoreBinding((ProgressBar) rootView);
    }
}
