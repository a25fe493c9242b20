/*
 * Binds the views of the c_wn_fragment_voicematching layout to typed final fields, so callers
 * reach them without doing their own id lookups. Instances come only from the static factories.
 * inflate builds the view tree and hands it to bind. bind resolves every required child by id and
 * passes the root and the found views to the private constructor. A binding is either complete,
 * with every field set, or not created at all, because bind throws on the first child it cannot
 * find.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.brarilio.android.business.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * The only state is the view references captured at bind time. All fields are final, so a binding
 * stays tied to one inflated tree, and a fresh tree needs a fresh binding.
 */
public final class CWnFragmentVoicematchingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed as ConstraintLayout because bind casts
   * the passed root to that type before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVoiceMatchNav;

  @NonNull
  public final ConstraintLayout csAvatarConnecting;

  @NonNull
  public final MateImageView ivSmallWindow;

  @NonNull
  public final MateImageView ivVoiceMatchBack;

  @NonNull
  public final MateImageView ivVoiceMatchBg;

  @NonNull
  public final MateImageView ivVoicematchingHeart;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final LottieAnimationView lottieFemaleAnimation;

  @NonNull
  public final MateImageView mivAvatar1;

  @NonNull
  public final MateImageView mivAvatar2;

  @NonNull
  public final MateImageView mivAvatar3;

  @NonNull
  public final MateImageView mivAvatar4;

  @NonNull
  public final MateImageView mivAvatar5;

  @NonNull
  public final MateImageView mivAvatar6;

  @NonNull
  public final TextView tvCoinPrice;

  @NonNull
  public final TextView tvConnecting;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private CWnFragmentVoicematchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVoiceMatchNav, @NonNull ConstraintLayout csAvatarConnecting,
      @NonNull MateImageView ivSmallWindow, @NonNull MateImageView ivVoiceMatchBack,
      @NonNull MateImageView ivVoiceMatchBg, @NonNull MateImageView ivVoicematchingHeart,
      @NonNull LinearLayout llCoin, @NonNull LinearLayout llTip,
      @NonNull LottieAnimationView lottieFemaleAnimation, @NonNull MateImageView mivAvatar1,
      @NonNull MateImageView mivAvatar2, @NonNull MateImageView mivAvatar3,
      @NonNull MateImageView mivAvatar4, @NonNull MateImageView mivAvatar5,
      @NonNull MateImageView mivAvatar6, @NonNull TextView tvCoinPrice,
      @NonNull TextView tvConnecting, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.clVoiceMatchNav = clVoiceMatchNav;
    this.csAvatarConnecting = csAvatarConnecting;
    this.ivSmallWindow = ivSmallWindow;
    this.ivVoiceMatchBack = ivVoiceMatchBack;
    this.ivVoiceMatchBg = ivVoiceMatchBg;
    this.ivVoicematchingHeart = ivVoicematchingHeart;
    this.llCoin = llCoin;
    this.llTip = llTip;
    this.lottieFemaleAnimation = lottieFemaleAnimation;
    this.mivAvatar1 = mivAvatar1;
    this.mivAvatar2 = mivAvatar2;
    this.mivAvatar3 = mivAvatar3;
    this.mivAvatar4 = mivAvatar4;
    this.mivAvatar5 = mivAvatar5;
    this.mivAvatar6 = mivAvatar6;
    this.tvCoinPrice = tvCoinPrice;
    this.tvConnecting = tvConnecting;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CWnFragmentVoicematchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree. With no parent given, the inflater has no parent to build
    // LayoutParams for the layout's root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnFragmentVoicematchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so the inflater returns the layout's
    // own root rather than the parent. parent is still passed so that root gets LayoutParams
    // matching the parent's type.
    View root = inflater.inflate(R.layout.c_wn_fragment_voicematching, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CWnFragmentVoicematchingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the resource id of
    // the lookup that failed.
    int id;
    // Each break skips the return and falls to the error path below. Completing the block always
    // returns, so the throw is reached only when a view is missing. Lookups stop at the first
    // null, so only the earliest missing view in this order is reported.
    missingId: {
      id = R.id.cl_voice_match_nav;
      // A missing id yields null and the break below. A view with this id but another type fails
      // the cast with ClassCastException instead.
      ConstraintLayout clVoiceMatchNav = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVoiceMatchNav == null) {
        break missingId;
      }

      id = R.id.cs_avatar_connecting;
      ConstraintLayout csAvatarConnecting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (csAvatarConnecting == null) {
        break missingId;
      }

      id = R.id.iv_small_window;
      MateImageView ivSmallWindow = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSmallWindow == null) {
        break missingId;
      }

      id = R.id.iv_voice_match_back;
      MateImageView ivVoiceMatchBack = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceMatchBack == null) {
        break missingId;
      }

      id = R.id.iv_voice_match_bg;
      MateImageView ivVoiceMatchBg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceMatchBg == null) {
        break missingId;
      }

      id = R.id.iv_voicematching_heart;
      MateImageView ivVoicematchingHeart = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoicematchingHeart == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // The animation view is as mandatory as the plain views; a layout variant without it makes
      // bind throw.
      id = R.id.lottie_female_animation;
      LottieAnimationView lottieFemaleAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieFemaleAnimation == null) {
        break missingId;
      }

      // The six avatar views each have their own id and are checked separately, so any one of them
      // missing stops the bind.
      id = R.id.miv_avatar_1;
      MateImageView mivAvatar1 = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar1 == null) {
        break missingId;
      }

      id = R.id.miv_avatar_2;
      MateImageView mivAvatar2 = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar2 == null) {
        break missingId;
      }

      id = R.id.miv_avatar_3;
      MateImageView mivAvatar3 = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar3 == null) {
        break missingId;
      }

      id = R.id.miv_avatar_4;
      MateImageView mivAvatar4 = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar4 == null) {
        break missingId;
      }

      id = R.id.miv_avatar_5;
      MateImageView mivAvatar5 = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar5 == null) {
        break missingId;
      }

      id = R.id.miv_avatar_6;
      MateImageView mivAvatar6 = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar6 == null) {
        break missingId;
      }

      id = R.id.tv_coin_price;
      TextView tvCoinPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPrice == null) {
        break missingId;
      }

      id = R.id.tv_connecting;
      TextView tvConnecting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnecting == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not with the missing-view error.
      return new CWnFragmentVoicematchingBinding((ConstraintLayout) rootView, clVoiceMatchNav,
          csAvatarConnecting, ivSmallWindow, ivVoiceMatchBack, ivVoiceMatchBg,
          ivVoicematchingHeart, llCoin, llTip, lottieFemaleAnimation, mivAvatar1, mivAvatar2,
          mivAvatar3, mivAvatar4, mivAvatar5, mivAvatar6, tvCoinPrice, tvConnecting, tvTip1, tvTip2);
    }
    // Turns the numeric id left by the break into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads surface this exception too, since each ends by calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
