/*
 * Binds the c_vp_my_contract_dialog layout to typed view references. bind looks up nine required
 * child views under a FrameLayout root and passes them to the private constructor. Both inflate
 * overloads end by calling bind on the inflated root. Callers reach the views through the public
 * final fields and the root through getRoot. A missing id makes bind throw before any instance
 * exists, so every field of a built binding is non-null.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.MusicMarketSignRingAvatarView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. All fields are final, so one
 * binding always refers to the views of a single inflated layout.
 */
public final class CVpMyContractDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MusicMarketSignRingAvatarView avatar1;

  @NonNull
  public final MusicMarketSignRingAvatarView avatar2;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final TextView expireTime;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView signUpDays;

  @NonNull
  public final TextView textTermination;

  @NonNull
  public final ImageView titleSignUpInvitation;

  @NonNull
  public final TextView tvConfirm;

  private CVpMyContractDialogBinding(@NonNull FrameLayout rootView,
      @NonNull MusicMarketSignRingAvatarView avatar1,
      @NonNull MusicMarketSignRingAvatarView avatar2, @NonNull FrameLayout avatarContainer,
      @NonNull TextView expireTime, @NonNull ImageView iconClose, @NonNull TextView signUpDays,
      @NonNull TextView textTermination, @NonNull ImageView titleSignUpInvitation,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatarContainer = avatarContainer;
    this.expireTime = expireTime;
    this.iconClose = iconClose;
    this.signUpDays = signUpDays;
    this.textTermination = textTermination;
    this.titleSignUpInvitation = titleSignUpInvitation;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpMyContractDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters have no parent to be resolved against,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpMyContractDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its LayoutParams type be used for the root, while false stops the
    // inflater from attaching the view; attachment is done below only when asked for.
    View root = inflater.inflate(R.layout.c_vp_my_contract_dialog, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpMyContractDialogBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break out of the labeled block it names
    // the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.avatar1;
      // A view that has this id but a different type fails the cast with ClassCastException
      // instead of reaching the null check.
      MusicMarketSignRingAvatarView avatar1 = (MusicMarketSignRingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      MusicMarketSignRingAvatarView avatar2 = (MusicMarketSignRingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.expire_time;
      TextView expireTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.sign_up_days;
      TextView signUpDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signUpDays == null) {
        break missingId;
      }

      id = R.id.text_termination;
      TextView textTermination = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTermination == null) {
        break missingId;
      }

      id = R.id.title_sign_up_invitation;
      ImageView titleSignUpInvitation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleSignUpInvitation == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a root of any other type throws ClassCastException
      // here even when all nine children were found.
      return new CVpMyContractDialogBinding((FrameLayout) rootView, avatar1, avatar2,
          avatarContainer, expireTime, iconClose, signUpDays, textTermination, titleSignUpInvitation,
          tvConfirm);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a
    // "package:id/name" string, so a missing avatar2 gives a message ending in ":id/avatar2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
