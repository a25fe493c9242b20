/*
 * Holds typed references for layout_view_toast_send_gift_success, a FrameLayout root holding a
 * LinearLayout and a TextView. inflate creates the view tree and passes it to bind. bind looks up
 * llWhole and then tvMessage, returning an immutable holder if both exist. If either is missing,
 * bind throws NullPointerException with that id's resource name.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutViewToastSendGiftSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llWhole;

  @NonNull
  public final TextView tvMessage;

  private LayoutViewToastSendGiftSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llWhole, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.llWhole = llWhole;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewToastSendGiftSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewToastSendGiftSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's root; attachment happens
    // only through the addView below.
    View root = inflater.inflate(R.layout.layout_view_toast_send_gift_success, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewToastSendGiftSuccessBinding bind(@NonNull View rootView) {
    int id;
    // llWhole is checked before tvMessage, so if both are missing the error names llWhole.
    missingId: {
      id = R.id.llWhole;
      LinearLayout llWhole = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWhole == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both children
      // were found.
      return new LayoutViewToastSendGiftSuccessBinding((FrameLayout) rootView, llWhole, tvMessage);
    }
    // id is the lookup that broke out of the block, either R.id.llWhole or R.id.tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
