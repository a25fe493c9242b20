/*
 * Maps the c_vp_fragment_ktv_match_tool layout onto two final fields, a Space and a
 * NoScrollViewPager, under a ConstraintLayout root. inflate builds the tree and hands it to bind,
 * which looks up space first and viewPager second. bind constructs the binding only when both are
 * found; otherwise it throws a NullPointerException naming the first absent ID.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentKtvMatchToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final NoScrollViewPager viewPager;

  private CVpFragmentKtvMatchToolBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.space = space;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentKtvMatchToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentKtvMatchToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent only supplies layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.c_vp_fragment_ktv_match_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentKtvMatchToolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a layout whose root is not a ConstraintLayout
      // fails with a ClassCastException rather than the ID message.
      return new CVpFragmentKtvMatchToolBinding((ConstraintLayout) rootView, space, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
