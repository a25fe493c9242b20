/*
 * Gives typed access to a tip popup layout: a ConstraintLayout root with three triangle TextViews
 * and a tip text view. inflate builds the view tree and passes its root to bind. bind looks up the
 * four children by id in a fixed order and builds the binding only when each is found. The first
 * missing child stops the lookups, and its resource name is put into the exception message.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutThemeDayTipPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the four child fields is filled from a cast in bind, so the layout must declare these
   * ids as TextView or a subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final TextView bottomTriangle;

  @NonNull
  public final TextView leftTriangle;

  @NonNull
  public final TextView rightTriangle;

  @NonNull
  public final TextView themeDayTipText;

  private CCtLayoutThemeDayTipPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomTriangle, @NonNull TextView leftTriangle,
      @NonNull TextView rightTriangle, @NonNull TextView themeDayTipText) {
    this.rootView = rootView;
    this.bottomTriangle = bottomTriangle;
    this.leftTriangle = leftTriangle;
    this.rightTriangle = rightTriangle;
    this.themeDayTipText = themeDayTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutThemeDayTipPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutThemeDayTipPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; attaching is then done by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_layout_theme_day_tip_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutThemeDayTipPopBinding bind(@NonNull View rootView) {
    // On a missing child view the block breaks out with the id that was not found
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed; views
    // after that one are not looked up.
    missingId: {
      id = R.id.bottom_triangle;
      TextView bottomTriangle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomTriangle == null) {
        break missingId;
      }

      id = R.id.left_triangle;
      TextView leftTriangle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftTriangle == null) {
        break missingId;
      }

      id = R.id.right_triangle;
      TextView rightTriangle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightTriangle == null) {
        break missingId;
      }

      id = R.id.tv_theme_day_tip;
      TextView themeDayTipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (themeDayTipText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children are found, so a root of the
      // wrong type is reported as a ClassCastException, not as a missing id.
      return new CCtLayoutThemeDayTipPopBinding((ConstraintLayout) rootView, bottomTriangle,
          leftTriangle, rightTriangle, themeDayTipText);
    }
    // Example: if all three triangles are found but tv_theme_day_tip is not, id is
    // R.id.tv_theme_day_tip here and the message ends with that resource's entry name,
    // id/tv_theme_day_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
