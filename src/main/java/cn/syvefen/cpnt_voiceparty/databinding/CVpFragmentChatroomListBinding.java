/*
 * Binds the chat room list fragment layout: a root that only allows sliding left, title and tab
 * views, create and match buttons, a pager, two barriers, and two included layouts that get their
 * own nested bindings. The inflate overloads build the tree and hand its root to bind. bind looks
 * up fourteen children in a fixed order, binds each included layout as soon as it is found, and
 * stops at the first one that is absent. The root itself fills two fields, rootView and
 * rlRootView, without a lookup, so changing the root's type in the layout affects both.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ui.OnlyAllowSlideLeftView;
import cn.syvefen.cpnt_voiceparty.widget.NoScrollRecViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentChatroomListBinding implements ViewBinding {
  @NonNull
  private final OnlyAllowSlideLeftView rootView;

  /**
   * Holds a nested binding for an included layout rather than a view. Its own fields reach the
   * views inside, and getRoot on it returns the view found under R.id.interestTagLayout.
   */
  @NonNull
  public final CVpChatRoomInterestTagBinding interestTagLayout;

  @NonNull
  public final Barrier leftBarrier;

  @NonNull
  public final CardView llCard;

  /**
   * Also a nested binding, made from the view found under R.id.permissionAlertLayout. Its inner
   * views are checked when the outer bind runs, not later.
   */
  @NonNull
  public final CVpAlertRoomOwnerPermmitionBinding permissionAlertLayout;

  @NonNull
  public final Barrier rightBarrier;

  /**
   * Same object as rootView, taken from the cast in bind rather than from a child lookup. This
   * field and getRoot always return one view.
   */
  @NonNull
  public final OnlyAllowSlideLeftView rlRootView;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final TabLayout tabsChatroomList;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvCreateRoom;

  @NonNull
  public final LottieAnimationView tvQuickFlash;

  @NonNull
  public final TextView tvRandomMatch;

  @NonNull
  public final View viewSpace;

  @NonNull
  public final View viewTitle;

  @NonNull
  public final NoScrollRecViewPager viewpageChatroomList;

  private CVpFragmentChatroomListBinding(@NonNull OnlyAllowSlideLeftView rootView,
      @NonNull CVpChatRoomInterestTagBinding interestTagLayout, @NonNull Barrier leftBarrier,
      @NonNull CardView llCard, @NonNull CVpAlertRoomOwnerPermmitionBinding permissionAlertLayout,
      @NonNull Barrier rightBarrier, @NonNull OnlyAllowSlideLeftView rlRootView,
      @NonNull ConstraintLayout rlTitle, @NonNull TabLayout tabsChatroomList,
      @NonNull TextView tvCreate, @NonNull TextView tvCreateRoom,
      @NonNull LottieAnimationView tvQuickFlash, @NonNull TextView tvRandomMatch,
      @NonNull View viewSpace, @NonNull View viewTitle,
      @NonNull NoScrollRecViewPager viewpageChatroomList) {
    this.rootView = rootView;
    this.interestTagLayout = interestTagLayout;
    this.leftBarrier = leftBarrier;
    this.llCard = llCard;
    this.permissionAlertLayout = permissionAlertLayout;
    this.rightBarrier = rightBarrier;
    this.rlRootView = rlRootView;
    this.rlTitle = rlTitle;
    this.tabsChatroomList = tabsChatroomList;
    this.tvCreate = tvCreate;
    this.tvCreateRoom = tvCreateRoom;
    this.tvQuickFlash = tvQuickFlash;
    this.tvRandomMatch = tvRandomMatch;
    this.viewSpace = viewSpace;
    this.viewTitle = viewTitle;
    this.viewpageChatroomList = viewpageChatroomList;
  }

  @Override
  @NonNull
  public OnlyAllowSlideLeftView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentChatroomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so root is the inflated layout, not parent, and bind receives
   * the right view. Parent still lends layout params. A true attachToParent needs a non-null
   * parent for addView.
   */
  @NonNull
  public static CVpFragmentChatroomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_chatroom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView, not rootView itself. That is why the root has no id check
   * and is cast instead. The order of checks decides which id is reported: with both ll_card and
   * tv_create missing, ll_card is named because it is checked first.
   */
  @NonNull
  public static CVpFragmentChatroomListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.interestTagLayout;
      View interestTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestTagLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately. A view missing inside the included layout raises that
      // binding's own exception, naming the inner id, before any later outer lookup happens.
      CVpChatRoomInterestTagBinding binding_interestTagLayout = CVpChatRoomInterestTagBinding.bind(interestTagLayout);

      id = R.id.leftBarrier;
      Barrier leftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.ll_card;
      CardView llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.permissionAlertLayout;
      View permissionAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlertLayout == null) {
        break missingId;
      }
      // Same pattern as the tag layout: the included layout's own views must all exist here, or
      // its bind throws first.
      CVpAlertRoomOwnerPermmitionBinding binding_permissionAlertLayout = CVpAlertRoomOwnerPermmitionBinding.bind(permissionAlertLayout);

      id = R.id.rightBarrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      // A root that is not OnlyAllowSlideLeftView throws ClassCastException here, after the first
      // five lookups have already passed.
      OnlyAllowSlideLeftView rlRootView = (OnlyAllowSlideLeftView) rootView;

      id = R.id.rl_title;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tabs_chatroom_list;
      TabLayout tabsChatroomList = ViewBindings.findChildViewById(rootView, id);
      if (tabsChatroomList == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_create_room;
      TextView tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRoom == null) {
        break missingId;
      }

      id = R.id.tv_quick_flash;
      LottieAnimationView tvQuickFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickFlash == null) {
        break missingId;
      }

      id = R.id.tv_random_match;
      TextView tvRandomMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomMatch == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewpage_chatroom_list;
      NoScrollRecViewPager viewpageChatroomList = ViewBindings.findChildViewById(rootView, id);
      if (viewpageChatroomList == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field. It is the same instance as
      // rlRootView.
      return new CVpFragmentChatroomListBinding((OnlyAllowSlideLeftView) rootView,
          binding_interestTagLayout, leftBarrier, llCard, binding_permissionAlertLayout,
          rightBarrier, rlRootView, rlTitle, tabsChatroomList, tvCreate, tvCreateRoom,
          tvQuickFlash, tvRandomMatch, viewSpace, viewTitle, viewpageChatroomList);
    }
    // Reached only through a break, so id holds the last id assigned, which is the one whose
    // lookup came back null. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
