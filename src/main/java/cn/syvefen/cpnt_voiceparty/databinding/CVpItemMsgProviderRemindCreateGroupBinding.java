/*
 * Inflates the c_vp_item_msg_provider_remind_create_group layout and binds five required children
 * under a ConstraintLayout root: a RingAvatarView, a MedalContainerView, two EmojiTextViews and a
 * MsgClickButton. The inflate overloads funnel into bind. bind resolves the ids in the order
 * ivAvatar, medalContainer, tvContent, tvNickname, tvRemindCreatePartyGroup and stops at the first
 * one that is absent. The fields are final and set only in the private constructor, so a binding
 * always refers to the view tree it was built from.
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

public final class CVpItemMsgProviderRemindCreateGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final MedalContainerView medalContainer;

    @NonNull
    public final EmojiTextView tvContent;

    @NonNull
    public final EmojiTextView tvNickname;

    @NonNull
    public final MsgClickButton tvRemindCreatePartyGroup;

    private CVpItemMsgProviderRemindCreateGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView ivAvatar, @NonNull MedalContainerView medalContainer,
            @NonNull EmojiTextView tvContent, @NonNull EmojiTextView tvNickname,
            @NonNull MsgClickButton tvRemindCreatePartyGroup) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.medalContainer = medalContainer;
        this.tvContent = tvContent;
        this.tvNickname = tvNickname;
        this.tvRemindCreatePartyGroup = tvRemindCreatePartyGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderRemindCreateGroupBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderRemindCreateGroupBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given, but the view is not attached yet, so
        // bind receives the inflated root rather than parent.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_remind_create_group, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent. This runs before bind, so a missing id
            // still throws after the view has already been added.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderRemindCreateGroupBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            // The result's type comes from the variable it is assigned to, so a view with this id
            // but a different class fails here with ClassCastException.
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

            id = R.id.tvNickname;
            EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvRemindCreatePartyGroup;
            MsgClickButton tvRemindCreatePartyGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindCreatePartyGroup == null) {
                break missingId;
            }

            return new CVpItemMsgProviderRemindCreateGroupBinding((ConstraintLayout) rootView, ivAvatar,
                medalContainer, tvContent, tvNickname, tvRemindCreatePartyGroup);
        }
        // This line is reached only through a break, so id holds the first missing view's id.
        // getResourceName turns it into a string of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
