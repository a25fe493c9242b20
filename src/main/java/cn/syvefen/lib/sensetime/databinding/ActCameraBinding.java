/*
 * Wraps the act_camera layout, whose root FrameLayout is the only bound view: inflate builds it,
 * bind wraps it, and getRoot and flContent both return that same view.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

public final class ActCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private ActCameraBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCameraBinding bind(@NonNull View rootView) {
    // A null view would otherwise pass both casts unnoticed and be stored, because casting null
    // does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flContent is the root itself, not a child, so no id lookup is needed and nothing can be
    // missing.
    FrameLayout flContent = (FrameLayout) rootView;

    return new ActCameraBinding((FrameLayout) rootView, flContent);
  }
}
