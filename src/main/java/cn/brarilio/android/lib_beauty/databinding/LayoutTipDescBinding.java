/*
 * Binds a LinearLayout containing a single description text view and exposes it as tvTipDesc.
 * inflate creates the tree and bind checks that this one child exists beneath the root before
 * building the object.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutTipDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTipDesc;

  private LayoutTipDescBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTipDesc) {
    this.rootView = rootView;
    this.tvTipDesc = tvTipDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, so the inflater only takes layout parameters from
    // parent. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_tip_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labelled block has a single check, but id is still set first so the throw below can
      // name it.
      id = R.id.tv_tip_desc;
      // The root itself is not searched, so the ID must be on a descendant.
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the lookup has
      // passed.
      return new LayoutTipDescBinding((LinearLayout) rootView, tvTipDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
