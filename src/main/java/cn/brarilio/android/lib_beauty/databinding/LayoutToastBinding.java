/*
 * Binds a FrameLayout containing one text view and exposes that view as tvToast. Both inflate
 * overloads end in bind, which fails with a named-ID exception if the text view is not under the
 * root.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvToast;

  private LayoutToastBinding(@NonNull FrameLayout rootView, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; addView attaches when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the throw can report it if the view is absent.
      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after tvToast has been found.
      return new LayoutToastBinding((FrameLayout) rootView, tvToast);
    }
    // getResourceName turns the integer ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
