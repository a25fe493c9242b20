/*
 * Binds the c_ct_act_party_group layout, whose ConstraintLayout root holds a single FrameLayout
 * container, and exposes that container as a final field. inflate builds the tree and passes its
 * root to bind, which fails fast if the container id is not found below the root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActPartyGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private CCtActPartyGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActPartyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtActPartyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_act_party_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActPartyGroupBinding bind(@NonNull View rootView) {
    // With a single required view, one direct null check replaces the labelled block used for
    // several lookups.
    int id = R.id.fl_container;
    FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
    if (flContainer == null) {
      // The id is converted to its resource name so the exception names the missing entry.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a ConstraintLayout and throws ClassCastException otherwise.
    return new CCtActPartyGroupBinding((ConstraintLayout) rootView, flContainer);
  }
}
