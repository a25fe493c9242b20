/*
 * Holds typed references to the views of the view_post_header layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and hands the new root to
 * bind. bind looks up each child by its resource ID, stops at the first one that is absent and
 * throws, and otherwise passes every view to the private constructor. The resulting object does
 * not change: all references are final and set once, and getRoot returns the LinearLayout that
 * bind received.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so code written against that interface can call getRoot; instances only
 * come from bind, because the constructor is private.
 */
public final class ViewPostHeaderBinding implements ViewBinding {
    /**
     * The outermost view of the layout. bind casts it to LinearLayout, so the layout's root must
     * be one; it is kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.avatar and typed as RingAvatarView, so the view with that id must be that
     * class or a subclass, or bind fails with ClassCastException when it assigns the lookup
     * result.
     */
    @NonNull
    public final RingAvatarView avatar;

    /**
     * Bound from R.id.fl_ringmate_avatar; the resource id is snake case while the field is camel
     * case, so search for the id form when editing the layout.
     */
    @NonNull
    public final FrameLayout flRingmateAvatar;

    /**
     * This and the next two FrameLayouts are bound from R.id.flTagAvatar1, R.id.flTagAvatar2 and
     * R.id.flTagAvatar3, whose ids match the field names exactly.
     */
    @NonNull
    public final FrameLayout flTagAvatar1;

    @NonNull
    public final FrameLayout flTagAvatar2;

    @NonNull
    public final FrameLayout flTagAvatar3;

    @NonNull
    public final FrameLayout headLayout;

    /**
     * Bound from R.id.header_schoolBar, an id that mixes an underscore with camel case, so the
     * exact spelling matters when matching it in the layout.
     */
    @NonNull
    public final LinearLayout headerSchoolBar;

    /**
     * Bound from R.id.header_school_name, which is a different id from the one behind tvSchoolName
     * below.
     */
    @NonNull
    public final TextView headerSchoolName;

    /**
     * Typed as plain View, so any widget carrying R.id.headerSpace satisfies its lookup in bind.
     */
    @NonNull
    public final View headerSpace;

    /**
     * Bound from R.id.header_top.
     */
    @NonNull
    public final LinearLayout headerTop;

    /**
     * Bound from R.id.img_ringmate_avatar_me; like the field below, which comes from
     * R.id.img_ringmate_avatar_other, it must be a RingAvatarView.
     */
    @NonNull
    public final RingAvatarView imgRingmateAvatarMe;

    @NonNull
    public final RingAvatarView imgRingmateAvatarOther;

    @NonNull
    public final ImageView ivBoutique;

    @NonNull
    public final ImageView ivMore;

    /**
     * Bound from R.id.iv_post_vip_medal, which is a separate view from ivVip.
     */
    @NonNull
    public final ImageView ivPostVipMedal;

    /**
     * This and the next two ImageViews come from R.id.ivTagAvatar1, R.id.ivTagAvatar2 and
     * R.id.ivTagAvatar3.
     */
    @NonNull
    public final ImageView ivTagAvatar1;

    @NonNull
    public final ImageView ivTagAvatar2;

    @NonNull
    public final ImageView ivTagAvatar3;

    @NonNull
    public final ImageView ivTitle2;

    @NonNull
    public final ImageView ivVip;

    /**
     * Bound from R.id.llTitle2 and typed as ConstraintLayout, so the view with that id must be a
     * ConstraintLayout or a subclass.
     */
    @NonNull
    public final ConstraintLayout llTitle2;

    @NonNull
    public final LinearLayout llWornMedal;

    /**
     * Bound from R.id.special_top.
     */
    @NonNull
    public final ImageView specialTop;

    @NonNull
    public final RelativeLayout tagAvatarArea;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final TextView tvFocus;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvSchoolName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTagMusic;

