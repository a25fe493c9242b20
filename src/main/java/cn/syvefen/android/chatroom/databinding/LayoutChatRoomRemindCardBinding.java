/*
 * Holds typed references to the four views of the layout_chat_room_remind_card layout: an avatar
 * and three text views. The inflate overloads inflate the layout detached, attach it to a parent
 * only on request, and then call bind. bind finds each child by id and either returns the holder
 * or throws with the first id that is missing.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

/**
 * Provides access to the View with the ID that
 * matches the name of the variable in the layout.
 **/
public final class LayoutChatRoomRemindCardBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that class before storing it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final TextView follow;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView remind;

    private LayoutChatRoomRemindCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull TextView follow, @NonNull TextView name,
            @NonNull TextView remind) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.follow = follow;
        this.name = name;
        this.remind = remind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatRoomRemindCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The checks go in the order avatar, follow, name, remind. If name is missing, id is left
        // at R.id.name, the lookup for remind is skipped, and the code after the block reports
        // name.
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.follow;
            TextView follow = ViewBindings.findChildViewById(rootView, id);
            if (follow == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.remind;
            TextView remind = ViewBindings.findChildViewById(rootView, id);
            if (remind == null) {
                break missingId;
            }

            // Reached only when all four lookups returned views. The root cast fails if the
            // layout's root is not a ConstraintLayout.
            return new LayoutChatRoomRemindCardBinding((ConstraintLayout) rootView, avatar, follow,
                    name, remind);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutChatRoomRemindCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChatRoomRemindCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation, so the returned view is always the layout
        // root and never the parent. The parent may be null only when attachToParent is false,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.layout_chat_room_remind_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
