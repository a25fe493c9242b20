/*
 * Binds the c_vp_item_apply_mic_member layout, exposing its root plus an avatar view and two text
 * views. bind looks the three children up in a fixed order: avatar, then btn_invite, then
 * friend_name. It builds the holder only when all three are found, and otherwise throws a
 * NullPointerException naming the first one missing. The inflate overloads inflate the layout and
 * hand the root to bind.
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

public final class CVpItemApplyMicMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final TextView btnInvite;

    @NonNull
    public final TextView friendName;

    /**
     * Private constructor; every instance comes from bind with all three references non-null.
     */
    private CVpItemApplyMicMemberBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull TextView btnInvite,
            @NonNull TextView friendName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnInvite = btnInvite;
        this.friendName = friendName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemApplyMicMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemApplyMicMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_apply_mic_member, parent, false);
        // With attachToParent true the parent must be non-null; the one-argument overload always
        // passes false, so it never reaches this line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemApplyMicMemberBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // Each step overwrites id before its lookup, so on break id holds the failing id. For
            // example, if avatar is found but btn_invite is not, the message names btn_invite and
            // friend_name is never looked up.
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

            return new CVpItemApplyMicMemberBinding((ConstraintLayout) rootView, avatar, btnInvite,
                    friendName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
