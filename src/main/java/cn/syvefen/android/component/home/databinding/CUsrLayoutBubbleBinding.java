/*
 * Binds a ConstraintLayout-rooted layout with five required children: four TextViews and one
 * ImageView. inflate creates the tree and passes its root to bind. bind looks up bubble_content,
 * bubble_count, bubble_emoji, bubble_time and bubble_title in that order, casts each, and passes
 * them to the private constructor. Either all five are found and a binding is returned, or bind
 * throws naming the first absent ID.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrLayoutBubbleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bubbleContent;

    @NonNull
    public final TextView bubbleCount;

    /**
     * The only ImageView here; bind throws ClassCastException if the view with ID bubble_emoji is
     * of another class.
     */
    @NonNull
    public final ImageView bubbleEmoji;

    @NonNull
    public final TextView bubbleTime;

    @NonNull
    public final TextView bubbleTitle;

    private CUsrLayoutBubbleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bubbleContent,
            @NonNull TextView bubbleCount, @NonNull ImageView bubbleEmoji, @NonNull TextView bubbleTime,
            @NonNull TextView bubbleTitle) {
        this.rootView = rootView;
        this.bubbleContent = bubbleContent;
        this.bubbleCount = bubbleCount;
        this.bubbleEmoji = bubbleEmoji;
        this.bubbleTime = bubbleTime;
        this.bubbleTitle = bubbleTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrLayoutBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the layout attributes on the root are not resolved against a container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrLayoutBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so root is this layout's root; because attaching happens only on
        // request below, parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_layout_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrLayoutBubbleBinding bind(@NonNull View rootView) {
        int id;
        // Label target for every failed lookup. For example, if bubble_time is missing, the first
        // three lookups succeed, id is left at R.id.bubble_time, and bubble_title is never
        // searched.
        missingId: {
            id = R.id.bubble_content;
            TextView bubbleContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bubbleContent == null) {
                break missingId;
            }

            id = R.id.bubble_count;
            TextView bubbleCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bubbleCount == null) {
                break missingId;
            }

            id = R.id.bubble_emoji;
            ImageView bubbleEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bubbleEmoji == null) {
                break missingId;
            }

            id = R.id.bubble_time;
            TextView bubbleTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bubbleTime == null) {
                break missingId;
            }

            id = R.id.bubble_title;
            TextView bubbleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bubbleTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CUsrLayoutBubbleBinding((ConstraintLayout) rootView, bubbleContent, bubbleCount, bubbleEmoji,
                    bubbleTime, bubbleTitle);
        }
        // Runs only after a break, turning the stored ID into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
