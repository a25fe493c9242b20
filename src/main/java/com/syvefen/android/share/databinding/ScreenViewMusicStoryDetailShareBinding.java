/*
 * Gives typed, non-null access to a ConstraintLayout root and ten views inside it, so callers do
 * not have to look each one up themselves. Both inflate overloads build the view tree from one
 * layout resource and pass it to bind. bind looks up every child by id in a fixed order and either
 * builds the holder or throws an exception naming the first id it could not find. An instance
 * never changes after it is built, and getRoot returns the exact view that was handed to bind.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.lib.common.view.RoundImageView;

import com.syvefen.android.share.R;
import com.syvefen.android.share.R;
import com.syvefen.android.share.view.EdgeTransparentLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and holds a real view, because bind only reaches the constructor
 * after all ten lookups return a value.
 */
public final class ScreenViewMusicStoryDetailShareBinding implements ViewBinding {
  /**
   * Kept private so callers go through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final RoundImageView blurBackground;

  @NonNull
  public final TextView content;

  @NonNull
  public final EdgeTransparentLayout contentLayout;

  @NonNull
  public final TextView hint;

  @NonNull
  public final RoundImageView icon;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  /**
   * Private, so bind is the only way to get an instance, and no instance can exist with a view it
   * failed to find.
   */
  private ScreenViewMusicStoryDetailShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView author, @NonNull RingAvatarView avatar,
      @NonNull RoundImageView blurBackground, @NonNull TextView content,
      @NonNull EdgeTransparentLayout contentLayout, @NonNull TextView hint,
      @NonNull RoundImageView icon, @NonNull ImageView qrCode, @NonNull TextView title,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.author = author;
    this.avatar = avatar;
    this.blurBackground = blurBackground;
    this.content = content;
    this.contentLayout = contentLayout;
    this.hint = hint;
    this.icon = icon;
    this.qrCode = qrCode;
    this.title = title;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenViewMusicStoryDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no parent-derived layout params and
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenViewMusicStoryDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants attaching, because inflating
    // with true returns the parent instead of the layout's own root, and bind needs that root; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.screen_view_music_story_detail_share, parent, false);
    // With attachToParent true the parent must be non-null, otherwise this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenViewMusicStoryDetailShareBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // The lookup order decides which id the error reports: if both author and title are missing,
    // the exception names author, since the block exits at the first null.
    missingId: {
      id = R.id.author;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when it is absent, which sends control to the throw after the block.
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.avatar;
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.blur_background;
      RoundImageView blurBackground = ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      EdgeTransparentLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // and only after every child lookup has succeeded.
      return new ScreenViewMusicStoryDetailShareBinding((ConstraintLayout) rootView, author, avatar,
          blurBackground, content, contentLayout, hint, icon, qrCode, title, userName);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
