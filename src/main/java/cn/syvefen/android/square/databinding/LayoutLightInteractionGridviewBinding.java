/*
 * Wraps the light-interaction grid layout, whose root element is itself the
 * UnNestedScrollRecyclerView, so the binding holds one view under two names and bind needs no ID
 * lookups.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.view.UnNestedScrollRecyclerView;

public final class LayoutLightInteractionGridviewBinding implements ViewBinding {
  @NonNull
  private final UnNestedScrollRecyclerView rootView;

  @NonNull
  public final UnNestedScrollRecyclerView gridview;

  private LayoutLightInteractionGridviewBinding(@NonNull UnNestedScrollRecyclerView rootView,
      @NonNull UnNestedScrollRecyclerView gridview) {
    this.rootView = rootView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public UnNestedScrollRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLightInteractionGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLightInteractionGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_light_interaction_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLightInteractionGridviewBinding bind(@NonNull View rootView) {
    // The check is explicit because no lookup follows that would fail first; a null root ends here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any other view type.
    UnNestedScrollRecyclerView gridview = (UnNestedScrollRecyclerView) rootView;

    return new LayoutLightInteractionGridviewBinding((UnNestedScrollRecyclerView) rootView,
        gridview);
  }
}
