/*
 * Binds the c_vp_new_gesture_guide_view layout, whose views are inflated straight into a parent
 * the caller supplies. inflate adds the views to that parent and then binds the parent itself, so
 * getRoot returns the caller's parent rather than a view from the layout. bind needs three
 * children and throws if any one is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpNewGestureGuideViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final LottieAnimationView lottieSlideLeft;

  @NonNull
  public final TextView tips;

  private CVpNewGestureGuideViewBinding(@NonNull View rootView, @NonNull View bg,
      @NonNull LottieAnimationView lottieSlideLeft, @NonNull TextView tips) {
    this.rootView = rootView;
    this.bg = bg;
    this.lottieSlideLeft = lottieSlideLeft;
    this.tips = tips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpNewGestureGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite @NonNull, because this layout cannot be inflated without a parent
    // to receive its views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent, not the
    // return value, is bound next.
    inflater.inflate(R.layout.c_vp_new_gesture_guide_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpNewGestureGuideViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.lottie_slide_left;
      LottieAnimationView lottieSlideLeft = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieSlideLeft == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any view that contains the three
      // children can be bound.
      return new CVpNewGestureGuideViewBinding(rootView, bg, lottieSlideLeft, tips);
    }
    // id still names whichever of bg, lottie_slide_left or tips was looked up last and came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
