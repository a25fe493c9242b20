/*
 * Binds the c_vp_item_create_video_party_classify_tag layout, whose whole content is one
 * RadioButton serving as its root. bind does no child lookup: it casts the root and stores that
 * one object both as rootView and as rbClassify.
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

public final class CVpItemCreateVideoPartyClassifyTagBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * This is the same object as rootView, so changing its checked state or text changes the root
   * itself.
   */
  @NonNull
  public final RadioButton rbClassify;

  private CVpItemCreateVideoPartyClassifyTagBinding(@NonNull RadioButton rootView,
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
  public static CVpItemCreateVideoPartyClassifyTagBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemCreateVideoPartyClassifyTagBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.c_vp_item_create_video_party_classify_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemCreateVideoPartyClassifyTagBinding bind(@NonNull android.view.View rootView) {
    // A null root is rejected here with the message "rootView" before the cast below is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not a RadioButton, this cast throws a ClassCastException.
    RadioButton rbClassify = (RadioButton) rootView;

    return new CVpItemCreateVideoPartyClassifyTagBinding((RadioButton) rootView, rbClassify);
  }
}
