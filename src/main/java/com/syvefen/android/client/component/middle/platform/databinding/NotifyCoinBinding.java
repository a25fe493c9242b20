/*
 * Wraps the notify_coin layout: a RelativeLayout root with a title TextView, a content TextView
 * and an ImageView. inflate builds the tree and delegates to bind. bind resolves notifier_content,
 * notifier_img and notifier_title one by one and throws on the first one missing, so a returned
 * binding never holds a null view.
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

public final class NotifyCoinBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notifierContent;

  @NonNull
  public final ImageView notifierImg;

  @NonNull
  public final TextView notifierTitle;

  /**
   * The constructor is private, so instances exist only after bind has found every child.
   */
  private NotifyCoinBinding(@NonNull RelativeLayout rootView, @NonNull TextView notifierContent,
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
  public static NotifyCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; the view joins parent solely through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.notify_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyCoinBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If every child exists, the return inside runs and the code after the block is skipped; a
    // null from any lookup jumps past the return to the throw.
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

      return new NotifyCoinBinding((RelativeLayout) rootView, notifierContent, notifierImg,
          notifierTitle);
    }
    // getResourceName turns the numeric id left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
