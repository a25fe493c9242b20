/*
 * Wraps topic_tips, whose only bound view is its LinearLayout root. No children are looked up, so
 * bind succeeds for any non-null LinearLayout.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

/**
 * 话题提醒
 */
public final class TopicTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TopicTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicTipsBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time. This check fails fast, with the
    // parameter name as its message, instead of storing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A ClassCastException is thrown here if the view is not a LinearLayout.
    return new TopicTipsBinding((LinearLayout) rootView);
  }
}
