/*
 * Binds the fragment_image layout, whose root is a ScrollView, to nine typed child views: a
 * LargeImageView, a PieProgressView, two FrameLayouts and five ImageViews. Both inflate overloads
 * go through the three-argument one, which inflates and then calls bind; bind can also be called
 * directly on a tree inflated elsewhere. A returned binding always has every field set, because
 * bind throws as soon as one id is not found.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.PieProgressView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.ui.largeImageView.LargeImageView;

import androidx.viewbinding.ViewBindings;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout flAnswer;

  /**
   * bind casts the image view to LargeImageView, so the layout must use this class for that id.
   */
  @NonNull
  public final LargeImageView image;

  @NonNull
  public final PieProgressView imageLoading;

  @NonNull
  public final ImageView ivAnswerGif;

  @NonNull
  public final ImageView ivFloor;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivPreview;

  /**
   * Private, so only bind creates instances, and only after it has found every argument.
   */
  private FragmentImageBinding(@NonNull ScrollView rootView, @NonNull FrameLayout adContainer,
      @NonNull FrameLayout flAnswer, @NonNull LargeImageView image,
      @NonNull PieProgressView imageLoading, @NonNull ImageView ivAnswerGif,
      @NonNull ImageView ivFloor, @NonNull ImageView ivGif, @NonNull ImageView ivLabel,
      @NonNull ImageView ivPreview) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.flAnswer = flAnswer;
    this.image = image;
    this.imageLoading = imageLoading;
    this.ivAnswerGif = ivAnswerGif;
    this.ivFloor = ivFloor;
    this.ivGif = ivGif;
    this.ivLabel = ivLabel;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the inflater build layout params for the root
    // from parent without adding the root yet.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If ad_container is missing, id stays R.id.ad_container and nothing after it is looked up. If
    // all eight earlier views exist but iv_preview does not, the break happens at the last check.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.flAnswer;
      FrameLayout flAnswer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAnswer == null) {
        break missingId;
      }

      id = R.id.image;
      LargeImageView image = (LargeImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_loading;
      PieProgressView imageLoading = (PieProgressView) ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.ivAnswerGif;
      ImageView ivAnswerGif = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerGif == null) {
        break missingId;
      }

      id = R.id.ivFloor;
      ImageView ivFloor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFloor == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // This root cast throws ClassCastException if bind is given a view that is not a ScrollView,
      // even when all children were found.
      return new FragmentImageBinding((ScrollView) rootView, adContainer, flAnswer, image,
          imageLoading, ivAnswerGif, ivFloor, ivGif, ivLabel, ivPreview);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
