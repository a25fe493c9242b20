/*
 * Exposes the views of the c_sq_post_component_hot_ring layout under a ConstraintLayout root: a
 * nested ConstraintLayout container, a dot View, an ImageView, two TextViews and a RobotoTextView.
 * The two inflate overloads funnel into bind, which looks up each id under the root in order and
 * throws on the first one not found. The private constructor therefore only receives views that
 * are present, and stores them in final fields.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.RobotoTextView;

import androidx.viewbinding.ViewBindings;

public final class CSqPostComponentHotRingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlSquareHotRing;

  /**
   * Typed as a plain View, so any widget class carrying the ivHotRingDot id satisfies the binding.
   */
  @NonNull
  public final View ivHotRingDot;

  @NonNull
  public final ImageView ivSquareHotRing;

  @NonNull
  public final TextView tvHotRingDes;

  @NonNull
  public final TextView tvHotRingTitle;

  @NonNull
  public final RobotoTextView tvSquareHotRingTop;

  private CSqPostComponentHotRingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlSquareHotRing, @NonNull View ivHotRingDot,
      @NonNull ImageView ivSquareHotRing, @NonNull TextView tvHotRingDes,
      @NonNull TextView tvHotRingTitle, @NonNull RobotoTextView tvSquareHotRingTop) {
    this.rootView = rootView;
    this.ctlSquareHotRing = ctlSquareHotRing;
    this.ivHotRingDot = ivHotRingDot;
    this.ivSquareHotRing = ivSquareHotRing;
    this.tvHotRingDes = tvHotRingDes;
    this.tvHotRingTitle = tvHotRingTitle;
    this.tvSquareHotRingTop = tvSquareHotRingTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqPostComponentHotRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqPostComponentHotRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_sq_post_component_hot_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqPostComponentHotRingBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id for the error below.
    int id;
    missingId: {
      id = R.id.ctlSquareHotRing;
      ConstraintLayout ctlSquareHotRing = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlSquareHotRing == null) {
        break missingId;
      }

      id = R.id.ivHotRingDot;
      // No cast on this lookup, so this step can fail only because the id is absent, never because
      // of the view's class.
      View ivHotRingDot = ViewBindings.findChildViewById(rootView, id);
      if (ivHotRingDot == null) {
        break missingId;
      }

      id = R.id.ivSquareHotRing;
      ImageView ivSquareHotRing = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSquareHotRing == null) {
        break missingId;
      }

      id = R.id.tvHotRingDes;
      TextView tvHotRingDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHotRingDes == null) {
        break missingId;
      }

      id = R.id.tvHotRingTitle;
      TextView tvHotRingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHotRingTitle == null) {
        break missingId;
      }

      id = R.id.tvSquareHotRingTop;
      // The cast needs the view under this id to be a RobotoTextView, not just a TextView; a plain
      // TextView in the layout throws ClassCastException here.
      RobotoTextView tvSquareHotRingTop = (RobotoTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSquareHotRingTop == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type.
      return new CSqPostComponentHotRingBinding((ConstraintLayout) rootView, ctlSquareHotRing,
          ivHotRingDot, ivSquareHotRing, tvHotRingDes, tvHotRingTitle, tvSquareHotRingTop);
    }
    // Builds the message from the id of the failed step, such as package:id/tvHotRingTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
