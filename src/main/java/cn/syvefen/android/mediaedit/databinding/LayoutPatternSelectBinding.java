/*
 * Binds layout_pattern_select, a ConstraintLayout root with one RecyclerView named
 * patternContainerView. inflate inflates the layout without attaching through the inflater, adds
 * it to the parent if asked, and hands the root to bind. bind either returns the holder or throws
 * a NullPointerException naming the missing id.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutPatternSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView patternContainerView;

  private LayoutPatternSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView patternContainerView) {
    this.rootView = rootView;
    this.patternContainerView = patternContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPatternSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPatternSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own top view and the parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.layout_pattern_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPatternSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.patternContainerView;
      // Searches the root's descendants; a view with this id elsewhere in the window is not found.
      RecyclerView patternContainerView = ViewBindings.findChildViewById(rootView, id);
      if (patternContainerView == null) {
        break missingId;
      }

      return new LayoutPatternSelectBinding((ConstraintLayout) rootView, patternContainerView);
    }
    // The resource name, not the integer id, goes into the exception message so the failing view
    // is readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
