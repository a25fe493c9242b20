/*
 * Binds the child views of the c_vp_ease_row_received_room_give_gift layout to typed final fields:
 * two avatars, two names, a gift image and name, a user id text and their containers. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up eight children by id in
 * order, casts each one, and passes them with the root to the private constructor. The root must
 * be a RelativeLayout and is exposed both through getRoot and as llSend. A missing child stops
 * bind at that lookup with a NullPointerException naming its id, and no partial binding is
 * returned.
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
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpEaseRowReceivedRoomGiveGiftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bubble;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivUserheadGetter;

    @NonNull
    public final ImageView ivUserheadSender;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Assigned from the root view in bind rather than found by id, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout llSend;

    @NonNull
    public final TextView tvGiftName;

    @NonNull
    public final TextView tvSignatureNameGetter;

    @NonNull
    public final TextView tvSignatureNameSender;

    @NonNull
    public final TextView tvUserid;

    private CVpEaseRowReceivedRoomGiveGiftBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bubble,
            @NonNull ImageView ivGift, @NonNull ImageView ivUserheadGetter, @NonNull ImageView ivUserheadSender,
            @NonNull LinearLayout llContent, @NonNull RelativeLayout llSend, @NonNull TextView tvGiftName,
            @NonNull TextView tvSignatureNameGetter, @NonNull TextView tvSignatureNameSender,
            @NonNull TextView tvUserid) {
        // Reached only from bind after all eight lookups succeed, so none of these fields can be
        // null.
        this.rootView = rootView;
        this.bubble = bubble;
        this.ivGift = ivGift;
        this.ivUserheadGetter = ivUserheadGetter;
        this.ivUserheadSender = ivUserheadSender;
        this.llContent = llContent;
        this.llSend = llSend;
        this.tvGiftName = tvGiftName;
        this.tvSignatureNameGetter = tvSignatureNameGetter;
        this.tvSignatureNameSender = tvSignatureNameSender;
        this.tvUserid = tvUserid;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params from parent
        // while keeping the returned view as the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_give_gift, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveGiftBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each break exits this labelled block and skips the return, so control falls to the
        // exception with id set to the lookup that failed.
        missingId: {
            id = R.id.bubble;
            // The cast follows the lookup; a view that has this id but is not a LinearLayout
            // throws ClassCastException instead of the missing-view error.
            LinearLayout bubble = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.iv_userhead_getter;
            ImageView ivUserheadGetter = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserheadGetter == null) {
                break missingId;
            }

            id = R.id.iv_userhead_sender;
            ImageView ivUserheadSender = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserheadSender == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // Only the root is cast here, with no id lookup, so id still holds R.id.ll_content at
            // this point; a non-RelativeLayout root throws ClassCastException.
            RelativeLayout llSend = (RelativeLayout) rootView;

            id = R.id.tv_gift_name;
            TextView tvGiftName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }

            id = R.id.tv_signature_name_getter;
            TextView tvSignatureNameGetter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSignatureNameGetter == null) {
                break missingId;
            }

            id = R.id.tv_signature_name_sender;
            TextView tvSignatureNameSender = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSignatureNameSender == null) {
                break missingId;
            }

            // This is the last required lookup; once it succeeds, the binding is built.
            id = R.id.tv_userid;
            TextView tvUserid = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserid == null) {
                break missingId;
            }

            return new CVpEaseRowReceivedRoomGiveGiftBinding((RelativeLayout) rootView, bubble, ivGift,
                    ivUserheadGetter, ivUserheadSender, llContent, llSend, tvGiftName, tvSignatureNameGetter,
                    tvSignatureNameSender, tvUserid);
        }
        // For example, if all views are present except tv_userid, every earlier check passes, id
        // ends as R.id.tv_userid, and getResourceName renders it as package:type/name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
