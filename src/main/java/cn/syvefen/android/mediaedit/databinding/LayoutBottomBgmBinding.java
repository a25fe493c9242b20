/*
 * Binds the layout_bottom_bgm layout, whose root is a CoordinatorLayout, to fields for two
 * TextViews, a plain View, a ConstraintLayout and a CtrScrollViewPager. bind resolves five ids in
 * the order bgm, line, peekLayout, viewPager, volume. The first miss ends the search, and that
 * id's resource name goes into a NullPointerException. inflate always goes through bind, so the
 * same checks apply however the binding is created.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.CtrScrollViewPager;
import cn.syvefen.android.mediaedit.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutBottomBgmBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bgm;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout peekLayout;

  @NonNull
  public final CtrScrollViewPager viewPager;

  @NonNull
  public final TextView volume;

  private LayoutBottomBgmBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView bgm,
      @NonNull View line, @NonNull ConstraintLayout peekLayout,
      @NonNull CtrScrollViewPager viewPager, @NonNull TextView volume) {
    this.rootView = rootView;
    this.bgm = bgm;
    this.line = line;
    this.peekLayout = peekLayout;
    this.viewPager = viewPager;
    this.volume = volume;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomBgmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomBgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_bgm, parent, false);
    // Attaching after inflation keeps bind's input the layout root; passing true to the inflater
    // would have returned the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomBgmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bgm;
      TextView bgm = ViewBindings.findChildViewById(rootView, id);
      if (bgm == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // peekLayout is a descendant found by id here, so a layout without it fails bind rather than
      // falling back to the root.
      id = R.id.peekLayout;
      ConstraintLayout peekLayout = ViewBindings.findChildViewById(rootView, id);
      if (peekLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CtrScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all five lookups pass, so a missing view
      // is reported before a wrong root type.
      return new LayoutBottomBgmBinding((CoordinatorLayout) rootView, bgm, line, peekLayout,
          viewPager, volume);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
