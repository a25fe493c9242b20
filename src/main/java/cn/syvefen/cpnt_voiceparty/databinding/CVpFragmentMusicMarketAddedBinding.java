/*
 * Maps the c_vp_fragment_music_market_added layout onto four final view fields under a
 * ChatPageLayout root. inflate builds the tree and delegates to bind, which resolves flContainer,
 * loadingView, refreshLayout and rvMusicMarketSong in that order. The first ID not found ends bind
 * with a NullPointerException naming it, and only a full set reaches the private constructor.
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

public final class CVpFragmentMusicMarketAddedBinding implements ViewBinding {
  /**
   * Typed ChatPageLayout so that getRoot exposes that class; the cast in bind fails with a
   * ClassCastException for any other root type.
   */
  @NonNull
  private final ChatPageLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RingLoadingView loadingView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMusicMarketSong;

  private CVpFragmentMusicMarketAddedBinding(@NonNull ChatPageLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RingLoadingView loadingView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvMusicMarketSong) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.rvMusicMarketSong = rvMusicMarketSong;
  }

  @Override
  @NonNull
  public ChatPageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentMusicMarketAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentMusicMarketAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_music_market_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentMusicMarketAddedBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; when a lookup fails, the break leaves it set to that ID for
    // the message below.
    int id;
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RingLoadingView loadingView = (RingLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Example: if flContainer and loadingView are found but refreshLayout is not, the break
      // happens here, rvMusicMarketSong is never searched, and the message names refreshLayout.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvMusicMarketSong;
      RecyclerView rvMusicMarketSong = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMusicMarketSong == null) {
        break missingId;
      }

      return new CVpFragmentMusicMarketAddedBinding((ChatPageLayout) rootView, flContainer,
          loadingView, refreshLayout, rvMusicMarketSong);
    }
    // Converts the int ID to its package:type/entry resource name; the message is the fixed prefix
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
