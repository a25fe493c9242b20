/*
 * Binds the c_vp_ease_row_received_room_admin_notify layout, a RelativeLayout root with a bubble
 * container and an EmojiTextView for the text. The inflate overloads inflate the layout and
 * delegate to bind. bind looks up bubble and tv_chatcontent by id and reuses the root itself as
 * llSend. If either lookup returns null, it throws a NullPointerException naming that id.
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

public final class CVpEaseRowReceivedRoomAdminNotifyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Child found under the bubble id; it must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout bubble;

    /**
     * Not looked up by id: bind stores the root here, so llSend is the same object as getRoot().
     */
    @NonNull
    public final RelativeLayout llSend;

    @NonNull
    public final EmojiTextView tvChatcontent;

    private CVpEaseRowReceivedRoomAdminNotifyBinding(@NonNull RelativeLayout rootView,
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
    public static CVpEaseRowReceivedRoomAdminNotifyBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomAdminNotifyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. parent only supplies layout params for the root, and
        // attaching is done by the addView below.
        View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_admin_notify, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomAdminNotifyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // bubble is searched first, so it is the id reported when both children are missing.
            id = R.id.bubble;
            RelativeLayout bubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            // The root doubles as llSend, with no lookup and no exit from the block. A root that
            // is not a RelativeLayout throws ClassCastException here.
            RelativeLayout llSend = (RelativeLayout) rootView;

            id = R.id.tv_chatcontent;
            // The view at tv_chatcontent must be an EmojiTextView. A plain TextView there fails
            // this cast.
            EmojiTextView tvChatcontent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChatcontent == null) {
                break missingId;
            }

            // The root is passed as both rootView and llSend.
            return new CVpEaseRowReceivedRoomAdminNotifyBinding((RelativeLayout) rootView, bubble,
                    llSend, tvChatcontent);
        }
        // id is the value of the lookup that failed, expanded to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
