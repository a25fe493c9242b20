/*
 * Binds the c_ct_item_group_match layout: a ConstraintLayout root, which also serves as
 * itemLayout, plus one ImageView and three TextViews. The inflate methods create the layout and
 * call bind. bind assigns itemLayout from the root first, then finds the four children by id in
 * order. When a child cannot be found, it throws a NullPointerException naming that id.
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

public final class CCtItemGroupMatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The root itself, exposed publicly because rootView is private and only reachable through
     * getRoot.
     */
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final TextView tvMatch;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    private CCtItemGroupMatchBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout itemLayout,
                                     @NonNull ImageView ivBg,
                                     @NonNull TextView tvMatch,
                                     @NonNull TextView tvSubTitle,
                                     @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivBg = ivBg;
        this.tvMatch = tvMatch;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemGroupMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemGroupMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the item's root is returned. addView attaches it when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_group_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGroupMatchBinding bind(@NonNull View rootView) {
        // Receives each child id in turn; after a break it still holds the id that failed.
        int id;
        // Leaving the block early means the view with the current id was not found.
        missingId:
        {
            // Cast before any lookup, so id is unassigned here. This line throws
            // ClassCastException, not the missing-view exception, if the root is not a
            // ConstraintLayout.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            // Children are checked in the order ivBg, tvMatch, tvSubTitle, tvTitle, and only the
            // first missing one is reported.
            id = R.id.ivBg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tvMatch;
            TextView tvMatch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMatch == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // itemLayout and the root argument are the same object.
            return new CCtItemGroupMatchBinding((ConstraintLayout) rootView, itemLayout, ivBg, tvMatch,
                    tvSubTitle, tvTitle);
        }
        // Example: if ivBg, tvMatch and tvSubTitle are found but tvTitle is not, the message names
        // tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
