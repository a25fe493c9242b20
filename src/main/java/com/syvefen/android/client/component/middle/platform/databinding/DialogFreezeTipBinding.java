/*
 * Gives typed access to the four TextViews of the dialog_freeze_tip layout under a RelativeLayout
 * root. Both inflate overloads funnel into bind, which looks the views up in order and either
 * builds the immutable binding or throws for the first missing ID.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DialogFreezeTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;

    private DialogFreezeTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelText,
                                   @NonNull TextView confirmText, @NonNull TextView contentText,
                                   @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFreezeTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFreezeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent here only supplies LayoutParams, and attaching happens on the next lines. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_freeze_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFreezeTipBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID, so a miss leaves id naming exactly that view. With
        // tv_cancel and tv_confirm present but tv_content absent, the exception reports tv_content
        // and tv_title is never searched.
        int id = R.id.tv_cancel;
        TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (cancelText != null) {
            id = R.id.tv_confirm;
            TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmText != null) {
                id = R.id.tv_content;
                TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (contentText != null) {
                    id = R.id.tv_title;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The cast runs only after all four lookups succeed, so a root that is not
                        // a RelativeLayout surfaces as ClassCastException rather than as the
                        // missing-view message.
                        return new DialogFreezeTipBinding(
                                (RelativeLayout) rootView, cancelText, confirmText, contentText, titleText);
                    }
                }
            }
        }
        // Shared exit for every failed lookup in the nested ifs above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
