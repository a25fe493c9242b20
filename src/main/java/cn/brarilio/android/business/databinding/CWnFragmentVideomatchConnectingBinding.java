/*
 * Binds the c_wn_fragment_videomatch_connecting layout's ConstraintLayout root and five required
 * children to final fields. The inflate overloads create the tree and feed its root to bind. bind
 * finds each child by id, throws naming the first id it cannot find, and otherwise builds the
 * binding; getRoot later returns that same root.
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

import cn.quarolor.android.widget.image.MateImageView;
import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class CWnFragmentVideomatchConnectingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Only bind calls this, after all five lookups succeeded, so each field is non-null for the life
   * of the binding.
   */
  private CWnFragmentVideomatchConnectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoMatchNav, @NonNull FrameLayout flBigCover,
      @NonNull MateImageView ivSmallWindow, @NonNull MateImageView ivVideoMatchAvatar,
      @NonNull MateImageView ivVideoMatchBack) {
    this.rootView = rootView;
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
   * Same as calling the three-argument form with no parent and no attach, so the root has no
   * parent-derived layout params yet.
   */
  @NonNull
  public static CWnFragmentVideomatchConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnFragmentVideomatchConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's root view, which bind requires.
    View root = inflater.inflate(R.layout.c_wn_fragment_videomatch_connecting, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView cannot be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnFragmentVideomatchConnectingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id for the error.
    int id;
    // Every break leaves id set to the lookup that failed; for example, a missing
    // iv_video_match_avatar stops the fourth check with id equal to R.id.iv_video_match_avatar.
    missingId: {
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CWnFragmentVideomatchConnectingBinding((ConstraintLayout) rootView, clVideoMatchNav,
          flBigCover, ivSmallWindow, ivVideoMatchAvatar, ivVideoMatchBack);
    }
    // Converts the failed id into its package:id/entry name so the exception message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
