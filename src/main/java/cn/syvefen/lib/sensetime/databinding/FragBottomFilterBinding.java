/*
 * Binds the frag_bottom_filter layout, whose CoordinatorLayout root holds two image views, a
 * LinearLayout, a ConstraintLayout, a RecyclerView and a TabLayout. Both inflate overloads end in
 * bind, which looks up every child once and hands them to the private constructor, so an instance
 * exists only when all six were found. Callers then read the public fields directly instead of
 * repeating lookups.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class FragBottomFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final LinearLayout llFilterType;

  @NonNull
  public final ConstraintLayout peekLayout;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final TabLayout tabLayout;

  private FragBottomFilterBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivFold, @NonNull LinearLayout llFilterType,
      @NonNull ConstraintLayout peekLayout, @NonNull RecyclerView rvFilter,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivFold = ivFold;
    this.llFilterType = llFilterType;
    this.peekLayout = peekLayout;
    this.rvFilter = rvFilter;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBottomFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBottomFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching
    // happens below, so bind receives the inflated root rather than the parent that attaching
    // during inflation would return.
    View root = inflater.inflate(R.layout.frag_bottom_filter, parent, false);
    // When attachToParent is true, the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBottomFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing id; if
      // iv_delete resolves but ivFold does not, the message names ivFold.
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivFold;
      ImageView ivFold = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.ll_filter_type;
      LinearLayout llFilterType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFilterType == null) {
        break missingId;
      }

      id = R.id.peekLayout;
      ConstraintLayout peekLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (peekLayout == null) {
        break missingId;
      }

      id = R.id.rvFilter;
      RecyclerView rvFilter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragBottomFilterBinding((CoordinatorLayout) rootView, ivDelete, ivFold,
          llFilterType, peekLayout, rvFilter, tabLayout);
    }
    // getResourceName turns the int id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
