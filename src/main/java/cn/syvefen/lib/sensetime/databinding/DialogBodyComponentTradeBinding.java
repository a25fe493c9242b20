/*
 * Binds the dialog_body_component_trade layout, whose root is a ConstraintLayout, to sixteen typed
 * view fields. These are five ImageViews, two RelativeLayout containers, a RecyclerView and eight
 * TextViews. inflate produces the tree and always routes through bind. bind looks up each id in
 * the order the fields are declared and returns a binding only when all of them are present. The
 * first absent id ends the search and is reported by its resource name in a NullPointerException.
 * The binding holds final references only and keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class DialogBodyComponentTradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPayWayClose;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final ImageView ivStone;

  @NonNull
  public final RelativeLayout rlChange;

  @NonNull
  public final RelativeLayout rlPayWay;

  /**
   * Only the RecyclerView instance is bound here; bind sets no adapter or layout manager, so the
   * caller must supply them.
   */
  @NonNull
  public final RecyclerView rvComponent;

  @NonNull
  public final TextView tvBuyNum;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvEnsurePay;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvRingPrice;

  @NonNull
  public final TextView tvStonePrice;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private DialogBodyComponentTradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChange, @NonNull ImageView ivClose, @NonNull ImageView ivPayWayClose,
      @NonNull ImageView ivRing, @NonNull ImageView ivStone, @NonNull RelativeLayout rlChange,
      @NonNull RelativeLayout rlPayWay, @NonNull RecyclerView rvComponent,
      @NonNull TextView tvBuyNum, @NonNull TextView tvChange, @NonNull TextView tvEnsurePay,
      @NonNull TextView tvGoPay, @NonNull TextView tvPayWay, @NonNull TextView tvPlus,
      @NonNull TextView tvRingPrice, @NonNull TextView tvStonePrice) {
    this.rootView = rootView;
    this.ivChange = ivChange;
    this.ivClose = ivClose;
    this.ivPayWayClose = ivPayWayClose;
    this.ivRing = ivRing;
    this.ivStone = ivStone;
    this.rlChange = rlChange;
    this.rlPayWay = rlPayWay;
    this.rvComponent = rvComponent;
    this.tvBuyNum = tvBuyNum;
    this.tvChange = tvChange;
    this.tvEnsurePay = tvEnsurePay;
    this.tvGoPay = tvGoPay;
    this.tvPayWay = tvPayWay;
    this.tvPlus = tvPlus;
    this.tvRingPrice = tvRingPrice;
    this.tvStonePrice = tvStonePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBodyComponentTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters generated from a container and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBodyComponentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is split from inflation: the inflater uses parent only for layout parameters, and
    // addView attaches the root afterwards. A true attachToParent with a null parent would call
    // addView on null.
    View root = inflater.inflate(R.layout.dialog_body_component_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBodyComponentTradeBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. If ivChange through tvPayWay are all found but
    // tvPlus is not, the block exits with id equal to R.id.tvPlus, and tvRingPrice and
    // tvStonePrice are never looked up.
    missingId: {
      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPayWayClose;
      ImageView ivPayWayClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPayWayClose == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.ivStone;
      ImageView ivStone = ViewBindings.findChildViewById(rootView, id);
      if (ivStone == null) {
        break missingId;
      }

      id = R.id.rlChange;
      RelativeLayout rlChange = ViewBindings.findChildViewById(rootView, id);
      if (rlChange == null) {
        break missingId;
      }

      id = R.id.rlPayWay;
      RelativeLayout rlPayWay = ViewBindings.findChildViewById(rootView, id);
      if (rlPayWay == null) {
        break missingId;
      }

      id = R.id.rvComponent;
      RecyclerView rvComponent = ViewBindings.findChildViewById(rootView, id);
      if (rvComponent == null) {
        break missingId;
      }

      id = R.id.tvBuyNum;
      TextView tvBuyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNum == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvEnsurePay;
      TextView tvEnsurePay = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsurePay == null) {
        break missingId;
      }

      id = R.id.tvGoPay;
      TextView tvGoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tvPayWay;
      TextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tvRingPrice;
      TextView tvRingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRingPrice == null) {
        break missingId;
      }

      id = R.id.tvStonePrice;
      TextView tvStonePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStonePrice == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Arguments must
      // follow the constructor's order, because most share the types ImageView and TextView, and a
      // swap would not be caught by the compiler.
      return new DialogBodyComponentTradeBinding((ConstraintLayout) rootView, ivChange, ivClose,
          ivPayWayClose, ivRing, ivStone, rlChange, rlPayWay, rvComponent, tvBuyNum, tvChange,
          tvEnsurePay, tvGoPay, tvPayWay, tvPlus, tvRingPrice, tvStonePrice);
    }
    // Runs only after a break. getResourceName converts the numeric id into its package:type/entry
    // form, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
