/*
 * Binds the video-party animation-frame layout to typed fields. inflate builds the view tree from
 * its layout resource and hands the root to bind. bind looks up each of the fifteen child views by
 * ID in a fixed order and casts each one to its declared widget type. Only when every lookup
 * succeeds does bind build the binding through the private constructor. Callers reach the views
 * through the public final fields and the ConstraintLayout root through getRoot. The first lookup
 * that returns null stops the process with a NullPointerException naming that ID, so a binding
 * object never exists with a view missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.widget.VideoPartyDriftNoticeView;
import cn.syvefen.cpnt_voiceparty.widget.GiftComboTrackView;
import cn.syvefen.cpnt_voiceparty.widget.GiftNoticeView;
import cn.syvefen.cpnt_voiceparty.widget.HotBandView;
import cn.syvefen.cpnt_voiceparty.widget.LevelUpMsgItem;
import cn.syvefen.cpnt_voiceparty.widget.LotteryFloatingNoticeView;
import cn.syvefen.cpnt_voiceparty.widget.MarqueeNoticeView;
import cn.syvefen.cpnt_voiceparty.widget.RewardTopOneView;
import cn.syvefen.cpnt_voiceparty.widget.VideoPartyGiftKeepHitView;

import com.quarolor.slplayer.slgift.SLNGiftView;
import com.syvefen.ringgift.view.BalloonLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyAnimtionFrameBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to ConstraintLayout, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SLNGiftView animView;

  @NonNull
  public final VideoPartyGiftKeepHitView comboActionView;

  @NonNull
  public final VideoPartyDriftNoticeView driftNoticeView;

  @NonNull
  public final BalloonLayout flyGiftBalloonLayout;

  /**
   * Guidelines are layout helpers, but bind treats them like the visible widgets: both guidelines
   * must be present or binding fails.
   */
  @NonNull
  public final Guideline guideLine40;

  @NonNull
  public final HotBandView hotBandView;

  @NonNull
  public final LevelUpMsgItem levelUpMsg;

  @NonNull
  public final GiftComboTrackView llGiftComboTrack;

  @NonNull
  public final LotteryFloatingNoticeView lotteryNoticeView;

  @NonNull
  public final MarqueeNoticeView marqueeNoticeView;

  @NonNull
  public final Guideline middleLine;

  @NonNull
  public final GiftNoticeView noticeGiftView;

  @NonNull
  public final RewardTopOneView rewardTopOneView;

  @NonNull
  public final TextView tvBuffTip;

  @NonNull
  public final TextView tvReturnLastRoom;

  /**
   * Private, so instances come only from bind, which passes views it has already found to be
   * non-null. The constructor does no checks of its own.
   */
  private CVpLayoutVideoPartyAnimtionFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull SLNGiftView animView, @NonNull VideoPartyGiftKeepHitView comboActionView,
      @NonNull VideoPartyDriftNoticeView driftNoticeView,
      @NonNull BalloonLayout flyGiftBalloonLayout, @NonNull Guideline guideLine40,
      @NonNull HotBandView hotBandView, @NonNull LevelUpMsgItem levelUpMsg,
      @NonNull GiftComboTrackView llGiftComboTrack,
      @NonNull LotteryFloatingNoticeView lotteryNoticeView,
      @NonNull MarqueeNoticeView marqueeNoticeView, @NonNull Guideline middleLine,
      @NonNull GiftNoticeView noticeGiftView, @NonNull RewardTopOneView rewardTopOneView,
      @NonNull TextView tvBuffTip, @NonNull TextView tvReturnLastRoom) {
    this.rootView = rootView;
    this.animView = animView;
    this.comboActionView = comboActionView;
    this.driftNoticeView = driftNoticeView;
    this.flyGiftBalloonLayout = flyGiftBalloonLayout;
    this.guideLine40 = guideLine40;
    this.hotBandView = hotBandView;
    this.levelUpMsg = levelUpMsg;
    this.llGiftComboTrack = llGiftComboTrack;
    this.lotteryNoticeView = lotteryNoticeView;
    this.marqueeNoticeView = marqueeNoticeView;
    this.middleLine = middleLine;
    this.noticeGiftView = noticeGiftView;
    this.rewardTopOneView = rewardTopOneView;
    this.tvBuffTip = tvBuffTip;
    this.tvReturnLastRoom = tvReturnLastRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyAnimtionFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutVideoPartyAnimtionFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Because of that the returned view is the layout's own root rather than parent, which is the
    // view bind needs. Attaching, when asked for, happens separately below.
    View root = inflater.inflate(R.layout.c_vp_layout_video_party_animtion_frame, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutVideoPartyAnimtionFrameBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the view that was
    // missing, and the error message below relies on that.
    int id;
    // Labeled block: each failed lookup breaks out past the return to the throw below, so lookups
    // stop at the first missing view. For example, if animView and comboActionView are found but
    // driftNoticeView is not, id equals R.id.driftNoticeView at the break and the exception names
    // that resource.
    missingId: {
      id = R.id.animView;
      // findChildViewById searches the root's children, not the root itself. If the view with this
      // ID is a different type, the cast throws ClassCastException rather than the
      // NullPointerException below.
      SLNGiftView animView = (SLNGiftView) ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.comboActionView;
      VideoPartyGiftKeepHitView comboActionView = (VideoPartyGiftKeepHitView) ViewBindings.findChildViewById(rootView, id);
      if (comboActionView == null) {
        break missingId;
      }

      id = R.id.driftNoticeView;
      VideoPartyDriftNoticeView driftNoticeView = (VideoPartyDriftNoticeView) ViewBindings.findChildViewById(rootView, id);
      if (driftNoticeView == null) {
        break missingId;
      }

      id = R.id.flyGiftBalloonLayout;
      BalloonLayout flyGiftBalloonLayout = (BalloonLayout) ViewBindings.findChildViewById(rootView, id);
      if (flyGiftBalloonLayout == null) {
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

      id = R.id.levelUpMsg;
      LevelUpMsgItem levelUpMsg = (LevelUpMsgItem) ViewBindings.findChildViewById(rootView, id);
      if (levelUpMsg == null) {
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

      id = R.id.tvBuffTip;
      TextView tvBuffTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuffTip == null) {
        break missingId;
      }

      id = R.id.tvReturnLastRoom;
      TextView tvReturnLastRoom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReturnLastRoom == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new CVpLayoutVideoPartyAnimtionFrameBinding((ConstraintLayout) rootView, animView,
          comboActionView, driftNoticeView, flyGiftBalloonLayout, guideLine40, hotBandView,
          levelUpMsg, llGiftComboTrack, lotteryNoticeView, marqueeNoticeView, middleLine,
          noticeGiftView, rewardTopOneView, tvBuffTip, tvReturnLastRoom);
    }
    // getResourceName turns the int ID into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
