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

/**
 * A view binding class for the `c_ct_item_chat_gift_moji_send` layout.
 *
 * This class provides type-safe access to all the views in the layout,
 * eliminating the need to use findViewById.
 */
public final class CCtItemChatGiftMojiSendBinding implements ViewBinding {
    // The root view of the layout, which is a LinearLayout.
    @NonNull
    private final LinearLayout rootView;

    // The background of the "good gift" card.
    @NonNull
    public final View goodGiftCardBg;

    // The icon of the "good gift" card.
    @NonNull
    public final ImageView goodGiftCardIcon;

    // The text of the "good gift" card.
    @NonNull
    public final TextView goodGiftText;

    // The cover image of the gift.
    @NonNull
    public final RoundImageView ivCover;

    // The tip text of the gift.
    @NonNull
    public final TextView tvTip;

    // The private constructor of the class.
    private CCtItemChatGiftMojiSendBinding(@NonNull LinearLayout rootView, @NonNull View goodGiftCardBg, @NonNull ImageView goodGiftCardIcon, @NonNull TextView goodGiftText, @NonNull RoundImageView ivCover, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.goodGiftCardBg = goodGiftCardBg;
        this.goodGiftCardIcon = goodGiftCardIcon;
        this.goodGiftText = goodGiftText;
        this.ivCover = ivCover;
        this.tvTip = tvTip;
    }

    /**
     * Returns the root of the layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates a CCtItemChatGiftMojiSendBinding from a layout.
     *
     * @param inflater the LayoutInflater to inflate the layout.
     * @return a CCtItemChatGiftMojiSendBinding.
     */
    @NonNull
    public static CCtItemChatGiftMojiSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a CCtItemChatGiftMojiSendBinding from a layout.
     *
     * @param inflater the LayoutInflater to inflate the layout.
     * @param root     the parent view for the inflated view.
     * @param attachToRoot whether to attach the inflated view to the parent view.
     * @return a CCtItemChatGiftMojiSendBinding.
     */
    @NonNull
    public static CCtItemChatGiftMojiSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is always inflated detached, with root supplying only layout params;
        // attaching happens below so the view is added to the parent exactly once.
        View view = inflater.inflate(R.layout.c_ct_item_chat_gift_moji_send, root, false);
        // When attachToRoot is true, root must be non-null or addView throws; the single-argument
        // overload always passes null and false, so it never reaches this branch.
        if (attachToRoot) {
            // If attachToRoot is true, the view is added to the parent view.
            root.addView(view);
        }
        // The inflated view itself, not the parent, is bound, so getRoot returns the layout's own
        // root even when it was attached.
        return bind(view);
    }

    /**
     * Binds a CCtItemChatGiftMojiSendBinding from a view.
     *
     * @param rootView the view to bind.
     * @return a CCtItemChatGiftMojiSendBinding.
     */
    @NonNull
    public static CCtItemChatGiftMojiSendBinding bind(@NonNull View rootView) {
        // The ID of the view currently being looked up.
        int id;
        // Each lookup stores its ID in id before searching, so on a miss the error names exactly
        // the first view that was absent; lookups stop at that first miss.
        missingId: {
            id = R.id.good_gift_card_bg;
            View goodGiftCardBg = ViewBindings.findChildViewById(rootView, id);
            if (goodGiftCardBg == null) {
                // If the view is not found, leave the block.
                break missingId;
            }
            id = R.id.good_gift_card_icon;
            ImageView goodGiftCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (goodGiftCardIcon == null) {
                // If the view is not found, leave the block.
                break missingId;
            }
            id = R.id.good_gift_text;
            TextView goodGiftText = ViewBindings.findChildViewById(rootView, id);
            if (goodGiftText == null) {
                // If the view is not found, leave the block.
                break missingId;
            }
            id = R.id.iv_cover;
            RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                // If the view is not found, leave the block.
                break missingId;
            }
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                // If the view is not found, leave the block.
                break missingId;
            }
            // If all the views are found, create a CCtItemChatGiftMojiSendBinding and return it.
            return new CCtItemChatGiftMojiSendBinding((LinearLayout) rootView, goodGiftCardBg,
                    goodGiftCardIcon, goodGiftText, ivCover, tvTip);
        }
        // If any of the views are not found, throw a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
