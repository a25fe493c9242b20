/*
 * Wraps the notify_unread layout: a RelativeLayout root with an avatar ImageView and three
 * TextViews. inflate creates the tree and passes it to bind. bind resolves iv_avatar,
 * notifier_content, tv_to_view and user_name in that order and throws on the first one missing. A
 * returned binding therefore has all four child references non-null.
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

public final class NotifyUnreadBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView notifierContent;

  /**
   * Filled from R.id.tv_to_view.
   */
  @NonNull
  public final TextView toView;

  @NonNull
  public final TextView userName;

  /**
   * The constructor is private, so instances come only from bind after all four lookups succeeded.
   */
  private NotifyUnreadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView notifierContent, @NonNull TextView toView, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.notifierContent = notifierContent;
    this.toView = toView;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyUnreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends root its layout params without adopting it; addView below attaches root only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.notify_unread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyUnreadBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Example: if only user_name is missing, three views are found first, and the last break
    // leaves id at user_name for the message.
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.notifier_content;
      TextView notifierContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifierContent == null) {
        break missingId;
      }

      id = R.id.tv_to_view;
      TextView toView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toView == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new NotifyUnreadBinding((RelativeLayout) rootView, avatar, notifierContent, toView,
          userName);
    }
    // getResourceName gives the readable resource name of the id that failed, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
