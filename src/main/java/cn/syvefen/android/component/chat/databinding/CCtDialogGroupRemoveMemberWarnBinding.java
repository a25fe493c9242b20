/*
 * Binds the c_ct_dialog_group_remove_member_warn layout, under a RelativeLayout root, to three
 * public TextView fields. inflate passes the inflated root to bind, which finds tv_cancel,
 * tv_confirm and tv_title in that order. Success builds the binding through the private
 * constructor, while the first missing id ends the search and is reported in a
 * NullPointerException.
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

public final class CCtDialogGroupRemoveMemberWarnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    private CCtDialogGroupRemoveMemberWarnBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogGroupRemoveMemberWarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogGroupRemoveMemberWarnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false applies parent's layout params yet
        // returns the layout root for bind. With attachToParent true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_dialog_group_remove_member_warn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogGroupRemoveMemberWarnBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when all three lookups returned views. The root must be a
            // RelativeLayout, or the cast throws ClassCastException.
            return new CCtDialogGroupRemoveMemberWarnBinding((RelativeLayout) rootView, tvCancel,
                    tvConfirm, tvTitle);
        }
        // getResourceName gives the id's full resource name, for example one ending in tv_cancel
        // when that view was the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
