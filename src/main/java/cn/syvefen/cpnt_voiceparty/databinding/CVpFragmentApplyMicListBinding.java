/*
 * Wraps the c_vp_fragment_apply_mic_list layout: a ConstraintLayout root with a FrameLayout, a
 * CommonSearchView and a RecyclerView. inflate builds the tree and calls bind. bind resolves all
 * three children and returns a holder only when every one is found.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentApplyMicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child FrameLayout found by id, distinct from the root view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CommonSearchView etSearchLayout;

  @NonNull
  public final RecyclerView rvUser;

  private CVpFragmentApplyMicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull CommonSearchView etSearchLayout,
      @NonNull RecyclerView rvUser) {
    this.rootView = rootView;
    this.container = container;
    this.etSearchLayout = etSearchLayout;
    this.rvUser = rvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentApplyMicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentApplyMicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be generated from it while attachToRoot
    // stays false; addView then attaches the view only when asked.
    View root = inflater.inflate(R.layout.c_vp_fragment_apply_mic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentApplyMicListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id set to that view's id, skipping
    // the return, so the code after the block runs only on failure. Lookups go container,
    // etSearchLayout, rvUser, and the first one missing is the one named.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.etSearchLayout;
      CommonSearchView etSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (etSearchLayout == null) {
        break missingId;
      }

      id = R.id.rvUser;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      return new CVpFragmentApplyMicListBinding((ConstraintLayout) rootView, container,
          etSearchLayout, rvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
