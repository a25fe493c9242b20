/*
 * Binds the views of the dialog_new_gift_layout_confirm_pro layout, which are inflated straight
 * into a caller's parent, to ten typed fields. Unlike the other bindings, inflate requires a
 * parent, adds the layout's views to it and binds with the parent itself as root. getRoot
 * therefore returns the caller's container rather than a view this layout created. bind takes any
 * View and performs no cast, then resolves the children in order and throws naming the first one
 * missing.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class DialogNewGiftLayoutConfirmProBinding implements ViewBinding {
  /**
   * This is typed as a plain View because it is whatever parent or view was passed in; no
   * container class is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llNewGiftReceive;

  /**
   * This field is looked up by the id mConfirm, so the field name and the id differ.
   */
  @NonNull
  public final TextView confirmView;

  @NonNull
  public final ConstraintLayout rlChatroomSend;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvFirstRechargeEntrance;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final ImageView tvRechargeIcon;

  @NonNull
  public final TextView tvRechargeSpilitIcon;

  @NonNull
  public final View viewRed;

  private DialogNewGiftLayoutConfirmProBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull LinearLayout llNewGiftReceive, @NonNull TextView confirmView,
      @NonNull ConstraintLayout rlChatroomSend, @NonNull TextView tvCoin,
      @NonNull TextView tvFirstRechargeEntrance, @NonNull TextView tvRecharge,
      @NonNull ImageView tvRechargeIcon, @NonNull TextView tvRechargeSpilitIcon,
      @NonNull View viewRed) {
    this.rootView = rootView;
    this.icon = icon;
    this.llNewGiftReceive = llNewGiftReceive;
    this.confirmView = confirmView;
    this.rlChatroomSend = rlChatroomSend;
    this.tvCoin = tvCoin;
    this.tvFirstRechargeEntrance = tvFirstRechargeEntrance;
    this.tvRecharge = tvRecharge;
    this.tvRechargeIcon = tvRechargeIcon;
    this.tvRechargeSpilitIcon = tvRechargeSpilitIcon;
    this.viewRed = viewRed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGiftLayoutConfirmProBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null parent into
    // an immediate NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so each call adds another copy of
    // the layout's views to it.
    inflater.inflate(R.layout.dialog_new_gift_layout_confirm_pro, parent);
    // Binding starts at parent, not at a returned child, so the lookups search everything under
    // parent.
    return bind(parent);
  }

  @NonNull
  public static DialogNewGiftLayoutConfirmProBinding bind(@NonNull View rootView) {
    // A missing view records its id and leaves the block to throw below.
    int id;
    missingId: {
      // Ten lookups run in field order; with icon present and ll_new_gift_receive missing, the
      // exception names ll_new_gift_receive and later ids are not checked.
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      LinearLayout llNewGiftReceive = ViewBindings.findChildViewById(rootView, R.id.ll_new_gift_receive);
      if (llNewGiftReceive == null) {
        id = R.id.ll_new_gift_receive;
        break missingId;
      }

      TextView confirmView = ViewBindings.findChildViewById(rootView, R.id.mConfirm);
      if (confirmView == null) {
        id = R.id.mConfirm;
        break missingId;
      }

      ConstraintLayout rlChatroomSend = ViewBindings.findChildViewById(rootView, R.id.rl_chatroom_send);
      if (rlChatroomSend == null) {
        id = R.id.rl_chatroom_send;
        break missingId;
      }

      TextView tvCoin = ViewBindings.findChildViewById(rootView, R.id.tv_coin);
      if (tvCoin == null) {
        id = R.id.tv_coin;
        break missingId;
      }

      TextView tvFirstRechargeEntrance = ViewBindings.findChildViewById(rootView, R.id.tv_first_recharge_entrance);
      if (tvFirstRechargeEntrance == null) {
        id = R.id.tv_first_recharge_entrance;
        break missingId;
      }

      TextView tvRecharge = ViewBindings.findChildViewById(rootView, R.id.tv_recharge);
      if (tvRecharge == null) {
        id = R.id.tv_recharge;
        break missingId;
      }

      ImageView tvRechargeIcon = ViewBindings.findChildViewById(rootView, R.id.tv_recharge_icon);
      if (tvRechargeIcon == null) {
        id = R.id.tv_recharge_icon;
        break missingId;
      }

      TextView tvRechargeSpilitIcon = ViewBindings.findChildViewById(rootView, R.id.tv_recharge_spilit_icon);
      if (tvRechargeSpilitIcon == null) {
        id = R.id.tv_recharge_spilit_icon;
        break missingId;
      }

      // viewRed is typed View, so a view of any class with the id view_red satisfies it.
      View viewRed = ViewBindings.findChildViewById(rootView, R.id.view_red);
      if (viewRed == null) {
        id = R.id.view_red;
        break missingId;
      }

      // rootView goes in uncast, so no ClassCastException is possible here, unlike the bindings
      // with a typed root.
      return new DialogNewGiftLayoutConfirmProBinding(rootView, icon, llNewGiftReceive, confirmView,
          rlChatroomSend, tvCoin, tvFirstRechargeEntrance, tvRecharge, tvRechargeIcon,
          tvRechargeSpilitIcon, viewRed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
