/*
 * Binds the switch container and two text views of the c_vp_power_band_view layout directly within
 * a parent supplied by the caller. inflate places the layout's children into that parent and binds
 * the parent itself, so getRoot() returns the caller's view and there is no single-argument
 * inflate. bind works the same way on any view that already contains the three IDs.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpPowerBandViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout ctlSwitch;

  @NonNull
  public final TextView tvNewest;

  @NonNull
  public final TextView tvRecommend;

  private CVpPowerBandViewBinding(@NonNull View rootView, @NonNull ConstraintLayout ctlSwitch,
      @NonNull TextView tvNewest, @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.ctlSwitch = ctlSwitch;
    this.tvNewest = tvNewest;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPowerBandViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced, so this check makes a null parent fail here, with the
    // message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_vp_power_band_view, parent);
    // Binds parent rather than the inflater's return value, so the lookups cover every child of
    // parent, including views not from this layout.
    return bind(parent);
  }

  @NonNull
  public static CVpPowerBandViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctlSwitch;
      ConstraintLayout ctlSwitch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlSwitch == null) {
        break missingId;
      }

      id = R.id.tvNewest;
      TextView tvNewest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewest == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      return new CVpPowerBandViewBinding(rootView, ctlSwitch, tvNewest, tvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
