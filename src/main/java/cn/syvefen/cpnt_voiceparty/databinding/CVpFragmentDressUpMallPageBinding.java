/*
 * Binds the dress-up mall page layout, whose root is a ChatPageLayout holding a frame container, a
 * RingLoadingView, a SwipeRefreshLayout and a RecyclerView. The inflate overloads build the view
 * tree and pass its root to bind. bind finds the four children in order and builds the instance
 * only when all are present. Otherwise it throws with the name of the first missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.android.chatroom.view.ChatPageLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentDressUpMallPageBinding implements ViewBinding {
  @NonNull
  private final ChatPageLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RingLoadingView loadingView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Despite the tv prefix, this holds a RecyclerView, since the lookup in bind is typed that way.
   */
  @NonNull
  public final RecyclerView tvProduct;

  private CVpFragmentDressUpMallPageBinding(@NonNull ChatPageLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RingLoadingView loadingView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView tvProduct) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.tvProduct = tvProduct;
  }

  @Override
  @NonNull
  public ChatPageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentDressUpMallPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so that root is the inflated page, not parent, and bind gets the view it
   * expects. When attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static CVpFragmentDressUpMallPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_dress_up_mall_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView, in this order: flContainer, loadingView, refreshLayout,
   * tvProduct. If loadingView and tvProduct are both absent, loadingView is reported because it is
   * checked first.
   */
  @NonNull
  public static CVpFragmentDressUpMallPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      RecyclerView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      // The root must be a ChatPageLayout, or this cast throws ClassCastException after all four
      // lookups have passed.
      return new CVpFragmentDressUpMallPageBinding((ChatPageLayout) rootView, flContainer,
          loadingView, refreshLayout, tvProduct);
    }
    // Reached only through a break. getResourceName turns the stored id into the resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
