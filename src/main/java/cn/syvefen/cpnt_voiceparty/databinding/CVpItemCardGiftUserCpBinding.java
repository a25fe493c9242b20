/*
 * Wraps a ConstraintLayout-rooted item layout in typed references to two RingAvatarView instances,
 * a RelativeLayout and two text views, plus the root as rlItem. Either inflate overload inflates
 * the layout resource and passes its root to bind. bind resolves the children by ID and constructs
 * the binding only if all are present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first absent ID.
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
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemCardGiftUserCpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.iv_head_one, so a missing-view error names iv_head_one, not the field name.
     */
    @NonNull
    public final RingAvatarView ivHeadOne;

    @NonNull
    public final RingAvatarView ivHeadTwo;

    @NonNull
    public final RelativeLayout rlGiftBg;

    @NonNull
    public final ConstraintLayout rlItem;

    /**
     * Unlike the other children, this one is bound from a camel-case ID, R.id.tvLevel.
     */
    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvMoreRelation;

    private CVpItemCardGiftUserCpBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView ivHeadOne, @NonNull RingAvatarView ivHeadTwo,
            @NonNull RelativeLayout rlGiftBg, @NonNull ConstraintLayout rlItem,
            @NonNull TextView tvLevel, @NonNull TextView tvMoreRelation) {
        this.rootView = rootView;
        this.ivHeadOne = ivHeadOne;
        this.ivHeadTwo = ivHeadTwo;
        this.rlGiftBg = rlGiftBg;
        this.rlItem = rlItem;
        this.tvLevel = tvLevel;
        this.tvMoreRelation = tvMoreRelation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemCardGiftUserCpBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, leaving the root detached and without parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemCardGiftUserCpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the call return the layout root, the view bind expects, even
        // when parent is non-null.
        View root = inflater.inflate(R.layout.c_vp_item_card_gift_user_cp, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemCardGiftUserCpBinding bind(@NonNull View rootView) {
        // Looks up each child view; the first one missing is reported by its resource name.
        int id;
        // If iv_head_two and tv_more_relation are both absent, the break after iv_head_two fires
        // first, so only iv_head_two is reported.
        missingId: {
            id = R.id.iv_head_one;
            RingAvatarView ivHeadOne = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadOne == null) {
                break missingId;
            }

            id = R.id.iv_head_two;
            RingAvatarView ivHeadTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadTwo == null) {
                break missingId;
            }

            id = R.id.rl_gift_bg;
            RelativeLayout rlGiftBg = ViewBindings.findChildViewById(rootView, id);
            if (rlGiftBg == null) {
                break missingId;
            }

            // The root is used as rlItem without a lookup; a root that is not a ConstraintLayout
            // throws ClassCastException here instead of the missing-view error.
            ConstraintLayout rlItem = (ConstraintLayout) rootView;

            id = R.id.tvLevel;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tv_more_relation;
            TextView tvMoreRelation = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreRelation == null) {
                break missingId;
            }

            return new CVpItemCardGiftUserCpBinding((ConstraintLayout) rootView, ivHeadOne,
                    ivHeadTwo, rlGiftBg, rlItem, tvLevel, tvMoreRelation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
