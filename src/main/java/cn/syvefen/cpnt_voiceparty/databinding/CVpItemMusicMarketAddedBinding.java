/*
 * Binds the added-song item layout to typed references for its avatar, texts, button and divider.
 * Both inflate methods inflate the layout and end in bind. bind looks up each required child by id
 * and builds the binding only when every lookup succeeds. The first id not found stops the lookups
 * and is named in a NullPointerException, so no half-filled binding is returned.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMusicMarketAddedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView imgAvatarView;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvLeaveMsg;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvSongSingerName;

  @NonNull
  public final View vSplit;

  private CVpItemMusicMarketAddedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView imgAvatarView, @NonNull ConstraintLayout itemView,
      @NonNull TextView tvBtn, @NonNull TextView tvLeaveMsg, @NonNull TextView tvSingerName,
      @NonNull TextView tvSongName, @NonNull TextView tvSongSingerName, @NonNull View vSplit) {
    this.rootView = rootView;
    this.imgAvatarView = imgAvatarView;
    this.itemView = itemView;
    this.tvBtn = tvBtn;
    this.tvLeaveMsg = tvLeaveMsg;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
    this.tvSongSingerName = tvSongSingerName;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMusicMarketAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicMarketAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root and not the parent;
    // attaching follows as a separate step.
    View root = inflater.inflate(R.layout.c_vp_item_music_market_added, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicMarketAddedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out to the throw below with id still set to the id just searched.
    // Lookups run in a fixed order, so if imgAvatarView and tvBtn are both absent, only
    // imgAvatarView is reported.
    missingId: {
      id = R.id.imgAvatarView;
      RingAvatarView imgAvatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not the
      // missing-view exception.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.tvBtn;
      TextView tvBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvLeaveMsg;
      TextView tvLeaveMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveMsg == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      TextView tvSingerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvSongSingerName;
      TextView tvSongSingerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSongSingerName == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      return new CVpItemMusicMarketAddedBinding((ConstraintLayout) rootView, imgAvatarView,
          itemView, tvBtn, tvLeaveMsg, tvSingerName, tvSongName, tvSongSingerName, vSplit);
    }
    // Reached only through a break, so id always names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
