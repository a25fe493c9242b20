/*
 * Connects the views of the dialog_receive_avatar_gift layout to typed fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind finds fourteen required descendants by id and passes
 * them, with the root, to the private constructor. Every field is final and set once. If any
 * required view is absent, no binding is created and bind throws instead.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

/**
 * An instance exists only after bind has found every view, so none of its fields is ever null.
 */
public final class DialogReceiveAvatarGiftBinding implements ViewBinding {
    /**
     * Each public field refers to the same view object that lives in the inflated tree, so
     * changing one changes what root shows.
     */
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final FrameLayout flAvatarF;
    @NonNull
    public final ImageView ivAnimBg;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivProp;
    @NonNull
    public final LottieAnimationView lotBg;
    @NonNull
    public final RelativeLayout rlContent;
    /**
     * The view passed to bind, cast to RelativeLayout; it is kept private and exposed through
     * getRoot.
     */
    @NonNull
    private final RelativeLayout root;
    /**
     * Distinct from root: it is looked up by R.id.rootLayout below the root, so the layout must
     * contain a descendant with that id.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvGiftName;
    @NonNull
    public final TextView tvGiftTime;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so that only bind can create a binding, and only after it has checked each
     * argument. Arguments are positional, so bind's call must follow this parameter order exactly.
     */
    private DialogReceiveAvatarGiftBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAvatar, @NonNull FrameLayout flAvatarF,
        @NonNull ImageView ivAnimBg, @NonNull ImageView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
        @NonNull ImageView ivProp, @NonNull LottieAnimationView lotBg, @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rootLayout,
        @NonNull TextView tvGiftName, @NonNull TextView tvGiftTime, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.flAvatar = flAvatar;
        this.flAvatarF = flAvatarF;
        this.ivAnimBg = ivAnimBg;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.ivProp = ivProp;
        this.lotBg = lotBg;
        this.rlContent = rlContent;
        this.rootLayout = rootLayout;
        this.tvGiftName = tvGiftName;
        this.tvGiftTime = tvGiftTime;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the view given to bind; after inflate this is the top view of
     * dialog_receive_avatar_gift.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Same as inflate(inflater, null, false): the tree is built with no parent, so its root gets
     * no container layout params and is not added anywhere.
     */
    @NonNull
    public static DialogReceiveAvatarGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only as the source of layout params, and the view is attached by hand
     * afterwards. When attachToParent is true, parent must be non-null, because addView is called
     * on it.
     */
    @NonNull
    public static DialogReceiveAvatarGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching. If it attached, inflate would return
        // the parent instead of the layout root, and bind would receive the wrong view.
        View root = inflater.inflate(R.layout.dialog_receive_avatar_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required views in a fixed order and stops at the first miss. i always holds the
     * id of the lookup just made, so the exception can name the view that failed. A view of the
     * wrong class makes its cast throw ClassCastException instead.
     */
    @NonNull
    public static DialogReceiveAvatarGiftBinding bind(@NonNull View rootView) {
        int i = R.id.fl_avatar;
        // findChildViewById searches below rootView, not rootView itself. If an id is repeated,
        // the first match in child order is used.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (frameLayout != null) {
            i = R.id.fl_avatar_f;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (frameLayout2 != null) {
                i = R.id.iv_anim_bg;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView != null) {
                    i = R.id.iv_avatar;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imageView2 != null) {
                        i = R.id.iv_bg;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (imageView3 != null) {
                            i = R.id.iv_close;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imageView4 != null) {
                                i = R.id.iv_prop;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (imageView5 != null) {
                                    i = R.id.lot_bg;
                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                                    if (lottieAnimationView != null) {
                                        i = R.id.rl_content;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (relativeLayout != null) {
                                            i = R.id.rootLayout;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (relativeLayout2 != null) {
                                                i = R.id.tv_gift_name;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (textView != null) {
                                                    i = R.id.tv_gift_time;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (textView2 != null) {
                                                        i = R.id.tv_tip;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (textView3 != null) {
                                                            i = R.id.tv_title;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (textView4 != null) {
                                                                // Reached only when all fourteen lookups are
                                                                // non-null. Arguments follow the constructor's
                                                                // order; for example, frameLayout2 from fl_avatar_f
                                                                // becomes flAvatarF.
                                                                return new DialogReceiveAvatarGiftBinding((RelativeLayout) rootView, frameLayout, frameLayout2, imageView,
                                                                    imageView2, imageView3, imageView4, imageView5, lottieAnimationView, relativeLayout,
                                                                    relativeLayout2, textView, textView2, textView3, textView4);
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
        }
        // Any null lookup falls through to here. For example, if iv_close is absent, i is
        // R.id.iv_close and the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
