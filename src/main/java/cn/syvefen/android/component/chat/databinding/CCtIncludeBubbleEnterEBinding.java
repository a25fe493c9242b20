/*
 * Inflates or binds the bubble-entry layout and exposes its root FrameLayout, a Lottie animation
 * view and a red-point view as fields. Both inflate overloads end in bind, which looks each child
 * up by id, fails with a NullPointerException naming the first one it cannot find, and otherwise
 * builds an immutable holder of the views.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtIncludeBubbleEnterEBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field
   * instead of looking up a child.
   */
  @NonNull
  public final FrameLayout bubbleEnterFl;

  @NonNull
  public final LottieAnimationView bubbleLottieView;

  @NonNull
  public final View redPointView;

  private CCtIncludeBubbleEnterEBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bubbleEnterFl, @NonNull LottieAnimationView bubbleLottieView,
      @NonNull View redPointView) {
    this.rootView = rootView;
    this.bubbleEnterFl = bubbleEnterFl;
    this.bubbleLottieView = bubbleLottieView;
    this.redPointView = redPointView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtIncludeBubbleEnterEBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtIncludeBubbleEnterEBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.c_ct_include_bubble_enter_e, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtIncludeBubbleEnterEBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any missing child is checked.
      FrameLayout bubbleEnterFl = (FrameLayout) rootView;

      id = R.id.bubbleLottieView;
      LottieAnimationView bubbleLottieView =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleLottieView == null) {
        break missingId;
      }

      id = R.id.redPointView;
      View redPointView = ViewBindings.findChildViewById(rootView, id);
      if (redPointView == null) {
        break missingId;
      }

      return new CCtIncludeBubbleEnterEBinding((FrameLayout) rootView, bubbleEnterFl,
          bubbleLottieView, redPointView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
