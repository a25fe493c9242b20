/*
 * Wraps an inflated exit-menu container layout whose root is a LinearLayout and exposes no child
 * views, so the binding holds only that root. Both inflate overloads end in bind, which can also
 * wrap a view inflated elsewhere.
 */
package cn.brarilio.android.lib_brarilio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.lib_brarilio.R;

public final class CWnExitMenuContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CWnExitMenuContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CWnExitMenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnExitMenuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout's params resolve, while attaching is done by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.c_wn_exit_menu_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnExitMenuContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout's root is a LinearLayout.
    return new CWnExitMenuContainerBinding((LinearLayout) rootView);
  }
}
