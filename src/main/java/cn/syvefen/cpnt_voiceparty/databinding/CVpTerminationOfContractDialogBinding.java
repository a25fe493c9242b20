/*
 * Binds the termination-of-contract dialog layout, a FrameLayout root with twelve required
 * children: a RingAvatarView, a ConstraintLayout gift container, two ImageViews and eight
 * TextViews. inflate builds the tree from the layout resource and always finishes with bind,
 * whether or not it attaches the root. bind fetches the children one by one in field order, leaves
 * its labeled block at the first id that is not found, and turns that id into a resource name for
 * the NullPointerException. When every lookup succeeds it passes all twelve views, plus the root,
 * to the private constructor, so callers see only fully populated instances.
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

public final class CVpTerminationOfContractDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * RingAvatarView from a separate library package; the view found under R.id.avatar must be of
   * that type.
   */
  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final TextView desc;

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
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLook;

  /**
   * Private; the only path to an instance is bind, after all twelve lookups have returned non-null
   * views.
   */
  private CVpTerminationOfContractDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull TextView desc,
      @NonNull ConstraintLayout giftContainer, @NonNull ImageView giftImage,
      @NonNull TextView giftName, @NonNull TextView giftPrice, @NonNull TextView signature,
      @NonNull TextView tips, @NonNull ImageView titleSignUpInvitation, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvLook) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.desc = desc;
    this.giftContainer = giftContainer;
    this.giftImage = giftImage;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
    this.signature = signature;
    this.tips = tips;
    this.titleSignUpInvitation = titleSignUpInvitation;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvLook = tvLook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpTerminationOfContractDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpTerminationOfContractDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, not the parent; the parent only
    // supplies layout params, and addView below attaches the root when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_termination_of_contract_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpTerminationOfContractDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.avatar;
      // Each lookup searches the root's children and their subtrees, not the root, and the first
      // null result jumps past the constructor call.
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      // tvCancel and tvConfirm use camel-case ids while tv_look uses underscores; each must match
      // the id written in the layout file exactly, or bind throws here.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new CVpTerminationOfContractDialogBinding((FrameLayout) rootView, avatar, desc,
          giftContainer, giftImage, giftName, giftPrice, signature, tips,
          titleSignUpInvitation, tvCancel, tvConfirm, tvLook);
    }
    // Example: if tvCancel is absent, nine lookups pass, id holds R.id.tvCancel, and the message
    // ends with id/tvCancel; tvConfirm and tv_look are never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
