/*
 * Binds the level avatar layout, a FrameLayout holding a RingAvatarView and a medal ImageView, to
 * typed fields. inflate creates the tree from R.layout.c_vp_layout_level_avatar, and bind returns
 * a binding only when both children are found.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutLevelAvatarBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, and getRoot() returns that narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final ImageView ivMedal;

  private CVpLayoutLevelAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivMedal) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMedal = ivMedal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutLevelAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutLevelAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root comes back; if attachToParent is true, addView
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_layout_level_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutLevelAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // The lookup result is cast to RingAvatarView, so the view under R.id.ivAvatar must be of
      // that class.
      RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMedal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      // Casts the root to FrameLayout without a check; any other root class throws
      // ClassCastException here.
      return new CVpLayoutLevelAvatarBinding((FrameLayout) rootView, ivAvatar, ivMedal);
    }
    // Example: ivAvatar is present and ivMedal is not, so id remains R.id.ivMedal and its resource
    // name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
