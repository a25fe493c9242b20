/*
 * Gives typed access to the views of the c_vp_planet_night_gift_dialog layout: an open-gift
 * button, a close view, a background and a gift image under a ConstraintLayout root. Both inflate
 * methods produce a root view and pass it to bind, which resolves the four children in a fixed
 * order and throws if one is missing. A returned binding therefore always has every field set.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpPlanetNightGiftDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnOpenGift;

  @NonNull
  public final View close;

  @NonNull
  public final ImageView giftBg;

  @NonNull
  public final ImageView giftImage;

  private CVpPlanetNightGiftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnOpenGift, @NonNull View close, @NonNull ImageView giftBg,
      @NonNull ImageView giftImage) {
    this.rootView = rootView;
    this.btnOpenGift = btnOpenGift;
    this.close = close;
    this.giftBg = giftBg;
    this.giftImage = giftImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPlanetNightGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpPlanetNightGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_planet_night_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpPlanetNightGiftDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_open_gift;
      ImageView btnOpenGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenGift == null) {
        break missingId;
      }

      id = R.id.close;
      // close is kept as a plain View with no cast, so the layout may use any view type for this
      // ID.
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.gift_bg;
      ImageView giftBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a root that is not a
      // ConstraintLayout passes the lookups and then throws ClassCastException here.
      return new CVpPlanetNightGiftDialogBinding((ConstraintLayout) rootView, btnOpenGift, close,
          giftBg, giftImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
