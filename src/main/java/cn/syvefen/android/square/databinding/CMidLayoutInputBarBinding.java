/*
 * Binds the message input bar layout, whose root is a ConstraintLayout holding a send button, a
 * text field, emoji toggle images and containers for keyboard and emoji areas. inflate creates the
 * layout, optionally attaches it to a parent, and passes the root to bind. bind resolves eight
 * children by id in order and exposes the root itself a second time as inputBar. The first child
 * that is not found ends binding with a NullPointerException naming its resource, and no binding
 * is returned.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.MyEditText;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CMidLayoutInputBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView btnSend;
    @NonNull
    public final MyEditText etSendMessage;
    @NonNull
    public final FrameLayout flKeyboardEmojiArea;
    /**
     * Not a separate child. bind sets it to the root view, so inputBar and getRoot() return the
     * same object.
     */
    @NonNull
    public final ConstraintLayout inputBar;
    @NonNull
    public final LinearLayout inputBarBottom;
    @NonNull
    public final LinearLayout llInputBar;
    @NonNull
    public final MateImageView mivSimpleInputBarEmoji;
    @NonNull
    public final MateImageView mivSimpleInputBarEmojiWhite;
    @NonNull
    public final FrameLayout secretFriendMomentEmojiAreaSecret;

    /**
     * Private, so every instance comes from bind with all view references non-null.
     */
    private CMidLayoutInputBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSend,
            @NonNull MyEditText etSendMessage, @NonNull FrameLayout flKeyboardEmojiArea,
            @NonNull ConstraintLayout inputBar, @NonNull LinearLayout inputBarBottom,
            @NonNull LinearLayout llInputBar, @NonNull MateImageView mivSimpleInputBarEmoji,
            @NonNull MateImageView mivSimpleInputBarEmojiWhite,
            @NonNull FrameLayout secretFriendMomentEmojiAreaSecret) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.etSendMessage = etSendMessage;
        this.flKeyboardEmojiArea = flKeyboardEmojiArea;
        this.inputBar = inputBar;
        this.inputBarBottom = inputBarBottom;
        this.llInputBar = llInputBar;
        this.mivSimpleInputBarEmoji = mivSimpleInputBarEmoji;
        this.mivSimpleInputBarEmojiWhite = mivSimpleInputBarEmojiWhite;
        this.secretFriendMomentEmojiAreaSecret = secretFriendMomentEmojiAreaSecret;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CMidLayoutInputBarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment. The caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CMidLayoutInputBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater. The parent only informs the root's layout
        // parameters, and attaching is left to the check below.
        View root = inflater.inflate(R.layout.c_mid_layout_input_bar, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CMidLayoutInputBarBinding bind(@NonNull View rootView) {
        int id;
        // Eight lookups by id. inputBar is the only field taken without a lookup, so it can never
        // be the reason binding fails.
        missingId: {
            id = R.id.btn_send;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.et_send_message;
            // The lookup result is cast to MyEditText. A view with this id of another type throws
            // a ClassCastException instead of the missing-view error.
            MyEditText etSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (etSendMessage == null) {
                break missingId;
            }

            id = R.id.fl_keyboard_emoji_area;
            FrameLayout flKeyboardEmojiArea = ViewBindings.findChildViewById(rootView, id);
            if (flKeyboardEmojiArea == null) {
                break missingId;
            }

            // The root view itself is the input bar
            ConstraintLayout inputBar = (ConstraintLayout) rootView;

            // The root was cast just above, in the middle of the lookups. A root that is not a
            // ConstraintLayout fails there, after the first three views were found and before the
            // rest are checked.
            id = R.id.input_bar_bottom;
            LinearLayout inputBarBottom = ViewBindings.findChildViewById(rootView, id);
            if (inputBarBottom == null) {
                break missingId;
            }

            id = R.id.ll_input_bar;
            LinearLayout llInputBar = ViewBindings.findChildViewById(rootView, id);
            if (llInputBar == null) {
                break missingId;
            }

            id = R.id.miv_simple_input_bar_emoji;
            // Both emoji images are required. The layout must contain this one and the one looked
            // up next, or binding fails.
            MateImageView mivSimpleInputBarEmoji = ViewBindings.findChildViewById(rootView, id);
            if (mivSimpleInputBarEmoji == null) {
                break missingId;
            }

            id = R.id.miv_simple_input_bar_emoji_white;
            MateImageView mivSimpleInputBarEmojiWhite = ViewBindings.findChildViewById(rootView, id);
            if (mivSimpleInputBarEmojiWhite == null) {
                break missingId;
            }

            id = R.id.secret_friend_moment_emoji_area_secret;
            FrameLayout secretFriendMomentEmojiAreaSecret = ViewBindings.findChildViewById(rootView, id);
            if (secretFriendMomentEmojiAreaSecret == null) {
                break missingId;
            }

            // rootView is cast again here. The earlier cast has already settled its type, so this
            // one cannot fail.
            return new CMidLayoutInputBarBinding((ConstraintLayout) rootView, btnSend, etSendMessage,
                    flKeyboardEmojiArea, inputBar, inputBarBottom, llInputBar,
                    mivSimpleInputBarEmoji, mivSimpleInputBarEmojiWhite,
                    secretFriendMomentEmojiAreaSecret);
        }
        // id still holds the identifier of the failed lookup. getResourceName turns it into the
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
