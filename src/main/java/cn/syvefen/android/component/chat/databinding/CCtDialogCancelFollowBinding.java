/*
 * Binds the c_ct_dialog_cancel_follow layout, a RelativeLayout root with two text buttons, into
 * non-null fields. inflate produces the root and delegates to bind, which finds cancel_btn and
 * then confirm_btn, and throws naming the first one that is missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogCancelFollowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView cancelBtn;
    @NonNull
    public final TextView confirmBtn;

    private CCtDialogCancelFollowBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelBtn,
            @NonNull TextView confirmBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached root with no parent, so no container layout params apply.
     */
    @NonNull
    public static CCtDialogCancelFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the root is added to parent after inflation, so parent must then be
     * non-null.
     */
    @NonNull
    public static CCtDialogCancelFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_cancel_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogCancelFollowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            // cancel_btn is checked first, so when both buttons are absent the error names
            // cancel_btn.
            id = R.id.cancel_btn;
            TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            TextView confirmBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new CCtDialogCancelFollowBinding((RelativeLayout) rootView, cancelBtn, confirmBtn);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
