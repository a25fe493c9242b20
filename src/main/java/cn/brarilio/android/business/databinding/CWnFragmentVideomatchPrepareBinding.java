/*
 * Binds the views of the c_wn_fragment_videomatch_prepare layout to typed final fields, so callers
 * skip repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root to bind directly. bind
 * resolves nine child views by id in a fixed order and builds the object only when all of them are
 * found. Otherwise it throws, naming the first id it could not find. The fields are final, so an
 * instance stays tied to the single view tree it was built from.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.brarilio.android.business.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CWnFragmentVideomatchPrepareBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot as a ConstraintLayout rather than the plain
   * View that the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoMatchNav;

  @NonNull
  public final FrameLayout flBigCover;

  @NonNull
  public final MateImageView ivBeauty;

  @NonNull
  public final MateImageView ivCameraStatus;

  @NonNull
  public final MateImageView ivVideoMatchAvatar;

  @NonNull
  public final MateImageView ivVideoMatchBack;

  @NonNull
  public final LinearLayout llCameraStatus;

  @NonNull
  public final LottieAnimationView lottieStartMatch;

  @NonNull
  public final TextView tvCameraStatus;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CWnFragmentVideomatchPrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoMatchNav, @NonNull FrameLayout flBigCover,
      @NonNull MateImageView ivBeauty, @NonNull MateImageView ivCameraStatus,
      @NonNull MateImageView ivVideoMatchAvatar, @NonNull MateImageView ivVideoMatchBack,
      @NonNull LinearLayout llCameraStatus, @NonNull LottieAnimationView lottieStartMatch,
      @NonNull TextView tvCameraStatus) {
    this.rootView = rootView;
    this.clVideoMatchNav = clVideoMatchNav;
    this.flBigCover = flBigCover;
    this.ivBeauty = ivBeauty;
    this.ivCameraStatus = ivCameraStatus;
    this.ivVideoMatchAvatar = ivVideoMatchAvatar;
    this.ivVideoMatchBack = ivVideoMatchBack;
    this.llCameraStatus = llCameraStatus;
    this.lottieStartMatch = lottieStartMatch;
    this.tvCameraStatus = tvCameraStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CWnFragmentVideomatchPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_* attributes. Use the three-argument
    // form when the result will go into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnFragmentVideomatchPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root against it without attaching it. Attaching happens in the next step, and only when
    // asked.
    View root = inflater.inflate(R.layout.c_wn_fragment_videomatch_prepare, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnFragmentVideomatchPrepareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed. The code
    // after the block runs only on that path, because success returns from inside.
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

      id = R.id.iv_beauty;
      MateImageView ivBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.iv_camera_status;
      MateImageView ivCameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraStatus == null) {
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

      id = R.id.ll_camera_status;
      LinearLayout llCameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (llCameraStatus == null) {
        break missingId;
      }

      id = R.id.lottie_start_match;
      LottieAnimationView lottieStartMatch = ViewBindings.findChildViewById(rootView, id);
      if (lottieStartMatch == null) {
        break missingId;
      }

      id = R.id.tv_camera_status;
      TextView tvCameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraStatus == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout. Any other view type
      // fails here with ClassCastException, even when all nine children were found.
      return new CWnFragmentVideomatchPrepareBinding((ConstraintLayout) rootView, clVideoMatchNav,
          flBigCover, ivBeauty, ivCameraStatus, ivVideoMatchAvatar, ivVideoMatchBack,
          llCameraStatus, lottieStartMatch, tvCameraStatus);
    }
    // getResourceName turns the int id into its package:id/entry form. For example, if
    // cl_video_match_nav is found but fl_big_cover is missing, the message ends in
    // id/fl_big_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
