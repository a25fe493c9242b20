/*
 * Binds the item_thumb layout, a FrameLayout root holding two ImageViews, mask and thumb. The root
 * itself is also exposed as thumbImageLayout, so getRoot and that field return the same
 * FrameLayout. Inflation goes through bind, which requires both image views to be present before
 * it returns a binding.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;

public final class ItemThumbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final FrameLayout thumbImageLayout;

  private ItemThumbBinding(@NonNull FrameLayout rootView, @NonNull ImageView mask,
      @NonNull ImageView thumb, @NonNull FrameLayout thumbImageLayout) {
    this.rootView = rootView;
    this.mask = mask;
    this.thumb = thumb;
    this.thumbImageLayout = thumbImageLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, never for attaching. addView below runs
    // only when attachToParent is true, and would fail if parent were null.
    View root = inflater.inflate(R.layout.item_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThumbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mask is looked up before thumb, so if both are absent the exception names mask.
      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // thumbImageLayout has no lookup of its own because it is the root view. The cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout thumbImageLayout = (FrameLayout) rootView;

      return new ItemThumbBinding((FrameLayout) rootView, mask, thumb, thumbImageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
