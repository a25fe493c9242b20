/*
 * Binds the received gift card layout: a LinearLayout root with a card background view, a card
 * icon, a gift text, a rounded cover image and a tip TextView. inflate builds the tree and
 * delegates to bind. bind resolves all five children in a single pass into final fields, so each
 * is non-null for the life of the binding.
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
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatGiftMojiReceiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as plain View, so any widget type with the id good_gift_card_bg satisfies the
     * lookup.
     */
    @NonNull
    public final View goodGiftCardBg;

    @NonNull
    public final ImageView goodGiftCardIcon;

    @NonNull
    public final TextView goodGiftText;

    @NonNull
    public final RoundImageView ivCover;

    @NonNull
    public final TextView tvTip;

    private CCtItemChatGiftMojiReceiveBinding(@NonNull LinearLayout rootView,
            @NonNull View goodGiftCardBg, @NonNull ImageView goodGiftCardIcon,
            @NonNull TextView goodGiftText, @NonNull RoundImageView ivCover,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.goodGiftCardBg = goodGiftCardBg;
        this.goodGiftCardIcon = goodGiftCardIcon;
        this.goodGiftText = goodGiftText;
        this.ivCover = ivCover;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation with no parent layout params.
     */
    @NonNull
    public static CCtItemChatGiftMojiReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach. A true attachToParent triggers addView on parent,
     * which then must not be null.
     */
    @NonNull
    public static CCtItemChatGiftMojiReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_gift_moji_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves good_gift_card_bg, good_gift_card_icon, good_gift_text, iv_cover and tv_tip in that
     * order and reports only the first missing one.
     */
    @NonNull
    public static CCtItemChatGiftMojiReceiveBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below once a required child view is missing.
        int id;
        missingId: {
            id = R.id.good_gift_card_bg;
            View goodGiftCardBg = ViewBindings.findChildViewById(rootView, id);
            if (goodGiftCardBg == null) {
                break missingId;
            }

            id = R.id.good_gift_card_icon;
            ImageView goodGiftCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (goodGiftCardIcon == null) {
                break missingId;
            }

            id = R.id.good_gift_text;
            TextView goodGiftText = ViewBindings.findChildViewById(rootView, id);
            if (goodGiftText == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            // The view found under iv_cover must be a RoundImageView. A different class there
            // fails on assignment rather than being reported as missing.
            RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new CCtItemChatGiftMojiReceiveBinding((LinearLayout) rootView, goodGiftCardBg,
                    goodGiftCardIcon, goodGiftText, ivCover, tvTip);
        }
        // Converts the last attempted id into its resource name so the thrown message identifies
        // the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
