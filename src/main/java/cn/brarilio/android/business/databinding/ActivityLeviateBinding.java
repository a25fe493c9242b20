/*
 * Wraps an inflated activity_leviate layout whose root is a ConstraintLayout: inflate builds the
 * view tree and passes it to bind, bind wraps an existing tree, and getRoot returns the root. No
 * child views are looked up by id.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.business.R;

public final class ActivityLeviateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLeviateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeviateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeviateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false returns the layout's own root, not parent,
    // so bind gets the right view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_leviate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeviateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLeviateBinding((ConstraintLayout) rootView);
  }
}
