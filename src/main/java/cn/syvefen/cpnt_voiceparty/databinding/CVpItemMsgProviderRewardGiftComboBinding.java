/*
 * Inflates the c_vp_item_msg_provider_reward_gift_combo layout and binds thirteen required views
 * under a ConstraintLayout root. They include two LottieAnimationViews, a GiftSendMsgHeadsLayout,
 * a RingAvatarView, a MedalContainerView and two EmojiTextViews. Construction runs one way: an
 * inflate overload creates the view tree, bind finds each child by id in the order the fields are
 * declared, and the private constructor stores the results. Because bind checks every view before
 * the constructor runs, a binding never holds a null field. A layout lacking any of the thirteen
 * ids yields an exception instead of a partial binding.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.ringgift.view.GiftSendMsgHeadsLayout;
import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderRewardGiftComboBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flNum;

    @NonNull
    public final ImageView giftBuyTag;

    /**
     * A ConstraintLayout nested under rootView; it is looked up by id like the others and is not
     * the view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout giftContainer;

    @NonNull
    public final GiftSendMsgHeadsLayout giftSendMsgHeadsLayout;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivGift;

    /**
     * lottieBg and rewardRingLottie share the LottieAnimationView type but are separate views
     * found by different ids, so swapping them in the constructor call would still compile.
     */
    @NonNull
    public final LottieAnimationView lottieBg;

    @NonNull
    public final MedalContainerView medalContainer;

    @NonNull
    public final LottieAnimationView rewardRingLottie;

    @NonNull
    public final EmojiTextView tvContent;

    @NonNull
    public final TextView tvGiftNum;

    @NonNull
    public final EmojiTextView tvNickname;

    @NonNull
    public final TextView tvRewardRing;

    /**
     * Takes fourteen views in field order. The argument list in bind must match this order,
     * because several parameters share a type and a mismatch would still compile.
     */
    private CVpItemMsgProviderRewardGiftComboBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flNum, @NonNull ImageView giftBuyTag,
            @NonNull ConstraintLayout giftContainer,
            @NonNull GiftSendMsgHeadsLayout giftSendMsgHeadsLayout, @NonNull RingAvatarView ivAvatar,
            @NonNull ImageView ivGift, @NonNull LottieAnimationView lottieBg,
            @NonNull MedalContainerView medalContainer, @NonNull LottieAnimationView rewardRingLottie,
            @NonNull EmojiTextView tvContent, @NonNull TextView tvGiftNum,
            @NonNull EmojiTextView tvNickname, @NonNull TextView tvRewardRing) {
        this.rootView = rootView;
        this.flNum = flNum;
        this.giftBuyTag = giftBuyTag;
        this.giftContainer = giftContainer;
        this.giftSendMsgHeadsLayout = giftSendMsgHeadsLayout;
        this.ivAvatar = ivAvatar;
        this.ivGift = ivGift;
        this.lottieBg = lottieBg;
        this.medalContainer = medalContainer;
        this.rewardRingLottie = rewardRingLottie;
        this.tvContent = tvContent;
        this.tvGiftNum = tvGiftNum;
        this.tvNickname = tvNickname;
        this.tvRewardRing = tvRewardRing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderRewardGiftComboBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderRewardGiftComboBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root itself comes back. If the caller asked to
        // attach, the code below does it, and parent must then be non-null.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_reward_gift_combo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderRewardGiftComboBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.flNum;
            FrameLayout flNum = ViewBindings.findChildViewById(rootView, id);
            if (flNum == null) {
                break missingId;
            }

            id = R.id.giftBuyTag;
            ImageView giftBuyTag = ViewBindings.findChildViewById(rootView, id);
            if (giftBuyTag == null) {
                break missingId;
            }

            id = R.id.giftContainer;
            ConstraintLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
            if (giftContainer == null) {
                break missingId;
            }

            id = R.id.giftSendMsgHeadsLayout;
            // findChildViewById walks the children of rootView and calls findViewById on each, so
            // when an id appears more than once, the first match in child order wins.
            GiftSendMsgHeadsLayout giftSendMsgHeadsLayout = ViewBindings.findChildViewById(rootView, id);
            if (giftSendMsgHeadsLayout == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivGift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.lottieBg;
            LottieAnimationView lottieBg = ViewBindings.findChildViewById(rootView, id);
            if (lottieBg == null) {
                break missingId;
            }

            id = R.id.medalContainer;
            MedalContainerView medalContainer = ViewBindings.findChildViewById(rootView, id);
            if (medalContainer == null) {
                break missingId;
            }

            id = R.id.rewardRingLottie;
            LottieAnimationView rewardRingLottie = ViewBindings.findChildViewById(rootView, id);
            if (rewardRingLottie == null) {
                break missingId;
            }

            id = R.id.tvContent;
            // The declared type fixes the expected class: a plain TextView under this id would
            // make the assignment throw ClassCastException.
            EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvGiftNum;
            TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftNum == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // As the last check, this is reached only when all twelve earlier lookups succeeded;
            // if only tvRewardRing were missing, the exception would name it after twelve
            // successful searches.
            id = R.id.tvRewardRing;
            TextView tvRewardRing = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardRing == null) {
                break missingId;
            }

            // All thirteen lookups have succeeded by this point. The root is cast to
            // ConstraintLayout, which throws ClassCastException for any other root type.
            return new CVpItemMsgProviderRewardGiftComboBinding((ConstraintLayout) rootView, flNum,
                    giftBuyTag, giftContainer, giftSendMsgHeadsLayout, ivAvatar, ivGift,
                    lottieBg, medalContainer, rewardRingLottie, tvContent, tvGiftNum, tvNickname,
                    tvRewardRing);
        }
        // Every break leaves id set to the view that failed, so the message names exactly one view
        // even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
