/*
 * Holds typed references to the eight child views of the gift content layout, whose root is a
 * RelativeLayout. Both inflate overloads read the layout and route through bind. Bind resolves
 * each child by ID in declaration order and throws a NullPointerException naming the first absent
 * ID. Every field is final and non-null once the object exists, so callers can use them without
 * checks; the object keeps no other state.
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

public final class DialogEnjoyGiftContentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView giftLabel;

    @NonNull
    public final TextView giftTag;

    @NonNull
    public final ImageView imgPlay;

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
     * Reachable only from bind. Argument order follows field order, so reordering these parameters
     * means reordering the call in bind too.
     */
    private DialogEnjoyGiftContentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView giftLabel, @NonNull TextView giftTag, @NonNull ImageView imgPlay,
            @NonNull ImageView ivGift, @NonNull ImageView ivSelected,
            @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice,
            @NonNull TextView tvGiftTagPrice) {
        this.rootView = rootView;
        this.giftLabel = giftLabel;
        this.giftTag = giftTag;
        this.imgPlay = imgPlay;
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

    @NonNull
    public static DialogEnjoyGiftContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's own layout_ attributes have no container to apply to, so the
        // caller must supply layout params when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnjoyGiftContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself rather than the
        // parent. addView then does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_enjoy_gift_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnjoyGiftContentBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to report its resource name.
        int id;
        missingId: {
            // Eight lookups follow, one per field. A null at any step breaks out with id left at
            // that step's ID, and views found earlier are dropped.
            id = R.id.gift_label;
            ImageView giftLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (giftLabel == null) {
                break missingId;
            }

            id = R.id.gift_tag;
            TextView giftTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (giftTag == null) {
                break missingId;
            }

            id = R.id.img_play;
            ImageView imgPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPlay == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tv_gift_name;
            TextView tvGiftName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }

            id = R.id.tv_gift_price;
            TextView tvGiftPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGiftPrice == null) {
                break missingId;
            }

            id = R.id.tv_gift_tag_price;
            TextView tvGiftTagPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGiftTagPrice == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The root cast to RelativeLayout is the
            // one step not guarded by a lookup.
            return new DialogEnjoyGiftContentBinding((RelativeLayout) rootView, giftLabel, giftTag,
                    imgPlay, ivGift, ivSelected, tvGiftName, tvGiftPrice, tvGiftTagPrice);
        }
        // Turns the numeric ID back into its package:type/name form so the message says which
        // layout child is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
