/*
 * Binds the views of the l_cm_meta_universe_camera_result_activity layout to six typed final
 * fields under a FrameLayout root. The inflate overloads create the tree and pass the root to
 * bind. bind looks up cnbTitle. It then takes flContentView by casting the root, and after that it
 * looks up glvAvatar, mivBg, tvConfirm and tvRetry. All lookups run in that order, and the binding
 * is built only if every one succeeds. Otherwise the first missing id is reported by its resource
 * name in a NullPointerException.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.AvatarBGLTextureView;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaUniverseCameraResultActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonNavigateBar cnbTitle;

  /**
   * This is the same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final FrameLayout flContentView;

  @NonNull
  public final AvatarBGLTextureView glvAvatar;

  @NonNull
  public final MateImageView mivBg;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRetry;

  private LCmMetaUniverseCameraResultActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CommonNavigateBar cnbTitle, @NonNull FrameLayout flContentView,
      @NonNull AvatarBGLTextureView glvAvatar, @NonNull MateImageView mivBg,
      @NonNull TextView tvConfirm, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.cnbTitle = cnbTitle;
    this.flContentView = flContentView;
    this.glvAvatar = glvAvatar;
    this.mivBg = mivBg;
    this.tvConfirm = tvConfirm;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaUniverseCameraResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaUniverseCameraResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done as a separate step below, so passing attachToParent true also requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.l_cm_meta_universe_camera_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaUniverseCameraResultActivityBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    // The sequence ends at the first failure; if both mivBg and tvRetry are missing, only mivBg is
    // reported.
    missingId: {
      id = R.id.cnbTitle;
      CommonNavigateBar cnbTitle = ViewBindings.findChildViewById(rootView, id);
      if (cnbTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, but only after
      // cnbTitle has been found.
      FrameLayout flContentView = (FrameLayout) rootView;

      id = R.id.glvAvatar;
      AvatarBGLTextureView glvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (glvAvatar == null) {
        break missingId;
      }

      id = R.id.mivBg;
      MateImageView mivBg = ViewBindings.findChildViewById(rootView, id);
      if (mivBg == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new LCmMetaUniverseCameraResultActivityBinding((FrameLayout) rootView, cnbTitle,
          flContentView, glvAvatar, mivBg, tvConfirm, tvRetry);
    }
    // The id is the last one assigned before the break, so the message always names the first view
    // in order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
