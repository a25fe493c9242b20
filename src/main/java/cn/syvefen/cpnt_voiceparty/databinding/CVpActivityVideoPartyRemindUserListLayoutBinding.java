/*
 * Wraps the inflated remind-user-list layout and holds typed references to its title bar, back
 * icon, title text, container frame, loading view, swipe-refresh layout and recycler list, so
 * callers do not repeat lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up each required child by id and fails fast if any is absent. The finished
 * binding cannot change afterwards, and getRoot returns the outer ConstraintLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityVideoPartyRemindUserListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RingLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  private CVpActivityVideoPartyRemindUserListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlTitle, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivBack, @NonNull RingLoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlTitle = ctlTitle;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpActivityVideoPartyRemindUserListLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpActivityVideoPartyRemindUserListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for parent
    // without attaching it. Attaching is done explicitly below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_activity_video_party_remind_user_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpActivityVideoPartyRemindUserListLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first missing view in check
    // order. For example, if only refreshLayout is absent, id ends as R.id.refreshLayout.
    int id;
    missingId: {
      id = R.id.ctlTitle;
      ConstraintLayout ctlTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CVpActivityVideoPartyRemindUserListLayoutBinding((ConstraintLayout) rootView, ctlTitle,
          flContainer, ivBack, loadingView, recyclerView, refreshLayout, tvTitle);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
