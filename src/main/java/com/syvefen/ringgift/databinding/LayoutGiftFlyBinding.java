/*
 * Holds typed references for layout_gift_fly: a RelativeLayout root with one ImageView and two
 * RingAvatarView children. bind looks up the three children by id. If all exist, it returns a
 * holder in which rootView and container are the same RelativeLayout. A missing child makes it
 * throw NullPointerException carrying that id's resource name.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutGiftFlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child view: bind stores the root itself here, so container and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView giftFly;

  @NonNull
  public final RingAvatarView imgMeHomeowner;

  @NonNull
  public final RingAvatarView imgOtherHomeowner;

  /**
   * Parameter order differs from field order, with giftFly before container, and the call in bind
   * follows the parameter order.
   */
  private LayoutGiftFlyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView giftFly,
      @NonNull RelativeLayout container, @NonNull RingAvatarView imgMeHomeowner,
      @NonNull RingAvatarView imgOtherHomeowner) {
    this.rootView = rootView;
    this.container = container;
    this.giftFly = giftFly;
    this.imgMeHomeowner = imgMeHomeowner;
    this.imgOtherHomeowner = imgOtherHomeowner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftFlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftFlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_fly, parent, false);
    // Needs a non-null parent when attachToParent is true; the inflater was told not to attach, so
    // this is the only attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftFlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_fly;
      // Only descendants of rootView are searched, and the cast fails with ClassCastException if
      // gift_fly is not an ImageView.
      ImageView giftFly = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftFly == null) {
        break missingId;
      }

      // The root is cast before the two avatar lookups, so a non-RelativeLayout root throws
      // ClassCastException even when those children exist. No id check is needed because this is
      // the root.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.img_me_homeowner;
      RingAvatarView imgMeHomeowner = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (imgMeHomeowner == null) {
        break missingId;
      }

      id = R.id.img_ohter_homeowner;
      RingAvatarView imgOtherHomeowner = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (imgOtherHomeowner == null) {
        break missingId;
      }

      // container is passed twice, once as the root and once for the container field.
      return new LayoutGiftFlyBinding(container, giftFly, container, imgMeHomeowner,
          imgOtherHomeowner);
    }
    // id holds the lookup that failed, so the message names gift_fly, img_me_homeowner or
    // img_ohter_homeowner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
