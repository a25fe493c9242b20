/*
 * Gives typed access to a face beauty item layout: a RelativeLayout root holding an icon, a label
 * and a selection view. The inflate overloads create the view and defer to bind, which looks up
 * each child in a fixed order and throws with the first missing one's name. Every returned binding
 * has all fields non-null.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ItemFaceBeautyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * Typed only as View, so the lookup accepts any widget class carrying v_select without a cast
   * failure.
   */
  @NonNull
  public final View vSelect;

  private ItemFaceBeautyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text, @NonNull View vSelect) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither sized against a container nor attached; the
    // caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_face_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceBeautyBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // A failed lookup leaves the block by break with id holding the ID it searched for. Success
    // returns from inside the block, so the code after it runs only on failure.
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

      id = R.id.v_select;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // This cast requires the root to be a RelativeLayout, and it is checked last.
      return new ItemFaceBeautyBinding((RelativeLayout) rootView, icon, text, vSelect);
    }
    // Example: if icon and text exist but v_select does not, id is R.id.v_select here and the
    // exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
