/*
 * Gives typed access to the views of the c_vp_join_mask_view layout, so callers can reach each
 * child without looking it up again. Only bind creates a binding. The inflate overloads inflate
 * the layout and hand its root to bind, and bind can also be called on a root that is already
 * inflated. bind looks up each required child by id in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names that id's resource. The container field
 * is not a separate child: it is the root view cast to ConstraintLayout, the same object getRoot
 * returns.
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
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.ProgressTextView;
import cn.syvefen.cpnt_voiceparty.ui.SlideRoomRecomendTabBottomView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpJoinMaskViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind sets it to the same object as
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the root view itself in bind rather than from an id lookup, so container ==
   * getRoot() always holds.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RingAvatarView followAvatar;

  @NonNull
  public final ImageView ivFollowMaster;

  @NonNull
  public final ImageView ivFollowUserBg;

  @NonNull
  public final ImageView ivHighQuality;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final LottieAnimationView lottieSilence;

  /**
   * Typed as a plain View, so bind accepts whatever view type the layout puts under maskBg.
   */
  @NonNull
  public final View maskBg;

  @NonNull
  public final ConstraintLayout maskContainer;

  @NonNull
  public final RingAvatarView ownerAvatar;

  @NonNull
  public final ConstraintLayout ownerContainer;

  /**
   * Field name differs from its resource id, which bind looks up as recomend_bottm_view.
   */
  @NonNull
  public final SlideRoomRecomendTabBottomView recomendBottmView;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final ProgressTextView tvJoin;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvUsedVisit;

  /**
   * Private; bind calls it only after every lookup has returned non-null, so each public field is
   * set to a real view.
   */
  private CVpJoinMaskViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull RingAvatarView followAvatar, @NonNull ImageView ivFollowMaster,
      @NonNull ImageView ivFollowUserBg, @NonNull ImageView ivHighQuality, @NonNull ImageView ivHot,
      @NonNull ImageView ivPlayIcon, @NonNull LottieAnimationView lottieLoading,
      @NonNull LottieAnimationView lottieSilence, @NonNull View maskBg,
      @NonNull ConstraintLayout maskContainer, @NonNull RingAvatarView ownerAvatar,
      @NonNull ConstraintLayout ownerContainer,
      @NonNull SlideRoomRecomendTabBottomView recomendBottmView, @NonNull TextView tvFollow,
      @NonNull ProgressTextView tvJoin, @NonNull TextView tvOwnerName, @NonNull TextView tvRoomName,
      @NonNull TextView tvUsedVisit) {
    this.rootView = rootView;
    this.container = container;
    this.followAvatar = followAvatar;
    this.ivFollowMaster = ivFollowMaster;
    this.ivFollowUserBg = ivFollowUserBg;
    this.ivHighQuality = ivHighQuality;
    this.ivHot = ivHot;
    this.ivPlayIcon = ivPlayIcon;
    this.lottieLoading = lottieLoading;
    this.lottieSilence = lottieSilence;
    this.maskBg = maskBg;
    this.maskContainer = maskContainer;
    this.ownerAvatar = ownerAvatar;
    this.ownerContainer = ownerContainer;
    this.recomendBottmView = recomendBottmView;
    this.tvFollow = tvFollow;
    this.tvJoin = tvJoin;
    this.tvOwnerName = tvOwnerName;
    this.tvRoomName = tvRoomName;
    this.tvUsedVisit = tvUsedVisit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout params declared on the root element are dropped and the
   * view is not attached; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static CVpJoinMaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpJoinMaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and inflate returns
    // the layout root itself rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.c_vp_join_mask_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // Runs after the optional addView, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout inflated from this layout, because each lookup result is
   * cast to the type the layout declares for it.
   */
  @NonNull
  public static CVpJoinMaskViewBinding bind(@NonNull View rootView) {
    // Holds the id most recently searched for, so after a break it identifies the view that was
    // missing.
    int id;
    // The labeled block ends either in the return at its end or, through any break, in the throw
    // after it.
    missingId: {
      // If the root is not a ConstraintLayout, this cast throws ClassCastException before any
      // child lookup is tried.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.followAvatar;
      // ViewBindings.findChildViewById searches the root's descendants by id. Lookups run in this
      // order and only the first miss is reported: if both ivHot and tvJoin were absent, the
      // message would name ivHot.
      RingAvatarView followAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (followAvatar == null) {
        break missingId;
      }

      id = R.id.ivFollowMaster;
      ImageView ivFollowMaster = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFollowMaster == null) {
        break missingId;
      }

      id = R.id.ivFollowUserBg;
      ImageView ivFollowUserBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFollowUserBg == null) {
        break missingId;
      }

      id = R.id.ivHighQuality;
      ImageView ivHighQuality = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHighQuality == null) {
        break missingId;
      }

      id = R.id.ivHot;
      ImageView ivHot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ivPlayIcon;
      ImageView ivPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.lottieSilence;
      LottieAnimationView lottieSilence = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieSilence == null) {
        break missingId;
      }

      id = R.id.maskBg;
      View maskBg = ViewBindings.findChildViewById(rootView, id);
      if (maskBg == null) {
        break missingId;
      }

      id = R.id.maskContainer;
      ConstraintLayout maskContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (maskContainer == null) {
        break missingId;
      }

      id = R.id.ownerAvatar;
      RingAvatarView ownerAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ownerAvatar == null) {
        break missingId;
      }

      id = R.id.ownerContainer;
      ConstraintLayout ownerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ownerContainer == null) {
        break missingId;
      }

      id = R.id.recomend_bottm_view;
      SlideRoomRecomendTabBottomView recomendBottmView =
          (SlideRoomRecomendTabBottomView) ViewBindings.findChildViewById(rootView, id);
      if (recomendBottmView == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      ProgressTextView tvJoin = (ProgressTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvOwnerName;
      TextView tvOwnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvUsedVisit;
      TextView tvUsedVisit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsedVisit == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and container both point at the
      // one root object.
      return new CVpJoinMaskViewBinding((ConstraintLayout) rootView, container, followAvatar,
          ivFollowMaster, ivFollowUserBg, ivHighQuality, ivHot, ivPlayIcon, lottieLoading,
          lottieSilence, maskBg, maskContainer, ownerAvatar, ownerContainer, recomendBottmView,
          tvFollow, tvJoin, tvOwnerName, tvRoomName, tvUsedVisit);
    }
    // Resolves the last id tried to its full resource name, in package:type/entry form, and
    // appends it to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
