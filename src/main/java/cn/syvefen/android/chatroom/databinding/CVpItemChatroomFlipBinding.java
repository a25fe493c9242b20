/*
 * Binds an item layout whose root is a ChatRoomAvatarFlipLayout. inflate yields that root,
 * optionally attaches it to a parent, and passes it to bind. bind checks for null, then casts the
 * root once and stores it in two fields.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.ChatRoomAvatarFlipLayout;

public final class CVpItemChatroomFlipBinding implements ViewBinding {
  @NonNull
  private final ChatRoomAvatarFlipLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from one cast.
   */
  @NonNull
  public final ChatRoomAvatarFlipLayout flFlip;

  private CVpItemChatroomFlipBinding(@NonNull ChatRoomAvatarFlipLayout rootView,
      @NonNull ChatRoomAvatarFlipLayout flFlip) {
    this.rootView = rootView;
    this.flFlip = flFlip;
  }

  @Override
  @NonNull
  public ChatRoomAvatarFlipLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemChatroomFlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemChatroomFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the flip layout itself; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.c_vp_item_chatroom_flip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemChatroomFlipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child is looked up: this field is the root view itself, so a non-flip-layout root throws
    // ClassCastException here.
    ChatRoomAvatarFlipLayout flFlip = (ChatRoomAvatarFlipLayout) rootView;

    return new CVpItemChatroomFlipBinding((ChatRoomAvatarFlipLayout) rootView, flFlip);
  }
}
