/*
 * Inflates view_double_buff_tip and binds its ConstraintLayout root, a Guideline and the tvBuffTip
 * text view. The inflate overloads add the view to a parent only on request, then defer to bind.
 * bind requires both children by ID and throws, naming the first one absent. The layout field and
 * the root are the same object, because bind casts the root view for both.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;
import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class ViewDoubleBuffTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView tvBuffTip;

  private ViewDoubleBuffTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull Guideline guideLine, @NonNull TextView tvBuffTip) {
    this.rootView = rootView;
    this.layout = layout;
    this.guideLine = guideLine;
    this.tvBuffTip = tvBuffTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDoubleBuffTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDoubleBuffTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the optional parent only shapes layout params. Attaching is done
    // explicitly by the next step.
    View root = inflater.inflate(R.layout.view_double_buff_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDoubleBuffTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layout comes from the root itself rather than an ID lookup, so it can never be missing.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // guideLine is checked before tvBuffTip. If both are absent, the error names guideLine,
      // because id stays at the first failed lookup.
      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tvBuffTip;
      TextView tvBuffTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuffTip == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root is passed twice, once as the root and
      // once as layout.
      return new ViewDoubleBuffTipBinding((ConstraintLayout) rootView, layout, guideLine,
          tvBuffTip);
    }
    // Converts the numeric ID left in id into its resource name, so the exception reports which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
