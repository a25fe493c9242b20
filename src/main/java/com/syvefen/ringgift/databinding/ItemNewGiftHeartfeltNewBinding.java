/*
 * Binds item_new_gift_heartfelt_new: a FrameLayout root and seven children, namely four TextViews,
 * two ImageViews and a LinearLayout. inflate builds the tree and passes it to bind. bind checks
 * the children by id in a fixed order and throws on the first one that is absent, naming it.
 * container is the root itself.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class ItemNewGiftHeartfeltNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView freePriceTimes;

  /**
   * gift_tag is bound as an ImageView here, so the layout must declare that id on a view
   * compatible with ImageView, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView giftTag;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout newGiftCard;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tvDh;

  private ItemNewGiftHeartfeltNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView freePriceTimes, @NonNull ImageView giftTag,
      @NonNull ImageView image, @NonNull TextView name, @NonNull LinearLayout newGiftCard,
      @NonNull TextView price, @NonNull TextView tvDh) {
    this.rootView = rootView;
    this.container = container;
    this.freePriceTimes = freePriceTimes;
    this.giftTag = giftTag;
    this.image = image;
    this.name = name;
    this.newGiftCard = newGiftCard;
    this.price = price;
    this.tvDh = tvDh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGiftHeartfeltNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGiftHeartfeltNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root, not parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.item_new_gift_heartfelt_new, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGiftHeartfeltNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first step, before any id is assigned; it is the root itself and can never fail, so it
      // does not affect which id the exception reports.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.free_price_times;
      TextView freePriceTimes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freePriceTimes == null) {
        break missingId;
      }

      id = R.id.gift_tag;
      ImageView giftTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftTag == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_gift_card;
      // The only LinearLayout child; the cast requires new_gift_card to be one.
      LinearLayout newGiftCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newGiftCard == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_dh;
      TextView tvDh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDh == null) {
        break missingId;
      }

      // Reached once all seven lookups succeed; the root must be a FrameLayout for the cast.
      return new ItemNewGiftHeartfeltNewBinding((FrameLayout) rootView, container, freePriceTimes,
          giftTag, image, name, newGiftCard, price, tvDh);
    }
    // For example, with free_price_times present and gift_tag missing, id is gift_tag and image
    // and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
