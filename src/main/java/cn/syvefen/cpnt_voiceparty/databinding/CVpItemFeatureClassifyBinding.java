/*
 * Binds the c_vp_item_feature_classify layout, whose root is one TextView. bind does no child
 * lookup: it casts the root and exposes it as tagName, so the root and tagName are one and the
 * same view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpItemFeatureClassifyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, so setting text or style on tagName changes the root
   * itself.
   */
  @NonNull
  public final TextView tagName;

  private CVpItemFeatureClassifyBinding(@NonNull TextView rootView, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemFeatureClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemFeatureClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.c_vp_item_feature_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemFeatureClassifyBinding bind(@NonNull android.view.View rootView) {
    // A null root is rejected here with the message "rootView" before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is not a TextView, this cast throws a ClassCastException.
    TextView tagName = (TextView) rootView;

    return new CVpItemFeatureClassifyBinding((TextView) rootView, tagName);
  }
}
