/*
 * Binds the music story play layout: a LinearLayout root and nine required descendants, including
 * a RoundImageView, a LottieAnimationView and a ConstraintLayout alongside plain ImageViews,
 * TextViews and a LinearLayout. Inflate creates the tree and hands it to bind. bind resolves each
 * ID in field order and returns a complete holder, or throws a NullPointerException naming the
 * first ID not found. The fields are final and public, so callers read the views directly once
 * bind has succeeded.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LayoutMusicStoryPlayBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authorLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LottieAnimationView lotPlay;

  @NonNull
  public final ConstraintLayout musicContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind once all nine views are non-null.
   */
  private LayoutMusicStoryPlayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authorLayout, @NonNull ImageView ivDelete,
      @NonNull RoundImageView ivIcon, @NonNull ImageView ivPlay, @NonNull ImageView ivTag,
      @NonNull LottieAnimationView lotPlay, @NonNull ConstraintLayout musicContainer,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.authorLayout = authorLayout;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.ivPlay = ivPlay;
    this.ivTag = ivTag;
    this.lotPlay = lotPlay;
    this.musicContainer = musicContainer;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicStoryPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicStoryPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true the root is added by addView,
    // which needs a non-null parent, and bind then runs on the attached view.
    View root = inflater.inflate(R.layout.layout_music_story_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicStoryPlayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id always names the lookup in progress; e.g. if lot_play is absent, the first five lookups
      // succeed, the break leaves id equal to R.id.lot_play, and music_container, tv_desc and
      // tv_title are not searched.
      id = R.id.author_layout;
      LinearLayout authorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.lot_play;
      LottieAnimationView lotPlay = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lotPlay == null) {
        break missingId;
      }

      id = R.id.music_container;
      ConstraintLayout musicContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (musicContainer == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout. ivDelete, ivPlay and
      // ivTag share the ImageView type, so their order must match the constructor's.
      return new LayoutMusicStoryPlayBinding((LinearLayout) rootView, authorLayout, ivDelete,
          ivIcon, ivPlay, ivTag, lotPlay, musicContainer, tvDesc, tvTitle);
    }
    // Builds the message from the resource name of the last id set before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
