/*
 * Holds typed references to the views of the layout_chatroom_gift_hit layout: a progress ring and
 * five combo text views under a ConstraintLayout root. inflate creates the view tree and passes it
 * to bind. bind checks the six ids one after another and either returns an immutable holder or
 * throws NullPointerException naming the first id not found. getRoot returns the bound
 * ConstraintLayout.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;
import com.syvefen.ringgift.view.DonutProgressView;

import androidx.viewbinding.ViewBindings;

public final class LayoutChatroomGiftHitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DonutProgressView cpbTime;

  @NonNull
  public final TextView tvBigCombo;

  @NonNull
  public final TextView tvComboFour;

  @NonNull
  public final TextView tvComboOne;

  @NonNull
  public final TextView tvComboThree;

  @NonNull
  public final TextView tvComboTwo;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private LayoutChatroomGiftHitBinding(@NonNull ConstraintLayout rootView,
      @NonNull DonutProgressView cpbTime, @NonNull TextView tvBigCombo,
      @NonNull TextView tvComboFour, @NonNull TextView tvComboOne, @NonNull TextView tvComboThree,
      @NonNull TextView tvComboTwo) {
    this.rootView = rootView;
    this.cpbTime = cpbTime;
    this.tvBigCombo = tvBigCombo;
    this.tvComboFour = tvComboFour;
    this.tvComboOne = tvComboOne;
    this.tvComboThree = tvComboThree;
    this.tvComboTwo = tvComboTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatroomGiftHitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller is
    // responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatroomGiftHitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is deliberate: attaching through the inflater would make it return the parent, not the
    // layout's root that bind expects.
    View root = inflater.inflate(R.layout.layout_chatroom_gift_hit, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatroomGiftHitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null breaks out with id still set. For
    // example, if cpb_time and tv_big_combo are found but tv_combo_four is not, id is left as
    // R.id.tv_combo_four.
    missingId: {
      id = R.id.cpb_time;
      DonutProgressView cpbTime = (DonutProgressView) ViewBindings.findChildViewById(rootView, id);
      if (cpbTime == null) {
        break missingId;
      }

      id = R.id.tv_big_combo;
      TextView tvBigCombo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBigCombo == null) {
        break missingId;
      }

      id = R.id.tv_combo_four;
      TextView tvComboFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComboFour == null) {
        break missingId;
      }

      id = R.id.tv_combo_one;
      TextView tvComboOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComboOne == null) {
        break missingId;
      }

      id = R.id.tv_combo_three;
      TextView tvComboThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComboThree == null) {
        break missingId;
      }

      id = R.id.tv_combo_two;
      TextView tvComboTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComboTwo == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all six children were found.
      return new LayoutChatroomGiftHitBinding((ConstraintLayout) rootView, cpbTime, tvBigCombo,
          tvComboFour, tvComboOne, tvComboThree, tvComboTwo);
    }
    // Reached only through a break; the message ends with the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
