/*
 * Gives typed access to the views of the l_cm_user_page_meta_guide layout: a root FrameLayout, two
 * MateImageViews, a progress bar, two text views and two video players. inflate builds the layout
 * without letting the inflater attach it and hands the root to bind. bind looks up each child in a
 * fixed order before calling the private constructor, and throws on the first id it cannot find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

import androidx.viewbinding.ViewBindings;

public final class LCmUserPageMetaGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  /**
   * Same object as the root: bind assigns rootView here without a lookup, so this field and
   * getRoot return the same view.
   */
  @NonNull
  public final FrameLayout metaPlazaGuideView;
  @NonNull
  public final MateImageView mivBgView;
  @NonNull
  public final MateImageView mivBlockView;
  @NonNull
  public final ProgressBar pbPercent;
  @NonNull
  public final TextView tvDownload;
  @NonNull
  public final TextureVideoPlayer tvGuidePlayer;
  @NonNull
  public final TextView tvPercent;
  @NonNull
  public final TextureVideoPlayer tvPlayer;

  private LCmUserPageMetaGuideBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout metaPlazaGuideView, @NonNull MateImageView mivBgView,
      @NonNull MateImageView mivBlockView, @NonNull ProgressBar pbPercent,
      @NonNull TextView tvDownload, @NonNull TextureVideoPlayer tvGuidePlayer,
      @NonNull TextView tvPercent, @NonNull TextureVideoPlayer tvPlayer) {
    this.rootView = rootView;
    this.metaPlazaGuideView = metaPlazaGuideView;
    this.mivBgView = mivBgView;
    this.mivBlockView = mivBlockView;
    this.pbPercent = pbPercent;
    this.tvDownload = tvDownload;
    this.tvGuidePlayer = tvGuidePlayer;
    this.tvPercent = tvPercent;
    this.tvPlayer = tvPlayer;
  }

  @NonNull
  public static LCmUserPageMetaGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmUserPageMetaGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root, which bind casts to
    // FrameLayout. When attachToParent is true, the root is added with addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.l_cm_user_page_meta_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first step casts rootView to FrameLayout with no lookup, so a wrong root type fails with
   * ClassCastException before any id is searched. The earliest id that can appear in the error
   * message is therefore mivBgView.
   */
  @NonNull
  public static LCmUserPageMetaGuideBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      FrameLayout metaPlazaGuideView = (FrameLayout) rootView;

      id = R.id.mivBgView;
      MateImageView mivBgView = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (mivBgView == null) {
        break missingId;
      }

      id = R.id.mivBlockView;
      MateImageView mivBlockView = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (mivBlockView == null) {
        break missingId;
      }

      id = R.id.pbPercent;
      ProgressBar pbPercent = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbPercent == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvGuidePlayer;
      TextureVideoPlayer tvGuidePlayer = (TextureVideoPlayer) ViewBindings.findChildViewById(rootView, id);
      if (tvGuidePlayer == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPlayer;
      TextureVideoPlayer tvPlayer = (TextureVideoPlayer) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      return new LCmUserPageMetaGuideBinding((FrameLayout) rootView, metaPlazaGuideView, mivBgView,
          mivBlockView, pbPercent, tvDownload, tvGuidePlayer, tvPercent, tvPlayer);
    }
    // The reported id is the first one missing in lookup order; for example, with pbPercent and
    // tvPlayer both absent, the message names pbPercent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
