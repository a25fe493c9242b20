/*
 * Binds the c_vp_dialog_video_party_gift_item layout, a LinearLayout root containing an avatar
 * view, a click text, an inner ConstraintLayout, a plain View, an image, a medal text, a content
 * LinearLayout, a MedalContainerView, a name text and a value text. inflate creates the tree and
 * hands its root to bind. bind looks up ten children by ID, treats the root itself as
 * layoutGiftItem, and builds the object once every child is present. rootView and layoutGiftItem
 * therefore refer to the same LinearLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class CVpDialogVideoPartyGiftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RingAvatarView avatarMe;

  @NonNull
  public final TextView btnClick;

  @NonNull
  public final ConstraintLayout cVpConstraintlayout;

  /**
   * Typed only as View, so callers needing a specific subclass must cast it themselves.
   */
  @NonNull
  public final View cVpView;

  @NonNull
  public final ImageView ivOne;

  /**
   * Despite the iv prefix, this is a TextView, as both the field and its lookup declare.
   */
  @NonNull
  public final TextView ivRewardMedal;

  /**
   * Same object as rootView and as the result of getRoot; bind takes it from the root rather than
   * looking it up.
   */
  @NonNull
  public final LinearLayout layoutGiftItem;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MedalContainerView medalContainerView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvAtaValue;

  private CVpDialogVideoPartyGiftItemBinding(@NonNull LinearLayout rootView,
      @NonNull RingAvatarView avatarMe, @NonNull TextView btnClick,
      @NonNull ConstraintLayout cVpConstraintlayout, @NonNull View cVpView,
      @NonNull ImageView ivOne, @NonNull TextView ivRewardMedal,
      @NonNull LinearLayout layoutGiftItem, @NonNull LinearLayout llContent,
      @NonNull MedalContainerView medalContainerView, @NonNull TextView name,
      @NonNull TextView tvAtaValue) {
    this.rootView = rootView;
    this.avatarMe = avatarMe;
    this.btnClick = btnClick;
    this.cVpConstraintlayout = cVpConstraintlayout;
    this.cVpView = cVpView;
    this.ivOne = ivOne;
    this.ivRewardMedal = ivRewardMedal;
    this.layoutGiftItem = layoutGiftItem;
    this.llContent = llContent;
    this.medalContainerView = medalContainerView;
    this.name = name;
    this.tvAtaValue = tvAtaValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogVideoPartyGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogVideoPartyGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_dialog_video_party_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogVideoPartyGiftItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.avatarMe;
      RingAvatarView avatarMe = ViewBindings.findChildViewById(rootView, id);
      if (avatarMe == null) {
        break missingId;
      }

      id = R.id.btnClick;
      TextView btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      // Layout IDs with underscores, such as c_vp_constraintlayout and c_vp_view, map to the
      // camel-case fields cVpConstraintlayout and cVpView.
      id = R.id.c_vp_constraintlayout;
      ConstraintLayout cVpConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (cVpConstraintlayout == null) {
        break missingId;
      }

      id = R.id.c_vp_view;
      View cVpView = ViewBindings.findChildViewById(rootView, id);
      if (cVpView == null) {
        break missingId;
      }

      id = R.id.ivOne;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.ivRewardMedal;
      TextView ivRewardMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardMedal == null) {
        break missingId;
      }

      // The root itself serves as layoutGiftItem, so it is taken by a cast rather than searched
      // for, and this step can never send control to the error path. A root that is not a
      // LinearLayout throws ClassCastException here, and only if the first six lookups succeeded.
      LinearLayout layoutGiftItem = (LinearLayout) rootView;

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

      // rootView is passed twice, once as the private root and once as layoutGiftItem. Its cast
      // cannot fail at this point, because the earlier cast for layoutGiftItem has already checked
      // it.
      return new CVpDialogVideoPartyGiftItemBinding((LinearLayout) rootView, avatarMe, btnClick,
          cVpConstraintlayout, cVpView, ivOne, ivRewardMedal, layoutGiftItem, llContent,
          medalContainerView, name, tvAtaValue);
    }
    // For example, if llContent is absent, id still equals R.id.llContent when the block is left,
    // so the message names that ID even though later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
