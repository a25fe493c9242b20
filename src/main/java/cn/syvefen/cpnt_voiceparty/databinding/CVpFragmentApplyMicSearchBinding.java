/*
 * Wraps the c_vp_fragment_apply_mic_search layout: a FrameLayout root that contains a
 * RecyclerView. inflate inflates the layout and calls bind. bind exposes the root twice, as
 * getRoot and as flAll, and resolves the list by id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentApplyMicSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root FrameLayout itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout flAll;

  @NonNull
  public final RecyclerView rvSearch;

  private CVpFragmentApplyMicSearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAll, @NonNull RecyclerView rvSearch) {
    this.rootView = rootView;
    this.flAll = flAll;
    this.rvSearch = rvSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentApplyMicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentApplyMicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_apply_mic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentApplyMicSearchBinding bind(@NonNull View rootView) {
    // The root is taken by cast rather than by id lookup because findChildViewById searches only
    // the root's children. A root that is not a FrameLayout throws ClassCastException here, before
    // any child is checked.
    FrameLayout flAll = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      return new CVpFragmentApplyMicSearchBinding((FrameLayout) rootView, flAll, rvSearch);
    }
    // Reached only after a failed lookup, and the only id that can be missing here is rvSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
