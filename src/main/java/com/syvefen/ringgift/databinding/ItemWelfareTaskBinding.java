/*
 * Binds the eight id-based children of the item_welfare_task layout, rooted in a ConstraintLayout.
 * inflate produces the view tree and passes it to bind. bind looks up each child in declaration
 * order and throws with the resource name of the first one missing. The constructor is reached
 * only once all are found. One field is a ConstraintLayout Group rather than a widget that draws.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class ItemWelfareTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableCount;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final FrameLayout giftNameContain;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView receive;

  /**
   * A Group draws nothing itself; setting its visibility applies to every view it references in
   * the layout, so those views show or hide together.
   */
  @NonNull
  public final Group receiveViews;

  @NonNull
  public final TextView taskDesc;

  private ItemWelfareTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableCount, @NonNull ImageView giftImg, @NonNull TextView giftName,
      @NonNull FrameLayout giftNameContain, @NonNull TextView link, @NonNull TextView receive,
      @NonNull Group receiveViews, @NonNull TextView taskDesc) {
    this.rootView = rootView;
    this.availableCount = availableCount;
    this.giftImg = giftImg;
    this.giftName = giftName;
    this.giftNameContain = giftNameContain;
    this.link = link;
    this.receive = receive;
    this.receiveViews = receiveViews;
    this.taskDesc = taskDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific LayoutParams;
    // attaching happens in the next step only when requested.
    View root = inflater.inflate(R.layout.item_welfare_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.available_count;
      TextView availableCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableCount == null) {
        break missingId;
      }

      id = R.id.gift_img;
      ImageView giftImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_name_contain;
      FrameLayout giftNameContain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftNameContain == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.receive;
      TextView receive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.receive_views;
      // findChildViewById finds the Group like any other child because it is a View in the tree;
      // the cast succeeds only if that id is declared as a Group.
      Group receiveViews = (Group) ViewBindings.findChildViewById(rootView, id);
      if (receiveViews == null) {
        break missingId;
      }

      id = R.id.task_desc;
      TextView taskDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taskDesc == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every field of the binding is
      // set.
      return new ItemWelfareTaskBinding((ConstraintLayout) rootView, availableCount, giftImg,
          giftName, giftNameContain, link, receive, receiveViews, taskDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
