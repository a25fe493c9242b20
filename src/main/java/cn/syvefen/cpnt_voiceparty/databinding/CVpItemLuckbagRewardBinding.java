package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * The type C vp item luckbag reward binding.
 */
public final class CVpItemLuckbagRewardBinding implements ViewBinding {
    /**
     * Root FrameLayout; getRoot and flItem return the same view.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final FrameLayout flItem;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    @NonNull
    public final LinearLayout newGiftCard;

    @NonNull
    public final TextView tipInfo;

    private CVpItemLuckbagRewardBinding(@NonNull FrameLayout rootView,
            @NonNull TextView amount,
            @NonNull FrameLayout flItem,
            @NonNull ImageView image,
            @NonNull TextView name,
            @NonNull LinearLayout newGiftCard,
            @NonNull TextView tipInfo) {
        this.rootView = rootView;
        this.amount = amount;
        this.flItem = flItem;
        this.image = image;
        this.name = name;
        this.newGiftCard = newGiftCard;
        this.tipInfo = tipInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate c vp item luckbag reward binding.
     *
     * @param inflater the inflater
     * @return the c vp item luckbag reward binding
     */
    @NonNull
    public static CVpItemLuckbagRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate c vp item luckbag reward binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the c vp item luckbag reward binding
     */
    @NonNull
    public static CVpItemLuckbagRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached first so bind sees the complete tree before any attachment.
        View root = inflater.inflate(R.layout.c_vp_item_luckbag_reward, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind c vp item luckbag reward binding.
     *
     * @param rootView the root view
     * @return the c vp item luckbag reward binding
     */
    @NonNull
    public static CVpItemLuckbagRewardBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The lookup order sets which id is reported when several views are missing: amount is
            // checked first.
            id = R.id.amount;
            TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            // flItem is the root cast to FrameLayout, not a child lookup, so it needs no null
            // check and equals rootView.
            FrameLayout flItem = (FrameLayout) rootView;

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.new_gift_card;
            LinearLayout newGiftCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (newGiftCard == null) {
                break missingId;
            }

            id = R.id.tipInfo;
            TextView tipInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipInfo == null) {
                break missingId;
            }

            return new CVpItemLuckbagRewardBinding((FrameLayout) rootView, amount, flItem, image,
                    name, newGiftCard, tipInfo);
        }
        // id here is the first missing view's id; getResourceName turns it into a readable name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
