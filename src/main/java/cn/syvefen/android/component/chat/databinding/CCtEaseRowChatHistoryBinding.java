/*
 * Binds the c_ct_ease_row_chat_history layout to typed fields. Both inflate overloads inflate the
 * layout and hand its root to bind. bind looks up thirteen child views by ID and passes them, with
 * the root, to the private constructor. Callers that already hold an inflated view can call bind
 * directly. Every field is final and set once, so a binding keeps the views found at bind time. If
 * any required view is absent, bind throws instead of returning a partly filled binding.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from the static inflate and bind factories, because the constructor is
 * private.
 */
public final class CCtEaseRowChatHistoryBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as RelativeLayout, which is the type bind
     * casts the root to.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final RelativeLayout avatarContainer;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final GifImageView conversationRingmate;

    @NonNull
    public final ImageView ivBirth;

    @NonNull
    public final LinearLayout listIteaseLayout;

    @NonNull
    public final TextView mentioned;

    @NonNull
    public final EmojiTextView message;

    @NonNull
    public final ImageView msgState;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tvExtNotice;

    @NonNull
    public final RingRedDotView unreadMsgNumber;

    private CCtEaseRowChatHistoryBinding(@NonNull RelativeLayout rootView, @NonNull RingAvatarView avatar,
                                         @NonNull RelativeLayout avatarContainer, @NonNull ImageView checkBox,
                                         @NonNull GifImageView conversationRingmate, @NonNull ImageView ivBirth,
                                         @NonNull LinearLayout listIteaseLayout, @NonNull TextView mentioned,
                                         @NonNull EmojiTextView message, @NonNull ImageView msgState, @NonNull TextView name,
                                         @NonNull TextView time, @NonNull TextView tvExtNotice,
                                         @NonNull RingRedDotView unreadMsgNumber) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.checkBox = checkBox;
        this.conversationRingmate = conversationRingmate;
        this.ivBirth = ivBirth;
        this.listIteaseLayout = listIteaseLayout;
        this.mentioned = mentioned;
        this.message = message;
        this.msgState = msgState;
        this.name = name;
        this.time = time;
        this.tvExtNotice = tvExtNotice;
        this.unreadMsgNumber = unreadMsgNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtEaseRowChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row is returned unattached and its XML layout
        // parameters are not resolved against any container; use the three-argument overload when
        // a ViewGroup is at hand.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtEaseRowChatHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters for the
        // parent's type while still returning the row's own root rather than parent, which is what
        // bind expects.
        View root = inflater.inflate(R.layout.c_ct_ease_row_chat_history, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtEaseRowChatHistoryBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a failed lookup it names the missing
        // view.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the throw below. Lookups run in a fixed order, so only the first missing view
        // is reported even when several are absent.
        missingId:
        {
            id = R.id.avatar;
            // findChildViewById searches below the root. A view found under the ID but of another
            // class makes the cast throw ClassCastException instead of breaking out.
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_container;
            RelativeLayout avatarContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.iv_birth;
            ImageView ivBirth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBirth == null) {
                break missingId;
            }

            id = R.id.list_itease_layout;
            LinearLayout listIteaseLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (listIteaseLayout == null) {
                break missingId;
            }

            id = R.id.mentioned;
            TextView mentioned = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mentioned == null) {
                break missingId;
            }

            id = R.id.message;
            EmojiTextView message = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.msg_state;
            ImageView msgState = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (msgState == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_ext_notice;
            TextView tvExtNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExtNotice == null) {
                break missingId;
            }

            id = R.id.unread_msg_number;
            RingRedDotView unreadMsgNumber = (RingRedDotView) ViewBindings.findChildViewById(rootView, id);
            if (unreadMsgNumber == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. Casting the root throws
            // ClassCastException if the layout's top element is not a RelativeLayout.
            return new CCtEaseRowChatHistoryBinding((RelativeLayout) rootView, avatar, avatarContainer,
                    checkBox, conversationRingmate, ivBirth, listIteaseLayout, mentioned, message,
                    msgState, name, time, tvExtNotice, unreadMsgNumber);
        }
        // getResourceName gives the package:type/entry form. For example, a layout lacking the
        // time view, after avatar through name were found, fails with a message ending in id/time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
