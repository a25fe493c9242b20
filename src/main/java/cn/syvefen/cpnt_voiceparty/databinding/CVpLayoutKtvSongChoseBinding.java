/*
 * Binds the ktv song choice layout, with two text buttons, a song list, a close area and a title,
 * to typed fields. inflate creates the tree from R.layout.c_vp_layout_ktv_song_chose and passes it
 * to bind. bind resolves all five children before building the binding and throws for the first
 * one it cannot find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutKtvSongChoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddSong;

  @NonNull
  public final TextView btnExitKtv;

  /**
   * bind only locates this RecyclerView; no adapter or layout manager is set anywhere in this
   * class.
   */
  @NonNull
  public final RecyclerView rvKtvSong;

  /**
   * Typed as plain View, so the lookup accepts any view class under R.id.touchClose.
   */
  @NonNull
  public final View touchClose;

  @NonNull
  public final TextView tvTitle;

  private CVpLayoutKtvSongChoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddSong, @NonNull TextView btnExitKtv,
      @NonNull RecyclerView rvKtvSong, @NonNull View touchClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddSong = btnAddSong;
    this.btnExitKtv = btnExitKtv;
    this.rvKtvSong = rvKtvSong;
    this.touchClose = touchClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutKtvSongChoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutKtvSongChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than parent; the
    // optional attach is done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.c_vp_layout_ktv_song_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutKtvSongChoseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnAddSong;
      TextView btnAddSong = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSong == null) {
        break missingId;
      }

      id = R.id.btnExitKtv;
      TextView btnExitKtv = ViewBindings.findChildViewById(rootView, id);
      if (btnExitKtv == null) {
        break missingId;
      }

      id = R.id.rvKtvSong;
      // The lookup result is cast to RecyclerView, so the view under this id must be one.
      RecyclerView rvKtvSong = ViewBindings.findChildViewById(rootView, id);
      if (rvKtvSong == null) {
        break missingId;
      }

      id = R.id.touchClose;
      View touchClose = ViewBindings.findChildViewById(rootView, id);
      if (touchClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a ConstraintLayout or this
      // cast throws.
      return new CVpLayoutKtvSongChoseBinding((ConstraintLayout) rootView, btnAddSong, btnExitKtv,
          rvKtvSong, touchClose, tvTitle);
    }
    // Example: if only touchClose is absent, the first three lookups pass, the break leaves id at
    // R.id.touchClose, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
