/*
 * Binds the message row shown for a room entry: a background, a level icon, a mount image, two
 * text views, an avatar and a user name. Both inflate overloads end in bind, which looks up seven
 * child views in order and takes llMsg from the root itself by a cast. The first missing id ends
 * the lookups and becomes the NullPointerException message. llMsg and getRoot therefore return the
 * same ConstraintLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutEnterRoomMsgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final ImageView ivRoomMount;

    /**
     * Same object as the private root, not a separate child, so layout changes made through it
     * apply to the whole row.
     */
    @NonNull
    public final ConstraintLayout llMsg;

    @NonNull
    public final TextView tvEnterRoom;

    @NonNull
    public final TextView tvGiftCount;

    @NonNull
    public final RingAvatarView userHead;

    @NonNull
    public final TextView userName;

    private CVpLayoutEnterRoomMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
            @NonNull ImageView ivLevel, @NonNull ImageView ivRoomMount,
            @NonNull ConstraintLayout llMsg, @NonNull TextView tvEnterRoom,
            @NonNull TextView tvGiftCount, @NonNull RingAvatarView userHead,
            @NonNull TextView userName) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivLevel = ivLevel;
        this.ivRoomMount = ivRoomMount;
        this.llMsg = llMsg;
        this.tvEnterRoom = tvEnterRoom;
        this.tvGiftCount = tvGiftCount;
        this.userHead = userHead;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutEnterRoomMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutEnterRoomMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; bind receives the root because
        // attachToRoot is false.
        View root = inflater.inflate(R.layout.c_vp_layout_enter_room_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutEnterRoomMsgBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // id is set just before each lookup, so a break reports that view; if ivLevel and userName
        // are both missing, only ivLevel is named.
        missingId: {
            id = R.id.ivBg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivLevel;
            ImageView ivLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.ivRoomMount;
            ImageView ivRoomMount = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRoomMount == null) {
                break missingId;
            }

            // Taken by casting the root rather than by a lookup, so this step has no null check;
            // it sits between the lookups but cannot end the block.
            ConstraintLayout llMsg = (ConstraintLayout) rootView;

            id = R.id.tvEnterRoom;
            TextView tvEnterRoom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnterRoom == null) {
                break missingId;
            }

            id = R.id.tvGiftCount;
            TextView tvGiftCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGiftCount == null) {
                break missingId;
            }

            id = R.id.userHead;
            RingAvatarView userHead = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (userHead == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // All seven looked-up views are known to be non-null here, and the root is cast a
            // second time for the rootView field.
            return new CVpLayoutEnterRoomMsgBinding((ConstraintLayout) rootView, ivBg, ivLevel, ivRoomMount,
                    llMsg, tvEnterRoom, tvGiftCount, userHead, userName);
        }
        // The message includes the full resource name from getResourceName rather than the numeric
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
