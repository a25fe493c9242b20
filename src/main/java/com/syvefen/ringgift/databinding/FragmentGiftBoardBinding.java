/*
 * Connects the fragment_gift_board layout to twenty-four typed child fields plus its FrameLayout
 * root. The inflate overloads build the tree and pass it to bind. bind finds each child by id in a
 * fixed order and casts it, and only when all are found does it call the private constructor. A
 * missing child aborts bind with a NullPointerException naming the id, so no instance has an empty
 * field. The project's own head-layout classes and the avatar view are cast like the platform
 * widgets, so the layout must declare those exact classes under these ids.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

import com.google.android.material.tabs.TabLayout;
import com.syvefen.ringgift.R;
import com.syvefen.ringgift.view.GiftSelectHeadLayout;
import com.syvefen.ringgift.view.GroupChatGiftSelectHeadLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentGiftBoardBinding implements ViewBinding {
  /**
   * The object getRoot returns. It is distinct from the root field below, which is a
   * ConstraintLayout child found by its own id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RingAvatarView avatarPendant;

  @NonNull
  public final ImageView bagRedPot;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet bind still requires it by id like
   * every other field.
   */
  @NonNull
  public final Barrier bannerBarrier;

  @NonNull
  public final ConstraintLayout clPendantOperationImage;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView giftBackRedPot;

  @NonNull
  public final ImageView giftBanner;

  /**
   * Cast to the project's own head-layout class; if the layout puts another type under this id,
   * bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final GiftSelectHeadLayout giftSelectLayout;

  @NonNull
  public final TextView giftsWall;

  /**
   * bind requires this and giftSelectLayout to exist in the layout at the same time, and it fails
   * if either one is absent.
   */
  @NonNull
  public final GroupChatGiftSelectHeadLayout groupChatGiftSelectLayout;

  @NonNull
  public final ImageView ivPendantOperationImage;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final LinearLayout llPendantPreview;

  @NonNull
  public final ImageView operationImage;

  @NonNull
  public final LinearLayout outRoot;

  @NonNull
  public final ImageView pendant;

  @NonNull
  public final TextView pvpPrompt;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so bind performs no cast and accepts any view class under this id.
   */
  @NonNull
  public final View touchClose;

  @NonNull
  public final TextView tvPendantShowInfo;

  /**
   * Also a plain View, bound without a cast for the same reason as touchClose.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView welfareHelper;

  /**
   * Private and called only from bind, after every argument has been checked non-null. Several
   * parameters share a type (many ImageViews and TextViews), so a swapped argument in bind would
   * still compile but fill the wrong field; keep the order identical.
   */
  private FragmentGiftBoardBinding(@NonNull FrameLayout rootView,
      @NonNull RingAvatarView avatarPendant, @NonNull ImageView bagRedPot,
      @NonNull Barrier bannerBarrier, @NonNull ConstraintLayout clPendantOperationImage,
      @NonNull FrameLayout flAvatar, @NonNull ImageView giftBackRedPot,
      @NonNull ImageView giftBanner, @NonNull GiftSelectHeadLayout giftSelectLayout,
      @NonNull TextView giftsWall,
      @NonNull GroupChatGiftSelectHeadLayout groupChatGiftSelectLayout,
      @NonNull ImageView ivPendantOperationImage, @NonNull ImageView ivQuestion,
      @NonNull LinearLayout llPendantPreview, @NonNull ImageView operationImage,
      @NonNull LinearLayout outRoot, @NonNull ImageView pendant, @NonNull TextView pvpPrompt,
      @NonNull ConstraintLayout root, @NonNull TabLayout tabLayout, @NonNull View touchClose,
      @NonNull TextView tvPendantShowInfo, @NonNull View viewLine, @NonNull ViewPager viewPager,
      @NonNull ImageView welfareHelper) {
    this.rootView = rootView;
    this.avatarPendant = avatarPendant;
    this.bagRedPot = bagRedPot;
    this.bannerBarrier = bannerBarrier;
    this.clPendantOperationImage = clPendantOperationImage;
    this.flAvatar = flAvatar;
    this.giftBackRedPot = giftBackRedPot;
    this.giftBanner = giftBanner;
    this.giftSelectLayout = giftSelectLayout;
    this.giftsWall = giftsWall;
    this.groupChatGiftSelectLayout = groupChatGiftSelectLayout;
    this.ivPendantOperationImage = ivPendantOperationImage;
    this.ivQuestion = ivQuestion;
    this.llPendantPreview = llPendantPreview;
    this.operationImage = operationImage;
    this.outRoot = outRoot;
    this.pendant = pendant;
    this.pvpPrompt = pvpPrompt;
    this.root = root;
    this.tabLayout = tabLayout;
    this.touchClose = touchClose;
    this.tvPendantShowInfo = tvPendantShowInfo;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
    this.welfareHelper = welfareHelper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: no container supplies layout parameters and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by inflate, so the view passed to
    // bind is always the layout's own FrameLayout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_gift_board, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftBoardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each search, so the exception reports
    // the first missing id. For example, if both pendant and root are absent, only pendant is
    // named.
    missingId: {
      id = R.id.avatar_pendant;
      // findChildViewById searches the descendants of rootView for this id. The cast happens
      // before the null check, so a view of the wrong type fails here with ClassCastException even
      // though it exists.
      RingAvatarView avatarPendant = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarPendant == null) {
        break missingId;
      }

      id = R.id.bag_redPot;
      ImageView bagRedPot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bagRedPot == null) {
        break missingId;
      }

      id = R.id.bannerBarrier;
      Barrier bannerBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bannerBarrier == null) {
        break missingId;
      }

      id = R.id.cl_pendant_operation_image;
      ConstraintLayout clPendantOperationImage =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPendantOperationImage == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.gift_back_redPot;
      ImageView giftBackRedPot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftBackRedPot == null) {
        break missingId;
      }

      id = R.id.gift_banner;
      ImageView giftBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftBanner == null) {
        break missingId;
      }

      id = R.id.gift_select_layout;
      GiftSelectHeadLayout giftSelectLayout =
          (GiftSelectHeadLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftSelectLayout == null) {
        break missingId;
      }

      id = R.id.gifts_wall;
      TextView giftsWall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftsWall == null) {
        break missingId;
      }

      id = R.id.group_chat_gift_select_layout;
      GroupChatGiftSelectHeadLayout groupChatGiftSelectLayout =
          (GroupChatGiftSelectHeadLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupChatGiftSelectLayout == null) {
        break missingId;
      }

      id = R.id.iv_pendant_operation_image;
      ImageView ivPendantOperationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPendantOperationImage == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ll_pendant_preview;
      LinearLayout llPendantPreview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPendantPreview == null) {
        break missingId;
      }

      id = R.id.operation_image;
      ImageView operationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (operationImage == null) {
        break missingId;
      }

      id = R.id.out_root;
      LinearLayout outRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (outRoot == null) {
        break missingId;
      }

      id = R.id.pendant;
      ImageView pendant = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pendant == null) {
        break missingId;
      }

      id = R.id.pvpPrompt;
      TextView pvpPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pvpPrompt == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.touch_close;
      // No cast, matching the View type of the touchClose field.
      View touchClose = ViewBindings.findChildViewById(rootView, id);
      if (touchClose == null) {
        break missingId;
      }

      id = R.id.tv_pendant_show_info;
      TextView tvPendantShowInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPendantShowInfo == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.welfare_helper;
      ImageView welfareHelper = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (welfareHelper == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, so a root of another type throws
      // ClassCastException only after all children were found.
      return new FragmentGiftBoardBinding((FrameLayout) rootView, avatarPendant, bagRedPot,
          bannerBarrier, clPendantOperationImage, flAvatar, giftBackRedPot, giftBanner,
          giftSelectLayout, giftsWall, groupChatGiftSelectLayout, ivPendantOperationImage, ivQuestion,
          llPendantPreview, operationImage, outRoot, pendant, pvpPrompt, root, tabLayout, touchClose,
          tvPendantShowInfo, viewLine, viewPager, welfareHelper);
    }
    // Reached only through a break; it resolves the numeric id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
