/*
 * Wraps a ConstraintLayout-rooted card layout in typed references to a Group, a background
 * RoundImageView, two RingAvatarView instances, a RelativeLayout and two text views. inflate
 * builds the tree from the layout resource and passes its root to bind. bind resolves each child
 * by ID in a fixed order and fails on the first absent one. The root is exposed twice, through
 * getRoot and as rootLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemCardFeatureCpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * As a ConstraintLayout Group, visibility set on this view is applied to every view the group
     * references in the layout.
     */
    @NonNull
    public final Group groupLayout;

    @NonNull
    public final RoundImageView ivBackground;

    @NonNull
    public final RingAvatarView ivHeadOne;

    @NonNull
    public final RingAvatarView ivHeadTwo;

    @NonNull
    public final RelativeLayout rlHead;

    /**
     * Same object as rootView, taken from the root itself rather than looked up, so it can never
     * be the cause of the missing-view exception.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvLevel;

    private CVpItemCardFeatureCpBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupLayout, @NonNull RoundImageView ivBackground,
            @NonNull RingAvatarView ivHeadOne, @NonNull RingAvatarView ivHeadTwo,
            @NonNull RelativeLayout rlHead, @NonNull ConstraintLayout rootLayout,
            @NonNull TextView tvDesc, @NonNull TextView tvLevel) {
        this.rootView = rootView;
        this.groupLayout = groupLayout;
        this.ivBackground = ivBackground;
        this.ivHeadOne = ivHeadOne;
        this.ivHeadTwo = ivHeadTwo;
        this.rlHead = rlHead;
        this.rootLayout = rootLayout;
        this.tvDesc = tvDesc;
        this.tvLevel = tvLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemCardFeatureCpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemCardFeatureCpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the inflated root instead of parent;
        // parent, when given, only supplies layout parameters here.
        View root = inflater.inflate(R.layout.c_vp_item_card_feature_cp, parent, false);
        // A true flag needs a non-null parent or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemCardFeatureCpBinding bind(@NonNull View rootView) {
        // Looks up each child view; the first one missing is reported by its resource name.
        int id;
        // Lookups run in field order, so if both ivHeadOne and tvLevel are absent, id still holds
        // R.id.ivHeadOne at the break and only that name is reported.
        missingId: {
            id = R.id.groupLayout;
            Group groupLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupLayout == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            RoundImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivHeadOne;
            RingAvatarView ivHeadOne = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadOne == null) {
                break missingId;
            }

            id = R.id.ivHeadTwo;
            RingAvatarView ivHeadTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadTwo == null) {
                break missingId;
            }

            id = R.id.rlHead;
            RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }

            // No lookup is needed here because the root is the view bound to rootLayout, so id is
            // left unchanged. The cast throws ClassCastException for a root that is not a
            // ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            // The root cast is repeated for rootView; both fields end up referring to the same
            // ConstraintLayout.
            return new CVpItemCardFeatureCpBinding((ConstraintLayout) rootView, groupLayout,
                    ivBackground, ivHeadOne, ivHeadTwo, rlHead, rootLayout, tvDesc, tvLevel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
