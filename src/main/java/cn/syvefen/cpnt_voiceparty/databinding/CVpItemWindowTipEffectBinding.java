/*
 * Binds the tip effect item layout: an image and a name text view under a ConstraintLayout root
 * that is also exposed as itemEffectRoot. bind resolves the two children by id and throws, naming
 * the first one that is absent. inflate inflates the layout and passes it to bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemWindowTipEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and gives public access to it; getRoot is the only other
   * way to reach it.
   */
  @NonNull
  public final ConstraintLayout itemEffectRoot;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvName;

  private CVpItemWindowTipEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemEffectRoot, @NonNull ImageView ivImage,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemEffectRoot = itemEffectRoot;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemWindowTipEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemWindowTipEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_window_tip_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemWindowTipEffectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is taken by a cast instead of a lookup, because ViewBindings.findChildViewById
      // searches only the root's children, not the root itself; a root that is not a
      // ConstraintLayout fails here with ClassCastException before any lookup.
      ConstraintLayout itemEffectRoot = (ConstraintLayout) rootView;

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as itemEffectRoot.
      return new CVpItemWindowTipEffectBinding((ConstraintLayout) rootView, itemEffectRoot, ivImage,
          tvName);
    }
    // Only ivImage or tvName can be reported here, since the root needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
