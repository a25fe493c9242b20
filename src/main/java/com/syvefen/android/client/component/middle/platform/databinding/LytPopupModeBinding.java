/*
 * Wraps the lyt_popup_mode layout, whose only bound view is its LinearLayout root; inflate builds
 * it, and bind just checks and casts that root.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;

public final class LytPopupModeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private LytPopupModeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytPopupModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytPopupModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params; the addView below attaches root only when asked.
    View root = inflater.inflate(R.layout.lyt_popup_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytPopupModeBinding bind(@NonNull View rootView) {
    // There are no child lookups, so bind fails in only two ways: a null root, reported with the
    // message rootView, or a root that is not a LinearLayout, which the cast rejects.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LytPopupModeBinding((LinearLayout) rootView);
  }
}
