/*
 * Turns the layout c_ct_msg_ease_row_chat_history into a holder of typed references to its root
 * and fifteen child views. Either inflate overload builds the view tree and passes it to bind, or
 * a caller can hand bind a tree that was inflated elsewhere. bind looks up each child by id in a
 * fixed order. It builds the holder only when every lookup finds a view; the first missing id ends
 * the call with a NullPointerException that names it. After construction the holder keeps only
 * these final references and changes no state.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.view.CaptureTouchRelativeLayout;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

/**
 * 会话列表item
 */
public final class CCtMsgEaseRowChatHistoryBinding implements ViewBinding {
    /**
     * Top of the inflated tree. bind casts whatever root it is given to
     * CaptureTouchRelativeLayout, so a layout with a different root type fails with
     * ClassCastException before any holder exists.
     */
    @NonNull
    private final CaptureTouchRelativeLayout rootView;

    @NonNull
    public final MateImageView avatar;

    @NonNull
    public final RelativeLayout avatarContainer;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final FrameLayout flAttributeTags;

    @NonNull
    public final ImageView ivOnline;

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
    public final TextView tvAttributeTags;

    @NonNull
    public final TextView tvExtNotice;

    @NonNull
    public final RingRedDotView unreadMsgNumber;

    /**
     * Private, so bind is the only way to create an instance, and bind passes only views it has
     * already checked for null. Every public field is therefore set exactly once and is never
     * null.
     */
    private CCtMsgEaseRowChatHistoryBinding(@NonNull CaptureTouchRelativeLayout rootView,
                                            @NonNull MateImageView avatar,
                                            @NonNull RelativeLayout avatarContainer,
                                            @NonNull ImageView checkBox,
                                            @NonNull FrameLayout flAttributeTags,
                                            @NonNull ImageView ivOnline,
                                            @NonNull RelativeLayout listIteaseLayout,
                                            @NonNull TextView mentioned, @NonNull EmojiTextView message, @NonNull LinearLayout messageContainer,
                                            @NonNull ImageView msgState, @NonNull TextView name, @NonNull TextView time,
                                            @NonNull TextView tvAttributeTags, @NonNull TextView tvExtNotice,
                                            @NonNull RingRedDotView unreadMsgNumber) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.checkBox = checkBox;
        this.flAttributeTags = flAttributeTags;
        this.ivOnline = ivOnline;
        this.listIteaseLayout = listIteaseLayout;
        this.mentioned = mentioned;
        this.message = message;
        this.messageContainer = messageContainer;
        this.msgState = msgState;
        this.name = name;
        this.time = time;
        this.tvAttributeTags = tvAttributeTags;
        this.tvExtNotice = tvExtNotice;
        this.unreadMsgNumber = unreadMsgNumber;
    }

    /**
     * Narrows the ViewBinding return type, so callers get the CaptureTouchRelativeLayout without
     * casting; it is the same object that was passed to bind.
     */
    @Override
    @NonNull
    public CaptureTouchRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the new root gets no layout params from a container and stays detached until
     * the caller adds it somewhere.
     */
    @NonNull
    public static CCtMsgEaseRowChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the new root is added to it
     * directly.
     */
    @NonNull
    public static CCtMsgEaseRowChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params made by
        // parent, and still returns the inflated root rather than parent, which is what bind
        // needs.
        View root = inflater.inflate(R.layout.c_ct_msg_ease_row_chat_history, parent, false);
        if (attachToParent) {
            // Attaching after inflation appends the root as the last child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup goes through ViewBindings.findChildViewById, which searches the descendants of
     * rootView, never rootView itself, and returns null if nothing matches. The nested checks run
     * from avatar to unreadMsgNumber, so when several views are absent only the first in that
     * order is reported. A view that has the right id but the wrong class fails its cast with
     * ClassCastException, not with the missing-view message.
     */
    @NonNull
    public static CCtMsgEaseRowChatHistoryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        id = R.id.avatar;
        MateImageView avatar = (MateImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.avatar_container;
            RelativeLayout avatarContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer != null) {
                id = R.id.check_box;
                ImageView checkBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (checkBox != null) {
                    id = R.id.fl_attributeTags;
                    FrameLayout flAttributeTags = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (flAttributeTags != null) {
                        id = R.id.iv_online;
                        ImageView ivOnline = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivOnline != null) {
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
                                                        id = R.id.tv_attributeTags;
                                                        TextView tvAttributeTags = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvAttributeTags != null) {
                                                            id = R.id.tv_ext_notice;
                                                            TextView tvExtNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvExtNotice != null) {
                                                                id = R.id.unread_msg_number;
                                                                RingRedDotView unreadMsgNumber = (RingRedDotView) ViewBindings.findChildViewById(rootView, id);
                                                                if (unreadMsgNumber != null) {
                                                                    // Reached only after all fifteen lookups succeeded;
                                                                    // the cast of rootView is the one step that can
                                                                    // still fail.
                                                                    return new CCtMsgEaseRowChatHistoryBinding((CaptureTouchRelativeLayout) rootView,
                                                                            avatar, avatarContainer, checkBox, flAttributeTags,
                                                                            ivOnline, listIteaseLayout, mentioned,
                                                                            message, messageContainer, msgState, name,
                                                                            time, tvAttributeTags, tvExtNotice, unreadMsgNumber);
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
        }
        // Falling out of the nesting leaves id on the first view that came back null.
        // getResourceName gives it in package:type/entry form, so a missing time view, for
        // example, produces a name ending in id/time.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so neither bind nor the inflate overloads that call it need
        // a throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
