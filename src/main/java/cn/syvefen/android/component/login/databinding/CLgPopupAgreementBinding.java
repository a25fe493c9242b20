/*
 * Wraps the inflated c_lg_popup_agreement layout: the root ConstraintLayout plus one required
 * child, root_bg_view, exposed as a public field. Both inflate overloads pass the new tree to
 * bind, which looks the child up once so callers can read the field instead of searching the tree
 * again.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;

import androidx.viewbinding.ViewBindings;

public final class CLgPopupAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id beneath the root during bind; bind throws rather than leave this field null.
   */
  @NonNull
  public final ConstraintLayout rootBgView;

  private CLgPopupAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootBgView) {
    this.rootView = rootView;
    this.rootBgView = rootBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CLgPopupAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CLgPopupAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching happens next, and only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.c_lg_popup_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CLgPopupAgreementBinding bind(@NonNull View rootView) {
    int id;

    id = R.id.root_bg_view;
    ConstraintLayout rootBgView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    // A missing child throws a NullPointerException naming the id's full resource name; a root
    // that is not a ConstraintLayout fails later, at the cast.
    if (rootBgView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    return new CLgPopupAgreementBinding((ConstraintLayout) rootView, rootBgView);
  }
}
