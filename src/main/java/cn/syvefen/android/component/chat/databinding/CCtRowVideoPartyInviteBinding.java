/*
 * Binds the video-party invite row, whose root is a ConstraintLayout, exposing the root twice (as
 * rootView through getRoot and as bubble) plus seven children resolved by ID. bind searches for
 * them in a fixed order inside a labeled block. It leaves at the first absent ID and turns it into
 * a NullPointerException naming the resource; otherwise it passes all nine views to the private
 * constructor. The inflate overloads only add inflation and optional attaching before bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtRowVideoPartyInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root view here, so bubble and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout bubble;

  /**
   * Kept as a plain View, like dividerBottom, so bind does not cast it and any view type under
   * these IDs is accepted.
   */
  @NonNull
  public final View coverBg;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView ivRoomBg;

  @NonNull
  public final ImageView ivRoomMusic;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvRoomAtmosphere;

  @NonNull
  public final TextView tvTag;

  private CCtRowVideoPartyInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull View coverBg, @NonNull View dividerBottom,
      @NonNull ImageView ivRoomBg, @NonNull ImageView ivRoomMusic, @NonNull TextView tvInvite,
      @NonNull TextView tvRoomAtmosphere, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.coverBg = coverBg;
    this.dividerBottom = dividerBottom;
    this.ivRoomBg = ivRoomBg;
    this.ivRoomMusic = ivRoomMusic;
    this.tvInvite = tvInvite;
    this.tvRoomAtmosphere = tvRoomAtmosphere;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtRowVideoPartyInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtRowVideoPartyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater but attachToRoot is false, so the call returns the row
    // rather than the parent; attaching happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_row_video_party_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtRowVideoPartyInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout bubble = (ConstraintLayout) rootView;

      id = R.id.cover_bg;
      // The first absent ID in this sequence is the one reported: if both iv_room_music and tv_tag
      // are missing, the error names iv_room_music.
      View coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.iv_room_bg;
      ImageView ivRoomBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRoomBg == null) {
        break missingId;
      }

      id = R.id.iv_room_music;
      ImageView ivRoomMusic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRoomMusic == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_room_atmosphere;
      TextView tvRoomAtmosphere = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomAtmosphere == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // rootView and bubble receive the same view; the order must match the constructor, where the
      // three TextView arguments could be swapped without a compile error.
      return new CCtRowVideoPartyInviteBinding((ConstraintLayout) rootView, bubble, coverBg,
          dividerBottom, ivRoomBg, ivRoomMusic, tvInvite, tvRoomAtmosphere, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
