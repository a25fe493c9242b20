/*
 * Inflates the pop_gift_num_click_meneu layout and holds typed references to its LinearLayout
 * root, the container, five text views (custom, sendAll, sendFive, sendOne, sendTen) and the
 * triangle image. Both inflate overloads end in bind. bind looks up each child by ID in a fixed
 * order and builds the object only when all seven are found. Otherwise it throws with the resource
 * name of the first missing ID. bind casts the root, so the layout's top view must be a
 * LinearLayout.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;
import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class PopGiftNumClickMeneuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView custom;

  @NonNull
  public final TextView sendAll;

  @NonNull
  public final TextView sendFive;

  @NonNull
  public final TextView sendOne;

  @NonNull
  public final TextView sendTen;

  @NonNull
  public final ImageView triangle;

  private PopGiftNumClickMeneuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView custom, @NonNull TextView sendAll,
      @NonNull TextView sendFive, @NonNull TextView sendOne, @NonNull TextView sendTen,
      @NonNull ImageView triangle) {
    this.rootView = rootView;
    this.container = container;
    this.custom = custom;
    this.sendAll = sendAll;
    this.sendFive = sendFive;
    this.sendOne = sendOne;
    this.sendTen = sendTen;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGiftNumClickMeneuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGiftNumClickMeneuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is requested, then adds the view itself
    // below. The parent, if given, still supplies layout params. If attachToParent is true, parent
    // must be non-null for addView to work.
    View root = inflater.inflate(R.layout.pop_gift_num_click_meneu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGiftNumClickMeneuBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw, so construction is
    // skipped.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom;
      TextView custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.sendAll;
      TextView sendAll = ViewBindings.findChildViewById(rootView, id);
      if (sendAll == null) {
        break missingId;
      }

      id = R.id.sendFive;
      TextView sendFive = ViewBindings.findChildViewById(rootView, id);
      if (sendFive == null) {
        break missingId;
      }

      id = R.id.sendOne;
      TextView sendOne = ViewBindings.findChildViewById(rootView, id);
      if (sendOne == null) {
        break missingId;
      }

      id = R.id.sendTen;
      TextView sendTen = ViewBindings.findChildViewById(rootView, id);
      if (sendTen == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new PopGiftNumClickMeneuBinding((LinearLayout) rootView, container, custom, sendAll,
          sendFive, sendOne, sendTen, triangle);
    }
    // For example, if sendFive is absent, the loop stops with id equal to R.id.sendFive. The
    // message then ends with that ID's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
