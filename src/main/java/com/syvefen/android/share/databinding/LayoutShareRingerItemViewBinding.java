/*
 * Holds typed references to three child views that its layout adds directly into a parent supplied
 * by the caller, and that parent becomes the binding's root. inflate attaches the layout's views
 * to the parent and then binds against the parent, so getRoot returns the container that was
 * passed in, not a newly created view. bind can also be called on its own for any view that
 * already holds these children.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutShareRingerItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  private LayoutShareRingerItemViewBinding(@NonNull View rootView, @NonNull RingAvatarView avatar,
      @NonNull ImageView ivSelect, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareRingerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check turns a null parent into a NullPointerException with the message parent
    // before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches to it. Each call adds another
    // copy of the views, and bind then takes the first match it finds for each id.
    inflater.inflate(R.layout.layout_share_ringer_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutShareRingerItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The avatar field is looked up under the id iv_avatar, not under a name that matches the
      // field.
      id = R.id.iv_avatar;
      RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutShareRingerItemViewBinding(rootView, avatar, ivSelect, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
