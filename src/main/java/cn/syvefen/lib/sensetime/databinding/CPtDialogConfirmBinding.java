/*
 * Binds the cancel, confirm and content text views of the c_pt_dialog_confirm layout under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind returns a binding only when all
 * three views are found, and otherwise throws naming the first absent one.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class CPtDialogConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvContent;

    private CPtDialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CPtDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CPtDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so the layout root, not the parent, reaches bind;
        // the optional addView then attaches it, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_pt_dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CPtDialogConfirmBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // Checks run cancel, confirm, content; with tv_cancel present and tv_confirm absent, id is
        // R.id.tv_confirm at the break and the message reports tv_confirm.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast assumes the layout root is a
            // ConstraintLayout.
            return new CPtDialogConfirmBinding((ConstraintLayout) rootView, tvCancel, tvConfirm,
                    tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
