/*
 * Wraps the item_chat_classify_tag layout, whose root is a lone RadioButton, so bind needs no id
 * lookups, only a null check and a cast.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

public final class ItemChatClassifyTagBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * This is the same object as rootView, exposed under the name text.
   */
  @NonNull
  public final RadioButton text;

  private ItemChatClassifyTagBinding(@NonNull RadioButton rootView, @NonNull RadioButton text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatClassifyTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatClassifyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.item_chat_classify_tag, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatClassifyTagBinding bind(@NonNull View rootView) {
    // Guards against null at runtime, which the @NonNull annotation does not enforce.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so it is cast once for this field and again for rootView;
    // a root that is not a RadioButton throws ClassCastException.
    RadioButton text = (RadioButton) rootView;

    return new ItemChatClassifyTagBinding((RadioButton) rootView, text);
  }
}
