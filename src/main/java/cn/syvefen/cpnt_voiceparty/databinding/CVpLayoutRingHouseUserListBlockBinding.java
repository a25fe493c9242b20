/*
 * Binds the ring house user list block, a ConstraintLayout holding a Vp2RecycleView2 list and a
 * footer that is wrapped in its own binding. inflate inflates the layout and calls bind. bind
 * finds bottomLayout and rvUser by id, wraps bottomLayout in a CVpLayoutUserListFooterBinding, and
 * throws NullPointerException naming the first id it cannot find. The root is exposed both through
 * getRoot and as userListContainer.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.view.Vp2RecycleView2;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutRingHouseUserListBlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding rather than a view, so the footer's children are reached through this
     * object's own fields.
     */
    @NonNull
    public final CVpLayoutUserListFooterBinding bottomLayout;

    @NonNull
    public final Vp2RecycleView2 rvUser;

    @NonNull
    public final ConstraintLayout userListContainer;

    private CVpLayoutRingHouseUserListBlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull CVpLayoutUserListFooterBinding bottomLayout, @NonNull Vp2RecycleView2 rvUser,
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
    public static CVpLayoutRingHouseUserListBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutRingHouseUserListBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_layout_ring_house_user_list_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutRingHouseUserListBlockBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bottomLayout;
            // Fetched as a plain View because only its binding is kept, so no cast is needed.
            View bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            // The footer binding is built before rvUser is looked up, so the footer's bind runs
            // even when rvUser turns out to be absent.
            CVpLayoutUserListFooterBinding binding_bottomLayout = CVpLayoutUserListFooterBinding.bind(bottomLayout);

            id = R.id.rvUser;
            Vp2RecycleView2 rvUser = (Vp2RecycleView2) ViewBindings.findChildViewById(rootView, id);
            if (rvUser == null) {
                break missingId;
            }

            // The root itself, not a lookup, so this step cannot trigger the missing-view error.
            ConstraintLayout userListContainer = (ConstraintLayout) rootView;

            return new CVpLayoutRingHouseUserListBlockBinding((ConstraintLayout) rootView, binding_bottomLayout, rvUser, userListContainer);
        }
        // id still holds whichever of bottomLayout or rvUser was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
