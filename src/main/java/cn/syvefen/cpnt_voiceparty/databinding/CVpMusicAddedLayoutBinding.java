/*
 * Binds the music-added layout: a ConstraintLayout root with an add-music text, a fragment
 * container, an included volume row and a quit-listening text. inflate creates the tree and passes
 * it to bind, which resolves each child by id in order and throws naming the first one missing.
 * The volume row is bound through its own binding class, so that nested layout's children are
 * checked as well.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpMusicAddedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addMusic;

  /**
   * Found by id like the other children; this binding only holds the reference, it does not place
   * anything inside it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Holds a nested binding instead of a plain view, because the row is an included layout with its
   * own typed children.
   */
  @NonNull
  public final CVpItemMusicVolumeBinding musicVolumeItem;

  @NonNull
  public final TextView quitListen;

  private CVpMusicAddedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addMusic, @NonNull FrameLayout fragmentContainer,
      @NonNull CVpItemMusicVolumeBinding musicVolumeItem, @NonNull TextView quitListen) {
    this.rootView = rootView;
    this.addMusic = addMusic;
    this.fragmentContainer = fragmentContainer;
    this.musicVolumeItem = musicVolumeItem;
    this.quitListen = quitListen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpMusicAddedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the inflated root detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpMusicAddedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is manual below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_music_added_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpMusicAddedLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run add_music, fragment_container, music_volume_item, quit_listen, so the first
      // absent one in that order is the one reported.
      id = R.id.add_music;
      TextView addMusic = ViewBindings.findChildViewById(rootView, id);
      if (addMusic == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.music_volume_item;
      // Fetched as a plain View because its own binding, not this class, knows the included
      // layout's structure.
      View musicVolumeItem = ViewBindings.findChildViewById(rootView, id);
      if (musicVolumeItem == null) {
        break missingId;
      }
      // This nested bind runs its own lookups and can throw on its own missing id before
      // quit_listen is ever checked.
      CVpItemMusicVolumeBinding binding_musicVolumeItem = CVpItemMusicVolumeBinding.bind(musicVolumeItem);

      id = R.id.quit_listen;
      TextView quitListen = ViewBindings.findChildViewById(rootView, id);
      if (quitListen == null) {
        break missingId;
      }

      return new CVpMusicAddedLayoutBinding((ConstraintLayout) rootView, addMusic,
          fragmentContainer, binding_musicVolumeItem, quitListen);
    }
    // id holds the lookup that failed, so the message names that view; failures inside the nested
    // bind never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
