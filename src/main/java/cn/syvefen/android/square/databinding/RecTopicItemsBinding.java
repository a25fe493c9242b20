/*
 * Binds the rec_topic_items layout, a LinearLayout holding three included topic cells and two
 * plain views. bind looks up each child by id. For each cell it immediately calls
 * RecTopicItemBinding.bind on the found view, so the outer binding exposes nested bindings rather
 * than raw views. A result is produced only when every outer id and every inner id of all three
 * cells is present; any absence ends in a NullPointerException naming an id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class RecTopicItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View topicLeftGap;

    /**
     * Holds the nested binding, not the view; topicOne.getRoot() reaches the included view itself.
     */
    @NonNull
    public final RecTopicItemBinding topicOne;

    @NonNull
    public final View topicRightGap;

    @NonNull
    public final RecTopicItemBinding topicThree;

    @NonNull
    public final RecTopicItemBinding topicTwo;

    private RecTopicItemsBinding(@NonNull LinearLayout rootView, @NonNull View topicLeftGap,
            @NonNull RecTopicItemBinding topicOne, @NonNull View topicRightGap,
            @NonNull RecTopicItemBinding topicThree, @NonNull RecTopicItemBinding topicTwo) {
        this.rootView = rootView;
        this.topicLeftGap = topicLeftGap;
        this.topicOne = topicOne;
        this.topicRightGap = topicRightGap;
        this.topicThree = topicThree;
        this.topicTwo = topicTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecTopicItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecTopicItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating this layout also inflates the three included cells, which bind then binds in
        // turn.
        View root = inflater.inflate(R.layout.rec_topic_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecTopicItemsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when its view is missing.
        int id;
        missingId: {
            id = R.id.topic_left_gap;
            View topicLeftGap = ViewBindings.findChildViewById(rootView, id);
            if (topicLeftGap == null) {
                break missingId;
            }

            id = R.id.topic_one;
            // Typed as plain View because only its presence is checked here; the typed children
            // come from the nested bind below.
            View topicOne = ViewBindings.findChildViewById(rootView, id);
            if (topicOne == null) {
                break missingId;
            }
            // The nested bind runs before topic_right_gap is even looked up. A cell missing one of
            // its own views therefore throws from RecTopicItemBinding.bind with that inner id, and
            // the outer error below is never reached.
            RecTopicItemBinding binding_topicOne = RecTopicItemBinding.bind(topicOne);

            id = R.id.topic_right_gap;
            View topicRightGap = ViewBindings.findChildViewById(rootView, id);
            if (topicRightGap == null) {
                break missingId;
            }

            id = R.id.topic_three;
            View topicThree = ViewBindings.findChildViewById(rootView, id);
            if (topicThree == null) {
                break missingId;
            }
            RecTopicItemBinding binding_topicThree = RecTopicItemBinding.bind(topicThree);

            id = R.id.topic_two;
            View topicTwo = ViewBindings.findChildViewById(rootView, id);
            if (topicTwo == null) {
                break missingId;
            }
            RecTopicItemBinding binding_topicTwo = RecTopicItemBinding.bind(topicTwo);

            // Lookups and arguments both follow the ids' alphabetical order, which is why three
            // precedes two. The cast needs a LinearLayout root.
            return new RecTopicItemsBinding((LinearLayout) rootView, topicLeftGap, binding_topicOne, topicRightGap,
                    binding_topicThree, binding_topicTwo);
        }
        // Reports only ids this method checks directly; missing ids inside a cell surface from the
        // nested bind instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
