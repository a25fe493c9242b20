/*
 * Binds item_gift_tab_bag_layout: a ConstraintLayout root holding an ImageView, a RingRedDotView,
 * a TextView and a plain View. bind resolves the four children by id in that order and throws,
 * naming the first one not found. Both inflate overloads build the tree and pass it to bind.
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

import cn.melvono.lib.ring_view.reddot.RingRedDotView;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class ItemGiftTabBagLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTabSort;

  @NonNull
  public final RingRedDotView redPoint;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final View viewLine;

  private ItemGiftTabBagLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTabSort, @NonNull RingRedDotView redPoint, @NonNull TextView tvTab,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivTabSort = ivTabSort;
    this.redPoint = redPoint;
    this.tvTab = tvTab;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftTabBagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftTabBagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root rather than parent, so bind
    // receives the right view.
    View root = inflater.inflate(R.layout.item_gift_tab_bag_layout, parent, false);
    if (attachToParent) {
      // parent has to be non-null here, because addView is invoked on it when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftTabBagLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivTabSort;
      ImageView ivTabSort = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTabSort == null) {
        break missingId;
      }

      id = R.id.redPoint;
      RingRedDotView redPoint = (RingRedDotView) ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tvTab;
      TextView tvTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Looked up as a plain View, so any view type with id viewLine passes the check without a
      // cast.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ItemGiftTabBagLayoutBinding((ConstraintLayout) rootView, ivTabSort, redPoint,
          tvTab, viewLine);
    }
    // For example, if ivTabSort and redPoint exist but tvTab does not, id holds tvTab and viewLine
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
