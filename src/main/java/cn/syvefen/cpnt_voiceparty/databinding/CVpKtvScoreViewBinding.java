/*
 * Binds the KTV score view layout, exposing a Lottie flower animation, a grade image and grade
 * layout, the custom score number view, and text for the grade, score and song names. inflate
 * produces the tree and forwards it to bind. bind looks up seven ids in order and throws on the
 * first one that is missing. Every view comes from the single root passed to bind, and that root
 * must be a ConstraintLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.ktv.KtvDynamicNumImageView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpKtvScoreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView flowerView;

  @NonNull
  public final ImageView imgGrade;

  /**
   * Declared as KtvDynamicNumImageView, so the view with id imgScore must be of that type for bind
   * to succeed.
   */
  @NonNull
  public final KtvDynamicNumImageView imgScore;

  /**
   * Looked up separately from imgGrade and tvGradeName; bind does not require those views to be
   * its children.
   */
  @NonNull
  public final LinearLayout linGrade;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final TextView tvScoreName;

  @NonNull
  public final TextView tvSongName;

  private CVpKtvScoreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView flowerView, @NonNull ImageView imgGrade,
      @NonNull KtvDynamicNumImageView imgScore, @NonNull LinearLayout linGrade,
      @NonNull TextView tvGradeName, @NonNull TextView tvScoreName, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.flowerView = flowerView;
    this.imgGrade = imgGrade;
    this.imgScore = imgScore;
    this.linGrade = linGrade;
    this.tvGradeName = tvGradeName;
    this.tvScoreName = tvScoreName;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach.
   */
  @NonNull
  public static CVpKtvScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpKtvScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_ktv_score_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpKtvScoreViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.flowerView;
      LottieAnimationView flowerView = ViewBindings.findChildViewById(rootView, id);
      if (flowerView == null) {
        break missingId;
      }

      id = R.id.imgGrade;
      ImageView imgGrade = ViewBindings.findChildViewById(rootView, id);
      if (imgGrade == null) {
        break missingId;
      }

      id = R.id.imgScore;
      KtvDynamicNumImageView imgScore = ViewBindings.findChildViewById(rootView, id);
      if (imgScore == null) {
        break missingId;
      }

      id = R.id.linGrade;
      LinearLayout linGrade = ViewBindings.findChildViewById(rootView, id);
      if (linGrade == null) {
        break missingId;
      }

      id = R.id.tvGradeName;
      TextView tvGradeName = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeName == null) {
        break missingId;
      }

      id = R.id.tvScoreName;
      TextView tvScoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreName == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all seven lookups succeed.
      return new CVpKtvScoreViewBinding((ConstraintLayout) rootView, flowerView, imgGrade,
          imgScore, linGrade, tvGradeName, tvScoreName, tvSongName);
    }
    // If flowerView is absent, id is still R.id.flowerView and none of the other six views are
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
