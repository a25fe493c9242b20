/*
 * Binds a banner layout holding a card view, a banner view and a close image. inflate adds the
 * layout's views straight into the caller's parent and then binds that parent, so the parent
 * serves as the root. bind looks the three views up by id in a fixed order and fails on the first
 * one it cannot find.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.banner.CommonBannerView;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutRingHouseDetailBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CommonBannerView commonBannerView;

  @NonNull
  public final ImageView ivClose;

  private CCtLayoutRingHouseDetailBannerViewBinding(@NonNull View rootView,
      @NonNull CardView cardView, @NonNull CommonBannerView commonBannerView,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.commonBannerView = commonBannerView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutRingHouseDetailBannerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that could not be found.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed; if
    // cardView is absent, the message names cardView even when the later views are missing too.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.commonBannerView;
      CommonBannerView commonBannerView = ViewBindings.findChildViewById(rootView, R.id.commonBannerView);
      if (commonBannerView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      return new CCtLayoutRingHouseDetailBannerViewBinding(rootView, cardView, commonBannerView,
          ivClose);
    }
    // Turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CCtLayoutRingHouseDetailBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent, so
    // bind searches parent for them rather than a separate inflated root.
    inflater.inflate(R.layout.c_ct_layout_ring_house_detail_banner_view, parent);
    return bind(parent);
  }
}
