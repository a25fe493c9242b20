/*
 * Gives typed access to the sign background setting dialog. The layout has a LinearLayout root
 * holding two nested LinearLayout containers, three MateImageView images and three TextViews.
 * Either inflate overload inflates the layout and passes its root to bind. bind looks up eight
 * children by id in a fixed order and also stores the root itself as contentLayout. It builds the
 * binding only when all eight children are found. Otherwise it throws a NullPointerException that
 * gives the first missing child's resource name.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

/**
 * 签名背景设置
 */
public final class CMidDialogSignBgSettingBinding implements ViewBinding {
  /**
   * Same object as contentLayout; both are set from the one root view in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the in_video_task_dialog_layout id, a LinearLayout inside the root rather than the
   * root itself.
   */
  @NonNull
  public final LinearLayout videoTaskDialogLayout;

  @NonNull
  public final MateImageView closeBottomIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MateImageView signBackgroundDialogImage;

  @NonNull
  public final MateImageView specialIcon;

  @NonNull
  public final TextView modifyText;

  @NonNull
  public final TextView modifyImmediatelyText;

  @NonNull
  public final TextView videoTaskCardDescription;

  @NonNull
  public final LinearLayout videoTaskDialogLayoutSquare;

  private CMidDialogSignBgSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout videoTaskDialogLayout, @NonNull MateImageView closeBottomIcon,
      @NonNull LinearLayout contentLayout, @NonNull MateImageView signBackgroundDialogImage,
      @NonNull MateImageView specialIcon, @NonNull TextView modifyText,
      @NonNull TextView modifyImmediatelyText, @NonNull TextView videoTaskCardDescription,
      @NonNull LinearLayout videoTaskDialogLayoutSquare) {
    this.rootView = rootView;
    this.videoTaskDialogLayout = videoTaskDialogLayout;
    this.closeBottomIcon = closeBottomIcon;
    this.contentLayout = contentLayout;
    this.signBackgroundDialogImage = signBackgroundDialogImage;
    this.specialIcon = specialIcon;
    this.modifyText = modifyText;
    this.modifyImmediatelyText = modifyImmediatelyText;
    this.videoTaskCardDescription = videoTaskCardDescription;
    this.videoTaskDialogLayoutSquare = videoTaskDialogLayoutSquare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CMidDialogSignBgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMidDialogSignBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself, which bind needs; the manual addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.c_mid_dialog_sign_bg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CMidDialogSignBgSettingBinding bind(@NonNull View rootView) {
    // On a missing child view the block breaks out with the id that was not found
    int id;
    // Each lookup first sets id, so after a break id names the missing child; no later lookup
    // runs.
    missingId: {
      id = R.id.in_video_task_dialog_layout;
      LinearLayout videoTaskDialogLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoTaskDialogLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_bottom;
      MateImageView closeBottomIcon = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBottomIcon == null) {
        break missingId;
      }

      // contentLayout is not found by id but by casting the root, so no id is set here; a failure
      // in a later lookup still reports that later id.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.sign_background_dialog_image;
      MateImageView signBackgroundDialogImage = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (signBackgroundDialogImage == null) {
        break missingId;
      }

      id = R.id.special_icon;
      MateImageView specialIcon = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (specialIcon == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView modifyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (modifyText == null) {
        break missingId;
      }

      id = R.id.tv_modify_immediately;
      TextView modifyImmediatelyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (modifyImmediatelyText == null) {
        break missingId;
      }

      id = R.id.video_task_card_description;
      TextView videoTaskCardDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTaskCardDescription == null) {
        break missingId;
      }

      // This is the last of the eight lookups; it runs only if all seven before it succeeded.
      id = R.id.video_task_dialog_layout_square;
      LinearLayout videoTaskDialogLayoutSquare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoTaskDialogLayoutSquare == null) {
        break missingId;
      }

      // The order here must match the constructor. Several arguments share a type, so a swap would
      // still compile but bind the wrong views.
      return new CMidDialogSignBgSettingBinding((LinearLayout) rootView, videoTaskDialogLayout,
          closeBottomIcon, contentLayout, signBackgroundDialogImage, specialIcon, modifyText,
          modifyImmediatelyText, videoTaskCardDescription, videoTaskDialogLayoutSquare);
    }
    // Example: if every lookup through tv_modify succeeds but tv_modify_immediately is absent, id
    // is R.id.tv_modify_immediately, so the message ends in id/tv_modify_immediately.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
