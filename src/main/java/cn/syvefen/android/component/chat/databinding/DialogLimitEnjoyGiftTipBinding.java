/*
 * Binds the tip dialog layout, rooted at a ConstraintLayout, to seven typed child references,
 * including a member avatar layout from the chat room package. Inflate reads the layout and hands
 * it to bind. Bind resolves each child by ID, stopping at the first absent one and reporting it;
 * otherwise it builds a binding whose fields never change.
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

import cn.syvefen.android.chatroom.view.ChatRoomMemberAvatarLayout;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class DialogLimitEnjoyGiftTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so bind needs no cast for it and any view class with this ID fits.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgTop;

    /**
     * Custom view type: the layout must declare this ID on a ChatRoomMemberAvatarLayout, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final ChatRoomMemberAvatarLayout rlHead;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only creator and has checked each argument for null first.
     */
    private DialogLimitEnjoyGiftTipBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
            @NonNull ImageView imgClose, @NonNull ImageView imgTop,
            @NonNull ChatRoomMemberAvatarLayout rlHead, @NonNull TextView tvDesc,
            @NonNull TextView tvName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.imgClose = imgClose;
        this.imgTop = imgTop;
        this.rlHead = rlHead;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLimitEnjoyGiftTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLimitEnjoyGiftTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given. Attaching waits for the addView below,
        // which needs that parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_limit_enjoy_gift_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLimitEnjoyGiftTipBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to report its resource name.
        int id;
        missingId: {
            id = R.id.bg_view;
            // Lookups go in the order bg_view, img_close, img_top, rl_head, tv_desc, tv_name,
            // tv_title. If both img_top and tv_name are absent, the error names img_top.
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_top;
            ImageView imgTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgTop == null) {
                break missingId;
            }

            id = R.id.rl_head;
            // The cast is applied to whatever view carries rl_head, before the null check. A null
            // passes the cast and is caught on the next line.
            ChatRoomMemberAvatarLayout rlHead =
                    (ChatRoomMemberAvatarLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast is not checked earlier, so a root of another class fails here.
            return new DialogLimitEnjoyGiftTipBinding((ConstraintLayout) rootView, bgView, imgClose,
                    imgTop, rlHead, tvDesc, tvName, tvTitle);
        }
        // id holds the last ID assigned before the break, which is the one whose lookup came back
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
