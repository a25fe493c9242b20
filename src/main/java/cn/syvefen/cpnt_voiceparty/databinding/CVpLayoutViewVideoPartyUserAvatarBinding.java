/*
 * Binds a layout whose root is a FrameLayout holding an avatar view and an icon image. Unlike a
 * binding rooted at the caller's parent, inflate creates a separate root view and adds it to a
 * parent only when asked. bind casts the given view to FrameLayout before storing it. A missing
 * child throws with that child's resource name, and avatarView is checked first.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutViewVideoPartyUserAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RingAvatarView avatarView;

  @NonNull
  public final ImageView iconMetal;

  private CVpLayoutViewVideoPartyUserAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull RingAvatarView avatarView, @NonNull ImageView iconMetal) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.iconMetal = iconMetal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutViewVideoPartyUserAvatarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutViewVideoPartyUserAvatarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than parent. parent only
    // supplies layout params, and the view is attached by hand below when requested.
    View root = inflater.inflate(R.layout.c_vp_layout_view_video_party_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutViewVideoPartyUserAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarView;
      RingAvatarView avatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iconMetal;
      ImageView iconMetal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconMetal == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout. Any other type throws ClassCastException here,
      // after both children have been found.
      return new CVpLayoutViewVideoPartyUserAvatarBinding((FrameLayout) rootView, avatarView,
          iconMetal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
