/*
 * Holds typed references to the bottom action bar layout, which CUsrActivityUserHomeBinding binds
 * through the nested view it finds. inflate builds R.layout.c_usr_bottom_action_user_home and
 * passes the root to bind; bind searches ten children by id in a fixed order, casts the root
 * LinearLayout for userBottomFrame, and builds the object. The first id that cannot be found ends
 * the search and is reported by name in a NullPointerException, so a returned object never has a
 * null field.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.view.CaptureTouchLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class CUsrBottomActionUserHomeBinding implements ViewBinding {
    /**
     * The view bind received; getRoot returns it, and userBottomFrame refers to the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CaptureTouchLinearLayout rlUserBottomChat;

    @NonNull
    public final CaptureTouchLinearLayout rlUserBottomFollow;

    @NonNull
    public final TextView tvChatSecret;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final RingAvatarView userBottomAvatar;

    @NonNull
    public final ImageView userBottomChat;

    @NonNull
    public final ImageView userBottomFollow;

    @NonNull
    public final LinearLayout userBottomFollowDesc;

    /**
     * Not found by id: bind casts the root to fill it, so it always equals getRoot.
     */
    @NonNull
    public final LinearLayout userBottomFrame;

    /**
     * Kept as a plain View, so any view type under this id is accepted without a cast.
     */
    @NonNull
    public final View viewChatMiddle;

    @NonNull
    public final View viewFollowMiddle;

    private CUsrBottomActionUserHomeBinding(@NonNull LinearLayout rootView, @NonNull CaptureTouchLinearLayout rlUserBottomChat, @NonNull CaptureTouchLinearLayout rlUserBottomFollow, @NonNull TextView tvChatSecret, @NonNull TextView tvFollow, @NonNull RingAvatarView userBottomAvatar, @NonNull ImageView userBottomChat, @NonNull ImageView userBottomFollow, @NonNull LinearLayout userBottomFollowDesc, @NonNull LinearLayout userBottomFrame, @NonNull View viewChatMiddle, @NonNull View viewFollowMiddle) {
        this.rootView = rootView;
        this.rlUserBottomChat = rlUserBottomChat;
        this.rlUserBottomFollow = rlUserBottomFollow;
        this.tvChatSecret = tvChatSecret;
        this.tvFollow = tvFollow;
        this.userBottomAvatar = userBottomAvatar;
        this.userBottomChat = userBottomChat;
        this.userBottomFollow = userBottomFollow;
        this.userBottomFollowDesc = userBottomFollowDesc;
        this.userBottomFrame = userBottomFrame;
        this.viewChatMiddle = viewChatMiddle;
        this.viewFollowMiddle = viewFollowMiddle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent or attaching, leaving the caller to place getRoot in a hierarchy.
     */
    @NonNull
    public static CUsrBottomActionUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout parameters and is attached separately
     * by addView, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static CUsrBottomActionUserHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_bottom_action_user_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * When CUsrActivityUserHomeBinding.bind calls this, rootView is the view it found under
     * bottom_action_user_home, so an exception thrown here also ends that outer bind.
     */
    @NonNull
    public static CUsrBottomActionUserHomeBinding bind(@NonNull View rootView) {
        int id;
        // Every step sets id before its lookup, so a null result breaks out of this block with id
        // naming the missing view.
        missingId: {
            id = R.id.rl_user_bottom_chat;
            CaptureTouchLinearLayout rlUserBottomChat = (CaptureTouchLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlUserBottomChat == null) {
                break missingId;
            }

            id = R.id.rl_user_bottom_follow;
            CaptureTouchLinearLayout rlUserBottomFollow = (CaptureTouchLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlUserBottomFollow == null) {
                break missingId;
            }

            id = R.id.tv_chat_secret;
            TextView tvChatSecret = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChatSecret == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.user_bottom_avatar;
            RingAvatarView userBottomAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (userBottomAvatar == null) {
                break missingId;
            }

            id = R.id.user_bottom_chat;
            ImageView userBottomChat = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (userBottomChat == null) {
                break missingId;
            }

            id = R.id.user_bottom_follow;
            ImageView userBottomFollow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (userBottomFollow == null) {
                break missingId;
            }

            id = R.id.user_bottom_follow_desc;
            LinearLayout userBottomFollowDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (userBottomFollowDesc == null) {
                break missingId;
            }

            // Cast rather than looked up; a root that is not a LinearLayout throws
            // ClassCastException here instead of the missing-view message.
            LinearLayout userBottomFrame = (LinearLayout) rootView;

            id = R.id.view_chat_middle;
            // No cast is applied, so only a missing id, not a view of an unexpected type, can stop
            // the binding at this step.
            View viewChatMiddle = ViewBindings.findChildViewById(rootView, id);
            if (viewChatMiddle == null) {
                break missingId;
            }

            id = R.id.view_follow_middle;
            View viewFollowMiddle = ViewBindings.findChildViewById(rootView, id);
            if (viewFollowMiddle == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned views.
            return new CUsrBottomActionUserHomeBinding((LinearLayout) rootView, rlUserBottomChat,
                    rlUserBottomFollow, tvChatSecret, tvFollow, userBottomAvatar, userBottomChat, userBottomFollow,
                    userBottomFollowDesc, userBottomFrame, viewChatMiddle, viewFollowMiddle);
        }
        // Only the first missing id in the search order is reported: if tv_follow and
        // view_chat_middle were both absent, the block breaks at tv_follow, and the message names
        // a resource of the form package:id/tv_follow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
