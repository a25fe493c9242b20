/*
 * Binds the room invite member row: the avatar, the invite button text, the friend name, the
 * intimacy view, a split view and a source label. Callers inflate through either inflate overload
 * or hand an existing root to bind. bind looks up the six children by ID in field order and stops
 * at the first absent one with a NullPointerException that names it. A bound instance keeps final
 * references to the found views, so one binding can serve its row for as long as the views live.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.RingIntimacyView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemRoomInviteMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final TextView btnInvite;

    @NonNull
    public final TextView friendName;

    @NonNull
    public final RingIntimacyView intimacy;

    /**
     * Typed as a plain View, so callers get only base View methods on it without a cast.
     */
    @NonNull
    public final View split;

    @NonNull
    public final TextView tvFrom;

    private CCtItemRoomInviteMemberBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull TextView btnInvite,
            @NonNull TextView friendName, @NonNull RingIntimacyView intimacy, @NonNull View split,
            @NonNull TextView tvFrom) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnInvite = btnInvite;
        this.friendName = friendName;
        this.intimacy = intimacy;
        this.split = split;
        this.tvFrom = tvFrom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemRoomInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRoomInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root comes back, not the parent; parent still
        // shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.c_ct_item_room_invite_member, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRoomInviteMemberBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break means the lookup just made returned null, and id still holds
        // that lookup's ID. For example, a missing tv_from is detected only after the five earlier
        // views have been found.
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_invite;
            TextView btnInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = R.id.friend_name;
            TextView friendName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (friendName == null) {
                break missingId;
            }

            id = R.id.intimacy;
            RingIntimacyView intimacy = (RingIntimacyView) ViewBindings.findChildViewById(rootView, id);
            if (intimacy == null) {
                break missingId;
            }

            id = R.id.split;
            // No cast here because the field is declared as View.
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView tvFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new CCtItemRoomInviteMemberBinding((ConstraintLayout) rootView, avatar, btnInvite,
                    friendName, intimacy, split, tvFrom);
        }
        // Converts the numeric ID into its resource name so the exception message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
