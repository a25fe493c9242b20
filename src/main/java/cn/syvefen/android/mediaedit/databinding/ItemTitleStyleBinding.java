/*
 * Gives typed access to the item_title_style layout, a LinearLayout root with two ImageViews
 * (download and icon), a ProgressBar, a RelativeLayout rl_avatar and a TextView text. Both inflate
 * overloads go through bind, which looks up the five children in a fixed order. It returns a
 * binding only when all of them are found, and throws otherwise. Callers then reach the children
 * through the public final fields, while getRoot returns the LinearLayout.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;

public final class ItemTitleStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView text;

  private ItemTitleStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView download,
      @NonNull ImageView icon, @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlAvatar,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.download = download;
    this.icon = icon;
    this.progressBar = progressBar;
    this.rlAvatar = rlAvatar;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params without attaching
    // it. The attach happens by hand below, so attachToParent true with a null parent is not
    // allowed.
    View root = inflater.inflate(R.layout.item_title_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleStyleBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run download, icon, progressBar, rl_avatar, text. The first one to come back
    // null decides the id reported below, and the later ones are not checked.
    missingId: {
      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a LinearLayout.
      return new ItemTitleStyleBinding((LinearLayout) rootView, download, icon, progressBar, rlAvatar,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
