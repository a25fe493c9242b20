/*
 * Binds a layout made of a single SwitchRecyclerView, exposing that one view both as the root and
 * as rvMessage. bind does no child lookup, so it never reports a missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.view.SwitchRecyclerView;
import cn.syvefen.cpnt_voiceparty.R;

public final class CVpLayoutVideoPartyMessageBlockBinding implements ViewBinding {
  @NonNull
  private final SwitchRecyclerView rootView;

  /**
   * Same object as rootView, so this field and getRoot return the same view.
   */
  @NonNull
  public final SwitchRecyclerView rvMessage;

  private CVpLayoutVideoPartyMessageBlockBinding(@NonNull SwitchRecyclerView rootView,
      @NonNull SwitchRecyclerView rvMessage) {
    this.rootView = rootView;
    this.rvMessage = rvMessage;
  }

  @Override
  @NonNull
  public SwitchRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyMessageBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutVideoPartyMessageBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.c_vp_layout_video_party_message_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutVideoPartyMessageBlockBinding bind(@NonNull View rootView) {
    // Checked despite the annotation, so a null argument fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; no id-based error can occur here.
    SwitchRecyclerView rvMessage = (SwitchRecyclerView) rootView;

    return new CVpLayoutVideoPartyMessageBlockBinding((SwitchRecyclerView) rootView, rvMessage);
  }
}
