/*
 * Holds typed references to the views of the layout_chatroom_gift_dh layout, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind. bind looks up nine required
 * children by id in a fixed order and builds the object only if every one is found. Otherwise it
 * throws a NullPointerException naming the first missing id. The fields never change after
 * construction, and getRoot returns the ConstraintLayout the layout was inflated or bound from.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;
import com.syvefen.ringgift.view.DonutProgressView;

import androidx.viewbinding.ViewBindings;

public final class LayoutChatroomGiftDhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so changing its visibility affects every view it references rather
   * than a single view.
   */
  @NonNull
  public final Group comboGroup;

  @NonNull
  public final DonutProgressView cpbTime;

  @NonNull
  public final FrameLayout flCombo;

  @NonNull
  public final ConstraintLayout messageTopGiftView;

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
   * Private, so instances only come from bind, which ensures every argument was found under the
   * same root.
   */
  private LayoutChatroomGiftDhBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group comboGroup, @NonNull DonutProgressView cpbTime, @NonNull FrameLayout flCombo,
      @NonNull ConstraintLayout messageTopGiftView, @NonNull TextView tvBigCombo,
      @NonNull TextView tvComboFour, @NonNull TextView tvComboOne, @NonNull TextView tvComboThree,
      @NonNull TextView tvComboTwo) {
    this.rootView = rootView;
    this.comboGroup = comboGroup;
    this.cpbTime = cpbTime;
    this.flCombo = flCombo;
    this.messageTopGiftView = messageTopGiftView;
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
  public static LayoutChatroomGiftDhBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_ attributes produce no layout params, and the
    // caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatroomGiftDhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false. With true, LayoutInflater would return the parent instead of the
    // inflated view, and bind needs the layout's own root. A non-null parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.layout_chatroom_gift_dh, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatroomGiftDhBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break the error names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block. The block's end is a return, so the
    // code after it runs only when a view is missing.
    missingId: {
      id = R.id.combo_group;
      // findChildViewById searches the descendants of rootView, not rootView itself. The cast
      // throws ClassCastException if the view with this id has a different type.
      Group comboGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (comboGroup == null) {
        break missingId;
      }

      id = R.id.cpb_time;
      DonutProgressView cpbTime = (DonutProgressView) ViewBindings.findChildViewById(rootView, id);
      if (cpbTime == null) {
        break missingId;
      }

      id = R.id.fl_combo;
      FrameLayout flCombo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCombo == null) {
        break missingId;
      }

      id = R.id.message_top_gift_view;
      ConstraintLayout messageTopGiftView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageTopGiftView == null) {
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

      // rootView is cast only after all nine lookups succeed, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new LayoutChatroomGiftDhBinding((ConstraintLayout) rootView, comboGroup, cpbTime,
          flCombo, messageTopGiftView, tvBigCombo, tvComboFour, tvComboOne, tvComboThree,
          tvComboTwo);
    }
    // getResourceName returns the full package:type/entry form; for example, if cpb_time is the
    // first view not found, the message ends with the package name followed by id/cpb_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
