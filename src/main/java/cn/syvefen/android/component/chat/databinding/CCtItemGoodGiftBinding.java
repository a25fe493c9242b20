/*
 * Binds the c_ct_item_good_gift layout: a ConstraintLayout root that also serves as flContainer,
 * two ImageViews and four TextViews. inflate creates the layout and passes its root to bind, or a
 * caller passes an existing root to bind directly. bind finds the six child views by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. Because flContainer
 * is the root itself, it needs no lookup and can never be the reported missing view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemGoodGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout flContainer;
    @NonNull
    public final ImageView imgCommodityTag;
    @NonNull
    public final ImageView ivCommodity;
    @NonNull
    public final TextView tvCommodity;
    @NonNull
    public final TextView tvCommodityOriginPrice;
    @NonNull
    public final TextView tvCommodityPrice;
    @NonNull
    public final TextView tvCommodityPriceTag;

    private CCtItemGoodGiftBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout flContainer,
                                   @NonNull ImageView imgCommodityTag,
                                   @NonNull ImageView ivCommodity,
                                   @NonNull TextView tvCommodity,
                                   @NonNull TextView tvCommodityOriginPrice,
                                   @NonNull TextView tvCommodityPrice,
                                   @NonNull TextView tvCommodityPriceTag) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.imgCommodityTag = imgCommodityTag;
        this.ivCommodity = ivCommodity;
        this.tvCommodity = tvCommodity;
        this.tvCommodityOriginPrice = tvCommodityOriginPrice;
        this.tvCommodityPrice = tvCommodityPrice;
        this.tvCommodityPriceTag = tvCommodityPriceTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemGoodGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the returned root has no parent layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemGoodGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the item's root. addView then attaches it
        // when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_good_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGoodGiftBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup; after a break it is the id that was not found.
        int id;
        // Leaving the block early means the view with the current id was not found.
        missingId:
        {
            // Children are searched in this order, and the first failing lookup ends the block.
            // The root itself is never matched by findChildViewById.
            id = R.id.img_commodity_tag;
            ImageView imgCommodityTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgCommodityTag == null) {
                break missingId;
            }

            id = R.id.iv_commodity;
            ImageView ivCommodity = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCommodity == null) {
                break missingId;
            }

            id = R.id.tv_commodity;
            TextView tvCommodity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCommodity == null) {
                break missingId;
            }

            id = R.id.tv_commodity_origin_price;
            TextView tvCommodityOriginPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCommodityOriginPrice == null) {
                break missingId;
            }

            id = R.id.tv_commodity_price;
            TextView tvCommodityPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCommodityPrice == null) {
                break missingId;
            }

            id = R.id.tv_commodity_price_tag;
            TextView tvCommodityPriceTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCommodityPriceTag == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as flContainer, so both fields point at
            // one view. The casts throw ClassCastException if the root is not a ConstraintLayout.
            return new CCtItemGoodGiftBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
                    imgCommodityTag, ivCommodity, tvCommodity, tvCommodityOriginPrice,
                    tvCommodityPrice, tvCommodityPriceTag);
        }
        // Example: if img_commodity_tag and iv_commodity are present but tv_commodity is absent,
        // the message names tv_commodity even if later views are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
