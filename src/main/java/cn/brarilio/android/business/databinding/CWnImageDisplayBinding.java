/*
 * Binds the c_wn_image_display layout, whose root is a LinearLayout, to six typed child fields. It
 * follows the same sequence as the other bindings: inflate creates the tree without attaching,
 * optionally adds it to the parent, then calls bind. bind looks up each child by id in a fixed
 * order and throws NullPointerException naming the first id it cannot find.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.platform.view.VideoRelativeLayout;
import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class CWnImageDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MateImageView ivClose;

  @NonNull
  public final MateImageView ivHisAvatar;

  /**
   * A FrameLayout child found under the id root. It is not the object getRoot returns, which is
   * the LinearLayout passed to bind.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as VideoRelativeLayout, so the lookup's cast fails if the view under video_container is
   * a different class.
   */
  @NonNull
  public final VideoRelativeLayout videoContainer;

  @NonNull
  public final ConstraintLayout videoMatchConnecting;

  private CWnImageDisplayBinding(@NonNull LinearLayout rootView, @NonNull MateImageView ivClose,
      @NonNull MateImageView ivHisAvatar, @NonNull FrameLayout root, @NonNull TextView tvStatus,
      @NonNull VideoRelativeLayout videoContainer,
      @NonNull ConstraintLayout videoMatchConnecting) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHisAvatar = ivHisAvatar;
    this.root = root;
    this.tvStatus = tvStatus;
    this.videoContainer = videoContainer;
    this.videoMatchConnecting = videoMatchConnecting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CWnImageDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnImageDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching, if requested, happens through addView below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.c_wn_image_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnImageDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break carries the failing id to
    // getResourceName below.
    missingId: {
      id = R.id.iv_close;
      MateImageView ivClose = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_his_avatar;
      MateImageView ivHisAvatar = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHisAvatar == null) {
        break missingId;
      }

      id = R.id.root;
      FrameLayout root = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.video_container;
      VideoRelativeLayout videoContainer = (VideoRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_match_connecting;
      ConstraintLayout videoMatchConnecting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoMatchConnecting == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, so a wrong root type is noticed only after all six
      // children were found.
      return new CWnImageDisplayBinding((LinearLayout) rootView, ivClose, ivHisAvatar, root, tvStatus,
          videoContainer, videoMatchConnecting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
