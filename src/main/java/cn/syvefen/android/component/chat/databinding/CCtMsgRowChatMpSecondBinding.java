/*
 * Turns the layout c_ct_msg_row_chat_mp_second into a holder of typed references to its root and
 * fourteen child views. The inflate overloads create the tree and pass it to bind; bind can also
 * be called on a tree inflated elsewhere. bind checks each id in declaration order and builds the
 * holder only if every one resolves. Otherwise it throws a NullPointerException naming the first
 * id that did not resolve. Apart from these final references the holder has no state.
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
import cn.syvefen.android.view.CaptureTouchRelativeLayout;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CCtMsgRowChatMpSecondBinding implements ViewBinding {
    /**
     * bind casts the tree's root to CaptureTouchRelativeLayout, so this field is exactly the view
     * that bind received.
     */
    @NonNull
    private final CaptureTouchRelativeLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final RelativeLayout avatarContainer;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final RelativeLayout listIteaseLayout;

    @NonNull
    public final TextView mentioned;

    @NonNull
    public final EmojiTextView message;

    @NonNull
    public final LinearLayout messageContainer;

    @NonNull
    public final ImageView msgState;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tvExtNotice;

    @NonNull
    public final TextView unReviewCountText;

    @NonNull
    public final RingRedDotView unreadMsgNumber;

    /**
     * Typed as plain View, so any view class under this id binds; bind checks only that the view
     * exists.
     */
    @NonNull
    public final View unreadOfflineNumber;

    /**
     * Only bind calls this, and only with views it has already found, so no public field is ever
     * null.
     */
    private CCtMsgRowChatMpSecondBinding(@NonNull CaptureTouchRelativeLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull RelativeLayout avatarContainer,
            @NonNull ImageView checkBox, @NonNull RelativeLayout listIteaseLayout,
            @NonNull TextView mentioned, @NonNull EmojiTextView message,
            @NonNull LinearLayout messageContainer, @NonNull ImageView msgState,
            @NonNull TextView name, @NonNull TextView time, @NonNull TextView tvExtNotice,
            @NonNull TextView unReviewCountText, @NonNull RingRedDotView unreadMsgNumber,
            @NonNull View unreadOfflineNumber) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.checkBox = checkBox;
        this.listIteaseLayout = listIteaseLayout;
        this.mentioned = mentioned;
        this.message = message;
        this.messageContainer = messageContainer;
        this.msgState = msgState;
        this.name = name;
        this.time = time;
        this.tvExtNotice = tvExtNotice;
        this.unReviewCountText = unReviewCountText;
        this.unreadMsgNumber = unreadMsgNumber;
        this.unreadOfflineNumber = unreadOfflineNumber;
    }

    /**
     * Returns the root bind was given, with the narrower type, so callers need no cast.
     */
    @Override
    @NonNull
    public CaptureTouchRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent layout params; the caller decides where the root goes.
     */
    @NonNull
    public static CCtMsgRowChatMpSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, a non-null parent is required, because the root is added to it
     * right after inflation.
     */
    @NonNull
    public static CCtMsgRowChatMpSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but attachToRoot false lets parent produce the root's layout params,
        // while the call still returns the new root instead of parent.
        View root = inflater.inflate(R.layout.c_ct_msg_row_chat_mp_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ViewBindings.findChildViewById searches only below rootView and returns null on a miss. Each
     * miss skips the rest of the nesting with id still holding the failed lookup. A view found
     * under the right id but of another class throws ClassCastException at its cast, which
     * bypasses the missing-id message.
     */
    @NonNull
    public static CCtMsgRowChatMpSecondBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        id = R.id.avatar;
        RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.avatar_container;
            RelativeLayout avatarContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer != null) {
                id = R.id.check_box;
                ImageView checkBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (checkBox != null) {
                    id = R.id.list_itease_layout;
                    RelativeLayout listIteaseLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (listIteaseLayout != null) {
                        id = R.id.mentioned;
                        TextView mentioned = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (mentioned != null) {
                            id = R.id.message;
                            EmojiTextView message = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
                            if (message != null) {
                                id = R.id.messageContainer;
                                LinearLayout messageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (messageContainer != null) {
                                    id = R.id.msg_state;
                                    ImageView msgState = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (msgState != null) {
                                        id = R.id.name;
                                        TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (name != null) {
                                            id = R.id.time;
                                            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (time != null) {
                                                id = R.id.tv_ext_notice;
                                                TextView tvExtNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvExtNotice != null) {
                                                    id = R.id.unReviewCountText;
                                                    TextView unReviewCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (unReviewCountText != null) {
                                                        id = R.id.unread_msg_number;
                                                        RingRedDotView unreadMsgNumber = (RingRedDotView) ViewBindings.findChildViewById(rootView, id);
                                                        if (unreadMsgNumber != null) {
                                                            id = R.id.unread_offline_number;
                                                            // This lookup has no cast, so it cannot fail on view
                                                            // class; only a missing id stops it.
                                                            View unreadOfflineNumber = ViewBindings.findChildViewById(rootView, id);
                                                            if (unreadOfflineNumber != null) {
                                                                // Every one of the fourteen lookups has succeeded by
                                                                // this point; only the cast of rootView can still
                                                                // throw.
                                                                return new CCtMsgRowChatMpSecondBinding((CaptureTouchRelativeLayout) rootView,
                                                                        avatar, avatarContainer, checkBox, listIteaseLayout,
                                                                        mentioned, message, messageContainer, msgState, name,
                                                                        time, tvExtNotice, unReviewCountText, unreadMsgNumber,
                                                                        unreadOfflineNumber);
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
                    }
                }
            }
        }
        // id names the first view that came back null. For example, if unReviewCountText is
        // absent, the resource name ends in id/unReviewCountText, and the lookups after it never
        // run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
