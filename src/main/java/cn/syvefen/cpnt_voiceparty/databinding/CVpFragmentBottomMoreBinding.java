/*
 * Wraps the c_vp_fragment_bottom_more layout: a ConstraintLayout root holding one RecyclerView.
 * inflate inflates the layout and calls bind, which finds the list by id and wraps it together
 * with the root.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentBottomMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFunction;

  private CVpFragmentBottomMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFunction) {
    this.rootView = rootView;
    this.rvFunction = rvFunction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFragmentBottomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFragmentBottomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned view is the layout root.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.c_vp_fragment_bottom_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFragmentBottomMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so a failure here always reports rvFunction.
      id = R.id.rvFunction;
      RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new CVpFragmentBottomMoreBinding((ConstraintLayout) rootView, rvFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
