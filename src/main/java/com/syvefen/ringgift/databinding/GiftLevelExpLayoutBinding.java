/*
 * Binds the gift_level_exp_layout layout to typed fields: a progress bar, a mask view, a value
 * container and eight text views, with a ConstraintLayout root. inflate builds the tree and passes
 * it to bind. bind treats the root itself as contentLayout and looks up every other child by id
 * before calling the private constructor. If any child is missing, bind throws a
 * NullPointerException carrying that id's resource name, so a returned binding always has all
 * twelve public fields set.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class GiftLevelExpLayoutBinding implements ViewBinding {
  /**
   * Same object as contentLayout; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root reused under a second name; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Plain View type, so bind accepts any view class under this id without a cast.
   */
  @NonNull
  public final View levelMaskView;

  @NonNull
  public final FrameLayout levelValueContainer;

  /**
   * Only the reference is bound here; the range and progress of the bar are not set by this class.
   */
  @NonNull
  public final ProgressBar pbLevelExp;

  @NonNull
  public final TextView tvEndLevel;

  @NonNull
  public final TextView tvLevelDesc;

  @NonNull
  public final TextView tvLevelPrivilege;

  @NonNull
  public final TextView tvLevelStatusDesc;

  @NonNull
  public final TextView tvMaxLevelDesc;

  @NonNull
  public final TextView tvSelectValue;

  @NonNull
  public final TextView tvStartLevel;

  @NonNull
  public final TextView tvTotalRingPower;

  /**
   * Private and called only from bind. Eight of the parameters are TextViews, so the argument
   * order in bind must match this list, or fields would swap without a compile error.
   */
  private GiftLevelExpLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View levelMaskView,
      @NonNull FrameLayout levelValueContainer, @NonNull ProgressBar pbLevelExp,
      @NonNull TextView tvEndLevel, @NonNull TextView tvLevelDesc,
      @NonNull TextView tvLevelPrivilege, @NonNull TextView tvLevelStatusDesc,
      @NonNull TextView tvMaxLevelDesc, @NonNull TextView tvSelectValue,
      @NonNull TextView tvStartLevel, @NonNull TextView tvTotalRingPower) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.levelMaskView = levelMaskView;
    this.levelValueContainer = levelValueContainer;
    this.pbLevelExp = pbLevelExp;
    this.tvEndLevel = tvEndLevel;
    this.tvLevelDesc = tvLevelDesc;
    this.tvLevelPrivilege = tvLevelPrivilege;
    this.tvLevelStatusDesc = tvLevelStatusDesc;
    this.tvMaxLevelDesc = tvMaxLevelDesc;
    this.tvSelectValue = tvSelectValue;
    this.tvStartLevel = tvStartLevel;
    this.tvTotalRingPower = tvTotalRingPower;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftLevelExpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftLevelExpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only when asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.gift_level_exp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftLevelExpLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup and cannot fail, so it is taken before id is first assigned.
      // Every break below follows an id assignment, which keeps id definitely assigned at the
      // throw.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.levelMaskView;
      // No cast, because levelMaskView is declared as View.
      View levelMaskView = ViewBindings.findChildViewById(rootView, id);
      if (levelMaskView == null) {
        break missingId;
      }

      id = R.id.levelValueContainer;
      FrameLayout levelValueContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (levelValueContainer == null) {
        break missingId;
      }

      id = R.id.pbLevelExp;
      // The cast runs before the null check, so a non-ProgressBar under this id throws
      // ClassCastException rather than the missing-view exception.
      ProgressBar pbLevelExp = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLevelExp == null) {
        break missingId;
      }

      id = R.id.tvEndLevel;
      TextView tvEndLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndLevel == null) {
        break missingId;
      }

      id = R.id.tvLevelDesc;
      TextView tvLevelDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDesc == null) {
        break missingId;
      }

      id = R.id.tvLevelPrivilege;
      TextView tvLevelPrivilege = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevelPrivilege == null) {
        break missingId;
      }

      id = R.id.tvLevelStatusDesc;
      TextView tvLevelStatusDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevelStatusDesc == null) {
        break missingId;
      }

      id = R.id.tvMaxLevelDesc;
      TextView tvMaxLevelDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLevelDesc == null) {
        break missingId;
      }

      id = R.id.tvSelectValue;
      TextView tvSelectValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectValue == null) {
        break missingId;
      }

      id = R.id.tvStartLevel;
      TextView tvStartLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartLevel == null) {
        break missingId;
      }

      id = R.id.tvTotalRingPower;
      TextView tvTotalRingPower = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRingPower == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice, once as the root and once as contentLayout.
      return new GiftLevelExpLayoutBinding((ConstraintLayout) rootView, contentLayout, levelMaskView,
          levelValueContainer, pbLevelExp, tvEndLevel, tvLevelDesc, tvLevelPrivilege,
          tvLevelStatusDesc, tvMaxLevelDesc, tvSelectValue, tvStartLevel, tvTotalRingPower);
    }
    // Reached only through a break; the message names the first id, in lookup order, that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
