/*
 * Binds the c_vp_item_empty_view layout. It has no child fields: the binding only carries the
 * inflated root, whatever its view class. bind checks for null and wraps the root, so it needs no
 * lookup or cast and fails only when given a null view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

/**
 * 空页面
 */
public final class CVpItemEmptyViewBinding implements ViewBinding {
  /**
   * The root is held as a plain View, so the layout can use any root class without changing this
   * binding.
   */
  @NonNull
  private final View rootView;

  private CVpItemEmptyViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, only when attachToParent is
    // true, and then parent must be non-null.
    android.view.View root = inflater.inflate(R.layout.c_vp_item_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemEmptyViewBinding bind(@NonNull android.view.View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CVpItemEmptyViewBinding(rootView);
  }
}
