/*
 * Binds the lucky-bag guide layout, putting the FrameLayout root and thirteen required descendants
 * (three ImageViews, two LinearLayouts, one RelativeLayout and seven TextViews) into final public
 * fields. Both inflate overloads create the view tree and delegate to bind. bind resolves each ID
 * in field order and either returns a fully populated instance or throws a NullPointerException
 * naming the first missing ID. The constructor is private, so instances are built no other way.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutLuckybagGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is obtained by casting the view handed to bind, not by ID lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView ivCity;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvBotDesc;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private: only bind calls it, after all thirteen lookups have returned non-null.
   */
  private LayoutLuckybagGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView ivCity, @NonNull ImageView ivClose, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlBg, @NonNull TextView tvBotDesc,
      @NonNull TextView tvCardName, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvLocation, @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.ivCity = ivCity;
    this.ivClose = ivClose;
    this.llPrice = llPrice;
    this.llTitle = llTitle;
    this.rlBg = rlBg;
    this.tvBotDesc = tvBotDesc;
    this.tvCardName = tvCardName;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvLocation = tvLocation;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLuckybagGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached, and its layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLuckybagGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The parent only supplies
    // layout params here, and attaching happens afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_luckybag_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutLuckybagGuideBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on failure id names the absent view; e.g. if only
      // tv_price were missing, all twelve earlier lookups succeed and the message names tv_price.
      id = R.id.img_icon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ivCity;
      ImageView ivCity = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_bot_desc;
      TextView tvBotDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBotDesc == null) {
        break missingId;
      }

      id = R.id.tv_cardName;
      TextView tvCardName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given any other root type. The argument
      // order must match the constructor's parameter list because several arguments share a type;
      // e.g. swapping tvDesc and tvPrice would still compile.
      return new LayoutLuckybagGuideBinding((FrameLayout) rootView, imgIcon, ivCity, ivClose,
          llPrice, llTitle, rlBg, tvBotDesc, tvCardName, tvConfirm, tvDesc, tvLocation,
          tvOriginPrice, tvPrice);
    }
    // Runs only after a break; getResourceName yields the full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
