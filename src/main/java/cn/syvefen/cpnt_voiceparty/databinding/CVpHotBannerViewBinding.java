/*
 * Binds the c_vp_hot_banner_view layout, whose views are inflated straight into a caller-supplied
 * parent, to a LinearLayout field and a ScaleConvenientBanner field. Unlike an inflate that
 * returns a detached tree, the root this binding exposes is that parent itself. For that reason
 * inflate takes no attach flag and always needs a parent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpHotBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ScaleConvenientBanner squareBanner;

  private CVpHotBannerViewBinding(@NonNull View rootView, @NonNull LinearLayout llIndicator,
      @NonNull ScaleConvenientBanner squareBanner) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.squareBanner = squareBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpHotBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", because the layout's views have
    // nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_vp_hot_banner_view, parent);
    // Binding the parent rather than the inflater's result makes getRoot return the container. The
    // id lookups then search all of the parent's children, including any it held before this call.
    return bind(parent);
  }

  @NonNull
  public static CVpHotBannerViewBinding bind(@NonNull View rootView) {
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

      // No cast is needed because the root is kept as a plain View.
      return new CVpHotBannerViewBinding(rootView, llIndicator, squareBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
