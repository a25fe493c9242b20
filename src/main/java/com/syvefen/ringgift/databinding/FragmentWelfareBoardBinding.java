/*
 * Binds the fragment_welfare_board layout. inflate builds the tree, and bind finds the empty-state
 * container, its image and the RecyclerView by id, then wraps them together with the FrameLayout
 * root. A missing child makes bind throw a NullPointerException naming that id.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentWelfareBoardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both this and rv are always bound, and nothing here toggles visibility, so choosing which one
   * shows is left to callers.
   */
  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rv;

  private FragmentWelfareBoardBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull ImageView ivEmpty, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivEmpty = ivEmpty;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelfareBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelfareBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; it attaches through addView only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welfare_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelfareBoardBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing: empty_view before
    // iv_empty before rv.
    missingId: {
      id = R.id.empty_view;
      RelativeLayout emptyView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout root is another
      // type.
      return new FragmentWelfareBoardBinding((FrameLayout) rootView, emptyView, ivEmpty, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
