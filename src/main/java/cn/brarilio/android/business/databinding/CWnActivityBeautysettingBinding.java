/*
 * Holds typed references to the root and five child views of the c_wn_activity_beautysetting
 * layout, so callers reach them without repeated lookups. inflate builds the view tree, optionally
 * adds it to a parent, and passes it to bind. bind finds each child by id in a fixed order and
 * either builds the binding with all five or throws. The references are final, so they keep
 * pointing at the views found when bind ran.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class CWnActivityBeautysettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoMatchNav;

  @NonNull
  public final FrameLayout flEffectBoard;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final MateImageView ivBack;

  @NonNull
  public final ImageView ivBeauty;

  private CWnActivityBeautysettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoMatchNav, @NonNull FrameLayout flEffectBoard,
      @NonNull FrameLayout flVideo, @NonNull MateImageView ivBack, @NonNull ImageView ivBeauty) {
    this.rootView = rootView;
    this.clVideoMatchNav = clVideoMatchNav;
    this.flEffectBoard = flEffectBoard;
    this.flVideo = flVideo;
    this.ivBack = ivBack;
    this.ivBeauty = ivBeauty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CWnActivityBeautysettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnActivityBeautysettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater can use parent to create the root's layout params, while attachment is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.c_wn_activity_beautysetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnActivityBeautysettingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves it naming the first view not found. For
    // example, if fl_video is absent, the block stops after two successful lookups and the message
    // reports the fl_video name.
    missingId: {
      id = R.id.cl_video_match_nav;
      // A view found with this id but of another class fails the cast with ClassCastException
      // instead of reaching the missing-view error.
      ConstraintLayout clVideoMatchNav = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVideoMatchNav == null) {
        break missingId;
      }

      id = R.id.fl_effect_board;
      FrameLayout flEffectBoard = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEffectBoard == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      MateImageView ivBack = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_beauty;
      ImageView ivBeauty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      return new CWnActivityBeautysettingBinding((ConstraintLayout) rootView, clVideoMatchNav,
          flEffectBoard, flVideo, ivBack, ivBeauty);
    }
    // getResourceName gives the package:type/entry form of the id, which becomes the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
