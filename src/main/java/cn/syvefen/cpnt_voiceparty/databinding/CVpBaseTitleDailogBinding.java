/*
 * Binds a titled dialog layout: a content frame, a touch-close view, left, right, main and sub
 * title texts, and the root ConstraintLayout itself. bind checks the six child ids in order, stops
 * at the first missing one and throws with its name. It also reuses the root for the root field.
 * touchClose is typed as a plain View, so a view of any type with that id satisfies it.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpBaseTitleDailogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * The same object that getRoot returns, but reachable directly as a public field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View touchClose;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private CVpBaseTitleDailogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ConstraintLayout root,
      @NonNull View touchClose, @NonNull TextView tvLeftTitle, @NonNull TextView tvRightTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.root = root;
    this.touchClose = touchClose;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightTitle = tvRightTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpBaseTitleDailogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpBaseTitleDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent drives layout params only. addView below does the attaching and requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.c_vp_base_title_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpBaseTitleDailogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so a root that is not a ConstraintLayout throws
      // ClassCastException before the remaining lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.touch_close;
      // Only the id is checked, since a View of any type is accepted for touchClose.
      View touchClose = ViewBindings.findChildViewById(rootView, id);
      if (touchClose == null) {
        break missingId;
      }

      id = R.id.tvLeftTitle;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CVpBaseTitleDailogBinding((ConstraintLayout) rootView, contentContainer, root,
          touchClose, tvLeftTitle, tvRightTitle, tvSubTitle, tvTitle);
    }
    // Only reachable through a break, when id is the first missing child's id. For example, it is
    // R.id.tvLeftTitle if content_container and touch_close were found but tvLeftTitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
