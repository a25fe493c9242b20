/*
 * Binds an item layout whose root is a FollowChatRoomView, exposing only that root. inflate
 * returns the detached root and adds it to a parent only when asked. bind checks for null and
 * casts, so no child views are searched.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.FollowChatRoomView;

public final class CVpItemFollowChatRoomBinding implements ViewBinding {
  @NonNull
  private final FollowChatRoomView rootView;

  private CVpItemFollowChatRoomBinding(@NonNull FollowChatRoomView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FollowChatRoomView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemFollowChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemFollowChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the item view itself rather than parent; attaching
    // afterwards needs parent non-null.
    View root = inflater.inflate(R.layout.c_vp_item_follow_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemFollowChatRoomBinding bind(@NonNull View rootView) {
    // Rejects a null view with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any type other than FollowChatRoomView throws ClassCastException.
    return new CVpItemFollowChatRoomBinding((FollowChatRoomView) rootView);
  }
}
