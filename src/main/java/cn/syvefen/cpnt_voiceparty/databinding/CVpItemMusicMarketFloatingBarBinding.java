/*
 * Binds the music market floating bar layout, whose root is a FrameLayout, to typed references for
 * its background, cover, texts, marquee song title and more button. Both inflate methods inflate
 * the layout detached, optionally add it to the parent, and then call bind. bind resolves the nine
 * children by id in a fixed order. If any child is absent, the lookups stop at it and a
 * NullPointerException names its resource, so a binding is only built with every field filled.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.GapMarqueeTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMusicMarketFloatingBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView backGroundView;

  @NonNull
  public final View cdBackground;

  @NonNull
  public final View layer;

  /**
   * Found as a child by id; the root here is the FrameLayout, not this layout.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView musicMoreBtn;

  @NonNull
  public final RingAvatarView musicThumb;

  @NonNull
  public final TextView singerSignature;

  @NonNull
  public final GapMarqueeTextView songName;

  @NonNull
  public final TextView tvSong;

  private CVpItemMusicMarketFloatingBarBinding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView backGroundView, @NonNull View cdBackground, @NonNull View layer,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView musicMoreBtn,
      @NonNull RingAvatarView musicThumb, @NonNull TextView singerSignature,
      @NonNull GapMarqueeTextView songName, @NonNull TextView tvSong) {
    this.rootView = rootView;
    this.backGroundView = backGroundView;
    this.cdBackground = cdBackground;
    this.layer = layer;
    this.mainLayout = mainLayout;
    this.musicMoreBtn = musicMoreBtn;
    this.musicThumb = musicThumb;
    this.singerSignature = singerSignature;
    this.songName = songName;
    this.tvSong = tvSong;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMusicMarketFloatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicMarketFloatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the inflater a container for layout params, while false keeps it from
    // attaching, so root is the layout's own root view.
    View root = inflater.inflate(R.layout.c_vp_item_music_market_floating_bar, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicMarketFloatingBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out to the throw with id holding the id just searched. Because
    // cd_background is checked before layer, a layout missing both reports cd_background.
    missingId: {
      id = R.id.backGroundView;
      // Each cast assumes the id sits on a view of the declared class; a different class fails
      // with ClassCastException instead of the missing-view message.
      RoundImageView backGroundView = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (backGroundView == null) {
        break missingId;
      }

      id = R.id.cd_background;
      View cdBackground = ViewBindings.findChildViewById(rootView, id);
      if (cdBackground == null) {
        break missingId;
      }

      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.music_more_btn;
      ImageView musicMoreBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (musicMoreBtn == null) {
        break missingId;
      }

      id = R.id.music_thumb;
      RingAvatarView musicThumb = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (musicThumb == null) {
        break missingId;
      }

      id = R.id.singer_signature;
      TextView singerSignature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singerSignature == null) {
        break missingId;
      }

      id = R.id.song_name;
      GapMarqueeTextView songName = (GapMarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.tv_song;
      TextView tvSong = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSong == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all children are found, so a wrong root
      // type surfaces after the lookups rather than before.
      return new CVpItemMusicMarketFloatingBarBinding((FrameLayout) rootView, backGroundView,
          cdBackground, layer, mainLayout, musicMoreBtn, musicThumb, singerSignature, songName,
          tvSong);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
