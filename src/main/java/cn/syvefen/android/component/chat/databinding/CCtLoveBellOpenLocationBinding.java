/*
 * Binds the open-location prompt layout: a ConstraintLayout root whose descendants are two text
 * views, a start view and an inner ConstraintLayout. inflate produces the root and passes it to
 * bind, which resolves the four children in a fixed order and then builds the binding. getRoot
 * returns the same root that was bound.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLoveBellOpenLocationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cCtDescContent;

    /**
     * Typed as plain View, so any view class under this id satisfies the lookup, and callers get
     * no widget-specific methods.
     */
    @NonNull
    public final View cCtStart;

    /**
     * Found by searching below the root, so this is a separate nested layout, distinct from the
     * object returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout cCtStartWindowRoot;

    @NonNull
    public final TextView cCtTitleContent;

    private CCtLoveBellOpenLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cCtDescContent, @NonNull View cCtStart,
            @NonNull ConstraintLayout cCtStartWindowRoot, @NonNull TextView cCtTitleContent) {
        this.rootView = rootView;
        this.cCtDescContent = cCtDescContent;
        this.cCtStart = cCtStart;
        this.cCtStartWindowRoot = cCtStartWindowRoot;
        this.cCtTitleContent = cCtTitleContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLoveBellOpenLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLoveBellOpenLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_love_bell_open_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLoveBellOpenLocationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and if several ids are absent the exception names the first
        // one; for example, with both c_ct_start and c_ct_title_content missing, the message
        // reports c_ct_start.
        missingId: {
            id = R.id.c_ct_desc_content;
            TextView cCtDescContent = ViewBindings.findChildViewById(rootView, id);
            if (cCtDescContent == null) {
                break missingId;
            }

            id = R.id.c_ct_start;
            View cCtStart = ViewBindings.findChildViewById(rootView, id);
            if (cCtStart == null) {
                break missingId;
            }

            id = R.id.c_ct_start_window_root;
            ConstraintLayout cCtStartWindowRoot = ViewBindings.findChildViewById(rootView, id);
            if (cCtStartWindowRoot == null) {
                break missingId;
            }

            id = R.id.c_ct_title_content;
            TextView cCtTitleContent = ViewBindings.findChildViewById(rootView, id);
            if (cCtTitleContent == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout; a bound view of another
            // type throws ClassCastException here, after all four children were found.
            return new CCtLoveBellOpenLocationBinding((ConstraintLayout) rootView, cCtDescContent,
                    cCtStart, cCtStartWindowRoot, cCtTitleContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
