/*
 * Binds the three TextViews of the c_ct_dialog_group_common_warn_with_btn layout, whose root is a
 * ConstraintLayout, to public fields. inflate passes the inflated root to bind, which checks
 * tv_cancel, tv_confirm and tv_title in that order. The first one not found ends the search and is
 * named in a NullPointerException, so a returned binding always has all three set.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogGroupCommonWarnWithBtnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    private CCtDialogGroupCommonWarnWithBtnBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogGroupCommonWarnWithBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogGroupCommonWarnWithBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root for bind, while parent still
        // supplies layout params. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_dialog_group_common_warn_with_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogGroupCommonWarnWithBtnBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw. For
        // example, if tv_cancel and tv_confirm exist but tv_title does not, id is R.id.tv_title
        // when the block exits.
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
            return new CCtDialogGroupCommonWarnWithBtnBinding((ConstraintLayout) rootView, tvCancel,
                    tvConfirm, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
