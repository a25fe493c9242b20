/*
 * Inflates or binds the assistant inputting chat item, a LinearLayout root holding a head
 * ImageView and a Lottie loading view. inflate delegates to bind, which checks iv_userhead and
 * then loading by id and throws a NullPointerException naming the first one missing. Otherwise it
 * keeps the three views in final fields.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemAssistantInputtingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final LottieAnimationView loading;

  private CCtItemAssistantInputtingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUserhead, @NonNull LottieAnimationView loading) {
    this.rootView = rootView;
    this.ivUserhead = ivUserhead;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemAssistantInputtingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemAssistantInputtingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to the addView below; parent only supplies layout params.
    View root = inflater.inflate(R.layout.c_ct_item_assistant_inputting, parent, false);
    if (attachToParent) {
      // parent must be non-null here, and the Nullable annotation does not enforce that.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemAssistantInputtingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.iv_userhead;
      ImageView ivUserhead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.loading;
      // A loading view that exists but is not a LottieAnimationView fails at this cast instead of
      // producing the missing-view error.
      LottieAnimationView loading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a LinearLayout is detected after both
      // children have been found.
      return new CCtItemAssistantInputtingBinding((LinearLayout) rootView, ivUserhead, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
