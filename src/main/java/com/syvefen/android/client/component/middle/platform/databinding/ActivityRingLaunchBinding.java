/*
 * Wraps the ring launch layout, whose root is a RelativeLayout, so callers get it as a typed
 * field. Both inflate overloads end in bind, which looks up no children and only casts the root.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;

public final class ActivityRingLaunchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout launchLayout;

  private ActivityRingLaunchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout launchLayout) {
    this.rootView = rootView;
    this.launchLayout = launchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root instead of the parent,
    // which bind needs; attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ring_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingLaunchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // launchLayout is the root itself, so this field and getRoot() return the same object; a root
    // of any other type fails this cast with a ClassCastException.
    RelativeLayout launchLayout = (RelativeLayout) rootView;

    return new ActivityRingLaunchBinding((RelativeLayout) rootView, launchLayout);
  }
}
