/*
 * Holds typed references to every child view of the chat room animation-frame layout, so callers
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up all 35 children in a fixed order and casts each to its declared type. It then
 * hands them, with the root cast to ConstraintLayout, to the private constructor, which only
 * stores them. If any child cannot be found, no binding is returned and a NullPointerException
 * names the first missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.dialog.LevelUpTipsView;
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.GiftStormLayout;
import cn.syvefen.cpnt_voiceparty.videoparty.view.CPAvatarLayout;
import cn.syvefen.cpnt_voiceparty.widget.DriftAdvancedNoticeView;
import cn.syvefen.cpnt_voiceparty.widget.DriftNoticeView;
import cn.syvefen.cpnt_voiceparty.widget.GiftAvatarNoticeView;
import cn.syvefen.cpnt_voiceparty.widget.GiftBottomView;
import cn.syvefen.cpnt_voiceparty.widget.GiftComboTrackView;
import cn.syvefen.cpnt_voiceparty.widget.GiftKeepHitView;
import cn.syvefen.cpnt_voiceparty.widget.GiftNoticeView;
import cn.syvefen.cpnt_voiceparty.widget.HotBandView;
import cn.syvefen.cpnt_voiceparty.widget.LevelUpMsgItem;
import cn.syvefen.cpnt_voiceparty.widget.LotteryFloatingNoticeView;
import cn.syvefen.cpnt_voiceparty.widget.MarqueeNoticeView;
import cn.syvefen.cpnt_voiceparty.widget.RewardTopOneView;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slplayer.slgift.SLNGiftView;
import com.syvefen.ringgift.view.BalloonLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are created only through bind, since the constructor is private. Each one belongs to a
 * single inflated view tree, and its final fields never change after construction.
 */
