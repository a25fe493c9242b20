/*
 * Binds the c_vp_other_contract_dialog layout. bind resolves ten required children under a
 * FrameLayout root, and the inflate overloads funnel into bind after inflating. The result exposes
 * each child as a non-null public final field and the root through getRoot. If any child id is
 * absent, bind stops at the first one in its lookup order and throws, so no partly filled binding
 * is ever returned.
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
 * The private constructor means bind is the only factory. The final fields tie each instance to
 * one inflated view tree for its whole life.
 */
public final class CVpOtherContractDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MusicMarketSignRingAvatarView avatar1;

  @NonNull
  public final MusicMarketSignRingAvatarView avatar2;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView imageSignUp;

  @NonNull
  public final TextView signUpDays;

  @NonNull
  public final TextView textTermination;

  @NonNull
  public final ImageView titleSignUpInvitation;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  private CVpOtherContractDialogBinding(@NonNull FrameLayout rootView,
      @NonNull MusicMarketSignRingAvatarView avatar1,
      @NonNull MusicMarketSignRingAvatarView avatar2, @NonNull FrameLayout avatarContainer,
      @NonNull ImageView closeBtn, @NonNull ImageView imageSignUp, @NonNull TextView signUpDays,
      @NonNull TextView textTermination, @NonNull ImageView titleSignUpInvitation,
      @NonNull TextView tvConfirm, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatarContainer = avatarContainer;
    this.closeBtn = closeBtn;
    this.imageSignUp = imageSignUp;
    this.signUpDays = signUpDays;
    this.textTermination = textTermination;
    this.titleSignUpInvitation = titleSignUpInvitation;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpOtherContractDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached, and the root's layout attributes are not applied
    // against any parent type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpOtherContractDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the inflated view itself and not
    // the parent; this is what makes bind(root) below correct.
    View root = inflater.inflate(R.layout.c_vp_other_contract_dialog, parent, false);
    // Calls addView on parent, so a null parent together with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpOtherContractDialogBinding bind(@NonNull View rootView) {
    // id is updated before every lookup; on a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.avatar1;
      // A view with this id but another type causes ClassCastException here instead of a null
      // result.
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

      id = R.id.close_btn;
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.image_sign_up;
      ImageView imageSignUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSignUp == null) {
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

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The FrameLayout cast means bind fails with ClassCastException for a root of any other
      // type, after all ten lookups have succeeded.
      return new CVpOtherContractDialogBinding((FrameLayout) rootView, avatar1, avatar2,
          avatarContainer, closeBtn, imageSignUp, signUpDays, textTermination, titleSignUpInvitation,
          tvConfirm, tvDesc);
    }
    // getResourceName gives a "package:id/name" string, so a missing tvDesc yields a message
    // ending in ":id/tvDesc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
