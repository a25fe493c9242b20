/*
 * Binds the c_usr_home_topic_item layout: a LinearLayout root with two untyped views, item_space
 * and item_space_end, and the topic_name text view. inflate builds the tree and calls bind, which
 * finds all three children or throws. The holder keeps them as final fields next to the root.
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

public final class CUsrHomeTopicItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Held as a plain View, so the layout may declare any view type for item_space and
     * item_space_end.
     */
    @NonNull
    public final View itemSpace;
    @NonNull
    public final View itemSpaceEnd;
    @NonNull
    public final TextView topicName;

    private CUsrHomeTopicItemBinding(@NonNull LinearLayout rootView, @NonNull View itemSpace,
            @NonNull View itemSpaceEnd, @NonNull TextView topicName) {
        this.rootView = rootView;
        this.itemSpace = itemSpace;
        this.itemSpaceEnd = itemSpaceEnd;
        this.topicName = topicName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrHomeTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied and nothing is
        // attached. The caller adds getRoot where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrHomeTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only provides LayoutParams; attaching is done in the branch below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_home_topic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrHomeTopicItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go item_space, item_space_end, topic_name, each setting id first. If
        // item_space_end is missing, topic_name is not searched and the message names
        // item_space_end.
        missingId: {
            id = R.id.item_space;
            View itemSpace = ViewBindings.findChildViewById(rootView, id);
            if (itemSpace == null) {
                break missingId;
            }

            id = R.id.item_space_end;
            View itemSpaceEnd = ViewBindings.findChildViewById(rootView, id);
            if (itemSpaceEnd == null) {
                break missingId;
            }

            id = R.id.topic_name;
            // Only topic_name is cast, so only it can fail with ClassCastException if the layout
            // declares it as another type.
            TextView topicName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (topicName == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a LinearLayout.
            return new CUsrHomeTopicItemBinding((LinearLayout) rootView, itemSpace, itemSpaceEnd, topicName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
