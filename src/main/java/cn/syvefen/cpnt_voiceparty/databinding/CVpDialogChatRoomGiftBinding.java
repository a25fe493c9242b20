/*
 * Binds the views of the c_vp_dialog_chat_room_gift layout into typed, non-null fields. Both
 * inflate methods end in bind, which looks up each required child by id in a fixed order and
 * builds the object only when all fourteen are found. The first lookup that fails ends bind with a
 * NullPointerException naming that id. The root of the passed hierarchy is not looked up but cast,
 * so it must be a ConstraintLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.google.android.material.tabs.TabLayout;
import com.syvefen.ringgift.view.GiftSelectHeadLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogChatRoomGiftBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the passed view itself, not the root field below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final GiftSelectHeadLayout giftSelectHeadLayout;

  @NonNull
  public final TextView giftWall;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final ImageView ivOperation;

  @NonNull
  public final ImageView ivPendant;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final LinearLayout llPendantPreview;

  /**
   * Found by an id lookup, unlike rootView, which is the passed view itself, so this field and
   * getRoot refer to separate views.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final TextView tvPendantTip;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView welfareHelper;

  /**
   * Private, so only bind calls it, after each view has been found.
   */
  private CVpDialogChatRoomGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAvatar, @NonNull GiftSelectHeadLayout giftSelectHeadLayout,
      @NonNull TextView giftWall, @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivOperation,
      @NonNull ImageView ivPendant, @NonNull ImageView ivQuestion,
      @NonNull LinearLayout llPendantPreview, @NonNull ConstraintLayout root,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout topContainer,
      @NonNull TextView tvPendantTip, @NonNull ViewPager viewPager,
      @NonNull ImageView welfareHelper) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.giftSelectHeadLayout = giftSelectHeadLayout;
    this.giftWall = giftWall;
    this.ivAvatar = ivAvatar;
    this.ivOperation = ivOperation;
    this.ivPendant = ivPendant;
    this.ivQuestion = ivQuestion;
    this.llPendantPreview = llPendantPreview;
    this.root = root;
    this.tabLayout = tabLayout;
    this.topContainer = topContainer;
    this.tvPendantTip = tvPendantTip;
    this.viewPager = viewPager;
    this.welfareHelper = welfareHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogChatRoomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without a container's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogChatRoomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the flag only decides the manual addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_dialog_chat_room_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogChatRoomGiftBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the last looked-up id as missing.
    int id;
    // id is set before each lookup, so when a check breaks out, the code after the block reads the
    // id of the view that was not found; for example, a missing tabLayout leaves id at
    // R.id.tabLayout.
    missingId: {
      id = R.id.flAvatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.giftSelectHeadLayout;
      GiftSelectHeadLayout giftSelectHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftSelectHeadLayout == null) {
        break missingId;
      }

      id = R.id.giftWall;
      TextView giftWall = ViewBindings.findChildViewById(rootView, id);
      if (giftWall == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivOperation;
      ImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.ivPendant;
      ImageView ivPendant = ViewBindings.findChildViewById(rootView, id);
      if (ivPendant == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.llPendantPreview;
      LinearLayout llPendantPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPendantPreview == null) {
        break missingId;
      }

      // Matched by the id named root, so a layout that lacks this child fails here even though
      // rootView itself exists.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topContainer;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvPendantTip;
      TextView tvPendantTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPendantTip == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.welfare_helper;
      ImageView welfareHelper = ViewBindings.findChildViewById(rootView, id);
      if (welfareHelper == null) {
        break missingId;
      }

      // rootView is cast only here, after all fourteen lookups, so a missing view is reported
      // before a wrong root type can raise a ClassCastException.
      return new CVpDialogChatRoomGiftBinding((ConstraintLayout) rootView, flAvatar,
          giftSelectHeadLayout, giftWall, ivAvatar, ivOperation, ivPendant, ivQuestion,
          llPendantPreview, root, tabLayout, topContainer, tvPendantTip, viewPager, welfareHelper);
    }
    // Converts the id to its resource name so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
