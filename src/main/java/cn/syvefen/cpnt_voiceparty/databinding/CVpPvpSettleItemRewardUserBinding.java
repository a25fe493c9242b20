/*
 * Binds c_vp_pvp_settle_item_reward_user, a ConstraintLayout root with a rank image, a name text
 * and a RingAvatarView. Either inflate overload produces the root, optionally attaches it to a
 * parent, and passes it to bind. bind checks ivRank, tvName and userAvatar in that order. It
 * either returns the holder or throws a NullPointerException carrying the resource name of the
 * first absent view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpPvpSettleItemRewardUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvName;

  /**
   * Comes from the external ring_view library, so the view under R.id.userAvatar must be a
   * RingAvatarView or a subclass.
   */
  @NonNull
  public final RingAvatarView userAvatar;

  private CVpPvpSettleItemRewardUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRank, @NonNull TextView tvName, @NonNull RingAvatarView userAvatar) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.tvName = tvName;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPvpSettleItemRewardUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpPvpSettleItemRewardUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with attach set to false. Calling with
    // true and a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.c_vp_pvp_settle_item_reward_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpPvpSettleItemRewardUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With ivRank present but tvName and userAvatar both missing, id stops at R.id.tvName, and
      // that is the single name reported.
      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      RingAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a different root type fails with
      // ClassCastException instead of the missing-view exception.
      return new CVpPvpSettleItemRewardUserBinding((ConstraintLayout) rootView, ivRank, tvName,
          userAvatar);
    }
    // The message joins the fixed prefix with the name from getResourceName for the id left at the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
