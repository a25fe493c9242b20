/*
 * Binds the views of layout c_pb_layout_photo_2_video_enter_view, once inflated into a caller's
 * parent, to five typed child fields. inflate adds the layout's views to the parent and then binds
 * the parent itself, so getRoot returns that parent rather than a view of this layout's own. bind
 * searches beneath its root for each id in a fixed order and throws on the first one absent.
 */
package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.photopicker.R;

import androidx.viewbinding.ViewBindings;

public final class CPbLayoutPhoto2VideoEnterViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind was given; this binding never
   * creates its own root view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flPhoto2VideoTip;

  @NonNull
  public final ImageView ivSelectState;

  @NonNull
  public final TextView tvMakeVideo;

  @NonNull
  public final TextView tvMakeVideoNext;

  @NonNull
  public final TextView tvPhoto2VideoTip;

  private CPbLayoutPhoto2VideoEnterViewBinding(@NonNull View rootView,
      @NonNull FrameLayout flPhoto2VideoTip, @NonNull ImageView ivSelectState,
      @NonNull TextView tvMakeVideo, @NonNull TextView tvMakeVideoNext,
      @NonNull TextView tvPhoto2VideoTip) {
    this.rootView = rootView;
    this.flPhoto2VideoTip = flPhoto2VideoTip;
    this.ivSelectState = ivSelectState;
    this.tvMakeVideo = tvMakeVideo;
    this.tvMakeVideoNext = tvMakeVideoNext;
    this.tvPhoto2VideoTip = tvPhoto2VideoTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CPbLayoutPhoto2VideoEnterViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached form: the views only exist once added to a parent, so a null parent is
    // rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_pb_layout_photo_2_video_enter_view, parent);
    // Binding the parent means the lookups run over all of the parent's children, not only the
    // views this layout added.
    return bind(parent);
  }

  @NonNull
  public static CPbLayoutPhoto2VideoEnterViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name
    int id;
    // Each step sets id before searching, so a break leaves it on the first missing view; if
    // ivSelectState is absent, the message names it and the three later ids are never checked.
    missingId: {
      id = R.id.flPhoto2VideoTip;
      FrameLayout flPhoto2VideoTip = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPhoto2VideoTip == null) {
        break missingId;
      }

      id = R.id.ivSelectState;
      ImageView ivSelectState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.tvMakeVideo;
      TextView tvMakeVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMakeVideo == null) {
        break missingId;
      }

      id = R.id.tvMakeVideoNext;
      TextView tvMakeVideoNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMakeVideoNext == null) {
        break missingId;
      }

      id = R.id.tvPhoto2VideoTip;
      TextView tvPhoto2VideoTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto2VideoTip == null) {
        break missingId;
      }

      return new CPbLayoutPhoto2VideoEnterViewBinding(rootView, flPhoto2VideoTip, ivSelectState,
          tvMakeVideo, tvMakeVideoNext, tvPhoto2VideoTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
