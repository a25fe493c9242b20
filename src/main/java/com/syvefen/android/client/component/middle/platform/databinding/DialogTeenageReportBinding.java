/*
 * Holds typed references to the six views of the dialog_teenage_report layout under a LinearLayout
 * root. inflate creates the tree from that layout and passes its root to bind. bind looks each
 * child up by id in declaration order and stops at the first one not found by throwing. Otherwise
 * it builds the binding, whose fields are final and do not change afterwards.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DialogTeenageReportBinding implements ViewBinding {
    /**
     * LinearLayout at the top of the tree; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnSure;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView textDesc;

    @NonNull
    public final TextView toWebview;

    /**
     * Called by bind once every lookup has succeeded, so no argument is null.
     */
    private DialogTeenageReportBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSure,
            @NonNull ImageView ivClose, @NonNull ImageView ivImg, @NonNull LinearLayout llContent,
            @NonNull TextView textDesc, @NonNull TextView toWebview) {
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.ivClose = ivClose;
        this.ivImg = ivImg;
        this.llContent = llContent;
        this.textDesc = textDesc;
        this.toWebview = toWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTeenageReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree; the caller is responsible for placing the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTeenageReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the returned view is the layout root;
        // attaching here would return the parent instead, and bind would then be handed the wrong
        // view.
        View root = inflater.inflate(R.layout.dialog_teenage_report, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent may not be null or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTeenageReportBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so a missing one can be reported by name.
        int id;
        // The first missing id ends the search: if btn_sure is absent, the remaining five are not
        // looked up.
        missingId: {
            id = R.id.btn_sure;
            TextView btnSure = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.text_desc;
            TextView textDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textDesc == null) {
                break missingId;
            }

            id = R.id.to_webview;
            TextView toWebview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toWebview == null) {
                break missingId;
            }

            // ClassCastException if the root view is not a LinearLayout.
            return new DialogTeenageReportBinding((LinearLayout) rootView, btnSure, ivClose, ivImg,
                    llContent, textDesc, toWebview);
        }
        // Converts the failing id to a name such as one ending in id/to_webview, so the error
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
