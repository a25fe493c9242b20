/*
 * Inflates or binds the turtle-soup mode layout, a ConstraintLayout root holding one
 * TurtleSoupView. Both inflate overloads end in bind, which finds that view by id and returns the
 * holder, or throws with the id's resource name when it is missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.soup.TurtleSoupView;

import androidx.viewbinding.ViewBindings;

/**
 * “海龟汤”交互模式
 */
public final class CVpModeTurtleSoupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required child resolved in bind; a binding is never created without it.
   */
  @NonNull
  public final TurtleSoupView turtleSoupView;

  private CVpModeTurtleSoupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TurtleSoupView turtleSoupView) {
    this.rootView = rootView;
    this.turtleSoupView = turtleSoupView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpModeTurtleSoupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is created detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpModeTurtleSoupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps build layout params; attaching happens by hand below, so passing true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_mode_turtle_soup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpModeTurtleSoupBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block; success returns from inside, so the throw
    // below runs only on failure.
    missingId: {
      id = R.id.turtleSoupView;
      TurtleSoupView turtleSoupView = ViewBindings.findChildViewById(rootView, id);
      if (turtleSoupView == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new CVpModeTurtleSoupBinding((ConstraintLayout) rootView, turtleSoupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
