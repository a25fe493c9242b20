/*
 * Binds the c_vp_ktv_banner_view layout by inflating it directly into a caller-supplied parent,
 * which then serves as the binding's root. inflate requires a parent, adds the layout's views to
 * it, and binds against the parent. bind finds a CardView, an indicator LinearLayout and a
 * ScaleConvenientBanner by id, and throws a NullPointerException naming the first one missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpKtvBannerViewBinding implements ViewBinding {
  /**
   * Plain View, because it is whatever view bind received; after inflate it is the caller's
   * parent, not a view built from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ScaleConvenientBanner squareBanner;

  private CVpKtvBannerViewBinding(@NonNull View rootView, @NonNull CardView cardView,
      @NonNull LinearLayout llIndicator, @NonNull ScaleConvenientBanner squareBanner) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.llIndicator = llIndicator;
    this.squareBanner = squareBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only one overload exists, and it needs a parent because the layout is inflated straight into
   * it.
   */
  @NonNull
  public static CVpKtvBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime, so a null parent is rejected here
    // with the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so the
    // layout's children end up inside parent.
    inflater.inflate(R.layout.c_vp_ktv_banner_view, parent);
    // Binds against parent, not the inflated view, so the lookups search everything under parent,
    // and getRoot returns parent.
    return CVpKtvBannerViewBinding.bind(parent);
  }

  @NonNull
  public static CVpKtvBannerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.squareBanner;
      ScaleConvenientBanner squareBanner = (ScaleConvenientBanner) ViewBindings.findChildViewById(rootView, id);
      if (squareBanner == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View containing these three children can
      // be bound.
      return new CVpKtvBannerViewBinding(rootView, cardView, llIndicator, squareBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
