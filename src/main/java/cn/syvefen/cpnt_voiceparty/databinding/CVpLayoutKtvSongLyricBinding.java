/*
 * Binds the ktv song lyric layout to typed fields: a CardView close area and two text views.
 * inflate builds the tree from R.layout.c_vp_layout_ktv_song_lyric and passes it to bind, which
 * requires all three children.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutKtvSongLyricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here R.id.touchClose must resolve to a CardView, since the lookup result is cast to that
   * class.
   */
  @NonNull
  public final CardView touchClose;

  @NonNull
  public final TextView tvLyric;

  @NonNull
  public final TextView tvTitle;

  private CVpLayoutKtvSongLyricBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView touchClose, @NonNull TextView tvLyric, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.touchClose = touchClose;
    this.tvLyric = tvLyric;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutKtvSongLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutKtvSongLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns it instead of parent. When
    // attachToParent is true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.c_vp_layout_ktv_song_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutKtvSongLyricBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.touchClose;
      // Checked first, so a layout missing both touchClose and tvLyric reports touchClose.
      CardView touchClose = ViewBindings.findChildViewById(rootView, id);
      if (touchClose == null) {
        break missingId;
      }

      id = R.id.tvLyric;
      TextView tvLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Unchecked cast; the layout root must be a ConstraintLayout to match getRoot().
      return new CVpLayoutKtvSongLyricBinding((ConstraintLayout) rootView, touchClose, tvLyric,
          tvTitle);
    }
    // id holds the failing lookup. With touchClose and tvLyric present but tvTitle absent, the
    // message names R.id.tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
