/*
 * Binds the c_ct_item_select_friend_member layout to eleven public view fields. These are the
 * root, exposed again as itemAll, and ten children found by id. inflate always inflates detached,
 * adds the result to the parent only on request, and then calls bind. bind checks each child in
 * field order and throws a NullPointerException naming the first id it cannot resolve. The casts
 * in bind fix the view class expected for each id, so changing a view's type in the layout
 * requires changing it here too.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemSelectFriendMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final GifImageView conversationRingmate;

    /**
     * Refers to the same object as the private rootView, not to a child.
     */
    @NonNull
    public final ConstraintLayout itemAll;

    @NonNull
    public final ImageView ivBirth;

    @NonNull
    public final ImageView ivEnter;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final EmojiTextView message;

    @NonNull
    public final TextView name;

    /**
     * Held as a plain View, so any view type carrying the split id satisfies bind.
     */
    @NonNull
    public final View split;

    private CCtItemSelectFriendMemberBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull FrameLayout avatarContainer,
            @NonNull ImageView checkBox, @NonNull GifImageView conversationRingmate,
            @NonNull ConstraintLayout itemAll, @NonNull ImageView ivBirth,
            @NonNull ImageView ivEnter, @NonNull ImageView ivVip, @NonNull EmojiTextView message,
            @NonNull TextView name, @NonNull View split) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.checkBox = checkBox;
        this.conversationRingmate = conversationRingmate;
        this.itemAll = itemAll;
        this.ivBirth = ivBirth;
        this.ivEnter = ivEnter;
        this.ivVip = ivVip;
        this.message = message;
        this.name = name;
        this.split = split;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemSelectFriendMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemSelectFriendMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the returned view is the layout's own root and gets the
        // parent's layout params.
        View root = inflater.inflate(R.layout.c_ct_item_select_friend_member, parent, false);
        if (attachToParent) {
            // Added manually only when requested. Adding it during inflation would make the
            // inflater return the parent instead.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemSelectFriendMemberBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast needs the view under this id to be a RingAvatarView or a subclass of it; a
            // different class fails with ClassCastException, not with the missing-id error.
            id = R.id.avatar;
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_container;
            FrameLayout avatarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.check_box;
            ImageView checkBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.conversation_ringmate;
            GifImageView conversationRingmate = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (conversationRingmate == null) {
                break missingId;
            }

            // itemAll is taken from the root itself rather than searched for, so this step cannot
            // break out and leaves id unchanged.
            ConstraintLayout itemAll = (ConstraintLayout) rootView;

            id = R.id.iv_birth;
            ImageView ivBirth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBirth == null) {
                break missingId;
            }

            id = R.id.ivEnter;
            ImageView ivEnter = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEnter == null) {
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

            id = R.id.split;
            // No cast is needed because the field is declared as View.
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            // Reached only after all ten child lookups succeeded. The root is cast again here for
            // the private rootView field.
            return new CCtItemSelectFriendMemberBinding((ConstraintLayout) rootView, avatar,
                    avatarContainer, checkBox, conversationRingmate, itemAll, ivBirth, ivEnter,
                    ivVip, message, name, split);
        }
        // For example, if every view up to name resolves but message does not, id holds
        // R.id.message and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
