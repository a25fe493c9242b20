/*
 * Gives typed access to a pager layout whose root view is itself a RecyclerView. Both inflate
 * methods build the view and then hand it to bind, which wraps the same object twice, as the root
 * and as rvBeauty; bind can also wrap an existing view directly.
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

public final class LayoutPagerBeautyBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvBeauty;

  private LayoutPagerBeautyBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvBeauty) {
    this.rootView = rootView;
    this.rvBeauty = rvBeauty;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPagerBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPagerBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params,
    // while attaching is done separately below. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_pager_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPagerBeautyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup here because the root is the list. A root of any other type throws
    // ClassCastException.
    RecyclerView rvBeauty = (RecyclerView) rootView;

    return new LayoutPagerBeautyBinding((RecyclerView) rootView, rvBeauty);
  }
}
