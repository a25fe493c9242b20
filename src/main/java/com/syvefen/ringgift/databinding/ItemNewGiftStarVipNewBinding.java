/*
 * Exposes the nine child views of the item_new_gift_star_vip_new layout, rooted in a
 * ConstraintLayout, as typed public fields. Callers either call inflate, which builds the tree and
 * passes it to bind, or call bind directly on a view they inflated earlier. bind resolves every
 * child in a fixed order and stops at the first one absent, reporting it by resource name. Only
 * when all nine are present is the private constructor called, so the fields are never null.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class ItemNewGiftStarVipNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView freeOriginPrice;

  @NonNull
  public final TextView freePriceTimes;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView royal;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFreePrice;

  private ItemNewGiftStarVipNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull TextView discount,
      @NonNull TextView freeOriginPrice, @NonNull TextView freePriceTimes,
      @NonNull TextView originPrice, @NonNull TextView price, @NonNull ImageView royal,
      @NonNull TextView title, @NonNull TextView tvFreePrice) {
    this.rootView = rootView;
    this.background = background;
    this.discount = discount;
    this.freeOriginPrice = freeOriginPrice;
    this.freePriceTimes = freePriceTimes;
    this.originPrice = originPrice;
    this.price = price;
    this.royal = royal;
    this.title = title;
    this.tvFreePrice = tvFreePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGiftStarVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML get no LayoutParams
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGiftStarVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_gift_star_vip_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGiftStarVipNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still readable after a break; its last value is
    // the id that failed.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.free_origin_price;
      TextView freeOriginPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeOriginPrice == null) {
        break missingId;
      }

      id = R.id.free_price_times;
      TextView freePriceTimes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freePriceTimes == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.royal;
      ImageView royal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (royal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_free_price;
      TextView tvFreePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreePrice == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a root of another type throws
      // ClassCastException only after all nine children are found.
      return new ItemNewGiftStarVipNewBinding((ConstraintLayout) rootView, background, discount,
          freeOriginPrice, freePriceTimes, originPrice, price, royal, title, tvFreePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
