/*
 * Wraps the view_h5_loading layout, a FrameLayout root with one ProgressBar child, in a holder
 * with a typed field. inflate hands the new root to bind, which fails with the child's resource
 * name if the ProgressBar is absent.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

public final class ViewH5LoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar webProgress;

  private ViewH5LoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar webProgress) {
    this.rootView = rootView;
    this.webProgress = webProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewH5LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewH5LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so parent still shapes layout parameters. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_h5_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewH5LoadingBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so its value survives the break and can be turned into a
    // resource name below.
    int id;
    missingId: {
      id = R.id.webProgress;
      ProgressBar webProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewH5LoadingBinding((FrameLayout) rootView, webProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
