/*
 * Binds the views of the c_vp_dialog_voiceparty_retain layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads inflate that layout and pass its
 * root to bind. bind looks up nine required children by id and builds the binding through the
 * private constructor only when every one of them is found. The first absent id stops the lookup
 * and raises a NullPointerException that names that id's resource, so a returned binding never
 * holds a null view. The root itself must be a RelativeLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.view.CommonChatRoomView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * 派对挽留弹窗
 */
public final class CVpDialogVoicepartyRetainBinding implements ViewBinding {
    /**
     * Root of the layout that getRoot returns; it is the view handed to bind, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout ctlBottom;

    /**
     * The ctl prefix notwithstanding, this field is a CommonChatRoomView, found under the
     * ctl_middle id.
     */
    @NonNull
    public final CommonChatRoomView ctlMiddle;

    @NonNull
    public final LinearLayout ctlTop;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ConstraintLayout llContainer;

    @NonNull
    public final RingAvatarView ringAvatar;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvLook;

    @NonNull
    public final TextView tvNick;

    /**
     * Private, so every instance comes from bind, which has already null-checked each argument.
     */
    private CVpDialogVoicepartyRetainBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout ctlBottom, @NonNull CommonChatRoomView ctlMiddle,
            @NonNull LinearLayout ctlTop, @NonNull ImageView ivClose,
            @NonNull ConstraintLayout llContainer, @NonNull RingAvatarView ringAvatar,
            @NonNull TextView tvLevel, @NonNull TextView tvLook, @NonNull TextView tvNick) {
        this.rootView = rootView;
        this.ctlBottom = ctlBottom;
        this.ctlMiddle = ctlMiddle;
        this.ctlTop = ctlTop;
        this.ivClose = ivClose;
        this.llContainer = llContainer;
        this.ringAvatar = ringAvatar;
        this.tvLevel = tvLevel;
        this.tvLook = tvLook;
        this.tvNick = tvNick;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the layout_ attributes of the root are ignored
     * and the caller must add getRoot() to a container or window.
     */
    @NonNull
    public static CVpDialogVoicepartyRetainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogVoicepartyRetainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. parent only supplies layout params here, and the
        // explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.c_vp_dialog_voiceparty_retain, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If a child is missing, the exception is thrown
        // while the root is already in parent.
        return bind(root);
    }

    @NonNull
    public static CVpDialogVoicepartyRetainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Children are searched in this fixed order. If both ctl_bottom and iv_close are
            // absent, the message names ctl_bottom.
            id = R.id.ctl_bottom;
            // findChildViewById searches the views under the root. A view of another class at this
            // id fails the cast with ClassCastException instead of reaching the null check.
            ConstraintLayout ctlBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (ctlBottom == null) {
                break missingId;
            }

            id = R.id.ctl_middle;
            CommonChatRoomView ctlMiddle = (CommonChatRoomView) ViewBindings.findChildViewById(rootView, id);
            if (ctlMiddle == null) {
                break missingId;
            }

            id = R.id.ctl_top;
            LinearLayout ctlTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ctlTop == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_container;
            ConstraintLayout llContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.ring_avatar;
            RingAvatarView ringAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ringAvatar == null) {
                break missingId;
            }

            id = R.id.tv_level;
            TextView tvLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tv_look;
            TextView tvLook = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLook == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The cast throws ClassCastException if
            // the layout root is not a RelativeLayout.
            return new CVpDialogVoicepartyRetainBinding((RelativeLayout) rootView, ctlBottom,
                    ctlMiddle, ctlTop, ivClose, llContainer, ringAvatar, tvLevel, tvLook, tvNick);
        }
        // id still holds the value assigned just before the failed lookup. getResourceName expands
        // it to the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
