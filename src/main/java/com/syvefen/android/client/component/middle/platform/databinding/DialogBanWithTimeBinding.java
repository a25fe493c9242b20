/*
 * Binds the dialog_ban_with_time layout, rooted in a LinearLayout, to six typed fields: a confirm
 * text, close and top images, and countdown, tip and title texts. Both inflate methods end in
 * bind, which runs one flat series of lookups and leaves the labelled block with break at the
 * first miss. It then reports that id in a NullPointerException; if every child is found, the
 * holder is built once and keeps those references.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class DialogBanWithTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, with arguments in the same order as its lookups.
   */
  private DialogBanWithTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmText, @NonNull ImageView closeImage, @NonNull ImageView topImage,
      @NonNull TextView countdownText, @NonNull TextView tipText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.closeImage = closeImage;
    this.topImage = topImage;
    this.countdownText = countdownText;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBanWithTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBanWithTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent gives the root matching layout parameters while leaving it detached.
    View root = inflater.inflate(R.layout.dialog_ban_with_time, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBanWithTimeBinding bind(@NonNull View rootView) {
    // Left holding the last id tried, so after a break it names the missing view.
    int id;
    missingId: {
      // Checked as confirm, img_close, img_top, text_countdown, text_tip, textTitle. If img_top
      // and text_tip are both absent, the break at img_top skips the rest, so only img_top is
      // reported.
      id = R.id.confirm;
      TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.text_countdown;
      TextView countdownText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The layout root has to be a LinearLayout for this cast to succeed.
      return new DialogBanWithTimeBinding((LinearLayout) rootView, confirmText, closeImage,
          topImage, countdownText, tipText, titleText);
    }
    // getResourceName needs id to be a real resource. Here it always is, because id comes from
    // R.id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view even though nothing was dereferenced; the
    // message carries the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
