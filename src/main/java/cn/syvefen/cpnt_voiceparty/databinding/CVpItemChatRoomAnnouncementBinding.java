/*
 * Binds the chat room announcement item layout to ten typed child views under a ConstraintLayout
 * root. inflate creates the view tree from the layout resource and hands it to bind. bind resolves
 * each child by id in a fixed order and returns a holder whose final fields never change
 * afterward. Any absent child stops binding with a NullPointerException that names the resource,
 * so a layout edit that removes or retypes a view fails at bind time rather than later in use.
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

public final class CVpItemChatRoomAnnouncementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnMore;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivMask;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvFollowOwner;

    @NonNull
    public final TextView tvMyAnnouncement;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvReminder;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so instances exist only after bind has found every view; the arguments are stored
     * as given.
     */
    private CVpItemChatRoomAnnouncementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnMore, @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivBg,
            @NonNull ImageView ivMask, @NonNull TextView tvContent, @NonNull TextView tvFollowOwner,
            @NonNull TextView tvMyAnnouncement, @NonNull TextView tvNickname,
            @NonNull TextView tvReminder, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.ivMask = ivMask;
        this.tvContent = tvContent;
        this.tvFollowOwner = tvFollowOwner;
        this.tvMyAnnouncement = tvMyAnnouncement;
        this.tvNickname = tvNickname;
        this.tvReminder = tvReminder;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemChatRoomAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemChatRoomAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false so the inflater never attaches the view itself; parent is
        // still used to generate layout params. Attaching is done by the explicit addView, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_chat_room_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemChatRoomAnnouncementBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so on a break id names the view that was not
        // found. The lookups run btnMore first and tvTime last, and only the first missing view is
        // ever reported.
        missingId: {
            id = R.id.btnMore;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            // The declared type must match the view in the layout; the generic lookup casts to
            // RingAvatarView when assigned.
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivMask;
            ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
            if (ivMask == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvFollowOwner;
            TextView tvFollowOwner = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowOwner == null) {
                break missingId;
            }

            id = R.id.tvMyAnnouncement;
            TextView tvMyAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAnnouncement == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvReminder;
            TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
            if (tvReminder == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // All ten views were found. The root cast throws ClassCastException if the layout's
            // root is not a ConstraintLayout.
            return new CVpItemChatRoomAnnouncementBinding((ConstraintLayout) rootView, btnMore,
                    ivAvatar, ivBg, ivMask, tvContent, tvFollowOwner, tvMyAnnouncement, tvNickname,
                    tvReminder, tvTime);
        }
        // Converts the numeric id left by the failed step into its full resource name, such as
        // package:id/tvReminder when that view is absent, and throws with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
