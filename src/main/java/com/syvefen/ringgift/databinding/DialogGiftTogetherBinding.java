/*
 * Binds the dialog_gift_together layout to typed fields for its cancel and confirm buttons, an
 * image and two text lines. inflate builds the root and optionally adds it to a parent. bind then
 * resolves five children in order before constructing the instance.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class DialogGiftTogetherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView giftUrl;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private DialogGiftTogetherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ImageView giftUrl,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.giftUrl = giftUrl;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftTogetherBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is unattached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gift_together, parent, false);
    // The caller owns attaching; with a null parent this branch must not be taken, or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftTogetherBinding bind(@NonNull View rootView) {
    // A missing view records its id and leaves the block to throw below.
    int id;
    missingId: {
      // Five lookups run in the order btnCancel, btnConfirm, giftUrl, subTitle, title; with only
      // title missing, four lookups succeed and the exception names title.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
      if (btnCancel == null) {
        id = R.id.btnCancel;
        break missingId;
      }

      TextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btnConfirm);
      if (btnConfirm == null) {
        id = R.id.btnConfirm;
        break missingId;
      }

      ImageView giftUrl = ViewBindings.findChildViewById(rootView, R.id.giftUrl);
      if (giftUrl == null) {
        id = R.id.giftUrl;
        break missingId;
      }

      TextView subTitle = ViewBindings.findChildViewById(rootView, R.id.subTitle);
      if (subTitle == null) {
        id = R.id.subTitle;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Every field is non-null once this line is reached, since each null result left the block
      // before it.
      return new DialogGiftTogetherBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          giftUrl, subTitle, title);
    }
    // This line is only reached through a break, so id is always assigned here; Java's
    // definite-assignment check depends on this shape.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
