/*
 * Binds the c_vp_hot_banner_pager layout to typed fields: a ConstraintLayout root, a LinearLayout
 * and a ScaleConvenientBanner. Both inflate overloads build the view tree and pass it to bind.
 * bind can also be called on a tree that already exists. It looks up each child by id and returns
 * the holder, or throws naming the first id it could not find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpHotBannerPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ScaleConvenientBanner squareBanner;

  private CVpHotBannerPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llIndicator, @NonNull ScaleConvenientBanner squareBanner) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.squareBanner = squareBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpHotBannerPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpHotBannerPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done by hand
    // below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.c_vp_hot_banner_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpHotBannerPagerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.llIndicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.squareBanner;
      ScaleConvenientBanner squareBanner = ViewBindings.findChildViewById(rootView, id);
      if (squareBanner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CVpHotBannerPagerBinding((ConstraintLayout) rootView, llIndicator, squareBanner);
    }
    // Only reached through a break, when id holds the first id in lookup order whose view was
    // absent; if both are missing, llIndicator is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
