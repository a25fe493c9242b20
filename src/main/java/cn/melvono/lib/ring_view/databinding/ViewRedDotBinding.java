/*
 * Wraps the view_red_dot layout: a FrameLayout root holding one TextView, reached through redText.
 * inflate builds the layout and passes it to bind, which either returns the binding or throws when
 * red_text is missing.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

public final class ViewRedDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView redText;

  private ViewRedDotBinding(@NonNull FrameLayout rootView, @NonNull TextView redText) {
    this.rootView = rootView;
    this.redText = redText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRedDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_red_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRedDotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.red_text;
      TextView redText = ViewBindings.findChildViewById(rootView, id);
      if (redText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout.
      return new ViewRedDotBinding((FrameLayout) rootView, redText);
    }
    // Reached only when red_text is absent, so id is always R.id.red_text at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
