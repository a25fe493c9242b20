/*
 * Maps the c_vp_fragment_ktv_match_tool_history layout onto final fields for a CommonEmptyView, a
 * RecyclerView and a SwipeRefreshLayout under a ConstraintLayout root. inflate builds the view
 * tree and delegates to bind. bind resolves emptyView, match_list_recyclerview and pull_to_refresh
 * in that order and constructs the binding only after all three are found. The private constructor
 * sets each field once.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentKtvMatchToolHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  /**
   * Bound from ID match_list_recyclerview; the field name is the camel-case form of that
   * snake_case ID.
   */
  @NonNull
  public final RecyclerView matchListRecyclerview;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  private CVpFragmentKtvMatchToolHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull RecyclerView matchListRecyclerview,
      @NonNull SwipeRefreshLayout pullToRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.matchListRecyclerview = matchListRecyclerview;
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentKtvMatchToolHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root has no parent and no layout params taken from
    // its XML root attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentKtvMatchToolHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_ktv_match_tool_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentKtvMatchToolHistoryBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that on failure it names the lookup that failed. For
    // example, if only pull_to_refresh is absent, the first two lookups succeed and the message
    // reports that third ID.
    int id;
    missingId: {
      id = R.id.emptyView;
      CommonEmptyView emptyView = (CommonEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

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

      return new CVpFragmentKtvMatchToolHistoryBinding((ConstraintLayout) rootView, emptyView,
          matchListRecyclerview, pullToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
