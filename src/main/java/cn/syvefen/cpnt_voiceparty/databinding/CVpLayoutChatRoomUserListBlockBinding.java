/*
 * Binds one inflated user-list block layout, exposing a RecyclerView and a nested binding for an
 * included bottom layout. inflate always passes through bind, which looks up bottomLayout first,
 * binds it with its own binding class, then finds rvUser. The root doubles as userListContainer,
 * so that field and getRoot return the same ConstraintLayout. A missing id makes bind throw a
 * NullPointerException naming it.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutChatRoomUserListBlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CVpItemUserInviteAndCountBinding bottomLayout;

    @NonNull
    public final RecyclerView rvUser;

    @NonNull
    public final ConstraintLayout userListContainer;

    private CVpLayoutChatRoomUserListBlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull CVpItemUserInviteAndCountBinding bottomLayout, @NonNull RecyclerView rvUser,
            @NonNull ConstraintLayout userListContainer) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.rvUser = rvUser;
        this.userListContainer = userListContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutChatRoomUserListBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutChatRoomUserListBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done afterwards, so bind
        // always sees the inflated root.
        View root = inflater.inflate(R.layout.c_vp_layout_chat_room_user_list_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutChatRoomUserListBlockBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.bottomLayout;
            View bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            // The view found under bottomLayout is passed to that binding's own bind, so its
            // children are looked up inside the included layout rather than in this root.
            CVpItemUserInviteAndCountBinding binding_bottomLayout = CVpItemUserInviteAndCountBinding.bind(bottomLayout);

            id = R.id.rvUser;
            RecyclerView rvUser = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvUser == null) {
                break missingId;
            }

            // Taken from the root by a cast, not by a lookup, so userListContainer is the same
            // object getRoot returns and has no missing-id check.
            ConstraintLayout userListContainer = (ConstraintLayout) rootView;

            return new CVpLayoutChatRoomUserListBlockBinding((ConstraintLayout) rootView, binding_bottomLayout,
                    rvUser, userListContainer);
        }
        // Only bottomLayout and rvUser can lead here; id still holds whichever of the two was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
