/*
 * Binds the views of the layout_bgm_lib layout to typed fields so callers do not repeat id
 * lookups. Both inflate overloads inflate the layout, optionally attach it, and pass the root to
 * bind. bind looks up each child by id in a fixed order and builds the holder through the private
 * constructor. A miss stops the chain with a NullPointerException naming the resource, so any
 * returned binding has every field set.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.BgmDragLayout;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class LayoutBgmLibBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dragView;

  @NonNull
  public final BgmDragLayout finishLayout;

  @NonNull
  public final View line;

  /**
   * Not a separate child: bind stores the root ConstraintLayout here, so peekLayout and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout peekLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager vpBgm;

  /**
   * Private so instances only come from bind, after every lookup has succeeded.
   */
  private LayoutBgmLibBinding(@NonNull ConstraintLayout rootView, @NonNull View dragView,
      @NonNull BgmDragLayout finishLayout, @NonNull View line,
      @NonNull ConstraintLayout peekLayout, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout tabLayoutContainer, @NonNull TextView title,
      @NonNull ViewPager vpBgm) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.finishLayout = finishLayout;
    this.line = line;
    this.peekLayout = peekLayout;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.title = title;
    this.vpBgm = vpBgm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgmLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgmLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the parent only supplies layout params and
    // the inflater returns the layout's own root rather than the parent; attaching happens below.
    View root = inflater.inflate(R.layout.layout_bgm_lib, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgmLibBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dragView;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.finishLayout;
      BgmDragLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, because the child search in ViewBindings
      // does not match the root view itself; this step never triggers the missing-view exception.
      ConstraintLayout peekLayout = (ConstraintLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutContainer;
      FrameLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vpBgm;
      ViewPager vpBgm = ViewBindings.findChildViewById(rootView, id);
      if (vpBgm == null) {
        break missingId;
      }

      return new LayoutBgmLibBinding((ConstraintLayout) rootView, dragView, finishLayout, line,
          peekLayout, tabLayout, tabLayoutContainer, title, vpBgm);
    }
    // id still holds the last id tried, so the message names the first view missing in lookup
    // order; if only title and vpBgm are absent, the title resource is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
