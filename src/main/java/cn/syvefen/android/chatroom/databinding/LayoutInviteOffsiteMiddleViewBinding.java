/*
 * Inflates the layout_invite_offsite_middle_view layout into a required parent and exposes its
 * seven child views through typed fields. The parent becomes the root: inflate attaches the layout
 * to it and then calls bind with the parent itself. bind checks the children in field order and
 * stops at the first missing one, reporting its id. When none is missing, it returns the holder
 * without casting the root.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

/**
 * Provides access to the View with the ID that
 * matches the name of the variable in the layout.
 **/
public final class LayoutInviteOffsiteMiddleViewBinding implements ViewBinding {
    /**
     * Kept as a plain View, because it is the caller's parent and no particular class is required
     * of it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RingAvatarView avatarView;

    /**
     * A plain View with no narrower type, so it offers only the View API unless the caller casts
     * it.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final ImageView roomBg;

    @NonNull
    public final TextView roomNum;

    @NonNull
    public final TextView roomType;

    @NonNull
    public final TextView tvRoomName;

    @NonNull
    public final TextView userName;

    private LayoutInviteOffsiteMiddleViewBinding(@NonNull View rootView,
            @NonNull RingAvatarView avatarView, @NonNull View bg, @NonNull ImageView roomBg,
            @NonNull TextView roomNum, @NonNull TextView roomType, @NonNull TextView tvRoomName,
            @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.bg = bg;
        this.roomBg = roomBg;
        this.roomNum = roomNum;
        this.roomType = roomType;
        this.tvRoomName = tvRoomName;
        this.userName = userName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInviteOffsiteMiddleViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The lookups run in the order avatarView, bg, roomBg, roomNum, room_type, tv_room_name,
        // user_name. For example, if roomNum is absent, id stays at R.id.roomNum, the last three
        // views are never searched, and the error names roomNum.
        missingId: {
            id = R.id.avatarView;
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.roomBg;
            ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
            if (roomBg == null) {
                break missingId;
            }

            id = R.id.roomNum;
            TextView roomNum = ViewBindings.findChildViewById(rootView, id);
            if (roomNum == null) {
                break missingId;
            }

            id = R.id.room_type;
            TextView roomType = ViewBindings.findChildViewById(rootView, id);
            if (roomType == null) {
                break missingId;
            }

            id = R.id.tv_room_name;
            TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomName == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The only path that returns a value; it needs all seven views to be non-null.
            return new LayoutInviteOffsiteMiddleViewBinding(rootView, avatarView, bg, roomBg,
                    roomNum, roomType, tvRoomName, userName);
        }
        // Reached only after a break, so id names exactly the view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutInviteOffsiteMiddleViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent would give inflation nowhere to attach and give bind no root, so it is
        // rejected at once.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // Passing a non-null parent attaches the inflated content to it. The children then live
        // under parent, where bind searches for them.
        inflater.inflate(R.layout.layout_invite_offsite_middle_view, parent);
        return bind(parent);
    }
}
