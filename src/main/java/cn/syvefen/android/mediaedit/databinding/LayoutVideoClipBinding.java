/*
 * Binds layout_video_clip, a ConstraintLayout root with a scroll view, a seek bar row, a
 * RecyclerView, an icon, a RangeSeekBar, a bottom RelativeLayout and a TextView. bind looks up
 * seven ids in declaration order and, for rootLayout, reuses the root itself. The first id that
 * returns null is reported through a NullPointerException carrying its resource name. Both inflate
 * overloads end in bind, so every path applies the same checks.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.clip.HorizontalScrollWithListenView;
import cn.syvefen.android.mediaedit.views.clip.RangeSeekBar;

import androidx.viewbinding.ViewBindings;

public final class LayoutVideoClipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollWithListenView hswlvPreviewScroll;

  @NonNull
  public final LinearLayout idSeekBarLayout;

  @NonNull
  public final RecyclerView livPreview;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Same object as rootView and getRoot; bind assigns the root here instead of looking it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView videoShootTip;

  /**
   * Private so that only bind, after all seven lookups succeed, can create an instance.
   */
  private LayoutVideoClipBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollWithListenView hswlvPreviewScroll,
      @NonNull LinearLayout idSeekBarLayout, @NonNull RecyclerView livPreview,
      @NonNull ImageView positionIcon, @NonNull RangeSeekBar rangeSeekBar,
      @NonNull RelativeLayout rlBottom, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView videoShootTip) {
    this.rootView = rootView;
    this.hswlvPreviewScroll = hswlvPreviewScroll;
    this.idSeekBarLayout = idSeekBarLayout;
    this.livPreview = livPreview;
    this.positionIcon = positionIcon;
    this.rangeSeekBar = rangeSeekBar;
    this.rlBottom = rlBottom;
    this.rootLayout = rootLayout;
    this.videoShootTip = videoShootTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root; attaching, if requested, happens through
    // addView below.
    View root = inflater.inflate(R.layout.layout_video_clip, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoClipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids use underscores while fields use camel case, for example R.id.rl_bottom is stored in
      // rlBottom, so a renamed id must be changed here and in the field together.
      id = R.id.hswlv_preview_scroll;
      HorizontalScrollWithListenView hswlvPreviewScroll = ViewBindings.findChildViewById(rootView, id);
      if (hswlvPreviewScroll == null) {
        break missingId;
      }

      id = R.id.id_seekBarLayout;
      LinearLayout idSeekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSeekBarLayout == null) {
        break missingId;
      }

      id = R.id.liv_preview;
      RecyclerView livPreview = ViewBindings.findChildViewById(rootView, id);
      if (livPreview == null) {
        break missingId;
      }

      id = R.id.positionIcon;
      ImageView positionIcon = ViewBindings.findChildViewById(rootView, id);
      if (positionIcon == null) {
        break missingId;
      }

      id = R.id.rangeSeekBar;
      RangeSeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // The child search in ViewBindings does not match the root view, so the root is taken by
      // cast; this step cannot cause the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.video_shoot_tip;
      TextView videoShootTip = ViewBindings.findChildViewById(rootView, id);
      if (videoShootTip == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootLayout and rootView refer to the
      // same ConstraintLayout.
      return new LayoutVideoClipBinding((ConstraintLayout) rootView, hswlvPreviewScroll,
          idSeekBarLayout, livPreview, positionIcon, rangeSeekBar, rlBottom, rootLayout,
          videoShootTip);
    }
    // id still holds the last id tried; for example, if rl_bottom and video_shoot_tip are both
    // absent, the message names rl_bottom because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
