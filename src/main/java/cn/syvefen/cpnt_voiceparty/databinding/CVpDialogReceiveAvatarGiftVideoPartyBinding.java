/*
 * Wraps the received-gift animation dialog layout, rooted at a RelativeLayout, with image views,
 * an avatar, a Lottie animation view, a gift notice view and nested RelativeLayouts. Both inflate
 * methods end in bind, which checks the required children one by one in a fixed order and throws
 * on the first one it cannot find. The finished binding only holds final references, so every
 * field is set once in the constructor and never changes after bind returns. getRoot and rlAll
 * give back the same root object.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.GiftNoticeView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * 收到道具动画弹窗
 *
 */
public final class CVpDialogReceiveAvatarGiftVideoPartyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnimBg;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lotBg;

  @NonNull
  public final GiftNoticeView noticeGiftView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Unlike rlAll, this is a child found by its rootLayout id, so it is a separate view beneath the
   * root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private CVpDialogReceiveAvatarGiftVideoPartyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnimBg, @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lotBg,
      @NonNull GiftNoticeView noticeGiftView, @NonNull RelativeLayout rlAll,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.ivAnimBg = ivAnimBg;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.lotBg = lotBg;
    this.noticeGiftView = noticeGiftView;
    this.rlAll = rlAll;
    this.rlContent = rlContent;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogReceiveAvatarGiftVideoPartyBinding bind(@NonNull View view) {
    int id;
    // Lookups run in field order; if several views are missing, the message names only the first
    // one, such as iv_avatar when both iv_avatar and lot_bg are absent.
    missingId: {
      id = R.id.iv_anim_bg;
      ImageView ivAnimBg = ViewBindings.findChildViewById(view, id);
      if (ivAnimBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RingAvatarView ivAvatar = ViewBindings.findChildViewById(view, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(view, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lot_bg;
      LottieAnimationView lotBg = ViewBindings.findChildViewById(view, id);
      if (lotBg == null) {
        break missingId;
      }

      id = R.id.noticeGiftView;
      GiftNoticeView noticeGiftView = ViewBindings.findChildViewById(view, id);
      if (noticeGiftView == null) {
        break missingId;
      }

      // No null check is needed because the view passed in is used directly, but the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlAll = (RelativeLayout) view;

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(view, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(view, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new CVpDialogReceiveAvatarGiftVideoPartyBinding((RelativeLayout) view, ivAnimBg,
          ivAvatar, ivBg, ivClose, lotBg, noticeGiftView, rlAll, rlContent, rootLayout);
    }
    // Runs only after a break, when id holds the resource whose lookup returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpDialogReceiveAvatarGiftVideoPartyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogReceiveAvatarGiftVideoPartyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; attachment happens below so that bind
    // runs on the detached root.
    View root = inflater.inflate(R.layout.c_vp_dialog_receive_avatar_gift_video_party, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }
}
