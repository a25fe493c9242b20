/*
 * Binds layout_action_sheet_dialog, whose LinearLayout root must contain a descendant LinearLayout
 * with id rootLayout, the only child it exposes. Both inflate overloads end in bind, which throws
 * if that child is missing.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutActionSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  private LayoutActionSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below so that bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.layout_action_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionSheetDialogBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the failure path sits inline.
    int id = R.id.rootLayout;
    // findChildViewById searches only the root's children and their subtrees, so rootLayout is a
    // separate view from rootView despite the similar names; giving the root itself this id would
    // not satisfy the lookup.
    LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
    if (rootLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a LinearLayout.
    return new LayoutActionSheetDialogBinding((LinearLayout) rootView, rootLayout);
  }
}
