/*
 * Binds one auction gift item layout: the gift image and tag, its name, a count area with plus,
 * reduce and selected-count texts, and a time area with its icon and text. The inflate overloads
 * build the tree and pass its root to bind. bind resolves each child by id in a fixed order and
 * treats the root itself as the gift container. It stops with a NullPointerException naming the
 * first id it cannot find. All fields are final, so a binding always reflects the views found at
 * bind time.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpAuctionGiftAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout auctionGiftCountContainer;

  @NonNull
  public final LinearLayout auctionGiftTimeContainer;

  /**
   * Same object as the root view; bind assigns it from rootView rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout giftContainer;

  @NonNull
  public final ImageView ivAuctionGift;

  @NonNull
  public final ImageView ivAuctionTime;

  @NonNull
  public final ImageView ivGiftTag;

  @NonNull
  public final TextView tvAuctionGiftName;

  @NonNull
  public final TextView tvAuctionTime;

  @NonNull
  public final TextView tvGiftPlus;

  @NonNull
  public final TextView tvGiftReduce;

  @NonNull
  public final TextView tvSelectCount;

  private CVpAuctionGiftAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout auctionGiftCountContainer,
      @NonNull LinearLayout auctionGiftTimeContainer, @NonNull ConstraintLayout giftContainer,
      @NonNull ImageView ivAuctionGift, @NonNull ImageView ivAuctionTime,
      @NonNull ImageView ivGiftTag, @NonNull TextView tvAuctionGiftName,
      @NonNull TextView tvAuctionTime, @NonNull TextView tvGiftPlus,
      @NonNull TextView tvGiftReduce, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.auctionGiftCountContainer = auctionGiftCountContainer;
    this.auctionGiftTimeContainer = auctionGiftTimeContainer;
    this.giftContainer = giftContainer;
    this.ivAuctionGift = ivAuctionGift;
    this.ivAuctionTime = ivAuctionTime;
    this.ivGiftTag = ivGiftTag;
    this.tvAuctionGiftName = tvAuctionGiftName;
    this.tvAuctionTime = tvAuctionTime;
    this.tvGiftPlus = tvGiftPlus;
    this.tvGiftReduce = tvGiftReduce;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpAuctionGiftAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpAuctionGiftAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.c_vp_auction_gift_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpAuctionGiftAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a null result breaks out with id set to that lookup's id.
    // When several views are missing, only the first one checked is reported, for example
    // auctionGiftCountContainer.
    missingId: {
      id = R.id.auctionGiftCountContainer;
      ConstraintLayout auctionGiftCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (auctionGiftCountContainer == null) {
        break missingId;
      }

      id = R.id.auctionGiftTimeContainer;
      LinearLayout auctionGiftTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (auctionGiftTimeContainer == null) {
        break missingId;
      }

      // The gift container is the root, so this cast and the one at construction both require a
      // ConstraintLayout root.
      ConstraintLayout giftContainer = (ConstraintLayout) rootView;

      id = R.id.ivAuctionGift;
      ImageView ivAuctionGift = ViewBindings.findChildViewById(rootView, id);
      if (ivAuctionGift == null) {
        break missingId;
      }

      id = R.id.ivAuctionTime;
      ImageView ivAuctionTime = ViewBindings.findChildViewById(rootView, id);
      if (ivAuctionTime == null) {
        break missingId;
      }

      id = R.id.ivGiftTag;
      ImageView ivGiftTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftTag == null) {
        break missingId;
      }

      id = R.id.tvAuctionGiftName;
      TextView tvAuctionGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuctionGiftName == null) {
        break missingId;
      }

      id = R.id.tvAuctionTime;
      TextView tvAuctionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAuctionTime == null) {
        break missingId;
      }

      id = R.id.tvGiftPlus;
      TextView tvGiftPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPlus == null) {
        break missingId;
      }

      id = R.id.tvGiftReduce;
      TextView tvGiftReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftReduce == null) {
        break missingId;
      }

      id = R.id.tvSelectCount;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // All ten children were found. The root is passed both as rootView and, through
      // giftContainer, as a named field.
      return new CVpAuctionGiftAdapterBinding((ConstraintLayout) rootView,
          auctionGiftCountContainer, auctionGiftTimeContainer, giftContainer, ivAuctionGift,
          ivAuctionTime, ivGiftTag, tvAuctionGiftName, tvAuctionTime, tvGiftPlus, tvGiftReduce,
          tvSelectCount);
    }
    // Runs only after a break; the message carries the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
