package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

/**
 * Gives typed access to a verified-tag popup: a ConstraintLayout root holding triangle TextViews,
 * an inner tag container, an icon, a blank spacer, and link and text views. Either inflate
 * overload inflates the layout and hands its root to bind. bind looks up eight children by id, one
 * after another, and stops at the first one it cannot find. When all eight are found, it passes
 * them to the private constructor in a fixed order. When one is missing, it throws a
 * NullPointerException whose message gives that child's resource name.
 */
public final class CCtLayoutVerifiedTagPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomTriangle;

  @NonNull
  public final ConstraintLayout verifiedTagContainer;

  @NonNull
  public final MateImageView verifiedTagIcon;

  @NonNull
  public final View leftBlankView;

  @NonNull
  public final TextView topLeftTriangle;

  @NonNull
  public final TextView topTriangle;

  @NonNull
  public final TextView verifiedTagLink;

  @NonNull
  public final TextView verifiedTagText;

  private CCtLayoutVerifiedTagPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomTriangle, @NonNull ConstraintLayout verifiedTagContainer,
      @NonNull MateImageView verifiedTagIcon, @NonNull View leftBlankView,
      @NonNull TextView topLeftTriangle, @NonNull TextView topTriangle,
      @NonNull TextView verifiedTagLink, @NonNull TextView verifiedTagText) {
    this.rootView = rootView;
    this.bottomTriangle = bottomTriangle;
    this.verifiedTagContainer = verifiedTagContainer;
    this.verifiedTagIcon = verifiedTagIcon;
    this.leftBlankView = leftBlankView;
    this.topLeftTriangle = topLeftTriangle;
    this.topTriangle = topTriangle;
    this.verifiedTagLink = verifiedTagLink;
    this.verifiedTagText = verifiedTagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutVerifiedTagPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutVerifiedTagPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root itself; attaching is done afterwards
    // by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_layout_verified_tag_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutVerifiedTagPopupBinding bind(@NonNull View rootView) {
    // On a missing child view the block breaks out with the id that was not found
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing child;
    // children after it are not checked.
    missingId: {
      id = R.id.bottom_triangle;
      TextView bottomTriangle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomTriangle == null) {
        break missingId;
      }

      // The tag container is a child ConstraintLayout found by id, a separate view from the root
      // returned by getRoot().
      id = R.id.cs_verified_tag;
      ConstraintLayout verifiedTagContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (verifiedTagContainer == null) {
        break missingId;
      }

      id = R.id.iv_verified_tag_icon;
      MateImageView verifiedTagIcon = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (verifiedTagIcon == null) {
        break missingId;
      }

      id = R.id.left_blank_view;
      // This lookup has no cast, so any view type declared under this id is accepted; it fails
      // only if the id is absent.
      View leftBlankView = ViewBindings.findChildViewById(rootView, id);
      if (leftBlankView == null) {
        break missingId;
      }

      id = R.id.top_left_triangle;
      TextView topLeftTriangle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topLeftTriangle == null) {
        break missingId;
      }

      id = R.id.top_triangle;
      TextView topTriangle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topTriangle == null) {
        break missingId;
      }

      id = R.id.tv_verified_tag_link;
      TextView verifiedTagLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifiedTagLink == null) {
        break missingId;
      }

      id = R.id.tv_verified_tag_text;
      TextView verifiedTagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifiedTagText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; several share the TextView
      // type, so swapping two of them would still compile but fill the wrong fields.
      return new CCtLayoutVerifiedTagPopupBinding((ConstraintLayout) rootView, bottomTriangle,
          verifiedTagContainer, verifiedTagIcon, leftBlankView, topLeftTriangle, topTriangle,
          verifiedTagLink, verifiedTagText);
    }
    // Example: if the first six lookups succeed and tv_verified_tag_link is absent, id is
    // R.id.tv_verified_tag_link and the message ends in id/tv_verified_tag_link;
    // tv_verified_tag_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
