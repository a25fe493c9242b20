/*
 * Binds the views of the layout c_usr_dialog_cancel_follow. inflate inflates the resource and
 * passes its root to bind. bind finds the two TextViews by id and wraps them with the
 * RelativeLayout root, or throws a NullPointerException that names the first missing id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from inflate or bind and hold just the root and the two TextView references.
 */
public final class CUsrDialogCancelFollowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView confirmBtn;

    private CUsrDialogCancelFollowBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView cancelBtn, @NonNull TextView confirmBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogCancelFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogCancelFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the code below, so bind always receives the inflated root; when
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.c_usr_dialog_cancel_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogCancelFollowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The break skips the return, so id says which lookup failed. If cancel_btn is missing,
        // confirm_btn is never looked up and the message names cancel_btn, even if confirm_btn is
        // also absent.
        missingId: {
            id = R.id.cancel_btn;
            // A view under this id that is not a TextView throws ClassCastException here instead
            // of the NullPointerException below.
            TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            TextView confirmBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            // Reached only when both views are found; the cast requires the layout's top element
            // to be a RelativeLayout.
            return new CUsrDialogCancelFollowBinding((RelativeLayout) rootView, cancelBtn,
                    confirmBtn);
        }
        // Only reached through a break, so id holds the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
