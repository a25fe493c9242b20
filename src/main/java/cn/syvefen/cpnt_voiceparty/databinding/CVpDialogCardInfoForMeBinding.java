/*
 * Binds the views of the c_vp_dialog_card_info_for_me layout into one object of typed, non-null
 * references. A caller either inflates the layout through one of the two inflate methods, which
 * both end in bind, or calls bind on a view hierarchy it already has. bind looks up every required
 * child by id in a fixed order and calls the private constructor only once all of them are found,
 * so every instance holds a complete set of views. The first id that cannot be found stops the
 * lookup, and bind throws a NullPointerException that names it.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.quarolor.slplayer.slgift.SLNGiftView;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogCardInfoForMeBinding implements ViewBinding {
  /**
   * Top of the hierarchy and the view getRoot returns; bind gets it by casting the passed view, so
   * the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space anchor;

  @NonNull
  public final Space anchor2;

  @NonNull
  public final Space anchorSvga;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView btnCloseMicro;

  @NonNull
  public final TextView btnSendGift;

  /**
   * Nested binding for an included layout, built by that class's own bind from the child found
   * under the constant_level id, so its views are reached through this field.
   */
  @NonNull
  public final CVpLayoutCardMeLevelInfoBinding constantLevel;

  @NonNull
  public final RingAvatarView cpAvatar;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final ImageView ivCardTopBg;

  @NonNull
  public final ImageView ivLevelGuardTip;

  @NonNull
  public final ImageView levelBg;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView picScreen;

  /**
   * Same object as rootView, because bind assigns it from the cast root rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rlHead;

  @NonNull
  public final ImageView songList;

  @NonNull
  public final SVGAImageView svgaCpBg;

  @NonNull
  public final TextView tvNoGift;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final SLNGiftView videoPlayer;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private CVpDialogCardInfoForMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space anchor, @NonNull Space anchor2, @NonNull Space anchorSvga,
      @NonNull LinearLayout bottomContainer, @NonNull TextView btnCloseMicro,
      @NonNull TextView btnSendGift, @NonNull CVpLayoutCardMeLevelInfoBinding constantLevel,
      @NonNull RingAvatarView cpAvatar, @NonNull FrameLayout flAvatar,
      @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivCardTopBg,
      @NonNull ImageView ivLevelGuardTip, @NonNull ImageView levelBg,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView picScreen,
      @NonNull ConstraintLayout rlHead, @NonNull ImageView songList,
      @NonNull SVGAImageView svgaCpBg, @NonNull TextView tvNoGift, @NonNull TextView tvUserName,
      @NonNull SLNGiftView videoPlayer) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.anchor2 = anchor2;
    this.anchorSvga = anchorSvga;
    this.bottomContainer = bottomContainer;
    this.btnCloseMicro = btnCloseMicro;
    this.btnSendGift = btnSendGift;
    this.constantLevel = constantLevel;
    this.cpAvatar = cpAvatar;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivCardTopBg = ivCardTopBg;
    this.ivLevelGuardTip = ivLevelGuardTip;
    this.levelBg = levelBg;
    this.nestedScroll = nestedScroll;
    this.picScreen = picScreen;
    this.rlHead = rlHead;
    this.songList = songList;
    this.svgaCpBg = svgaCpBg;
    this.tvNoGift = tvNoGift;
    this.tvUserName = tvUserName;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogCardInfoForMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogCardInfoForMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so the parent only supplies layout params
    // and attaching is done by hand below. When attachToParent is true the parent must not be
    // null, since addView is then called on it.
    View root = inflater.inflate(R.layout.c_vp_dialog_card_info_for_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the new root goes through the same lookups as a view passed
    // to bind directly.
    return bind(root);
  }

  @NonNull
  public static CVpDialogCardInfoForMeBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the last looked-up id as missing.
    int id;
    // Each step stores the id before its lookup, so after a break id still names the view that was
    // missing. For example, a hierarchy that has anchor but lacks anchor2 breaks on the second
    // check with id holding R.id.anchor2.
    missingId: {
      id = R.id.anchor;
      Space anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.anchor2;
      Space anchor2 = ViewBindings.findChildViewById(rootView, id);
      if (anchor2 == null) {
        break missingId;
      }

      id = R.id.anchorSvga;
      Space anchorSvga = ViewBindings.findChildViewById(rootView, id);
      if (anchorSvga == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnCloseMicro;
      TextView btnCloseMicro = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseMicro == null) {
        break missingId;
      }

      id = R.id.btnSendGift;
      TextView btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.constant_level;
      View constantLevel = ViewBindings.findChildViewById(rootView, id);
      if (constantLevel == null) {
        break missingId;
      }
      // Runs as soon as the included view is found, before cpAvatar and the later ids are checked.
      CVpLayoutCardMeLevelInfoBinding binding_constantLevel = CVpLayoutCardMeLevelInfoBinding.bind(constantLevel);

      id = R.id.cpAvatar;
      RingAvatarView cpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatar == null) {
        break missingId;
      }

      id = R.id.flAvatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCardTopBg;
      ImageView ivCardTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardTopBg == null) {
        break missingId;
      }

      id = R.id.ivLevelGuardTip;
      ImageView ivLevelGuardTip = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelGuardTip == null) {
        break missingId;
      }

      id = R.id.level_bg;
      ImageView levelBg = ViewBindings.findChildViewById(rootView, id);
      if (levelBg == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.picScreen;
      RecyclerView picScreen = ViewBindings.findChildViewById(rootView, id);
      if (picScreen == null) {
        break missingId;
      }

      // The root is cast here, between the picScreen and song_list lookups. If every earlier view
      // exists but the root is not a ConstraintLayout, a ClassCastException is thrown at this
      // point and no missing-id report is made for the later views.
      ConstraintLayout rlHead = (ConstraintLayout) rootView;

      id = R.id.song_list;
      ImageView songList = ViewBindings.findChildViewById(rootView, id);
      if (songList == null) {
        break missingId;
      }

      id = R.id.svgaCpBg;
      SVGAImageView svgaCpBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaCpBg == null) {
        break missingId;
      }

      id = R.id.tvNoGift;
      TextView tvNoGift = ViewBindings.findChildViewById(rootView, id);
      if (tvNoGift == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      SLNGiftView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the rootView field,
      // so the same object fills both it and rlHead.
      return new CVpDialogCardInfoForMeBinding((ConstraintLayout) rootView, anchor, anchor2,
          anchorSvga, bottomContainer, btnCloseMicro, btnSendGift, binding_constantLevel, cpAvatar,
          flAvatar, ivAvatar, ivCardTopBg, ivLevelGuardTip, levelBg, nestedScroll, picScreen,
          rlHead, songList, svgaCpBg, tvNoGift, tvUserName, videoPlayer);
    }
    // getResourceName turns the int id into its full package:type/entry resource name for the
    // message, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when the hierarchy does not match this binding, for example a different layout or one
    // that lacks one of the ids above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
