/*
 * Wraps layout_child, a ControlScrollView root holding a FlexboxLayout, in a binding with a single
 * child field. inflate creates the view tree and bind checks for flexLayout, throwing a
 * NullPointerException with its resource name when it is absent.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.lib.sensetime.view.ControlScrollView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;

public final class LayoutChildBinding implements ViewBinding {
  @NonNull
  private final ControlScrollView rootView;

  @NonNull
  public final FlexboxLayout flexLayout;

  private LayoutChildBinding(@NonNull ControlScrollView rootView,
      @NonNull FlexboxLayout flexLayout) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
  }

  @Override
  @NonNull
  public ControlScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.layout_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flexLayout;
      // The search covers descendants of the root only, so this id must sit below the
      // ControlScrollView rather than on it.
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      // The cast depends on the layout file: a root of any other type fails with
      // ClassCastException.
      return new LayoutChildBinding((ControlScrollView) rootView, flexLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
