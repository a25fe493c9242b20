/*
 * Holds typed references to the views of the item_comment_subgroup layout: three TextViewEllipsis
 * views, a TextView and a LinearLayout, all found under a LinearLayout root. Either inflate
 * overload creates the layout and hands the new root to bind. bind looks each view up by id and
 * builds the instance only when all five are present. bind can also be called directly on a root
 * inflated elsewhere.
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

import cn.syvefen.android.component.square.widget.TextViewEllipsis;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCommentSubgroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewEllipsis commentSubOne;

    @NonNull
    public final TextViewEllipsis commentSubThree;

    @NonNull
    public final TextView commentSubTotal;

    @NonNull
    public final LinearLayout commentSubTotalLayout;

    @NonNull
    public final TextViewEllipsis commentSubTwo;

    private ItemCommentSubgroupBinding(@NonNull LinearLayout rootView, @NonNull TextViewEllipsis commentSubOne,
            @NonNull TextViewEllipsis commentSubThree, @NonNull TextView commentSubTotal,
            @NonNull LinearLayout commentSubTotalLayout, @NonNull TextViewEllipsis commentSubTwo) {
        this.rootView = rootView;
        this.commentSubOne = commentSubOne;
        this.commentSubThree = commentSubThree;
        this.commentSubTotal = commentSubTotal;
        this.commentSubTotalLayout = commentSubTotalLayout;
        this.commentSubTwo = commentSubTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentSubgroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentSubgroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to addView, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_comment_subgroup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentSubgroupBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id of the lookup in progress, so breaking out of this block leaves it
        // naming the first absent view, in the order one, three, total, total layout, two. If the
        // first two resolve but comment_sub_total does not, the message names comment_sub_total.
        missingId: {
            id = R.id.comment_sub_one;
            TextViewEllipsis commentSubOne = (TextViewEllipsis) ViewBindings.findChildViewById(rootView, id);
            if (commentSubOne == null) {
                break missingId;
            }

            id = R.id.comment_sub_three;
            TextViewEllipsis commentSubThree = (TextViewEllipsis) ViewBindings.findChildViewById(rootView, id);
            if (commentSubThree == null) {
                break missingId;
            }

            id = R.id.comment_sub_total;
            TextView commentSubTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentSubTotal == null) {
                break missingId;
            }

            id = R.id.comment_sub_total_layout;
            LinearLayout commentSubTotalLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (commentSubTotalLayout == null) {
                break missingId;
            }

            id = R.id.comment_sub_two;
            TextViewEllipsis commentSubTwo = (TextViewEllipsis) ViewBindings.findChildViewById(rootView, id);
            if (commentSubTwo == null) {
                break missingId;
            }

            // Reached only with all five views non-null. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ItemCommentSubgroupBinding((LinearLayout) rootView, commentSubOne, commentSubThree,
                    commentSubTotal, commentSubTotalLayout, commentSubTwo);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
