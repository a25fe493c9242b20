/*
 * Binds the c_vp_item_pvp_on_seat_user layout, whose root is a ConstraintLayout holding an avatar
 * and three text views, into one object of typed references. Either inflate overload creates the
 * layout and passes its root to bind. bind looks up the four children by id in a fixed order and
 * throws on the first one it cannot find. Only a lookup that resolves every child reaches the
 * private constructor.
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
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemPvpOnSeatUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  private CVpItemPvpOnSeatUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView ivAvatar, @NonNull TextView tvLabel, @NonNull TextView tvName,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemPvpOnSeatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemPvpOnSeatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, with parent used only for layout params. It is added to parent
    // afterwards only when attachToParent is true, so a null parent combined with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.c_vp_item_pvp_on_seat_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemPvpOnSeatUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The id of each view is stored before its lookup, so after a break id names the missing view;
    // if only tvState were absent, the message would name tvState.
    missingId: {
      id = R.id.ivAvatar;
      RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout, so any other root type throws
      // ClassCastException here even when all four children were found.
      return new CVpItemPvpOnSeatUserBinding((ConstraintLayout) rootView, ivAvatar, tvLabel, tvName,
          tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
