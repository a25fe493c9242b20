/*
 * Wraps a performance-readout layout, a RelativeLayout holding paired title and value text views,
 * in an object whose public final fields expose each view. Both inflate overloads build the view
 * tree and pass it to bind, and bind is the only caller of the private constructor. bind must find
 * every child before it builds the object. The root is stored twice, privately for getRoot and
 * publicly as rlPerformance, so both always refer to the same object.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutPermanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlPerformance;

  @NonNull
  public final TextView titleFps;

  @NonNull
  public final TextView titlePerformance;

  @NonNull
  public final TextView titleResolution;

  @NonNull
  public final TextView titleSlamExtra;

  @NonNull
  public final TextView tvFps;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvSlamExtra;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these fields is
   * ever null.
   */
  private LayoutPermanceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlPerformance, @NonNull TextView titleFps,
      @NonNull TextView titlePerformance, @NonNull TextView titleResolution,
      @NonNull TextView titleSlamExtra, @NonNull TextView tvFps, @NonNull TextView tvResolution,
      @NonNull TextView tvSlamExtra, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rlPerformance = rlPerformance;
    this.titleFps = titleFps;
    this.titlePerformance = titlePerformance;
    this.titleResolution = titleResolution;
    this.titleSlamExtra = titleSlamExtra;
    this.tvFps = tvFps;
    this.tvResolution = tvResolution;
    this.tvSlamExtra = tvSlamExtra;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent is used only to produce layout
    // parameters for the root. Attaching, when asked for, is done by hand just below, and with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_permance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermanceBinding bind(@NonNull View rootView) {
    // rlPerformance is the root itself rather than a child. Because the cast happens before any
    // lookup, a root that is not a RelativeLayout fails with ClassCastException before any missing
    // ID is reported.
    RelativeLayout rlPerformance = (RelativeLayout) rootView;
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id holding the
    // first ID that was not found. Success returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.title_fps;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when no such ID exists there.
      TextView titleFps = ViewBindings.findChildViewById(rootView, id);
      if (titleFps == null) {
        break missingId;
      }

      id = R.id.title_performance;
      TextView titlePerformance = ViewBindings.findChildViewById(rootView, id);
      if (titlePerformance == null) {
        break missingId;
      }

      id = R.id.title_resolution;
      TextView titleResolution = ViewBindings.findChildViewById(rootView, id);
      if (titleResolution == null) {
        break missingId;
      }

      id = R.id.title_slam_extra;
      TextView titleSlamExtra = ViewBindings.findChildViewById(rootView, id);
      if (titleSlamExtra == null) {
        break missingId;
      }

      id = R.id.tv_fps;
      TextView tvFps = ViewBindings.findChildViewById(rootView, id);
      if (tvFps == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_slam_extra;
      TextView tvSlamExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvSlamExtra == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutPermanceBinding((RelativeLayout) rootView, rlPerformance, titleFps,
          titlePerformance, titleResolution, titleSlamExtra, tvFps, tvResolution, tvSlamExtra,
          tvTime);
    }
    // Example: if tv_fps and tv_time are both absent, the search stops at tv_fps. getResourceName
    // turns that integer ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
