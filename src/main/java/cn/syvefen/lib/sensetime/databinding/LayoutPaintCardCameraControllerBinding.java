/*
 * Binds the camera controller layout, rooted at a TouchRelativeLayout, to final typed fields for
 * its capture, flash, close, beauty, blur and camera-switch controls. Both inflate methods inflate
 * the layout unattached, optionally add it to the parent, and pass the root to bind. bind resolves
 * each child by id and builds the binding only when every lookup succeeds; otherwise it throws,
 * naming the first id it could not find. The fields are set once in the private constructor, so
 * they keep the views found at bind time.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.CaptureButton;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.syvefen.lib.sensetime.view.TouchRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LayoutPaintCardCameraControllerBinding implements ViewBinding {
  @NonNull
  private final TouchRelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CaptureButton captureView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flStroke;

  @NonNull
  public final ImageView ivBlurSwitch;

  @NonNull
  public final ChangeTintImageView ivClose;

  @NonNull
  public final FlashView ivFlash;

  @NonNull
  public final LinearLayout llBeauty;

  @NonNull
  public final LinearLayout llFlash;

  @NonNull
  public final LinearLayout llSwitchCamera;

  @NonNull
  public final RelativeLayout operateView;

  /**
   * This is the same object as rootView: bind takes it from a cast of the root, not from a child
   * lookup.
   */
  @NonNull
  public final TouchRelativeLayout rlRoot;

  @NonNull
  public final LottieAnimationView switchCamera;

  @NonNull
  public final ChangeTintImageView tvBeautify;

  private LayoutPaintCardCameraControllerBinding(@NonNull TouchRelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull CaptureButton captureView,
      @NonNull FrameLayout container, @NonNull FrameLayout flStroke,
      @NonNull ImageView ivBlurSwitch, @NonNull ChangeTintImageView ivClose,
      @NonNull FlashView ivFlash, @NonNull LinearLayout llBeauty, @NonNull LinearLayout llFlash,
      @NonNull LinearLayout llSwitchCamera, @NonNull RelativeLayout operateView,
      @NonNull TouchRelativeLayout rlRoot, @NonNull LottieAnimationView switchCamera,
      @NonNull ChangeTintImageView tvBeautify) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.captureView = captureView;
    this.container = container;
    this.flStroke = flStroke;
    this.ivBlurSwitch = ivBlurSwitch;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.llBeauty = llBeauty;
    this.llFlash = llFlash;
    this.llSwitchCamera = llSwitchCamera;
    this.operateView = operateView;
    this.rlRoot = rlRoot;
    this.switchCamera = switchCamera;
    this.tvBeautify = tvBeautify;
  }

  @Override
  @NonNull
  public TouchRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaintCardCameraControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaintCardCameraControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it.
    // The explicit addView then attaches it only on request, which fails when parent is null.
    View root = inflater.inflate(R.layout.layout_paint_card_camera_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order inside the labeled block. A missing view jumps past the block
   * with id still holding the id that failed, so only the first absent view is reported even when
   * several are missing. A view that has the right id but the wrong type throws ClassCastException
   * at its cast instead.
   */
  @NonNull
  public static LayoutPaintCardCameraControllerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one
    int id;
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById searches the views beneath rootView for the id, and a null result means
      // this layout lacks the view.
      RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.captureView;
      CaptureButton captureView = (CaptureButton) ViewBindings.findChildViewById(rootView, id);
      if (captureView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_stroke;
      FrameLayout flStroke = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flStroke == null) {
        break missingId;
      }

      id = R.id.iv_blur_switch;
      ImageView ivBlurSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlurSwitch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ChangeTintImageView ivClose = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      FlashView ivFlash = (FlashView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ll_beauty;
      LinearLayout llBeauty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBeauty == null) {
        break missingId;
      }

      id = R.id.ll_flash;
      LinearLayout llFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFlash == null) {
        break missingId;
      }

      id = R.id.ll_switch_camera;
      LinearLayout llSwitchCamera = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSwitchCamera == null) {
        break missingId;
      }

      id = R.id.operateView;
      RelativeLayout operateView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (operateView == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself, so id is left unchanged here. A root
      // of another type fails at this cast.
      TouchRelativeLayout rlRoot = (TouchRelativeLayout) rootView;

      id = R.id.switch_camera;
      LottieAnimationView switchCamera = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.tvBeautify;
      ChangeTintImageView tvBeautify = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeautify == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups found their view, and returning here skips
      // the throw below.
      return new LayoutPaintCardCameraControllerBinding((TouchRelativeLayout) rootView,
          bottomLayout, captureView, container, flStroke, ivBlurSwitch, ivClose, ivFlash,
          llBeauty, llFlash, llSwitchCamera, operateView, rlRoot, switchCamera, tvBeautify);
    }
    // getResourceName turns the failing numeric id into its package:type/entry resource name, so
    // the message names the view to look for in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
