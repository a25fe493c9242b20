/*
 * Binds the views of a banner layout to typed fields. The layout's views go straight into a
 * container that the caller supplies, and that container becomes the binding's root. inflate puts
 * the layout's views into the parent and then passes that same parent to bind. bind looks up five
 * child views by ID and throws on the first one it cannot find. The binding object only holds view
 * references, and callers set text and banner content through the public fields.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemRingVideoPartyViewBannerBinding implements ViewBinding {
  /**
   * The root is a plain View because it is the container the caller passed in, not a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ScaleConvenientBanner bannerView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout llContain;

  @NonNull
  public final TextView tvBannerDesc;

  @NonNull
  public final TextView tvBannerTitle;

  private CVpItemRingVideoPartyViewBannerBinding(@NonNull View rootView,
      @NonNull ScaleConvenientBanner bannerView, @NonNull CardView cardView,
      @NonNull LinearLayout llContain, @NonNull TextView tvBannerDesc,
      @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.cardView = cardView;
    this.llContain = llContain;
    this.tvBannerDesc = tvBannerDesc;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemRingVideoPartyViewBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                               @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with an exception that names the argument
    // instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent and its return value is ignored.
    // bind(parent) then searches parent for the children.
    inflater.inflate(R.layout.c_vp_item_ring_video_party_view_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpItemRingVideoPartyViewBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bannerView;
      ScaleConvenientBanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.llContain;
      LinearLayout llContain = ViewBindings.findChildViewById(rootView, id);
      if (llContain == null) {
        break missingId;
      }

      id = R.id.tvBannerDesc;
      TextView tvBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDesc == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      return new CVpItemRingVideoPartyViewBannerBinding(rootView, bannerView, cardView, llContain,
          tvBannerDesc, tvBannerTitle);
    }
    // id still holds the ID whose lookup failed. For example, if only cardView is absent, id is
    // R.id.cardView and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
