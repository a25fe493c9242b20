/*
 * Binds the c_wn_activity_voicematch layout, a ConstraintLayout root with two FrameLayout children
 * and one MateImageView, so callers get typed, non-null references. inflate produces the view tree
 * and hands it to bind. bind resolves each child by id and returns a binding only if all three
 * exist; otherwise it throws NullPointerException with the missing id's resource name.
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

public final class CWnActivityVoicematchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainerState;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final MateImageView ivActVoicematchBg;

  private CWnActivityVoicematchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainerState, @NonNull FrameLayout flVideo,
      @NonNull MateImageView ivActVoicematchBg) {
    this.rootView = rootView;
    this.flContainerState = flContainerState;
    this.flVideo = flVideo;
    this.ivActVoicematchBg = ivActVoicematchBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CWnActivityVoicematchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnActivityVoicematchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as from the one-argument inflate, the root's layout attributes have no
    // parent to produce layout params from.
    View root = inflater.inflate(R.layout.c_wn_activity_voicematch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnActivityVoicematchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the id of the
    // failed lookup.
    int id;
    missingId: {
      id = R.id.fl_container_state;
      FrameLayout flContainerState = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainerState == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_act_voicematch_bg;
      // The cast requires the view with this id to be a MateImageView or a subclass of it.
      MateImageView ivActVoicematchBg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActVoicematchBg == null) {
        break missingId;
      }

      // The root cast means bind accepts only a ConstraintLayout root. Any other view type throws
      // ClassCastException here, after all children were already found.
      return new CWnActivityVoicematchBinding((ConstraintLayout) rootView, flContainerState,
          flVideo, ivActVoicematchBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
