/*
 * Binds the c_vp_view_advertising_board layout, whose ConstraintLayout root holds an ImageView, a
 * RoundImageView and a RelativeLayout. inflate builds the tree and delegates to bind, which looks
 * each child up by ID in field order and stops at the first missing one, so the constructor only
 * receives non-null views.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewAdvertisingBoardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RoundImageView ivProduction;

    @NonNull
    public final RelativeLayout rlClose;

    private CVpViewAdvertisingBoardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull RoundImageView ivProduction,
            @NonNull RelativeLayout rlClose) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivProduction = ivProduction;
        this.rlClose = rlClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewAdvertisingBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewAdvertisingBoardBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred so that inflate returns the layout root, not parent; with
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.c_vp_view_advertising_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewAdvertisingBoardBinding bind(@NonNull View rootView) {
        // On a failed lookup id still holds the ID that was not found; for example, if rlClose is
        // absent the message names rlClose's resource even though ivClose and ivProduction were
        // found.
        int id;
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivProduction;
            RoundImageView ivProduction = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProduction == null) {
                break missingId;
            }

            id = R.id.rlClose;
            RelativeLayout rlClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlClose == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; binding any other view
            // type throws ClassCastException here, after all three lookups succeeded.
            return new CVpViewAdvertisingBoardBinding((ConstraintLayout) rootView, ivClose,
                    ivProduction, rlClose);
        }
        // getResourceName returns the package-qualified name, so the exception reports which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
