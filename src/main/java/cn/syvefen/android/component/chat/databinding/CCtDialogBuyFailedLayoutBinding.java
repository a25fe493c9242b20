/*
 * Binds the c_ct_dialog_buy_failed_layout views, a plain mask view and two text views under a
 * ConstraintLayout root, into non-null fields. inflate builds the layout and passes the root to
 * bind, which looks up the three children in order and throws on the first one that is absent.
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

public final class CCtDialogBuyFailedLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed only as View, so bind needs no cast for it and any widget class with the mask id is
     * accepted.
     */
    @NonNull
    public final View mask;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvContent;

    private CCtDialogBuyFailedLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View mask,
            @NonNull TextView tvCancel, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.mask = mask;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogBuyFailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only supplies layout params during inflation; the root joins it through
     * addView only if attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static CCtDialogBuyFailedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_buy_failed_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast in the return fails after all three lookups
     * succeed.
     */
    @NonNull
    public static CCtDialogBuyFailedLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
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

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new CCtDialogBuyFailedLayoutBinding((ConstraintLayout) rootView, mask, tvCancel, tvContent);
        }
        // id still holds the id of the step that broke out, for example R.id.tvCancel when only
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
