/*
 * Gives typed access to a sticker item layout: a FrameLayout root holding a content container, an
 * icon and a text label. Both inflate overloads create the view and pass it to bind, which stops
 * at the first absent child and throws with that child's resource name. A returned binding
 * therefore always has all three fields filled.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ItemClockonStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView iconSticker;

  @NonNull
  public final TextView tvSticker;

  private ItemClockonStickerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView iconSticker,
      @NonNull TextView tvSticker) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconSticker = iconSticker;
    this.tvSticker = tvSticker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockonStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching; the caller places getRoot in a
    // container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockonStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout parameters still apply; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_clockon_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockonStickerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Lookups run in the order contentLayout, icon_sticker, tv_sticker, and that order decides
    // which ID the error names when more than one is missing.
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon_sticker;
      ImageView iconSticker = ViewBindings.findChildViewById(rootView, id);
      if (iconSticker == null) {
        break missingId;
      }

      id = R.id.tv_sticker;
      TextView tvSticker = ViewBindings.findChildViewById(rootView, id);
      if (tvSticker == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout or this cast throws ClassCastException, and that is
      // checked only after the three lookups succeed.
      return new ItemClockonStickerBinding((FrameLayout) rootView, contentLayout, iconSticker,
          tvSticker);
    }
    // Example: with only tv_sticker absent, the first two lookups succeed, id ends as
    // R.id.tv_sticker, and the exception text carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
