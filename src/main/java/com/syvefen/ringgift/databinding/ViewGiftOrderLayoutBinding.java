/*
 * Inflates view_gift_order_layout and binds its FrameLayout root plus the single menu_item_title
 * text view. inflate adds the view to a parent only when asked, then calls bind. bind throws,
 * naming menu_item_title, if that view is absent.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;
import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class ViewGiftOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView menuItemTitle;

  private ViewGiftOrderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView menuItemTitle) {
    this.rootView = rootView;
    this.menuItemTitle = menuItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.view_gift_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftOrderLayoutBinding bind(@NonNull View rootView) {
    // id is set before the lookup so the throw after the block can report which view was missing.
    int id;
    missingId: {
      id = R.id.menu_item_title;
      TextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitle == null) {
        break missingId;
      }

      // Returned only when menu_item_title exists. The root cast fails with ClassCastException if
      // the layout's top view is not a FrameLayout.
      return new ViewGiftOrderLayoutBinding((FrameLayout) rootView, menuItemTitle);
    }
    // Only one lookup exists, so reaching this line always means menu_item_title was not found
    // under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
