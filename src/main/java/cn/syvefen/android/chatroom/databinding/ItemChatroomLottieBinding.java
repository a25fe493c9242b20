/*
 * Wraps the item_chatroom_lottie layout, whose root is a single LottieAnimationView. imgWave is
 * that root under another name, so bind has no child lookup, only a null check and a cast.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemChatroomLottieBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView imgWave;

  private ItemChatroomLottieBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView imgWave) {
    this.rootView = rootView;
    this.imgWave = imgWave;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatroomLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatroomLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates without attaching so LayoutParams come from parent; attachment, if requested, is
    // the addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_chatroom_lottie, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatroomLottieBinding bind(@NonNull View rootView) {
    // A runtime guard for a null argument, since @NonNull is only an annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LottieAnimationView.
    LottieAnimationView imgWave = (LottieAnimationView) rootView;

    return new ItemChatroomLottieBinding((LottieAnimationView) rootView, imgWave);
  }
}
