/*
 * Gives typed access to the views of the item_user_conversation layout, so a caller reads each
 * child from a final field instead of looking it up by id each time. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent only if asked, and pass the root
 * to bind. bind looks up seven required children by id in a fixed order. It then either builds the
 * holder or throws, naming the first id it could not find. The holder only keeps references to
 * views that already exist and never changes them.
 */
package cn.syvefen.android.chatroom.databinding;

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
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.platform.view.RingIntimacyView;

import androidx.viewbinding.ViewBindings;

/**
 * Provides access to the View with the ID that
 * matches the name of the variable in the layout.
 **/
public final class ItemUserConversationBinding implements ViewBinding {
    /**
     * Private, and exposed through getRoot typed as ConstraintLayout, because bind casts the root
     * to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final TextView btnInvite;

    @NonNull
    public final TextView friendName;

    @NonNull
    public final RingIntimacyView intimacy;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final View split;

    @NonNull
    public final TextView tvFrom;

    private ItemUserConversationBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull TextView btnInvite,
            @NonNull TextView friendName, @NonNull RingIntimacyView intimacy,
            @NonNull ImageView ivSelect, @NonNull View split, @NonNull TextView tvFrom) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnInvite = btnInvite;
        this.friendName = friendName;
        this.intimacy = intimacy;
        this.ivSelect = ivSelect;
        this.split = split;
        this.tvFrom = tvFrom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserConversationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The lookups run in field order, and the first null leaves the block through break, so id
        // still holds that view's id when the message is built. For example, if avatar and
        // btn_invite are found but friend_name is missing, id equals R.id.friend_name, the
        // exception names that resource, and intimacy, ivSelect, split and tv_from are never
        // searched.
        missingId: {
            id = R.id.avatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_invite;
            TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = R.id.friend_name;
            TextView friendName = ViewBindings.findChildViewById(rootView, id);
            if (friendName == null) {
                break missingId;
            }

            id = R.id.intimacy;
            RingIntimacyView intimacy = ViewBindings.findChildViewById(rootView, id);
            if (intimacy == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout, even if
            // every child was found.
            return new ItemUserConversationBinding((ConstraintLayout) rootView, avatar, btnInvite,
                    friendName, intimacy, ivSelect, split, tvFrom);
        }
        // Converts the numeric id into its full resource name so the error names the view rather
        // than showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemUserConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false still lets the parent build the root's
        // layout params. Adding the view separately keeps root as the inflated view; inflating
        // with attach set to true would return the parent instead.
        View root = inflater.inflate(R.layout.item_user_conversation, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent; with null, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
