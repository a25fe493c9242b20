/*
 * Gives typed access to the seven named children of one trade item layout whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated view to bind, and both paths end in bind. bind finds every child before
 * it builds the object, so a returned binding always has all public fields set and they need no
 * null checks.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ItemBodyComponentTradeBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, kept so getRoot can hand it to whatever container
   * shows the item.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flSelectBox;

  @NonNull
  public final ImageView ivCoinType;

  @NonNull
  public final ImageView ivComponent;

  @NonNull
  public final ImageView ivItemChange;

  @NonNull
  public final ImageView ivSelectBox;

  @NonNull
  public final RelativeLayout rlItemChange;

  @NonNull
  public final TextView tvItemPrice;

  private ItemBodyComponentTradeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flSelectBox, @NonNull ImageView ivCoinType,
      @NonNull ImageView ivComponent, @NonNull ImageView ivItemChange,
      @NonNull ImageView ivSelectBox, @NonNull RelativeLayout rlItemChange,
      @NonNull TextView tvItemPrice) {
    this.rootView = rootView;
    this.flSelectBox = flSelectBox;
    this.ivCoinType = ivCoinType;
    this.ivComponent = ivComponent;
    this.ivItemChange = ivItemChange;
    this.ivSelectBox = ivSelectBox;
    this.rlItemChange = rlItemChange;
    this.tvItemPrice = tvItemPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes have no parent to resolve against, and
   * the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ItemBodyComponentTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyComponentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the parent only supplies layout parameters.
    // Attaching is done separately below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_body_component_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyComponentTradeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // The labeled block holds only the success path. Each failed lookup breaks out with id still
    // set to the ID it searched for, so the two statements after the block run only on failure.
    missingId: {
      id = R.id.flSelectBox;
      // findChildViewById searches beneath rootView, not rootView itself. Its generic result is
      // cast to the local's type on assignment, so a view of another class under this ID throws
      // ClassCastException instead of giving null.
      FrameLayout flSelectBox = ViewBindings.findChildViewById(rootView, id);
      if (flSelectBox == null) {
        break missingId;
      }

      id = R.id.ivCoinType;
      ImageView ivCoinType = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinType == null) {
        break missingId;
      }

      id = R.id.ivComponent;
      ImageView ivComponent = ViewBindings.findChildViewById(rootView, id);
      if (ivComponent == null) {
        break missingId;
      }

      id = R.id.ivItemChange;
      ImageView ivItemChange = ViewBindings.findChildViewById(rootView, id);
      if (ivItemChange == null) {
        break missingId;
      }

      id = R.id.ivSelectBox;
      ImageView ivSelectBox = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBox == null) {
        break missingId;
      }

      id = R.id.rlItemChange;
      RelativeLayout rlItemChange = ViewBindings.findChildViewById(rootView, id);
      if (rlItemChange == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      // This cast needs rootView itself to be a RelativeLayout. It is checked only after all seven
      // children were found.
      return new ItemBodyComponentTradeBinding((RelativeLayout) rootView, flSelectBox, ivCoinType,
          ivComponent, ivItemChange, ivSelectBox, rlItemChange, tvItemPrice);
    }
    // Example: if flSelectBox and ivCoinType exist but ivComponent does not, id ends as
    // R.id.ivComponent and the message names it in package:id/ivComponent form. With several
    // missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
