/*
 * Gives typed access to ten child views of the dialog_home_like layout, including two
 * RingAvatarView children, under a RelativeLayout root. The inflate overloads create the tree from
 * R.layout.dialog_home_like and pass it to bind, which may also be used on a tree inflated by
 * other code. bind resolves each view in a fixed order and builds the immutable binding only if
 * all are found; the first missing ID ends the search and is named in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DialogHomeLikeBinding implements ViewBinding {
    /**
     * bind casts the passed root to RelativeLayout, so the layout's top element must be one.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout pushSettingFrame;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final RingAvatarView leftImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RingAvatarView rightImage;
    /**
     * Typed as a plain ImageView, so any ImageView subclass with ID top_bg satisfies bind's cast.
     */
    @NonNull
    public final ImageView topBg;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleUnlockText;

    /**
     * Private so that only bind creates instances, after confirming every view exists.
     */
    private DialogHomeLikeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout pushSettingFrame,
                                  @NonNull ImageView closeImage, @NonNull RingAvatarView leftImage,
                                  @NonNull LinearLayout contentLayout, @NonNull RingAvatarView rightImage,
                                  @NonNull ImageView topBg, @NonNull TextView buttonText, @NonNull TextView contentText,
                                  @NonNull TextView titleText, @NonNull TextView titleUnlockText) {
        this.rootView = rootView;
        this.pushSettingFrame = pushSettingFrame;
        this.closeImage = closeImage;
        this.leftImage = leftImage;
        this.contentLayout = contentLayout;
        this.rightImage = rightImage;
        this.topBg = topBg;
        this.buttonText = buttonText;
        this.contentText = contentText;
        this.titleText = titleText;
        this.titleUnlockText = titleUnlockText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so nothing is attached and the root gets no parent-generated
     * LayoutParams.
     */
    @NonNull
    public static DialogHomeLikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHomeLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only to produce LayoutParams. Attaching is done separately so the
        // returned View is always the inflated root; a true attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_home_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHomeLikeBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to that lookup's ID, so a null falls through to the throw
        // with the right ID. If dialog_fl_to_push_setting, iv_close and left_img are found but
        // ll_content is not, the search stops there, and the message names ll_content while
        // right_img and later IDs go unchecked.
        int id = R.id.dialog_fl_to_push_setting;
        FrameLayout pushSettingFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (pushSettingFrame != null) {
            id = R.id.iv_close;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage != null) {
                id = R.id.left_img;
                RingAvatarView leftImage = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
                if (leftImage != null) {
                    id = R.id.ll_content;
                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = R.id.right_img;
                        RingAvatarView rightImage = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
                        if (rightImage != null) {
                            id = R.id.top_bg;
                            ImageView topBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (topBg != null) {
                                id = R.id.tv_button;
                                TextView buttonText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (buttonText != null) {
                                    id = R.id.tv_content;
                                    TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (contentText != null) {
                                        id = R.id.tv_title;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            id = R.id.tv_title_unlock;
                                            TextView titleUnlockText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (titleUnlockText != null) {
                                                // Runs only when all ten lookups succeeded. The root
                                                // cast here can still fail with ClassCastException
                                                // if the root is not a RelativeLayout.
                                                return new DialogHomeLikeBinding(
                                                        (RelativeLayout) rootView, pushSettingFrame, closeImage,
                                                        leftImage, contentLayout, rightImage, topBg, buttonText,
                                                        contentText, titleText, titleUnlockText);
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
        // Common failure exit. getResourceName turns the numeric ID into its package:type/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
