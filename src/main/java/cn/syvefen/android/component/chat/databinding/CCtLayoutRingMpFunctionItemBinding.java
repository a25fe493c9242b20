/*
 * Binds the function item layout, a RelativeLayout with an icon and a caption. Its inflate and
 * bind path matches the buzz item: inflate creates the tree, bind looks up icon then text, and a
 * missing view stops binding with a NullPointerException that names it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutRingMpFunctionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private CCtLayoutRingMpFunctionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutRingMpFunctionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutRingMpFunctionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. Adding to parent happens only when attachToParent is
    // true, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.c_ct_layout_ring_mp_function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutRingMpFunctionItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is icon, then text. A missing icon ends the search at once, and the message
    // reports icon even if text is also missing.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new CCtLayoutRingMpFunctionItemBinding((RelativeLayout) rootView, icon, text);
    }
    // getResourceName turns the integer id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
