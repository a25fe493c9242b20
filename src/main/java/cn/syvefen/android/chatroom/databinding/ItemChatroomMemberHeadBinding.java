/*
 * Wraps the item_chatroom_member_head layout, a lone RingAvatarView, and imgHead and rootView both
 * point to that view. As in the other single-view bindings here, bind only null-checks and casts.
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

public final class ItemChatroomMemberHeadBinding implements ViewBinding {
  @NonNull
  private final RingAvatarView rootView;

  /**
   * The same view that getRoot returns.
   */
  @NonNull
  public final RingAvatarView imgHead;

  private ItemChatroomMemberHeadBinding(@NonNull RingAvatarView rootView,
      @NonNull RingAvatarView imgHead) {
    this.rootView = rootView;
    this.imgHead = imgHead;
  }

  @Override
  @NonNull
  public RingAvatarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatroomMemberHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatroomMemberHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Using parent with attach false gives LayoutParams suited to the parent; the addView below
    // attaches only when attachToRoot is true and then needs a parent.
    View root = inflater.inflate(R.layout.item_chatroom_member_head, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatroomMemberHeadBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, which is why this explicit test is needed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    RingAvatarView imgHead = (RingAvatarView) rootView;

    return new ItemChatroomMemberHeadBinding((RingAvatarView) rootView, imgHead);
  }
}
