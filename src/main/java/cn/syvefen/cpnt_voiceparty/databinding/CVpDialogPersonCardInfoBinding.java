/*
 * Holds typed references to the views of the c_vp_dialog_person_card_info layout, so callers reach
 * each one without repeated findViewById calls. inflate builds the view tree from that layout and
 * hands it to bind. bind can also be given a tree that was inflated elsewhere. It resolves each
 * required child by resource ID, casts it to its declared type and passes them all to the private
 * constructor. Every reference is final and set once, so a binding always reflects the single tree
 * it was built from. The root ConstraintLayout is exposed both through getRoot and through the
 * rlHead field.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.quarolor.slplayer.slgift.SLNGiftView;

import androidx.viewbinding.ViewBindings;

/**
 * Implements the ViewBinding contract, in which getRoot returns the top view of the tree. The
 * public fields give direct access to the children that bind checked were present.
 */
public final class CVpDialogPersonCardInfoBinding implements ViewBinding {
    /**
     * Top view of the bound tree, returned by getRoot. It is the same object that rlHead refers
     * to.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Space anchor;
    @NonNull
    public final Space anchorSvga;
    @NonNull
    public final RingAvatarView cpAvatar;
    /**
     * Declared as plain View, like the view* fields further down, so bind accepts any view class
     * under this ID without a cast; callers get only the base View API.
     */
    @NonNull
    public final View dividerMic;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final RingAvatarView imgHead;
    @NonNull
    public final ImageView ivCardTopBg;
    @NonNull
    public final ImageView ivMicState;
    @NonNull
    public final ImageView ivUserMore;
    @NonNull
    public final ImageView levelBg;
    @NonNull
    public final MedalContainerView medalContainer;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final NestedScrollView nestedScrollforOther;
    @NonNull
    public final RecyclerView picScreenOther;
    @NonNull
    public final RelativeLayout reportLayout;
    /**
     * Not looked up by ID. bind casts the root itself into this field, so rlHead and getRoot()
     * yield the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rlHead;
    @NonNull
    public final LinearLayout rlIcon;
    @NonNull
    public final LinearLayout rlSendFourLeaf;
    @NonNull
    public final ImageView songList;
    @NonNull
    public final SVGAImageView svgaCpBg;
    @NonNull
    public final TextView tvAt;
    @NonNull
    public final TextView tvCreateRoomTip;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvGoChat;
    @NonNull
    public final TextView tvGuestInvite;
    @NonNull
    public final TextView tvInvite;
    @NonNull
    public final TextView tvManagerInvite;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPushInvite;
    @NonNull
    public final TextView tvPvpSeatDown;
    @NonNull
    public final TextView tvSendFourLeaf;
    @NonNull
    public final TextView tvToggleUserMic;
    @NonNull
    public final SLNGiftView videoPlayer2;
    @NonNull
    public final View viewCreateRoomTip;
    @NonNull
    public final View viewGoChat;
    @NonNull
    public final View viewGuestInvite;
    @NonNull
    public final View viewInvite;
    @NonNull
    public final View viewLookContract;
    @NonNull
    public final View viewManagerInvite;
    @NonNull
    public final View viewPushInvite;
    @NonNull
    public final View viewTvPvpSeatDown;

    /**
     * Private, so bind is the only way to obtain an instance. It stores references without
     * checking them, relying on bind having already rejected nulls. Many parameters share a type
     * (TextView, View), so arguments swapped in the call at the end of bind would still compile;
     * the argument order there must match this parameter list exactly.
     */
    private CVpDialogPersonCardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Space anchor,
            @NonNull Space anchorSvga, @NonNull RingAvatarView cpAvatar, @NonNull View dividerMic,
            @NonNull FrameLayout flAvatar, @NonNull RingAvatarView imgHead, @NonNull ImageView ivCardTopBg,
            @NonNull ImageView ivMicState, @NonNull ImageView ivUserMore, @NonNull ImageView levelBg,
            @NonNull MedalContainerView medalContainer, @NonNull LinearLayout nameLayout,
            @NonNull NestedScrollView nestedScrollforOther, @NonNull RecyclerView picScreenOther,
            @NonNull RelativeLayout reportLayout, @NonNull ConstraintLayout rlHead, @NonNull LinearLayout rlIcon,
            @NonNull LinearLayout rlSendFourLeaf, @NonNull ImageView songList, @NonNull SVGAImageView svgaCpBg,
            @NonNull TextView tvAt, @NonNull TextView tvCreateRoomTip, @NonNull TextView tvFollow,
            @NonNull TextView tvGoChat, @NonNull TextView tvGuestInvite, @NonNull TextView tvInvite,
            @NonNull TextView tvManagerInvite, @NonNull TextView tvName, @NonNull TextView tvPushInvite,
            @NonNull TextView tvPvpSeatDown, @NonNull TextView tvSendFourLeaf, @NonNull TextView tvToggleUserMic,
            @NonNull SLNGiftView videoPlayer2, @NonNull View viewCreateRoomTip, @NonNull View viewGoChat,
            @NonNull View viewGuestInvite, @NonNull View viewInvite, @NonNull View viewLookContract,
            @NonNull View viewManagerInvite, @NonNull View viewPushInvite, @NonNull View viewTvPvpSeatDown) {
        this.rootView = rootView;
        this.anchor = anchor;
        this.anchorSvga = anchorSvga;
        this.cpAvatar = cpAvatar;
        this.dividerMic = dividerMic;
        this.flAvatar = flAvatar;
        this.imgHead = imgHead;
        this.ivCardTopBg = ivCardTopBg;
        this.ivMicState = ivMicState;
        this.ivUserMore = ivUserMore;
        this.levelBg = levelBg;
        this.medalContainer = medalContainer;
        this.nameLayout = nameLayout;
        this.nestedScrollforOther = nestedScrollforOther;
        this.picScreenOther = picScreenOther;
        this.reportLayout = reportLayout;
        this.rlHead = rlHead;
        this.rlIcon = rlIcon;
        this.rlSendFourLeaf = rlSendFourLeaf;
        this.songList = songList;
        this.svgaCpBg = svgaCpBg;
        this.tvAt = tvAt;
        this.tvCreateRoomTip = tvCreateRoomTip;
        this.tvFollow = tvFollow;
        this.tvGoChat = tvGoChat;
        this.tvGuestInvite = tvGuestInvite;
        this.tvInvite = tvInvite;
        this.tvManagerInvite = tvManagerInvite;
        this.tvName = tvName;
        this.tvPushInvite = tvPushInvite;
        this.tvPvpSeatDown = tvPvpSeatDown;
        this.tvSendFourLeaf = tvSendFourLeaf;
        this.tvToggleUserMic = tvToggleUserMic;
        this.videoPlayer2 = videoPlayer2;
        this.viewCreateRoomTip = viewCreateRoomTip;
        this.viewGoChat = viewGoChat;
        this.viewGuestInvite = viewGuestInvite;
        this.viewInvite = viewInvite;
        this.viewLookContract = viewLookContract;
        this.viewManagerInvite = viewManagerInvite;
        this.viewPushInvite = viewPushInvite;
        this.viewTvPvpSeatDown = viewTvPvpSeatDown;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogPersonCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogPersonCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent only to build correct layout params; attachToRoot stays
        // false. With true it would return the parent instead of the layout root, and bind needs
        // the layout root.
        View view = inflater.inflate(R.layout.c_vp_dialog_person_card_info, parent, false);
        // The view is added before bind runs, so if bind throws, the inflated tree stays attached
        // to the parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CVpDialogPersonCardInfoBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends in an exception naming its ID.
        int id;
        // The block ends in a return, so the code after it is reached only through a break, that
        // is, only when some lookup came back null.
        missingId: {
            // id is assigned before each lookup, so at a break it still holds the ID that failed.
            // For example, if tv_follow is absent, the search stops after tv_create_room_tip and
            // the message names tv_follow.
            id = R.id.anchor;
            // ViewBindings.findChildViewById searches only below rootView and returns null when no
            // descendant has the ID. The cast fails if the found view is not a Space.
            Space anchor = (Space) ViewBindings.findChildViewById(rootView, id);
            if (anchor == null) {
                break missingId;
            }

            id = R.id.anchorSvga;
            Space anchorSvga = (Space) ViewBindings.findChildViewById(rootView, id);
            if (anchorSvga == null) {
                break missingId;
            }

            id = R.id.cpAvatar;
            RingAvatarView cpAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (cpAvatar == null) {
                break missingId;
            }

            id = R.id.dividerMic;
            View dividerMic = ViewBindings.findChildViewById(rootView, id);
            if (dividerMic == null) {
                break missingId;
            }

            id = R.id.flAvatar;
            FrameLayout flAvatar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAvatar == null) {
                break missingId;
            }

            id = R.id.img_head;
            RingAvatarView imgHead = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.ivCardTopBg;
            ImageView ivCardTopBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCardTopBg == null) {
                break missingId;
            }

            id = R.id.ivMicState;
            ImageView ivMicState = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMicState == null) {
                break missingId;
            }

            id = R.id.iv_user_more;
            ImageView ivUserMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserMore == null) {
                break missingId;
            }

            id = R.id.level_bg;
            ImageView levelBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (levelBg == null) {
                break missingId;
            }

            id = R.id.medalContainer;
            MedalContainerView medalContainer = (MedalContainerView) ViewBindings.findChildViewById(rootView, id);
            if (medalContainer == null) {
                break missingId;
            }

            id = R.id.nameLayout;
            LinearLayout nameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.nestedScrollforOther;
            NestedScrollView nestedScrollforOther = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollforOther == null) {
                break missingId;
            }

            id = R.id.picScreen_other;
            RecyclerView picScreenOther = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (picScreenOther == null) {
                break missingId;
            }

            id = R.id.report_layout;
            RelativeLayout reportLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (reportLayout == null) {
                break missingId;
            }

            // Needs no lookup because findChildViewById never matches the root itself. If rootView
            // is not a ConstraintLayout, the ClassCastException is thrown here, after the fifteen
            // lookups above have already succeeded.
            ConstraintLayout rlHead = (ConstraintLayout) rootView;

            id = R.id.rl_icon;
            LinearLayout rlIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlIcon == null) {
                break missingId;
            }

            id = R.id.rl_send_four_leaf;
            LinearLayout rlSendFourLeaf = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSendFourLeaf == null) {
                break missingId;
            }

            id = R.id.song_list;
            ImageView songList = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (songList == null) {
                break missingId;
            }

            id = R.id.svgaCpBg;
            SVGAImageView svgaCpBg = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (svgaCpBg == null) {
                break missingId;
            }

            id = R.id.tv_at;
            TextView tvAt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAt == null) {
                break missingId;
            }

            id = R.id.tv_create_room_tip;
            TextView tvCreateRoomTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCreateRoomTip == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_go_chat;
            TextView tvGoChat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoChat == null) {
                break missingId;
            }

            id = R.id.tv_guest_invite;
            TextView tvGuestInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGuestInvite == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            TextView tvInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_manager_invite;
            TextView tvManagerInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvManagerInvite == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_push_invite;
            TextView tvPushInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPushInvite == null) {
                break missingId;
            }

            id = R.id.tv_pvp_seat_down;
            TextView tvPvpSeatDown = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPvpSeatDown == null) {
                break missingId;
            }

            id = R.id.tv_send_four_leaf;
            TextView tvSendFourLeaf = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSendFourLeaf == null) {
                break missingId;
            }

            id = R.id.tvToggleUserMic;
            TextView tvToggleUserMic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvToggleUserMic == null) {
                break missingId;
            }

            id = R.id.videoPlayer2;
            SLNGiftView videoPlayer2 = (SLNGiftView) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer2 == null) {
                break missingId;
            }

            id = R.id.view_create_room_tip;
            View viewCreateRoomTip = ViewBindings.findChildViewById(rootView, id);
            if (viewCreateRoomTip == null) {
                break missingId;
            }

            id = R.id.view_go_chat;
            View viewGoChat = ViewBindings.findChildViewById(rootView, id);
            if (viewGoChat == null) {
                break missingId;
            }

            id = R.id.view_guest_invite;
            View viewGuestInvite = ViewBindings.findChildViewById(rootView, id);
            if (viewGuestInvite == null) {
                break missingId;
            }

            id = R.id.view_invite;
            View viewInvite = ViewBindings.findChildViewById(rootView, id);
            if (viewInvite == null) {
                break missingId;
            }

            id = R.id.view_look_contract;
            View viewLookContract = ViewBindings.findChildViewById(rootView, id);
            if (viewLookContract == null) {
                break missingId;
            }

            id = R.id.view_manager_invite;
            View viewManagerInvite = ViewBindings.findChildViewById(rootView, id);
            if (viewManagerInvite == null) {
                break missingId;
            }

            id = R.id.view_push_invite;
            View viewPushInvite = ViewBindings.findChildViewById(rootView, id);
            if (viewPushInvite == null) {
                break missingId;
            }

            id = R.id.view_tv_pvp_seat_down;
            View viewTvPvpSeatDown = ViewBindings.findChildViewById(rootView, id);
            if (viewTvPvpSeatDown == null) {
                break missingId;
            }

            // The root is cast again here; it is the same object already stored as rlHead.
            return new CVpDialogPersonCardInfoBinding((ConstraintLayout) rootView, anchor, anchorSvga, cpAvatar,
                    dividerMic, flAvatar, imgHead, ivCardTopBg, ivMicState, ivUserMore, levelBg, medalContainer,
                    nameLayout, nestedScrollforOther, picScreenOther, reportLayout, rlHead, rlIcon, rlSendFourLeaf,
                    songList, svgaCpBg, tvAt, tvCreateRoomTip, tvFollow, tvGoChat, tvGuestInvite, tvInvite,
                    tvManagerInvite, tvName, tvPushInvite, tvPvpSeatDown, tvSendFourLeaf, tvToggleUserMic,
                    videoPlayer2, viewCreateRoomTip, viewGoChat, viewGuestInvite, viewInvite, viewLookContract,
                    viewManagerInvite, viewPushInvite, viewTvPvpSeatDown);
        }
        // getResourceName turns the numeric ID into text of the form package:id/entry, such as
        // <package>:id/tv_follow, so the error names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull return promise, and callers never
        // receive a binding with some fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
