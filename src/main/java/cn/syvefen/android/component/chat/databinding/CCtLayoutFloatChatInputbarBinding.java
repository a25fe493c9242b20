/*
 * Binds the c_ct_layout_float_chat_inputbar layout, whose root is itself a FloatInputBar, so there
 * are no child lookups: inputBar and getRoot() return the same object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.floatconversation.FloatInputBar;

public final class CCtLayoutFloatChatInputbarBinding implements ViewBinding {
  @NonNull
  private final FloatInputBar rootView;

  @NonNull
  public final FloatInputBar inputBar;

  private CCtLayoutFloatChatInputbarBinding(@NonNull FloatInputBar rootView,
      @NonNull FloatInputBar inputBar) {
    this.rootView = rootView;
    this.inputBar = inputBar;
  }

  @Override
  @NonNull
  public FloatInputBar getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutFloatChatInputbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutFloatChatInputbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_layout_float_chat_inputbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutFloatChatInputbarBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is reported here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FloatInputBar throws ClassCastException here.
    FloatInputBar inputBar = (FloatInputBar) rootView;

    return new CCtLayoutFloatChatInputbarBinding((FloatInputBar) rootView, inputBar);
  }
}
