/*
 * Binds the c_ct_fra_group_match layout: a ConstraintLayout root with two ImageViews and two
 * TextViews found by id. Inflating goes through the three-argument inflate, which inflates without
 * attaching, optionally adds the root to the parent, then calls bind. bind checks the four
 * children in a fixed order and only then calls the private constructor, so every public field is
 * non-null once an instance exists.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFraGroupMatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBall;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvOk;

    private CCtFraGroupMatchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBall,
                                    @NonNull ImageView ivPlay, @NonNull TextView tvDesc, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.ivBall = ivBall;
        this.ivPlay = ivPlay;
        this.tvDesc = tvDesc;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFraGroupMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the returned root is detached and has no layout params
        // made from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraGroupMatchBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_fra_group_match, parent, false);
        // The root is attached only here, which requires a non-null parent whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraGroupMatchBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its id.
        int id;
        missingId: {
            // Lookups run in this order, so when both ivPlay and tvOk are missing the exception
            // names ivPlay.
            id = R.id.ivBall;
            ImageView ivBall = ViewBindings.findChildViewById(rootView, id);
            if (ivBall == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            // The cast assumes the view passed to bind is the layout's ConstraintLayout root;
            // another type throws ClassCastException.
            return new CCtFraGroupMatchBinding((ConstraintLayout) rootView, ivBall, ivPlay, tvDesc,
                    tvOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
