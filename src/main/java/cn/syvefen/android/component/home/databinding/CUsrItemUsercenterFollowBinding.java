/*
 * Wraps one inflated layout and exposes its eleven required child views as typed public final
 * fields, with the ConstraintLayout root available through getRoot. inflate creates the view tree
 * and passes its root to bind. bind looks up each child by resource ID in a fixed order, casts it,
 * and hands all of them to the private constructor, which only stores them. A binding is either
 * complete or never created, because bind throws as soon as one ID is not found.
 */
package cn.syvefen.android.component.home.databinding;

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
import cn.syvefen.android.component.home.R;

import com.vanniktech.emoji.EmojiTextView;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

public final class CUsrItemUsercenterFollowBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and handed out only through getRoot, which returns
     * this same instance on every call.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final TextView chatText;

    @NonNull
    public final GifImageView conversationRingmate;

    @NonNull
    public final ImageView ivBirth;

    /**
     * Cast from the view with ID ivChat, so bind throws ClassCastException if that view is not a
     * TextView or a subclass of it.
     */
    @NonNull
    public final TextView ivChat;

    @NonNull
    public final ImageView ivDustMask;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final EmojiTextView message;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView rankNumber;

    /**
     * Typed as a plain View, so bind performs no cast for it and a view of any class with ID split
     * is accepted.
     */
    @NonNull
    public final View split;

    private CUsrItemUsercenterFollowBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatar,
            @NonNull TextView chatText, @NonNull GifImageView conversationRingmate, @NonNull ImageView ivBirth,
            @NonNull TextView ivChat, @NonNull ImageView ivDustMask, @NonNull ImageView ivVip,
            @NonNull EmojiTextView message, @NonNull TextView name, @NonNull TextView rankNumber,
            @NonNull View split) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.chatText = chatText;
        this.conversationRingmate = conversationRingmate;
        this.ivBirth = ivBirth;
        this.ivChat = ivChat;
        this.ivDustMask = ivDustMask;
        this.ivVip = ivVip;
        this.message = message;
        this.name = name;
        this.rankNumber = rankNumber;
        this.split = split;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent, so the layout attributes on the root are not resolved against a
     * container and the view is left unattached.
     */
    @NonNull
    public static CUsrItemUsercenterFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemUsercenterFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root's layout params are created for it, but inflates unattached so
        // root is the inflated view; attaching inside inflate would return the parent instead, and
        // bind would then run on the wrong view.
        View root = inflater.inflate(R.layout.c_usr_item_usercenter_follow, parent, false);
        // When attachToParent is true, parent must not be null, otherwise the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemUsercenterFollowBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it still names the view that
        // was missing.
        int id;
        // Labeled block: any break skips the return and falls through to the exception below, so
        // the constructor is reached only when every lookup succeeds.
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.chat_text;
            TextView chatText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chatText == null) {
                break missingId;
            }

            id = R.id.conversation_ringmate;
            GifImageView conversationRingmate = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (conversationRingmate == null) {
                break missingId;
            }

            id = R.id.iv_birth;
            ImageView ivBirth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBirth == null) {
                break missingId;
            }

            id = R.id.ivChat;
            TextView ivChat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivChat == null) {
                break missingId;
            }

            id = R.id.iv_dust_mask;
            ImageView ivDustMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDustMask == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.message;
            EmojiTextView message = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.rank_number;
            TextView rankNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rankNumber == null) {
                break missingId;
            }

            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            // Casts rootView to ConstraintLayout; a root of another class throws
            // ClassCastException here, even though all the children were found.
            return new CUsrItemUsercenterFollowBinding((ConstraintLayout) rootView, avatar, chatText,
                    conversationRingmate, ivBirth, ivChat, ivDustMask, ivVip, message, name, rankNumber, split);
        }
        // getResourceName gives the full package:type/entry form. For example, if avatar is found
        // but chat_text is not, id is R.id.chat_text and the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
