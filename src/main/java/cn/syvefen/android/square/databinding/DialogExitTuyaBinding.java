/*
 * Gives typed access to the three text views of the dialog_exit_tuya layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up tvCancel, tvCancelContent and tvConfirm in that order and returns a binding only when
 * all three exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class DialogExitTuyaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCancelContent;

    @NonNull
    public final TextView tvConfirm;

    private DialogExitTuyaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvCancelContent, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvCancelContent = tvCancelContent;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitTuyaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitTuyaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout root, not parent,
        // which bind needs for its cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.dialog_exit_tuya, parent, false);
        // Adding by hand means a true flag requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitTuyaBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the throw below can report which view was
        // missing.
        int id;
        missingId:
          {
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // If tv_cancel is present but tv_cancel_content is not, the block is left at this
            // check and the message names tv_cancel_content, never tv_confirm.
            id = R.id.tv_cancel_content;
            TextView tvCancelContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancelContent == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the root cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new DialogExitTuyaBinding((ConstraintLayout) rootView, tvCancel, tvCancelContent,
                    tvConfirm);
        }
        // getResourceName gives the declared name of the failing id, which is appended to the
        // fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
