/*
 * Binds the item_gift_moji layout: a ConstraintLayout root plus two ImageViews and three TextViews
 * looked up by id. The root is exposed twice, through getRoot and through the public flContainer
 * field, and both refer to the same object. inflate creates the tree and passes it to bind. bind
 * checks the five child ids in order and constructs the binding only when all of them resolve.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemGiftMojiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same ConstraintLayout as rootView, not a separate child, so changes made through
     * it affect the item root.
     */
    @NonNull
    public final ConstraintLayout flContainer;

    @NonNull
    public final ImageView imgCommodityTag;

    @NonNull
    public final ImageView ivCommodity;

    @NonNull
    public final TextView tvCommodity;

    @NonNull
    public final TextView tvCommodityPrice;

    @NonNull
    public final TextView tvCommodityPriceTag;

    private ItemGiftMojiBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout flContainer,
            @NonNull ImageView imgCommodityTag, @NonNull ImageView ivCommodity, @NonNull TextView tvCommodity,
            @NonNull TextView tvCommodityPrice, @NonNull TextView tvCommodityPriceTag) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.imgCommodityTag = imgCommodityTag;
        this.ivCommodity = ivCommodity;
        this.tvCommodity = tvCommodity;
        this.tvCommodityPrice = tvCommodityPrice;
        this.tvCommodityPriceTag = tvCommodityPriceTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGiftMojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGiftMojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by addView below, so passing true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_gift_moji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGiftMojiBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // flContainer is taken from the root itself rather than by id, so it cannot be
            // missing. This cast runs first and throws ClassCastException before any lookup if the
            // root is not a ConstraintLayout.
            ConstraintLayout flContainer = (ConstraintLayout) rootView;

            // From here on, id is updated before each lookup so that a break leaves it naming the
            // view that was null. img_commodity_tag is checked first and tv_commodity_price_tag
            // last.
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

            // The root is cast again for the rootView parameter, so both arguments are the same
            // object.
            return new ItemGiftMojiBinding((ConstraintLayout) rootView, flContainer, imgCommodityTag, ivCommodity,
                    tvCommodity, tvCommodityPrice, tvCommodityPriceTag);
        }
        // Only the five child ids can reach this point, since flContainer never triggers a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
