/*
 * Wraps the c_vp_gift_rain_level_up layout in a holder exposing its text and Lottie animation
 * children, plus the root again as itemView. inflate builds the tree and passes it to bind. bind
 * checks each required child by id, and a missing child stops creation with its resource name in
 * the message.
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

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * 礼物雨升级动画view
 *
 */
public final class CVpGiftRainLevelUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView levelUpText;

  @NonNull
  public final LottieAnimationView lottieLevelUp;

  private CVpGiftRainLevelUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemView, @NonNull TextView levelUpText,
      @NonNull LottieAnimationView lottieLevelUp) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.levelUpText = levelUpText;
    this.lottieLevelUp = lottieLevelUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpGiftRainLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpGiftRainLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that match that
    // parent; attachment, if asked for, happens separately below.
    View root = inflater.inflate(R.layout.c_vp_gift_rain_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpGiftRainLevelUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // itemView is the root itself, cast rather than looked up, so it and getRoot() return the
      // same object. A root that is not a ConstraintLayout throws ClassCastException before any
      // lookup.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.level_up_text;
      TextView levelUpText = ViewBindings.findChildViewById(rootView, id);
      if (levelUpText == null) {
        break missingId;
      }

      id = R.id.lottie_level_up;
      LottieAnimationView lottieLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (lottieLevelUp == null) {
        break missingId;
      }

      return new CVpGiftRainLevelUpBinding((ConstraintLayout) rootView, itemView, levelUpText,
          lottieLevelUp);
    }
    // With level_up_text absent, the message names that id even if lottie_level_up is also absent,
    // since the first break wins.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
