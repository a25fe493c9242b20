/*
 * Binds the square_img layout so that callers get one object holding the FrameLayout root and four
 * typed children: gifMark, imgBg, postVideoBtn and tvFlag. Both inflate overloads end in bind, and
 * so does wrapping an already inflated view. bind resolves each child once and throws if any is
 * absent, so a returned instance never has a null field.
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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

/**
 * 广场图片
 */
public final class SquareImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gifMark;

  @NonNull
  public final MateImageView imgBg;

  @NonNull
  public final ImageView postVideoBtn;

  @NonNull
  public final TextView tvFlag;

  /**
   * Private, so an instance comes only from bind, and only after all four lookups have succeeded.
   */
  private SquareImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView gifMark,
      @NonNull MateImageView imgBg, @NonNull ImageView postVideoBtn, @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.gifMark = gifMark;
    this.imgBg = imgBg;
    this.postVideoBtn = postVideoBtn;
    this.tvFlag = tvFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot forced to false, so the inflater builds layout params
    // from the parent without adding the view. Adding it is left to the next step. When
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.square_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each search, id is set to that search's ID, so a break leaves id on the first missing
    // view. Lookups run in field order. For example, if gif_mark is found but img_bg is absent,
    // the block breaks with id equal to R.id.img_bg and tvFlag is never searched.
    missingId: {
      id = R.id.gif_mark;
      ImageView gifMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gifMark == null) {
        break missingId;
      }

      id = R.id.img_bg;
      MateImageView imgBg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.post_video_btn;
      ImageView postVideoBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (postVideoBtn == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      // Even when all four children were found, casting the root throws ClassCastException if the
      // passed view is not a FrameLayout.
      return new SquareImgBinding((FrameLayout) rootView, gifMark, imgBg, postVideoBtn, tvFlag);
    }
    // This converts the numeric ID into its full resource name, so the message names the view, for
    // example a name ending in id/img_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
