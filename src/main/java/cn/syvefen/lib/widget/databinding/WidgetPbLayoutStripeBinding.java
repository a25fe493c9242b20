/*
 * Binds the widget_pb_layout_stripe layout, a RelativeLayout root holding a background image view
 * and a progress image view, to typed fields. inflate builds the view tree and passes it to bind.
 * bind resolves both ids and throws with the missing id's resource name if either lookup fails.
 */
package cn.syvefen.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.widget.R;

import androidx.viewbinding.ViewBindings;

public final class WidgetPbLayoutStripeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView pBackgroundIv;

  @NonNull
  public final AppCompatImageView pProgressIv;

  private WidgetPbLayoutStripeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView pBackgroundIv, @NonNull AppCompatImageView pProgressIv) {
    this.rootView = rootView;
    this.pBackgroundIv = pBackgroundIv;
    this.pProgressIv = pProgressIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPbLayoutStripeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPbLayoutStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; with attachToParent true the root is added to
    // parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.widget_pb_layout_stripe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPbLayoutStripeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still identifies the view that was
      // not found.
      id = R.id.p_background_iv;
      AppCompatImageView pBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (pBackgroundIv == null) {
        break missingId;
      }

      id = R.id.p_progress_iv;
      AppCompatImageView pProgressIv = ViewBindings.findChildViewById(rootView, id);
      if (pProgressIv == null) {
        break missingId;
      }

      // Requires the layout's root element to be a RelativeLayout; otherwise a ClassCastException
      // is thrown instead of the NullPointerException below.
      return new WidgetPbLayoutStripeBinding((RelativeLayout) rootView, pBackgroundIv, pProgressIv);
    }
    // Runs only after a break, converting the stored id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
