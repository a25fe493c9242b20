/*
 * Binds the giftmoji detail dialog layout: a ConstraintLayout root with eleven children, made up
 * of eight TextViews, one ImageView, one ViewPager and one LinearLayout. Both inflate overloads
 * pass the new root to bind. bind looks up every child in a fixed order and stops at the first
 * null, throwing a NullPointerException with that ID's resource name. Its layout IDs mix camelCase
 * and snake_case, while the fields use camelCase throughout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * References are resolved once in bind and kept final; the private constructor leaves the static
 * factories as the only way to build an instance.
 */
public final class CCtDialogGiftmojiDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView giftDialogTitle;

    @NonNull
    public final TextView giftExchangeBtn;

    /**
     * Typed as a ViewPager; bind assigns the giftImgDesc lookup to that type, so a view of another
     * type under that ID throws ClassCastException.
     */
    @NonNull
    public final ViewPager giftImgDesc;

    @NonNull
    public final TextView giftShareBtn;

    @NonNull
    public final TextView giftStatus;

    @NonNull
    public final TextView giftTitle;

    @NonNull
    public final ImageView goodGiftCardBg;

    @NonNull
    public final TextView goodGiftCardSubtitle;

    @NonNull
    public final TextView goodGiftCardTitle;

    /**
     * Typed as a LinearLayout and found through its own ID, not through the ViewPager.
     */
    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final TextView senderStatus;

    /**
     * Parameters follow the lookup order after the root. Eight of them are TextView, so swapping
     * two arguments would still compile but bind the wrong views.
     */
    private CCtDialogGiftmojiDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView giftDialogTitle, @NonNull TextView giftExchangeBtn,
            @NonNull ViewPager giftImgDesc, @NonNull TextView giftShareBtn,
            @NonNull TextView giftStatus, @NonNull TextView giftTitle,
            @NonNull ImageView goodGiftCardBg, @NonNull TextView goodGiftCardSubtitle,
            @NonNull TextView goodGiftCardTitle, @NonNull LinearLayout llIndicator,
            @NonNull TextView senderStatus) {
        this.rootView = rootView;
        this.giftDialogTitle = giftDialogTitle;
        this.giftExchangeBtn = giftExchangeBtn;
        this.giftImgDesc = giftImgDesc;
        this.giftShareBtn = giftShareBtn;
        this.giftStatus = giftStatus;
        this.giftTitle = giftTitle;
        this.goodGiftCardBg = goodGiftCardBg;
        this.goodGiftCardSubtitle = goodGiftCardSubtitle;
        this.goodGiftCardTitle = goodGiftCardTitle;
        this.llIndicator = llIndicator;
        this.senderStatus = senderStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment.
     */
    @NonNull
    public static CCtDialogGiftmojiDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogGiftmojiDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout root rather than the parent, which bind
        // needs; attachment is handled below.
        View root = inflater.inflate(R.layout.c_ct_dialog_giftmoji_detail, parent, false);
        // When true, parent must be non-null since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogGiftmojiDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by resource name.
        int id;
        // Lookups run in declaration order, from giftDialogTitle to senderStatus. If
        // good_gift_card_bg is absent, six lookups succeed and the seventh breaks with id set to
        // R.id.good_gift_card_bg. The remaining four lookups are skipped, and the message names
        // good_gift_card_bg.
        missingId: {
            id = R.id.giftDialogTitle;
            TextView giftDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (giftDialogTitle == null) {
                break missingId;
            }

            id = R.id.giftExchangeBtn;
            TextView giftExchangeBtn = ViewBindings.findChildViewById(rootView, id);
            if (giftExchangeBtn == null) {
                break missingId;
            }

            id = R.id.giftImgDesc;
            ViewPager giftImgDesc = ViewBindings.findChildViewById(rootView, id);
            if (giftImgDesc == null) {
                break missingId;
            }

            id = R.id.giftShareBtn;
            TextView giftShareBtn = ViewBindings.findChildViewById(rootView, id);
            if (giftShareBtn == null) {
                break missingId;
            }

            id = R.id.giftStatus;
            TextView giftStatus = ViewBindings.findChildViewById(rootView, id);
            if (giftStatus == null) {
                break missingId;
            }

            id = R.id.giftTitle;
            TextView giftTitle = ViewBindings.findChildViewById(rootView, id);
            if (giftTitle == null) {
                break missingId;
            }

            // From here the IDs switch to snake_case; the field names stay camelCase, so use the
            // ID spelling in the layout and the field spelling in code.
            id = R.id.good_gift_card_bg;
            ImageView goodGiftCardBg = ViewBindings.findChildViewById(rootView, id);
            if (goodGiftCardBg == null) {
                break missingId;
            }

            id = R.id.good_gift_card_subtitle;
            TextView goodGiftCardSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (goodGiftCardSubtitle == null) {
                break missingId;
            }

            id = R.id.good_gift_card_title;
            TextView goodGiftCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (goodGiftCardTitle == null) {
                break missingId;
            }

            id = R.id.llIndicator;
            LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.senderStatus;
            TextView senderStatus = ViewBindings.findChildViewById(rootView, id);
            if (senderStatus == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // after all eleven lookups succeed.
            return new CCtDialogGiftmojiDetailBinding((ConstraintLayout) rootView, giftDialogTitle,
                    giftExchangeBtn, giftImgDesc, giftShareBtn, giftStatus, giftTitle,
                    goodGiftCardBg, goodGiftCardSubtitle, goodGiftCardTitle, llIndicator,
                    senderStatus);
        }
        // Only reached by a break, so id holds the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
