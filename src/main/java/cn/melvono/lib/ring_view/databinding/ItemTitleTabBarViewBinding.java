/*
 * Binds a layout whose root is a TabLayout and that has no named children, so the binding only
 * offers that root through getRoot. Both inflate overloads end in bind, which null-checks and
 * casts.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import com.google.android.material.tabs.TabLayout;

public final class ItemTitleTabBarViewBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  private ItemTitleTabBarViewBinding(@NonNull TabLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleTabBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTabBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_title_tab_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTabBarViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so null is rejected here with the parameter name as the
    // message; a root of another type throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTitleTabBarViewBinding((TabLayout) rootView);
  }
}
