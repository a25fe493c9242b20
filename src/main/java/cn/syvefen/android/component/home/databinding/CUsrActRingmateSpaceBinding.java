/*
 * Binds the ringmate space layout, a CoordinatorLayout holding an app bar with a collapsing
 * toolbar, title bar views, two avatars, name and time texts, publish and share controls and an
 * EasyRecyclerView, to typed public fields. inflate creates the view tree and hands it to bind.
 * bind fetches every required child by id in a fixed order and stops at the first one missing,
 * throwing with its resource name. Only after all lookups succeed does it build the holder, so
 * each field of a returned instance is non-null.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Callers reach views through these final fields instead of calling findViewById themselves; an
 * instance exists only after every lookup in bind has succeeded.
 */
public final class CUsrActRingmateSpaceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView beRingmate;

  /**
   * Holds the same object as rootView, because bind takes it from the root by a cast instead of a
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView ivBirthMe;

  @NonNull
  public final ImageView ivBirthOther;

  @NonNull
  public final TextView publishButton;

  @NonNull
  public final FrameLayout publishLayout;

  /**
   * Typed as EasyRecyclerView, so the layout must use that class under the recycler_view id or the
   * cast in bind fails.
   */
  @NonNull
  public final EasyRecyclerView recyclerView;

  /**
   * ringmateAvatar and userAvatar share the RingAvatarView type, while userAvatarTop is a plain
   * ImageView.
   */
  @NonNull
  public final RingAvatarView ringmateAvatar;

  @NonNull
  public final TextView ringmateName;

  @NonNull
  public final TextView ringmateTime;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView signTop;

  @NonNull
  public final ImageView titlebarBackIvbtn;

  @NonNull
  public final ImageView titlebarMenuIv;

  @NonNull
  public final TextView titlebarTextTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RingAvatarView userAvatar;

  @NonNull
  public final ImageView userAvatarTop;

  @NonNull
  public final ImageView userBg;

  @NonNull
  public final FrameLayout userLogoTop;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RelativeLayout userTitleBar;

  /**
   * Declared as View, so bind casts nothing for it and accepts any widget type under view_middle.
   */
  @NonNull
  public final View viewMiddle;

  /**
   * Private, so bind is the only way to create an instance; the arguments arrive in field order,
   * with rootView and clRoot the same object.
   */
  private CUsrActRingmateSpaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView beRingmate,
      @NonNull CoordinatorLayout clRoot, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ImageView ivBirthMe, @NonNull ImageView ivBirthOther,
      @NonNull TextView publishButton, @NonNull FrameLayout publishLayout,
      @NonNull EasyRecyclerView recyclerView, @NonNull RingAvatarView ringmateAvatar,
      @NonNull TextView ringmateName, @NonNull TextView ringmateTime, @NonNull ImageView shadow,
      @NonNull TextView shareButton, @NonNull TextView signTop,
      @NonNull ImageView titlebarBackIvbtn, @NonNull ImageView titlebarMenuIv,
      @NonNull TextView titlebarTextTv, @NonNull Toolbar toolbar, @NonNull LinearLayout topLayout,
      @NonNull RingAvatarView userAvatar, @NonNull ImageView userAvatarTop,
      @NonNull ImageView userBg, @NonNull FrameLayout userLogoTop, @NonNull TextView userName,
      @NonNull RelativeLayout userTitleBar, @NonNull View viewMiddle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.beRingmate = beRingmate;
    this.clRoot = clRoot;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivBirthMe = ivBirthMe;
    this.ivBirthOther = ivBirthOther;
    this.publishButton = publishButton;
    this.publishLayout = publishLayout;
    this.recyclerView = recyclerView;
    this.ringmateAvatar = ringmateAvatar;
    this.ringmateName = ringmateName;
    this.ringmateTime = ringmateTime;
    this.shadow = shadow;
    this.shareButton = shareButton;
    this.signTop = signTop;
    this.titlebarBackIvbtn = titlebarBackIvbtn;
    this.titlebarMenuIv = titlebarMenuIv;
    this.titlebarTextTv = titlebarTextTv;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.userAvatar = userAvatar;
    this.userAvatarTop = userAvatarTop;
    this.userBg = userBg;
    this.userLogoTop = userLogoTop;
    this.userName = userName;
    this.userTitleBar = userTitleBar;
    this.viewMiddle = viewMiddle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUsrActRingmateSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrActRingmateSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; parent supplies layout parameters only, and
    // attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.c_usr_act_ringmate_space, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; inflate(inflater) avoids it by passing null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrActRingmateSpaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it holding the id of the view
      // just found missing. Lookups stop at the first miss, so when several views are absent only
      // the earliest in this order is reported.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.be_ringmate;
      TextView beRingmate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beRingmate == null) {
        break missingId;
      }

      // The root is not searched for its own id; the cl_root entry is filled by casting rootView,
      // which fails with ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.collapsing_toolbar_layout;
      // A view with a matching id but another class throws ClassCastException here and never
      // reaches the missing-id report; the same holds for every cast lookup in this block.
      CollapsingToolbarLayout collapsingToolbarLayout =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.iv_birth_me;
      ImageView ivBirthMe = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBirthMe == null) {
        break missingId;
      }

      id = R.id.iv_birth_other;
      ImageView ivBirthOther = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBirthOther == null) {
        break missingId;
      }

      id = R.id.publish_button;
      TextView publishButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.publish_layout;
      FrameLayout publishLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (publishLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EasyRecyclerView recyclerView = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ringmate_avatar;
      RingAvatarView ringmateAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ringmateAvatar == null) {
        break missingId;
      }

      id = R.id.ringmate_name;
      TextView ringmateName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ringmateName == null) {
        break missingId;
      }

      id = R.id.ringmate_time;
      TextView ringmateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ringmateTime == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // signTop and topLayout use camel-case ids, unlike the snake_case ids around them, so the
      // resource names in the layout must match exactly.
      id = R.id.signTop;
      TextView signTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signTop == null) {
        break missingId;
      }

      id = R.id.titlebar_back_ivbtn;
      ImageView titlebarBackIvbtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titlebarBackIvbtn == null) {
        break missingId;
      }

      id = R.id.titlebar_menu_iv;
      ImageView titlebarMenuIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titlebarMenuIv == null) {
        break missingId;
      }

      id = R.id.titlebar_text_tv;
      TextView titlebarTextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titlebarTextTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      RingAvatarView userAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_top;
      ImageView userAvatarTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatarTop == null) {
        break missingId;
      }

      id = R.id.user_bg;
      ImageView userBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userBg == null) {
        break missingId;
      }

      id = R.id.user_logo_top;
      FrameLayout userLogoTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (userLogoTop == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_title_bar;
      RelativeLayout userTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (userTitleBar == null) {
        break missingId;
      }

      id = R.id.view_middle;
      // No cast is applied, so this lookup can fail only by returning null.
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      // The root is cast again here; every preceding lookup succeeded, so no field can be null.
      return new CUsrActRingmateSpaceBinding((CoordinatorLayout) rootView, appBarLayout,
          beRingmate, clRoot, collapsingToolbarLayout, ivBirthMe, ivBirthOther, publishButton,
          publishLayout, recyclerView, ringmateAvatar, ringmateName, ringmateTime, shadow,
          shareButton, signTop, titlebarBackIvbtn, titlebarMenuIv, titlebarTextTv, toolbar,
          topLayout, userAvatar, userAvatarTop, userBg, userLogoTop, userName, userTitleBar,
          viewMiddle);
    }
    // getResourceName converts the saved numeric id into package:type/entry form; for example, a
    // layout lacking only share_button gives a message ending in id/share_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
