/*
 * Binds the rec_topic_item layout, whose root is a ConstraintLayout, to five typed child views.
 * inflate creates the tree from the layout and hands its root to bind. bind resolves each id in
 * turn and returns a binding only when all five are present; otherwise it throws naming the first
 * absent id. RecTopicItemsBinding also reuses this class, calling bind on each of its three
 * included topic views.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class RecTopicItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView topicFollow;

    @NonNull
    public final LinearLayout topicFollowLayout;

    @NonNull
    public final MateImageView topicLabel;

    @NonNull
    public final TextView topicName;

    @NonNull
    public final TextView topicNumViews;

    /**
     * Only bind calls this, after every lookup has returned a non-null view, so all public fields
     * stay non-null for the binding's lifetime.
     */
    private RecTopicItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView topicFollow,
            @NonNull LinearLayout topicFollowLayout, @NonNull MateImageView topicLabel, @NonNull TextView topicName,
            @NonNull TextView topicNumViews) {
        this.rootView = rootView;
        this.topicFollow = topicFollow;
        this.topicFollowLayout = topicFollowLayout;
        this.topicLabel = topicLabel;
        this.topicName = topicName;
        this.topicNumViews = topicNumViews;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent while still returning the layout root itself; a null parent skips that.
        View root = inflater.inflate(R.layout.rec_topic_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecTopicItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when its view is missing.
        int id;
        // Lookups run in the order below. The first one that returns null leaves the block with id
        // set to its own id, so later ids are never checked.
        missingId: {
            id = R.id.topic_follow;
            ImageView topicFollow = ViewBindings.findChildViewById(rootView, id);
            if (topicFollow == null) {
                break missingId;
            }

            id = R.id.topic_follow_layout;
            LinearLayout topicFollowLayout = ViewBindings.findChildViewById(rootView, id);
            if (topicFollowLayout == null) {
                break missingId;
            }

            id = R.id.topic_label;
            // The result is assigned to MateImageView, so a view of another type under this id
            // throws ClassCastException here rather than reaching the missing-view error.
            MateImageView topicLabel = ViewBindings.findChildViewById(rootView, id);
            if (topicLabel == null) {
                break missingId;
            }

            id = R.id.topic_name;
            TextView topicName = ViewBindings.findChildViewById(rootView, id);
            if (topicName == null) {
                break missingId;
            }

            id = R.id.topic_num_views;
            TextView topicNumViews = ViewBindings.findChildViewById(rootView, id);
            if (topicNumViews == null) {
                break missingId;
            }

            // The root cast requires the layout root to be a ConstraintLayout.
            return new RecTopicItemBinding((ConstraintLayout) rootView, topicFollow, topicFollowLayout, topicLabel,
                    topicName, topicNumViews);
        }
        // Builds the message from the resource name of the id left by the break; for example, a
        // missing topic_name yields a message ending in that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
