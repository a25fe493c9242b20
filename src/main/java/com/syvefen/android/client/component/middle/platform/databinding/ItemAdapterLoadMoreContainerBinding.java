/*
 * Wraps the item_adapter_load_more_container layout, a FrameLayout root for which no child views
 * are bound. The inflate overloads build it and delegate to bind, which null-checks and casts the
 * root.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;

public final class ItemAdapterLoadMoreContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    private ItemAdapterLoadMoreContainerBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemAdapterLoadMoreContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdapterLoadMoreContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters only; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.item_adapter_load_more_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdapterLoadMoreContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        return new ItemAdapterLoadMoreContainerBinding((FrameLayout) rootView);
    }
}
