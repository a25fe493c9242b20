/*
 * Binds the views of the l_cm_meta_share_avatar_activity layout to typed final fields, so callers
 * reach them without repeated id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind casts the root and looks up four children by id in a fixed order. It
 * builds the binding only when all four are found. The first missing id ends the lookup and is
 * reported by resource name in a NullPointerException.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaShareAvatarActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView: bind takes it by casting the root rather than by an id
   * lookup, so a root that is not a FrameLayout fails with ClassCastException before any id is
   * checked.
   */
  @NonNull
  public final FrameLayout flShareContent;

  @NonNull
  public final FrameLayout flShareView;

  @NonNull
  public final MateImageView mivAvatar;

  @NonNull
  public final MateImageView mivAvatarBg;

  @NonNull
  public final ImageView mivQr;

  private LCmMetaShareAvatarActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flShareContent, @NonNull FrameLayout flShareView,
      @NonNull MateImageView mivAvatar, @NonNull MateImageView mivAvatarBg,
      @NonNull ImageView mivQr) {
    this.rootView = rootView;
    this.flShareContent = flShareContent;
    this.flShareView = flShareView;
    this.mivAvatar = mivAvatar;
    this.mivAvatarBg = mivAvatarBg;
    this.mivQr = mivQr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaShareAvatarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaShareAvatarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view to it. The view is added just below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.l_cm_meta_share_avatar_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaShareAvatarActivityBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    // The checks run in field order, so if both mivAvatar and mivQr are absent, the error names
    // mivAvatar and mivQr is never looked up.
    missingId: {
      FrameLayout flShareContent = (FrameLayout) rootView;

      id = R.id.flShareView;
      FrameLayout flShareView = ViewBindings.findChildViewById(rootView, id);
      if (flShareView == null) {
        break missingId;
      }

      id = R.id.mivAvatar;
      MateImageView mivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mivAvatar == null) {
        break missingId;
      }

      id = R.id.mivAvatarBg;
      MateImageView mivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (mivAvatarBg == null) {
        break missingId;
      }

      id = R.id.mivQr;
      ImageView mivQr = ViewBindings.findChildViewById(rootView, id);
      if (mivQr == null) {
        break missingId;
      }

      return new LCmMetaShareAvatarActivityBinding((FrameLayout) rootView, flShareContent,
          flShareView, mivAvatar, mivAvatarBg, mivQr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
