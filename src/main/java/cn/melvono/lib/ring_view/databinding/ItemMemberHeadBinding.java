/*
 * Binds a layout whose only view is a RingAvatarView and exposes it both as the root and as
 * imgHead. inflate creates the view and passes it to bind. bind does no id lookup; it only
 * null-checks and casts the view it receives.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;

public final class ItemMemberHeadBinding implements ViewBinding {
  @NonNull
  private final RingAvatarView rootView;

  @NonNull
  public final RingAvatarView imgHead;

  private ItemMemberHeadBinding(@NonNull RingAvatarView rootView,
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
  public static ItemMemberHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the RingAvatarView itself rather than parent.
    View root = inflater.inflate(R.layout.item_member_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberHeadBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and produce a binding whose root and imgHead
    // are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RingAvatarView view = (RingAvatarView) rootView;
    // Passing the same view twice makes imgHead and getRoot() return one object, so changes made
    // through either one affect the same avatar.
    return new ItemMemberHeadBinding(view, view);
  }
}
