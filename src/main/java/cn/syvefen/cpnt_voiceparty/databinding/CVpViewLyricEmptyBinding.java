/*
 * Holds typed references to the lyric-empty section: its root LinearLayout and three TextViews. It
 * is reached through inflate, which inflates c_vp_view_lyric_empty and passes the root to bind. It
 * is also reached through bind directly, which CVpViewKtvPanelBinding.bind calls on the view it
 * found by R.id.lyricEmptyView. bind checks each TextView by ID in order and throws
 * NullPointerException naming the first one that is absent.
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

public final class CVpViewLyricEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, so it exists whenever that cast
   * succeeds.
   */
  @NonNull
  public final LinearLayout lyricEmptyContainer;

  @NonNull
  public final TextView tvLyricDesc;

  @NonNull
  public final TextView tvLyricFeedback;

  @NonNull
  public final TextView tvLyricTitle;

  /**
   * Private, so instances come only from bind. The three TextView parameters must keep the order
   * used in bind's final call, since a swap would compile.
   */
  private CVpViewLyricEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyricEmptyContainer, @NonNull TextView tvLyricDesc,
      @NonNull TextView tvLyricFeedback, @NonNull TextView tvLyricTitle) {
    this.rootView = rootView;
    this.lyricEmptyContainer = lyricEmptyContainer;
    this.tvLyricDesc = tvLyricDesc;
    this.tvLyricFeedback = tvLyricFeedback;
    this.tvLyricTitle = tvLyricTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpViewLyricEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpViewLyricEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_view_lyric_empty, parent, false);
    // There is no null check, so asking to attach with a null parent fails with a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpViewLyricEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when all three TextViews exist.
      LinearLayout lyricEmptyContainer = (LinearLayout) rootView;

      id = R.id.tvLyricDesc;
      TextView tvLyricDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricDesc == null) {
        break missingId;
      }

      id = R.id.tvLyricFeedback;
      TextView tvLyricFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricFeedback == null) {
        break missingId;
      }

      id = R.id.tvLyricTitle;
      TextView tvLyricTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricTitle == null) {
        break missingId;
      }

      return new CVpViewLyricEmptyBinding((LinearLayout) rootView, lyricEmptyContainer, tvLyricDesc,
          tvLyricFeedback, tvLyricTitle);
    }
    // Reached only after a break. id is then the TextView lookup that returned null, never the
    // container, which is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
