/*
 * Binds the fraud-warning chat item: a ConstraintLayout root with a touch-animated avatar view, an
 * EmojiTextView for content and two TextViews for a timestamp and a prompt. inflate creates the
 * tree and passes it to bind. bind resolves all four children once and stores them in final public
 * fields, and it throws before building an instance if any of them is absent.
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
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatFraudBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChatAvatarTouchAnimatorView chatAvatar;

    /**
     * Typed as EmojiTextView, so the layout must declare content_text with that class, or with a
     * subclass of it.
     */
    @NonNull
    public final EmojiTextView contentText;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final TextView tvPrompt;

    private CCtItemChatFraudBinding(@NonNull ConstraintLayout rootView,
            @NonNull ChatAvatarTouchAnimatorView chatAvatar, @NonNull EmojiTextView contentText,
            @NonNull TextView timestamp, @NonNull TextView tvPrompt) {
        this.rootView = rootView;
        this.chatAvatar = chatAvatar;
        this.contentText = contentText;
        this.timestamp = timestamp;
        this.tvPrompt = tvPrompt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root has no container layout params and is not attached.
     */
    @NonNull
    public static CCtItemChatFraudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the layout params during inflation. Attaching is a separate addView
     * call and needs a non-null parent.
     */
    @NonNull
    public static CCtItemChatFraudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_fraud, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches in the order chat_avatar, content_text, timestamp, tv_prompt and stops at the first
     * absent id.
     */
    @NonNull
    public static CCtItemChatFraudBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below once a required child view is missing.
        int id;
        missingId: {
            id = R.id.chat_avatar;
            ChatAvatarTouchAnimatorView chatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chatAvatar == null) {
                break missingId;
            }

            id = R.id.content_text;
            EmojiTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.timestamp;
            TextView timestamp = ViewBindings.findChildViewById(rootView, id);
            if (timestamp == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw, even when all children
            // were found.
            return new CCtItemChatFraudBinding((ConstraintLayout) rootView, chatAvatar, contentText,
                    timestamp, tvPrompt);
        }
        // For example, if chat_avatar and content_text exist but timestamp does not, id is
        // timestamp here and the message shows its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
