/*
 * Binds the c_vp_item_create_room_classify_tag layout, whose root is itself a single RadioButton.
 * bind does no child lookup: it casts the root and stores the same object both as the root and as
 * rbClassify.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

/**
 * 设置语音派对标签列表item
 */
public final class CVpItemCreateRoomClassifyTagBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * This is the same RadioButton as rootView, exposed under a descriptive name for callers.
   */
  @NonNull
  public final RadioButton rbClassify;

  private CVpItemCreateRoomClassifyTagBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton rbClassify) {
    this.rootView = rootView;
    this.rbClassify = rbClassify;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemCreateRoomClassifyTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemCreateRoomClassifyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.c_vp_item_create_room_classify_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemCreateRoomClassifyTagBinding bind(@NonNull android.view.View rootView) {
    // This explicit check stops a null root before the cast and reports it with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RadioButton fails here with a ClassCastException.
    RadioButton rbClassify = (RadioButton) rootView;

    return new CVpItemCreateRoomClassifyTagBinding((RadioButton) rootView, rbClassify);
  }
}
