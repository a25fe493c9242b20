/*
 * Binds the choice prompt bubble layout, which has a ConstraintLayout root and two required
 * TextViews, one for a tip and one for message content. inflate builds the tree and hands it to
 * bind. bind looks up both children once and keeps them in final fields, so an instance only
 * exists when both are present.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatBubbleChoicePromtBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvBubbleTips;

    @NonNull
    public final TextView tvMsgContent;

    private CCtItemChatBubbleChoicePromtBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvBubbleTips, @NonNull TextView tvMsgContent) {
        this.rootView = rootView;
        this.tvBubbleTips = tvBubbleTips;
        this.tvMsgContent = tvMsgContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attachment, so the root has no layout params until a container
     * assigns them.
     */
    @NonNull
    public static CCtItemChatBubbleChoicePromtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied by calling addView after inflation rather than through the
     * inflater, so passing true with a null parent fails at that call.
     */
    @NonNull
    public static CCtItemChatBubbleChoicePromtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_bubble_choice_promt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks tv_bubble_tips first and then tv_msg_content. A layout that lacks both reports only
     * tv_bubble_tips.
     */
    @NonNull
    public static CCtItemChatBubbleChoicePromtBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below once a required child view is missing.
        int id;
        missingId: {
            id = R.id.tv_bubble_tips;
            TextView tvBubbleTips = ViewBindings.findChildViewById(rootView, id);
            if (tvBubbleTips == null) {
                break missingId;
            }

            id = R.id.tv_msg_content;
            TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgContent == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws, separately from the
            // missing-view error.
            return new CCtItemChatBubbleChoicePromtBinding((ConstraintLayout) rootView, tvBubbleTips,
                    tvMsgContent);
        }
        // The failing id is turned into its resource name so the exception names the absent view
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
