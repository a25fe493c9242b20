/*
 * Binds the termination contract detail dialog layout, a FrameLayout root with nine required
 * children: a RingAvatarView, a ConstraintLayout gift container, two ImageViews and five
 * TextViews. inflate creates the tree from the layout resource and passes its root to bind. bind
 * looks each id up in declaration order, stops at the first one absent and reports it by resource
 * name; otherwise it builds the holder. The views match the termination-of-contract dialog binding
 * minus desc, tvCancel and tvLook, and the shared ones are found through the same R.id constants.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpTerminationContractDetailDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  /**
   * Found by the gift_container id; the view found there must be a ConstraintLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout giftContainer;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final TextView signature;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ImageView titleSignUpInvitation;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private CVpTerminationContractDetailDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull ConstraintLayout giftContainer,
      @NonNull ImageView giftImage, @NonNull TextView giftName, @NonNull TextView giftPrice,
      @NonNull TextView signature, @NonNull TextView tips,
      @NonNull ImageView titleSignUpInvitation, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.giftContainer = giftContainer;
    this.giftImage = giftImage;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
    this.signature = signature;
    this.tips = tips;
    this.titleSignUpInvitation = titleSignUpInvitation;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpTerminationContractDetailDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpTerminationContractDetailDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root for bind rather than the parent; the manual addView
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_termination_contract_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpTerminationContractDetailDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.avatar;
      // Lookups search the root's children and their subtrees, never the root itself. They run in
      // field order, so the first absent id decides the exception.
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gift_container;
      ConstraintLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_price;
      TextView giftPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.signature;
      TextView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_sign_up_invitation;
      ImageView titleSignUpInvitation = ViewBindings.findChildViewById(rootView, id);
      if (titleSignUpInvitation == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new CVpTerminationContractDetailDialogBinding((FrameLayout) rootView, avatar,
          giftContainer, giftImage, giftName, giftPrice, signature, tips,
          titleSignUpInvitation, tvConfirm);
    }
    // Example: if only title_sign_up_invitation is absent, the first seven lookups pass, id holds
    // R.id.title_sign_up_invitation, and the message ends with id/title_sign_up_invitation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
