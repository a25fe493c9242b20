/*
 * Binds the item_me_goods layout: a CardView root with two ImageViews and three TextViews. inflate
 * creates the tree, and bind resolves ivGoods, ivSelect, tvDesc, tvPrice and tvTitle in that
 * order. bind constructs the binding with all five or throws for the first id that has no view.
 * The returned object only holds references and keeps no other state.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMeGoodsBinding implements ViewBinding {
    /**
     * Typed as CardView so getRoot returns it without a cast; bind casts the passed root to
     * CardView to fill it.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivGoods;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    private ItemMeGoodsBinding(@NonNull CardView rootView, @NonNull ImageView ivGoods, @NonNull ImageView ivSelect,
            @NonNull TextView tvDesc, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivGoods = ivGoods;
        this.ivSelect = ivSelect;
        this.tvDesc = tvDesc;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens on the next line and only
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_me_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeGoodsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, then breaks out on null. So only the failing lookup's id
        // reaches the error path, and later lookups are skipped.
        missingId: {
            id = R.id.ivGoods;
            ImageView ivGoods = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGoods == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemMeGoodsBinding((CardView) rootView, ivGoods, ivSelect, tvDesc, tvPrice, tvTitle);
        }
        // The resource name resolves the numeric id, for example the one for tvPrice when the
        // first three views were found but tvPrice was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
