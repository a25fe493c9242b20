/*
 * Wraps the notify_chat layout, a RelativeLayout holding two TextViews and an ImageView. inflate
 * creates the tree and calls bind. bind looks up notifier_content, notifier_img and notifier_title
 * in that order. It builds the holder only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class NotifyChatBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notifierContent;

  @NonNull
  public final ImageView notifierImg;

  @NonNull
  public final TextView notifierTitle;

  /**
   * The constructor is private, so every instance comes from bind after all three lookups
   * succeeded.
   */
  private NotifyChatBinding(@NonNull RelativeLayout rootView, @NonNull TextView notifierContent,
      @NonNull ImageView notifierImg, @NonNull TextView notifierTitle) {
    this.rootView = rootView;
    this.notifierContent = notifierContent;
    this.notifierImg = notifierImg;
    this.notifierTitle = notifierTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater give root layout params from
    // parent; the addView below does the attaching, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.notify_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyChatBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Example: if notifier_img is absent, id holds notifier_img when the break fires.
    // notifier_title is never looked up, and the message names notifier_img.
    missingId: {
      id = R.id.notifier_content;
      TextView notifierContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifierContent == null) {
        break missingId;
      }

      id = R.id.notifier_img;
      ImageView notifierImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notifierImg == null) {
        break missingId;
      }

      id = R.id.notifier_title;
      TextView notifierTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifierTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new NotifyChatBinding((RelativeLayout) rootView, notifierContent, notifierImg,
          notifierTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
