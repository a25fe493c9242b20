/*
 * Binds the views of the c_vp_ktv_tool_guide layout to typed fields. Either inflate overload
 * builds the view tree and passes its root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up the three required children in order and returns a holder only if all
 * are present; otherwise it throws.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpKtvToolGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MateImageView bgImg;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView imgClose;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CVpKtvToolGuideBinding(@NonNull ConstraintLayout rootView, @NonNull MateImageView bgImg,
      @NonNull TextView btnNext, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.btnNext = btnNext;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpKtvToolGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvToolGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps the
    // returned view the layout root rather than the parent. Attaching is then done by hand, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_ktv_tool_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvToolGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bgImg;
      // findChildViewById searches below rootView, not rootView itself, and the cast fails with
      // ClassCastException if this id is on a view of another class.
      MateImageView bgImg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      return new CVpKtvToolGuideBinding((ConstraintLayout) rootView, bgImg, btnNext, imgClose);
    }
    // Example: if bgImg is found but btnNext is missing, id still holds R.id.btnNext, the message
    // names that entry, and imgClose is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
