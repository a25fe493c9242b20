/*
 * Binds the views of the c_vp_dialog_video_party_gift_item_online_user layout to typed final
 * fields. Both inflate overloads build the view tree from that layout and pass its root to bind.
 * bind looks up each required child by id in a fixed order and throws at the first one it cannot
 * find. The root ConstraintLayout is stored twice, as the private rootView returned by getRoot and
 * as the public consItem, so those two fields always refer to the same object.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogVideoPartyGiftItemOnlineUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final TextView btnClick;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout consItem;

  @NonNull
  public final TextView ivRewardMedal;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MedalContainerView medalContainerView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvAtaValue;

  @NonNull
  public final View viewGuide;

  private CVpDialogVideoPartyGiftItemOnlineUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull TextView btnClick,
      @NonNull ConstraintLayout consItem, @NonNull TextView ivRewardMedal,
      @NonNull LinearLayout llContent, @NonNull MedalContainerView medalContainerView,
      @NonNull TextView name, @NonNull TextView tvAtaValue, @NonNull View viewGuide) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnClick = btnClick;
    this.consItem = consItem;
    this.ivRewardMedal = ivRewardMedal;
    this.llContent = llContent;
    this.medalContainerView = medalContainerView;
    this.name = name;
    this.tvAtaValue = tvAtaValue;
    this.viewGuide = viewGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogVideoPartyGiftItemOnlineUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogVideoPartyGiftItemOnlineUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent instead of the new root; a given parent still supplies the layout params the root is
    // built with.
    View root = inflater.inflate(R.layout.c_vp_dialog_video_party_gift_item_online_user, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogVideoPartyGiftItemOnlineUserBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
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

      // The layout root is cast rather than looked up, as findChildViewById searches only below
      // the root; a root of another type throws ClassCastException here.
      ConstraintLayout consItem = (ConstraintLayout) rootView;

      id = R.id.ivRewardMedal;
      TextView ivRewardMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardMedal == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.tvAtaValue;
      TextView tvAtaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAtaValue == null) {
        break missingId;
      }

      id = R.id.view_guide;
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as consItem.
      return new CVpDialogVideoPartyGiftItemOnlineUserBinding(consItem, avatar, btnClick, consItem,
          ivRewardMedal, llContent, medalContainerView, name, tvAtaValue, viewGuide);
    }
    // For example, if avatar and btnClick are found but ivRewardMedal is not, id is
    // R.id.ivRewardMedal and the message ends with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