    /**
     * Bound from R.id.tv_title, while tvTitle2 below comes from R.id.tvTitle2; the two ids follow
     * different spellings.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle2;

    private ViewPostHeaderBinding(@NonNull LinearLayout rootView, @NonNull RingAvatarView avatar,
            @NonNull FrameLayout flRingmateAvatar, @NonNull FrameLayout flTagAvatar1,
            @NonNull FrameLayout flTagAvatar2, @NonNull FrameLayout flTagAvatar3,
            @NonNull FrameLayout headLayout, @NonNull LinearLayout headerSchoolBar,
            @NonNull TextView headerSchoolName, @NonNull View headerSpace,
            @NonNull LinearLayout headerTop, @NonNull RingAvatarView imgRingmateAvatarMe,
            @NonNull RingAvatarView imgRingmateAvatarOther, @NonNull ImageView ivBoutique,
            @NonNull ImageView ivMore, @NonNull ImageView ivPostVipMedal,
            @NonNull ImageView ivTagAvatar1, @NonNull ImageView ivTagAvatar2,
            @NonNull ImageView ivTagAvatar3, @NonNull ImageView ivTitle2, @NonNull ImageView ivVip,
            @NonNull ConstraintLayout llTitle2, @NonNull LinearLayout llWornMedal,
            @NonNull ImageView specialTop, @NonNull RelativeLayout tagAvatarArea,
            @NonNull FrameLayout topLayout, @NonNull TextView tvFocus, @NonNull TextView tvFollow,
            @NonNull TextView tvSchoolName, @NonNull TextView tvStatus, @NonNull TextView tvTagMusic,
            @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.flRingmateAvatar = flRingmateAvatar;
        this.flTagAvatar1 = flTagAvatar1;
        this.flTagAvatar2 = flTagAvatar2;
        this.flTagAvatar3 = flTagAvatar3;
        this.headLayout = headLayout;
        this.headerSchoolBar = headerSchoolBar;
        this.headerSchoolName = headerSchoolName;
        this.headerSpace = headerSpace;
        this.headerTop = headerTop;
        this.imgRingmateAvatarMe = imgRingmateAvatarMe;
        this.imgRingmateAvatarOther = imgRingmateAvatarOther;
        this.ivBoutique = ivBoutique;
        this.ivMore = ivMore;
        this.ivPostVipMedal = ivPostVipMedal;
        this.ivTagAvatar1 = ivTagAvatar1;
        this.ivTagAvatar2 = ivTagAvatar2;
        this.ivTagAvatar3 = ivTagAvatar3;
        this.ivTitle2 = ivTitle2;
        this.ivVip = ivVip;
        this.llTitle2 = llTitle2;
        this.llWornMedal = llWornMedal;
        this.specialTop = specialTop;
        this.tagAvatarArea = tagAvatarArea;
        this.topLayout = topLayout;
        this.tvFocus = tvFocus;
        this.tvFollow = tvFollow;
        this.tvSchoolName = tvSchoolName;
        this.tvStatus = tvStatus;
        this.tvTagMusic = tvTagMusic;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPostHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPostHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false makes inflate return the new layout root itself rather than
        // the parent, which bind needs. The parent is still passed so the root's layout_
        // attributes become LayoutParams for that parent type.
        View root = inflater.inflate(R.layout.view_post_header, parent, false);
        // Attaching is done by hand afterwards; when attachToParent is true, parent must be
        // non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPostHeaderBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. Because it is set before each search, it names
        // the first missing view when the labeled block is left by break.
        int id;
        // Each break leaves this labeled block and skips to the throw below; the return is reached
        // only when every lookup succeeds. For example, if avatar and fl_ringmate_avatar are found
        // but flTagAvatar1 is not, id still holds R.id.flTagAvatar1 and the later IDs are never
        // searched.
        missingId: {
            id = R.id.avatar;
            // findChildViewById searches the descendants of rootView and returns null when none of
            // them has this id.
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.fl_ringmate_avatar;
            FrameLayout flRingmateAvatar = ViewBindings.findChildViewById(rootView, id);
            if (flRingmateAvatar == null) {
                break missingId;
            }

            id = R.id.flTagAvatar1;
            FrameLayout flTagAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (flTagAvatar1 == null) {
                break missingId;
            }

            id = R.id.flTagAvatar2;
            FrameLayout flTagAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (flTagAvatar2 == null) {
                break missingId;
            }

            id = R.id.flTagAvatar3;
            FrameLayout flTagAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (flTagAvatar3 == null) {
                break missingId;
            }

            id = R.id.headLayout;
            FrameLayout headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }

            id = R.id.header_schoolBar;
            LinearLayout headerSchoolBar = ViewBindings.findChildViewById(rootView, id);
            if (headerSchoolBar == null) {
                break missingId;
            }

            id = R.id.header_school_name;
            TextView headerSchoolName = ViewBindings.findChildViewById(rootView, id);
            if (headerSchoolName == null) {
                break missingId;
            }

            id = R.id.headerSpace;
            View headerSpace = ViewBindings.findChildViewById(rootView, id);
            if (headerSpace == null) {
                break missingId;
            }

            id = R.id.header_top;
            LinearLayout headerTop = ViewBindings.findChildViewById(rootView, id);
            if (headerTop == null) {
                break missingId;
            }

            id = R.id.img_ringmate_avatar_me;
            RingAvatarView imgRingmateAvatarMe = ViewBindings.findChildViewById(rootView, id);
            if (imgRingmateAvatarMe == null) {
                break missingId;
            }

            id = R.id.img_ringmate_avatar_other;
            RingAvatarView imgRingmateAvatarOther = ViewBindings.findChildViewById(rootView, id);
            if (imgRingmateAvatarOther == null) {
                break missingId;
            }

            id = R.id.ivBoutique;
            ImageView ivBoutique = ViewBindings.findChildViewById(rootView, id);
            if (ivBoutique == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_post_vip_medal;
            ImageView ivPostVipMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivPostVipMedal == null) {
                break missingId;
            }

            id = R.id.ivTagAvatar1;
            ImageView ivTagAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTagAvatar1 == null) {
                break missingId;
            }

            id = R.id.ivTagAvatar2;
            ImageView ivTagAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTagAvatar2 == null) {
                break missingId;
            }

            id = R.id.ivTagAvatar3;
            ImageView ivTagAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (ivTagAvatar3 == null) {
                break missingId;
            }

            id = R.id.ivTitle2;
            ImageView ivTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle2 == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.llTitle2;
            ConstraintLayout llTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (llTitle2 == null) {
                break missingId;
            }

            id = R.id.llWornMedal;
            LinearLayout llWornMedal = ViewBindings.findChildViewById(rootView, id);
            if (llWornMedal == null) {
                break missingId;
            }

            id = R.id.special_top;
            ImageView specialTop = ViewBindings.findChildViewById(rootView, id);
            if (specialTop == null) {
                break missingId;
            }

            id = R.id.tagAvatarArea;
            RelativeLayout tagAvatarArea = ViewBindings.findChildViewById(rootView, id);
            if (tagAvatarArea == null) {
                break missingId;
            }

            id = R.id.topLayout;
            FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvFocus;
            TextView tvFocus = ViewBindings.findChildViewById(rootView, id);
            if (tvFocus == null) {
                break missingId;
            }

            id = R.id.tvFollow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tvSchoolName;
            TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
            if (tvSchoolName == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTagMusic;
            TextView tvTagMusic = ViewBindings.findChildViewById(rootView, id);
            if (tvTagMusic == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here, after all the lookups have succeeded.
            return new ViewPostHeaderBinding((LinearLayout) rootView, avatar, flRingmateAvatar,
                    flTagAvatar1, flTagAvatar2, flTagAvatar3, headLayout, headerSchoolBar,
                    headerSchoolName, headerSpace, headerTop, imgRingmateAvatarMe,
                    imgRingmateAvatarOther, ivBoutique, ivMore, ivPostVipMedal, ivTagAvatar1,
                    ivTagAvatar2, ivTagAvatar3, ivTitle2, ivVip, llTitle2, llWornMedal, specialTop,
                    tagAvatarArea, topLayout, tvFocus, tvFollow, tvSchoolName, tvStatus, tvTagMusic,
                    tvTitle, tvTitle2);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable identifier instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException carrying the missing name is thrown, so no partly filled binding
        // is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
