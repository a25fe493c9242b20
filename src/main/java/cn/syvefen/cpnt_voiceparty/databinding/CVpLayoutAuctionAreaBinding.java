/*
 * Binds the views of the c_vp_layout_auction_area layout to twenty typed fields besides the root.
 * inflate builds the tree and hands its root to bind. bind looks up each child by id in a fixed
 * order, takes csAuctionAct as the root itself, and builds the holder only when every lookup
 * succeeds. The first failed lookup stops the sequence and is reported by its resource name.
 * Instances only hold the final view references and add no behaviour of their own.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.BidderView;
import cn.syvefen.cpnt_voiceparty.widget.PaiProgressBar;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutAuctionAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView auctioneerAvatar;

  @NonNull
  public final ImageView auctioneerAvatarMedal;

  @NonNull
  public final ImageView bgFrame;

  @NonNull
  public final LottieAnimationView bgGifView;

  /**
   * Typed as plain View, so bind stores the lookup result without a cast, and a view of any type
   * with this id is accepted.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final BidderView bidderOne;

  @NonNull
  public final BidderView bidderThree;

  @NonNull
  public final BidderView bidderTwo;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout csAuctionAct;

  @NonNull
  public final ImageView imgAuctionContent;

  @NonNull
  public final LottieAnimationView imgBlindBox;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final PaiProgressBar paiPb;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView tvAddGift;

  @NonNull
  public final TextView tvAuctionAct;

  @NonNull
  public final TextView tvAuctionContent;

  @NonNull
  public final TextView tvAuctioneerName;

  @NonNull
  public final TextView tvAuctioneerValue;

  @NonNull
  public final TextView tvBlindBox;

  /**
   * Several parameters share a type, so swapping two of them, such as bidderThree and bidderTwo or
   * any of the TextViews, still compiles but wires the wrong view. The order here must match the
   * call in bind.
   */
  private CVpLayoutAuctionAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView auctioneerAvatar, @NonNull ImageView auctioneerAvatarMedal,
      @NonNull ImageView bgFrame, @NonNull LottieAnimationView bgGifView, @NonNull View bgView,
      @NonNull BidderView bidderOne, @NonNull BidderView bidderThree,
      @NonNull BidderView bidderTwo, @NonNull ConstraintLayout csAuctionAct,
      @NonNull ImageView imgAuctionContent, @NonNull LottieAnimationView imgBlindBox,
      @NonNull ImageView leftArrow, @NonNull PaiProgressBar paiPb, @NonNull ImageView rightArrow,
      @NonNull TextView tvAddGift, @NonNull TextView tvAuctionAct,
      @NonNull TextView tvAuctionContent, @NonNull TextView tvAuctioneerName,
      @NonNull TextView tvAuctioneerValue, @NonNull TextView tvBlindBox) {
    this.rootView = rootView;
    this.auctioneerAvatar = auctioneerAvatar;
    this.auctioneerAvatarMedal = auctioneerAvatarMedal;
    this.bgFrame = bgFrame;
    this.bgGifView = bgGifView;
    this.bgView = bgView;
    this.bidderOne = bidderOne;
    this.bidderThree = bidderThree;
    this.bidderTwo = bidderTwo;
    this.csAuctionAct = csAuctionAct;
    this.imgAuctionContent = imgAuctionContent;
    this.imgBlindBox = imgBlindBox;
    this.leftArrow = leftArrow;
    this.paiPb = paiPb;
    this.rightArrow = rightArrow;
    this.tvAddGift = tvAddGift;
    this.tvAuctionAct = tvAuctionAct;
    this.tvAuctionContent = tvAuctionContent;
    this.tvAuctioneerName = tvAuctioneerName;
    this.tvAuctioneerValue = tvAuctioneerValue;
    this.tvBlindBox = tvBlindBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutAuctionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutAuctionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params, and false keeps the layout root as the
    // returned view. Attaching is done by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.c_vp_layout_auction_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutAuctionAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.auctioneerAvatar;
      // findChildViewById searches the descendants of rootView, not rootView itself. The cast
      // expects the layout to declare this id on a RingAvatarView, and any other type throws
      // ClassCastException.
      RingAvatarView auctioneerAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (auctioneerAvatar == null) {
        break missingId;
      }

      id = R.id.auctioneerAvatarMedal;
      ImageView auctioneerAvatarMedal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (auctioneerAvatarMedal == null) {
        break missingId;
      }

      id = R.id.bgFrame;
      ImageView bgFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgFrame == null) {
        break missingId;
      }

      id = R.id.bgGifView;
      LottieAnimationView bgGifView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (bgGifView == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bidderOne;
      BidderView bidderOne = (BidderView) ViewBindings.findChildViewById(rootView, id);
      if (bidderOne == null) {
        break missingId;
      }

      // bidderThree is looked up before bidderTwo, matching the field and constructor order, so a
      // layout lacking both reports bidderThree.
      id = R.id.bidderThree;
      BidderView bidderThree = (BidderView) ViewBindings.findChildViewById(rootView, id);
      if (bidderThree == null) {
        break missingId;
      }

      id = R.id.bidderTwo;
      BidderView bidderTwo = (BidderView) ViewBindings.findChildViewById(rootView, id);
      if (bidderTwo == null) {
        break missingId;
      }

      // Taken from the root rather than searched, since the lookup only covers children. A root
      // that is not a ConstraintLayout throws ClassCastException here, after the eight earlier
      // children have been found.
      ConstraintLayout csAuctionAct = (ConstraintLayout) rootView;

      id = R.id.imgAuctionContent;
      ImageView imgAuctionContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAuctionContent == null) {
        break missingId;
      }

      id = R.id.imgBlindBox;
      // Cast to LottieAnimationView like bgGifView, so the view with this id must be one.
      LottieAnimationView imgBlindBox = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (imgBlindBox == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageView leftArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.paiPb;
      // PaiProgressBar is a widget of this module, and the cast fails if the layout declares this
      // id on another class.
      PaiProgressBar paiPb = (PaiProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (paiPb == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.tvAddGift;
      TextView tvAddGift = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddGift == null) {
        break missingId;
      }

      id = R.id.tvAuctionAct;
      TextView tvAuctionAct = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuctionAct == null) {
        break missingId;
      }

      id = R.id.tvAuctionContent;
      TextView tvAuctionContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuctionContent == null) {
        break missingId;
      }

      id = R.id.tvAuctioneerName;
      TextView tvAuctioneerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuctioneerName == null) {
        break missingId;
      }

      id = R.id.tvAuctioneerValue;
      TextView tvAuctioneerValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuctioneerValue == null) {
        break missingId;
      }

      // Last lookup; its success is the final condition before the holder is built.
      id = R.id.tvBlindBox;
      TextView tvBlindBox = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlindBox == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups have succeeded. The argument order here must
      // follow the constructor's parameter order exactly.
      return new CVpLayoutAuctionAreaBinding((ConstraintLayout) rootView, auctioneerAvatar,
          auctioneerAvatarMedal, bgFrame, bgGifView, bgView, bidderOne, bidderThree, bidderTwo,
          csAuctionAct, imgAuctionContent, imgBlindBox, leftArrow, paiPb, rightArrow, tvAddGift,
          tvAuctionAct, tvAuctionContent, tvAuctioneerName, tvAuctioneerValue, tvBlindBox);
    }
    // Example: if tvAuctionAct were missing, id would hold R.id.tvAuctionAct and the four later
    // lookups would not run. The message would carry the entry name from getResourceName, which
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
