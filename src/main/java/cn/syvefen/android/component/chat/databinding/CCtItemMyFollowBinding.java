/*
 * Binds the c_ct_item_my_follow layout to typed final fields: the ConstraintLayout root and eleven
 * required child views. The root is also exposed a second time as contentView. The inflate
 * overloads create the tree and pass its root to bind. bind checks each child id in order and
 * throws a NullPointerException naming the first one it cannot find, so a returned binding never
 * holds a null field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public final class CCtItemMyFollowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView avatar;
    @NonNull
    public final RelativeLayout avatarContainer;
    /**
     * This is the same object as rootView. bind assigns the root itself here instead of looking up
     * a child, so getRoot() and contentView return one view.
     */
    @NonNull
    public final ConstraintLayout contentView;
    @NonNull
    public final GifImageView conversationRingmate;
    @NonNull
    public final ImageView ivBirth;
    @NonNull
    public final ImageView ivDustMask;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final EmojiTextView message;
    @NonNull
    public final TextView name;
    /**
     * Held as a plain View, so bind needs no cast for this view.
     */
    @NonNull
    public final View split;
    @NonNull
    public final TextView tvCare;
    @NonNull
    public final TextView tvLabel;

    /**
     * Only bind calls this, once every lookup has returned non-null. The rootView and contentView
     * arguments receive the same object.
     */
    private CCtItemMyFollowBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar,
            @NonNull RelativeLayout avatarContainer,
            @NonNull ConstraintLayout contentView,
            @NonNull GifImageView conversationRingmate,
            @NonNull ImageView ivBirth,
            @NonNull ImageView ivDustMask,
            @NonNull ImageView ivMore,
            @NonNull ImageView ivVip,
            @NonNull EmojiTextView message,
            @NonNull TextView name,
            @NonNull View split,
            @NonNull TextView tvCare,
            @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.contentView = contentView;
        this.conversationRingmate = conversationRingmate;
        this.ivBirth = ivBirth;
        this.ivDustMask = ivDustMask;
        this.ivMore = ivMore;
        this.ivVip = ivVip;
        this.message = message;
        this.name = name;
        this.split = split;
        this.tvCare = tvCare;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemMyFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching and is then added only when attachToParent is
        // true. parent must therefore be non-null in that case.
        View root = inflater.inflate(R.layout.c_ct_item_my_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before each lookup, so when a lookup returns null and breaks out of missingId,
     * id names that child. The throw after the block is reached only through such a break, because
     * the block otherwise ends in a return.
     */
    @NonNull
    public static CCtItemMyFollowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // Example: if avatar is found but avatar_container is not, the break leaves id at
            // R.id.avatar_container, and the message names avatar_container.
            id = R.id.avatar_container;
            RelativeLayout avatarContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            // No lookup or null check is made here; the root is cast directly. The cast runs
            // before the later lookups, so a root of another type fails with ClassCastException
            // even when a later id is also missing.
            ConstraintLayout contentView = (ConstraintLayout) rootView;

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

            id = R.id.iv_dust_mask;
            ImageView ivDustMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDustMask == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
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
            // No cast is needed because the field type is View.
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tvCare;
            TextView tvCare = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCare == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout a second time here. The cast cannot fail at
            // this point, because the earlier contentView cast already succeeded.
            return new CCtItemMyFollowBinding((ConstraintLayout) rootView, avatar, avatarContainer, contentView,
                    conversationRingmate, ivBirth, ivDustMask, ivMore, ivVip, message, name, split, tvCare,
                    tvLabel);
        }
        // getResourceName turns the failed id into a name of the form package:id/entry. For
        // example, a missing tvLabel gives a message ending in :id/tvLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
