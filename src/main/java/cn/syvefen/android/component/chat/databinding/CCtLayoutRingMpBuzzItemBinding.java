/*
 * Binds the buzz item layout, a RelativeLayout holding an icon and a text view. inflate creates
 * the tree and passes it to bind, which resolves both children by id. If either is missing, a
 * NullPointerException names it.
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

public final class CCtLayoutRingMpBuzzItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private CCtLayoutRingMpBuzzItemBinding(@NonNull RelativeLayout rootView,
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
  public static CCtLayoutRingMpBuzzItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutRingMpBuzzItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.c_ct_layout_ring_mp_buzz_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutRingMpBuzzItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.icon and R.id.text also appear in other layouts here; the search is scoped to
      // rootView's children, so only this item's views are matched.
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

      // The cast needs a RelativeLayout root; any other type throws ClassCastException before a
      // binding exists.
      return new CCtLayoutRingMpBuzzItemBinding((RelativeLayout) rootView, icon, text);
    }
    // id still holds the first id whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
