/*
 * Binds the c_ct_first_charge_discount_levitate layout to typed public fields, so callers read
 * each view from a field. Either inflate overload inflates the layout and passes it to bind, and
 * bind can also be called directly on a view that is already inflated. bind looks up each required
 * child by id in a fixed order and throws if any is missing, so every field is non-null once an
 * instance exists. The root view is also exposed as the item field.
 */
package cn.syvefen.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFirstChargeDiscountLevitateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  /**
   * Same object as the root view: bind casts rootView itself instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final MateImageView ivBg;

  @NonNull
  public final MateImageView ivIcon;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFreeChat;

  @NonNull
  public final TextView tvPrice;

  private CCtFirstChargeDiscountLevitateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ConstraintLayout item,
      @NonNull MateImageView ivBg, @NonNull MateImageView ivIcon,
      @NonNull TextView tvCountDownTimer, @NonNull TextView tvDiscount, @NonNull TextView tvFreeChat,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.item = item;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvDiscount = tvDiscount;
    this.tvFreeChat = tvFreeChat;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtFirstChargeDiscountLevitateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtFirstChargeDiscountLevitateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout gets its params from parent while attaching is done explicitly
    // below. With true, LayoutInflater would return the parent rather than the layout root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.c_ct_first_charge_discount_levitate, parent, false);
    // Passing attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtFirstChargeDiscountLevitateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException here rather than the missing-view exception.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.iv_bg;
      MateImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      MateImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_count_down_timer;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_free_chat;
      TextView tvFreeChat = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChat == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new CCtFirstChargeDiscountLevitateBinding((ConstraintLayout) rootView, clItem, item,
          ivBg, ivIcon, tvCountDownTimer, tvDiscount, tvFreeChat, tvPrice);
    }
    // Turns the numeric id into its resource name in package:type/entry form, for example ending
    // in id/iv_icon, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
