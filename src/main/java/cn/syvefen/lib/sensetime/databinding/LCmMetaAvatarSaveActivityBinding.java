/*
 * Wraps the view tree of the l_cm_meta_avatar_save_activity layout and hands out typed references
 * to twenty-four views inside it, plus its ConstraintLayout root. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated tree to bind, and both
 * paths end in bind. bind looks up each view by its R.id and calls the private constructor only
 * when every lookup succeeds. All fields are final and set once, so a holder stays tied to the one
 * tree it was built from.
 */
package cn.syvefen.lib.sensetime.databinding;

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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, since the constructor is private, so every returned instance has
 * all twenty-four looked-up references non-null.
 */
public final class LCmMetaAvatarSaveActivityBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to ConstraintLayout in bind and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPayClose;

  @NonNull
  public final ConstraintLayout clPayOpen;

  @NonNull
  public final FrameLayout flAvatarContainer;

  @NonNull
  public final ImageView ivAgreeCkb;

  /**
   * Typed as MateImageView, like ivMaterialBg and mivAvatar, so the element with this id must be
   * that class or a subclass; otherwise the assignment of the lookup result in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MateImageView ivAvatarBg;

  @NonNull
  public final ImageView ivAvatarClip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFreeTag;

  @NonNull
  public final ImageView ivMaterial;

  @NonNull
  public final MateImageView ivMaterialBg;

  @NonNull
  public final ImageView ivRenewSwitch;

  @NonNull
  public final ImageView ivRingDesk;

  @NonNull
  public final ImageView ivRingDeskTag;

  @NonNull
  public final ImageView ivRinger;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ConstraintLayout llRenewContainer;

  @NonNull
  public final ConstraintLayout materialDescContainer;

  @NonNull
  public final MateImageView mivAvatar;

  @NonNull
  public final TextView tvAgreeDealDesc;

  @NonNull
  public final TextView tvMaterialDesc;

  @NonNull
  public final TextView tvOperationBtn;

  @NonNull
  public final TextView tvRenewBtn;

  @NonNull
  public final TextView tvRenewDesc;

  @NonNull
  public final TextView tvShare;

  /**
   * Arguments must follow the field order exactly: many share a type, so a swap would still
   * compile but point fields at the wrong views.
   */
  private LCmMetaAvatarSaveActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPayClose, @NonNull ConstraintLayout clPayOpen,
      @NonNull FrameLayout flAvatarContainer, @NonNull ImageView ivAgreeCkb,
      @NonNull MateImageView ivAvatarBg, @NonNull ImageView ivAvatarClip, @NonNull ImageView ivBack,
      @NonNull ImageView ivFreeTag, @NonNull ImageView ivMaterial,
      @NonNull MateImageView ivMaterialBg, @NonNull ImageView ivRenewSwitch,
      @NonNull ImageView ivRingDesk, @NonNull ImageView ivRingDeskTag, @NonNull ImageView ivRinger,
      @NonNull ImageView ivSave, @NonNull ConstraintLayout llRenewContainer,
      @NonNull ConstraintLayout materialDescContainer, @NonNull MateImageView mivAvatar,
      @NonNull TextView tvAgreeDealDesc, @NonNull TextView tvMaterialDesc,
      @NonNull TextView tvOperationBtn, @NonNull TextView tvRenewBtn, @NonNull TextView tvRenewDesc,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.clPayClose = clPayClose;
    this.clPayOpen = clPayOpen;
    this.flAvatarContainer = flAvatarContainer;
    this.ivAgreeCkb = ivAgreeCkb;
    this.ivAvatarBg = ivAvatarBg;
    this.ivAvatarClip = ivAvatarClip;
    this.ivBack = ivBack;
    this.ivFreeTag = ivFreeTag;
    this.ivMaterial = ivMaterial;
    this.ivMaterialBg = ivMaterialBg;
    this.ivRenewSwitch = ivRenewSwitch;
    this.ivRingDesk = ivRingDesk;
    this.ivRingDeskTag = ivRingDeskTag;
    this.ivRinger = ivRinger;
    this.ivSave = ivSave;
    this.llRenewContainer = llRenewContainer;
    this.materialDescContainer = materialDescContainer;
    this.mivAvatar = mivAvatar;
    this.tvAgreeDealDesc = tvAgreeDealDesc;
    this.tvMaterialDesc = tvMaterialDesc;
    this.tvOperationBtn = tvOperationBtn;
    this.tvRenewBtn = tvRenewBtn;
    this.tvRenewDesc = tvRenewDesc;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static LCmMetaAvatarSaveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no LayoutParams for the root, so the root's own layout_
    // attributes are dropped and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaAvatarSaveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attaching, so parent only supplies layout params and
    // the returned View is the layout's own root; with true the inflater would return parent, and
    // bind would search the wrong tree.
    View root = inflater.inflate(R.layout.l_cm_meta_avatar_save_activity, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in field order and only the first miss is reported; for a tree lacking both
   * ivBack and tvShare, the message names ivBack.
   */
  @NonNull
  public static LCmMetaAvatarSaveActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // id is overwritten before every lookup, so after a break it holds the failing id; every
    // success path returns inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.clPayClose;
      // The result type comes from the declared variable, so a view with this id but of another
      // class throws ClassCastException here rather than yielding null.
      ConstraintLayout clPayClose = ViewBindings.findChildViewById(rootView, id);
      if (clPayClose == null) {
        break missingId;
      }

      id = R.id.clPayOpen;
      ConstraintLayout clPayOpen = ViewBindings.findChildViewById(rootView, id);
      if (clPayOpen == null) {
        break missingId;
      }

      id = R.id.flAvatarContainer;
      FrameLayout flAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarContainer == null) {
        break missingId;
      }

      id = R.id.ivAgreeCkb;
      ImageView ivAgreeCkb = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeCkb == null) {
        break missingId;
      }

      id = R.id.ivAvatarBg;
      MateImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.ivAvatarClip;
      ImageView ivAvatarClip = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarClip == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFreeTag;
      ImageView ivFreeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeTag == null) {
        break missingId;
      }

      id = R.id.ivMaterial;
      ImageView ivMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterial == null) {
        break missingId;
      }

      id = R.id.ivMaterialBg;
      MateImageView ivMaterialBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterialBg == null) {
        break missingId;
      }

      id = R.id.ivRenewSwitch;
      ImageView ivRenewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewSwitch == null) {
        break missingId;
      }

      id = R.id.ivRingDesk;
      ImageView ivRingDesk = ViewBindings.findChildViewById(rootView, id);
      if (ivRingDesk == null) {
        break missingId;
      }

      id = R.id.ivRingDeskTag;
      ImageView ivRingDeskTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRingDeskTag == null) {
        break missingId;
      }

      id = R.id.ivRinger;
      ImageView ivRinger = ViewBindings.findChildViewById(rootView, id);
      if (ivRinger == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.llRenewContainer;
      ConstraintLayout llRenewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRenewContainer == null) {
        break missingId;
      }

      id = R.id.materialDescContainer;
      ConstraintLayout materialDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (materialDescContainer == null) {
        break missingId;
      }

      id = R.id.mivAvatar;
      MateImageView mivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAgreeDealDesc;
      TextView tvAgreeDealDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeDealDesc == null) {
        break missingId;
      }

      id = R.id.tvMaterialDesc;
      TextView tvMaterialDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialDesc == null) {
        break missingId;
      }

      id = R.id.tvOperationBtn;
      TextView tvOperationBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationBtn == null) {
        break missingId;
      }

      id = R.id.tvRenewBtn;
      TextView tvRenewBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewBtn == null) {
        break missingId;
      }

      id = R.id.tvRenewDesc;
      TextView tvRenewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewDesc == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all lookups have passed.
      return new LCmMetaAvatarSaveActivityBinding((ConstraintLayout) rootView, clPayClose, clPayOpen,
          flAvatarContainer, ivAgreeCkb, ivAvatarBg, ivAvatarClip, ivBack, ivFreeTag, ivMaterial,
          ivMaterialBg, ivRenewSwitch, ivRingDesk, ivRingDeskTag, ivRinger, ivSave,
          llRenewContainer, materialDescContainer, mivAvatar, tvAgreeDealDesc, tvMaterialDesc,
          tvOperationBtn, tvRenewBtn, tvRenewDesc, tvShare);
    }
    // getResourceName turns the failing id into its full package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null keeps bind's @NonNull promise, so the
    // error shows at bind time and not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
