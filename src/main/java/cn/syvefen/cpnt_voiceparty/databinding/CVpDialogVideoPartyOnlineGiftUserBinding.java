/*
 * Binds the c_vp_dialog_video_party_online_gift_user layout to typed final fields, including a
 * nested binding for an included gift item. inflate builds the tree from the layout and passes its
 * root to bind, which finds each required child by id in order and throws with the resource name
 * of the first one absent. The included view is found like any other child and then handed to
 * CVpDialogVideoPartyGiftItemBinding.bind. The resulting binding, not the raw view, is stored in
 * itemGift.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogVideoPartyOnlineGiftUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  /**
   * Binding over the included subtree with id itemGift, built during bind from that view.
   */
  @NonNull
  public final CVpDialogVideoPartyGiftItemBinding itemGift;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final RecyclerView listUser;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private CVpDialogVideoPartyOnlineGiftUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull CVpDialogVideoPartyGiftItemBinding itemGift,
      @NonNull ImageView ivReward, @NonNull RecyclerView listUser,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.itemGift = itemGift;
    this.ivReward = ivReward;
    this.listUser = listUser;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogVideoPartyOnlineGiftUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogVideoPartyOnlineGiftUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params while
    // the inflater still returns the inflated root.
    View root = inflater.inflate(R.layout.c_vp_dialog_video_party_online_gift_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogVideoPartyOnlineGiftUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.itemGift;
      // Looked up as a plain View first, so its absence is reported with this layout's id before
      // any nested binding is built.
      View itemGift = ViewBindings.findChildViewById(rootView, id);
      if (itemGift == null) {
        break missingId;
      }
      // Runs before ivReward, listUser and refreshLayout are checked, so the nested binding is
      // built even when one of those later lookups then fails.
      CVpDialogVideoPartyGiftItemBinding binditemGift = CVpDialogVideoPartyGiftItemBinding.bind(itemGift);

      id = R.id.ivReward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.listUser;
      RecyclerView listUser = ViewBindings.findChildViewById(rootView, id);
      if (listUser == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; any other root type throws ClassCastException.
      return new CVpDialogVideoPartyOnlineGiftUserBinding((ConstraintLayout) rootView, emptyView,
          binditemGift, ivReward, listUser, refreshLayout);
    }
    // If emptyView, itemGift and ivReward are found but listUser is not, id is R.id.listUser here
    // and its resource name closes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