public final class CVpLayoutChatRoomAnimtionFrameBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the passed root to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException at the last step of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout animFrameLayout;

  @NonNull
  public final SLNGiftView animView;

  @NonNull
  public final GiftKeepHitView comboActionView;

  @NonNull
  public final CPAvatarLayout cpAvatarLayout;

  /**
   * Typed as plain View because bind stores it without a cast, so a view of any class with this id
   * is accepted.
   */
  @NonNull
  public final View createRoomGiftBg;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so
   * toggling this one shows or hides several views at once.
   */
  @NonNull
  public final Group createRoomGroup;

  @NonNull
  public final DriftAdvancedNoticeView driftAdvancedNoticeView;

  @NonNull
  public final DriftNoticeView driftNoticeView;

  @NonNull
  public final BalloonLayout flyGiftBalloonLayout;

  @NonNull
  public final ImageView gateImageBg;

  @NonNull
  public final TextView gateText;

  @NonNull
  public final RingAvatarView giftAvatar;

  @NonNull
  public final GiftBottomView giftBottomView;

  @NonNull
  public final GiftStormLayout giftStormLayout;

  /**
   * Another Group; changing its visibility changes that of all the views it references together.
   */
  @NonNull
  public final Group groupGiftSoundEffect;

  /**
   * A Guideline is a ConstraintLayout positioning reference that is not drawn; other views in the
   * layout can be constrained to it.
   */
  @NonNull
  public final Guideline guideLine40;

  @NonNull
  public final HotBandView hotBandView;

  @NonNull
  public final ImageView ivCreateRoomGift;

  @NonNull
  public final ImageView ivGiftSoundEffect;

  @NonNull
  public final ImageView ivReceiveGift;

  @NonNull
  public final ImageView ivRoomGiftClose;

  @NonNull
  public final LevelUpMsgItem levelUpMsg;

  @NonNull
  public final LevelUpTipsView levelUpView;

  @NonNull
  public final GiftComboTrackView llGiftComboTrack;

  @NonNull
  public final LotteryFloatingNoticeView lotteryNoticeView;

  @NonNull
  public final LottieAnimationView lottieGiftStart;

  @NonNull
  public final MarqueeNoticeView marqueeNoticeView;

  /**
   * Also a Guideline; moving it shifts any views constrained to it.
   */
  @NonNull
  public final Guideline middleLine;

  @NonNull
  public final GiftAvatarNoticeView noticeAvatarGiftView;

  @NonNull
  public final GiftNoticeView noticeGiftView;

  @NonNull
  public final RewardTopOneView rewardTopOneView;

  @NonNull
  public final TextView tvBack2PartyHall;

  @NonNull
  public final TextView tvBuffTip;

  @NonNull
  public final TextView tvGiftSoundEffect;

  @NonNull
  public final TextView tvReturnLastRoom;

  /**
   * Only stores the references and performs no checks, relying on bind to have found every view
   * non-null before calling it.
   */
  private CVpLayoutChatRoomAnimtionFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout animFrameLayout, @NonNull SLNGiftView animView,
      @NonNull GiftKeepHitView comboActionView, @NonNull CPAvatarLayout cpAvatarLayout,
      @NonNull View createRoomGiftBg, @NonNull Group createRoomGroup,
      @NonNull DriftAdvancedNoticeView driftAdvancedNoticeView,
      @NonNull DriftNoticeView driftNoticeView, @NonNull BalloonLayout flyGiftBalloonLayout,
      @NonNull ImageView gateImageBg, @NonNull TextView gateText, @NonNull RingAvatarView giftAvatar,
      @NonNull GiftBottomView giftBottomView, @NonNull GiftStormLayout giftStormLayout,
      @NonNull Group groupGiftSoundEffect, @NonNull Guideline guideLine40,
      @NonNull HotBandView hotBandView, @NonNull ImageView ivCreateRoomGift,
      @NonNull ImageView ivGiftSoundEffect, @NonNull ImageView ivReceiveGift,
      @NonNull ImageView ivRoomGiftClose, @NonNull LevelUpMsgItem levelUpMsg,
      @NonNull LevelUpTipsView levelUpView, @NonNull GiftComboTrackView llGiftComboTrack,
      @NonNull LotteryFloatingNoticeView lotteryNoticeView,
      @NonNull LottieAnimationView lottieGiftStart, @NonNull MarqueeNoticeView marqueeNoticeView,
      @NonNull Guideline middleLine, @NonNull GiftAvatarNoticeView noticeAvatarGiftView,
      @NonNull GiftNoticeView noticeGiftView, @NonNull RewardTopOneView rewardTopOneView,
      @NonNull TextView tvBack2PartyHall, @NonNull TextView tvBuffTip,
      @NonNull TextView tvGiftSoundEffect, @NonNull TextView tvReturnLastRoom) {
    this.rootView = rootView;
    this.animFrameLayout = animFrameLayout;
    this.animView = animView;
    this.comboActionView = comboActionView;
    this.cpAvatarLayout = cpAvatarLayout;
    this.createRoomGiftBg = createRoomGiftBg;
    this.createRoomGroup = createRoomGroup;
    this.driftAdvancedNoticeView = driftAdvancedNoticeView;
    this.driftNoticeView = driftNoticeView;
    this.flyGiftBalloonLayout = flyGiftBalloonLayout;
    this.gateImageBg = gateImageBg;
    this.gateText = gateText;
    this.giftAvatar = giftAvatar;
    this.giftBottomView = giftBottomView;
    this.giftStormLayout = giftStormLayout;
    this.groupGiftSoundEffect = groupGiftSoundEffect;
    this.guideLine40 = guideLine40;
    this.hotBandView = hotBandView;
    this.ivCreateRoomGift = ivCreateRoomGift;
    this.ivGiftSoundEffect = ivGiftSoundEffect;
    this.ivReceiveGift = ivReceiveGift;
    this.ivRoomGiftClose = ivRoomGiftClose;
    this.levelUpMsg = levelUpMsg;
    this.levelUpView = levelUpView;
    this.llGiftComboTrack = llGiftComboTrack;
    this.lotteryNoticeView = lotteryNoticeView;
    this.lottieGiftStart = lottieGiftStart;
    this.marqueeNoticeView = marqueeNoticeView;
    this.middleLine = middleLine;
    this.noticeAvatarGiftView = noticeAvatarGiftView;
    this.noticeGiftView = noticeGiftView;
    this.rewardTopOneView = rewardTopOneView;
    this.tvBack2PartyHall = tvBack2PartyHall;
    this.tvBuffTip = tvBuffTip;
    this.tvGiftSoundEffect = tvGiftSoundEffect;
    this.tvReturnLastRoom = tvReturnLastRoom;
  }

  /**
   * Returns the same root instance that was given to bind, whether it came from inflate or from
   * the caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent the root gets no
   * layout params from a container, so the caller adds it somewhere itself.
   */
  @NonNull
  public static CVpLayoutChatRoomAnimtionFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, and binds it. A true attachToParent requires a
   * non-null parent, because addView is then called on it.
   */
  @NonNull
  public static CVpLayoutChatRoomAnimtionFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root rather than the
    // parent, which is what bind needs. A non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.c_vp_layout_chat_room_animtion_frame, parent, false);
    // Attachment is done here by hand, so the view passed to bind stays the layout root in both
    // cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every required child under rootView and returns the binding, or throws if one is absent.
   * rootView must be this layout's root, since it is also cast to ConstraintLayout.
   */
  @NonNull
  public static CVpLayoutChatRoomAnimtionFrameBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id set, for the error below.
    int id;
    // Each lookup below follows one pattern: set id, search, leave the block on null. The return
    // inside the block runs only when all 35 succeed, so falling past the block always means a
    // miss.
    missingId: {
      // Writing id before the lookup is what lets the error name this view. Lookups run in field
      // order and stop at the first miss, so later ids are never checked.
      id = R.id.animFrameLayout;
      // findChildViewById searches the descendants of rootView. If a view with this id exists but
      // is of another class, the cast throws ClassCastException instead of the missing-view error.
      FrameLayout animFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (animFrameLayout == null) {
        break missingId;
      }

      id = R.id.animView;
      // The id is overwritten only after the previous view was found, so when the block is left it
      // names the first absent view.
      SLNGiftView animView = (SLNGiftView) ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.comboActionView;
      GiftKeepHitView comboActionView = (GiftKeepHitView) ViewBindings.findChildViewById(rootView, id);
      if (comboActionView == null) {
        break missingId;
      }

      id = R.id.cpAvatarLayout;
      CPAvatarLayout cpAvatarLayout = (CPAvatarLayout) ViewBindings.findChildViewById(rootView, id);
      if (cpAvatarLayout == null) {
        break missingId;
      }

      id = R.id.createRoomGiftBg;
      // No cast here, matching the field's plain View type.
      View createRoomGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (createRoomGiftBg == null) {
        break missingId;
      }

      id = R.id.createRoomGroup;
      Group createRoomGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (createRoomGroup == null) {
        break missingId;
      }

      id = R.id.driftAdvancedNoticeView;
      DriftAdvancedNoticeView driftAdvancedNoticeView = (DriftAdvancedNoticeView) ViewBindings.findChildViewById(rootView, id);
      if (driftAdvancedNoticeView == null) {
        break missingId;
      }

      id = R.id.driftNoticeView;
      DriftNoticeView driftNoticeView = (DriftNoticeView) ViewBindings.findChildViewById(rootView, id);
      if (driftNoticeView == null) {
        break missingId;
      }

      id = R.id.flyGiftBalloonLayout;
      BalloonLayout flyGiftBalloonLayout = (BalloonLayout) ViewBindings.findChildViewById(rootView, id);
      if (flyGiftBalloonLayout == null) {
        break missingId;
      }

      // The id is snake_case while the field is camelCase, so R.id.gate_image_bg fills
      // gateImageBg.
      id = R.id.gate_image_bg;
      ImageView gateImageBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gateImageBg == null) {
        break missingId;
      }

      id = R.id.gate_text;
      TextView gateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gateText == null) {
        break missingId;
      }

      id = R.id.giftAvatar;
      RingAvatarView giftAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (giftAvatar == null) {
        break missingId;
      }

      id = R.id.giftBottomView;
      GiftBottomView giftBottomView = (GiftBottomView) ViewBindings.findChildViewById(rootView, id);
      if (giftBottomView == null) {
        break missingId;
      }

      id = R.id.giftStormLayout;
      GiftStormLayout giftStormLayout = (GiftStormLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftStormLayout == null) {
        break missingId;
      }

      id = R.id.groupGiftSoundEffect;
      Group groupGiftSoundEffect = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupGiftSoundEffect == null) {
        break missingId;
      }

      id = R.id.guideLine40;
      Guideline guideLine40 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine40 == null) {
        break missingId;
      }

      id = R.id.hotBandView;
      HotBandView hotBandView = (HotBandView) ViewBindings.findChildViewById(rootView, id);
      if (hotBandView == null) {
        break missingId;
      }

      id = R.id.ivCreateRoomGift;
      ImageView ivCreateRoomGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCreateRoomGift == null) {
        break missingId;
      }

      id = R.id.ivGiftSoundEffect;
      ImageView ivGiftSoundEffect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGiftSoundEffect == null) {
        break missingId;
      }

      id = R.id.ivReceiveGift;
      ImageView ivReceiveGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveGift == null) {
        break missingId;
      }

      id = R.id.ivRoomGiftClose;
      ImageView ivRoomGiftClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRoomGiftClose == null) {
        break missingId;
      }

      id = R.id.levelUpMsg;
      LevelUpMsgItem levelUpMsg = (LevelUpMsgItem) ViewBindings.findChildViewById(rootView, id);
      if (levelUpMsg == null) {
        break missingId;
      }

      // Here too the names differ: R.id.level_up_view fills levelUpView.
      id = R.id.level_up_view;
      LevelUpTipsView levelUpView = (LevelUpTipsView) ViewBindings.findChildViewById(rootView, id);
      if (levelUpView == null) {
        break missingId;
      }

      id = R.id.llGiftComboTrack;
      GiftComboTrackView llGiftComboTrack = (GiftComboTrackView) ViewBindings.findChildViewById(rootView, id);
      if (llGiftComboTrack == null) {
        break missingId;
      }

      id = R.id.lotteryNoticeView;
      LotteryFloatingNoticeView lotteryNoticeView = (LotteryFloatingNoticeView) ViewBindings.findChildViewById(rootView, id);
      if (lotteryNoticeView == null) {
        break missingId;
      }

      id = R.id.lottieGiftStart;
      // The Lottie view is looked up like the module's own views; bind does not load or start any
      // animation on it.
      LottieAnimationView lottieGiftStart = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieGiftStart == null) {
        break missingId;
      }

      id = R.id.marqueeNoticeView;
      MarqueeNoticeView marqueeNoticeView = (MarqueeNoticeView) ViewBindings.findChildViewById(rootView, id);
      if (marqueeNoticeView == null) {
        break missingId;
      }

      id = R.id.middleLine;
      Guideline middleLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.noticeAvatarGiftView;
      GiftAvatarNoticeView noticeAvatarGiftView = (GiftAvatarNoticeView) ViewBindings.findChildViewById(rootView, id);
      if (noticeAvatarGiftView == null) {
        break missingId;
      }

      id = R.id.noticeGiftView;
      GiftNoticeView noticeGiftView = (GiftNoticeView) ViewBindings.findChildViewById(rootView, id);
      if (noticeGiftView == null) {
        break missingId;
      }

      id = R.id.rewardTopOneView;
      RewardTopOneView rewardTopOneView = (RewardTopOneView) ViewBindings.findChildViewById(rootView, id);
      if (rewardTopOneView == null) {
        break missingId;
      }

      id = R.id.tvBack2PartyHall;
      TextView tvBack2PartyHall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack2PartyHall == null) {
        break missingId;
      }

      id = R.id.tvBuffTip;
      TextView tvBuffTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuffTip == null) {
        break missingId;
      }

      id = R.id.tvGiftSoundEffect;
      TextView tvGiftSoundEffect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftSoundEffect == null) {
        break missingId;
      }

      id = R.id.tvReturnLastRoom;
      TextView tvReturnLastRoom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReturnLastRoom == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast here is the one check not
      // tied to an id, and it throws ClassCastException rather than the error below.
      return new CVpLayoutChatRoomAnimtionFrameBinding((ConstraintLayout) rootView, animFrameLayout,
          animView, comboActionView, cpAvatarLayout, createRoomGiftBg, createRoomGroup,
          driftAdvancedNoticeView, driftNoticeView, flyGiftBalloonLayout, gateImageBg, gateText,
          giftAvatar, giftBottomView, giftStormLayout, groupGiftSoundEffect, guideLine40,
          hotBandView, ivCreateRoomGift, ivGiftSoundEffect, ivReceiveGift, ivRoomGiftClose,
          levelUpMsg, levelUpView, llGiftComboTrack, lotteryNoticeView, lottieGiftStart,
          marqueeNoticeView, middleLine, noticeAvatarGiftView, noticeGiftView, rewardTopOneView,
          tvBack2PartyHall, tvBuffTip, tvGiftSoundEffect, tvReturnLastRoom);
    }
    // Example: if animFrameLayout is found but animView is not, id still holds R.id.animView, and
    // getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
