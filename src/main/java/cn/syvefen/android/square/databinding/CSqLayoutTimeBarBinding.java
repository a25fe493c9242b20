/*
 * Binds c_sq_layout_time_bar to typed fields: two ImageView, two TextView and one plain View under
 * a ConstraintLayout root. Either inflate overload yields the root view and calls bind, which
 * looks up the five children in a fixed order and returns a binding only if all exist. A missing
 * child ends the lookups at once and causes a NullPointerException whose message carries that
 * child's resource name.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqLayoutTimeBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTop;

    @NonNull
    public final View vShadow;

    /**
     * Private; instances come only from bind, so every field is non-null.
     */
    private CSqLayoutTimeBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
            @NonNull ImageView ivTop, @NonNull TextView tvTime, @NonNull TextView tvTop,
            @NonNull View vShadow) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivTop = ivTop;
        this.tvTime = tvTime;
        this.tvTop = tvTop;
        this.vShadow = vShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with null and false.
     */
    @NonNull
    public static CSqLayoutTimeBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutTimeBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root because attach is false; parent, if any, is used only for
        // layout params here.
        View root = inflater.inflate(R.layout.c_sq_layout_time_bar, parent, false);
        // parent must be non-null on this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutTimeBarBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // A break skips the return statement below and lands on the throw after the block, with id
        // already set.
        missingId: {
            // Checked first, so if iv_arrow is missing no other lookup runs and the message names
            // iv_arrow.
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_top;
            TextView tvTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTop == null) {
                break missingId;
            }

            id = R.id.v_shadow;
            View vShadow = ViewBindings.findChildViewById(rootView, id);
            if (vShadow == null) {
                break missingId;
            }

            // The cast succeeds only for a ConstraintLayout root; otherwise ClassCastException
            // replaces the missing-view error.
            return new CSqLayoutTimeBarBinding((ConstraintLayout) rootView, ivArrow, ivTop, tvTime,
                    tvTop, vShadow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returned, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
