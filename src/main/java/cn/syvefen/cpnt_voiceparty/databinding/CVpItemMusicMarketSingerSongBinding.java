/*
 * Binds the singer song item layout to typed references for avatar, icon, pendant label, add
 * button, exclusive tag and title. Both inflate methods end in bind, which looks up six children
 * by id in order. It stops at the first absent one and throws a NullPointerException naming it.
 * The root ConstraintLayout is stored twice, privately for getRoot and publicly as rootView, both
 * the same object.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMusicMarketSingerSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RingAvatarView ivAvatar;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The view with this id is cast to TextView, so it must be one.
   */
  @NonNull
  public final TextView ivIconPendant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvExclusive;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument names are swapped against the fields: the first argument is stored in rootView_ and
   * the fifth in rootView. bind supplies the same view for both.
   */
  private CVpItemMusicMarketSingerSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivIcon,
      @NonNull TextView ivIconPendant, @NonNull ConstraintLayout rootView_,
      @NonNull TextView tvAdd, @NonNull TextView tvExclusive, @NonNull TextView tvTitle) {
    this.rootView_ = rootView;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.ivIconPendant = ivIconPendant;
    this.rootView = rootView_;
    this.tvAdd = tvAdd;
    this.tvExclusive = tvExclusive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CVpItemMusicMarketSingerSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicMarketSingerSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_music_market_singer_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicMarketSingerSongBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out to the throw with id set to the id just searched, so for a layout
    // missing ivIcon and tvAdd the message names ivIcon.
    missingId: {
      id = R.id.ivAvatar;
      RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconPendant;
      TextView ivIconPendant = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconPendant == null) {
        break missingId;
      }

      // This cast of the root happens after three lookups, so a non-ConstraintLayout root is
      // caught only if ivAvatar, ivIcon and ivIconPendant were found first; otherwise the
      // missing-view exception wins.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvAdd;
      TextView tvAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvExclusive;
      TextView tvExclusive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExclusive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CVpItemMusicMarketSingerSongBinding((ConstraintLayout) rootView, ivAvatar, ivIcon,
          ivIconPendant, rootView_, tvAdd, tvExclusive, tvTitle);
    }
    // id is always assigned here because every break follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
