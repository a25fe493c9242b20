/*
 * Binds the five child views of the c_vp_ease_row_received_room_notify_message layout, an avatar,
 * its background, a bubble, llSend and an emoji-capable chat text, to typed final fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up four children by
 * id, uses the root itself as llSend, and passes them all to the private constructor. The root
 * must be a RelativeLayout. A missing child ends bind with a NullPointerException naming the first
 * absent id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpEaseRowReceivedRoomNotifyMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final ImageView ivUserhead;

    @NonNull
    public final FrameLayout ivUserheadBg;

    /**
     * Not found by id; bind assigns the root view here, so it equals getRoot.
     */
    @NonNull
    public final RelativeLayout llSend;

    @NonNull
    public final EmojiTextView tvChatcontent;

    private CVpEaseRowReceivedRoomNotifyMessageBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bubble, @NonNull ImageView ivUserhead, @NonNull FrameLayout ivUserheadBg,
            @NonNull RelativeLayout llSend, @NonNull EmojiTextView tvChatcontent) {
        // Arguments come only from bind after each null check, so the @NonNull fields hold.
        this.rootView = rootView;
        this.bubble = bubble;
        this.ivUserhead = ivUserhead;
        this.ivUserheadBg = ivUserheadBg;
        this.llSend = llSend;
        this.tvChatcontent = tvChatcontent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpEaseRowReceivedRoomNotifyMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomNotifyMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only; attaching happens in the next step, so the root is
        // added once at most.
        View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_notify_message, parent, false);
        // parent must be non-null when this flag is true, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomNotifyMessageBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A break skips the return and reaches the exception with id set to the view that failed.
        missingId: {
            id = R.id.bubble;
            RelativeLayout bubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.iv_userhead;
            ImageView ivUserhead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserhead == null) {
                break missingId;
            }

            id = R.id.iv_userhead_bg;
            FrameLayout ivUserheadBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (ivUserheadBg == null) {
                break missingId;
            }

            // Cast rather than looked up, so id keeps R.id.iv_userhead_bg; a non-RelativeLayout
            // root throws ClassCastException.
            RelativeLayout llSend = (RelativeLayout) rootView;

            id = R.id.tv_chatcontent;
            EmojiTextView tvChatcontent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChatcontent == null) {
                break missingId;
            }

            return new CVpEaseRowReceivedRoomNotifyMessageBinding((RelativeLayout) rootView, bubble, ivUserhead,
                    ivUserheadBg, llSend, tvChatcontent);
        }
        // For example, if only tv_chatcontent is missing, id is R.id.tv_chatcontent when the block
        // exits, and the message carries its full package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
