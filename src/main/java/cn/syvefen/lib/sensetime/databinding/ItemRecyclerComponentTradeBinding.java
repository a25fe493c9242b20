/*
 * Gives typed access to a component trade list item under a LinearLayout root: a component image,
 * a select box image and a price label. The inflate overloads and direct calls to bind share one
 * path. bind looks up each child in order and fails with the name of the first absent one, so a
 * returned binding never has a null field.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerComponentTradeBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as LinearLayout so callers get that class without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComponent;

  @NonNull
  public final ImageView ivSelectBox;

  @NonNull
  public final TextView tvPrice;

  private ItemRecyclerComponentTradeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivComponent, @NonNull ImageView ivSelectBox, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivComponent = ivComponent;
    this.ivSelectBox = ivSelectBox;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerComponentTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root's layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerComponentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches only when asked; attachToParent true requires a non-null
    // parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_recycler_component_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerComponentTradeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Order is ivComponent, ivSelectBox, tvPrice; the first null breaks out with id naming it, and
    // later children are not searched.
    missingId: {
      id = R.id.ivComponent;
      // The generic result is cast to ImageView on assignment, so a different class under this ID
      // throws ClassCastException instead of giving null.
      ImageView ivComponent = ViewBindings.findChildViewById(rootView, id);
      if (ivComponent == null) {
        break missingId;
      }

      id = R.id.ivSelectBox;
      ImageView ivSelectBox = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBox == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, checked only after all three children are found.
      return new ItemRecyclerComponentTradeBinding((LinearLayout) rootView, ivComponent, ivSelectBox,
          tvPrice);
    }
    // Example: if ivComponent and ivSelectBox exist but tvPrice does not, id is R.id.tvPrice and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
