/*
 * Binds the c_wn_fragment_videomatch_chatting layout's views to typed final fields: a
 * ConstraintLayout root plus twenty-four required children of image, layout, list, input-bar and
 * text types. Both inflate overloads build the tree and route its root into bind. bind looks up
 * each child by id, in the same order as the constructor parameters, throws on the first one
 * absent, and casts the root to ConstraintLayout. The binding only holds references; it sets no
 * listeners, text or adapters and leaves all view setup to its callers.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.square.view.simpleInput.SimpleInputBar;
import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class CWnFragmentVideomatchChattingBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same view object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same id is also bound by the other two classes here. Each lookup searches only inside its
   * own root, so the instances never mix up their views.
   */
  @NonNull
  public final ConstraintLayout clVideoMatchNav;

  @NonNull
  public final MateImageView ivSmallWindow;

  @NonNull
  public final MateImageView ivVideoIvBeauty;

  @NonNull
  public final MateImageView ivVideoMatchAvatarOther;

  @NonNull
  public final MateImageView ivVideoMatchBg;

  @NonNull
  public final MateImageView ivVideoMatchCamera;

  @NonNull
  public final MateImageView ivVideoMatchCameraPosition;

  @NonNull
  public final MateImageView ivVideoMatchMic;

  @NonNull
  public final MateImageView ivVideoMatchMore;

  @NonNull
  public final MateImageView ivVideoMatchNext;

  @NonNull
  public final MateImageView ivVideoMatchSpeaker;

  @NonNull
  public final MateImageView ivVideoMatchUserConsumeLevel;

  @NonNull
  public final MateImageView ivVoiceMatchCoin;

  @NonNull
  public final MateImageView ivVoiceMatchGift;

  @NonNull
  public final LinearLayout llVideoMatchCoinNotEnough;

  @NonNull
  public final LinearLayout llVoiceMatchInput;

  /**
   * bind only finds this view; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvVoiceMatchChatting;

  /**
   * Exposed with its own view type, so callers use its API without casting.
   */
  @NonNull
  public final SimpleInputBar simpleInputBar;

  /**
   * Unlike the other ids, this one is camelCase, and the field keeps that name unchanged.
   */
  @NonNull
  public final FrameLayout smallVideoContainer;

  @NonNull
  public final TextView tvCoinUpImmediately;

  @NonNull
  public final TextView tvTimeCoinNotEnough;

  @NonNull
  public final TextView tvVideoMatchFollow;

  @NonNull
  public final TextView tvVideoMatchFollowed;

  @NonNull
  public final TextView tvVideoMatchTime;

  /**
   * Reached only from bind once all twenty-four lookups returned non-null, so no field can hold
   * null.
   */
  private CWnFragmentVideomatchChattingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoMatchNav, @NonNull MateImageView ivSmallWindow,
      @NonNull MateImageView ivVideoIvBeauty, @NonNull MateImageView ivVideoMatchAvatarOther,
      @NonNull MateImageView ivVideoMatchBg, @NonNull MateImageView ivVideoMatchCamera,
      @NonNull MateImageView ivVideoMatchCameraPosition, @NonNull MateImageView ivVideoMatchMic,
      @NonNull MateImageView ivVideoMatchMore, @NonNull MateImageView ivVideoMatchNext,
      @NonNull MateImageView ivVideoMatchSpeaker,
      @NonNull MateImageView ivVideoMatchUserConsumeLevel,
      @NonNull MateImageView ivVoiceMatchCoin, @NonNull MateImageView ivVoiceMatchGift,
      @NonNull LinearLayout llVideoMatchCoinNotEnough, @NonNull LinearLayout llVoiceMatchInput,
      @NonNull RecyclerView rvVoiceMatchChatting, @NonNull SimpleInputBar simpleInputBar,
      @NonNull FrameLayout smallVideoContainer, @NonNull TextView tvCoinUpImmediately,
      @NonNull TextView tvTimeCoinNotEnough, @NonNull TextView tvVideoMatchFollow,
      @NonNull TextView tvVideoMatchFollowed, @NonNull TextView tvVideoMatchTime) {
    this.rootView = rootView;
    this.clVideoMatchNav = clVideoMatchNav;
    this.ivSmallWindow = ivSmallWindow;
    this.ivVideoIvBeauty = ivVideoIvBeauty;
    this.ivVideoMatchAvatarOther = ivVideoMatchAvatarOther;
    this.ivVideoMatchBg = ivVideoMatchBg;
    this.ivVideoMatchCamera = ivVideoMatchCamera;
    this.ivVideoMatchCameraPosition = ivVideoMatchCameraPosition;
    this.ivVideoMatchMic = ivVideoMatchMic;
    this.ivVideoMatchMore = ivVideoMatchMore;
    this.ivVideoMatchNext = ivVideoMatchNext;
    this.ivVideoMatchSpeaker = ivVideoMatchSpeaker;
    this.ivVideoMatchUserConsumeLevel = ivVideoMatchUserConsumeLevel;
    this.ivVoiceMatchCoin = ivVoiceMatchCoin;
    this.ivVoiceMatchGift = ivVoiceMatchGift;
    this.llVideoMatchCoinNotEnough = llVideoMatchCoinNotEnough;
    this.llVoiceMatchInput = llVoiceMatchInput;
    this.rvVoiceMatchChatting = rvVoiceMatchChatting;
    this.simpleInputBar = simpleInputBar;
    this.smallVideoContainer = smallVideoContainer;
    this.tvCoinUpImmediately = tvCoinUpImmediately;
    this.tvTimeCoinNotEnough = tvTimeCoinNotEnough;
    this.tvVideoMatchFollow = tvVideoMatchFollow;
    this.tvVideoMatchFollowed = tvVideoMatchFollowed;
    this.tvVideoMatchTime = tvVideoMatchTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params until a container adds
   * it.
   */
  @NonNull
  public static CWnFragmentVideomatchChattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each overload ends in bind, so both throw the same exception when the layout lacks a required
   * view.
   */
  @NonNull
  public static CWnFragmentVideomatchChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root itself rather than the
    // parent; that lets bind receive the right view whether or not attaching was asked for.
    View root = inflater.inflate(R.layout.c_wn_fragment_videomatch_chatting, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnFragmentVideomatchChattingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id for the error.
    int id;
    // Lookups run in a fixed order and stop at the first failure. If both iv_video_match_bg and
    // tv_video_match_time were absent, only iv_video_match_bg would be reported, and the second
    // would surface only after the first was restored.
    missingId: {
      // Each local's declared type adds a cast on the lookup result. A view of another class under
      // this id would fail here with ClassCastException, not with the missing-view error.
      id = R.id.cl_video_match_nav;
      ConstraintLayout clVideoMatchNav = ViewBindings.findChildViewById(rootView, id);
      if (clVideoMatchNav == null) {
        break missingId;
      }

      id = R.id.iv_small_window;
      MateImageView ivSmallWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallWindow == null) {
        break missingId;
      }

      id = R.id.iv_video_iv_beauty;
      MateImageView ivVideoIvBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIvBeauty == null) {
        break missingId;
      }

      id = R.id.iv_video_match_avatar_other;
      MateImageView ivVideoMatchAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMatchAvatarOther == null) {
        break missingId;
      }

      id = R.id.iv_video_match_bg;
      MateImageView ivVideoMatchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMatchBg == null) {
        break missingId;
      }

      id = R.id.iv_video_match_camera;
      MateImageView ivVideoMatchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMatchCamera == null) {
        break missingId;
      }

      id = R.id.iv_video_match_camera_position;
      MateImageView ivVideoMatchCameraPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMatchCameraPosition == null) {
        break missingId;
      }

      id = R.id.iv_video_match_mic;
      MateImageView ivVideoMatchMic = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMatchMic == null) {
        break missingId;
      }

      id = R.id.iv_video_match_more;
      MateImageView ivVideoMatchMore = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMatchMore == null) {
        break missingId;
      }

      id = R.id.iv_video_match_next;
      MateImageView ivVideoMatchNext = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMatchNext == null) {
        break missingId;
      }

      id = R.id.iv_video_match_speaker;
      MateImageView ivVideoMatchSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMatchSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_video_match_user_consume_level;
      MateImageView ivVideoMatchUserConsumeLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMatchUserConsumeLevel == null) {
        break missingId;
      }

      id = R.id.iv_voice_match_coin;
      MateImageView ivVoiceMatchCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceMatchCoin == null) {
        break missingId;
      }

      id = R.id.iv_voice_match_gift;
      MateImageView ivVoiceMatchGift = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceMatchGift == null) {
        break missingId;
      }

      id = R.id.ll_video_match_coin_not_enough;
      LinearLayout llVideoMatchCoinNotEnough = ViewBindings.findChildViewById(rootView, id);
      if (llVideoMatchCoinNotEnough == null) {
        break missingId;
      }

      id = R.id.ll_voice_match_input;
      LinearLayout llVoiceMatchInput = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceMatchInput == null) {
        break missingId;
      }

      id = R.id.rv_voice_match_chatting;
      RecyclerView rvVoiceMatchChatting = ViewBindings.findChildViewById(rootView, id);
      if (rvVoiceMatchChatting == null) {
        break missingId;
      }

      id = R.id.simple_input_bar;
      SimpleInputBar simpleInputBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleInputBar == null) {
        break missingId;
      }

      // The camelCase id is looked up exactly like the rest; the naming style does not change how
      // bind treats it.
      id = R.id.smallVideoContainer;
      FrameLayout smallVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallVideoContainer == null) {
        break missingId;
      }

      id = R.id.tv_coin_up_immediately;
      TextView tvCoinUpImmediately = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinUpImmediately == null) {
        break missingId;
      }

      id = R.id.tv_time_coin_not_enough;
      TextView tvTimeCoinNotEnough = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCoinNotEnough == null) {
        break missingId;
      }

      id = R.id.tv_video_match_follow;
      TextView tvVideoMatchFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMatchFollow == null) {
        break missingId;
      }

      id = R.id.tv_video_match_followed;
      TextView tvVideoMatchFollowed = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMatchFollowed == null) {
        break missingId;
      }

      // Last of the twenty-four checks. If only this view is missing, the twenty-three earlier
      // lookups succeed and id ends as R.id.tv_video_match_time.
      id = R.id.tv_video_match_time;
      TextView tvVideoMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMatchTime == null) {
        break missingId;
      }

      // Arguments follow the lookup order one to one; any view added to or removed from the layout
      // must change the field, constructor parameter, lookup and this call together.
      return new CWnFragmentVideomatchChattingBinding((ConstraintLayout) rootView, clVideoMatchNav,
          ivSmallWindow, ivVideoIvBeauty, ivVideoMatchAvatarOther, ivVideoMatchBg,
          ivVideoMatchCamera, ivVideoMatchCameraPosition, ivVideoMatchMic, ivVideoMatchMore,
          ivVideoMatchNext, ivVideoMatchSpeaker, ivVideoMatchUserConsumeLevel, ivVoiceMatchCoin,
          ivVoiceMatchGift, llVideoMatchCoinNotEnough, llVoiceMatchInput, rvVoiceMatchChatting,
          simpleInputBar, smallVideoContainer, tvCoinUpImmediately, tvTimeCoinNotEnough,
          tvVideoMatchFollow, tvVideoMatchFollowed, tvVideoMatchTime);
    }
    // Only reached through a break, so id always holds the view that was not found;
    // getResourceName turns it into a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here as soon as a view is absent stops a half-bound object from ever reaching
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
