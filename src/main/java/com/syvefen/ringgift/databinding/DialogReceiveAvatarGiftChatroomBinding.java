/*
 * Binds the dialog_receive_avatar_gift_chatroom layout. inflate builds the view tree, and bind
 * pulls eight required views out of it by id, then passes them with the root to a private
 * constructor. The root is stored twice, as root and as rootContainer, so both refer to one
 * RelativeLayout. A missing view stops construction with an exception that names its id.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.ringgift.R;
import com.syvefen.ringgift.view.NoticeGiftView;

import androidx.viewbinding.ViewBindings;

public final class DialogReceiveAvatarGiftChatroomBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAnimBg;
    /**
     * Typed as RingAvatarView, so the cast in bind fails if the layout's iv_avatar is any other
     * class.
     */
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LottieAnimationView lotBg;
    @NonNull
    public final NoticeGiftView noticeGiftView;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    private final RelativeLayout root;
    /**
     * The same object as root and as getRoot's result. It is not looked up by id, so the layout
     * needs no descendant with a rootContainer id.
     */
    @NonNull
    public final RelativeLayout rootContainer;
    /**
     * A descendant found by R.id.rootLayout, separate from the root.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Here rootContainer comes before rlContent, although the fields declare them the other way
     * round. Both are RelativeLayout, so swapping arguments in bind's call would still compile but
     * bind the wrong views.
     */
    private DialogReceiveAvatarGiftChatroomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnimBg, @NonNull RingAvatarView ivAvatar,
        @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull LottieAnimationView lotBg, @NonNull NoticeGiftView noticeGiftView,
        @NonNull RelativeLayout rootContainer, @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rootLayout) {
        this.root = rootView;
        this.ivAnimBg = ivAnimBg;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.lotBg = lotBg;
        this.noticeGiftView = noticeGiftView;
        this.rootContainer = rootContainer;
        this.rlContent = rlContent;
        this.rootLayout = rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static DialogReceiveAvatarGiftChatroomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation itself never attaches, and parent only supplies layout params. With attachToParent
     * true, parent must be non-null for addView.
     */
    @NonNull
    public static DialogReceiveAvatarGiftChatroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_receive_avatar_gift_chatroom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order written and stop at the first null; i tracks the current id for the
     * error message.
     */
    @NonNull
    public static DialogReceiveAvatarGiftChatroomBinding bind(@NonNull View rootView) {
        int i = R.id.iv_anim_bg;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.iv_avatar;
            RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, i);
            if (ringAvatarView != null) {
                i = R.id.iv_bg;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView2 != null) {
                    i = R.id.iv_close;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imageView3 != null) {
                        i = R.id.lot_bg;
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                        if (lottieAnimationView != null) {
                            i = R.id.noticeGiftView;
                            NoticeGiftView noticeGiftView = (NoticeGiftView) ViewBindings.findChildViewById(rootView, i);
                            if (noticeGiftView != null) {
                                // The root is cast only after the first six lookups succeed. So a
                                // root that is not a RelativeLayout, in a layout that also lacks
                                // an earlier view, reports the missing view rather than a
                                // ClassCastException.
                                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                                i = R.id.rl_content;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                if (relativeLayout2 != null) {
                                    i = R.id.rootLayout;
                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (relativeLayout3 != null) {
                                        // relativeLayout is passed twice, so it fills both root
                                        // and rootContainer.
                                        return new DialogReceiveAvatarGiftChatroomBinding(relativeLayout, imageView, ringAvatarView, imageView2,
                                            imageView3, lottieAnimationView, noticeGiftView, relativeLayout, relativeLayout2, relativeLayout3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if noticeGiftView is absent, i is R.id.noticeGiftView, the message names
        // it, and the root cast is never reached.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
