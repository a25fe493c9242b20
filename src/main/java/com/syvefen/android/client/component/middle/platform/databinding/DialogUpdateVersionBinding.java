/*
 * Holds typed references to the four views of the dialog_update_version layout, rooted in a
 * LinearLayout. inflate builds the tree and delegates to bind. bind resolves fl_update, img_close,
 * ll_up_content and tv_version in that order. It either builds the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DialogUpdateVersionBinding implements ViewBinding {
    /**
     * Root LinearLayout, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flUpdate;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LinearLayout llUpContent;

    @NonNull
    public final TextView tvVersion;

    /**
     * Used by bind after all four views were found non-null.
     */
    private DialogUpdateVersionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flUpdate,
            @NonNull ImageView imgClose, @NonNull LinearLayout llUpContent,
            @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.flUpdate = flUpdate;
        this.imgClose = imgClose;
        this.llUpContent = llUpContent;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller must place getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params for parent while
        // still returning the root for bind.
        View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so a missing one can be reported by name.
        int id;
        // A break skips the rest: with fl_update missing, img_close and the later ids are never
        // searched.
        missingId: {
            id = R.id.fl_update;
            FrameLayout flUpdate = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flUpdate == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.ll_up_content;
            LinearLayout llUpContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llUpContent == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // ClassCastException if the root is not a LinearLayout.
            return new DialogUpdateVersionBinding((LinearLayout) rootView, flUpdate, imgClose,
                    llUpContent, tvVersion);
        }
        // id still holds the failed lookup's id; getResourceName makes it readable for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
