/*
 * Gives typed access to the layout_first_publish_media_preview tree: imageviewPhoto, mediaDelete,
 * the gifMark, videoMark and videoDuration text views, markLayout, videoMarkLayout and the
 * FrameLayout root. Either inflate overload builds the tree and calls bind. bind looks up the
 * seven child views by id in field order and throws naming the first one missing; the eighth
 * field, wrapLayout, is the root itself. A binding is only constructed once every lookup has
 * succeeded, so no field is null.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutFirstPublishMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView gifMark;

  @NonNull
  public final ImageView imageviewPhoto;

  @NonNull
  public final FrameLayout markLayout;

  @NonNull
  public final ImageView mediaDelete;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final TextView videoMark;

  @NonNull
  public final FrameLayout videoMarkLayout;

  @NonNull
  public final FrameLayout wrapLayout;

  /**
   * bind passes the same FrameLayout as both rootView and wrapLayout.
   */
  private LayoutFirstPublishMediaPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView gifMark, @NonNull ImageView imageviewPhoto,
      @NonNull FrameLayout markLayout, @NonNull ImageView mediaDelete,
      @NonNull TextView videoDuration, @NonNull TextView videoMark,
      @NonNull FrameLayout videoMarkLayout, @NonNull FrameLayout wrapLayout) {
    this.rootView = rootView;
    this.gifMark = gifMark;
    this.imageviewPhoto = imageviewPhoto;
    this.markLayout = markLayout;
    this.mediaDelete = mediaDelete;
    this.videoDuration = videoDuration;
    this.videoMark = videoMark;
    this.videoMarkLayout = videoMarkLayout;
    this.wrapLayout = wrapLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstPublishMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstPublishMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the root; a supplied parent still determines its
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_first_publish_media_preview, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstPublishMediaPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // Checks stop at the first failure, so only one missing id is ever reported.
      id = R.id.gif_mark;
      TextView gifMark = ViewBindings.findChildViewById(rootView, id);
      if (gifMark == null) {
        break missingId;
      }

      id = R.id.imageview_photo;
      ImageView imageviewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPhoto == null) {
        break missingId;
      }

      id = R.id.markLayout;
      FrameLayout markLayout = ViewBindings.findChildViewById(rootView, id);
      if (markLayout == null) {
        break missingId;
      }

      id = R.id.media_delete;
      ImageView mediaDelete = ViewBindings.findChildViewById(rootView, id);
      if (mediaDelete == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_mark;
      TextView videoMark = ViewBindings.findChildViewById(rootView, id);
      if (videoMark == null) {
        break missingId;
      }

      id = R.id.videoMarkLayout;
      FrameLayout videoMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoMarkLayout == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, because findChildViewById only searches
      // descendants and would not return the root even if its id matched; no missing check
      // applies.
      FrameLayout wrapLayout = (FrameLayout) rootView;

      // Fails with ClassCastException if the layout root is not a FrameLayout.
      return new LayoutFirstPublishMediaPreviewBinding((FrameLayout) rootView, gifMark,
          imageviewPhoto, markLayout, mediaDelete, videoDuration, videoMark, videoMarkLayout,
          wrapLayout);
    }
    // Reached only on a break; e.g. a missing video_duration yields a message ending in
    // id/video_duration, with video_mark and videoMarkLayout left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
