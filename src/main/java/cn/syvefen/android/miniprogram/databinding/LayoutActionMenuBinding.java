/*
 * Binds the layout_action_menu layout, whose LinearLayout root also serves as the menu container
 * rlMenu. bind finds five ids (fl_ring, ly_menu, rl_circle, rl_share, view_line) among the root's
 * descendants in that order and takes rlMenu from the root with no lookup. The first missing id
 * aborts with an exception naming it. The inflate overloads create the layout and pass its root to
 * bind.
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

public final class LayoutActionMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRing;

  @NonNull
  public final LinearLayout lyMenu;

  @NonNull
  public final RelativeLayout rlCircle;

  /**
   * Always the same object as the view returned by getRoot, because bind assigns the root to it
   * rather than searching for an id.
   */
  @NonNull
  public final LinearLayout rlMenu;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final View viewLine;

  private LayoutActionMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flRing,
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
  public static LayoutActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below so that bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.layout_action_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionMenuBinding bind(@NonNull View rootView) {
    int id;
    // Every required lookup sets id first, so a break leaves it naming the first child that could
    // not be found.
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

      // rlMenu took no lookup, so id still held rl_circle's value until it is reset here for the
      // share view.
      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Declared as a plain View, so any view class at view_line satisfies this lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; rlMenu, already cast the same way, refers to that
      // same root.
      return new LayoutActionMenuBinding((LinearLayout) rootView, flRing, lyMenu, rlCircle, rlMenu,
          rlShare, viewLine);
    }
    // Reached only through a break; the message carries the resource name of the id that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
