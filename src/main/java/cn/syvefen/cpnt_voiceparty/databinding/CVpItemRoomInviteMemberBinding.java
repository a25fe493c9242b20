/*
 * Binds the views of a member row layout to typed fields: an avatar, an invite button text, a name
 * text, an intimacy view, a divider view and a source label, under a ConstraintLayout root. The
 * inflate overloads create the tree from the layout and pass the root to bind. bind resolves all
 * six children by ID in a fixed sequence and throws on the first one it cannot find. Callers use
 * the public fields to fill and style the row after binding.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.platform.view.RingIntimacyView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemRoomInviteMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final RingIntimacyView intimacy;

  /**
   * Held as a plain View; bind only checks that it exists.
   */
  @NonNull
  public final View split;

  @NonNull
  public final TextView tvFrom;

  private CVpItemRoomInviteMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull TextView btnInvite, @NonNull TextView friendName,
      @NonNull RingIntimacyView intimacy, @NonNull View split, @NonNull TextView tvFrom) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnInvite = btnInvite;
    this.friendName = friendName;
    this.intimacy = intimacy;
    this.split = split;
    this.tvFrom = tvFrom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemRoomInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemRoomInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the view is attached afterwards only when
    // attachToParent is true, which needs a non-null parent to avoid a NullPointerException.
    View root = inflater.inflate(R.layout.c_vp_item_room_invite_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemRoomInviteMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The lookups run in field order. If several views are missing, the exception names the first
    // absent one among avatar, btn_invite, friend_name, intimacy, split and tv_from.
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.friend_name;
      TextView friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.intimacy;
      RingIntimacyView intimacy = ViewBindings.findChildViewById(rootView, id);
      if (intimacy == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout; another root type throws
      // ClassCastException.
      return new CVpItemRoomInviteMemberBinding((ConstraintLayout) rootView, avatar, btnInvite,
          friendName, intimacy, split, tvFrom);
    }
    // getResourceName returns the package:type/entry form, so the message shows the ID's declared
    // name instead of its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
