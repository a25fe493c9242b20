/*
 * Binds an item layout whose root is a CommonChatRoomView, exposing only that root. inflate
 * returns the layout root, adds it to parent only on request, and bind merely null-checks and
 * casts it, so no child ids are looked up.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.CommonChatRoomView;

public final class CVpItemChatRoomNewBinding implements ViewBinding {
  @NonNull
  private final CommonChatRoomView rootView;

  private CVpItemChatRoomNewBinding(@NonNull CommonChatRoomView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommonChatRoomView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemChatRoomNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemChatRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the item view itself; the later addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_item_chat_room_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemChatRoomNewBinding bind(@NonNull View rootView) {
    // A null view is rejected with "rootView" as the message before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CommonChatRoomView.
    return new CVpItemChatRoomNewBinding((CommonChatRoomView) rootView);
  }
}
