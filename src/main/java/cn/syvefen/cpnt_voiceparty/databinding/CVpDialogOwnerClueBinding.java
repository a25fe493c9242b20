/*
 * Binds the c_vp_dialog_owner_clue layout: a ConstraintLayout root holding a FrameLayout and an
 * included section exposed through a nested CVpTurtleSoupTopLayoutBinding. inflate and bind work
 * as in the sibling bindings. bind builds the holder only after both IDs are found and the
 * included view has been given to the nested binding.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogOwnerClueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * A nested binding rather than a view, so the included section's children are reached through
   * this object.
   */
  @NonNull
  public final CVpTurtleSoupTopLayoutBinding rrTop;

  private CVpDialogOwnerClueBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull CVpTurtleSoupTopLayoutBinding rrTop) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rrTop = rrTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogOwnerClueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is needed only for layout params and for the manual addView. With attachToParent true,
   * it must not be null.
   */
  @NonNull
  public static CVpDialogOwnerClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_dialog_owner_clue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogOwnerClueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.rr_top;
      // Found as a plain View, then passed to the nested binding's bind, which resolves the
      // included section's own children.
      View rrTop = ViewBindings.findChildViewById(rootView, id);
      if (rrTop == null) {
        break missingId;
      }
      CVpTurtleSoupTopLayoutBinding binding_rrTop = CVpTurtleSoupTopLayoutBinding.bind(rrTop);

      return new CVpDialogOwnerClueBinding((ConstraintLayout) rootView, flContainer,
          binding_rrTop);
    }
    // Here id holds fl_container or rr_top, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
