/*
 * Binds the views of the received ring power card layout into one holder. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind finds eleven child views by id,
 * takes the root itself as llRingPowerView, and hands them all to the private constructor. Callers
 * then read the views through the public fields and the root through getRoot. A layout that lacks
 * any looked-up id causes an exception rather than a partly filled holder.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind, so all twelve view fields plus the root refer to views that were found
 * when the holder was made.
 */
public final class CVpLayoutCardReceiveRingPowerValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHelp;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivHistoryLevel;

  /**
   * Same object as rootView: bind assigns the root to both, so changes made through this field or
   * through getRoot affect one view.
   */
  @NonNull
  public final ConstraintLayout llRingPowerView;

  @NonNull
  public final RelativeLayout rlHistoryLevel;

  @NonNull
  public final RelativeLayout rlReceivedGift;

  @NonNull
  public final RelativeLayout rlRingPower;

  @NonNull
  public final TextView tvHistoryLevel;

  @NonNull
  public final TextView tvReceivedGift;

  @NonNull
  public final TextView tvReceivedGiftValue;

  @NonNull
  public final TextView tvRingPower;

  @NonNull
  public final TextView tvRingPowerValue;

  private CVpLayoutCardReceiveRingPowerValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHelp, @NonNull ImageView ivHelp, @NonNull ImageView ivHistoryLevel,
      @NonNull ConstraintLayout llRingPowerView, @NonNull RelativeLayout rlHistoryLevel,
      @NonNull RelativeLayout rlReceivedGift, @NonNull RelativeLayout rlRingPower,
      @NonNull TextView tvHistoryLevel, @NonNull TextView tvReceivedGift,
      @NonNull TextView tvReceivedGiftValue, @NonNull TextView tvRingPower,
      @NonNull TextView tvRingPowerValue) {
    this.rootView = rootView;
    this.flHelp = flHelp;
    this.ivHelp = ivHelp;
    this.ivHistoryLevel = ivHistoryLevel;
    this.llRingPowerView = llRingPowerView;
    this.rlHistoryLevel = rlHistoryLevel;
    this.rlReceivedGift = rlReceivedGift;
    this.rlRingPower = rlRingPower;
    this.tvHistoryLevel = tvHistoryLevel;
    this.tvReceivedGift = tvReceivedGift;
    this.tvReceivedGiftValue = tvReceivedGiftValue;
    this.tvRingPower = tvRingPower;
    this.tvRingPowerValue = tvRingPowerValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutCardReceiveRingPowerValueBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutCardReceiveRingPowerValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the root is not added twice; when attachToParent is true the
    // add happens in the next step, and bind then works on the same root.
    View root = inflater.inflate(R.layout.c_vp_layout_card_receive_ring_power_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutCardReceiveRingPowerValueBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in the order the fields are declared, so with several views missing only the
    // first in that order, for example flHelp before tvRingPower, appears in the exception.
    missingId: {
      id = R.id.flHelp;
      FrameLayout flHelp = ViewBindings.findChildViewById(rootView, id);
      if (flHelp == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivHistoryLevel;
      ImageView ivHistoryLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryLevel == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // descendants. No id is recorded, because this step has no null check that could break out.
      ConstraintLayout llRingPowerView = (ConstraintLayout) rootView;

      id = R.id.rlHistoryLevel;
      RelativeLayout rlHistoryLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlHistoryLevel == null) {
        break missingId;
      }

      id = R.id.rlReceivedGift;
      RelativeLayout rlReceivedGift = ViewBindings.findChildViewById(rootView, id);
      if (rlReceivedGift == null) {
        break missingId;
      }

      id = R.id.rlRingPower;
      RelativeLayout rlRingPower = ViewBindings.findChildViewById(rootView, id);
      if (rlRingPower == null) {
        break missingId;
      }

      id = R.id.tvHistoryLevel;
      TextView tvHistoryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLevel == null) {
        break missingId;
      }

      id = R.id.tvReceivedGift;
      TextView tvReceivedGift = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedGift == null) {
        break missingId;
      }

      id = R.id.tvReceivedGiftValue;
      TextView tvReceivedGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedGiftValue == null) {
        break missingId;
      }

      id = R.id.tvRingPower;
      TextView tvRingPower = ViewBindings.findChildViewById(rootView, id);
      if (tvRingPower == null) {
        break missingId;
      }

      id = R.id.tvRingPowerValue;
      TextView tvRingPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRingPowerValue == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and llRingPowerView
      // both refer to it.
      return new CVpLayoutCardReceiveRingPowerValueBinding((ConstraintLayout) rootView, flHelp,
          ivHelp, ivHistoryLevel, llRingPowerView, rlHistoryLevel, rlReceivedGift, rlRingPower,
          tvHistoryLevel, tvReceivedGift, tvReceivedGiftValue, tvRingPower, tvRingPowerValue);
    }
    // Reached only by a break; id then holds the id whose lookup returned null, and its resource
    // name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
