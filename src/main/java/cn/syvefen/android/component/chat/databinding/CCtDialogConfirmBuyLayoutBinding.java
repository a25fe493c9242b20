/*
 * Holds typed references to one confirmation-style dialog layout: a plain mask view and four text
 * views under a ConstraintLayout. The inflate overloads inflate the layout unattached, optionally
 * add it to a parent, then call bind. bind resolves the five children in order and throws for the
 * first missing one, so no field is ever null after construction.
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

public final class CCtDialogConfirmBuyLayoutBinding implements ViewBinding {

    @NonNull
    public final View mask;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTipContent;
    @NonNull
    private final ConstraintLayout rootView;

    private CCtDialogConfirmBuyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View mask, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTipContent) {
        this.rootView = rootView;
        this.mask = mask;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTipContent = tvTipContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The stored root is returned typed as ConstraintLayout, narrowing ViewBinding's View
        // return type.
        return rootView;
    }

    @NonNull
    public static CCtDialogConfirmBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no parent layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogConfirmBuyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value. The parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.c_ct_dialog_confirm_buy_layout, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; otherwise addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogConfirmBuyLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so a break reports it. For example, a missing tvConfirm
        // stops the search before tvContent and tvTipContent.
        missingId: {
            id = R.id.mask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTipContent;
            TextView tvTipContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTipContent == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CCtDialogConfirmBuyLayoutBinding((ConstraintLayout) rootView, mask, tvCancel,
                    tvConfirm, tvContent, tvTipContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name of the first missing id becomes the message, for example one ending in
        // id/tvTipContent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
