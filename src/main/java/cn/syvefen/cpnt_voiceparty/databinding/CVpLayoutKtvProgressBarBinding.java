/*
 * Binds the ktv progress bar layout to typed fields: a background view, a card, two text views and
 * a Lottie animation. Both inflate overloads end in bind, which looks up each required child by id
 * in a fixed order. It returns a binding only when all five are present and throws on the first
 * one that is not.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutKtvProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, so any view class under R.id.bgProgress is accepted.
   */
  @NonNull
  public final View bgProgress;

  /**
   * Looked up by R.id.ll_card, so the field name differs from the id it binds.
   */
  @NonNull
  public final CardView llCard;

  @NonNull
  public final TextView progressMaxValue;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final LottieAnimationView progressView;

  private CVpLayoutKtvProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgProgress, @NonNull CardView llCard, @NonNull TextView progressMaxValue,
      @NonNull TextView progressValue, @NonNull LottieAnimationView progressView) {
    this.rootView = rootView;
    this.bgProgress = bgProgress;
    this.llCard = llCard;
    this.progressMaxValue = progressMaxValue;
    this.progressValue = progressValue;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutKtvProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutKtvProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the returned view is the layout root that bind expects;
    // attaching, when asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_layout_ktv_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutKtvProgressBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bgProgress;
      View bgProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgProgress == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is snake_case, so an exception for it reports ll_card.
      id = R.id.ll_card;
      CardView llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.progressMaxValue;
      TextView progressMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (progressMaxValue == null) {
        break missingId;
      }

      id = R.id.progressValue;
      TextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      id = R.id.progressView;
      LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Unchecked cast of the root to ConstraintLayout; a different root class fails here only
      // after all five lookups succeed.
      return new CVpLayoutKtvProgressBarBinding((ConstraintLayout) rootView, bgProgress, llCard,
          progressMaxValue, progressValue, progressView);
    }
    // Example: bgProgress, ll_card and progressMaxValue are found but progressValue is missing, so
    // id equals R.id.progressValue and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
