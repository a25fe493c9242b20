/*
 * Binds the item_detail_more_comment layout: a ConstraintLayout root, a TextView and a view of any
 * type, each reached through a final field. Inflation feeds the new root into bind. bind looks up
 * the two child ids and constructs the binding only if both exist.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemDetailMoreCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final View viewWrapper;

    private ItemDetailMoreCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
            @NonNull View viewWrapper) {
        this.rootView = rootView;
        this.textView = textView;
        this.viewWrapper = viewWrapper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailMoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailMoreCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is handled by hand after inflating, so a true value with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.item_detail_more_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailMoreCommentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.viewWrapper;
            // There is no cast here, so whatever view carries this id is accepted; only its
            // absence fails.
            View viewWrapper = ViewBindings.findChildViewById(rootView, id);
            if (viewWrapper == null) {
                break missingId;
            }

            // Both lookups succeeded at this point. A root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new ItemDetailMoreCommentBinding((ConstraintLayout) rootView, textView, viewWrapper);
        }
        // id still holds the lookup that came back null, so the message names textView or
        // viewWrapper accordingly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
