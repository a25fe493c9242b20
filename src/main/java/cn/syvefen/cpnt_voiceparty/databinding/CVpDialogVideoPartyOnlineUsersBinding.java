/*
 * Binds the c_vp_dialog_video_party_online_users layout to typed final fields, one per required
 * child plus the ConstraintLayout root. inflate builds the view tree from the layout and passes
 * its root to bind. bind looks up the seven children in a fixed order, each by its id, and stops
 * at the first one not found, throwing a NullPointerException that names that id's resource. A
 * binding is returned only when every lookup succeeds.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_voiceparty.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogVideoPartyOnlineUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final TabLayout onlineTab;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView title;

  /**
   * Typed only as View, so callers get no more than the View API for it.
   */
  @NonNull
  public final View touchClose;

  @NonNull
  public final TouchSlideLinearLayout tslLayout;

  @NonNull
  public final ViewPager viewPager;

  private CVpDialogVideoPartyOnlineUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTip, @NonNull TabLayout onlineTab, @NonNull Space space,
      @NonNull TextView title, @NonNull View touchClose, @NonNull TouchSlideLinearLayout tslLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flTip = flTip;
    this.onlineTab = onlineTab;
    this.space = space;
    this.title = title;
    this.touchClose = touchClose;
    this.tslLayout = tslLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogVideoPartyOnlineUsersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogVideoPartyOnlineUsersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent;
    // attaching is done by addView below when requested.
    View root = inflater.inflate(R.layout.c_vp_dialog_video_party_online_users, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogVideoPartyOnlineUsersBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched; the error path reads it after a break.
    int id;
    // Every failed check breaks out of this block, skipping the return below and falling through
    // to the throw.
    missingId: {
      id = R.id.flTip;
      FrameLayout flTip = ViewBindings.findChildViewById(rootView, id);
      if (flTip == null) {
        break missingId;
      }

      id = R.id.online_tab;
      TabLayout onlineTab = ViewBindings.findChildViewById(rootView, id);
      if (onlineTab == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.touch_close;
      View touchClose = ViewBindings.findChildViewById(rootView, id);
      if (touchClose == null) {
        break missingId;
      }

      id = R.id.tslLayout;
      TouchSlideLinearLayout tslLayout = ViewBindings.findChildViewById(rootView, id);
      if (tslLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new CVpDialogVideoPartyOnlineUsersBinding((ConstraintLayout) rootView, flTip,
          onlineTab, space, title, touchClose, tslLayout, viewPager);
    }
    // If flTip, online_tab, space and title are found but touch_close is not, id is
    // R.id.touch_close and the message ends with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
