/*
 * Gives typed access to a GIF item layout that has just an image view of type MateImageView and a
 * background view under a FrameLayout root. The view comes either from the inflate overloads or
 * from a caller's existing view, and both paths go through bind. bind returns a binding only when
 * both children are found.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ItemGifNotMustSelectAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a MateImageView or subclass in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MateImageView ivItem;

  /**
   * Typed as View, so any class works under this ID.
   */
  @NonNull
  public final View vBg;

  private ItemGifNotMustSelectAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull MateImageView ivItem, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGifNotMustSelectAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGifNotMustSelectAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is unattached so the parent only shapes layout parameters. Attaching happens by
    // hand and needs parent non-null.
    View root = inflater.inflate(R.layout.item_gif_not_must_select_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGifNotMustSelectAdapterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Only two lookups, ivItem then vBg. A null from either breaks out with id set to the ID that
    // failed.
    missingId: {
      id = R.id.ivItem;
      MateImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs only after both children are found.
      return new ItemGifNotMustSelectAdapterBinding((FrameLayout) rootView, ivItem, vBg);
    }
    // Example: if ivItem is missing, id is R.id.ivItem and vBg is never looked up, so only ivItem
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
