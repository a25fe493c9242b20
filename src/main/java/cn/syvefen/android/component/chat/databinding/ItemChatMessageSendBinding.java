/*
 * Holds typed references to the views of the item_chat_message_send layout, so callers reach them
 * as fields instead of looking them up by id. Either inflate overload builds the layout and passes
 * its root to bind. bind looks up each child view by id, stops at the first one it cannot find,
 * and otherwise creates the instance through the private constructor. The root ConstraintLayout is
 * stored both as rootView, which getRoot returns, and as the public field itemRoot, so both always
 * refer to the same view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and set once in the constructor. The fields can be marked non-null
 * because bind only constructs an instance after every lookup has found its view.
 */
public final class ItemChatMessageSendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View bottomMargin;
    @NonNull
    public final ChatAvatarTouchAnimatorView chatAvatar;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView freeCallCount;
    /**
     * Same object as rootView: bind takes it from the root itself rather than from a child lookup.
     */
    @NonNull
    public final ConstraintLayout itemRoot;
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final View messageRead;
    @NonNull
    public final ImageView msgStatus;
    @NonNull
    public final MateImageView myAvatar;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final RelativeLayout topContainer;

    /**
     * Private so instances come only from bind, which has already checked each view. The
     * constructor stores its arguments without checking them again.
     */
    private ItemChatMessageSendBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomMargin,
            @NonNull ChatAvatarTouchAnimatorView chatAvatar, @NonNull CheckBox checkbox,
            @NonNull FrameLayout container, @NonNull TextView freeCallCount,
            @NonNull ConstraintLayout itemRoot, @NonNull ConstraintLayout layoutContent,
            @NonNull View messageRead, @NonNull ImageView msgStatus, @NonNull MateImageView myAvatar,
            @NonNull TextView timestamp, @NonNull RelativeLayout topContainer) {
        this.rootView = rootView;
        this.bottomMargin = bottomMargin;
        this.chatAvatar = chatAvatar;
        this.checkbox = checkbox;
        this.container = container;
        this.freeCallCount = freeCallCount;
        this.itemRoot = itemRoot;
        this.layoutContent = layoutContent;
        this.messageRead = messageRead;
        this.msgStatus = msgStatus;
        this.myAvatar = myAvatar;
        this.timestamp = timestamp;
        this.topContainer = topContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMessageSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false here. A non-null parent only supplies layout params
        // for the root, and attaching is done by the next step. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_chat_message_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMessageSendBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup returned null.
        int id;
        // Each lookup sets id first and breaks out at the first null result, which skips the later
        // lookups and the return. For example, if bottom_margin and chat_avatar are found but
        // checkbox is not, id equals R.id.checkbox and the exception names checkbox.
        missingId: {
            id = R.id.bottom_margin;
            View bottomMargin = ViewBindings.findChildViewById(rootView, id);
            if (bottomMargin == null) {
                break missingId;
            }

            id = R.id.chat_avatar;
            // If a view with this id exists but has another type, the cast throws
            // ClassCastException instead of breaking out.
            ChatAvatarTouchAnimatorView chatAvatar = (ChatAvatarTouchAnimatorView) ViewBindings.findChildViewById(rootView, id);
            if (chatAvatar == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.free_call_count;
            TextView freeCallCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (freeCallCount == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so the root view is taken directly
            // rather than searched for. This needs rootView to be a ConstraintLayout, just as the
            // cast in the return does.
            ConstraintLayout itemRoot = (ConstraintLayout) rootView;

            id = R.id.layout_content;
            ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.message_read;
            View messageRead = ViewBindings.findChildViewById(rootView, id);
            if (messageRead == null) {
                break missingId;
            }

            id = R.id.msg_status;
            ImageView msgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (msgStatus == null) {
                break missingId;
            }

            id = R.id.myAvatar;
            MateImageView myAvatar = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (myAvatar == null) {
                break missingId;
            }

            id = R.id.timestamp;
            TextView timestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timestamp == null) {
                break missingId;
            }

            id = R.id.top_container;
            RelativeLayout topContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            return new ItemChatMessageSendBinding((ConstraintLayout) rootView, bottomMargin,
                    chatAvatar, checkbox, container, freeCallCount, itemRoot, layoutContent,
                    messageRead, msgStatus, myAvatar, timestamp, topContainer);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name so the message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
