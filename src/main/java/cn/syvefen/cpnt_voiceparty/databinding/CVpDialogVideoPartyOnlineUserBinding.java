/*
 * Binds the c_vp_dialog_video_party_online_user layout, a ConstraintLayout root with three
 * required children, to typed final fields. Both inflate overloads create the tree from the layout
 * and end in bind. bind finds each child by id in a fixed order and throws a NullPointerException
 * carrying the resource name of the first missing one.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogVideoPartyOnlineUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final RecyclerView listUser;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private CVpDialogVideoPartyOnlineUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull RecyclerView listUser,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listUser = listUser;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogVideoPartyOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogVideoPartyOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_dialog_video_party_online_user, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, in which case parent must be non-null because
      // addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogVideoPartyOnlineUserBinding bind(@NonNull View rootView) {
    // Updated before each search so it names the failing view after a break.
    int id;
    missingId: {
      id = R.id.emptyView;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      // Reached only if all three lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new CVpDialogVideoPartyOnlineUserBinding((ConstraintLayout) rootView, emptyView,
          listUser, refreshLayout);
    }
    // For example, a layout lacking refreshLayout passes the first two checks, leaves id at
    // R.id.refreshLayout, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
