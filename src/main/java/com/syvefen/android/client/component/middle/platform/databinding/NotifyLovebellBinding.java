/*
 * Wraps the notify_lovebell layout: a RelativeLayout root with an avatar ImageView and the
 * TextViews userName and notifierContent. inflate creates the tree and passes it to bind. bind
 * resolves iv_avatar, notifier_content and user_name in that order, and throws naming the first
 * one missing.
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

public final class NotifyLovebellBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.iv_avatar.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView notifierContent;

  @NonNull
  public final TextView userName;

  private NotifyLovebellBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView notifierContent, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.notifierContent = notifierContent;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyLovebellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyLovebellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives root its layout params but does not adopt it here; only the addView below
    // attaches it.
    View root = inflater.inflate(R.layout.notify_lovebell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyLovebellBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Example: with iv_avatar present and notifier_content missing, the second break fires and
    // user_name is never searched for.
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

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new NotifyLovebellBinding((RelativeLayout) rootView, avatar, notifierContent,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
