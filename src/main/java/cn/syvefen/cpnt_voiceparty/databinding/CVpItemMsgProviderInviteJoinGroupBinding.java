/*
 * Binds the invite-to-join-group message item layout to typed fields, including avatar, medal
 * container and join button views of custom types. Inflation and binding both go through bind,
 * which resolves five child IDs in order and constructs the object only after every lookup returns
 * a view. A missing view aborts with a NullPointerException carrying its resource name. getRoot
 * exposes the ConstraintLayout root.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;
import cn.syvefen.cpnt_voiceparty.widget.MsgClickButton;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderInviteJoinGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final MedalContainerView medalContainer;
    @NonNull
    public final EmojiTextView tvContent;
    @NonNull
    public final MsgClickButton tvJoinPartyGroup;
    @NonNull
    public final EmojiTextView tvNickname;

    /**
     * Private, so instances exist only through bind, which ensures each argument is non-null.
     */
    private CVpItemMsgProviderInviteJoinGroupBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull RingAvatarView ivAvatar,
                                                     @NonNull MedalContainerView medalContainer,
                                                     @NonNull EmojiTextView tvContent,
                                                     @NonNull MsgClickButton tvJoinPartyGroup,
                                                     @NonNull EmojiTextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.medalContainer = medalContainer;
        this.tvContent = tvContent;
        this.tvJoinPartyGroup = tvJoinPartyGroup;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderInviteJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the new root is neither sized by a
        // container nor attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderInviteJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the item root rather than parent;
        // attaching, when requested, happens explicitly afterwards, so bind still receives the
        // item root.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_invite_join_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderInviteJoinGroupBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the failure path can report exactly which ID was absent.
        int id;
        // A break from anywhere in this block jumps past the constructor call straight to the
        // throw below.
        missingId:
        {
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.medalContainer;
            MedalContainerView medalContainer = ViewBindings.findChildViewById(rootView, id);
            if (medalContainer == null) {
                break missingId;
            }

            id = R.id.tvContent;
            EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvJoinPartyGroup;
            // findChildViewById is generic, so the result is assigned as MsgClickButton without an
            // explicit cast; a view of another class under this ID would fail at the assignment
            // with ClassCastException.
            MsgClickButton tvJoinPartyGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinPartyGroup == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // Casts the root; a layout whose top view is not a ConstraintLayout would throw here
            // even though all children were found.
            return new CVpItemMsgProviderInviteJoinGroupBinding((ConstraintLayout) rootView, ivAvatar, medalContainer,
                    tvContent, tvJoinPartyGroup, tvNickname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
