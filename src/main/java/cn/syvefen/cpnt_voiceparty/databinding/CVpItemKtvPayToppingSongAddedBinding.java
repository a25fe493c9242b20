/*
 * Gives typed access to the root and fourteen child views of one inflated list-item layout: a
 * MateImageView, four ImageViews, an avatar view, six TextViews, a ConstraintLayout Group and a
 * plain View. It also exposes the root again as a public field. Both inflate overloads inflate the
 * layout and pass its root to bind. bind resolves the fourteen children by id in a fixed order,
 * takes the root itself by cast, and builds the instance only when every lookup succeeds. All
 * fields are final and set once in the private constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemKtvPayToppingSongAddedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final MateImageView bgTopping;

  @NonNull
  public final ImageView btn2Top;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RingAvatarView ivSingerAvatar;

  /**
   * bind assigns this from the same cast as rootView_, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references together. Which
   * views it references is set in the layout, not here.
   */
  @NonNull
  public final Group toppingGroup;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final ImageView tvMyStatus;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToppingFlag;

  @NonNull
  public final TextView tvToppingName;

  @NonNull
  public final TextView tvToppingPrice;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vBgPay;

  private CVpItemKtvPayToppingSongAddedBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MateImageView bgTopping, @NonNull ImageView btn2Top, @NonNull ImageView btnDelete,
      @NonNull ImageView ivIcon, @NonNull RingAvatarView ivSingerAvatar,
      @NonNull ConstraintLayout rootView, @NonNull Group toppingGroup, @NonNull TextView tvIndex,
      @NonNull ImageView tvMyStatus, @NonNull TextView tvSingerName, @NonNull TextView tvTitle,
      @NonNull TextView tvToppingFlag, @NonNull TextView tvToppingName,
      @NonNull TextView tvToppingPrice, @NonNull View vBgPay) {
    this.rootView_ = rootView_;
    this.bgTopping = bgTopping;
    this.btn2Top = btn2Top;
    this.btnDelete = btnDelete;
    this.ivIcon = ivIcon;
    this.ivSingerAvatar = ivSingerAvatar;
    this.rootView = rootView;
    this.toppingGroup = toppingGroup;
    this.tvIndex = tvIndex;
    this.tvMyStatus = tvMyStatus;
    this.tvSingerName = tvSingerName;
    this.tvTitle = tvTitle;
    this.tvToppingFlag = tvToppingFlag;
    this.tvToppingName = tvToppingName;
    this.tvToppingPrice = tvToppingPrice;
    this.vBgPay = vBgPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CVpItemKtvPayToppingSongAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemKtvPayToppingSongAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. When attachToParent is true the view is
    // added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.c_vp_item_ktv_pay_topping_song_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemKtvPayToppingSongAddedBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // id is stored before each lookup, so a break leaves it naming the absent view. With btnDelete
    // missing, bg_topping and btn2Top are found, the break happens at btnDelete, and the remaining
    // eleven lookups never run.
    missingId: {
      id = R.id.bg_topping;
      MateImageView bgTopping = ViewBindings.findChildViewById(rootView, id);
      if (bgTopping == null) {
        break missingId;
      }

      id = R.id.btn2Top;
      ImageView btn2Top = ViewBindings.findChildViewById(rootView, id);
      if (btn2Top == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSingerAvatar;
      RingAvatarView ivSingerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSingerAvatar == null) {
        break missingId;
      }

      // The root is reused by cast instead of a lookup, and the same object is cast again at
      // construction. If it is not a ConstraintLayout, ClassCastException is thrown here, so the
      // lookups from toppingGroup on are skipped.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.toppingGroup;
      Group toppingGroup = ViewBindings.findChildViewById(rootView, id);
      if (toppingGroup == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvMyStatus;
      ImageView tvMyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMyStatus == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToppingFlag;
      TextView tvToppingFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvToppingFlag == null) {
        break missingId;
      }

      id = R.id.tvToppingName;
      TextView tvToppingName = ViewBindings.findChildViewById(rootView, id);
      if (tvToppingName == null) {
        break missingId;
      }

      id = R.id.tvToppingPrice;
      TextView tvToppingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvToppingPrice == null) {
        break missingId;
      }

      id = R.id.vBgPay;
      View vBgPay = ViewBindings.findChildViewById(rootView, id);
      if (vBgPay == null) {
        break missingId;
      }

      return new CVpItemKtvPayToppingSongAddedBinding((ConstraintLayout) rootView, bgTopping,
          btn2Top, btnDelete, ivIcon, ivSingerAvatar, rootView_, toppingGroup, tvIndex, tvMyStatus,
          tvSingerName, tvTitle, tvToppingFlag, tvToppingName, tvToppingPrice, vBgPay);
    }
    // The message carries the missing id's resource name in package:type/entry form and is thrown
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
