/*
 * Inflates the popup_tuya_bottom_guide layout, or binds an already inflated copy, and exposes its
 * FrameLayout root and the single text view tv_guide.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class PopupTuyaBottomGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvGuide;

  private PopupTuyaBottomGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTuyaBottomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTuyaBottomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. The root is added to it afterwards
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_tuya_bottom_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTuyaBottomGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    missingId: {
      // With one required child the labeled block has one exit. If tv_guide is missing, the
      // NullPointerException below names it. Otherwise the root is cast to FrameLayout, which
      // throws ClassCastException if it is not one.
      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      return new PopupTuyaBottomGuideBinding((FrameLayout) rootView, tvGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
