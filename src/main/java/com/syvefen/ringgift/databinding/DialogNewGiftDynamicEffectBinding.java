/*
 * Binds the dialog_new_gift_dynamic_effect layout, whose root is a FrameLayout, to typed fields
 * for an SLNGiftView, a close button, an image, a progress bar and a thank button. inflate creates
 * the tree, and bind resolves the children, throwing on the first one that is missing. Unlike the
 * other children, frameLayout is not looked up, because it is the root itself.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarolor.slplayer.slgift.SLNGiftView;
import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class DialogNewGiftDynamicEffectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SLNGiftView animView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * This is the same object as rootView, exposed as a public FrameLayout field while getRoot also
   * returns it.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView thankBtn;

  private DialogNewGiftDynamicEffectBinding(@NonNull FrameLayout rootView,
      @NonNull SLNGiftView animView, @NonNull ImageView closeBtn,
      @NonNull FrameLayout frameLayout, @NonNull ImageView gifImage,
      @NonNull ProgressBar progressBar, @NonNull TextView thankBtn) {
    this.rootView = rootView;
    this.animView = animView;
    this.closeBtn = closeBtn;
    this.frameLayout = frameLayout;
    this.gifImage = gifImage;
    this.progressBar = progressBar;
    this.thankBtn = thankBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGiftDynamicEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewGiftDynamicEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the add below is the only one.
    View root = inflater.inflate(R.layout.dialog_new_gift_dynamic_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewGiftDynamicEffectBinding bind(@NonNull View rootView) {
    // A missing view records its id and leaves the block to throw below.
    int id;
    missingId: {
      // animView is checked first, so a layout lacking both it and close_btn reports animView.
      SLNGiftView animView = ViewBindings.findChildViewById(rootView, R.id.animView);
      if (animView == null) {
        id = R.id.animView;
        break missingId;
      }

      ImageView closeBtn = ViewBindings.findChildViewById(rootView, R.id.close_btn);
      if (closeBtn == null) {
        id = R.id.close_btn;
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a non-FrameLayout root whose first
      // two children exist throws ClassCastException before gif_image is searched; the root cannot
      // be missing, so there is no null check.
      FrameLayout frameLayout = (FrameLayout) rootView;

      ImageView gifImage = ViewBindings.findChildViewById(rootView, R.id.gif_image);
      if (gifImage == null) {
        id = R.id.gif_image;
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      TextView thankBtn = ViewBindings.findChildViewById(rootView, R.id.thank_btn);
      if (thankBtn == null) {
        id = R.id.thank_btn;
        break missingId;
      }

      // rootView and frameLayout receive the same reference.
      return new DialogNewGiftDynamicEffectBinding((FrameLayout) rootView, animView, closeBtn,
          frameLayout, gifImage, progressBar, thankBtn);
    }
    // id holds whichever id broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
