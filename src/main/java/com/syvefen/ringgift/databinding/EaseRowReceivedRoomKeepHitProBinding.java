/*
 * Binds the ease_row_received_room_keep_hit_pro layout: a LinearLayout root with thirteen required
 * descendants. inflate produces the view tree, and bind finds each descendant by id and builds the
 * binding through a private constructor. The root is stored both as root and as rootContainer.
 * GiftSendMsgHeadsLayout and RingAvatarView are bound by cast, so the layout must declare views of
 * those classes at those ids. A missing view aborts binding with an exception that names it.
 */
package com.syvefen.ringgift.databinding;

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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.ringgift.R;
import com.syvefen.ringgift.view.GiftSendMsgHeadsLayout;

import androidx.viewbinding.ViewBindings;

public final class EaseRowReceivedRoomKeepHitProBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flNum;
    /**
     * Found by R.id.giftSendMsgHeadsLayout; the cast requires that exact custom type or a
     * subclass.
     */
    @NonNull
    public final GiftSendMsgHeadsLayout giftSendMsgHeadsLayout;
    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final ImageView ivMedal;
    /**
     * A RingAvatarView found by R.id.iv_userhead_sender.
     */
    @NonNull
    public final RingAvatarView ivUserheadSender;
    /**
     * A descendant LinearLayout from R.id.ll_click_area, distinct from the root.
     */
    @NonNull
    public final LinearLayout llClickArea;
    @NonNull
    public final LottieAnimationView lottieBg;
    /**
     * The view handed to bind; getRoot returns it.
     */
    @NonNull
    private final LinearLayout root;
    /**
     * The same instance as root: bind passes its root to both parameters, so the layout needs no
     * descendant with a rootContainer id.
     */
    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final TextView send;
    @NonNull
    public final TextView tvGiftName;
    @NonNull
    public final TextView tvGiftNum;
    /**
     * Getter and sender text views come from tv_signature_name_getter and
     * tv_signature_name_sender. Both are TextView and sit next to each other in the constructor,
     * so a swap there would compile unnoticed.
     */
    @NonNull
    public final TextView tvSignatureNameGetter;
    @NonNull
    public final TextView tvSignatureNameSender;
    @NonNull
    public final TextView tvUserCount;

    /**
     * Parameter order differs from field order: rootContainer sits between llClickArea and
     * lottieBg. Three parameters are LinearLayout and six are TextView, so a misplaced argument in
     * bind's call compiles but binds the wrong view.
     */
    private EaseRowReceivedRoomKeepHitProBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flNum,
        @NonNull GiftSendMsgHeadsLayout giftSendMsgHeadsLayout, @NonNull ImageView ivGift, @NonNull ImageView ivMedal,
        @NonNull RingAvatarView ivUserheadSender, @NonNull LinearLayout llClickArea, @NonNull LinearLayout rootContainer,
        @NonNull LottieAnimationView lottieBg, @NonNull TextView send, @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum,
        @NonNull TextView tvSignatureNameGetter, @NonNull TextView tvSignatureNameSender, @NonNull TextView tvUserCount) {
        this.root = rootView;
        this.flNum = flNum;
        this.giftSendMsgHeadsLayout = giftSendMsgHeadsLayout;
        this.ivGift = ivGift;
        this.ivMedal = ivMedal;
        this.ivUserheadSender = ivUserheadSender;
        this.llClickArea = llClickArea;
        this.rootContainer = rootContainer;
        this.lottieBg = lottieBg;
        this.send = send;
        this.tvGiftName = tvGiftName;
        this.tvGiftNum = tvGiftNum;
        this.tvSignatureNameGetter = tvSignatureNameGetter;
        this.tvSignatureNameSender = tvSignatureNameSender;
        this.tvUserCount = tvUserCount;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static EaseRowReceivedRoomKeepHitProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params. With attachToParent true, parent must be non-null, since
     * the view is added to it after inflation.
     */
    @NonNull
    public static EaseRowReceivedRoomKeepHitProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing false makes inflate return the inflated root rather than parent, so bind
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.ease_row_received_room_keep_hit_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Thirteen lookups run in order. Each failure falls straight to the throw, with i holding the
     * id that failed.
     */
    @NonNull
    public static EaseRowReceivedRoomKeepHitProBinding bind(@NonNull View rootView) {
        int i = R.id.fl_num;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (frameLayout != null) {
            i = R.id.giftSendMsgHeadsLayout;
            GiftSendMsgHeadsLayout giftSendMsgHeadsLayout = (GiftSendMsgHeadsLayout) ViewBindings.findChildViewById(rootView, i);
            if (giftSendMsgHeadsLayout != null) {
                i = R.id.iv_gift;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView != null) {
                    i = R.id.ivMedal;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imageView2 != null) {
                        i = R.id.iv_userhead_sender;
                        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, i);
                        if (ringAvatarView != null) {
                            i = R.id.ll_click_area;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                            if (linearLayout != null) {
                                // The root is cast only after the first six lookups succeed. This
                                // value later fills both the first and the eighth constructor
                                // argument.
                                LinearLayout linearLayout2 = (LinearLayout) rootView;
                                i = R.id.lottie_bg;
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                                if (lottieAnimationView != null) {
                                    i = R.id.send;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (textView != null) {
                                        i = R.id.tv_gift_name;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (textView2 != null) {
                                            i = R.id.tv_gift_num;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (textView3 != null) {
                                                i = R.id.tv_signature_name_getter;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (textView4 != null) {
                                                    i = R.id.tv_signature_name_sender;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (textView5 != null) {
                                                        i = R.id.tv_user_count;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (textView6 != null) {
                                                            // For example, linearLayout (ll_click_area) fills
                                                            // llClickArea, while linearLayout2, the root, fills
                                                            // rootView and rootContainer.
                                                            return new EaseRowReceivedRoomKeepHitProBinding(linearLayout2, frameLayout,
                                                                giftSendMsgHeadsLayout, imageView, imageView2, ringAvatarView, linearLayout,
                                                                linearLayout2, lottieAnimationView, textView, textView2, textView3, textView4,
                                                                textView5, textView6);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the layout lacks only tv_user_count, all twelve earlier lookups pass, i
        // is R.id.tv_user_count, and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
