/*
 * Binds the verified-tag layout, a ConstraintLayout root with one MateImageView and one TextView,
 * through the shared inflate-then-bind path. bind requires both children and throws a
 * NullPointerException naming the first one it cannot find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtChatVerifiedTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MateImageView chatVerifiedTagIcon;
    /**
     * Bound from the meta_verified_tag_text ID, which does not share the chat_ prefix of the
     * icon's ID. Renaming either ID in the layout means changing its constant in bind.
     */
    @NonNull
    public final TextView metaVerifiedTagText;

    /**
     * Private, so only bind can build an instance, and it does so only after both children are
     * found.
     */
    private CCtChatVerifiedTagBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull MateImageView chatVerifiedTagIcon, @NonNull TextView metaVerifiedTagText) {
        this.rootView = rootView;
        this.chatVerifiedTagIcon = chatVerifiedTagIcon;
        this.metaVerifiedTagText = metaVerifiedTagText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtChatVerifiedTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtChatVerifiedTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflated detached and added by hand; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.c_ct_chat_verified_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtChatVerifiedTagBinding bind(@NonNull View rootView) {
        int id;
        // The icon is checked before the text, so if both are missing the message names
        // chat_verified_tag_icon.
        missingId: {
            id = R.id.chat_verified_tag_icon;
            MateImageView chatVerifiedTagIcon = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (chatVerifiedTagIcon == null) {
                break missingId;
            }

            id = R.id.meta_verified_tag_text;
            TextView metaVerifiedTagText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (metaVerifiedTagText == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; another root type throws ClassCastException
            // here.
            return new CCtChatVerifiedTagBinding((ConstraintLayout) rootView, chatVerifiedTagIcon,
                    metaVerifiedTagText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
