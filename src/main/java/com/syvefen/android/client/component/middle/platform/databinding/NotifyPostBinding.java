/*
 * Wraps the notify_post layout: a LinearLayout root holding two ImageViews and three TextViews.
 * inflate builds the tree and calls bind. bind looks up iv_logo, iv_pic, tv_logo, tv_subTitle and
 * tv_title in that order. It returns a holder only when all five are found; otherwise it throws,
 * naming the first id that is absent.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class NotifyPostBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView pic;

  /**
   * Filled from R.id.tv_logo, a TextView distinct from the logo ImageView found under iv_logo.
   */
  @NonNull
  public final TextView logoText;

  /**
   * Filled from R.id.tv_subTitle.
   */
  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private NotifyPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull ImageView pic, @NonNull TextView logoText, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.pic = pic;
    this.logoText = logoText;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attach stays false; only the addView below, run when
    // attachToParent is true, makes root its child.
    View root = inflater.inflate(R.layout.notify_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyPostBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Example: if tv_subTitle is missing, the three earlier lookups succeed, id is left at
    // tv_subTitle, and tv_title is never searched for.
    missingId: {
      id = R.id.iv_logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView pic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      TextView logoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unlike the RelativeLayout-rooted holders, this one casts the root to LinearLayout, and it
      // throws ClassCastException on any other root type.
      return new NotifyPostBinding((LinearLayout) rootView, logo, pic, logoText, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
