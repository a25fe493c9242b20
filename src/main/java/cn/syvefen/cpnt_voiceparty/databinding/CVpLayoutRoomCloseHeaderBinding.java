/*
 * Binds the room close header layout, a ConstraintLayout root holding an avatar view, a group view
 * and four text labels. inflate inflates the layout resource and passes its root to bind, which
 * can also be called on a root the caller already has. bind looks up six child ids in order and
 * returns a binding only when every one is present; otherwise it throws NullPointerException
 * naming the first id it could not find.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutRoomCloseHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so bind accepts any view class under this id without a cast.
     */
    @NonNull
    public final View groupLayout;

    /**
     * RingAvatarView comes from the ring_view library package; the view under ivAvatar must be
     * that class or a subclass, or the cast in bind throws.
     */
    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final TextView tvAllPartyGroup;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvOwnerName;

    @NonNull
    public final TextView tvRemind;

    /**
     * Private; bind is the only caller and has found every view before calling it.
     */
    private CVpLayoutRoomCloseHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull View groupLayout, @NonNull RingAvatarView ivAvatar,
            @NonNull TextView tvAllPartyGroup, @NonNull TextView tvFollow,
            @NonNull TextView tvOwnerName, @NonNull TextView tvRemind) {
        this.rootView = rootView;
        this.groupLayout = groupLayout;
        this.ivAvatar = ivAvatar;
        this.tvAllPartyGroup = tvAllPartyGroup;
        this.tvFollow = tvFollow;
        this.tvOwnerName = tvOwnerName;
        this.tvRemind = tvRemind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutRoomCloseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller must add getRoot to a container.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, and the root is added to it before
     * bind runs its lookups.
     */
    @NonNull
    public static CVpLayoutRoomCloseHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_layout_room_close_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutRoomCloseHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is set before each lookup so the throw below names the one that failed; if only
            // tvOwnerName is missing, the four lookups before it succeed and tvOwnerName is
            // reported.
            id = R.id.groupLayout;
            View groupLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupLayout == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvAllPartyGroup;
            TextView tvAllPartyGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAllPartyGroup == null) {
                break missingId;
            }

            id = R.id.tvFollow;
            TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tvOwnerName;
            TextView tvOwnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOwnerName == null) {
                break missingId;
            }

            id = R.id.tvRemind;
            TextView tvRemind = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRemind == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, so a root of another class fails
            // with ClassCastException after all six lookups pass.
            return new CVpLayoutRoomCloseHeaderBinding((ConstraintLayout) rootView, groupLayout, ivAvatar, tvAllPartyGroup, tvFollow, tvOwnerName, tvRemind);
        }
        // Resolves the failing id to its resource name so the message identifies the missing view
        // in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
