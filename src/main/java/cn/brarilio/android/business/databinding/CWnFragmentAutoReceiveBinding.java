/*
 * Binds the views of the c_wn_fragment_auto_receive layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds six required children by id and throws at the first one that is absent;
 * otherwise it passes the root and all six to the private constructor. The root must be a
 * ConstraintLayout because bind casts it, and getRoot returns that same instance.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.AutoReceiveCallView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class CWnFragmentAutoReceiveBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept for getRoot; it is set only after every child lookup in bind has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoReceiveCallView autoReceiveCallView;

  @NonNull
  public final ConstraintLayout clVideoMatchNav;

  @NonNull
  public final FrameLayout flBigCover;

  @NonNull
  public final MateImageView ivSmallWindow;

  @NonNull
  public final MateImageView ivVideoMatchAvatar;

  @NonNull
  public final MateImageView ivVideoMatchBack;

  /**
   * Only bind calls this, and only after each lookup returned non-null, so every field is assigned
   * once and is never null afterwards.
   */
  private CWnFragmentAutoReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoReceiveCallView autoReceiveCallView,
      @NonNull ConstraintLayout clVideoMatchNav, @NonNull FrameLayout flBigCover,
      @NonNull MateImageView ivSmallWindow, @NonNull MateImageView ivVideoMatchAvatar,
      @NonNull MateImageView ivVideoMatchBack) {
    this.rootView = rootView;
    this.autoReceiveCallView = autoReceiveCallView;
    this.clVideoMatchNav = clVideoMatchNav;
    this.flBigCover = flBigCover;
    this.ivSmallWindow = ivSmallWindow;
    this.ivVideoMatchAvatar = ivVideoMatchAvatar;
    this.ivVideoMatchBack = ivVideoMatchBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the layout's root, so those come
   * from whatever container the root is later added to.
   */
  @NonNull
  public static CWnFragmentAutoReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnFragmentAutoReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the parent can supply layout params, but never lets the inflater
    // attach; attaching is done by hand below, before bind runs.
    View root = inflater.inflate(R.layout.c_wn_fragment_auto_receive, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnFragmentAutoReceiveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id for the error.
    int id;
    // Falling through to the return means every view was found. Any break leaves id holding the
    // failed lookup; for example, a missing fl_big_cover breaks on the third check with id equal
    // to R.id.fl_big_cover.
    missingId: {
      id = R.id.auto_receive_call_view;
      AutoReceiveCallView autoReceiveCallView = ViewBindings.findChildViewById(rootView, id);
      if (autoReceiveCallView == null) {
        break missingId;
      }

      id = R.id.cl_video_match_nav;
      ConstraintLayout clVideoMatchNav = ViewBindings.findChildViewById(rootView, id);
      if (clVideoMatchNav == null) {
        break missingId;
      }

      id = R.id.fl_big_cover;
      FrameLayout flBigCover = ViewBindings.findChildViewById(rootView, id);
      if (flBigCover == null) {
        break missingId;
      }

      id = R.id.iv_small_window;
      MateImageView ivSmallWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallWindow == null) {
        break missingId;
      }

      id = R.id.iv_video_match_avatar;
      MateImageView ivVideoMatchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMatchAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video_match_back;
      MateImageView ivVideoMatchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMatchBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, so the
      // layout's root element must keep that type.
      return new CWnFragmentAutoReceiveBinding((ConstraintLayout) rootView, autoReceiveCallView,
          clVideoMatchNav, flBigCover, ivSmallWindow, ivVideoMatchAvatar, ivVideoMatchBack);
    }
    // getResourceName returns the package:type/entry form, so the message names the absent view,
    // ending in id/fl_big_cover in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
