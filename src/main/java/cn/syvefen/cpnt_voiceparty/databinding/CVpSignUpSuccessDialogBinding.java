/*
 * Binds the sign-up-success dialog layout, rooted at a FrameLayout, to nine typed child views.
 * Either inflate method builds the view tree and passes its root to bind, which looks up each
 * child by id and then calls the private constructor. A missing child aborts bind with a
 * NullPointerException that names it, so no partly filled binding is ever returned.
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

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.MusicMarketSignRingAvatarView;

import androidx.viewbinding.ViewBindings;

public final class CVpSignUpSuccessDialogBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, which returns it with its FrameLayout type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MusicMarketSignRingAvatarView avatar1;

    @NonNull
    public final MusicMarketSignRingAvatarView avatar2;

    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView signUpDate;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView titleSignUpSuccess;

    @NonNull
    public final TextView tvConfirm;

    private CVpSignUpSuccessDialogBinding(@NonNull FrameLayout rootView,
            @NonNull MusicMarketSignRingAvatarView avatar1, @NonNull MusicMarketSignRingAvatarView avatar2,
            @NonNull FrameLayout avatarContainer, @NonNull ConstraintLayout container,
            @NonNull ImageView ivClose, @NonNull TextView signUpDate, @NonNull TextView title,
            @NonNull ImageView titleSignUpSuccess, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatarContainer = avatarContainer;
        this.container = container;
        this.ivClose = ivClose;
        this.signUpDate = signUpDate;
        this.title = title;
        this.titleSignUpSuccess = titleSignUpSuccess;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSignUpSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root is returned free of any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSignUpSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; a true attachToParent adds root afterwards through
        // addView, so it needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_sign_up_success_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the layout's own root, not parent, so getRoot never returns the container.
        return bind(root);
    }

    @NonNull
    public static CVpSignUpSuccessDialogBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // id is set before each lookup, so a break leaves it on the first missing view: if avatar1
        // and avatar2 exist but avatar_container does not, the message ends with
        // id/avatar_container and the later views are never searched.
        missingId: {
            id = R.id.avatar1;
            MusicMarketSignRingAvatarView avatar1 = ViewBindings.findChildViewById(rootView, id);
            if (avatar1 == null) {
                break missingId;
            }

            id = R.id.avatar2;
            MusicMarketSignRingAvatarView avatar2 = ViewBindings.findChildViewById(rootView, id);
            if (avatar2 == null) {
                break missingId;
            }

            id = R.id.avatar_container;
            FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.sign_up_date;
            TextView signUpDate = ViewBindings.findChildViewById(rootView, id);
            if (signUpDate == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_sign_up_success;
            ImageView titleSignUpSuccess = ViewBindings.findChildViewById(rootView, id);
            if (titleSignUpSuccess == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other view type throws ClassCastException here,
            // after all lookups have succeeded.
            return new CVpSignUpSuccessDialogBinding((FrameLayout) rootView, avatar1, avatar2,
                    avatarContainer, container, ivClose, signUpDate, title, titleSignUpSuccess,
                    tvConfirm);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
