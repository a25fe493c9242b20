/*
 * Holds typed references to the seven required child views of one inflated layout whose root is a
 * FrameLayout. Both inflate overloads produce the root view and pass it to bind. bind looks up
 * each child by id and calls the private constructor only after every lookup has succeeded, so the
 * public fields are set once and are never null. If a child is missing, bind throws a
 * NullPointerException that names that child's id, and no binding object is built.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutShareMiniProgramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextView tvPostCount;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final FrameLayout userLogo;

  private LayoutShareMiniProgramBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull LinearLayout llContent, @NonNull ImageView shadow, @NonNull TextView tvPostCount,
      @NonNull TextView tvSign, @NonNull ImageView userAvatar, @NonNull FrameLayout userLogo) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.llContent = llContent;
    this.shadow = shadow;
    this.tvPostCount = tvPostCount;
    this.tvSign = tvSign;
    this.userAvatar = userAvatar;
    this.userLogo = userLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareMiniProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so no parent applies layout params to the root and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareMiniProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, so a non-null parent here only supplies layout params
    // for the root. The addView below does the attaching, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_mini_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareMiniProgramBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id holds the resource id of the lookup in progress, so the break leaves it at the first
    // child that was not found. For example, if iv_bg is found but ll_content is absent, the
    // exception names ll_content and the later ids are never checked.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_postCount;
      TextView tvPostCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPostCount == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_logo;
      FrameLayout userLogo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      // This cast runs only after all seven lookups succeed, and it throws a ClassCastException
      // instead of the missing-view error if the root is not a FrameLayout.
      return new LayoutShareMiniProgramBinding((FrameLayout) rootView, ivBg, llContent, shadow,
          tvPostCount, tvSign, userAvatar, userLogo);
    }
    // getResourceName gives a name of the form package:id/entry, and that name becomes the end of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
