/*
 * Holds typed references for layout_room_gift, whose ConstraintLayout root also serves as
 * contentLayout. bind casts the root first, then looks up six children in order: frame, image,
 * BalloonLayout, LinearLayout, ProgressBar and a plain View. Each child must exist, and the first
 * missing one ends bind with a NullPointerException naming its id. The inflate overloads create
 * the tree and then delegate to bind.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;
import com.syvefen.ringgift.view.BalloonLayout;

import androidx.viewbinding.ViewBindings;

public final class LayoutRoomGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills both from the root, so contentLayout and getRoot() are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout flExtra;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final BalloonLayout giftFlyAnimation;

  @NonNull
  public final LinearLayout llComboGift;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A plain View with no narrower type, so any view class under v_click satisfies bind.
   */
  @NonNull
  public final View vClick;

  /**
   * Private, so every instance comes from bind with all seven references already resolved.
   */
  private LayoutRoomGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout flExtra,
      @NonNull ImageView gifImage, @NonNull BalloonLayout giftFlyAnimation,
      @NonNull LinearLayout llComboGift, @NonNull ProgressBar progressBar, @NonNull View vClick) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.flExtra = flExtra;
    this.gifImage = gifImage;
    this.giftFlyAnimation = giftFlyAnimation;
    this.llComboGift = llComboGift;
    this.progressBar = progressBar;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root; with true the inflater would return
    // parent, which bind could not use.
    View root = inflater.inflate(R.layout.layout_room_gift, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomGiftBinding bind(@NonNull View rootView) {
    // Left holding the failed lookup's id when the block exits through a break.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before any id is checked. No id check is needed because this view is the root.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.fl_extra;
      FrameLayout flExtra = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flExtra == null) {
        break missingId;
      }

      id = R.id.gif_image;
      ImageView gifImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.gift_fly_animation;
      // Only descendants of rootView are searched; the cast needs gift_fly_animation to be a
      // BalloonLayout or a subclass of it.
      BalloonLayout giftFlyAnimation = (BalloonLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftFlyAnimation == null) {
        break missingId;
      }

      id = R.id.ll_combo_gift;
      LinearLayout llComboGift = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llComboGift == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.v_click;
      // Uncast, so v_click may be any kind of view.
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      // contentLayout is passed for both the root and the contentLayout field.
      return new LayoutRoomGiftBinding(contentLayout, contentLayout, flExtra,
          gifImage, giftFlyAnimation, llComboGift, progressBar, vClick);
    }
    // For example, if fl_extra and gif_image exist but gift_fly_animation does not, the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
