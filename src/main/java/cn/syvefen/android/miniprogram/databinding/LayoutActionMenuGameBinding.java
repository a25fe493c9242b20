/*
 * Binds layout_action_menu_game with the same field set and id names as the non-game action menu
 * binding, so that layout must contain all five of the same ids. Its LinearLayout root doubles as
 * rlMenu. bind searches the root's descendants for each id in turn and throws on the first one
 * missing. The inflate overloads create the layout and pass its root to bind.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutActionMenuGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRing;

  @NonNull
  public final LinearLayout lyMenu;

  @NonNull
  public final RelativeLayout rlCircle;

  /**
   * Refers to the root itself; bind fills it from rootView, so it and getRoot always return the
   * same view.
   */
  @NonNull
  public final LinearLayout rlMenu;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final View viewLine;

  private LayoutActionMenuGameBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flRing,
      @NonNull LinearLayout lyMenu, @NonNull RelativeLayout rlCircle, @NonNull LinearLayout rlMenu,
      @NonNull RelativeLayout rlShare, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flRing = flRing;
    this.lyMenu = lyMenu;
    this.rlCircle = rlCircle;
    this.rlMenu = rlMenu;
    this.rlShare = rlShare;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionMenuGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params; placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionMenuGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root proper layout params, and attaching separately keeps the
    // inflated root, not parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.layout_action_menu_game, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; parent cannot be null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionMenuGameBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out reports the earliest missing view in this
    // order: ring, ly_menu, circle, share, line.
    missingId: {
      id = R.id.fl_ring;
      FrameLayout flRing = ViewBindings.findChildViewById(rootView, id);
      if (flRing == null) {
        break missingId;
      }

      id = R.id.ly_menu;
      LinearLayout lyMenu = ViewBindings.findChildViewById(rootView, id);
      if (lyMenu == null) {
        break missingId;
      }

      id = R.id.rl_circle;
      RelativeLayout rlCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlCircle == null) {
        break missingId;
      }

      // The menu container is the root view itself.
      LinearLayout rlMenu = (LinearLayout) rootView;

      // id is set again here because the rlMenu step did no lookup and left rl_circle's value in
      // it.
      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast, even though every child lookup
      // succeeded.
      return new LayoutActionMenuGameBinding((LinearLayout) rootView, flRing, lyMenu, rlCircle,
          rlMenu, rlShare, viewLine);
    }
    // Converts the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
