/*
 * Gives typed access to one wish-list recommendation item inside a ConstraintLayout. The item
 * exposes a dollar icon, an item image, and text views for collect, buy, count, description, title
 * and price. inflate builds the item without attaching it, optionally adds it to the parent, then
 * calls bind. bind resolves all eight child views in a fixed order, and any missing one aborts the
 * whole binding. The fields are final and set once in the constructor, so a binding stays tied to
 * the same views for as long as it lives.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmNftWishListRecommendItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNftDollar;

    @NonNull
    public final MateImageView ivNftNewItemImg;

    @NonNull
    public final TextView tvCollect;

    @NonNull
    public final TextView tvNftBuy;

    @NonNull
    public final TextView tvNftNewItemCount;

    @NonNull
    public final TextView tvNftNewItemDes;

    @NonNull
    public final TextView tvNftNewItemTitle;

    @NonNull
    public final TextView tvNftPrice;

    /**
     * Private, so instances come only from bind after every child is confirmed non-null.
     */
    private LCmNftWishListRecommendItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivNftDollar, @NonNull MateImageView ivNftNewItemImg,
            @NonNull TextView tvCollect, @NonNull TextView tvNftBuy,
            @NonNull TextView tvNftNewItemCount, @NonNull TextView tvNftNewItemDes,
            @NonNull TextView tvNftNewItemTitle, @NonNull TextView tvNftPrice) {
        this.rootView = rootView;
        this.ivNftDollar = ivNftDollar;
        this.ivNftNewItemImg = ivNftNewItemImg;
        this.tvCollect = tvCollect;
        this.tvNftBuy = tvNftBuy;
        this.tvNftNewItemCount = tvNftNewItemCount;
        this.tvNftNewItemDes = tvNftNewItemDes;
        this.tvNftNewItemTitle = tvNftNewItemTitle;
        this.tvNftPrice = tvNftPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmNftWishListRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmNftWishListRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below, so the inflater always returns the item root;
        // attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.l_cm_nft_wish_list_recommend_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmNftWishListRecommendItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step writes its id to id before the lookup, so breaking out reports exactly that
        // view. For example, if only tvNftBuy is missing, the first three lookups succeed, id
        // holds R.id.tvNftBuy and the exception names it.
        missingId: {
            id = R.id.ivNftDollar;
            ImageView ivNftDollar = ViewBindings.findChildViewById(rootView, id);
            if (ivNftDollar == null) {
                break missingId;
            }

            id = R.id.ivNftNewItemImg;
            // findChildViewById is generic, so the result is typed from the target variable; a
            // view with this id that is not a MateImageView fails with ClassCastException.
            MateImageView ivNftNewItemImg = ViewBindings.findChildViewById(rootView, id);
            if (ivNftNewItemImg == null) {
                break missingId;
            }

            id = R.id.tvCollect;
            TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
            if (tvCollect == null) {
                break missingId;
            }

            id = R.id.tvNftBuy;
            TextView tvNftBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvNftBuy == null) {
                break missingId;
            }

            id = R.id.tvNftNewItemCount;
            TextView tvNftNewItemCount = ViewBindings.findChildViewById(rootView, id);
            if (tvNftNewItemCount == null) {
                break missingId;
            }

            id = R.id.tvNftNewItemDes;
            TextView tvNftNewItemDes = ViewBindings.findChildViewById(rootView, id);
            if (tvNftNewItemDes == null) {
                break missingId;
            }

            id = R.id.tvNftNewItemTitle;
            TextView tvNftNewItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNftNewItemTitle == null) {
                break missingId;
            }

            id = R.id.tvNftPrice;
            TextView tvNftPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvNftPrice == null) {
                break missingId;
            }

            // Only a ConstraintLayout root passes this cast.
            return new LCmNftWishListRecommendItemBinding((ConstraintLayout) rootView, ivNftDollar,
                    ivNftNewItemImg, tvCollect, tvNftBuy, tvNftNewItemCount, tvNftNewItemDes,
                    tvNftNewItemTitle, tvNftPrice);
        }
        // Reached only through a break, so id always holds the id of a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
