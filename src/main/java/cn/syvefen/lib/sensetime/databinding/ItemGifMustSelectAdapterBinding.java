/*
 * Gives typed access to a GIF item layout with a FrameLayout root, an image view of type
 * MateImageView, a time label and a background view. The inflate overloads create the view and
 * always finish in bind, which confirms all three children exist before building the object. A
 * missing child becomes a NullPointerException naming its ID, so no partly filled binding ever
 * reaches a caller.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ItemGifMustSelectAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as MateImageView, so the layout's ivItem must be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final MateImageView ivItem;

  @NonNull
  public final TextView tvTime;

  /**
   * Plain View type, so any view class under vBg satisfies the lookup.
   */
  @NonNull
  public final View vBg;

  private ItemGifMustSelectAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull MateImageView ivItem, @NonNull TextView tvTime, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.tvTime = tvTime;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGifMustSelectAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGifMustSelectAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gif_must_select_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGifMustSelectAdapterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Checks run in the order ivItem, tvTime, vBg; on the first null, break leaves the block with
    // id still naming the view that was not found.
    missingId: {
      id = R.id.ivItem;
      MateImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast then needs the root to be a
      // FrameLayout.
      return new ItemGifMustSelectAdapterBinding((FrameLayout) rootView, ivItem, tvTime, vBg);
    }
    // Example: with ivItem present but tvTime absent, id is R.id.tvTime and the message names it,
    // even if vBg is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
