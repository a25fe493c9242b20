/*
 * Binds a layout with a FrameLayout root and two required children, and also exposes that root as
 * rootFrame. inflate creates the root and passes it to bind. bind looks up avatar_bg and then
 * iv_avatar, throws a NullPointerException naming the first one that is absent, and builds the
 * object only after both are found.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutShareUserAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avatarBg;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FrameLayout rootFrame;

  private LayoutShareUserAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout avatarBg, @NonNull ImageView ivAvatar, @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.ivAvatar = ivAvatar;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. The addView below
    // attaches afterward and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareUserAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_bg;
      FrameLayout avatarBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // rootFrame is the root itself, not a child found by id, so no id is recorded for it.
      // rootFrame, getRoot() and the constructor's first argument are one object, and a root that
      // is not a FrameLayout fails here with a ClassCastException.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new LayoutShareUserAvatarBinding((FrameLayout) rootView, avatarBg, ivAvatar,
          rootFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
