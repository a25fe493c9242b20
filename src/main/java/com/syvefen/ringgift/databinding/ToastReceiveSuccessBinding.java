/*
 * Inflates the toast_receive_success layout and wraps its LinearLayout root, exposing no child
 * views. Both inflate overloads end in bind, which only null-checks and casts the root.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

public final class ToastReceiveSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ToastReceiveSuccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastReceiveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastReceiveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, and only when
    // requested.
    View root = inflater.inflate(R.layout.toast_receive_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastReceiveSuccessBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, because casting null would succeed and leave getRoot returning
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ToastReceiveSuccessBinding((LinearLayout) rootView);
  }
}
