/*
 * Binds the item_update_content layout, a LinearLayout root with one child text view found by
 * tv_content. inflate builds the tree and passes it to bind. bind returns an instance only when
 * that child exists; otherwise it throws with the child's resource name.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class ItemUpdateContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView contentText;

    private ItemUpdateContentBinding(@NonNull LinearLayout root, @NonNull TextView contentText) {
        this.root = root;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemUpdateContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUpdateContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters because attachToRoot is false; attaching by hand
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_update_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpdateContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the view when it is missing.
        int id;
        missingId: {
            // findChildViewById searches the views inside rootView, not rootView itself, so the
            // root cannot stand in for tv_content.
            id = R.id.tv_content;
            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException after
            // the child was found.
            return new ItemUpdateContentBinding((LinearLayout) rootView, contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
