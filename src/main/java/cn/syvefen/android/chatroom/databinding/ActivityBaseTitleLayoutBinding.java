/*
 * Binds the views of the activity_base_title_layout resource, a CommonNavigateBar and a
 * FrameLayout named contentFrame. inflate creates the tree without attaching it, optionally adds
 * it to the parent, and then calls bind. bind looks up both children by id and wraps them with the
 * root in a binding whose fields cannot change. Missing children make bind throw, so a caller
 * never gets a binding with null fields.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBaseTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonNavigateBar commonNavBar;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityBaseTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonNavigateBar commonNavBar, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.commonNavBar = commonNavBar;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTitleLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was being looked up.
    int id;
    missingId: {
      id = R.id.common_nav_bar;
      CommonNavigateBar commonNavBar = (CommonNavigateBar) ViewBindings.findChildViewById(rootView, id);
      if (commonNavBar == null) {
        break missingId;
      }

      // Lookup order decides the error message: if both views are missing, only common_nav_bar is
      // named in the exception.
      id = R.id.contentFrame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type shows up as a
      // ClassCastException rather than the missing-view error.
      return new ActivityBaseTitleLayoutBinding((ConstraintLayout) rootView, commonNavBar,
          contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
