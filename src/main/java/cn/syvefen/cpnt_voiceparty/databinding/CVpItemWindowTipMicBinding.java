/*
 * Binds the mic tip item layout, which has a single required child, a text view, under a
 * ConstraintLayout root. inflate inflates the layout and calls bind, which looks up that child and
 * throws, naming its id, if it is missing.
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

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemWindowTipMicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMicApply;

  private CVpItemWindowTipMicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMicApply) {
    this.rootView = rootView;
    this.tvMicApply = tvMicApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemWindowTipMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemWindowTipMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, its layout params shape the root; the root is attached only by the
    // check below.
    View root = inflater.inflate(R.layout.c_vp_item_window_tip_mic, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemWindowTipMicBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // With only one lookup, a break here always means tvMicApply is missing.
    missingId: {
      id = R.id.tvMicApply;
      TextView tvMicApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMicApply == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CVpItemWindowTipMicBinding((ConstraintLayout) rootView, tvMicApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
