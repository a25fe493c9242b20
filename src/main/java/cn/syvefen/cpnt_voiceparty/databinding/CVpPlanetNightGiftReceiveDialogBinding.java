/*
 * Binds the eight views of the c_vp_planet_night_gift_receive_dialog layout: a FrameLayout holding
 * background and decoration views, a confirm image, a gift image and several text views. Both
 * inflate methods end in bind, which finds each child by ID beneath the root in declaration order
 * and stops at the first one missing. Four of the fields are typed only as View, so those views
 * may change type in the layout without touching this class, while the cast fields must keep their
 * types.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpPlanetNightGiftReceiveDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot(); because it is typed as FrameLayout, bind requires the layout's root to
   * be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final View bottomDecoration;

  @NonNull
  public final ImageView btnSure;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView smallText;

  @NonNull
  public final View title;

  @NonNull
  public final TextView titleCongratulation;

  @NonNull
  public final View titleDecoration;

  private CVpPlanetNightGiftReceiveDialogBinding(@NonNull FrameLayout rootView, @NonNull View bg,
      @NonNull View bottomDecoration, @NonNull ImageView btnSure, @NonNull ImageView giftImage,
      @NonNull TextView smallText, @NonNull View title, @NonNull TextView titleCongratulation,
      @NonNull View titleDecoration) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomDecoration = bottomDecoration;
    this.btnSure = btnSure;
    this.giftImage = giftImage;
    this.smallText = smallText;
    this.title = title;
    this.titleCongratulation = titleCongratulation;
    this.titleDecoration = titleDecoration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPlanetNightGiftReceiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpPlanetNightGiftReceiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_planet_night_gift_receive_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpPlanetNightGiftReceiveDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and the first null wins: if both small_text and title were absent,
    // the exception would name small_text, since id still holds that ID when the break happens.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom_decoration;
      View bottomDecoration = ViewBindings.findChildViewById(rootView, id);
      if (bottomDecoration == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      ImageView btnSure = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.small_text;
      TextView smallText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smallText == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_congratulation;
      TextView titleCongratulation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleCongratulation == null) {
        break missingId;
      }

      id = R.id.title_decoration;
      View titleDecoration = ViewBindings.findChildViewById(rootView, id);
      if (titleDecoration == null) {
        break missingId;
      }

      return new CVpPlanetNightGiftReceiveDialogBinding((FrameLayout) rootView, bg,
          bottomDecoration, btnSure, giftImage, smallText, title, titleCongratulation,
          titleDecoration);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
