/*
 * Maps the c_vp_fragment_guest_seats_user layout onto typed, final view fields. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up six child IDs in a fixed
 * order, wraps the itemGift view in its own CVpItemMatchUserBinding, and only then calls the
 * private constructor, so an instance exists only when every lookup succeeded. The first ID not
 * found stops bind with a NullPointerException that names that ID.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentGuestSeatsUserBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. bind casts it to ConstraintLayout, so any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final FrameLayout flApplyGuestSeat;

  /**
   * Holds a nested binding object built from the view with ID itemGift, not the view itself.
   */
  @NonNull
  public final CVpItemMatchUserBinding itemGift;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBannedUsers;

  @NonNull
  public final TextView tvApplyGuestSeat;

  private CVpFragmentGuestSeatsUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull FrameLayout flApplyGuestSeat,
      @NonNull CVpItemMatchUserBinding itemGift, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvBannedUsers, @NonNull TextView tvApplyGuestSeat) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flApplyGuestSeat = flApplyGuestSeat;
    this.itemGift = itemGift;
    this.refreshLayout = refreshLayout;
    this.rvBannedUsers = rvBannedUsers;
    this.tvApplyGuestSeat = tvApplyGuestSeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentGuestSeatsUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is unattached and gets no layout params from its
    // XML root attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentGuestSeatsUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because the parent only supplies layout
    // params. The addView below does the attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.c_vp_fragment_guest_seats_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentGuestSeatsUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      CommonEmptyView emptyView = (CommonEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.flApplyGuestSeat;
      FrameLayout flApplyGuestSeat = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flApplyGuestSeat == null) {
        break missingId;
      }

      id = R.id.itemGift;
      View itemGift = ViewBindings.findChildViewById(rootView, id);
      if (itemGift == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so an exception from it is
      // thrown even if later IDs are also absent.
      CVpItemMatchUserBinding binditemGift = CVpItemMatchUserBinding.bind(itemGift);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvBannedUsers;
      RecyclerView rvBannedUsers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBannedUsers == null) {
        break missingId;
      }

      id = R.id.tvApplyGuestSeat;
      TextView tvApplyGuestSeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyGuestSeat == null) {
        break missingId;
      }

      return new CVpFragmentGuestSeatsUserBinding((ConstraintLayout) rootView, emptyView,
          flApplyGuestSeat, binditemGift, refreshLayout, rvBannedUsers, tvApplyGuestSeat);
    }
    // Example: if both emptyView and tvApplyGuestSeat are absent, id still holds R.id.emptyView,
    // so the message names that entry in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
