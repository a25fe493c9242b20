/*
 * Wraps the item_list_share_empty layout and exposes only its FrameLayout root. inflate creates
 * the tree, optionally adds it to parent, then calls bind, which rejects a null root and casts it.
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

public final class ItemListShareEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    private ItemListShareEmptyBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemListShareEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListShareEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters here; addView below requires it to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_list_share_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListShareEmptyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            // A null root would otherwise pass the cast unchanged and be stored as root.
            throw new NullPointerException("rootView");
        }

        return new ItemListShareEmptyBinding((FrameLayout) rootView);
    }
}
