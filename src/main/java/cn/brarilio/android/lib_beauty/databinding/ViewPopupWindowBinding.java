/*
 * Wraps the popup-window layout, whose root is a single bubble-shaped relative layout. bind does
 * no child lookups: it only casts the root. Both getRoot and brlBackground therefore give the same
 * view.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.beauty.view.BubbleRelativeLayout;
import cn.brarilio.android.lib_beauty.R;

public final class ViewPopupWindowBinding implements ViewBinding {
  @NonNull
  private final BubbleRelativeLayout rootView;

  /**
   * Refers to the root itself, cast in bind, not to a child.
   */
  @NonNull
  public final BubbleRelativeLayout brlBackground;

  private ViewPopupWindowBinding(@NonNull BubbleRelativeLayout rootView,
      @NonNull BubbleRelativeLayout brlBackground) {
    this.rootView = rootView;
    this.brlBackground = brlBackground;
  }

  @Override
  @NonNull
  public BubbleRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupWindowBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message "rootView" instead of failing
    // later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    BubbleRelativeLayout brlBackground = (BubbleRelativeLayout) rootView;

    return new ViewPopupWindowBinding((BubbleRelativeLayout) rootView, brlBackground);
  }
}
