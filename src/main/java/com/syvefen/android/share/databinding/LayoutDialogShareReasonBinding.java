/*
 * Binds the views of the layout_dialog_share_reason layout to typed public fields. Nine of them
 * are found by id below the root, and rootContainer is the root itself. Both inflate overloads
 * inflate the layout and pass it to bind. bind checks each id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Callers get the root ConstraintLayout
 * from getRoot and reach the children through the final fields.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.share.R;
import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutDialogShareReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlCustom;

  /**
   * Same instance as rootView: bind assigns the root here instead of searching for a child, so
   * this field and getRoot always refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final FrameLayout flDislikeAuthor;

  @NonNull
  public final FrameLayout flDislikeContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDislikeAuthor;

  @NonNull
  public final TextView tvDislikeContent;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTitle;

  private LayoutDialogShareReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlCustom, @NonNull ConstraintLayout rootContainer,
      @NonNull FrameLayout flDislikeAuthor, @NonNull FrameLayout flDislikeContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBack,
      @NonNull TextView tvDislikeAuthor, @NonNull TextView tvDislikeContent,
      @NonNull TextView tvReason, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlCustom = ctlCustom;
    this.rootContainer = rootContainer;
    this.flDislikeAuthor = flDislikeAuthor;
    this.flDislikeContent = flDislikeContent;
    this.recyclerView = recyclerView;
    this.tvBack = tvBack;
    this.tvDislikeAuthor = tvDislikeAuthor;
    this.tvDislikeContent = tvDislikeContent;
    this.tvReason = tvReason;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogShareReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogShareReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only resolves the root's layout params; the tree joins
    // parent only when attachToParent is true, and a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.layout_dialog_share_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogShareReasonBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id pointing at the lookup that failed, and later lookups never run, so one
    // call reports at most one missing view; e.g. if only tv_reason is absent, eight lookups
    // succeed and the message uses R.id.tv_reason.
    missingId: {
      id = R.id.ctlCustom;
      ConstraintLayout ctlCustom = ViewBindings.findChildViewById(rootView, id);
      if (ctlCustom == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than by lookup, so it can never be missing; a root that
      // is not a ConstraintLayout throws ClassCastException here, before the remaining lookups
      // run.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.flDislikeAuthor;
      FrameLayout flDislikeAuthor = ViewBindings.findChildViewById(rootView, id);
      if (flDislikeAuthor == null) {
        break missingId;
      }

      id = R.id.flDislikeContent;
      FrameLayout flDislikeContent = ViewBindings.findChildViewById(rootView, id);
      if (flDislikeContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ids mix snake_case (tv_back, tv_reason, tv_title) with camelCase, while every field is
      // camelCase, so the id in each lookup must match the layout exactly, not the field name.
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvDislikeAuthor;
      TextView tvDislikeAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvDislikeAuthor == null) {
        break missingId;
      }

      id = R.id.tvDislikeContent;
      TextView tvDislikeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDislikeContent == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; both casts give the same object
      // that rootContainer already holds.
      return new LayoutDialogShareReasonBinding((ConstraintLayout) rootView, ctlCustom, rootContainer,
          flDislikeAuthor, flDislikeContent, recyclerView, tvBack, tvDislikeAuthor,
          tvDislikeContent, tvReason, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: " followed by a name ending in :id/ctlCustom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
