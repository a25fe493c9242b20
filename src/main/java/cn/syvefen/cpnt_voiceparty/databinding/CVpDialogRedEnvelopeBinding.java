/*
 * Wraps the red envelope dialog layout, whose ConstraintLayout root holds four nested
 * ConstraintLayout groups, an avatar, several image views, a Lottie animation view, a set of text
 * views and a plain view. bind runs one lookup per required child, eighteen in all, in a fixed
 * order and stops at the first missing one, turning its id into an error message. When every
 * lookup succeeds, the root and all children go into final fields through a single constructor
 * call. Both inflate methods produce their view tree and hand it to bind, so callers always
 * receive a binding whose every field is non-null.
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

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * 抢红包弹窗
 *
 */
public final class CVpDialogRedEnvelopeBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clEnvelopeContainer, clFailed, clOpened and clUnOpen are separate ConstraintLayout children,
   * each found by its own id beneath the root.
   */
  @NonNull
  public final ConstraintLayout clEnvelopeContainer;

  @NonNull
  public final ConstraintLayout clFailed;

  @NonNull
  public final ConstraintLayout clOpened;

  @NonNull
  public final ConstraintLayout clUnOpen;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final ImageView ivBottomClose;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivPrizeIcon;

  @NonNull
  public final ImageView ivSpaceLine;

  @NonNull
  public final LottieAnimationView lottieOpen;

  @NonNull
  public final TextView tvFollowHe;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOpenedPrompt;

  @NonNull
  public final TextView tvPrizeName;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvReceivedAndFollowHe;

  @NonNull
  public final TextView tvUpUserName;

  @NonNull
  public final View vOpenEnvelope;

  /**
   * Private so that a binding can only come from bind, which guarantees each argument has been
   * checked for null.
   */
  private CVpDialogRedEnvelopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEnvelopeContainer, @NonNull ConstraintLayout clFailed,
      @NonNull ConstraintLayout clOpened, @NonNull ConstraintLayout clUnOpen,
      @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivBottomClose,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivPrizeIcon, @NonNull ImageView ivSpaceLine,
      @NonNull LottieAnimationView lottieOpen, @NonNull TextView tvFollowHe,
      @NonNull TextView tvMoney, @NonNull TextView tvOpenedPrompt, @NonNull TextView tvPrizeName,
      @NonNull TextView tvPrompt, @NonNull TextView tvReceivedAndFollowHe,
      @NonNull TextView tvUpUserName, @NonNull View vOpenEnvelope) {
    this.rootView = rootView;
    this.clEnvelopeContainer = clEnvelopeContainer;
    this.clFailed = clFailed;
    this.clOpened = clOpened;
    this.clUnOpen = clUnOpen;
    this.ivAvatar = ivAvatar;
    this.ivBottomClose = ivBottomClose;
    this.ivEmoji = ivEmoji;
    this.ivPrizeIcon = ivPrizeIcon;
    this.ivSpaceLine = ivSpaceLine;
    this.lottieOpen = lottieOpen;
    this.tvFollowHe = tvFollowHe;
    this.tvMoney = tvMoney;
    this.tvOpenedPrompt = tvOpenedPrompt;
    this.tvPrizeName = tvPrizeName;
    this.tvPrompt = tvPrompt;
    this.tvReceivedAndFollowHe = tvReceivedAndFollowHe;
    this.tvUpUserName = tvUpUserName;
    this.vOpenEnvelope = vOpenEnvelope;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogRedEnvelopeBinding bind(@NonNull View view) {
    int id;
    // Lookups follow field order, from clEnvelopeContainer to vOpenEnvelope. For example, if
    // ivEmoji and tvMoney are both missing, bind stops at ivEmoji, id still holds R.id.ivEmoji,
    // and the message names only that view.
    missingId: {
      id = R.id.clEnvelopeContainer;
      // findChildViewById returns null when no view with the id exists beneath the given view;
      // that null is what triggers the break.
      ConstraintLayout clEnvelopeContainer = ViewBindings.findChildViewById(view, id);
      if (clEnvelopeContainer == null) {
        break missingId;
      }

      id = R.id.clFailed;
      ConstraintLayout clFailed = ViewBindings.findChildViewById(view, id);
      if (clFailed == null) {
        break missingId;
      }

      id = R.id.clOpened;
      ConstraintLayout clOpened = ViewBindings.findChildViewById(view, id);
      if (clOpened == null) {
        break missingId;
      }

      id = R.id.clUnOpen;
      ConstraintLayout clUnOpen = ViewBindings.findChildViewById(view, id);
      if (clUnOpen == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RingAvatarView ivAvatar = ViewBindings.findChildViewById(view, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBottomClose;
      ImageView ivBottomClose = ViewBindings.findChildViewById(view, id);
      if (ivBottomClose == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(view, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivPrizeIcon;
      ImageView ivPrizeIcon = ViewBindings.findChildViewById(view, id);
      if (ivPrizeIcon == null) {
        break missingId;
      }

      id = R.id.ivSpaceLine;
      ImageView ivSpaceLine = ViewBindings.findChildViewById(view, id);
      if (ivSpaceLine == null) {
        break missingId;
      }

      id = R.id.lottieOpen;
      LottieAnimationView lottieOpen = ViewBindings.findChildViewById(view, id);
      if (lottieOpen == null) {
        break missingId;
      }

      id = R.id.tvFollowHe;
      TextView tvFollowHe = ViewBindings.findChildViewById(view, id);
      if (tvFollowHe == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(view, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvOpenedPrompt;
      TextView tvOpenedPrompt = ViewBindings.findChildViewById(view, id);
      if (tvOpenedPrompt == null) {
        break missingId;
      }

      id = R.id.tvPrizeName;
      TextView tvPrizeName = ViewBindings.findChildViewById(view, id);
      if (tvPrizeName == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(view, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvReceivedAndFollowHe;
      TextView tvReceivedAndFollowHe = ViewBindings.findChildViewById(view, id);
      if (tvReceivedAndFollowHe == null) {
        break missingId;
      }

      id = R.id.tvUpUserName;
      TextView tvUpUserName = ViewBindings.findChildViewById(view, id);
      if (tvUpUserName == null) {
        break missingId;
      }

      id = R.id.vOpenEnvelope;
      View vOpenEnvelope = ViewBindings.findChildViewById(view, id);
      if (vOpenEnvelope == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout or a ClassCastException
      // is thrown here.
      return new CVpDialogRedEnvelopeBinding((ConstraintLayout) view, clEnvelopeContainer,
          clFailed, clOpened, clUnOpen, ivAvatar, ivBottomClose, ivEmoji, ivPrizeIcon, ivSpaceLine,
          lottieOpen, tvFollowHe, tvMoney, tvOpenedPrompt, tvPrizeName, tvPrompt,
          tvReceivedAndFollowHe, tvUpUserName, vOpenEnvelope);
    }
    // Only reached by a break out of the block, never after a successful return.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpDialogRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind always receives the root of this layout
    // rather than the parent.
    View root = inflater.inflate(R.layout.c_vp_dialog_red_envelope, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }
}
