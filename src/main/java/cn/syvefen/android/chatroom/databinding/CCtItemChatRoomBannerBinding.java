/*
 * Binds the c_ct_item_chat_room_banner resource, whose root is itself a ChatRoomBannerView with no
 * child views to look up. inflate creates that root, and bind only checks it for null and casts
 * it. The binding is therefore a typed handle on a single view.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.ChatRoomBannerView;

public final class CCtItemChatRoomBannerBinding implements ViewBinding {
  @NonNull
  private final ChatRoomBannerView rootView;

  private CCtItemChatRoomBannerBinding(@NonNull ChatRoomBannerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChatRoomBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatRoomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatRoomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_item_chat_room_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatRoomBannerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only thing that rejects a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new CCtItemChatRoomBannerBinding((ChatRoomBannerView) rootView);
  }
}
