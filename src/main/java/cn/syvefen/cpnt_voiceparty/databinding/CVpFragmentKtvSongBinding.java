/*
 * Maps the c_vp_fragment_ktv_song layout onto four final view fields. Its root is a ChatPageLayout
 * rather than a ConstraintLayout, so getRoot returns that type. inflate builds the tree and hands
 * it to bind, which resolves flContainer, loadingView, refreshLayout and rvKtvSong in that order.
 * bind constructs the binding only when every one is found; otherwise it throws naming the first
 * absent ID.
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

public final class CVpFragmentKtvSongBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete ChatPageLayout type; the cast in bind requires the
   * layout root to be that class.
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
  public final RecyclerView rvKtvSong;

  private CVpFragmentKtvSongBinding(@NonNull ChatPageLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RingLoadingView loadingView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvKtvSong) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.rvKtvSong = rvKtvSong;
  }

  @Override
  @NonNull
  public ChatPageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentKtvSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentKtvSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is left to the addView
    // below. attachToParent true with a null parent therefore fails there.
    View root = inflater.inflate(R.layout.c_vp_fragment_ktv_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentKtvSongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Cast to RingLoadingView; a view of another class under this ID gives a ClassCastException
      // instead of the ID message.
      RingLoadingView loadingView = (RingLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvKtvSong;
      RecyclerView rvKtvSong = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvKtvSong == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null, which is what lets the fields be
      // declared NonNull.
      return new CVpFragmentKtvSongBinding((ChatPageLayout) rootView, flContainer, loadingView,
          refreshLayout, rvKtvSong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
