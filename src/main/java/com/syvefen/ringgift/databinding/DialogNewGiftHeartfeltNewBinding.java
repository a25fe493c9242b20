/*
 * Binds the dialog_new_gift_heartfelt_new layout to a single RecyclerView field under a
 * ConstraintLayout root. inflate builds the tree and optionally adds it to a parent. bind looks up
 * the recycler and throws NullPointerException with the resource name if it is absent.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class DialogNewGiftHeartfeltNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycler;

  private DialogNewGiftHeartfeltNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGiftHeartfeltNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewGiftHeartfeltNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the single add below is controlled by attachToParent; true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.dialog_new_gift_heartfelt_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewGiftHeartfeltNewBinding bind(@NonNull View rootView) {
    // A missing view records its id and leaves the block to throw below.
    int id;
    missingId: {
      // With one required child, the labelled block exits only when recycler is missing.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new DialogNewGiftHeartfeltNewBinding((ConstraintLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
