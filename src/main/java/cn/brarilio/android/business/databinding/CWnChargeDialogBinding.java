/*
 * Binds the c_wn_charge_dialog layout, whose root is a LinearLayout, to nineteen final fields
 * covering its ConstraintLayout, LinearLayout, MateImageView, TextView and ImageView children.
 * inflate builds the tree and passes it to bind. bind resolves all nineteen ids one after another
 * and builds the binding only when every lookup succeeds. A missing id stops the sequence and
 * raises NullPointerException naming that id, so a layout edit that drops or renames any of these
 * views fails at bind time rather than when the field is used.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class CWnChargeDialogBinding implements ViewBinding {
  /**
   * The root is typed LinearLayout, so getRoot returns LinearLayout and bind's cast requires the
   * layout root to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout csAvatarLine;

  @NonNull
  public final ConstraintLayout csFirstChargeButton;

  @NonNull
  public final ConstraintLayout csSecondChargeButton;

  @NonNull
  public final LinearLayout llWarmTip;

  /**
   * The four MateImageView fields are typed to that class, so the views with their ids must be
   * MateImageView instances or subclasses.
   */
  @NonNull
  public final MateImageView mivAvatarMine;

  @NonNull
  public final MateImageView mivAvatarOther;

  @NonNull
  public final MateImageView mivAvatarOtherCover;

  @NonNull
  public final MateImageView mivCloseIcon;

  @NonNull
  public final TextView tvChargeMore;

  /**
   * The six tvCoinPrice fields follow the ids tv_coin_price_1_1 through tv_coin_price_2_3, two
   * groups of three, bound in that order.
   */
  @NonNull
  public final TextView tvCoinPrice11;

  @NonNull
  public final TextView tvCoinPrice12;

  @NonNull
  public final TextView tvCoinPrice13;

  @NonNull
  public final TextView tvCoinPrice21;

  @NonNull
  public final TextView tvCoinPrice22;

  @NonNull
  public final TextView tvCoinPrice23;

  @NonNull
  public final TextView tvFirstRechargeSign;

  /**
   * Typed ImageView, unlike the TextView fields around it, so the layout's view with id
   * tv_recharge_icon must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView tvRechargeIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoMatchPrice;

  /**
   * Private, so bind is the only way to obtain an instance, which keeps every field non-null.
   */
  private CWnChargeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout csAvatarLine, @NonNull ConstraintLayout csFirstChargeButton,
      @NonNull ConstraintLayout csSecondChargeButton, @NonNull LinearLayout llWarmTip,
      @NonNull MateImageView mivAvatarMine, @NonNull MateImageView mivAvatarOther,
      @NonNull MateImageView mivAvatarOtherCover, @NonNull MateImageView mivCloseIcon,
      @NonNull TextView tvChargeMore, @NonNull TextView tvCoinPrice11,
      @NonNull TextView tvCoinPrice12, @NonNull TextView tvCoinPrice13,
      @NonNull TextView tvCoinPrice21, @NonNull TextView tvCoinPrice22,
      @NonNull TextView tvCoinPrice23, @NonNull TextView tvFirstRechargeSign,
      @NonNull ImageView tvRechargeIcon, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoMatchPrice) {
    this.rootView = rootView;
    this.csAvatarLine = csAvatarLine;
    this.csFirstChargeButton = csFirstChargeButton;
    this.csSecondChargeButton = csSecondChargeButton;
    this.llWarmTip = llWarmTip;
    this.mivAvatarMine = mivAvatarMine;
    this.mivAvatarOther = mivAvatarOther;
    this.mivAvatarOtherCover = mivAvatarOtherCover;
    this.mivCloseIcon = mivCloseIcon;
    this.tvChargeMore = tvChargeMore;
    this.tvCoinPrice11 = tvCoinPrice11;
    this.tvCoinPrice12 = tvCoinPrice12;
    this.tvCoinPrice13 = tvCoinPrice13;
    this.tvCoinPrice21 = tvCoinPrice21;
    this.tvCoinPrice22 = tvCoinPrice22;
    this.tvCoinPrice23 = tvCoinPrice23;
    this.tvFirstRechargeSign = tvFirstRechargeSign;
    this.tvRechargeIcon = tvRechargeIcon;
    this.tvTitle = tvTitle;
    this.tvVideoMatchPrice = tvVideoMatchPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CWnChargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnChargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while setting attach to false lets the inflater build layout params for the
    // root from parent and makes it return the root itself.
    View root = inflater.inflate(R.layout.c_wn_charge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnChargeDialogBinding bind(@NonNull View rootView) {
    // The lookups share one id variable. Each assignment happens before its lookup, so a break
    // reports the id just tried.
    int id;
    missingId: {
      id = R.id.cs_avatar_line;
      // findChildViewById searches the root's descendants, so these ids may sit at any depth
      // inside the dialog layout, not only as direct children.
      ConstraintLayout csAvatarLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (csAvatarLine == null) {
        break missingId;
      }

      id = R.id.cs_first_charge_button;
      ConstraintLayout csFirstChargeButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (csFirstChargeButton == null) {
        break missingId;
      }

      id = R.id.cs_second_charge_button;
      ConstraintLayout csSecondChargeButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (csSecondChargeButton == null) {
        break missingId;
      }

      id = R.id.ll_warm_tip;
      LinearLayout llWarmTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWarmTip == null) {
        break missingId;
      }

      id = R.id.miv_avatar_mine;
      MateImageView mivAvatarMine = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (mivAvatarMine == null) {
        break missingId;
      }

      id = R.id.miv_avatar_other;
      MateImageView mivAvatarOther = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (mivAvatarOther == null) {
        break missingId;
      }

      id = R.id.miv_avatar_other_cover;
      MateImageView mivAvatarOtherCover = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (mivAvatarOtherCover == null) {
        break missingId;
      }

      id = R.id.miv_close_icon;
      MateImageView mivCloseIcon = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (mivCloseIcon == null) {
        break missingId;
      }

      id = R.id.tv_charge_more;
      TextView tvChargeMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChargeMore == null) {
        break missingId;
      }

      // Example: if every view up to tv_charge_more is present but tv_coin_price_1_1 is absent,
      // nine lookups succeed, id is left as tv_coin_price_1_1, and the nine after it are never
      // tried.
      id = R.id.tv_coin_price_1_1;
      TextView tvCoinPrice11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPrice11 == null) {
        break missingId;
      }

      id = R.id.tv_coin_price_1_2;
      TextView tvCoinPrice12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPrice12 == null) {
        break missingId;
      }

      id = R.id.tv_coin_price_1_3;
      TextView tvCoinPrice13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPrice13 == null) {
        break missingId;
      }

      id = R.id.tv_coin_price_2_1;
      TextView tvCoinPrice21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPrice21 == null) {
        break missingId;
      }

      id = R.id.tv_coin_price_2_2;
      TextView tvCoinPrice22 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPrice22 == null) {
        break missingId;
      }

      id = R.id.tv_coin_price_2_3;
      TextView tvCoinPrice23 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPrice23 == null) {
        break missingId;
      }

      id = R.id.tv_first_recharge_sign;
      TextView tvFirstRechargeSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstRechargeSign == null) {
        break missingId;
      }

      id = R.id.tv_recharge_icon;
      // A TextView found here would fail the cast to ImageView, and the resulting
      // ClassCastException bypasses the missing-id message.
      ImageView tvRechargeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_match_price;
      TextView tvVideoMatchPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMatchPrice == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Fields of the same type, such
      // as the six coin price TextViews, would still compile if swapped but would point at the
      // wrong views.
      return new CWnChargeDialogBinding((LinearLayout) rootView, csAvatarLine,
          csFirstChargeButton, csSecondChargeButton, llWarmTip, mivAvatarMine, mivAvatarOther,
          mivAvatarOtherCover, mivCloseIcon, tvChargeMore, tvCoinPrice11, tvCoinPrice12,
          tvCoinPrice13, tvCoinPrice21, tvCoinPrice22, tvCoinPrice23, tvFirstRechargeSign,
          tvRechargeIcon, tvTitle, tvVideoMatchPrice);
    }
    // getResources on the root resolves the id to its full resource name for the message. For
    // example, the name ends in id/tv_title when tv_title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
