/*
 * Gives typed access to a fullscreen animation layout: a FrameLayout root holding an SLNGiftView,
 * a close ImageView and a touch view. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up the three children by id in a fixed order and builds the binding
 * only when all three are found. Otherwise it throws a NullPointerException that gives the
 * resource name of the first missing one.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarolor.slplayer.slgift.SLNGiftView;
import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class CMidFullscreenAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SLNGiftView animView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View touchView;

  private CMidFullscreenAnimBinding(@NonNull FrameLayout rootView, @NonNull SLNGiftView animView,
      @NonNull ImageView closeButton, @NonNull View touchView) {
    this.rootView = rootView;
    this.animView = animView;
    this.closeButton = closeButton;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CMidFullscreenAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMidFullscreenAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself; attaching by hand afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.c_mid_fullscreen_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CMidFullscreenAnimBinding bind(@NonNull View rootView) {
    // On a missing child view the block breaks out with the id that was not found
    int id;
    // id is set before each lookup, so a break leaves id on the child that was not found and skips
    // the rest.
    missingId: {
      id = R.id.animView;
      SLNGiftView animView = (SLNGiftView) ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.touchView;
      // This lookup has no cast, so any view type is accepted under touchView; only an absent id
      // fails.
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      return new CMidFullscreenAnimBinding((FrameLayout) rootView, animView, closeButton,
          touchView);
    }
    // Example: if animView is found but btnClose is not, id is R.id.btnClose, touchView is never
    // looked up, and the message ends in id/btnClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
