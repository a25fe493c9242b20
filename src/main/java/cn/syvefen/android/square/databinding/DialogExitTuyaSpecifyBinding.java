/*
 * Gives typed access to the three text views of the dialog_exit_tuya_specify layout, whose root is
 * a ConstraintLayout. It uses the same view ids, tv_cancel, tv_cancel_content and tv_confirm, as
 * DialogExitTuyaBinding, but its inflate methods load this layout. Both inflate overloads pass the
 * new root to bind, which checks the three ids in order and builds the binding only when each is
 * found; otherwise it throws naming the first missing one.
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

public final class DialogExitTuyaSpecifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCancelContent;

    @NonNull
    public final TextView tvConfirm;

    private DialogExitTuyaSpecifyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvCancelContent, @NonNull TextView tvConfirm) {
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
    public static DialogExitTuyaSpecifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitTuyaSpecifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so inflate returns the layout root rather than parent; bind then
        // receives the ConstraintLayout it casts.
        View root = inflater.inflate(R.layout.dialog_exit_tuya_specify, parent, false);
        // A true flag with a null parent fails here with a NullPointerException, so parent is
        // required whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitTuyaSpecifyBinding bind(@NonNull View rootView) {
        // id always names the lookup currently running, so after a break it identifies the missing
        // view for the message below.
        int id;
        missingId:
          {
            // Order matters only for the error: with both tv_cancel and tv_confirm missing, the
            // message names tv_cancel.
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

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

            // All three views are non-null here, which keeps the fields' non-null annotations
            // true.
            return new DialogExitTuyaSpecifyBinding((ConstraintLayout) rootView, tvCancel,
                    tvCancelContent, tvConfirm);
        }
        // Converts the failing numeric id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
