/*
 * Binds the speed-match mode layout: a ConstraintLayout root containing a second ConstraintLayout
 * container, a board view and a match view. inflate produces the tree and passes it to bind, which
 * resolves the three children by id in order and throws at the first missing one. The returned
 * holder keeps typed references so callers need no further lookups.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.match.SpeedMatchBoardView;
import cn.syvefen.cpnt_voiceparty.ringhouse.match.SpeedMatchView;

import androidx.viewbinding.ViewBindings;

/**
 * 速配交互模式
 */
public final class CVpModeSpeedMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout found by its own id; unlike the root it is a child, not the object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clSpeedMatchContainer;

  @NonNull
  public final SpeedMatchBoardView speedMatchBoardView;

  @NonNull
  public final SpeedMatchView speedMatchView;

  private CVpModeSpeedMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSpeedMatchContainer,
      @NonNull SpeedMatchBoardView speedMatchBoardView, @NonNull SpeedMatchView speedMatchView) {
    this.rootView = rootView;
    this.clSpeedMatchContainer = clSpeedMatchContainer;
    this.speedMatchBoardView = speedMatchBoardView;
    this.speedMatchView = speedMatchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpModeSpeedMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds with no parent and no attachment, so the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpModeSpeedMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only shapes layout params; attaching is done below, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_mode_speed_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpModeSpeedMatchBinding bind(@NonNull View rootView) {
    // Keeps the id being resolved; if a lookup fails, this value tells the throw which view was
    // missing.
    int id;
    missingId: {
      // Children are checked container, board, then match view, so when several are missing the
      // container is the one reported.
      id = R.id.clSpeedMatchContainer;
      ConstraintLayout clSpeedMatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSpeedMatchContainer == null) {
        break missingId;
      }

      id = R.id.speedMatchBoardView;
      SpeedMatchBoardView speedMatchBoardView = ViewBindings.findChildViewById(rootView, id);
      if (speedMatchBoardView == null) {
        break missingId;
      }

      id = R.id.speedMatchView;
      SpeedMatchView speedMatchView = ViewBindings.findChildViewById(rootView, id);
      if (speedMatchView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new CVpModeSpeedMatchBinding((ConstraintLayout) rootView, clSpeedMatchContainer, speedMatchBoardView, speedMatchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
