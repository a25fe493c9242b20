/*
 * Binds the wait-sung empty-state layout, a FrameLayout root holding one required CommonEmptyView.
 * Inflation ends in bind, which looks up emptyView and throws a NullPointerException naming its id
 * if it is absent. The root fills both the private rootView_ behind getRoot and the public
 * rootView field.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMusicMarketWaitSungEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final FrameLayout rootView;

  /**
   * The first argument goes to rootView_ and the third to rootView; bind passes the same
   * FrameLayout for both.
   */
  private CVpItemMusicMarketWaitSungEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull FrameLayout rootView_) {
    this.rootView_ = rootView;
    this.emptyView = emptyView;
    this.rootView = rootView_;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CVpItemMusicMarketWaitSungEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicMarketWaitSungEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own FrameLayout. With attachToParent
    // true, a non-null parent is then needed for addView.
    View root = inflater.inflate(R.layout.c_vp_item_music_market_wait_sung_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicMarketWaitSungEmptyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.emptyView;
      CommonEmptyView emptyView = (CommonEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Cast after emptyView is found, so a missing emptyView is reported before a wrong root type
      // is.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new CVpItemMusicMarketWaitSungEmptyBinding((FrameLayout) rootView, emptyView,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
