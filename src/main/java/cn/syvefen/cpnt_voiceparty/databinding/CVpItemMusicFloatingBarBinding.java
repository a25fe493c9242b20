/*
 * Binds the floating music bar: ten required children found by ID under a ConstraintLayout root,
 * mixing image views, one text tip and three plain View layers. inflate loads the layout and calls
 * bind. bind resolves the children in field order, stops at the first one missing and throws a
 * NullPointerException naming it. Otherwise it passes all ten to the constructor. The binding
 * holds only these final references, so callers change the bar by working on the views directly.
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

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMusicFloatingBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView backGroundView;

  /**
   * Typed as plain View, as are layer and loadingViewBg. Their lookups use no cast, so any view
   * class with the matching ID is accepted.
   */
  @NonNull
  public final View cdBackground;

  @NonNull
  public final TextView guideTips;

  @NonNull
  public final View layer;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final View loadingViewBg;

  @NonNull
  public final ImageView musicMoreBtn;

  @NonNull
  public final ImageView musicNextBtn;

  @NonNull
  public final ImageView musicPlayBtn;

  @NonNull
  public final RoundImageView musicThumb;

  private CVpItemMusicFloatingBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView backGroundView, @NonNull View cdBackground,
      @NonNull TextView guideTips, @NonNull View layer, @NonNull ImageView loadingView,
      @NonNull View loadingViewBg, @NonNull ImageView musicMoreBtn,
      @NonNull ImageView musicNextBtn, @NonNull ImageView musicPlayBtn,
      @NonNull RoundImageView musicThumb) {
    this.rootView = rootView;
    this.backGroundView = backGroundView;
    this.cdBackground = cdBackground;
    this.guideTips = guideTips;
    this.layer = layer;
    this.loadingView = loadingView;
    this.loadingViewBg = loadingViewBg;
    this.musicMoreBtn = musicMoreBtn;
    this.musicNextBtn = musicNextBtn;
    this.musicPlayBtn = musicPlayBtn;
    this.musicThumb = musicThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMusicFloatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicFloatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, because the view is inflated unattached.
    // addView runs afterwards only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.c_vp_item_music_floating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicFloatingBarBinding bind(@NonNull View rootView) {
    int id;
    // The order is backGroundView, cd_background, guide_tips, layer, loading_view,
    // loading_view_bg, music_more_btn, music_next_btn, music_play_btn, music_thumb. For example,
    // if loading_view and music_thumb are both absent, only loading_view is reported.
    missingId: {
      id = R.id.backGroundView;
      RoundImageView backGroundView = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (backGroundView == null) {
        break missingId;
      }

      id = R.id.cd_background;
      View cdBackground = ViewBindings.findChildViewById(rootView, id);
      if (cdBackground == null) {
        break missingId;
      }

      id = R.id.guide_tips;
      TextView guideTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideTips == null) {
        break missingId;
      }

      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ImageView loadingView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loading_view_bg;
      View loadingViewBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewBg == null) {
        break missingId;
      }

      id = R.id.music_more_btn;
      ImageView musicMoreBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (musicMoreBtn == null) {
        break missingId;
      }

      id = R.id.music_next_btn;
      ImageView musicNextBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (musicNextBtn == null) {
        break missingId;
      }

      id = R.id.music_play_btn;
      ImageView musicPlayBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (musicPlayBtn == null) {
        break missingId;
      }

      id = R.id.music_thumb;
      RoundImageView musicThumb = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (musicThumb == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root must still be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new CVpItemMusicFloatingBarBinding((ConstraintLayout) rootView, backGroundView,
          cdBackground, guideTips, layer, loadingView, loadingViewBg, musicMoreBtn, musicNextBtn,
          musicPlayBtn, musicThumb);
    }
    // id holds the ID of the view that broke out of the block. Its resource name is appended to
    // the message so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
