/*
 * Holds typed references to the views of the item_new_gift_pendant_new_pro layout, whose root must
 * be a FrameLayout. inflate creates the view tree and hands it to bind. bind checks the six
 * id-based children in order and throws with the missing view's resource name if any is absent;
 * otherwise it calls the private constructor. The root field is the root view itself, not a child
 * found by id.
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

public final class ItemNewGiftPendantNewProBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * Same object that getRoot() returns; bind fills it by casting rootView, so it can never be
   * reported as missing.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout newPendantCard;

  @NonNull
  public final ImageView newUserMark;

  @NonNull
  public final ImageView pendant;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private ItemNewGiftPendantNewProBinding(@NonNull FrameLayout rootView, @NonNull TextView desc,
      @NonNull FrameLayout root, @NonNull LinearLayout newPendantCard,
      @NonNull ImageView newUserMark, @NonNull ImageView pendant, @NonNull TextView price,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.root = root;
    this.newPendantCard = newPendantCard;
    this.newUserMark = newUserMark;
    this.pendant = pendant;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGiftPendantNewProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGiftPendantNewProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root pick up the parent's layout params while
    // inflate still returns the layout root itself.
    View root = inflater.inflate(R.layout.item_new_gift_pendant_new_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGiftPendantNewProBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // This cast sits between lookups, so a rootView that is not a FrameLayout throws
      // ClassCastException only after desc has been found.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.new_pendant_card;
      LinearLayout newPendantCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPendantCard == null) {
        break missingId;
      }

      id = R.id.new_user_mark;
      ImageView newUserMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newUserMark == null) {
        break missingId;
      }

      id = R.id.pendant;
      ImageView pendant = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pendant == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemNewGiftPendantNewProBinding((FrameLayout) rootView, desc, root, newPendantCard,
          newUserMark, pendant, price, title);
    }
    // Reached only by a break, when id still holds the child that was not found; getResourceName
    // itself throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
