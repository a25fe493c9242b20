/*
 * Binds a layout with an avatar view and an icon image, rooted at the caller's parent. inflate
 * adds the layout into the parent and binds that parent, so getRoot returns the parent. bind may
 * instead be given any view that already contains both children. Lookups run avatarView first,
 * then iconMetal, and end at the first miss.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutViewVideoPartyRankUserAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RingAvatarView avatarView;

  @NonNull
  public final ImageView iconMetal;

  private CVpLayoutViewVideoPartyRankUserAvatarBinding(@NonNull View rootView,
      @NonNull RingAvatarView avatarView, @NonNull ImageView iconMetal) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.iconMetal = iconMetal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutViewVideoPartyRankUserAvatarBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so a break leaves the id of the missing view here. For
    // example, a found avatarView with no iconMetal reports R.id.iconMetal.
    int id;
    missingId: {
      id = R.id.avatarView;
      RingAvatarView avatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iconMetal;
      ImageView iconMetal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconMetal == null) {
        break missingId;
      }

      return new CVpLayoutViewVideoPartyRankUserAvatarBinding(rootView, avatarView, iconMetal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpLayoutViewVideoPartyRankUserAvatarBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked first because the inflated children are attached to parent and parent becomes the
    // root, so there is nothing to bind without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_vp_layout_view_video_party_rank_user_avatar, parent);
    return CVpLayoutViewVideoPartyRankUserAvatarBinding.bind(parent);
  }
}
