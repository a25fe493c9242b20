/*
 * Binds the c_wn_layout_video_match_float layout to typed fields. It holds the same six child
 * views under the same ids as the image-display binding, but its root is a FrameLayout. inflate
 * creates the tree detached, adds it to the parent only on request, and then calls bind. bind
 * resolves the children in order and stops with a NullPointerException naming the first id it
 * cannot find, so a returned binding always has every field filled.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.platform.view.VideoRelativeLayout;
import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class CWnLayoutVideoMatchFloatBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, not the field root, which is found
   * separately by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MateImageView ivClose;

  @NonNull
  public final MateImageView ivHisAvatar;

  /**
   * Both this field and rootView are FrameLayouts. Code that needs the outer view must call
   * getRoot rather than read this field.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final VideoRelativeLayout videoContainer;

  @NonNull
  public final ConstraintLayout videoMatchConnecting;

  private CWnLayoutVideoMatchFloatBinding(@NonNull FrameLayout rootView,
      @NonNull MateImageView ivClose, @NonNull MateImageView ivHisAvatar,
      @NonNull FrameLayout root, @NonNull TextView tvStatus,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CWnLayoutVideoMatchFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnLayoutVideoMatchFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields fitting LayoutParams while still returning the
    // layout's own root for bind.
    View root = inflater.inflate(R.layout.c_wn_layout_video_match_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnLayoutVideoMatchFloatBinding bind(@NonNull View rootView) {
    int id;
    // Falling off this block by break is the only route to the throw below; a full pass returns
    // the binding.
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

      // Last lookup. Only once it succeeds can construction go ahead.
      id = R.id.video_match_connecting;
      ConstraintLayout videoMatchConnecting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoMatchConnecting == null) {
        break missingId;
      }

      // The FrameLayout cast on rootView can still fail here with ClassCastException if the
      // layout's root changes type.
      return new CWnLayoutVideoMatchFloatBinding((FrameLayout) rootView, ivClose, ivHisAvatar, root,
          tvStatus, videoContainer, videoMatchConnecting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
