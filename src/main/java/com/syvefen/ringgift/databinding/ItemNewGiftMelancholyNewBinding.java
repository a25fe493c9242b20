/*
 * Binds the views of the item_new_gift_melancholy_new layout to typed fields so callers can read
 * them without repeated lookups. Both inflate overloads lead into bind. bind resolves each
 * required child by id, and the private constructor only stores what bind found. The root must be
 * a FrameLayout, and the container field is that same root object. If any child is missing from
 * the tree, bind throws before an instance exists, so a binding that exists has every field set.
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

public final class ItemNewGiftMelancholyNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so changes to container's
   * visibility or layout params act on the view getRoot() returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView freePriceTimes;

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

  private ItemNewGiftMelancholyNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView freePriceTimes,
      @NonNull ImageView giftTag, @NonNull ImageView image, @NonNull TextView name,
      @NonNull LinearLayout newGiftCard, @NonNull TextView price, @NonNull TextView tvDh) {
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
  public static ItemNewGiftMelancholyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the call returns the layout root rather than the parent, while a
   * non-null parent still supplies layout params. Attaching is then done by hand, so a true
   * attachToParent needs a non-null parent for addView.
   */
  @NonNull
  public static ItemNewGiftMelancholyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_gift_melancholy_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGiftMelancholyNewBinding bind(@NonNull View rootView) {
    // Each step writes id before its lookup, so when a lookup returns null and breaks out of the
    // labeled block, id names the child that was missing. With several absent, the first in this
    // order is reported.
    int id;
    missingId: {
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

      return new ItemNewGiftMelancholyNewBinding((FrameLayout) rootView, container, freePriceTimes,
          giftTag, image, name, newGiftCard, price, tvDh);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
