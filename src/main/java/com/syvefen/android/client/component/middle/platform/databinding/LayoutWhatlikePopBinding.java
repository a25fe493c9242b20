/*
 * Binds the layout_whatlike_pop layout, a RelativeLayout root holding a FrameLayout and a TextView
 * found by id. inflate builds the tree and delegates to bind, which looks up rl_gift_pop and then
 * tv_gift_pop. The binding is constructed only when both are present. Any missing child ends in a
 * NullPointerException that names its resource.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutWhatlikePopBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FrameLayout giftPopLayout;

    @NonNull
    public final TextView giftPopText;

    private LayoutWhatlikePopBinding(@NonNull RelativeLayout root,
            @NonNull FrameLayout giftPopLayout, @NonNull TextView giftPopText) {
        this.root = root;
        this.giftPopLayout = giftPopLayout;
        this.giftPopText = giftPopText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutWhatlikePopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWhatlikePopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; when attachToParent is true it must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.layout_whatlike_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWhatlikePopBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.rl_gift_pop;
            FrameLayout giftPopLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (giftPopLayout == null) {
                break missingId;
            }

            // Runs only after rl_gift_pop was found; if rl_gift_pop is missing, tv_gift_pop is
            // never checked and is not named in the error.
            id = R.id.tv_gift_pop;
            TextView giftPopText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (giftPopText == null) {
                break missingId;
            }

            // A root other than a RelativeLayout throws ClassCastException here, after both
            // children were found.
            return new LayoutWhatlikePopBinding((RelativeLayout) rootView, giftPopLayout,
                    giftPopText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
