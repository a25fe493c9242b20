/*
 * Binds item_new_gift_backpack_new: a FrameLayout root plus nine child views of TextView,
 * ImageView, FrameLayout and LinearLayout types. Callers either inflate the layout, optionally
 * adding it to a parent, or hand an existing tree to bind. Both paths end in bind, which fetches
 * each child by id in a fixed order and throws, naming the first one that is absent. The container
 * field is the root itself.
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

public final class ItemNewGiftBackpackNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView checkBox;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView giftTag;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView more;

  @NonNull
  public final FrameLayout moreContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout newGiftCard;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvDh;

  private ItemNewGiftBackpackNewBinding(@NonNull FrameLayout rootView, @NonNull TextView checkBox,
      @NonNull FrameLayout container, @NonNull TextView giftTag, @NonNull ImageView image,
      @NonNull ImageView more, @NonNull FrameLayout moreContainer, @NonNull TextView name,
      @NonNull LinearLayout newGiftCard, @NonNull TextView time, @NonNull TextView tvDh) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.giftTag = giftTag;
    this.image = image;
    this.more = more;
    this.moreContainer = moreContainer;
    this.name = name;
    this.newGiftCard = newGiftCard;
    this.time = time;
    this.tvDh = tvDh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGiftBackpackNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGiftBackpackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs; the parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.item_new_gift_backpack_new, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGiftBackpackNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkBox;
      TextView checkBox = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Taken straight from the root after the checkBox lookup; it has no id check and cannot
      // trigger the exception.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.gift_tag;
      TextView giftTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftTag == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_container;
      // moreContainer is a separately looked-up FrameLayout inside the root, distinct from
      // container.
      FrameLayout moreContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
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

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_dh;
      TextView tvDh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDh == null) {
        break missingId;
      }

      // All nine lookups have succeeded; the root must be a FrameLayout for this cast.
      return new ItemNewGiftBackpackNewBinding((FrameLayout) rootView, checkBox, container, giftTag,
          image, more, moreContainer, name, newGiftCard, time, tvDh);
    }
    // For example, if image exists but more and time are both missing, id was last set to more, so
    // only more is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
