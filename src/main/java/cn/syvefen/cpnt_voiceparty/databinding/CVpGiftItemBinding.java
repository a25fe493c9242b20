/*
 * Wraps an inflated tree rooted at a ConstraintLayout that holds an ImageView and two TextViews,
 * bound from the gift_icon, gift_name and gift_price ids. Inflation goes through bind, which
 * resolves the three children in that order and only then calls the private constructor. A
 * returned binding therefore always holds all three views.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout named {@code R.layout.c_vp_gift_item}.
 */
public final class CVpGiftItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final TextView giftName;

    @NonNull
    public final TextView giftPrice;

    private CVpGiftItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView giftIcon,
            @NonNull TextView giftName,
            @NonNull TextView giftPrice
    ) {
        this.rootView = rootView;
        this.giftIcon = giftIcon;
        this.giftName = giftName;
        this.giftPrice = giftPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpGiftItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; on a miss, id holds the missing view's id.
        int id;
        // Lookups follow the order gift_icon, gift_name, gift_price. When several are missing, the
        // first in that order is named in the exception; for example, a tree lacking gift_name and
        // gift_price reports gift_name.
        missingId: {
            id = R.id.gift_icon;
            ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
            if (giftIcon == null) {
                break missingId;
            }

            id = R.id.gift_name;
            TextView giftName = ViewBindings.findChildViewById(rootView, id);
            if (giftName == null) {
                break missingId;
            }

            id = R.id.gift_price;
            TextView giftPrice = ViewBindings.findChildViewById(rootView, id);
            if (giftPrice == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it must itself be a ConstraintLayout or this
            // throws ClassCastException.
            return new CVpGiftItemBinding((ConstraintLayout) rootView, giftIcon, giftName,
                    giftPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpGiftItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the layout root even when parent is given, and
        // parent only supplies layout params. attachToParent true then calls addView, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_gift_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
