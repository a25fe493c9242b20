/*
 * Inflates a FrameLayout bar layout and holds the debug, default-activity, open and record
 * ImageViews, a GL frame, a bottom RelativeLayout, and the root frame. bind looks up six children
 * by id in a fixed order and throws for the first one missing. The root itself is stored twice, as
 * the private rootView_ returned by getRoot and as the public rootView field. Both names therefore
 * always point at the same FrameLayout, and code may use either.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutBaseBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView debugWindow;

  @NonNull
  public final FrameLayout flBaseGl;

  @NonNull
  public final ImageView imgDefaultActivity;

  @NonNull
  public final ImageView imgOpen;

  @NonNull
  public final ImageView imgRecord;

  @NonNull
  public final RelativeLayout rlBaseBottomBar;

  /**
   * Set from the same root view as rootView_, not from a lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  private LayoutBaseBarBinding(@NonNull FrameLayout rootView_, @NonNull ImageView debugWindow,
      @NonNull FrameLayout flBaseGl, @NonNull ImageView imgDefaultActivity,
      @NonNull ImageView imgOpen, @NonNull ImageView imgRecord,
      @NonNull RelativeLayout rlBaseBottomBar, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.debugWindow = debugWindow;
    this.flBaseGl = flBaseGl;
    this.imgDefaultActivity = imgDefaultActivity;
    this.imgOpen = imgOpen;
    this.imgRecord = imgRecord;
    this.rlBaseBottomBar = rlBaseBottomBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutBaseBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not set by a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView below attaches only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_base_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go debug_window, fl_base_gl, img_default_activity, img_open, img_record,
    // rl_base_bottom_bar; if img_open is missing, for example, the first three succeed, the break
    // carries img_open, and img_record and rl_base_bottom_bar are not searched.
    missingId: {
      id = R.id.debug_window;
      ImageView debugWindow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (debugWindow == null) {
        break missingId;
      }

      id = R.id.fl_base_gl;
      FrameLayout flBaseGl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBaseGl == null) {
        break missingId;
      }

      id = R.id.img_default_activity;
      ImageView imgDefaultActivity = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDefaultActivity == null) {
        break missingId;
      }

      id = R.id.img_open;
      ImageView imgOpen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOpen == null) {
        break missingId;
      }

      id = R.id.img_record;
      ImageView imgRecord = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.rl_base_bottom_bar;
      RelativeLayout rlBaseBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBaseBottomBar == null) {
        break missingId;
      }

      // No lookup is made for this one: the root cast to FrameLayout becomes the public rootView,
      // and the cast throws ClassCastException if the root is of another type.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new LayoutBaseBarBinding((FrameLayout) rootView, debugWindow, flBaseGl,
          imgDefaultActivity, imgOpen, imgRecord, rlBaseBottomBar, rootFrame);
    }
    // Only the six looked-up ids can reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
