/*
 * Binds the bomb punish layout, which holds one Lottie animation view. inflate adds the layout's
 * content to a required parent and binds that parent as the root, and bind throws with the id's
 * resource name if the animation view is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutBombPunishViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  private CVpLayoutBombPunishViewBinding(@NonNull View rootView,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutBombPunishViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because parent doubles as the attach target and the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The non-null root makes inflate attach the views to parent, so parent, not a new view, is
    // what bind receives.
    inflater.inflate(R.layout.c_vp_layout_bomb_punish_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutBombPunishViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // Built only after lottieView is found, so the field is never null.
      return new CVpLayoutBombPunishViewBinding(rootView, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
