/*
 * Holds a root view and no child references. inflate adds the layout's contents straight into the
 * given parent and then binds that parent, so getRoot returns the container the caller supplied
 * rather than a view created by the layout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpLayoutVideoPartyContentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CVpLayoutVideoPartyContentViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
    throw new NullPointerException("parent");
  }
    // The two-argument inflate attaches the content to parent, which is why parent, and not the
    // return value, is the view that gets bound.
    inflater.inflate(R.layout.c_vp_layout_video_party_content_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutVideoPartyContentViewBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      return new CVpLayoutVideoPartyContentViewBinding(rootView);
  }
}
