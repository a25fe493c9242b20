/*
 * Binds the ktv challenge layout, a progress bar, a Lottie animation and a title, to typed fields.
 * inflate creates the tree from R.layout.c_vp_layout_ktv_challenge_pb and passes it to bind, which
 * fails fast on the first required child it cannot find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.KtvProgressBar;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutKtvChallengePbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup is cast to KtvProgressBar, so the view under R.id.pbView must be of that class.
   */
  @NonNull
  public final KtvProgressBar pbView;

  @NonNull
  public final LottieAnimationView progressTips;

  @NonNull
  public final TextView title;

  private CVpLayoutKtvChallengePbBinding(@NonNull ConstraintLayout rootView,
      @NonNull KtvProgressBar pbView, @NonNull LottieAnimationView progressTips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.pbView = pbView;
    this.progressTips = progressTips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutKtvChallengePbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutKtvChallengePbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the new root and not parent. When
    // attachToParent is true, the addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_layout_ktv_challenge_pb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutKtvChallengePbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.pbView;
      // The lookups run in the order pbView, progressTips, title, and that order decides which id
      // the exception reports when several are missing.
      KtvProgressBar pbView = ViewBindings.findChildViewById(rootView, id);
      if (pbView == null) {
        break missingId;
      }

      id = R.id.progressTips;
      LottieAnimationView progressTips = ViewBindings.findChildViewById(rootView, id);
      if (progressTips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check. It must be a ConstraintLayout, the type that getRoot()
      // promises.
      return new CVpLayoutKtvChallengePbBinding((ConstraintLayout) rootView, pbView, progressTips,
          title);
    }
    // id holds whichever lookup failed. If pbView and progressTips exist but title does not, the
    // message names R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
