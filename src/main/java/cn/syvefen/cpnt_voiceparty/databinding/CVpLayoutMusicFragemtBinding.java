/*
 * Gives typed access to the music list views under a CoordinatorLayout root: an AppBarLayout, a
 * HorizontalScrollTabLayout, a RecyclerView, and EmptyView and LoadingView placeholders. inflate
 * produces the tree and passes its root to bind. bind resolves all five children in order and
 * throws for the first absent one, so a returned binding never holds a null field. Callers that
 * already have the inflated tree can call bind directly.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.lib.common.view.EmptyView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.HorizontalScrollTabLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutMusicFragemtBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This field is resolved from R.id.empty_view. The underscore ids empty_view, loading_view and
   * recycler_view map to camel-case field names here.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final HorizontalScrollTabLayout horizontalScrollTabLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  private CVpLayoutMusicFragemtBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EmptyView emptyView,
      @NonNull HorizontalScrollTabLayout horizontalScrollTabLayout,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyView = emptyView;
    this.horizontalScrollTabLayout = horizontalScrollTabLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutMusicFragemtBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no parent-derived layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutMusicFragemtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params. The addView below
    // attaches only on request and needs a non-null parent when it runs.
    View root = inflater.inflate(R.layout.c_vp_layout_music_fragemt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutMusicFragemtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run appBarLayout, empty_view, horizontalScrollTabLayout, loading_view,
    // recycler_view. If loading_view and recycler_view are both absent, id holds loading_view when
    // the block exits, and that name goes into the message.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollTabLayout;
      // The lookup is generic, so the module's HorizontalScrollTabLayout class must match the view
      // under this id, or the assignment throws ClassCastException.
      HorizontalScrollTabLayout horizontalScrollTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollTabLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout. A root of another type fails here rather than
      // through the missing-id path.
      return new CVpLayoutMusicFragemtBinding((CoordinatorLayout) rootView, appBarLayout, emptyView,
          horizontalScrollTabLayout, loadingView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
