/*
 * Holds typed references to the views of the R.layout.c_vp_user_still_in_room_dialog layout: a
 * CommonChatRoomView card, a title and two further text views. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id, then either
 * returns a binding holding all four or throws. Callers keep the binding, reach the views through
 * its fields, and use getRoot for the top ConstraintLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.view.CommonChatRoomView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpUserStillInRoomDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonChatRoomView chatRoomCard;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvLeave;

    @NonNull
    public final TextView tvLook;

    private CVpUserStillInRoomDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonChatRoomView chatRoomCard, @NonNull TextView title,
            @NonNull TextView tvLeave, @NonNull TextView tvLook) {
        this.rootView = rootView;
        this.chatRoomCard = chatRoomCard;
        this.title = title;
        this.tvLeave = tvLeave;
        this.tvLook = tvLook;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpUserStillInRoomDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break it still names the first
        // view that was not found.
        int id;
        // Each lookup runs in order, and any miss leaves the block early, so only a full set of
        // four views reaches the return. For example, if tv_leave is absent, chatRoomCard and
        // title are found first, id stays R.id.tv_leave, and the exception message names that id.
        missingId: {
            id = R.id.chatRoomCard;
            CommonChatRoomView chatRoomCard = (CommonChatRoomView) ViewBindings.findChildViewById(rootView, id);
            if (chatRoomCard == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_leave;
            TextView tvLeave = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeave == null) {
                break missingId;
            }

            id = R.id.tv_look;
            TextView tvLook = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLook == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so a layout whose top view has another
            // type fails with ClassCastException rather than with the missing-id message.
            return new CVpUserStillInRoomDialogBinding((ConstraintLayout) rootView, chatRoomCard,
                    title, tvLeave, tvLook);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpUserStillInRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpUserStillInRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_user_still_in_room_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
