/*
 * Holds typed references to the views of the dialog_push_guide layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and pass its root to bind. bind can
 * also be called directly on a tree inflated elsewhere. It looks up seven child views by id in a
 * fixed order and passes them to the private constructor. Every field is final and set once, so a
 * binding does not change after bind returns. If any of the seven ids is absent, bind throws
 * instead of returning a partly filled binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DialogPushGuideBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot as its concrete
     * RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flToPushSetting;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LottieAnimationView topLottie;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind and the inflate overloads are the way to obtain an instance; bind has
     * already checked every argument for null.
     */
    private DialogPushGuideBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flToPushSetting,
            @NonNull ImageView ivClose, @NonNull LinearLayout llContent,
            @NonNull LottieAnimationView topLottie, @NonNull TextView tvButton,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flToPushSetting = flToPushSetting;
        this.ivClose = ivClose;
        this.llContent = llContent;
        this.topLottie = topLottie;
        this.tvButton = tvButton;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPushGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached and the caller adds it to a
        // dialog or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPushGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root receives layout parameters suited to it, but attach is
        // false so inflate returns the root rather than the parent; bind needs the root.
        // Attachment is then done by hand below.
        View root = inflater.inflate(R.layout.dialog_push_guide, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPushGuideBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path below; the block
        // itself ends in a return, so the code after it runs only after a break. Lookup order
        // decides which id is reported: if both iv_close and tv_title are missing, the message
        // names iv_close.
        missingId: {
            id = R.id.dialog_fl_to_push_setting;
            FrameLayout flToPushSetting = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flToPushSetting == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.top_lottie;
            LottieAnimationView topLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (topLottie == null) {
                break missingId;
            }

            id = R.id.tv_button;
            TextView tvButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; a root of any other type
            // throws ClassCastException here.
            return new DialogPushGuideBinding((RelativeLayout) rootView, flToPushSetting, ivClose,
                    llContent, topLottie, tvButton, tvContent, tvTitle);
        }
        // getResourceName turns the numeric id into its full name of the form package:id/entry,
        // e.g. ending in id/top_lottie when the Lottie view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
