/*
 * Wraps the c_vp_hall_fame_card_medal_item layout in a holder exposing the ivMedal image and the
 * ivMedalBg image. bind requires both children by id and throws naming the first absent one, so a
 * holder is only built from a complete tree.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * Each instance is tied to one inflated tree; fields are final and set only by bind's call to the
 * private constructor.
 */
public final class CVpHallFameCardMedalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView ivMedalBg;

  private CVpHallFameCardMedalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMedal, @NonNull ImageView ivMedalBg) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.ivMedalBg = ivMedalBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpHallFameCardMedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpHallFameCardMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation leaves attachment to the explicit addView below. That call
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_hall_fame_card_medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpHallFameCardMedalItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_medal_bg;
      ImageView ivMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalBg == null) {
        break missingId;
      }

      return new CVpHallFameCardMedalItemBinding((ConstraintLayout) rootView, ivMedal, ivMedalBg);
    }
    // iv_medal is checked before iv_medal_bg, so when both are absent the message names iv_medal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
