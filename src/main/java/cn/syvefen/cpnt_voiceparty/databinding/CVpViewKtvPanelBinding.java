/*
 * Holds typed references to every child of the c_vp_view_ktv_panel layout, so callers avoid
 * repeated ID lookups. An instance comes from inflate, which inflates the layout and passes its
 * root to bind, or from bind called directly on an already inflated root. bind looks up each
 * required child by ID in a fixed order and hands the lyric-empty section to
 * CVpViewLyricEmptyBinding.bind. It calls the private constructor only after every lookup
 * succeeded, so a returned binding holds no null field. The first absent child ends binding with a
 * NullPointerException that names its resource.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.KtvAvatarBoardLayout;
import cn.syvefen.cpnt_voiceparty.widget.KtvChallengeProgressBar;
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvAudioRecordView;
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvDynamicNumImageView;
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvMusicalNoteView;
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvRecommendView;
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvScoreShowView;
import cn.syvefen.cpnt_voiceparty.widget.ktvPitch.RingPitchView;
import cn.syvefen.cpnt_voiceparty.widget.lrc.LyricView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpViewKtvPanelBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. bind casts the root it is given to ConstraintLayout, so a root
   * of any other type cannot produce a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KtvAvatarBoardLayout avatarBoardLayout;

  /**
   * Typed as plain View, so only the View API is reachable without a cast; ivSingerAvatar is held
   * the same way.
   */
  @NonNull
  public final View bgKtvPitch;

  @NonNull
  public final LottieAnimationView btnChooseSong;

  @NonNull
  public final ImageView btnChooseSongBig;

  @NonNull
  public final TextView btnSoundEffect;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup, so it can
   * never be the child reported as missing.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView challengePbName;

  @NonNull
  public final TextView challengePbValue;

  @NonNull
  public final LottieAnimationView challengeStateView;

  @NonNull
  public final LottieAnimationView challengeSuccessView;

  /**
   * A ConstraintLayout Group, which sets visibility on the views it references rather than drawing
   * content of its own; pitchView is of the same kind.
   */
  @NonNull
  public final Group challengeValueView;

  @NonNull
  public final ImageView iconTotalScore;

  @NonNull
  public final ImageView imgKtvBg;

  @NonNull
  public final ImageView imgKtvLight;

  @NonNull
  public final ImageView imgKtvPlatform;

  @NonNull
  public final TextView ivIconPendant;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivRankFlag;

  @NonNull
  public final View ivSingerAvatar;

  @NonNull
  public final KtvMusicalNoteView ktvNoteView;

  @NonNull
  public final KtvChallengeProgressBar ktvPbView;

  @NonNull
  public final RingPitchView ktvPitch;

  @NonNull
  public final KtvRecommendView ktvRecommendView;

  @NonNull
  public final KtvAudioRecordView ktvRecordView;

  @NonNull
  public final LottieAnimationView lightAnimView;

  /**
   * A nested binding, not a view. bind finds that section's root by R.id.lyricEmptyView and wraps
   * it, so its texts are reached as lyricEmptyView.tvLyricTitle and the like.
   */
  @NonNull
  public final CVpViewLyricEmptyBinding lyricEmptyView;

  @NonNull
  public final LyricView lyricView;

  @NonNull
  public final KtvDynamicNumImageView numImageView;

  @NonNull
  public final Group pitchView;

  @NonNull
  public final TextView progressView;

  @NonNull
  public final KtvScoreShowView scoreView;

  @NonNull
  public final TextView songName;

  @NonNull
  public final LottieAnimationView songNameLottie;

  @NonNull
  public final TextView songSingerName;

  @NonNull
  public final RingAvatarView supportAvatar;

  @NonNull
  public final ConstraintLayout supportContainer;

  @NonNull
  public final RingAvatarView topSupportAvatar;

  @NonNull
  public final ConstraintLayout topSupportContainer;

  @NonNull
  public final TextView topSupportValue;

  @NonNull
  public final LinearLayout totalScore;

  @NonNull
  public final TextView tvLeaderTips;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSingTogether;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSupportValue;

  /**
   * Once the stub is inflated it removes itself from its parent and the inflated content takes its
   * place, so this field keeps pointing at the detached stub, not at that content.
   */
  @NonNull
  public final ViewStub vsGuest;

  /**
   * Private, so instances come only from bind. Parameter order must match the argument order of
   * the call at the end of bind: many adjacent parameters share a type, such as the run of
   * TextViews, and a swap would still compile.
   */
  private CVpViewKtvPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull KtvAvatarBoardLayout avatarBoardLayout, @NonNull View bgKtvPitch,
      @NonNull LottieAnimationView btnChooseSong, @NonNull ImageView btnChooseSongBig,
      @NonNull TextView btnSoundEffect, @NonNull ConstraintLayout cardView,
      @NonNull ImageView challengePbName, @NonNull TextView challengePbValue,
      @NonNull LottieAnimationView challengeStateView,
      @NonNull LottieAnimationView challengeSuccessView, @NonNull Group challengeValueView,
      @NonNull ImageView iconTotalScore, @NonNull ImageView imgKtvBg,
      @NonNull ImageView imgKtvLight, @NonNull ImageView imgKtvPlatform,
      @NonNull TextView ivIconPendant, @NonNull ImageView ivNew, @NonNull ImageView ivRankFlag,
      @NonNull View ivSingerAvatar, @NonNull KtvMusicalNoteView ktvNoteView,
      @NonNull KtvChallengeProgressBar ktvPbView, @NonNull RingPitchView ktvPitch,
      @NonNull KtvRecommendView ktvRecommendView, @NonNull KtvAudioRecordView ktvRecordView,
      @NonNull LottieAnimationView lightAnimView, @NonNull CVpViewLyricEmptyBinding lyricEmptyView,
      @NonNull LyricView lyricView, @NonNull KtvDynamicNumImageView numImageView,
      @NonNull Group pitchView, @NonNull TextView progressView, @NonNull KtvScoreShowView scoreView,
      @NonNull TextView songName, @NonNull LottieAnimationView songNameLottie,
      @NonNull TextView songSingerName, @NonNull RingAvatarView supportAvatar,
      @NonNull ConstraintLayout supportContainer, @NonNull RingAvatarView topSupportAvatar,
      @NonNull ConstraintLayout topSupportContainer, @NonNull TextView topSupportValue,
      @NonNull LinearLayout totalScore, @NonNull TextView tvLeaderTips, @NonNull TextView tvRetry,
      @NonNull TextView tvSingTogether, @NonNull TextView tvSingerName,
      @NonNull TextView tvSupportValue, @NonNull ViewStub vsGuest) {
    // Stores references only. Nothing is looked up or checked here, because bind has already
    // null-checked each argument.
    this.rootView = rootView;
    this.avatarBoardLayout = avatarBoardLayout;
    this.bgKtvPitch = bgKtvPitch;
    this.btnChooseSong = btnChooseSong;
    this.btnChooseSongBig = btnChooseSongBig;
    this.btnSoundEffect = btnSoundEffect;
    this.cardView = cardView;
    this.challengePbName = challengePbName;
    this.challengePbValue = challengePbValue;
    this.challengeStateView = challengeStateView;
    this.challengeSuccessView = challengeSuccessView;
    this.challengeValueView = challengeValueView;
    this.iconTotalScore = iconTotalScore;
    this.imgKtvBg = imgKtvBg;
    this.imgKtvLight = imgKtvLight;
    this.imgKtvPlatform = imgKtvPlatform;
    this.ivIconPendant = ivIconPendant;
    this.ivNew = ivNew;
    this.ivRankFlag = ivRankFlag;
    this.ivSingerAvatar = ivSingerAvatar;
    this.ktvNoteView = ktvNoteView;
    this.ktvPbView = ktvPbView;
    this.ktvPitch = ktvPitch;
    this.ktvRecommendView = ktvRecommendView;
    this.ktvRecordView = ktvRecordView;
    this.lightAnimView = lightAnimView;
    this.lyricEmptyView = lyricEmptyView;
    this.lyricView = lyricView;
    this.numImageView = numImageView;
    this.pitchView = pitchView;
    this.progressView = progressView;
    this.scoreView = scoreView;
    this.songName = songName;
    this.songNameLottie = songNameLottie;
    this.songSingerName = songSingerName;
    this.supportAvatar = supportAvatar;
    this.supportContainer = supportContainer;
    this.topSupportAvatar = topSupportAvatar;
    this.topSupportContainer = topSupportContainer;
    this.topSupportValue = topSupportValue;
    this.totalScore = totalScore;
    this.tvLeaderTips = tvLeaderTips;
    this.tvRetry = tvRetry;
    this.tvSingTogether = tvSingTogether;
    this.tvSingerName = tvSingerName;
    this.tvSupportValue = tvSupportValue;
    this.vsGuest = vsGuest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout that bind received; it sits in a container only if inflate
    // attached it or the caller did.
    return rootView;
  }

  @NonNull
  public static CVpViewKtvPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from its XML layout attributes,
    // and the caller must attach and size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpViewKtvPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's XML layout attributes yield LayoutParams for that parent
    // type. Attach stays false here, because the inflater would otherwise return the parent
    // instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.c_vp_view_ktv_panel, parent, false);
    // There is no null check, so attachToParent true with a null parent ends in a
    // NullPointerException from addView; callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown while the
    // root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static CVpViewKtvPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its ID.
    int id;
    // A break jumps to the error code after this block, while a full pass returns from inside it.
    // Reaching the code after the block therefore means id holds the lookup that failed.
    missingId: {
      // Example: if the layout lacks only R.id.ktvPitch, every lookup before it succeeds, then id
      // is set to R.id.ktvPitch, the search returns null, and the exception message names that
      // resource.
      id = R.id.avatarBoardLayout;
      // findChildViewById searches the root's descendants and returns the match already typed. A
      // view with the right ID but the wrong class fails with ClassCastException on this
      // assignment instead of being reported as missing.
      KtvAvatarBoardLayout avatarBoardLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarBoardLayout == null) {
        break missingId;
      }

      id = R.id.bgKtvPitch;
      View bgKtvPitch = ViewBindings.findChildViewById(rootView, id);
      if (bgKtvPitch == null) {
        break missingId;
      }

      id = R.id.btnChooseSong;
      LottieAnimationView btnChooseSong = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseSong == null) {
        break missingId;
      }

      id = R.id.btnChooseSongBig;
      ImageView btnChooseSongBig = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseSongBig == null) {
        break missingId;
      }

      id = R.id.btnSoundEffect;
      TextView btnSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (btnSoundEffect == null) {
        break missingId;
      }

      // No lookup and no id update, since the card is the root itself. The cast throws
      // ClassCastException for a root that is not a ConstraintLayout, but only after the five
      // lookups above have passed.
      ConstraintLayout cardView = (ConstraintLayout) rootView;

      id = R.id.challengePbName;
      ImageView challengePbName = ViewBindings.findChildViewById(rootView, id);
      if (challengePbName == null) {
        break missingId;
      }

      id = R.id.challengePbValue;
      TextView challengePbValue = ViewBindings.findChildViewById(rootView, id);
      if (challengePbValue == null) {
        break missingId;
      }

      id = R.id.challengeStateView;
      LottieAnimationView challengeStateView = ViewBindings.findChildViewById(rootView, id);
      if (challengeStateView == null) {
        break missingId;
      }

      id = R.id.challengeSuccessView;
      LottieAnimationView challengeSuccessView = ViewBindings.findChildViewById(rootView, id);
      if (challengeSuccessView == null) {
        break missingId;
      }

      id = R.id.challengeValueView;
      Group challengeValueView = ViewBindings.findChildViewById(rootView, id);
      if (challengeValueView == null) {
        break missingId;
      }

      id = R.id.iconTotalScore;
      ImageView iconTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (iconTotalScore == null) {
        break missingId;
      }

      id = R.id.imgKtvBg;
      ImageView imgKtvBg = ViewBindings.findChildViewById(rootView, id);
      if (imgKtvBg == null) {
        break missingId;
      }

      id = R.id.imgKtvLight;
      ImageView imgKtvLight = ViewBindings.findChildViewById(rootView, id);
      if (imgKtvLight == null) {
        break missingId;
      }

      id = R.id.imgKtvPlatform;
      ImageView imgKtvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (imgKtvPlatform == null) {
        break missingId;
      }

      id = R.id.ivIconPendant;
      TextView ivIconPendant = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPendant == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivRankFlag;
      ImageView ivRankFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRankFlag == null) {
        break missingId;
      }

      id = R.id.ivSingerAvatar;
      View ivSingerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSingerAvatar == null) {
        break missingId;
      }

      id = R.id.ktvNoteView;
      KtvMusicalNoteView ktvNoteView = ViewBindings.findChildViewById(rootView, id);
      if (ktvNoteView == null) {
        break missingId;
      }

      id = R.id.ktvPbView;
      KtvChallengeProgressBar ktvPbView = ViewBindings.findChildViewById(rootView, id);
      if (ktvPbView == null) {
        break missingId;
      }

      id = R.id.ktvPitch;
      RingPitchView ktvPitch = ViewBindings.findChildViewById(rootView, id);
      if (ktvPitch == null) {
        break missingId;
      }

      id = R.id.ktvRecommendView;
      KtvRecommendView ktvRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (ktvRecommendView == null) {
        break missingId;
      }

      id = R.id.ktvRecordView;
      KtvAudioRecordView ktvRecordView = ViewBindings.findChildViewById(rootView, id);
      if (ktvRecordView == null) {
        break missingId;
      }

      id = R.id.lightAnimView;
      LottieAnimationView lightAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lightAnimView == null) {
        break missingId;
      }

      // Looked up as plain View because it is the root of the included section; its own children
      // are resolved by the nested bind next.
      id = R.id.lyricEmptyView;
      View lyricEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (lyricEmptyView == null) {
        break missingId;
      }
      // The nested bind checks the section's three TextViews and throws its own
      // NullPointerException if one is absent. Its message names that child's ID, not
      // R.id.lyricEmptyView, because this method's id is not used in that case.
      CVpViewLyricEmptyBinding binding_lyricEmptyView = CVpViewLyricEmptyBinding.bind(lyricEmptyView);

      id = R.id.lyricView;
      LyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.numImageView;
      KtvDynamicNumImageView numImageView = ViewBindings.findChildViewById(rootView, id);
      if (numImageView == null) {
        break missingId;
      }

      id = R.id.pitchView;
      Group pitchView = ViewBindings.findChildViewById(rootView, id);
      if (pitchView == null) {
        break missingId;
      }

      id = R.id.progressView;
      TextView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.scoreView;
      KtvScoreShowView scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.songName;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.songNameLottie;
      LottieAnimationView songNameLottie = ViewBindings.findChildViewById(rootView, id);
      if (songNameLottie == null) {
        break missingId;
      }

      id = R.id.songSingerName;
      TextView songSingerName = ViewBindings.findChildViewById(rootView, id);
      if (songSingerName == null) {
        break missingId;
      }

      id = R.id.supportAvatar;
      RingAvatarView supportAvatar = ViewBindings.findChildViewById(rootView, id);
      if (supportAvatar == null) {
        break missingId;
      }

      id = R.id.supportContainer;
      ConstraintLayout supportContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportContainer == null) {
        break missingId;
      }

      id = R.id.topSupportAvatar;
      RingAvatarView topSupportAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topSupportAvatar == null) {
        break missingId;
      }

      id = R.id.topSupportContainer;
      ConstraintLayout topSupportContainer = ViewBindings.findChildViewById(rootView, id);
      if (topSupportContainer == null) {
        break missingId;
      }

      id = R.id.topSupportValue;
      TextView topSupportValue = ViewBindings.findChildViewById(rootView, id);
      if (topSupportValue == null) {
        break missingId;
      }

      id = R.id.totalScore;
      LinearLayout totalScore = ViewBindings.findChildViewById(rootView, id);
      if (totalScore == null) {
        break missingId;
      }

      id = R.id.tvLeaderTips;
      TextView tvLeaderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderTips == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvSingTogether;
      TextView tvSingTogether = ViewBindings.findChildViewById(rootView, id);
      if (tvSingTogether == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvSupportValue;
      TextView tvSupportValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportValue == null) {
        break missingId;
      }

      // Last lookup. The stub must still be in the hierarchy, so binding a root whose stub was
      // already inflated fails here and reports R.id.vsGuest.
      id = R.id.vsGuest;
      ViewStub vsGuest = ViewBindings.findChildViewById(rootView, id);
      if (vsGuest == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast again for the rootView
      // field, and the same object also goes in as cardView.
      return new CVpViewKtvPanelBinding((ConstraintLayout) rootView, avatarBoardLayout, bgKtvPitch,
          btnChooseSong, btnChooseSongBig, btnSoundEffect, cardView, challengePbName,
          challengePbValue, challengeStateView, challengeSuccessView, challengeValueView,
          iconTotalScore, imgKtvBg, imgKtvLight, imgKtvPlatform, ivIconPendant, ivNew, ivRankFlag,
          ivSingerAvatar, ktvNoteView, ktvPbView, ktvPitch, ktvRecommendView, ktvRecordView,
          lightAnimView, binding_lyricEmptyView, lyricView, numImageView, pitchView, progressView,
          scoreView, songName, songNameLottie, songSingerName, supportAvatar, supportContainer,
          topSupportAvatar, topSupportContainer, topSupportValue, totalScore, tvLeaderTips, tvRetry,
          tvSingTogether, tvSingerName, tvSupportValue, vsGuest);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // This method and the nested lyric-empty bind both throw NullPointerException with the same
    // message prefix, so one catch covers an absent child at either level.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
