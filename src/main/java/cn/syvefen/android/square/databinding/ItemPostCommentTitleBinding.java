/*
 * Binds the item_post_comment_title layout. inflate builds the tree, and bind finds the tvTitle
 * and viewDivide children, failing with the missing id's resource name if either is absent. It
 * then wraps both children and the LinearLayout root in a holder whose fields never change.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPostCommentTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewDivide;

    /**
     * Private; only bind creates instances, after both lookups have returned non-null views.
     */
    private ItemPostCommentTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
                                        @NonNull View viewDivide) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.viewDivide = viewDivide;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false and adds the root to parent by hand. parent must be
     * non-null when attachToParent is true, otherwise addView throws NullPointerException.
     */
    @NonNull
    public static ItemPostCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_comment_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPostCommentTitleBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one breaks out and is reported by its id.
        int id;
        // If tvTitle is missing, the break also skips the viewDivide lookup, so the error names
        // the first absent id in this order.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewDivide;
            View viewDivide = ViewBindings.findChildViewById(rootView, id);
            if (viewDivide == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemPostCommentTitleBinding((LinearLayout) rootView, tvTitle, viewDivide);
        }
        // id still holds the value set just before the failing lookup, so the name matches the
        // view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
