/*
 * Holds the views of the layout_share_kkq layout: an avatar frame, a QR code image, a user head
 * image, a FlexboxLayout tag container and a sign TextView, all under a LinearLayout root. Both
 * inflate overloads inflate the layout and hand it to bind. bind looks up the five children in a
 * fixed order and throws a NullPointerException naming the first missing id. A binding is returned
 * only when all five views are present.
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

import com.google.android.flexbox.FlexboxLayout;
import com.syvefen.android.share.R;
import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutShareKkqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivUserhead;

  /**
   * A FlexboxLayout from the Google flexbox library, not a platform layout; anything added to it
   * is laid out by that library.
   */
  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final TextView tvSign;

  private LayoutShareKkqBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAvatar,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivUserhead,
      @NonNull FlexboxLayout tagContainer, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.ivQrCode = ivQrCode;
    this.ivUserhead = ivUserhead;
    this.tagContainer = tagContainer;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareKkqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareKkqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout params; the view is added when
    // attachToParent is true, and a null parent then throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_share_kkq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareKkqBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break reports the failing view; e.g. with fl_avatar
    // and iv_qrCode present but iv_userhead missing, the message names iv_userhead, and
    // tagContainer and tv_sign are not checked.
    missingId: {
      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_qrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      // The generic lookup casts implicitly, so a view with this id that is not a FlexboxLayout
      // throws ClassCastException rather than the missing-view error.
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException here,
      // after all five children have been found.
      return new LayoutShareKkqBinding((LinearLayout) rootView, flAvatar, ivQrCode, ivUserhead,
          tagContainer, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
