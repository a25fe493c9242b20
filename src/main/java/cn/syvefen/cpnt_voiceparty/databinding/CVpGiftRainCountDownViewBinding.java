/*
 * Wraps the c_vp_gift_rain_count_down_view layout in a holder whose fields are its text and image
 * children. Either inflate overload builds the view tree and hands it to bind. bind finds both
 * children by id and fails at once if one is absent, so no holder ever has a null field.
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

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * 房间礼物雨倒数view
 *
 */
public final class CVpGiftRainCountDownViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDownTextView;

  @NonNull
  public final ImageView giftIcon;

  private CVpGiftRainCountDownViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countDownTextView, @NonNull ImageView giftIcon) {
    this.rootView = rootView;
    this.countDownTextView = countDownTextView;
    this.giftIcon = giftIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpGiftRainCountDownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpGiftRainCountDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToParent true needs a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.c_vp_gift_rain_count_down_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpGiftRainCountDownViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.countDownTextView;
      TextView countDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countDownTextView == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new CVpGiftRainCountDownViewBinding((ConstraintLayout) rootView, countDownTextView,
          giftIcon);
    }
    // Only reached by a break, so id is the first lookup that failed: with both views absent, the
    // countDownTextView id is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
