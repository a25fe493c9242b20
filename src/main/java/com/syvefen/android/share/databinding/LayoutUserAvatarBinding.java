/*
 * Binds a FrameLayout-rooted layout with two required children, avatar_bg and iv_avatar, and
 * exposes the root again as rootFrame. inflate creates the root and hands it to bind. bind checks
 * the two ids in order and throws a NullPointerException naming the first one that is missing.
 * Only then does the constructor store the views in final fields.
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

public final class LayoutUserAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avatarBg;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FrameLayout rootFrame;

  private LayoutUserAvatarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout avatarBg,
      @NonNull ImageView ivAvatar, @NonNull FrameLayout rootFrame) {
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
  public static LayoutUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the caller must add getRoot() to a container itself, and
    // no parent applies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so parent only supplies layout params. attachToParent set to
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAvatarBinding bind(@NonNull View rootView) {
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

      // Taken from the root rather than looked up, so this step cannot break out. rootFrame is the
      // same object that getRoot() returns, and a non-FrameLayout root throws a ClassCastException
      // here.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new LayoutUserAvatarBinding((FrameLayout) rootView, avatarBg, ivAvatar, rootFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
