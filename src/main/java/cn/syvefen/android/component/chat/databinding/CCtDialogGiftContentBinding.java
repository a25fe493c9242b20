/*
 * Binds the gift-content layout: a RelativeLayout root holding three ImageViews and four
 * TextViews. Both inflate overloads end in bind, which looks up the seven children in a fixed
 * order. If any lookup returns null, it stops at once and throws a NullPointerException naming
 * that ID.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * Final references are filled once in bind; the private constructor leaves the static factories as
 * the only entry point.
 */
public final class CCtDialogGiftContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * giftLabel, ivGift and ivSelected are ImageViews; bind assigns each lookup to that type, so a
     * view of another type under the same ID throws ClassCastException instead of a missing-view
     * error.
     */
    @NonNull
    public final ImageView giftLabel;

    @NonNull
    public final TextView giftTag;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvGiftName;

    @NonNull
    public final TextView tvGiftPrice;

    @NonNull
    public final TextView tvGiftTagPrice;

    /**
     * Parameters follow the lookup order after the root. Several share the type TextView or
     * ImageView, so passing two of them in swapped order would still compile but bind the wrong
     * views.
     */
    private CCtDialogGiftContentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView giftLabel, @NonNull TextView giftTag, @NonNull ImageView ivGift,
            @NonNull ImageView ivSelected, @NonNull TextView tvGiftName,
            @NonNull TextView tvGiftPrice, @NonNull TextView tvGiftTagPrice) {
        this.rootView = rootView;
        this.giftLabel = giftLabel;
        this.giftTag = giftTag;
        this.ivGift = ivGift;
        this.ivSelected = ivSelected;
        this.tvGiftName = tvGiftName;
        this.tvGiftPrice = tvGiftPrice;
        this.tvGiftTagPrice = tvGiftTagPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment.
     */
    @NonNull
    public static CCtDialogGiftContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogGiftContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the returned view is the layout root rather than the parent; attaching
        // is done below.
        View root = inflater.inflate(R.layout.c_ct_dialog_gift_content, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogGiftContentBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        // The seven lookups run in the order the fields are declared. If tv_gift_price is absent,
        // five lookups succeed, the sixth breaks with id set to R.id.tv_gift_price, and
        // tv_gift_tag_price is never checked.
        missingId: {
            id = R.id.gift_label;
            ImageView giftLabel = ViewBindings.findChildViewById(rootView, id);
            if (giftLabel == null) {
                break missingId;
            }

            id = R.id.gift_tag;
            TextView giftTag = ViewBindings.findChildViewById(rootView, id);
            if (giftTag == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tv_gift_name;
            TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }

            id = R.id.tv_gift_price;
            TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftPrice == null) {
                break missingId;
            }

            id = R.id.tv_gift_tag_price;
            TextView tvGiftTagPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftTagPrice == null) {
                break missingId;
            }

            // This cast requires the layout root to be a RelativeLayout.
            return new CCtDialogGiftContentBinding((RelativeLayout) rootView, giftLabel, giftTag,
                    ivGift, ivSelected, tvGiftName, tvGiftPrice, tvGiftTagPrice);
        }
        // Reached only through a break, so id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
