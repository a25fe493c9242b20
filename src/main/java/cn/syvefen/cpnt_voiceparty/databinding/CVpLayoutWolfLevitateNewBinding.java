/*
 * Binds a layout rooted at a ConstraintLayout that holds a FrameLayout container and a rounded
 * background image. inflate builds a new root, adds it to parent only when attachToParent is true,
 * and then binds it. bind looks up flViewContainer, then img_bg, and reports the first missing one
 * by resource name.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutWolfLevitateNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flViewContainer;

  @NonNull
  public final RoundImageView imgBg;

  private CVpLayoutWolfLevitateNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flViewContainer, @NonNull RoundImageView imgBg) {
    this.rootView = rootView;
    this.flViewContainer = flViewContainer;
    this.imgBg = imgBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutWolfLevitateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutWolfLevitateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent, while
    // the returned view stays the new root, which is what bind needs.
    View root = inflater.inflate(R.layout.c_vp_layout_wolf_levitate_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutWolfLevitateNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flViewContainer;
      FrameLayout flViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flViewContainer == null) {
        break missingId;
      }

      // The resource id is img_bg while the field is imgBg. If this lookup fails, id holds
      // R.id.img_bg for the message.
      id = R.id.img_bg;
      RoundImageView imgBg = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new CVpLayoutWolfLevitateNewBinding((ConstraintLayout) rootView, flViewContainer,
          imgBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
