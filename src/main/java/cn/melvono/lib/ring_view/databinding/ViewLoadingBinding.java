/*
 * Wraps the view_loading layout, a FrameLayout root with a single Lottie animation child, in a
 * holder with one typed field. inflate hands the new root to bind. bind throws a
 * NullPointerException naming progressBar if that child is absent, and otherwise returns the
 * holder.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView progressBar;

  private ViewLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so parent can still provide layout parameters. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the failed id is still readable after the break.
    int id;
    missingId: {
      id = R.id.progressBar;
      // The cast requires a LottieAnimationView under this id, so any other view class fails with
      // ClassCastException rather than the missing-view message.
      LottieAnimationView progressBar = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ViewLoadingBinding((FrameLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
