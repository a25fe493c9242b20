/*
 * Wraps a ConstraintLayout-rooted card layout in typed references to a Group, a background
 * RoundImageView, two RingAvatarView instances, a RelativeLayout and three text views. Callers get
 * an instance from either inflate overload, which inflates the layout resource and passes its root
 * to bind, or from bind directly. bind resolves each child by ID in declaration order and returns
 * through the private constructor only when all are found. The root appears as both rootView and
 * rootLayout.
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

public final class CVpItemCardFeatureUserRelationBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot; the public rootLayout field refers to the same
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * As a ConstraintLayout Group this view has no content of its own; visibility set on it is
     * applied to the views it references.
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

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvRelation;

    private CVpItemCardFeatureUserRelationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupLayout, @NonNull RoundImageView ivBackground,
            @NonNull RingAvatarView ivHeadOne, @NonNull RingAvatarView ivHeadTwo,
            @NonNull RelativeLayout rlHead, @NonNull ConstraintLayout rootLayout,
            @NonNull TextView tvDesc, @NonNull TextView tvLevel, @NonNull TextView tvRelation) {
        this.rootView = rootView;
        this.groupLayout = groupLayout;
        this.ivBackground = ivBackground;
        this.ivHeadOne = ivHeadOne;
        this.ivHeadTwo = ivHeadTwo;
        this.rlHead = rlHead;
        this.rootLayout = rootLayout;
        this.tvDesc = tvDesc;
        this.tvLevel = tvLevel;
        this.tvRelation = tvRelation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemCardFeatureUserRelationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the root gets no parent-derived
        // layout parameters and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemCardFeatureUserRelationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects, not
        // parent.
        View root = inflater.inflate(R.layout.c_vp_item_card_feature_user_relation, parent, false);
        // Requires parent to be non-null whenever the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemCardFeatureUserRelationBinding bind(@NonNull View rootView) {
        // Looks up each child view; the first one missing is reported by its resource name.
        int id;
        // Each lookup writes id before searching, so the break always carries the ID of the view
        // that was not found. With only tvRelation absent, the seven earlier lookups succeed and
        // the message names tvRelation.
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

            // rootLayout is the root cast, not a lookup, so it is never reported missing, and id
            // keeps R.id.rlHead until the tvDesc lookup overwrites it.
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

            id = R.id.tvRelation;
            TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
            if (tvRelation == null) {
                break missingId;
            }

            return new CVpItemCardFeatureUserRelationBinding((ConstraintLayout) rootView,
                    groupLayout, ivBackground, ivHeadOne, ivHeadTwo, rlHead, rootLayout, tvDesc,
                    tvLevel, tvRelation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
