/*
 * Gives typed access to the one RecyclerView in the c_sq_layout_user_square_fragment layout, whose
 * root must be a ConstraintLayout. Both inflate overloads end in bind, which finds the list by id
 * once and only then builds the instance, so the field is never null.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqLayoutUserSquareFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView userSquareRecyclerView;

  private CSqLayoutUserSquareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView userSquareRecyclerView) {
    this.rootView = rootView;
    this.userSquareRecyclerView = userSquareRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqLayoutUserSquareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqLayoutUserSquareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root; attaching
    // is done by addView below, so attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.c_sq_layout_user_square_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqLayoutUserSquareFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id for the error below.
    int id;
    missingId: {
      id = R.id.userSquareRecyclerView;
      RecyclerView userSquareRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (userSquareRecyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after the lookup, so a layout missing the list reports the
      // missing id before a wrong root type can throw ClassCastException.
      return new CSqLayoutUserSquareFragmentBinding((ConstraintLayout) rootView,
          userSquareRecyclerView);
    }
    // getResourceName turns the int id into a name such as package:id/userSquareRecyclerView, so
    // the message names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
