/*
 * Binds the gift user-relation card layout to typed view references. inflate builds the view tree
 * from the layout resource, can add it to a parent, and passes it to bind. bind looks up each
 * required child by id and stops at the first one that is absent. The resulting object holds the
 * root and seven final view fields, set once by the private constructor.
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

public final class CVpItemCardGiftUserRelationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView ivHeadOne;

    @NonNull
    public final RingAvatarView ivHeadTwo;

    @NonNull
    public final RelativeLayout rlGiftBg;

    /**
     * The same object as the root view; bind reuses the root instead of searching for it.
     */
    @NonNull
    public final ConstraintLayout rlItem;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvMoreRelation;

    @NonNull
    public final TextView tvRelation;

    /**
     * Private, so every instance comes from bind after all of its lookups have succeeded; it only
     * stores the references.
     */
    private CVpItemCardGiftUserRelationBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView ivHeadOne, @NonNull RingAvatarView ivHeadTwo,
            @NonNull RelativeLayout rlGiftBg, @NonNull ConstraintLayout rlItem,
            @NonNull TextView tvLevel, @NonNull TextView tvMoreRelation,
            @NonNull TextView tvRelation) {
        this.rootView = rootView;
        this.ivHeadOne = ivHeadOne;
        this.ivHeadTwo = ivHeadTwo;
        this.rlGiftBg = rlGiftBg;
        this.rlItem = rlItem;
        this.tvLevel = tvLevel;
        this.tvMoreRelation = tvMoreRelation;
        this.tvRelation = tvRelation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemCardGiftUserRelationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root receives no layout params from any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemCardGiftUserRelationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // adding the view; adding happens only below. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.c_vp_item_card_gift_user_relation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemCardGiftUserRelationBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each step stores its id before searching, so a break leaves id holding
        // the first missing view, which the code after the block reports.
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

            // The root itself serves as rlItem; the cast throws ClassCastException if the layout's
            // root is not a ConstraintLayout.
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

            id = R.id.tv_relation;
            TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
            if (tvRelation == null) {
                break missingId;
            }

            return new CVpItemCardGiftUserRelationBinding((ConstraintLayout) rootView, ivHeadOne,
                    ivHeadTwo, rlGiftBg, rlItem, tvLevel, tvMoreRelation, tvRelation);
        }
        // Reached only through a break. For example, if tv_more_relation is absent, id still holds
        // R.id.tv_more_relation and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
