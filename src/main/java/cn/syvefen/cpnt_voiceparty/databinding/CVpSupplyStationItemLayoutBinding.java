/*
 * Binds the supply station item layout. inflate builds the view tree from the layout resource and
 * hands its root to bind, which looks up each required child by id and stores them, with the root,
 * in one holder whose fields are final. The lookups run in a fixed order and stop at the first id
 * not found, so the exception names only that id. The root must be a ConstraintLayout, and that
 * same root object is used both as rootView and as productContainer.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpSupplyStationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivProductIcon;

  @NonNull
  public final ConstraintLayout productContainer;

  @NonNull
  public final TextView tvBuyToMe;

  @NonNull
  public final TextView tvBuyToOther;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductTag;

  /**
   * Private, so every instance comes through bind with all views already checked for null.
   */
  private CVpSupplyStationItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivProductIcon, @NonNull ConstraintLayout productContainer,
      @NonNull TextView tvBuyToMe, @NonNull TextView tvBuyToOther, @NonNull TextView tvProductDesc,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductTag) {
    this.rootView = rootView;
    this.ivProductIcon = ivProductIcon;
    this.productContainer = productContainer;
    this.tvBuyToMe = tvBuyToMe;
    this.tvBuyToOther = tvBuyToOther;
    this.tvProductDesc = tvProductDesc;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductTag = tvProductTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpSupplyStationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpSupplyStationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent instead of the new root. The parent is still passed so the root gets layout params
    // that fit it, and addView below does the attaching. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.c_vp_supply_station_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpSupplyStationItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.ivProductIcon;
      RoundImageView ivProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProductIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; no id
      // lookup is made for this view.
      ConstraintLayout productContainer = (ConstraintLayout) rootView;

      id = R.id.tvBuyToMe;
      TextView tvBuyToMe = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyToMe == null) {
        break missingId;
      }

      id = R.id.tvBuyToOther;
      TextView tvBuyToOther = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyToOther == null) {
        break missingId;
      }

      id = R.id.tvProductDesc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvProductTag;
      TextView tvProductTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTag == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new CVpSupplyStationItemLayoutBinding((ConstraintLayout) rootView, ivProductIcon,
          productContainer, tvBuyToMe, tvBuyToOther, tvProductDesc, tvProductName, tvProductPrice,
          tvProductTag);
    }
    // Example: if tvProductName is absent, the first four lookups pass and id still holds
    // R.id.tvProductName. getResourceName then gives a name of the form package:id/tvProductName
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
