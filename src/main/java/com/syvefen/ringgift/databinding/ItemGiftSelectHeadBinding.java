/*
 * Binds item_gift_select_head to typed fields for its RelativeLayout root and eight other views: a
 * RingAvatarView, a FrameLayout, two ImageViews, a LottieAnimationView, a RelativeLayout and two
 * TextViews. inflate creates the tree and hands it to bind. bind looks up each child by id in
 * declaration order and stops at the first one that is absent. The container field is the root,
 * not a separate child.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class ItemGiftSelectHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final FrameLayout flSelected;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView ivChatStatus;

  @NonNull
  public final LottieAnimationView lottieSoundWave;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout rlLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  private ItemGiftSelectHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull FrameLayout flSelected, @NonNull ImageView imgLock,
      @NonNull ImageView ivChatStatus, @NonNull LottieAnimationView lottieSoundWave,
      @NonNull RelativeLayout container, @NonNull RelativeLayout rlLabel, @NonNull TextView tvLabel,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.flSelected = flSelected;
    this.imgLock = imgLock;
    this.ivChatStatus = ivChatStatus;
    this.lottieSoundWave = lottieSoundWave;
    this.container = container;
    this.rlLabel = rlLabel;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftSelectHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftSelectHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.item_gift_select_head, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftSelectHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fl_selected;
      FrameLayout flSelected = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSelected == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.iv_chat_status;
      ImageView ivChatStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatStatus == null) {
        break missingId;
      }

      id = R.id.lottie_sound_wave;
      // The cast requires lottie_sound_wave to be a LottieAnimationView in the layout; any other
      // view type throws ClassCastException here rather than being reported as missing.
      LottieAnimationView lottieSoundWave = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieSoundWave == null) {
        break missingId;
      }

      // Assigned from the root without a lookup, so no id is recorded for it and it can never be
      // the view reported as missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.rl_label;
      RelativeLayout rlLabel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLabel == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must itself be a RelativeLayout for
      // this cast.
      return new ItemGiftSelectHeadBinding((RelativeLayout) rootView, avatar, flSelected, imgLock,
          ivChatStatus, lottieSoundWave, container, rlLabel, tvLabel, tvName);
    }
    // With eight checks in sequence, the message names the earliest missing one. For example, if
    // img_lock and tv_name are both absent, only img_lock is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
