/*
 * Binds the c_vp_flow_count_view layout: a ConstraintLayout root holding the ImageView ivFlowCard
 * and the Lottie animation view lottieFlow. Both inflate overloads end in bind. bind looks up
 * ivFlowCard and then lottieFlow, and constructs the binding only if both exist.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpFlowCountViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlowCard;

  @NonNull
  public final LottieAnimationView lottieFlow;

  private CVpFlowCountViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFlowCard, @NonNull LottieAnimationView lottieFlow) {
    this.rootView = rootView;
    this.ivFlowCard = ivFlowCard;
    this.lottieFlow = lottieFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFlowCountViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFlowCountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_flow_count_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFlowCountViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets either failed lookup skip construction and fall through to the
    // shared error path.
    missingId: {
      id = R.id.ivFlowCard;
      ImageView ivFlowCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlowCard == null) {
        break missingId;
      }

      id = R.id.lottieFlow;
      // Reached only after ivFlowCard was found. If this lookup fails, id still holds
      // R.id.lottieFlow, so the error names it.
      LottieAnimationView lottieFlow = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieFlow == null) {
        break missingId;
      }

      return new CVpFlowCountViewBinding((ConstraintLayout) rootView, ivFlowCard, lottieFlow);
    }
    // getResourceName resolves the ID against the root's resources and yields a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
