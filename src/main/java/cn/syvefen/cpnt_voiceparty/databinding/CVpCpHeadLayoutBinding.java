/*
 * Binds three avatar-related views that R.layout.c_vp_cp_head_layout adds directly under a
 * caller-supplied parent. Unlike the other bindings here, its only inflate overload attaches the
 * layout to the parent and then binds the parent itself. As a result, getRoot returns that parent,
 * not a view created by this class.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/** 头像*/
@SuppressWarnings("ALL")
public final class CVpCpHeadLayoutBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever parent was passed in, so bind needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final RingAvatarView cpAvatar;

  @NonNull
  public final RingAvatarView myAvatar;

  private CVpCpHeadLayoutBinding(@NonNull View rootView, @NonNull FrameLayout avatarContainer,
      @NonNull RingAvatarView cpAvatar, @NonNull RingAvatarView myAvatar) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.cpAvatar = cpAvatar;
    this.myAvatar = myAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpCpHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with the message parent before any inflation, since the
    // two-argument inflate attaches to parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_vp_cp_head_layout, parent);
    // bind searches the whole parent, so an existing child of parent with a matching ID may be
    // found instead of a newly added one.
    return bind(parent);
  }

  @NonNull
  public static CVpCpHeadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.cpAvatar;
      RingAvatarView cpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatar == null) {
        break missingId;
      }

      id = R.id.myAvatar;
      RingAvatarView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      return new CVpCpHeadLayoutBinding(rootView, avatarContainer, cpAvatar, myAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
