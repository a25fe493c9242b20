/*
 * Binds the child views of the c_vp_ease_row_received_room_invite_open_room_tip layout to typed
 * final fields, including an emoji-capable chat text and a tvInviteOpenCreateRoomTip text. Each
 * inflate overload builds the view tree and forwards the root to bind. bind finds each required
 * child by id in a fixed order, casts it, and passes them to the private constructor. The root
 * must be a RelativeLayout and is exposed both through getRoot and as llSend. The first missing
 * child ends bind with a NullPointerException naming its id, so no partly filled binding exists.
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

public final class CVpEaseRowReceivedRoomInviteOpenRoomTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final ImageView ivUserhead;

    @NonNull
    public final FrameLayout ivUserheadBg;

    /**
     * Filled in bind with the root view itself, not with a child found by id, so llSend and
     * getRoot are the same object.
     */
    @NonNull
    public final RelativeLayout llSend;

    @NonNull
    public final EmojiTextView tvChatcontent;

    @NonNull
    public final TextView tvInviteOpenCreateRoomTip;

    private CVpEaseRowReceivedRoomInviteOpenRoomTipBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bubble, @NonNull ImageView ivUserhead, @NonNull FrameLayout ivUserheadBg,
            @NonNull RelativeLayout llSend, @NonNull EmojiTextView tvChatcontent,
            @NonNull TextView tvInviteOpenCreateRoomTip) {
        // bind calls this only after every lookup has returned a view, so these fields are never
        // null.
        this.rootView = rootView;
        this.bubble = bubble;
        this.ivUserhead = ivUserhead;
        this.ivUserheadBg = ivUserheadBg;
        this.llSend = llSend;
        this.tvChatcontent = tvChatcontent;
        this.tvInviteOpenCreateRoomTip = tvInviteOpenCreateRoomTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpEaseRowReceivedRoomInviteOpenRoomTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root has no container layout params and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomInviteOpenRoomTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root for bind; the
        // parent only provides layout params.
        View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_invite_open_room_tip, parent, false);
        // A true flag with a null parent would fail here, so callers that attach must supply the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomInviteOpenRoomTipBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Every break leaves this block past the return, so the exception below runs with id set
        // to the failed lookup.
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

            // No lookup happens here, so id is not changed; a root that is not a RelativeLayout
            // throws ClassCastException.
            RelativeLayout llSend = (RelativeLayout) rootView;

            id = R.id.tv_chatcontent;
            EmojiTextView tvChatcontent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChatcontent == null) {
                break missingId;
            }

            id = R.id.tv_invite_open_create_room_tip;
            // Last required lookup; if it finds a view, the return below builds the binding.
            TextView tvInviteOpenCreateRoomTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInviteOpenCreateRoomTip == null) {
                break missingId;
            }

            return new CVpEaseRowReceivedRoomInviteOpenRoomTipBinding((RelativeLayout) rootView, bubble,
                    ivUserhead, ivUserheadBg, llSend, tvChatcontent, tvInviteOpenCreateRoomTip);
        }
        // For example, if bubble is missing, the first check fails, id is still R.id.bubble, and
        // getResourceName returns its package:type/name string, which is added to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
