/*
 * Binds the c_ct_chat_middle_layout layout, whose root is itself a FrameLayout exposed as
 * container. inflate creates the root, and bind wraps it without any child lookup. The only checks
 * are the null test and the cast.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtChatMiddleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private CCtChatMiddleLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtChatMiddleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtChatMiddleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not parent, is returned. addView attaches it and
    // needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_chat_middle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtChatMiddleLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root view cast to FrameLayout, so rootView and container are the same
    // object. A root of any other type throws ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new CCtChatMiddleLayoutBinding((FrameLayout) rootView, container);
  }
}
