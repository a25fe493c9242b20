/*
 * Gives typed access to the recommend song fragment layout, which has a single required
 * RecyclerView under a ConstraintLayout root. inflate builds the view tree and delegates to bind,
 * which either returns the binding or throws when the list view is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpKtvRecommendSongFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child that is looked up; bind fails if it is not under the root.
   */
  @NonNull
  public final RecyclerView rvRecommendSongList;

  private CVpKtvRecommendSongFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRecommendSongList) {
    this.rootView = rootView;
    this.rvRecommendSongList = rvRecommendSongList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpKtvRecommendSongFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvRecommendSongFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater; with attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.c_vp_ktv_recommend_song_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvRecommendSongFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.rvRecommendSongList;
      RecyclerView rvRecommendSongList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendSongList == null) {
        break missingId;
      }

      return new CVpKtvRecommendSongFragmentBinding((ConstraintLayout) rootView,
          rvRecommendSongList);
    }
    // Reached only when rvRecommendSongList is not found, so the message can only name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
