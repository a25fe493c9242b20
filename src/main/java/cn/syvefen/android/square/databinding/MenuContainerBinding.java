/*
 * Inflates the menu_container layout, or wraps an existing view of it, and exposes its
 * LinearLayout root. No child views are referenced here, so bind only checks for null and casts
 * the root.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

public final class MenuContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MenuContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use the parent's layout parameters for the
    // root without attaching it. Attaching, when requested, is a separate step below.
    View root = inflater.inflate(R.layout.menu_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuContainerBinding((LinearLayout) rootView);
  }
}
