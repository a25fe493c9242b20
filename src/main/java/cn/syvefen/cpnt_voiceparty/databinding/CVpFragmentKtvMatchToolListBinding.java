/*
 * Maps the c_vp_fragment_ktv_match_tool_list layout onto five final view fields under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which resolves
 * match_list_recyclerview, pull_to_refresh, slide_bar, tvRules and tvTitle in that order. The
 * first ID not found stops bind with a NullPointerException naming it, and only a complete set
 * reaches the private constructor.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentKtvMatchToolListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView matchListRecyclerview;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  /**
   * Typed as plain View, so bind accepts whatever view class carries slide_bar without a cast.
   */
  @NonNull
  public final View slideBar;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvTitle;

  private CVpFragmentKtvMatchToolListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView matchListRecyclerview, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull View slideBar, @NonNull TextView tvRules, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.matchListRecyclerview = matchListRecyclerview;
    this.pullToRefresh = pullToRefresh;
    this.slideBar = slideBar;
    this.tvRules = tvRules;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentKtvMatchToolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentKtvMatchToolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent before bind runs, so a bind that throws still leaves the
    // inflated view attached when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_fragment_ktv_match_tool_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentKtvMatchToolListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.match_list_recyclerview;
      RecyclerView matchListRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (matchListRecyclerview == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.slide_bar;
      View slideBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBar == null) {
        break missingId;
      }

      id = R.id.tvRules;
      // tvRules and tvTitle are both cast to TextView, so a different view class under either ID
      // fails with a ClassCastException, not the ID message.
      TextView tvRules = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CVpFragmentKtvMatchToolListBinding((ConstraintLayout) rootView,
          matchListRecyclerview, pullToRefresh, slideBar, tvRules, tvTitle);
    }
    // getResourceName turns the int ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
