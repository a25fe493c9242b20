/*
 * Binds the dialog_cartoon_fanche layout to typed fields; its root is a ConstraintLayout holding a
 * FrameLayout, an ImageView and three TextViews. inflate builds the view tree and passes it to
 * bind. bind finds fl_bg, iv_failed, tv_confirm, tv_reason and tv_title in that order and
 * constructs the binding only when all five exist. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class DialogCartoonFancheBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flBg;

    @NonNull
    public final ImageView ivFailed;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvReason;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only path to an instance is bind, after every view has been found.
     */
    private DialogCartoonFancheBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flBg, @NonNull ImageView ivFailed, @NonNull TextView tvConfirm,
            @NonNull TextView tvReason, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flBg = flBg;
        this.ivFailed = ivFailed;
        this.tvConfirm = tvConfirm;
        this.tvReason = tvReason;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCartoonFancheBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must add getRoot() to
        // whatever container shows it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCartoonFancheBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; a supplied parent only provides
        // layout parameters. Attachment happens in the addView call, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_cartoon_fanche, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCartoonFancheBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each search means a break leaves it at the failed lookup. For example,
        // if fl_bg and iv_failed are found but tv_confirm is missing, id is R.id.tv_confirm, and
        // tv_reason and tv_title are not searched.
        missingId: {
            id = R.id.fl_bg;
            FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
            if (flBg == null) {
                break missingId;
            }

            id = R.id.iv_failed;
            ImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
            if (ivFailed == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_reason;
            TextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout. tvConfirm,
            // tvReason and tvTitle share one type, so their order here must match the
            // constructor's.
            return new DialogCartoonFancheBinding(
                    (ConstraintLayout) rootView, flBg, ivFailed, tvConfirm, tvReason, tvTitle);
        }
        // Only reached by a break; the resource name makes the message point to the view that is
        // absent from the inflated layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
