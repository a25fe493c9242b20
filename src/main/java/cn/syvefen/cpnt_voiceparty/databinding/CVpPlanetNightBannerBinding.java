/*
 * Binds the views of the c_vp_planet_night_banner layout, two avatars and two images, directly
 * inside a parent supplied by the caller rather than under a root of its own. inflate adds the
 * layout's children to that parent and then binds the parent itself, so getRoot() returns the
 * parent and the lookups search everything beneath it. bind can also be called on a parent that
 * already holds these views.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpPlanetNightBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RingAvatarView avatarBig;

  @NonNull
  public final RingAvatarView avatarSmall;

  @NonNull
  public final ImageView bestAssistance;

  @NonNull
  public final ImageView closeBtn;

  private CVpPlanetNightBannerBinding(@NonNull View rootView, @NonNull RingAvatarView avatarBig,
      @NonNull RingAvatarView avatarSmall, @NonNull ImageView bestAssistance,
      @NonNull ImageView closeBtn) {
    this.rootView = rootView;
    this.avatarBig = avatarBig;
    this.avatarSmall = avatarSmall;
    this.bestAssistance = bestAssistance;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPlanetNightBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check makes a null parent fail here with
    // the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why parent, not
    // the returned view, is bound next.
    inflater.inflate(R.layout.c_vp_planet_night_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpPlanetNightBannerBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched, so a break leaves the missing view's ID for the
    // exception message after the block.
    int id;
    missingId: {
      id = R.id.avatar_big;
      RingAvatarView avatarBig = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarBig == null) {
        break missingId;
      }

      id = R.id.avatar_small;
      RingAvatarView avatarSmall = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarSmall == null) {
        break missingId;
      }

      id = R.id.best_assistance;
      ImageView bestAssistance = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bestAssistance == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      return new CVpPlanetNightBannerBinding(rootView, avatarBig, avatarSmall, bestAssistance,
          closeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
