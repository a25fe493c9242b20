/*
 * Binds the c_vp_party_hall_attact_dialog layout to two LottieAnimationView fields and three
 * TextView fields under a ConstraintLayout root. Both inflate overloads inflate the layout and
 * hand its root to bind. bind looks up each child in a fixed order and throws at the first missing
 * one, so a returned binding has every field set.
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
 * Only bind can create an instance, because the constructor is private, and the final fields
 * cannot be changed to point at other views.
 */
public final class CVpPartyHallAttactDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView fingerLottie;

  @NonNull
  public final LottieAnimationView lottieBg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLook;

  private CVpPartyHallAttactDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView fingerLottie, @NonNull LottieAnimationView lottieBg,
      @NonNull TextView title, @NonNull TextView tvLevel, @NonNull TextView tvLook) {
    this.rootView = rootView;
    this.fingerLottie = fingerLottie;
    this.lottieBg = lottieBg;
    this.title = title;
    this.tvLevel = tvLevel;
    this.tvLook = tvLook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPartyHallAttactDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpPartyHallAttactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout itself, which bind needs, while parent still
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.c_vp_party_hall_attact_dialog, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpPartyHallAttactDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when the block is left by break it holds the id of
    // the first view not found.
    missingId: {
      id = R.id.finger_lottie;
      // A view with this id that is not a LottieAnimationView fails the cast with
      // ClassCastException rather than returning null.
      LottieAnimationView fingerLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (fingerLottie == null) {
        break missingId;
      }

      id = R.id.lottie_bg;
      LottieAnimationView lottieBg = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other type throws ClassCastException here after
      // all five lookups pass.
      return new CVpPartyHallAttactDialogBinding((ConstraintLayout) rootView, fingerLottie, lottieBg,
          title, tvLevel, tvLook);
    }
    // For example, if tv_look is absent, getResourceName returns a "package:id/tv_look" string and
    // the exception message ends with ":id/tv_look".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
