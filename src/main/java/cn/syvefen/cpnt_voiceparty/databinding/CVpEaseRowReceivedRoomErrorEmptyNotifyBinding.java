/*
 * Binds the c_vp_ease_row_received_room_error_empty_notify layout to typed fields. Its root is a
 * RelativeLayout that contains a RelativeLayout bubble and an EmojiTextView for the message text.
 * Either inflate overload inflates the layout and calls bind. bind finds bubble and tv_chatcontent
 * by id and stores the root itself as llSend. A missing child produces a NullPointerException
 * naming its id, so a binding is returned only when both children are present.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpEaseRowReceivedRoomErrorEmptyNotifyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bubble;

    /**
     * Holds the root view itself, the same object getRoot returns, rather than a separate child.
     */
    @NonNull
    public final RelativeLayout llSend;

    @NonNull
    public final EmojiTextView tvChatcontent;

    /**
     * Private; bind is the only caller and passes the root both as rootView and as llSend.
     */
    private CVpEaseRowReceivedRoomErrorEmptyNotifyBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bubble, @NonNull RelativeLayout llSend,
            @NonNull EmojiTextView tvChatcontent) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.llSend = llSend;
        this.tvChatcontent = tvChatcontent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpEaseRowReceivedRoomErrorEmptyNotifyBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are dropped and the view is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomErrorEmptyNotifyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. parent contributes only layout params, and attaching
        // is done by the addView below.
        View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_error_empty_notify, parent, false);
        // Calling this with attachToParent true requires a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomErrorEmptyNotifyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This lookup runs before the tv_chatcontent one, so a layout missing both reports
            // bubble.
            id = R.id.bubble;
            RelativeLayout bubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            // Reusing the root needs no lookup. The cast throws ClassCastException if the layout
            // root is not a RelativeLayout.
            RelativeLayout llSend = (RelativeLayout) rootView;

            id = R.id.tv_chatcontent;
            // A view at this id that is not an EmojiTextView makes the cast throw
            // ClassCastException instead of reaching the null check.
            EmojiTextView tvChatcontent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChatcontent == null) {
                break missingId;
            }

            return new CVpEaseRowReceivedRoomErrorEmptyNotifyBinding((RelativeLayout) rootView,
                    bubble, llSend, tvChatcontent);
        }
        // id still holds the failed lookup's value, and getResourceName renders it as
        // package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
