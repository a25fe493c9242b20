/*
 * Binds the fragment_image_user_bg layout, a ScrollView with eight typed children. It follows the
 * same flow as the other bindings: inflate creates the tree, bind resolves each id in order, and
 * the private constructor stores the results. The looked-up ids match those bound for
 * fragment_image, except that no ad container is looked up here.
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

public final class FragmentImageUserBgBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout flAnswer;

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

  private FragmentImageUserBgBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flAnswer,
      @NonNull LargeImageView image, @NonNull PieProgressView imageLoading,
      @NonNull ImageView ivAnswerGif, @NonNull ImageView ivFloor, @NonNull ImageView ivGif,
      @NonNull ImageView ivLabel, @NonNull ImageView ivPreview) {
    this.rootView = rootView;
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
  public static FragmentImageUserBgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, so callers that add the
    // root later must supply their own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageUserBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_user_bg, parent, false);
    // parent.addView needs a non-null parent. The one-argument overload passes false, so it never
    // reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageUserBgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported when several views are missing. For example, with
    // both image and iv_preview absent, the message names image because it is checked first.
    missingId: {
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
      // The cast requires image_loading to be a PieProgressView, or a subclass of it, in the
      // layout.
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

      // Reached only when all eight lookups succeeded, so the constructor never receives a null
      // child.
      return new FragmentImageUserBgBinding((ScrollView) rootView, flAnswer, image, imageLoading,
          ivAnswerGif, ivFloor, ivGif, ivLabel, ivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
