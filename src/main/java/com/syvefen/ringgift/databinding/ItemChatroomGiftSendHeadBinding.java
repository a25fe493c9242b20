/*
 * Binds item_chatroom_gift_send_head to its RelativeLayout root and one avatar view. inflate
 * passes the tree to bind, which looks up the avatar by id and throws if it is absent. The
 * container field is not looked up at all; it is the root itself.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class ItemChatroomGiftSendHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final RelativeLayout container;

  private ItemChatroomGiftSendHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatroomGiftSendHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatroomGiftSendHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent; attaching, if
    // wanted, is done by addView below.
    View root = inflater.inflate(R.layout.item_chatroom_gift_send_head, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatroomGiftSendHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // container needs no lookup and cannot be missing: it is the same object as rootView, so
      // container and getRoot() return one view.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ItemChatroomGiftSendHeadBinding((RelativeLayout) rootView, avatar, container);
    }
    // Only the avatar id can reach this point, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
