/*
 * Wraps the c_mid_ring_me_meeting_levitate layout in a holder whose final fields point at nine
 * required child views: a background image, an avatar container holding three RingAvatarView
 * entries, and four text views. Callers either inflate the layout through one of the two inflate
 * methods or hand an already inflated root to bind, and both paths end in bind. bind looks up
 * every child once, in a fixed order, and throws if any one is absent. After construction nothing
 * is looked up again, so the fields hold the same view objects for the life of the binding.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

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

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class CMidRingMeMeetingLevitateBinding implements ViewBinding {
    /**
     * Private so callers reach the layout root only through getRoot, which returns it already
     * typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout blurredAvatars;

    @NonNull
    public final ImageView backgroundIv;

    /**
     * Filled from R.id.navigateTv rather than an id matching the field name; subTitleText,
     * titleText and cancelText likewise come from subTitleTv, titleTv and tv_cancel.
     */
    @NonNull
    public final TextView navigateText;

    @NonNull
    public final RingAvatarView ringerAvatarBlurred1;

    @NonNull
    public final RingAvatarView ringerAvatarBlurred2;

    @NonNull
    public final RingAvatarView ringerAvatarBlurred3;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView cancelText;

    /**
     * Only bind calls this, and only after every lookup has returned non-null. The parameter order
     * differs from the field declaration order, so a new view has to go in the same position here
     * and in the call inside bind.
     */
    private CMidRingMeMeetingLevitateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundIv, @NonNull ConstraintLayout blurredAvatars,
            @NonNull TextView navigateText, @NonNull RingAvatarView ringerAvatarBlurred1,
            @NonNull RingAvatarView ringerAvatarBlurred2,
            @NonNull RingAvatarView ringerAvatarBlurred3, @NonNull TextView subTitleText,
            @NonNull TextView titleText, @NonNull TextView cancelText) {
        this.rootView = rootView;
        this.backgroundIv = backgroundIv;
        this.blurredAvatars = blurredAvatars;
        this.navigateText = navigateText;
        this.ringerAvatarBlurred1 = ringerAvatarBlurred1;
        this.ringerAvatarBlurred2 = ringerAvatarBlurred2;
        this.ringerAvatarBlurred3 = ringerAvatarBlurred3;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the root gets no layout parameters from a container until it is added
     * to one.
     */
    @NonNull
    public static CMidRingMeMeetingLevitateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CMidRingMeMeetingLevitateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent while attachToRoot is false lets the inflater build the root's layout
        // parameters from the parent's type without adding it; attaching happens separately below.
        View root = inflater.inflate(R.layout.c_mid_ring_me_meeting_levitate, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CMidRingMeMeetingLevitateBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so once the labelled block is left it still
        // names the child that was not found.
        int id;
        missingId: {
            // Lookups run as background, avatar container, navigate text, the three avatars,
            // subtitle, title, cancel, and the first miss ends the chain. findChildViewById
            // searches below rootView, so the root's own id never matches.
            id = R.id.backgroundIv;
            ImageView backgroundIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundIv != null) {
                id = R.id.blurred_avatars;
                ConstraintLayout blurredAvatars = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (blurredAvatars != null) {
                    id = R.id.navigateTv;
                    TextView navigateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (navigateText != null) {
                        id = R.id.ringer_avatar_blurred_1;
                        RingAvatarView ringerAvatarBlurred1 = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
                        if (ringerAvatarBlurred1 != null) {
                            id = R.id.ringer_avatar_blurred_2;
                            RingAvatarView ringerAvatarBlurred2 = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
                            if (ringerAvatarBlurred2 != null) {
                                id = R.id.ringer_avatar_blurred_3;
                                RingAvatarView ringerAvatarBlurred3 = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
                                if (ringerAvatarBlurred3 != null) {
                                    id = R.id.subTitleTv;
                                    TextView subTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (subTitleText != null) {
                                        id = R.id.titleTv;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            id = R.id.tv_cancel;
                                            TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (cancelText != null) {
                                                // The cast requires the layout's top-level element
                                                // to be a ConstraintLayout; any other root type
                                                // makes bind throw ClassCastException instead of the
                                                // missing-view error.
                                                return new CMidRingMeMeetingLevitateBinding((ConstraintLayout) rootView, backgroundIv, blurredAvatars, navigateText, ringerAvatarBlurred1, ringerAvatarBlurred2, ringerAvatarBlurred3, subTitleText, titleText, cancelText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form, so a missing cancel view is
        // reported as "Missing required view with ID: <package>:id/tv_cancel".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
