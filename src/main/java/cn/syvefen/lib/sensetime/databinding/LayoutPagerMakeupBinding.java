/*
 * Wraps the makeup pager layout, a lone RecyclerView, so callers reach it as rvMakeup. The two
 * inflate overloads and bind converge on bind, which stores the root view in both fields.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

public final class LayoutPagerMakeupBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMakeup;

  private LayoutPagerMakeupBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvMakeup) {
    this.rootView = rootView;
    this.rvMakeup = rvMakeup;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPagerMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPagerMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it keeps the parent's layout params. It is added by hand
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pager_makeup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPagerMakeupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the only view, so rvMakeup and getRoot return one object. A root of
    // another type fails at this cast.
    RecyclerView rvMakeup = (RecyclerView) rootView;

    return new LayoutPagerMakeupBinding((RecyclerView) rootView, rvMakeup);
  }
}
