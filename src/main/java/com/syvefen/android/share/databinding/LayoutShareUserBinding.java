/*
 * Holds typed references to seven required descendants of a layout whose root is a LinearLayout.
 * Both inflate overloads lead into bind, which resolves the ids one at a time in a fixed order.
 * The object is built only when all seven are present, so the fields are never null afterward. If
 * any lookup fails, bind throws a NullPointerException naming the first missing id and returns no
 * partly bound object.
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

public final class LayoutShareUserBinding implements ViewBinding {
  /**
   * Typed as a LinearLayout, unlike the FrameLayout roots of the other layouts here, so getRoot()
   * returns a LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView tvPostCount;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final FrameLayout userLogo;

  private LayoutShareUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView qrCode, @NonNull TextView content, @NonNull TextView tvPostCount,
      @NonNull TextView tvSign, @NonNull ImageView userAvatar, @NonNull FrameLayout userLogo) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.qrCode = qrCode;
    this.content = content;
    this.tvPostCount = tvPostCount;
    this.tvSign = tvSign;
    this.userAvatar = userAvatar;
    this.userLogo = userLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container applies layout params to the root, so the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false, so the parent only supplies layout params. The addView below
    // attaches afterward and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Field names differ from ids here: qrCode is found under iv_qrCode, and content under
      // tv_content.
      id = R.id.iv_qrCode;
      ImageView qrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // This cast to LinearLayout happens only after all seven lookups succeed, and it throws a
      // ClassCastException if bind was given a root of another type.
      return new LayoutShareUserBinding((LinearLayout) rootView, ivBg, qrCode, content, tvPostCount,
          tvSign, userAvatar, userLogo);
    }
    // id still holds the failed lookup, so the message ends with that id's name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
