/*
 * Binds the c_vp_item_dress_up_the_mall layout, a ConstraintLayout cell with an icon, a selection
 * marker, price text and image, an over-time label and a buy label. inflate creates the cell and
 * passes it to bind. bind resolves six children in a fixed order and fails on the first one
 * absent. The binding then holds final references to all six, so the code filling each cell
 * reaches them without repeated lookups.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemDressUpTheMallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPrice;

  @NonNull
  public final ImageView ivIcon;

  /**
   * ivSelected is typed as a plain View, so the layout may use any view class for it without
   * breaking the binding.
   */
  @NonNull
  public final View ivSelected;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvOverTime;

  @NonNull
  public final TextView tvPrice;

  private CVpItemDressUpTheMallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPrice, @NonNull ImageView ivIcon, @NonNull View ivSelected,
      @NonNull TextView tvBuy, @NonNull TextView tvOverTime, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imgPrice = imgPrice;
    this.ivIcon = ivIcon;
    this.ivSelected = ivSelected;
    this.tvBuy = tvBuy;
    this.tvOverTime = tvOverTime;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemDressUpTheMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemDressUpTheMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachToParent true needs a non-null parent
    // because addView is called on it.
    android.view.View root = inflater.inflate(R.layout.c_vp_item_dress_up_the_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemDressUpTheMallBinding bind(@NonNull android.view.View rootView) {
    int id;
    // Lookups run in field order, and id always tracks the current one, so the error names the
    // first missing view. For example, with tvBuy and tvPrice both absent, only tvBuy is reported.
    missingId: {
      id = R.id.imgPrice;
      ImageView imgPrice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPrice == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      // There is no cast on this lookup, so unlike the other five it can never fail with a
      // ClassCastException.
      View ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvOverTime;
      TextView tvOverTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOverTime == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this unchecked cast throws.
      return new CVpItemDressUpTheMallBinding((ConstraintLayout) rootView, imgPrice, ivIcon,
          ivSelected, tvBuy, tvOverTime, tvPrice);
    }
    // getResourceName converts the id left by the failed lookup into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
