/*
 * Binds the featured-topics item layout, which exposes no child views: the holder only keeps the
 * root LinearLayout. inflate expands the layout and optionally attaches it, and bind checks the
 * root and wraps it.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

public final class ItemUserFeaturedTopicsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemUserFeaturedTopicsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserFeaturedTopicsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserFeaturedTopicsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; attaching is done by addView when
        // requested.
        View root = inflater.inflate(R.layout.item_user_featured_topics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserFeaturedTopicsBinding bind(@NonNull View rootView) {
        // With no child lookups, this null check is the only validation; a null root gives a
        // NullPointerException with the message "rootView" instead of a missing-view message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemUserFeaturedTopicsBinding((LinearLayout) rootView);
    }
}
