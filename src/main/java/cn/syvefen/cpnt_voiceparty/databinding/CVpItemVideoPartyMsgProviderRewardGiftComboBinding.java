/*
 * Holds typed references to the twelve child views of the reward gift combo message layout and to
 * its ConstraintLayout root. A caller gets an instance from inflate, which inflates the layout and
 * then calls bind, or from bind directly on a view that is already inflated. bind looks up each
 * child by id in a fixed order. It builds the holder only when every lookup succeeds, and
 * otherwise throws, naming the first id it could not find. All references are final, so one
 * instance stays tied to the single view tree it was built from.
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

/**
 * 组队房聊天区域礼物combo显示条
 */
public final class CVpItemVideoPartyMsgProviderRewardGiftComboBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot, unlike the child views, which are
     * public final fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flNum;

    @NonNull
    public final ImageView giftBuyTag;

    @NonNull
    public final ConstraintLayout giftContainer;

    @NonNull
    public final GiftSendMsgHeadsLayout giftSendMsgHeadsLayout;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final LottieAnimationView lottieBg;

    @NonNull
    public final MedalContainerView medalContainer;

    @NonNull
    public final EmojiTextView tvContent;

    @NonNull
    public final TextView tvGiftNum;

    @NonNull
    public final EmojiTextView tvNickname;

    @NonNull
    public final TextView tvReply;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * a non-null view found under rootView.
     */
    private CVpItemVideoPartyMsgProviderRewardGiftComboBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flNum, @NonNull ImageView giftBuyTag,
            @NonNull ConstraintLayout giftContainer,
            @NonNull GiftSendMsgHeadsLayout giftSendMsgHeadsLayout,
            @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivGift,
            @NonNull LottieAnimationView lottieBg, @NonNull MedalContainerView medalContainer,
            @NonNull EmojiTextView tvContent, @NonNull TextView tvGiftNum,
            @NonNull EmojiTextView tvNickname, @NonNull TextView tvReply) {
        this.rootView = rootView;
        this.flNum = flNum;
        this.giftBuyTag = giftBuyTag;
        this.giftContainer = giftContainer;
        this.giftSendMsgHeadsLayout = giftSendMsgHeadsLayout;
        this.ivAvatar = ivAvatar;
        this.ivGift = ivGift;
        this.lottieBg = lottieBg;
        this.medalContainer = medalContainer;
        this.tvContent = tvContent;
        this.tvGiftNum = tvGiftNum;
        this.tvNickname = tvNickname;
        this.tvReply = tvReply;
    }

    /**
     * Returns the same root that was passed to bind, the ancestor under which every public view
     * field was found.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; this is the same as inflate(inflater, null, false).
     */
    @NonNull
    public static CVpItemVideoPartyMsgProviderRewardGiftComboBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is then called
     * and a null parent throws NullPointerException.
     */
    @NonNull
    public static CVpItemVideoPartyMsgProviderRewardGiftComboBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets LayoutInflater build the root's layout
        // params from parent, while the check below decides whether to attach.
        View root = inflater.inflate(R.layout.c_vp_item_video_party_msg_provider_reward_gift_combo, parent, false);
        // addView with no index appends the root as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, so both inflate overloads
        // share its checks and exceptions.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout that holds all twelve ids among its descendants; a root
     * of any other type fails with ClassCastException, but only after all lookups have succeeded.
     */
    @NonNull
    public static CVpItemVideoPartyMsgProviderRewardGiftComboBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be named in the exception.
        int id;
        // Breaking out of this labelled block skips the return and falls through to the throw,
        // with id holding whichever lookup failed; for example, with flNum found and giftBuyTag
        // absent, id equals R.id.giftBuyTag when control leaves the block.
        missingId: {
            id = R.id.flNum;
            FrameLayout flNum = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flNum == null) {
                break missingId;
            }

            id = R.id.giftBuyTag;
            ImageView giftBuyTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (giftBuyTag == null) {
                break missingId;
            }

            id = R.id.giftContainer;
            ConstraintLayout giftContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (giftContainer == null) {
                break missingId;
            }

            id = R.id.giftSendMsgHeadsLayout;
            GiftSendMsgHeadsLayout giftSendMsgHeadsLayout = (GiftSendMsgHeadsLayout) ViewBindings.findChildViewById(rootView, id);
            if (giftSendMsgHeadsLayout == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivGift;
            ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.lottieBg;
            LottieAnimationView lottieBg = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieBg == null) {
                break missingId;
            }

            id = R.id.medalContainer;
            MedalContainerView medalContainer = (MedalContainerView) ViewBindings.findChildViewById(rootView, id);
            if (medalContainer == null) {
                break missingId;
            }

            id = R.id.tvContent;
            EmojiTextView tvContent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvGiftNum;
            TextView tvGiftNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGiftNum == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            EmojiTextView tvNickname = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvReply;
            TextView tvReply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; rootView is cast to
            // ConstraintLayout here, after the lookups.
            return new CVpItemVideoPartyMsgProviderRewardGiftComboBinding((ConstraintLayout) rootView,
                    flNum, giftBuyTag, giftContainer, giftSendMsgHeadsLayout, ivAvatar, ivGift,
                    lottieBg, medalContainer, tvContent, tvGiftNum, tvNickname, tvReply);
        }
        // Turns the numeric id into its resource name, so the message identifies the view instead
        // of giving a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so a caller never receives a holder with an
        // unset reference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
