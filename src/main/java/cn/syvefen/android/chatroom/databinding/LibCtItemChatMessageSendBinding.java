/*
 * Binds the sent-message row layout under a ConstraintLayout root: an avatar, a content container,
 * a read-marker view, a status image, a progress bar and a timestamp. inflate and bind work as a
 * pair: inflate produces the root, and bind checks seven ids in order. bind builds the binding
 * only when every one of those ids resolves. Unlike the receive row, the root is exposed only
 * through getRoot, with no separate field for it.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

import androidx.viewbinding.ViewBindings;

public final class LibCtItemChatMessageSendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View baseBlockView;

    @NonNull
    public final ChatAvatarTouchAnimatorView chatAvatar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View messageRead;

    @NonNull
    public final ImageView msgStatus;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView timestamp;

    private LibCtItemChatMessageSendBinding(@NonNull ConstraintLayout rootView,
            @NonNull View baseBlockView,
            @NonNull ChatAvatarTouchAnimatorView chatAvatar,
            @NonNull FrameLayout container,
            @NonNull View messageRead,
            @NonNull ImageView msgStatus,
            @NonNull ProgressBar progressBar,
            @NonNull TextView timestamp) {
        this.rootView = rootView;
        this.baseBlockView = baseBlockView;
        this.chatAvatar = chatAvatar;
        this.container = container;
        this.messageRead = messageRead;
        this.msgStatus = msgStatus;
        this.progressBar = progressBar;
        this.timestamp = timestamp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibCtItemChatMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibCtItemChatMessageSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent still supplies layout params to the inflater, while attaching is done by the
        // addView below. Callers passing true must also pass a non-null parent.
        View root = inflater.inflate(R.layout.lib_ct_item_chat_message_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibCtItemChatMessageSendBinding bind(@NonNull View rootView) {
        // Holds whichever id is being looked up, so a failure names the first missing view; if
        // msg_status is absent, the message carries the name of R.id.msg_status.
        int id;
        missingId: {
            id = R.id.baseBlockView;
            View baseBlockView = ViewBindings.findChildViewById(rootView, id);
            if (baseBlockView != null) {
                id = R.id.chat_avatar;
                ChatAvatarTouchAnimatorView chatAvatar = ViewBindings.findChildViewById(rootView, id);
                if (chatAvatar != null) {
                    id = R.id.container;
                    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        id = R.id.message_read;
                        View messageRead = ViewBindings.findChildViewById(rootView, id);
                        if (messageRead != null) {
                            id = R.id.msg_status;
                            ImageView msgStatus = ViewBindings.findChildViewById(rootView, id);
                            if (msgStatus != null) {
                                id = R.id.progress_bar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = R.id.timestamp;
                                    TextView timestamp = ViewBindings.findChildViewById(rootView, id);
                                    if (timestamp != null) {
                                        // All seven lookups succeeded. The root must be a
                                        // ConstraintLayout, or the cast throws ClassCastException.
                                        return new LibCtItemChatMessageSendBinding((ConstraintLayout) rootView, baseBlockView, chatAvatar, container, messageRead, msgStatus, progressBar, timestamp);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached when a lookup came back null.
            break missingId;
        }
        // Resolves the failing id to its resource name so the exception names the view and not
        // just a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
