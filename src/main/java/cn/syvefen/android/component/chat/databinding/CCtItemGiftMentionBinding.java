/*
 * Holds typed references to the views of the c_ct_item_gift_mention layout: a ConstraintLayout
 * root, one ImageView and six TextViews. The two inflate methods create the layout and hand its
 * root to bind; a caller that already has an inflated root can call bind directly. bind looks up
 * each child by id in a fixed order and builds the object only when all seven are found. Otherwise
 * it throws a NullPointerException naming the first missing id, so a usable binding never holds a
 * null view.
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

public final class CCtItemGiftMentionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final TextView ignoreText;
    @NonNull
    public final TextView leftTime;
    @NonNull
    public final TextView receiveCounts;
    @NonNull
    public final TextView receiveGift;
    @NonNull
    public final TextView receiveLeftTime;
    @NonNull
    public final TextView receiveTitle;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded.
     */
    private CCtItemGiftMentionBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView giftIcon,
                                      @NonNull TextView ignoreText,
                                      @NonNull TextView leftTime,
                                      @NonNull TextView receiveCounts,
                                      @NonNull TextView receiveGift,
                                      @NonNull TextView receiveLeftTime,
                                      @NonNull TextView receiveTitle) {
        this.rootView = rootView;
        this.giftIcon = giftIcon;
        this.ignoreText = ignoreText;
        this.leftTime = leftTime;
        this.receiveCounts = receiveCounts;
        this.receiveGift = receiveGift;
        this.receiveLeftTime = receiveLeftTime;
        this.receiveTitle = receiveTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemGiftMentionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a parent and is not attached;
        // the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemGiftMentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params and inflate
        // returns the layout's own root rather than the parent. Attaching is done by addView
        // below, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_gift_mention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGiftMentionBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // Leaving the block early means the view with the current id was not found.
        missingId:
        {
            // findChildViewById searches the root's children, not the root itself, and returns the
            // first match. Lookups run in this order, so when several views are missing only the
            // first in this sequence is reported.
            id = R.id.gift_icon;
            ImageView giftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (giftIcon == null) {
                break missingId;
            }

            id = R.id.ignore_text;
            TextView ignoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ignoreText == null) {
                break missingId;
            }

            id = R.id.left_time;
            TextView leftTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leftTime == null) {
                break missingId;
            }

            id = R.id.receive_counts;
            TextView receiveCounts = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (receiveCounts == null) {
                break missingId;
            }

            id = R.id.receive_gift;
            TextView receiveGift = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (receiveGift == null) {
                break missingId;
            }

            id = R.id.receive_left_time;
            TextView receiveLeftTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (receiveLeftTime == null) {
                break missingId;
            }

            id = R.id.receive_title;
            TextView receiveTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (receiveTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new CCtItemGiftMentionBinding((ConstraintLayout) rootView, giftIcon, ignoreText,
                    leftTime, receiveCounts, receiveGift, receiveLeftTime, receiveTitle);
        }
        // Example: if gift_icon and ignore_text are found but left_time is not, id still holds
        // R.id.left_time here, so the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
