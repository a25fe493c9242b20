/*
 * Maps one dialog layout to typed fields: an avatar view, two images and three text views under a
 * ConstraintLayout. Creation always ends in bind. bind checks the ids in order imgAvatar,
 * imgClose, imgHead, tvDesc, tvGoChat, tvTitle and stops at the first one not found. The holder is
 * immutable once built. Every field is final, and the private constructor is reached only from
 * bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogChatOnboardingBinding implements ViewBinding {

    @NonNull
    public final RingAvatarView imgAvatar;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvGoChat;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final ConstraintLayout rootView;

    private CCtDialogChatOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView imgAvatar, @NonNull ImageView imgClose, @NonNull ImageView imgHead, @NonNull TextView tvDesc, @NonNull TextView tvGoChat, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
        this.imgClose = imgClose;
        this.imgHead = imgHead;
        this.tvDesc = tvDesc;
        this.tvGoChat = tvGoChat;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This is the same root view bind received, not a copy. Callers set it as the dialog
        // content.
        return rootView;
    }

    @NonNull
    public static CCtDialogChatOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, so it is detached and has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogChatOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps LayoutInflater returning the inflated root. Attachment is handled separately
        // below.
        View root = inflater.inflate(R.layout.c_ct_dialog_chat_onboarding, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; otherwise addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogChatOnboardingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgAvatar;
            // findChildViewById looks only under rootView's children, so the root's own id never
            // matches. A null result breaks out with id set to imgAvatar.
            RingAvatarView imgAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgHead;
            ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvGoChat;
            TextView tvGoChat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoChat == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another class throws
            // ClassCastException here instead of returning.
            return new CCtDialogChatOnboardingBinding((ConstraintLayout) rootView, imgAvatar,
                    imgClose, imgHead, tvDesc, tvGoChat, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is raised with the missing id's full resource name. For example,
        // if imgHead is absent, the message ends in id/imgHead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
