/*
 * Holds typed references to the views of the c_vp_pk_dialog_win_animation layout: an avatar, a
 * Lottie animation view and a name text under a ConstraintLayout root. Both inflate methods
 * produce a root view and pass it to bind, which looks up each child by ID once and throws as soon
 * as one is absent. After that the public fields can be used without any further findViewById
 * calls.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpPkDialogWinAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, so clRoot and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RingAvatarView ivUserAvatar;

  @NonNull
  public final LottieAnimationView lottieWin;

  @NonNull
  public final TextView tvUserName;

  private CVpPkDialogWinAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RingAvatarView ivUserAvatar,
      @NonNull LottieAnimationView lottieWin, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivUserAvatar = ivUserAvatar;
    this.lottieWin = lottieWin;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPkDialogWinAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpPkDialogWinAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params; the view is added
    // separately below, so passing attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.c_vp_pk_dialog_win_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpPkDialogWinAnimationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a null result breaks out of this block, id
    // holds the missing view's ID and the code after the block turns it into a resource name for
    // the error.
    missingId: {
      // This cast throws ClassCastException if the root is not a ConstraintLayout; the root gets
      // no ID check.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivUserAvatar;
      RingAvatarView ivUserAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.lottieWin;
      LottieAnimationView lottieWin = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieWin == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new CVpPkDialogWinAnimationBinding((ConstraintLayout) rootView, clRoot, ivUserAvatar,
          lottieWin, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
