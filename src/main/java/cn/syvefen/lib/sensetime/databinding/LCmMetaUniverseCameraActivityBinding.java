/*
 * Binds the views of the l_cm_meta_universe_camera_activity layout to eleven typed final fields
 * under a FrameLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * looks up cnbTitle first. It then takes flContentView by casting the root, and after that it
 * looks up nine more children. Every lookup runs in declaration order, and the binding is
 * constructed only when all ten lookups succeed. The first missing id ends the sequence and is
 * reported by resource name in a NullPointerException.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slmediasdkandroid.capture.widget.TouchedGLTextureView;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaUniverseCameraActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonNavigateBar cnbTitle;

  /**
   * This is the same object as rootView; bind takes it by casting the root rather than by finding
   * a child with its id.
   */
  @NonNull
  public final FrameLayout flContentView;

  @NonNull
  public final ImageView ivCameraDesc;

  /**
   * This is one of four LottieAnimationView fields, and each is bound from its own distinct id.
   */
  @NonNull
  public final LottieAnimationView lavCircleLoading;

  @NonNull
  public final LottieAnimationView lavCircleNoFace;

  @NonNull
  public final LottieAnimationView lavCountDown;

  @NonNull
  public final LottieAnimationView lavSwitch;

  /**
   * bind requires this container, like every other field, so a layout without it cannot be bound
   * even if the container is never used.
   */
  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final TouchedGLTextureView ttvPreview;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPreset;

  private LCmMetaUniverseCameraActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CommonNavigateBar cnbTitle, @NonNull FrameLayout flContentView,
      @NonNull ImageView ivCameraDesc, @NonNull LottieAnimationView lavCircleLoading,
      @NonNull LottieAnimationView lavCircleNoFace, @NonNull LottieAnimationView lavCountDown,
      @NonNull LottieAnimationView lavSwitch, @NonNull LinearLayout llPermission,
      @NonNull TouchedGLTextureView ttvPreview, @NonNull TextView tvOpen,
      @NonNull TextView tvPreset) {
    this.rootView = rootView;
    this.cnbTitle = cnbTitle;
    this.flContentView = flContentView;
    this.ivCameraDesc = ivCameraDesc;
    this.lavCircleLoading = lavCircleLoading;
    this.lavCircleNoFace = lavCircleNoFace;
    this.lavCountDown = lavCountDown;
    this.lavSwitch = lavSwitch;
    this.llPermission = llPermission;
    this.ttvPreview = ttvPreview;
    this.tvOpen = tvOpen;
    this.tvPreset = tvPreset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaUniverseCameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaUniverseCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. It is attached afterwards if
    // requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.l_cm_meta_universe_camera_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaUniverseCameraActivityBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    // The lookups run in field order; for example, if cnbTitle is found but both lavCountDown and
    // tvOpen are missing, the sixth check stops the sequence and the error names lavCountDown.
    missingId: {
      id = R.id.cnbTitle;
      CommonNavigateBar cnbTitle = ViewBindings.findChildViewById(rootView, id);
      if (cnbTitle == null) {
        break missingId;
      }

      // This cast comes after the cnbTitle check, so a missing cnbTitle is reported before a root
      // of the wrong type is detected.
      FrameLayout flContentView = (FrameLayout) rootView;

      id = R.id.ivCameraDesc;
      ImageView ivCameraDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraDesc == null) {
        break missingId;
      }

      id = R.id.lavCircleLoading;
      LottieAnimationView lavCircleLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavCircleLoading == null) {
        break missingId;
      }

      id = R.id.lavCircleNoFace;
      LottieAnimationView lavCircleNoFace = ViewBindings.findChildViewById(rootView, id);
      if (lavCircleNoFace == null) {
        break missingId;
      }

      id = R.id.lavCountDown;
      LottieAnimationView lavCountDown = ViewBindings.findChildViewById(rootView, id);
      if (lavCountDown == null) {
        break missingId;
      }

      id = R.id.lavSwitch;
      LottieAnimationView lavSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lavSwitch == null) {
        break missingId;
      }

      id = R.id.llPermission;
      LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.ttvPreview;
      TouchedGLTextureView ttvPreview = ViewBindings.findChildViewById(rootView, id);
      if (ttvPreview == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvPreset;
      TextView tvPreset = ViewBindings.findChildViewById(rootView, id);
      if (tvPreset == null) {
        break missingId;
      }

      // The root is cast again here; this succeeds whenever flContentView was already assigned,
      // because both casts act on the same object.
      return new LCmMetaUniverseCameraActivityBinding((FrameLayout) rootView, cnbTitle,
          flContentView, ivCameraDesc, lavCircleLoading, lavCircleNoFace, lavCountDown, lavSwitch,
          llPermission, ttvPreview, tvOpen, tvPreset);
    }
    // The id holds the last value assigned before the break, which is the first id in order that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
