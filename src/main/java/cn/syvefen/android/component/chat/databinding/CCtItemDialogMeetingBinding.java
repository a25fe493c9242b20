/*
 * Binds the views of the c_ct_item_dialog_meeting layout to typed fields, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind resolves nine child views by id in a fixed order and builds an immutable holder from them.
 * If any one is absent, it throws instead of returning a partial binding.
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

import com.vanniktech.emoji.EmojiTextView;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

/**
 * 会话信息布局
 */
public final class CCtItemDialogMeetingBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it
     * is the same object that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final ImageView bgActivity;

    @NonNull
    public final GifImageView conversationRingmate;

    @NonNull
    public final ImageView imgBirthday;

    @NonNull
    public final TextView ivChat;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final EmojiTextView message;

    @NonNull
    public final TextView name;

    @NonNull
    public final View split;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private CCtItemDialogMeetingBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatar,
                                        @NonNull ImageView bgActivity, @NonNull GifImageView conversationRingmate,
                                        @NonNull ImageView imgBirthday, @NonNull TextView ivChat,
                                        @NonNull ImageView ivVip, @NonNull EmojiTextView message, @NonNull TextView name,
                                        @NonNull View split) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bgActivity = bgActivity;
        this.conversationRingmate = conversationRingmate;
        this.imgBirthday = imgBirthday;
        this.ivChat = ivChat;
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
    public static CCtItemDialogMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the root's layout_* attributes and leaves the
        // view detached; the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemDialogMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is passed only so the root's layout attributes become LayoutParams for that
        // container. Attach is always false here, because attaching during inflate would make it
        // return the parent rather than the inflated root that bind needs.
        View root = inflater.inflate(R.layout.c_ct_item_dialog_meeting, parent, false);
        if (attachToParent) {
            // Attaching happens by hand after inflation, so when attachToParent is true the parent
            // must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemDialogMeetingBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so it always holds the last id tried. When a null check
        // fails, control leaves the nested ifs (the label is never used by a break) and the throw
        // below reports that id.
        int id;
        missingId:
        {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.bg_activity;
                ImageView bgActivity = ViewBindings.findChildViewById(rootView, id);
                if (bgActivity != null) {
                    id = R.id.conversation_ringmate;
                    GifImageView conversationRingmate = ViewBindings.findChildViewById(rootView, id);
                    if (conversationRingmate != null) {
                        id = R.id.img_birthday;
                        ImageView imgBirthday = ViewBindings.findChildViewById(rootView, id);
                        if (imgBirthday != null) {
                            id = R.id.ivChat;
                            TextView ivChat = ViewBindings.findChildViewById(rootView, id);
                            if (ivChat != null) {
                                id = R.id.iv_vip;
                                ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
                                if (ivVip != null) {
                                    id = R.id.message;
                                    EmojiTextView message = ViewBindings.findChildViewById(rootView, id);
                                    if (message != null) {
                                        id = R.id.name;
                                        TextView name = ViewBindings.findChildViewById(rootView, id);
                                        if (name != null) {
                                            id = R.id.split;
                                            View split = ViewBindings.findChildViewById(rootView, id);
                                            if (split != null) {
                                                // Reached only when all nine lookups succeeded. The
                                                // cast throws ClassCastException if the layout's
                                                // root is not a ConstraintLayout.
                                                return new CCtItemDialogMeetingBinding((ConstraintLayout) rootView, avatar,
                                                        bgActivity, conversationRingmate, imgBirthday, ivChat, ivVip, message,
                                                        name, split);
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
        // For example, if avatar and bg_activity resolve but conversation_ringmate does not, id
        // still holds R.id.conversation_ringmate, and the message ends with that view's full name
        // in the package:id/entry form that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
