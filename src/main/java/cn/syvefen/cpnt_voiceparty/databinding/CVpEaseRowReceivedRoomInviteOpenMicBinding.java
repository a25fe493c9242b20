/*
 * Binds the child views of the c_vp_ease_row_received_room_invite_open_mic layout to typed final
 * fields, including an emoji-capable chat text and a tvInviteOpenMic text. Both inflate overloads
 * create the view tree and forward its root to bind. bind looks up each required child by id in
 * order, casts it, and passes them to the private constructor. The root must be a RelativeLayout
 * and is used both as getRoot and as llSend. If a child is absent, bind throws a
 * NullPointerException naming the first missing id, and no binding is created.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpEaseRowReceivedRoomInviteOpenMicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final ImageView ivUserhead;

    @NonNull
    public final FrameLayout ivUserheadBg;

    /**
     * Not a looked-up child: bind sets it to the root view, so it matches getRoot.
     */
    @NonNull
    public final RelativeLayout llSend;

    @NonNull
    public final EmojiTextView tvChatcontent;

    @NonNull
    public final TextView tvInviteOpenMic;

    private CVpEaseRowReceivedRoomInviteOpenMicBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bubble, @NonNull ImageView ivUserhead, @NonNull FrameLayout ivUserheadBg,
            @NonNull RelativeLayout llSend, @NonNull EmojiTextView tvChatcontent,
            @NonNull TextView tvInviteOpenMic) {
        // Each argument has already passed a null check in bind, so the @NonNull fields hold.
        this.rootView = rootView;
        this.bubble = bubble;
        this.ivUserhead = ivUserhead;
        this.ivUserheadBg = ivUserheadBg;
        this.llSend = llSend;
        this.tvChatcontent = tvChatcontent;
        this.tvInviteOpenMic = tvInviteOpenMic;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpEaseRowReceivedRoomInviteOpenMicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without container layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomInviteOpenMicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done below, so the root is added
        // once at most.
        View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_invite_open_mic, parent, false);
        // Requires a non-null parent when true, because addView is called on parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomInviteOpenMicBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A break skips the return and reaches the exception below; the return runs only if all
        // five id lookups find a view.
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

            // The root is cast, not searched for, and id keeps its last value; a root of another
            // class throws ClassCastException.
            RelativeLayout llSend = (RelativeLayout) rootView;

            id = R.id.tv_chatcontent;
            // The cast requires the view with this id to be an EmojiTextView; a plain TextView
            // there would throw ClassCastException.
            EmojiTextView tvChatcontent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChatcontent == null) {
                break missingId;
            }

            id = R.id.tv_invite_open_mic;
            TextView tvInviteOpenMic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInviteOpenMic == null) {
                break missingId;
            }

            return new CVpEaseRowReceivedRoomInviteOpenMicBinding((RelativeLayout) rootView, bubble,
                    ivUserhead, ivUserheadBg, llSend, tvChatcontent, tvInviteOpenMic);
        }
        // For example, if tv_invite_open_mic is the only view missing, id is
        // R.id.tv_invite_open_mic, and getResourceName turns it into package:type/name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
