/*
 * Binds the purchase-confirmation layout, a LinearLayout root with eight required children, to
 * typed fields. The children are a plain View, an ImageView, a HuaXianPriceTextView and five
 * TextViews. inflate always ends in bind, which looks the IDs up in a fixed order and constructs
 * the object only when all of them are found. On the first miss it throws a NullPointerException
 * carrying that ID's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.HuaXianPriceTextView;

import androidx.viewbinding.ViewBindings;

public final class CCtConfirmToBuyVipConcernBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Declared only as View, and bind applies no cast to it, so any view type at care_special_bg
     * is accepted.
     */
    @NonNull
    public final View careSpecialBg;
    @NonNull
    public final TextView confirmToBuy;
    @NonNull
    public final TextView discountView;
    @NonNull
    public final TextView expireTipsView;
    @NonNull
    public final ImageView imgClose;
    /**
     * Held as HuaXianPriceTextView rather than TextView, so the layout's view at originPriceView
     * must be that class or a subclass.
     */
    @NonNull
    public final HuaXianPriceTextView originPriceView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView title;

    /**
     * Takes the root and eight views by position. Five of them are TextViews, so a misordered call
     * still compiles but binds the wrong text fields.
     */
    private CCtConfirmToBuyVipConcernBinding(@NonNull LinearLayout rootView, @NonNull View careSpecialBg,
                                             @NonNull TextView confirmToBuy, @NonNull TextView discountView, @NonNull TextView expireTipsView,
                                             @NonNull ImageView imgClose, @NonNull HuaXianPriceTextView originPriceView,
                                             @NonNull TextView priceView, @NonNull TextView title) {
        this.rootView = rootView;
        this.careSpecialBg = careSpecialBg;
        this.confirmToBuy = confirmToBuy;
        this.discountView = discountView;
        this.expireTipsView = expireTipsView;
        this.imgClose = imgClose;
        this.originPriceView = originPriceView;
        this.priceView = priceView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtConfirmToBuyVipConcernBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtConfirmToBuyVipConcernBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Always inflated detached; when attachToParent is true, a non-null parent is required for
        // addView.
        View root = inflater.inflate(R.layout.c_ct_confirm_to_buy_vip_concern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtConfirmToBuyVipConcernBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.care_special_bg;
            // The only lookup without a cast, so it can fail only by being null.
            View careSpecialBg = ViewBindings.findChildViewById(rootView, id);
            if (careSpecialBg == null) {
                break missingId;
            }

            id = R.id.confirm_to_buy;
            TextView confirmToBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmToBuy == null) {
                break missingId;
            }

            // These IDs are camelCase, like expireTipsView, originPriceView and priceView, while
            // the others are snake_case. Each constant must match the layout spelling exactly.
            id = R.id.discountView;
            TextView discountView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (discountView == null) {
                break missingId;
            }

            id = R.id.expireTipsView;
            TextView expireTipsView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (expireTipsView == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.originPriceView;
            // A plain TextView placed at originPriceView would fail this cast with
            // ClassCastException rather than reach the missing-ID message.
            HuaXianPriceTextView originPriceView = (HuaXianPriceTextView) ViewBindings.findChildViewById(rootView, id);
            if (originPriceView == null) {
                break missingId;
            }

            id = R.id.priceView;
            TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            // Checked last. If title and img_close are both missing, img_close is reported because
            // its check runs first.
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Argument order must follow the constructor. The root cast to LinearLayout throws
            // ClassCastException if the layout's root type changes.
            return new CCtConfirmToBuyVipConcernBinding((LinearLayout) rootView, careSpecialBg, confirmToBuy,
                    discountView, expireTipsView, imgClose, originPriceView, priceView, title);
        }
        // Reached only through a break, with id still holding the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
