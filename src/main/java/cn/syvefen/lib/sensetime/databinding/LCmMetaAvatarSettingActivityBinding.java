/*
 * Holds typed references into the l_cm_meta_avatar_setting_activity layout: twenty-two views found
 * by id, the ConstraintLayout root, and llContent, which is that same root rather than a looked-up
 * child. inflate builds the tree and passes it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind checks the lookups in field order and aborts with the first missing id;
 * otherwise it hands every reference to the private constructor. Instances are immutable once
 * built.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Fields typed as plain View, captureView and vProgress, accept any element class under their ids.
 * The others, including GLTextureView, LottieAnimationView, TabLayout and ViewPager, make bind
 * throw ClassCastException when the layout element is a different class.
 */
public final class LCmMetaAvatarSettingActivityBinding implements ViewBinding {
  /**
   * Same reference as llContent, because both fields are set from the one rootView passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final View captureView;

  @NonNull
  public final FrameLayout flTakeOneShotContainer;

  @NonNull
  public final GLTextureView glvAvatar;

  @NonNull
  public final MateImageView ivAvatarBg;

  @NonNull
  public final ImageView ivAvatarPole;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTabShadow;

  @NonNull
  public final ImageView ivTakeOneShot;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTitlePole;

  @NonNull
  public final ImageView leftBg;

  /**
   * Never looked up by id: bind assigns it the root itself, so llContent and getRoot() return the
   * same object for every instance.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LottieAnimationView lottieEnter;

  @NonNull
  public final LottieAnimationView lottieFocus;

  @NonNull
  public final ImageView rightBg;

  @NonNull
  public final FrameLayout roundLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FrameLayout seekContainer;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final TextView tvMyMaterial;

  @NonNull
  public final View vProgress;

  @NonNull
  public final ViewPager vpAvatar;

  /**
   * llContent arrives as the same reference as rootView, so the two parameters differ only in
   * name.
   */
  private LCmMetaAvatarSettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull View captureView,
      @NonNull FrameLayout flTakeOneShotContainer, @NonNull GLTextureView glvAvatar,
      @NonNull MateImageView ivAvatarBg, @NonNull ImageView ivAvatarPole, @NonNull ImageView ivBack,
      @NonNull ImageView ivTabShadow, @NonNull ImageView ivTakeOneShot,
      @NonNull ImageView ivTitle, @NonNull ImageView ivTitlePole, @NonNull ImageView leftBg,
      @NonNull ConstraintLayout llContent, @NonNull LottieAnimationView lottieEnter,
      @NonNull LottieAnimationView lottieFocus, @NonNull ImageView rightBg,
      @NonNull FrameLayout roundLayout, @NonNull SeekBar seekBar,
      @NonNull FrameLayout seekContainer, @NonNull TabLayout tlTab, @NonNull TextView tvMyMaterial,
      @NonNull View vProgress, @NonNull ViewPager vpAvatar) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.captureView = captureView;
    this.flTakeOneShotContainer = flTakeOneShotContainer;
    this.glvAvatar = glvAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivAvatarPole = ivAvatarPole;
    this.ivBack = ivBack;
    this.ivTabShadow = ivTabShadow;
    this.ivTakeOneShot = ivTakeOneShot;
    this.ivTitle = ivTitle;
    this.ivTitlePole = ivTitlePole;
    this.leftBg = leftBg;
    this.llContent = llContent;
    this.lottieEnter = lottieEnter;
    this.lottieFocus = lottieFocus;
    this.rightBg = rightBg;
    this.roundLayout = roundLayout;
    this.seekBar = seekBar;
    this.seekContainer = seekContainer;
    this.tlTab = tlTab;
    this.tvMyMaterial = tvMyMaterial;
    this.vProgress = vProgress;
    this.vpAvatar = vpAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaAvatarSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the attach branch of the overload is skipped and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaAvatarSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is handed to the inflater only to produce layout params; attachToRoot stays false, so
    // the returned View is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.l_cm_meta_avatar_setting_activity, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order follows the field order; if bottomContainer and vpAvatar are both absent, the
   * exception names bottomContainer only.
   */
  @NonNull
  public static LCmMetaAvatarSettingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.captureView;
      // Declared as plain View, so any element class under this id passes; only the view's absence
      // fails.
      View captureView = ViewBindings.findChildViewById(rootView, id);
      if (captureView == null) {
        break missingId;
      }

      id = R.id.flTakeOneShotContainer;
      FrameLayout flTakeOneShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTakeOneShotContainer == null) {
        break missingId;
      }

      id = R.id.glvAvatar;
      GLTextureView glvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (glvAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarBg;
      MateImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.ivAvatarPole;
      ImageView ivAvatarPole = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPole == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTabShadow;
      ImageView ivTabShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivTabShadow == null) {
        break missingId;
      }

      id = R.id.ivTakeOneShot;
      ImageView ivTakeOneShot = ViewBindings.findChildViewById(rootView, id);
      if (ivTakeOneShot == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ivTitlePole;
      ImageView ivTitlePole = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlePole == null) {
        break missingId;
      }

      id = R.id.leftBg;
      ImageView leftBg = ViewBindings.findChildViewById(rootView, id);
      if (leftBg == null) {
        break missingId;
      }

      // Taken from rootView by a cast instead of a lookup. If the root is not a ConstraintLayout,
      // the ClassCastException is thrown here, before the lottieEnter and later lookups run.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      id = R.id.lottieEnter;
      LottieAnimationView lottieEnter = ViewBindings.findChildViewById(rootView, id);
      if (lottieEnter == null) {
        break missingId;
      }

      id = R.id.lottieFocus;
      LottieAnimationView lottieFocus = ViewBindings.findChildViewById(rootView, id);
      if (lottieFocus == null) {
        break missingId;
      }

      id = R.id.rightBg;
      ImageView rightBg = ViewBindings.findChildViewById(rootView, id);
      if (rightBg == null) {
        break missingId;
      }

      id = R.id.roundLayout;
      FrameLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekContainer;
      FrameLayout seekContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekContainer == null) {
        break missingId;
      }

      id = R.id.tlTab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.tvMyMaterial;
      TextView tvMyMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMaterial == null) {
        break missingId;
      }

      id = R.id.vProgress;
      View vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.vpAvatar;
      ViewPager vpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vpAvatar == null) {
        break missingId;
      }

      // This cast repeats the one already done for llContent, so by this point it cannot fail.
      return new LCmMetaAvatarSettingActivityBinding((ConstraintLayout) rootView, bottomContainer,
          captureView, flTakeOneShotContainer, glvAvatar, ivAvatarBg, ivAvatarPole, ivBack,
          ivTabShadow, ivTakeOneShot, ivTitle, ivTitlePole, leftBg, llContent, lottieEnter,
          lottieFocus, rightBg, roundLayout, seekBar, seekContainer, tlTab, tvMyMaterial, vProgress,
          vpAvatar);
    }
    // Reached only after a break, since every success path returns inside the block; the id is
    // resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so a caller never receives an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
