/*
 * Gives typed access to the thirteen child views of the dialog_guide_chat layout under a
 * RelativeLayout root, among them two RingAvatarView children, a MateImageView and a
 * ConstraintLayout. The inflate overloads build the tree from R.layout.dialog_guide_chat and pass
 * it to bind, and bind can also be called on an existing tree. bind finds every view in a fixed
 * order and constructs the binding only when all are present, throwing with the resource name of
 * the first one missing. All references are final and set once in the private constructor.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DialogGuideChatBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the passed root to that class. Any other root
     * type therefore fails at construction time.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Declared with the library view type, and bind casts the found view to it, so the element
     * with ID avatar_left must be that class or a subclass.
     */
    @NonNull
    public final RingAvatarView avatarLeft;
    @NonNull
    public final RingAvatarView avatarRight;
    @NonNull
    public final FrameLayout pushSettingFrame;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView priTag;
    /**
     * A RelativeLayout nested below the root. It is a separate view from rootView even though both
     * have the same type.
     */
    @NonNull
    public final RelativeLayout countDownContainer;
    @NonNull
    public final MateImageView topBg;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView countDownTimer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout userLayout;

    /**
     * Private so that every instance comes from bind, where each argument has been checked for
     * null.
     */
    private DialogGuideChatBinding(@NonNull RelativeLayout rootView, @NonNull RingAvatarView avatarLeft,
            @NonNull RingAvatarView avatarRight, @NonNull FrameLayout pushSettingFrame,
            @NonNull ImageView closeImage, @NonNull LinearLayout contentLayout, @NonNull TextView priTag,
            @NonNull RelativeLayout countDownContainer, @NonNull MateImageView topBg,
            @NonNull TextView buttonText, @NonNull TextView contentText, @NonNull TextView countDownTimer,
            @NonNull TextView titleText, @NonNull ConstraintLayout userLayout) {
        this.rootView = rootView;
        this.avatarLeft = avatarLeft;
        this.avatarRight = avatarRight;
        this.pushSettingFrame = pushSettingFrame;
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.priTag = priTag;
        this.countDownContainer = countDownContainer;
        this.topBg = topBg;
        this.buttonText = buttonText;
        this.contentText = contentText;
        this.countDownTimer = countDownTimer;
        this.titleText = titleText;
        this.userLayout = userLayout;
    }

    /**
     * Returns the root exactly as passed to bind, typed narrowly so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so no LayoutParams are generated from the XML root's layout_
     * attributes and nothing is attached.
     */
    @NonNull
    public static DialogGuideChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGuideChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the returned View is the layout root rather than
        // parent. When attachToParent is true, the root is added by hand and parent must not be
        // null.
        View root = inflater.inflate(R.layout.dialog_guide_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGuideChatBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so a null result drops through the
        // remaining ifs to the throw with that ID. For example, if avatar_left through iv_close
        // are found but ll_content is missing, control leaves five nested ifs with id equal to
        // R.id.ll_content, and the message names ll_content.
        int id = R.id.avatar_left;
        RingAvatarView avatarLeft = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatarLeft != null) {
            id = R.id.avatar_right;
            RingAvatarView avatarRight = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarRight != null) {
                id = R.id.dialog_fl_to_push_setting;
                FrameLayout pushSettingFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (pushSettingFrame != null) {
                    id = R.id.iv_close;
                    ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (closeImage != null) {
                        id = R.id.ll_content;
                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            id = R.id.pri_tag;
                            TextView priTag = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (priTag != null) {
                                id = R.id.rl_count_down_container;
                                RelativeLayout countDownContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (countDownContainer != null) {
                                    id = R.id.top_bg;
                                    // A null result only means the ID is absent. If the element
                                    // with ID top_bg exists but is not a MateImageView, this cast
                                    // throws ClassCastException instead of the missing-view
                                    // exception.
                                    MateImageView topBg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (topBg != null) {
                                        id = R.id.tv_button;
                                        TextView buttonText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (buttonText != null) {
                                            id = R.id.tv_content;
                                            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (contentText != null) {
                                                id = R.id.tv_count_down_timer;
                                                TextView countDownTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (countDownTimer != null) {
                                                    id = R.id.tv_title;
                                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (titleText != null) {
                                                        id = R.id.user_layout;
                                                        ConstraintLayout userLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (userLayout != null) {
                                                            // Reached only after all thirteen lookups returned
                                                            // non-null. The root cast happens here, after every
                                                            // child has been found.
                                                            return new DialogGuideChatBinding(
                                                                    (RelativeLayout) rootView, avatarLeft, avatarRight,
                                                                    pushSettingFrame, closeImage, contentLayout,
                                                                    priTag, countDownContainer, topBg, buttonText,
                                                                    contentText, countDownTimer, titleText, userLayout);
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
        // Builds the message from the resource name of the failed ID, in package:type/name form,
        // for example ending in id/user_layout when only the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
