/*
 * Binds the c_wn_activity_videomatch layout, a ConstraintLayout root with three FrameLayout
 * children, into one object with a final field per child. inflate creates the tree and calls bind.
 * bind looks each child up by id and either returns a complete binding or throws, naming the id
 * that was absent.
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

import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class CWnActivityVideomatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainerState;

  @NonNull
  public final FrameLayout flEffectBoard;

  @NonNull
  public final FrameLayout flVideo;

  private CWnActivityVideomatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainerState, @NonNull FrameLayout flEffectBoard,
      @NonNull FrameLayout flVideo) {
    this.rootView = rootView;
    this.flContainerState = flContainerState;
    this.flEffectBoard = flEffectBoard;
    this.flVideo = flVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CWnActivityVideomatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnActivityVideomatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.c_wn_activity_videomatch, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnActivityVideomatchBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order fl_container_state, fl_effect_board, fl_video, and only the
    // first missing one is reported, even when several are absent.
    missingId: {
      id = R.id.fl_container_state;
      FrameLayout flContainerState = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainerState == null) {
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

      return new CWnActivityVideomatchBinding((ConstraintLayout) rootView, flContainerState,
          flEffectBoard, flVideo);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
