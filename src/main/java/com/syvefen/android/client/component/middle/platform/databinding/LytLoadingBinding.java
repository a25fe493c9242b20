/*
 * Wraps the lyt_loading layout: a FrameLayout root holding a message TextView and a
 * LottieAnimationView. inflate builds the tree and passes it to bind. bind finds loading_msg and
 * then lotLoading by id, and throws naming the first one that is absent.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class LytLoadingBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingMsg;

  @NonNull
  public final LottieAnimationView lotLoading;

  /**
   * The same FrameLayout object that getRoot returns; bind fills both fields from rootView.
   */
  @NonNull
  public final FrameLayout rootContainer;

  private LytLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView loadingMsg,
      @NonNull LottieAnimationView lotLoading, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.loadingMsg = loadingMsg;
    this.lotLoading = lotLoading;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params here, while attaching happens only through the addView below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.lyt_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytLoadingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_msg;
      TextView loadingMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingMsg == null) {
        break missingId;
      }

      id = R.id.lotLoading;
      LottieAnimationView lotLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lotLoading == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root itself. A root that is not a
      // FrameLayout fails here with ClassCastException, before the return.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new LytLoadingBinding((FrameLayout) rootView, loadingMsg, lotLoading, rootContainer);
    }
    // Reached only by a break, so id is the id whose lookup returned null; for example, lotLoading
    // when loading_msg was found but lotLoading was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
