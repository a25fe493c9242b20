/*
 * Wraps the c_mid_ring_video_match_levitate layout in a holder with nine required child
 * references: a background image, an avatar container with three RingAvatarView entries, and
 * navigate, subtitle, title and cancel text views. It uses the same child ids and field names as
 * the meeting variant above; only the inflated layout differs. Both inflate methods finish in
 * bind, which resolves each child once in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. The resulting fields are never refreshed, so they stay tied to the
 * root that was bound.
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

public final class CMidRingVideoMatchLevitateBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; children are reached through the public typed fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout blurredAvatars;

    @NonNull
    public final ImageView backgroundIv;

    /**
     * Comes from R.id.navigateTv; the three other text fields map to subTitleTv, titleTv and
     * tv_cancel, so searching the layout by field name will not find them.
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
     * Reached only from bind once every child has been found. The argument order, with
     * backgroundIv before blurredAvatars, does not follow the field declaration order, so both
     * lists need the same position for any added view.
     */
    private CMidRingVideoMatchLevitateBinding(@NonNull ConstraintLayout rootView,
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

    @NonNull
    public static CMidRingVideoMatchLevitateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root carries default layout parameters until it is placed in
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CMidRingVideoMatchLevitateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout parameters here; attachToRoot stays false and
        // attaching is done below.
        View root = inflater.inflate(R.layout.c_mid_ring_video_match_levitate, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CMidRingVideoMatchLevitateBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path can name whichever child was being looked
        // for when the chain stopped.
        int id;
        missingId: {
            // Order is backgroundIv, blurred_avatars, navigateTv, ringer_avatar_blurred_1 to 3,
            // subTitleTv, titleTv, tv_cancel; if both navigateTv and titleTv are missing, only
            // navigateTv is reported because the chain stops at the first miss.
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
                                                // Casting rootView needs the layout root to be a
                                                // ConstraintLayout; a different root type throws
                                                // ClassCastException here.
                                                return new CMidRingVideoMatchLevitateBinding((ConstraintLayout) rootView, backgroundIv, blurredAvatars, navigateText, ringerAvatarBlurred1, ringerAvatarBlurred2, ringerAvatarBlurred3, subTitleText, titleText, cancelText);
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
        // Turns the numeric id into its package:id/entry name so the message points to the exact
        // missing view, for example one ending in id/subTitleTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
