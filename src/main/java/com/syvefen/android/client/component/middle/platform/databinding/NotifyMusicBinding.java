/*
 * Wraps the notify_music layout: a RelativeLayout root with three ImageViews and one TextView.
 * inflate builds the tree and hands it to bind. bind resolves iv_avatar, iv_list, iv_mid_play_bg
 * and tv_name in that order. It throws a NullPointerException naming the first id whose view is
 * absent, so a returned holder has every field set.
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

public final class NotifyMusicBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Filled from R.id.iv_list.
   */
  @NonNull
  public final ImageView list;

  /**
   * Filled from R.id.iv_mid_play_bg.
   */
  @NonNull
  public final ImageView midPlayBg;

  /**
   * Filled from R.id.tv_name.
   */
  @NonNull
  public final TextView name;

  private NotifyMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView list, @NonNull ImageView midPlayBg, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.list = list;
    this.midPlayBg = midPlayBg;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens through addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.notify_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyMusicBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With four lookups, a missing tv_name is discovered only after the three ImageViews were
    // found; those references are dropped when control reaches the throw.
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView list = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.iv_mid_play_bg;
      ImageView midPlayBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (midPlayBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new NotifyMusicBinding((RelativeLayout) rootView, avatar, list, midPlayBg, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
