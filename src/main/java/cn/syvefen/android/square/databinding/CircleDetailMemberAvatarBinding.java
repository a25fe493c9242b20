/*
 * Gives typed access to the single RingAvatarView in the circle_detail_member_avatar layout, under
 * a LinearLayout root. inflate builds the tree and passes it to bind, which looks up circleAvatar
 * and builds the binding only if it is found.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CircleDetailMemberAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants; bind fails before construction if it is absent, so
   * this is never null.
   */
  @NonNull
  public final RingAvatarView circleAvatar;

  private CircleDetailMemberAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull RingAvatarView circleAvatar) {
    this.rootView = rootView;
    this.circleAvatar = circleAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleDetailMemberAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleDetailMemberAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; the root is attached by addView below, and
    // only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.circle_detail_member_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleDetailMemberAvatarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.circleAvatar;
      RingAvatarView circleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (circleAvatar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new CircleDetailMemberAvatarBinding((LinearLayout) rootView, circleAvatar);
    }
    // Only one lookup runs, so when the block is left, id is always circleAvatar, and its full
    // resource name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
