/*
 * Binds the matching-stage voice-match layout, whose 13 child views are all MateImageViews or
 * ConstraintLayouts, to typed final fields. It follows the same path as the chat-stage binding.
 * inflate builds the view tree and defers to bind, and bind resolves every id in a fixed order and
 * throws on the first absent one. The private constructor only stores what bind found, and getRoot
 * hands back the outer ConstraintLayout for display.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

/**
 * 语音匹配-匹配中
 */
public final class CWnFragmentVoicematchConnectingBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It is the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field stays non-null for the life of the object, since only bind calls the
     * private constructor, and only after all 13 lookups succeed.
     */
    @NonNull
    public final MateImageView avatarMiddleConnect;

    @NonNull
    public final ConstraintLayout clVoiceMatchNav;

    @NonNull
    public final ConstraintLayout csAvatarLine;

    @NonNull
    public final MateImageView ivSmallWindow;

    @NonNull
    public final MateImageView ivVoiceMatchAvatar;

    @NonNull
    public final MateImageView ivVoiceMatchBack;

    @NonNull
    public final MateImageView ivVoiceMatchBg;

    @NonNull
    public final MateImageView ivVoicematchingHeart;

    @NonNull
    public final MateImageView mivAvatarMine;

    @NonNull
    public final MateImageView mivAvatarMineBg;

    @NonNull
    public final MateImageView mivAvatarOther;

    @NonNull
    public final MateImageView mivAvatarOtherBg;

    @NonNull
    public final MateImageView mivAvatarOtherCover;

    /**
     * Does no checking of its own. The argument order must mirror bind's call, and with ten
     * MateImageView parameters in a row, a swap would compile without error.
     */
    private CWnFragmentVoicematchConnectingBinding(@NonNull ConstraintLayout rootView,
            @NonNull MateImageView avatarMiddleConnect,
            @NonNull ConstraintLayout clVoiceMatchNav, @NonNull ConstraintLayout csAvatarLine,
            @NonNull MateImageView ivSmallWindow, @NonNull MateImageView ivVoiceMatchAvatar,
            @NonNull MateImageView ivVoiceMatchBack, @NonNull MateImageView ivVoiceMatchBg,
            @NonNull MateImageView ivVoicematchingHeart, @NonNull MateImageView mivAvatarMine,
            @NonNull MateImageView mivAvatarMineBg, @NonNull MateImageView mivAvatarOther,
            @NonNull MateImageView mivAvatarOtherBg, @NonNull MateImageView mivAvatarOtherCover) {
        this.rootView = rootView;
        this.avatarMiddleConnect = avatarMiddleConnect;
        this.clVoiceMatchNav = clVoiceMatchNav;
        this.csAvatarLine = csAvatarLine;
        this.ivSmallWindow = ivSmallWindow;
        this.ivVoiceMatchAvatar = ivVoiceMatchAvatar;
        this.ivVoiceMatchBack = ivVoiceMatchBack;
        this.ivVoiceMatchBg = ivVoiceMatchBg;
        this.ivVoicematchingHeart = ivVoicematchingHeart;
        this.mivAvatarMine = mivAvatarMine;
        this.mivAvatarMineBg = mivAvatarMineBg;
        this.mivAvatarOther = mivAvatarOther;
        this.mivAvatarOtherBg = mivAvatarOtherBg;
        this.mivAvatarOtherCover = mivAvatarOtherCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes from the XML are dropped until the view is
     * added to a container.
     */
    @NonNull
    public static CWnFragmentVoicematchConnectingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CWnFragmentVoicematchConnectingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the call returns the inflated root. The parent, when given, only
        // supplies LayoutParams, and attaching happens below.
        View root = inflater.inflate(R.layout.c_wn_fragment_voicematch_connecting, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. Otherwise the cast at the end throws
     * ClassCastException, though only after every lookup has passed.
     */
    @NonNull
    public static CWnFragmentVoicematchConnectingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.avatar_middle_connect;
            // The generic result is cast to MateImageView on assignment, so a view with this id
            // but another class throws ClassCastException here.
            MateImageView avatarMiddleConnect = ViewBindings.findChildViewById(rootView, id);
            if (avatarMiddleConnect == null) {
                break missingId;
            }

            id = R.id.cl_voice_match_nav;
            ConstraintLayout clVoiceMatchNav = ViewBindings.findChildViewById(rootView, id);
            if (clVoiceMatchNav == null) {
                break missingId;
            }

            id = R.id.cs_avatar_line;
            ConstraintLayout csAvatarLine = ViewBindings.findChildViewById(rootView, id);
            if (csAvatarLine == null) {
                break missingId;
            }

            id = R.id.iv_small_window;
            MateImageView ivSmallWindow = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallWindow == null) {
                break missingId;
            }

            id = R.id.iv_voice_match_avatar;
            MateImageView ivVoiceMatchAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceMatchAvatar == null) {
                break missingId;
            }

            id = R.id.iv_voice_match_back;
            MateImageView ivVoiceMatchBack = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceMatchBack == null) {
                break missingId;
            }

            id = R.id.iv_voice_match_bg;
            MateImageView ivVoiceMatchBg = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceMatchBg == null) {
                break missingId;
            }

            id = R.id.iv_voicematching_heart;
            MateImageView ivVoicematchingHeart = ViewBindings.findChildViewById(rootView, id);
            if (ivVoicematchingHeart == null) {
                break missingId;
            }

            id = R.id.miv_avatar_mine;
            MateImageView mivAvatarMine = ViewBindings.findChildViewById(rootView, id);
            if (mivAvatarMine == null) {
                break missingId;
            }

            id = R.id.miv_avatar_mine_bg;
            MateImageView mivAvatarMineBg = ViewBindings.findChildViewById(rootView, id);
            if (mivAvatarMineBg == null) {
                break missingId;
            }

            id = R.id.miv_avatar_other;
            MateImageView mivAvatarOther = ViewBindings.findChildViewById(rootView, id);
            if (mivAvatarOther == null) {
                break missingId;
            }

            id = R.id.miv_avatar_other_bg;
            MateImageView mivAvatarOtherBg = ViewBindings.findChildViewById(rootView, id);
            if (mivAvatarOtherBg == null) {
                break missingId;
            }

            id = R.id.miv_avatar_other_cover;
            MateImageView mivAvatarOtherCover = ViewBindings.findChildViewById(rootView, id);
            if (mivAvatarOtherCover == null) {
                break missingId;
            }

            // Reached only when nothing broke out of the block, so every argument is non-null.
            return new CWnFragmentVoicematchConnectingBinding((ConstraintLayout) rootView,
                    avatarMiddleConnect, clVoiceMatchNav, csAvatarLine, ivSmallWindow,
                    ivVoiceMatchAvatar, ivVoiceMatchBack, ivVoiceMatchBg, ivVoicematchingHeart,
                    mivAvatarMine, mivAvatarMineBg, mivAvatarOther, mivAvatarOtherBg,
                    mivAvatarOtherCover);
        }
        // id still holds the first id whose lookup failed. For example, if cs_avatar_line is
        // absent, the remaining ten lookups are skipped and the message names cs_avatar_line.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the package:id/name string, so the faulty layout
        // is named at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
