/*
 * Wraps the item_chatroom_head layout, which is just a RingAvatarView. imgHeadRoomer and the root
 * are the same view, so bind only checks for null and casts.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;

public final class ItemChatroomHeadBinding implements ViewBinding {
  @NonNull
  private final RingAvatarView rootView;

  /**
   * An alias of rootView for callers that refer to the avatar by this name.
   */
  @NonNull
  public final RingAvatarView imgHeadRoomer;

  private ItemChatroomHeadBinding(@NonNull RingAvatarView rootView,
      @NonNull RingAvatarView imgHeadRoomer) {
    this.rootView = rootView;
    this.imgHeadRoomer = imgHeadRoomer;
  }

  @Override
  @NonNull
  public RingAvatarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatroomHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatroomHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // parent supplies the LayoutParams; attaching happens only through the addView below, which
    // requires a parent when attachToRoot is true.
    View root = inflater.inflate(R.layout.item_chatroom_head, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatroomHeadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout root is not a RingAvatarView, this cast throws ClassCastException before any
    // binding is built.
    RingAvatarView imgHeadRoomer = (RingAvatarView) rootView;

    return new ItemChatroomHeadBinding((RingAvatarView) rootView, imgHeadRoomer);
  }
}
