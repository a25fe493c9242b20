/*
 * Binds an item layout whose root is itself a CommonChatMusicRoomView with no child lookups.
 * inflate produces that root, optionally adds it to a parent, and passes it to bind. bind checks
 * for null and casts the view to the root type.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.CommonChatMusicRoomView;

public final class CVpItemChatMusicRoomBinding implements ViewBinding {
  @NonNull
  private final CommonChatMusicRoomView rootView;

  private CVpItemChatMusicRoomBinding(@NonNull CommonChatMusicRoomView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommonChatMusicRoomView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemChatMusicRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemChatMusicRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so inflate returns the item view itself, not parent; addView below
    // attaches it when asked, and needs parent non-null then.
    View root = inflater.inflate(R.layout.c_vp_item_chat_music_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemChatMusicRoomBinding bind(@NonNull View rootView) {
    // Null input fails here with "rootView" as the message rather than later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a CommonChatMusicRoomView throws ClassCastException.
    return new CVpItemChatMusicRoomBinding((CommonChatMusicRoomView) rootView);
  }
}
