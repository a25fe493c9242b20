/*
 * Binds the views of the c_wn_fragment_videomatching layout to twenty typed final fields plus the
 * root, so callers reach each child without their own id lookups. Both inflate methods inflate the
 * layout and hand the result to bind; bind can also be called on a root that was inflated
 * elsewhere. bind resolves the children one at a time in a fixed order, stops at the first one
 * that is absent and throws with that id's resource name. When every lookup succeeds, it passes
 * all twenty views to the private constructor in the same order.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class CWnFragmentVideomatchingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot as a ConstraintLayout rather than the plain
   * View that the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoMatchNav;

  @NonNull
  public final ConstraintLayout csAvatarConnecting;

  @NonNull
  public final FrameLayout flBigCover;

  @NonNull
  public final MateImageView ivSmallWindow;

  @NonNull
  public final MateImageView ivVideoMatchAvatar;

  @NonNull
  public final MateImageView ivVideoMatchBack;

  @NonNull
  public final MateImageView ivVoiceMatchBg;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final LottieAnimationView lottieFemaleAnimation;

  /**
   * The six avatar views are separate fields rather than an array. Code that walks them by
   * position must map each index to its field itself, for example index 0 to mivAvatar1.
   */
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

  /**
   * Arguments are positional, and several neighbours share a type: six MateImageView avatars in a
   * row, and four TextViews at the end. Swapping two of them here or in bind still compiles but
   * binds the wrong view to a field, so the order must match the call in bind exactly.
   */
  private CWnFragmentVideomatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoMatchNav, @NonNull ConstraintLayout csAvatarConnecting,
      @NonNull FrameLayout flBigCover, @NonNull MateImageView ivSmallWindow,
      @NonNull MateImageView ivVideoMatchAvatar, @NonNull MateImageView ivVideoMatchBack,
      @NonNull MateImageView ivVoiceMatchBg, @NonNull LinearLayout llCoin,
      @NonNull LinearLayout llTip, @NonNull LottieAnimationView lottieFemaleAnimation,
      @NonNull MateImageView mivAvatar1, @NonNull MateImageView mivAvatar2,
      @NonNull MateImageView mivAvatar3, @NonNull MateImageView mivAvatar4,
      @NonNull MateImageView mivAvatar5, @NonNull MateImageView mivAvatar6,
      @NonNull TextView tvCoinPrice, @NonNull TextView tvConnecting, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.clVideoMatchNav = clVideoMatchNav;
    this.csAvatarConnecting = csAvatarConnecting;
    this.flBigCover = flBigCover;
    this.ivSmallWindow = ivSmallWindow;
    this.ivVideoMatchAvatar = ivVideoMatchAvatar;
    this.ivVideoMatchBack = ivVideoMatchBack;
    this.ivVoiceMatchBg = ivVoiceMatchBg;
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
  public static CWnFragmentVideomatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent makes the inflater ignore the root's layout_* attributes. Prefer
    // the three-argument form when the view is headed for a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnFragmentVideomatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built for the root. attachToRoot stays
    // false so that attaching is decided in the next step.
    View root = inflater.inflate(R.layout.c_wn_fragment_videomatching, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnFragmentVideomatchingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so only the first missing view is reported. For example,
    // if both ll_coin and tv_tip_1 are absent, ll_coin is checked earlier and named in the error,
    // and tv_tip_1 is never looked up.
    missingId: {
      id = R.id.cl_video_match_nav;
      ConstraintLayout clVideoMatchNav = ViewBindings.findChildViewById(rootView, id);
      if (clVideoMatchNav == null) {
        break missingId;
      }

      id = R.id.cs_avatar_connecting;
      ConstraintLayout csAvatarConnecting = ViewBindings.findChildViewById(rootView, id);
      if (csAvatarConnecting == null) {
        break missingId;
      }

      id = R.id.fl_big_cover;
      FrameLayout flBigCover = ViewBindings.findChildViewById(rootView, id);
      if (flBigCover == null) {
        break missingId;
      }

      id = R.id.iv_small_window;
      MateImageView ivSmallWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallWindow == null) {
        break missingId;
      }

      id = R.id.iv_video_match_avatar;
      MateImageView ivVideoMatchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMatchAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video_match_back;
      MateImageView ivVideoMatchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMatchBack == null) {
        break missingId;
      }

      id = R.id.iv_voice_match_bg;
      MateImageView ivVoiceMatchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceMatchBg == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.lottie_female_animation;
      LottieAnimationView lottieFemaleAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieFemaleAnimation == null) {
        break missingId;
      }

      // The avatars are checked in ascending number, so if several are absent the lowest-numbered
      // one, such as miv_avatar_2 before miv_avatar_5, is the one reported.
      id = R.id.miv_avatar_1;
      MateImageView mivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar1 == null) {
        break missingId;
      }

      id = R.id.miv_avatar_2;
      MateImageView mivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar2 == null) {
        break missingId;
      }

      id = R.id.miv_avatar_3;
      MateImageView mivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar3 == null) {
        break missingId;
      }

      id = R.id.miv_avatar_4;
      MateImageView mivAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar4 == null) {
        break missingId;
      }

      id = R.id.miv_avatar_5;
      MateImageView mivAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar5 == null) {
        break missingId;
      }

      id = R.id.miv_avatar_6;
      MateImageView mivAvatar6 = ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar6 == null) {
        break missingId;
      }

      id = R.id.tv_coin_price;
      TextView tvCoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPrice == null) {
        break missingId;
      }

      id = R.id.tv_connecting;
      TextView tvConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvConnecting == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a ConstraintLayout. Another root type throws
      // ClassCastException here, after all twenty child lookups have already succeeded.
      return new CWnFragmentVideomatchingBinding((ConstraintLayout) rootView, clVideoMatchNav,
          csAvatarConnecting, flBigCover, ivSmallWindow, ivVideoMatchAvatar, ivVideoMatchBack,
          ivVoiceMatchBg, llCoin, llTip, lottieFemaleAnimation, mivAvatar1, mivAvatar2, mivAvatar3,
          mivAvatar4, mivAvatar5, mivAvatar6, tvCoinPrice, tvConnecting, tvTip1, tvTip2);
    }
    // id still holds the lookup that failed. For example, a missing tv_coin_price produces a
    // message ending in id/tv_coin_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
