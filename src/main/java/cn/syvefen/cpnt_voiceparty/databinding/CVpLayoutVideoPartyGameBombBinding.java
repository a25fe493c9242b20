/*
 * Binds the bomb game layout, a ConstraintLayout with a background view, two text views and a
 * Lottie animation view, to typed fields. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each child by id in a fixed order, then either returns a binding that
 * holds all four or throws, naming the first id it could not find. bind is the only code that
 * creates instances.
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

public final class CVpLayoutVideoPartyGameBombBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgBomb;

  @NonNull
  public final TextView bombLeftNum;

  @NonNull
  public final TextView bombRightNum;

  @NonNull
  public final LottieAnimationView bombView;

  private CVpLayoutVideoPartyGameBombBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgBomb, @NonNull TextView bombLeftNum, @NonNull TextView bombRightNum,
      @NonNull LottieAnimationView bombView) {
    this.rootView = rootView;
    this.bgBomb = bgBomb;
    this.bombLeftNum = bombLeftNum;
    this.bombRightNum = bombRightNum;
    this.bombView = bombView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached
   * for the caller to add.
   */
  @NonNull
  public static CVpLayoutVideoPartyGameBombBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutVideoPartyGameBombBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and the
    // returned view is the layout's own root rather than parent. Adding it by hand afterwards
    // keeps that root as the binding's root. If attachToParent is true and parent is null, the
    // addView call throws.
    View root = inflater.inflate(R.layout.c_vp_layout_video_party_game_bomb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutVideoPartyGameBombBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_bomb;
      View bgBomb = ViewBindings.findChildViewById(rootView, id);
      if (bgBomb == null) {
        break missingId;
      }

      id = R.id.bombLeftNum;
      TextView bombLeftNum = ViewBindings.findChildViewById(rootView, id);
      if (bombLeftNum == null) {
        break missingId;
      }

      id = R.id.bombRightNum;
      TextView bombRightNum = ViewBindings.findChildViewById(rootView, id);
      if (bombRightNum == null) {
        break missingId;
      }

      id = R.id.bombView;
      LottieAnimationView bombView = ViewBindings.findChildViewById(rootView, id);
      if (bombView == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new CVpLayoutVideoPartyGameBombBinding((ConstraintLayout) rootView, bgBomb,
          bombLeftNum, bombRightNum, bombView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
