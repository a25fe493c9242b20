/*
 * Binds the c_vp_pic_screen_gift_dialog layout: a FrameLayout root with seven required children,
 * one of them a RoundImageView. inflate creates the view tree and passes its root to bind, which
 * resolves each child by id in a fixed order. It either returns a binding with all fields non-null
 * or throws naming the first missing id.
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

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind, since the constructor is private. The final fields fix each instance to
 * the views of one inflation.
 */
public final class CVpPicScreenGiftDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final RoundImageView giftImage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final TextView giftProgress;

  @NonNull
  public final TextView giftSource;

  private CVpPicScreenGiftDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView dismiss, @NonNull RoundImageView giftImage, @NonNull TextView giftName,
      @NonNull TextView giftPrice, @NonNull TextView giftProgress, @NonNull TextView giftSource) {
    this.rootView = rootView;
    this.bg = bg;
    this.dismiss = dismiss;
    this.giftImage = giftImage;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
    this.giftProgress = giftProgress;
    this.giftSource = giftSource;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPicScreenGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's layout attributes from XML are not
    // applied against any parent type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpPicScreenGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own FrameLayout; parent
    // here only supplies LayoutParams.
    View root = inflater.inflate(R.layout.c_vp_pic_screen_gift_dialog, parent, false);
    // This path calls addView on parent, so passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpPicScreenGiftDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that came back
    // null.
    missingId: {
      id = R.id.bg;
      ImageView bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.gift_image;
      // The cast requires the view with gift_image to be a RoundImageView; a plain ImageView with
      // that id throws ClassCastException.
      RoundImageView giftImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_price;
      TextView giftPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.gift_progress;
      TextView giftProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftProgress == null) {
        break missingId;
      }

      id = R.id.gift_source;
      TextView giftSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftSource == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so bind fails with ClassCastException on any other root
      // type even when all children exist.
      return new CVpPicScreenGiftDialogBinding((FrameLayout) rootView, bg, dismiss, giftImage,
          giftName, giftPrice, giftProgress, giftSource);
    }
    // If gift_source is missing, for example, the message ends with ":id/gift_source" from the
    // "package:id/name" form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
