/*
 * Holds typed references to the five views of the dialog_teenage_restrict layout under a
 * LinearLayout root. inflate builds the tree and delegates to bind. bind finds the children by id
 * in sequence. It either constructs the binding from all of them or throws a NullPointerException
 * naming the first id it did not find. Every field is final, so a binding never changes after bind
 * returns.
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

public final class DialogTeenageRestrictBinding implements ViewBinding {
    /**
     * Root of the tree, exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnSure;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView textDesc;

    @NonNull
    public final TextView toWebview;

    /**
     * Reached only from bind, with five non-null views.
     */
    private DialogTeenageRestrictBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSure,
            @NonNull ImageView ivImg, @NonNull LinearLayout llContent, @NonNull TextView textDesc,
            @NonNull TextView toWebview) {
        this.rootView = rootView;
        this.btnSure = btnSure;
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
    public static DialogTeenageRestrictBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTeenageRestrictBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is forced to false so the call returns the layout root, which bind requires; the
        // addView below attaches it when asked.
        View root = inflater.inflate(R.layout.dialog_teenage_restrict, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTeenageRestrictBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so a missing one can be reported by name.
        int id;
        // Lookups run in field order and break to the error path at the first null, e.g. a missing
        // iv_img is reported even if later ids are also absent.
        missingId: {
            id = R.id.btn_sure;
            TextView btnSure = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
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

            // Throws ClassCastException when the supplied root is not a LinearLayout.
            return new DialogTeenageRestrictBinding((LinearLayout) rootView, btnSure, ivImg,
                    llContent, textDesc, toWebview);
        }
        // id still holds the id whose lookup failed, and getResourceName turns it into its
        // readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
