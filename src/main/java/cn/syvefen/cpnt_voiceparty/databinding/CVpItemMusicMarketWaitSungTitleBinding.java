/*
 * Binds the wait-sung title layout, a LinearLayout root with two required song-count text views.
 * Inflation ends in bind, which casts the root first and then looks up tvMeSongCount and
 * tvSongCount. It throws a NullPointerException naming the first one missing. The root serves as
 * both the private rootView_ for getRoot and the public rootView.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMusicMarketWaitSungTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMeSongCount;

  @NonNull
  public final TextView tvSongCount;

  /**
   * The first argument is stored in rootView_ and the second in rootView; bind passes the same
   * LinearLayout for both.
   */
  private CVpItemMusicMarketWaitSungTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootView_, @NonNull TextView tvMeSongCount,
      @NonNull TextView tvSongCount) {
    this.rootView_ = rootView;
    this.rootView = rootView_;
    this.tvMeSongCount = tvMeSongCount;
    this.tvSongCount = tvSongCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CVpItemMusicMarketWaitSungTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicMarketWaitSungTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_music_market_wait_sung_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicMarketWaitSungTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tvMeSongCount;
      TextView tvMeSongCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeSongCount == null) {
        break missingId;
      }

      id = R.id.tvSongCount;
      TextView tvSongCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSongCount == null) {
        break missingId;
      }

      return new CVpItemMusicMarketWaitSungTitleBinding((LinearLayout) rootView, rootView_,
          tvMeSongCount, tvSongCount);
    }
    // Reached only via a break; if both text views are missing, id names tvMeSongCount since it is
    // searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
