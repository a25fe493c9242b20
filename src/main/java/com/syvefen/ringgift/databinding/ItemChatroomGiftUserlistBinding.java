/*
 * Binds item_chatroom_gift_userlist to fields for its RelativeLayout root and four child views: an
 * avatar and three TextViews. Both inflate overloads end in bind. bind checks the children by id
 * in the order avatar, btn_owner, friend_name, tc_mic_num and throws on the first one that is
 * missing. container is the root itself, not a looked-up child.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class ItemChatroomGiftUserlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final TextView btnOwner;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tcMicNum;

  private ItemChatroomGiftUserlistBinding(@NonNull RelativeLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull TextView btnOwner, @NonNull TextView friendName,
      @NonNull RelativeLayout container, @NonNull TextView tcMicNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnOwner = btnOwner;
    this.friendName = friendName;
    this.container = container;
    this.tcMicNum = tcMicNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatroomGiftUserlistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatroomGiftUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects; parent,
    // when given, still shapes its layout params.
    View root = inflater.inflate(R.layout.item_chatroom_gift_userlist, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatroomGiftUserlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_owner;
      TextView btnOwner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOwner == null) {
        break missingId;
      }

      id = R.id.friend_name;
      TextView friendName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      // Taken from the root between the friend_name and tc_mic_num checks; it can never fail a
      // lookup, so id is not updated here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tc_mic_num;
      TextView tcMicNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tcMicNum == null) {
        break missingId;
      }

      // container and the private rootView refer to the same RelativeLayout.
      return new ItemChatroomGiftUserlistBinding((RelativeLayout) rootView, avatar, btnOwner,
          friendName, container, tcMicNum);
    }
    // For example, if friend_name is found but tc_mic_num is not, id was last set to tc_mic_num,
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
