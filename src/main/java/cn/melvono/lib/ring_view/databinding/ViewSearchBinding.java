/*
 * Binds the view_search layout, whose root is a ConstraintLayout, to typed fields for its edit
 * text, images, right-hand frame and text. inflate builds the layout and hands its root to bind.
 * bind finds descendants by ID in declaration order, throws on the first missing one, and reuses
 * the root as searchConstantLayout.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText commonViewEtSearch;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSearchBack;

  @NonNull
  public final ImageView mIvSearchClean;

  /**
   * Refers to the same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final ConstraintLayout searchConstantLayout;

  @NonNull
  public final TextView tvRight;

  private ViewSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText commonViewEtSearch, @NonNull FrameLayout flRight, @NonNull ImageView ivRight,
      @NonNull ImageView ivSearchBack, @NonNull ImageView mIvSearchClean,
      @NonNull ConstraintLayout searchConstantLayout, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.commonViewEtSearch = commonViewEtSearch;
    this.flRight = flRight;
    this.ivRight = ivRight;
    this.ivSearchBack = ivSearchBack;
    this.mIvSearchClean = mIvSearchClean;
    this.searchConstantLayout = searchConstantLayout;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself comes back for bind; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first null stops the rest. A layout missing both
      // ivRight and tvRight therefore reports only ivRight.
      id = R.id.commonViewEtSearch;
      EditText commonViewEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (commonViewEtSearch == null) {
        break missingId;
      }

      id = R.id.flRight;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivSearchBack;
      ImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.mIvSearchClean;
      ImageView mIvSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (mIvSearchClean == null) {
        break missingId;
      }

      // Obtained by casting rather than searching, because findChildViewById only examines views
      // below the root. This step sits between lookups and cannot lead to the missing-ID path,
      // though a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout searchConstantLayout = (ConstraintLayout) rootView;

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; the root is passed both as rootView
      // and as searchConstantLayout.
      return new ViewSearchBinding((ConstraintLayout) rootView, commonViewEtSearch, flRight,
          ivRight, ivSearchBack, mIvSearchClean, searchConstantLayout, tvRight);
    }
    // id holds the first ID whose lookup returned null, and getResourceName renders it as a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
