/*
 * Binds the push-style chat row layout's child views to typed, final fields so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * resolves each child by ID in a fixed order and stops at the first one it cannot find, throwing
 * an exception that names that ID. When every lookup succeeds, it casts the root to
 * ConstraintLayout and passes all the views to the private constructor. The object keeps these
 * references and never looks them up again.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an instance exists.
 */
public final class CCtLayoutRowChatPushBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it with its concrete
     * ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final TextView bottomTip;

    @NonNull
    public final FrameLayout flChatTag;

    @NonNull
    public final ImageView imgPlay;

    @NonNull
    public final ImageView imgTag;

    @NonNull
    public final ImageView imgTop;

    @NonNull
    public final LinearLayout lImgRTxt;

    @NonNull
    public final ImageView leftImg;

    /**
     * Typed as plain View, so bind accepts a view of any class at this ID.
     */
    @NonNull
    public final View lineDivider;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LottieAnimationView lottieRightBottom;

    @NonNull
    public final LottieAnimationView lottieRightTop;

    @NonNull
    public final RelativeLayout mainContainer;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final TextView singleText;

    @NonNull
    public final LinearLayout topImgBottomTxt;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvTagLink;

    /**
     * Stores the references without checking them; bind is the only caller and has already
     * rejected any null.
     */
    private CCtLayoutRowChatPushBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomText,
            @NonNull TextView bottomTip, @NonNull FrameLayout flChatTag, @NonNull ImageView imgPlay,
            @NonNull ImageView imgTag, @NonNull ImageView imgTop, @NonNull LinearLayout lImgRTxt,
            @NonNull ImageView leftImg, @NonNull View lineDivider, @NonNull LinearLayout llContent,
            @NonNull LottieAnimationView lottieRightBottom, @NonNull LottieAnimationView lottieRightTop,
            @NonNull RelativeLayout mainContainer, @NonNull TextView rightText, @NonNull RelativeLayout rlBottom,
            @NonNull TextView singleText, @NonNull LinearLayout topImgBottomTxt, @NonNull TextView tvLink,
            @NonNull TextView tvPrompt, @NonNull TextView tvTagLink) {
        this.rootView = rootView;
        this.bottomText = bottomText;
        this.bottomTip = bottomTip;
        this.flChatTag = flChatTag;
        this.imgPlay = imgPlay;
        this.imgTag = imgTag;
        this.imgTop = imgTop;
        this.lImgRTxt = lImgRTxt;
        this.leftImg = leftImg;
        this.lineDivider = lineDivider;
        this.llContent = llContent;
        this.lottieRightBottom = lottieRightBottom;
        this.lottieRightTop = lottieRightTop;
        this.mainContainer = mainContainer;
        this.rightText = rightText;
        this.rlBottom = rlBottom;
        this.singleText = singleText;
        this.topImgBottomTxt = topImgBottomTxt;
        this.tvLink = tvLink;
        this.tvPrompt = tvPrompt;
        this.tvTagLink = tvTagLink;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * ConstraintLayout methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutRowChatPushBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach returns a detached root, and the root's layout_ attributes
        // have no parent to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutRowChatPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false even when attachToParent is true, because LayoutInflater returns the parent
        // rather than the new layout when it attaches. The parent is still passed so it can supply
        // the root's layout params.
        View root = inflater.inflate(R.layout.c_ct_layout_row_chat_push, parent, false);
        // Attaches by hand instead. If attachToParent is true while parent is null, addView is
        // called on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added, so a missing child throws while the root is
        // already in the parent.
        return bind(root);
    }

    @NonNull
    public static CCtLayoutRowChatPushBinding bind(@NonNull View rootView) {
        // Looks up every child view; the first missing one ends up in the exception below.
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the ID it just
        // tried. For example, if bottom_text and bottom_tip are found but fl_chat_tag is not, id
        // equals R.id.fl_chat_tag when control reaches the throw.
        missingId: {
            id = R.id.bottom_text;
            // findChildViewById searches the views below rootView and returns null when none has
            // this ID. Its generic result is cast to TextView on assignment, so a view of another
            // class at this ID throws ClassCastException instead.
            TextView bottomText = ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            id = R.id.bottom_tip;
            TextView bottomTip = ViewBindings.findChildViewById(rootView, id);
            if (bottomTip == null) {
                break missingId;
            }

            id = R.id.fl_chat_tag;
            FrameLayout flChatTag = ViewBindings.findChildViewById(rootView, id);
            if (flChatTag == null) {
                break missingId;
            }

            id = R.id.img_play;
            ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
            if (imgPlay == null) {
                break missingId;
            }

            id = R.id.img_tag;
            ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
            if (imgTag == null) {
                break missingId;
            }

            id = R.id.img_top;
            ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
            if (imgTop == null) {
                break missingId;
            }

            id = R.id.l_img_r_txt;
            LinearLayout lImgRTxt = ViewBindings.findChildViewById(rootView, id);
            if (lImgRTxt == null) {
                break missingId;
            }

            id = R.id.left_img;
            ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
            if (leftImg == null) {
                break missingId;
            }

            id = R.id.line_divider;
            View lineDivider = ViewBindings.findChildViewById(rootView, id);
            if (lineDivider == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.lottie_right_bottom;
            LottieAnimationView lottieRightBottom = ViewBindings.findChildViewById(rootView, id);
            if (lottieRightBottom == null) {
                break missingId;
            }

            id = R.id.lottie_right_top;
            LottieAnimationView lottieRightTop = ViewBindings.findChildViewById(rootView, id);
            if (lottieRightTop == null) {
                break missingId;
            }

            id = R.id.main_container;
            RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.right_text;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.single_text;
            TextView singleText = ViewBindings.findChildViewById(rootView, id);
            if (singleText == null) {
                break missingId;
            }

            id = R.id.top_img_bottom_txt;
            LinearLayout topImgBottomTxt = ViewBindings.findChildViewById(rootView, id);
            if (topImgBottomTxt == null) {
                break missingId;
            }

            id = R.id.tv_link;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tv_tag_link;
            TextView tvTagLink = ViewBindings.findChildViewById(rootView, id);
            if (tvTagLink == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view
            // exception.
            return new CCtLayoutRowChatPushBinding((ConstraintLayout) rootView, bottomText, bottomTip, flChatTag,
                    imgPlay, imgTag, imgTop, lImgRTxt, leftImg, lineDivider, llContent, lottieRightBottom,
                    lottieRightTop, mainContainer, rightText, rlBottom, singleText, topImgBottomTxt, tvLink, tvPrompt,
                    tvTagLink);
        }
        // Converts the numeric ID into its package:type/name resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if only tv_link is absent, the message ends in id/tv_link.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
