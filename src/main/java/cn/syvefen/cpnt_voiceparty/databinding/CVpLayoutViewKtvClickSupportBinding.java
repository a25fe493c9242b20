/*
 * Binds a layout holding one ImageView with id clickView, taking the caller's parent as the root.
 * inflate attaches the layout to the parent before binding it. bind throws with the id's resource
 * name when clickView is not found, and the cast fails with ClassCastException if the view found
 * is not an ImageView.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutViewKtvClickSupportBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clickView;

  private CVpLayoutViewKtvClickSupportBinding(@NonNull View rootView,
      @NonNull ImageView clickView) {
    this.rootView = rootView;
    this.clickView = clickView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutViewKtvClickSupportBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds R.id.clickView, the only id this binding checks.
    missingId: {
      id = R.id.clickView;
      ImageView clickView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      return new CVpLayoutViewKtvClickSupportBinding(rootView, clickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpLayoutViewKtvClickSupportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // parent receives the inflated children, so the binding's root is parent itself.
    inflater.inflate(R.layout.c_vp_layout_view_ktv_click_support, parent);
    return CVpLayoutViewKtvClickSupportBinding.bind(parent);
  }
}
