/*
 * Binds the c_vp_ktv_banner_card layout, a FrameLayout root with one ImageView under the id
 * backGroundView. The inflate overloads inflate the layout detached, attach it when asked, and
 * call bind. bind returns the binding or throws a NullPointerException naming backGroundView.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpKtvBannerCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backGroundView;

  private CVpKtvBannerCardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backGroundView) {
    this.rootView = rootView;
    this.backGroundView = backGroundView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpKtvBannerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; the attach is a separate step
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_ktv_banner_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvBannerCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches rootView's descendants for this id; null means the
      // layout lacks the view.
      id = R.id.backGroundView;
      ImageView backGroundView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backGroundView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new CVpKtvBannerCardBinding((FrameLayout) rootView, backGroundView);
    }
    // Because only one lookup exists, this message always names backGroundView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
