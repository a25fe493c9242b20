/*
 * Binds the four required child views of the c_vp_dialog_video_party_item_online_user layout and
 * its ConstraintLayout root to typed final fields. inflate builds the tree from the layout and
 * hands its root to bind. bind checks the children one at a time in a fixed order and throws a
 * NullPointerException naming the first id it cannot find; otherwise it returns a binding holding
 * the root and all four views.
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
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogVideoPartyItemOnlineUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final TextView btnClick;

  @NonNull
  public final MedalContainerView medalContainerView;

  @NonNull
  public final TextView name;

  private CVpDialogVideoPartyItemOnlineUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull TextView btnClick,
      @NonNull MedalContainerView medalContainerView, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnClick = btnClick;
    this.medalContainerView = medalContainerView;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogVideoPartyItemOnlineUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogVideoPartyItemOnlineUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks, so the inflater returns the new root;
    // attaching, when requested, is done by hand below before binding.
    View root = inflater.inflate(R.layout.c_vp_dialog_video_party_item_online_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogVideoPartyItemOnlineUserBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path reports the view that failed.
    int id;
    // Each break skips the constructor and falls to the throw after the block.
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnClick;
      TextView btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.medalContainerView;
      MedalContainerView medalContainerView = ViewBindings.findChildViewById(rootView, id);
      if (medalContainerView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new CVpDialogVideoPartyItemOnlineUserBinding((ConstraintLayout) rootView, avatar,
          btnClick, medalContainerView, name);
    }
    // Example: with avatar present and btnClick missing, id is R.id.btnClick when the break runs,
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
