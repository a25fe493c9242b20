/*
 * Binds the icon, name and selection indicator of the item_payment_channel layout, which has a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up the three
 * children by id and throws naming the first absent one. Only a complete lookup reaches the
 * constructor.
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

public final class ItemPaymentChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final ImageView paymentSelectedStatus;

  private ItemPaymentChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView paymentIcon, @NonNull TextView paymentName,
      @NonNull ImageView paymentSelectedStatus) {
    this.rootView = rootView;
    this.paymentIcon = paymentIcon;
    this.paymentName = paymentName;
    this.paymentSelectedStatus = paymentSelectedStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to the parent by addView; with it false the caller
   * must add getRoot() itself.
   */
  @NonNull
  public static ItemPaymentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payment_icon;
      ImageView paymentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.payment_name;
      TextView paymentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentName == null) {
        break missingId;
      }

      id = R.id.payment_selected_status;
      // A missing selection indicator fails here even when icon and name were found; no partial
      // binding is ever returned.
      ImageView paymentSelectedStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paymentSelectedStatus == null) {
        break missingId;
      }

      return new ItemPaymentChannelBinding((ConstraintLayout) rootView, paymentIcon, paymentName,
          paymentSelectedStatus);
    }
    // The layout mismatch is thrown as a NullPointerException, so code catching only other
    // exception types will not intercept it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
