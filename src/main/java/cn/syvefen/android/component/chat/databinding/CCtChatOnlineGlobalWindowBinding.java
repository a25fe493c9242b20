/*
 * Wraps the online-window layout in an object with one typed field per required child: a
 * FrameLayout root holding a CardView, a RingAvatarView and three TextViews. Callers either
 * inflate the layout through an inflate overload, which always ends in bind, or hand an existing
 * root straight to bind. bind looks up all five children in a fixed order and builds the object
 * only when every one is found, so each public field is non-null for the life of the instance.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtChatOnlineGlobalWindowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView cCtUserActionButton;
    @NonNull
    public final TextView cCtUserDesc;
    @NonNull
    public final TextView cCtUserSignature;
    @NonNull
    public final CardView clRoot;
    @NonNull
    public final RingAvatarView ivAvatar;

    /**
     * Private, so the only way to get an instance is through bind, and its null checks cannot be
     * skipped.
     */
    private CCtChatOnlineGlobalWindowBinding(@NonNull FrameLayout rootView, @NonNull TextView cCtUserActionButton,
                                             @NonNull TextView cCtUserDesc, @NonNull TextView cCtUserSignature,
                                             @NonNull CardView clRoot, @NonNull RingAvatarView ivAvatar) {
        this.rootView = rootView;
        this.cCtUserActionButton = cCtUserActionButton;
        this.cCtUserDesc = cCtUserDesc;
        this.cCtUserSignature = cCtUserSignature;
        this.clRoot = clRoot;
        this.ivAvatar = ivAvatar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtChatOnlineGlobalWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root carries no layout params from a container until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtChatOnlineGlobalWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches by hand below, while a supplied parent still lets
        // the inflater build the root's layout params. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_chat_online_global_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtChatOnlineGlobalWindowBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves the block with id holding the
        // first view that was not found.
        missingId: {
            id = R.id.c_ct_user_action_button;
            TextView cCtUserActionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cCtUserActionButton == null) {
                break missingId;
            }

            id = R.id.c_ct_user_desc;
            TextView cCtUserDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cCtUserDesc == null) {
                break missingId;
            }

            id = R.id.c_ct_user_signature;
            TextView cCtUserSignature = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cCtUserSignature == null) {
                break missingId;
            }

            id = R.id.cl_root;
            CardView clRoot = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // Casts the root to FrameLayout; a root of another type throws ClassCastException here
            // instead of the missing-ID error.
            return new CCtChatOnlineGlobalWindowBinding((FrameLayout) rootView, cCtUserActionButton,
                    cCtUserDesc, cCtUserSignature, clRoot, ivAvatar);
        }
        // Reached only through a break. The checks run in a fixed order, so if c_ct_user_desc and
        // iv_avatar are both absent, the message names c_ct_user_desc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
