/*
 * Gives typed access to a guardian dialog layout: a ConstraintLayout root with a line, confirm,
 * close, content and title text views. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up five children by id in a fixed order and stops at the first one it
 * cannot find. It also stores the root itself as layout, then builds the binding. A missing child
 * ends in a NullPointerException that gives that child's resource name.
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

public final class CMidDialogGuardianParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBlackLine;

  @NonNull
  public final TextView teenagerLimitConfirm;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView teenagerLimitClose;

  @NonNull
  public final TextView teenagerLimitContent;

  @NonNull
  public final TextView teenagerLimitTitle;

  private CMidDialogGuardianParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBlackLine, @NonNull TextView teenagerLimitConfirm,
      @NonNull ConstraintLayout layout, @NonNull TextView teenagerLimitClose,
      @NonNull TextView teenagerLimitContent, @NonNull TextView teenagerLimitTitle) {
    this.rootView = rootView;
    this.bottomBlackLine = bottomBlackLine;
    this.teenagerLimitConfirm = teenagerLimitConfirm;
    this.layout = layout;
    this.teenagerLimitClose = teenagerLimitClose;
    this.teenagerLimitContent = teenagerLimitContent;
    this.teenagerLimitTitle = teenagerLimitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CMidDialogGuardianParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMidDialogGuardianParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attach is false; adding it by hand needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.c_mid_dialog_guardian_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CMidDialogGuardianParentBinding bind(@NonNull View rootView) {
    // On a missing child view the block breaks out with the id that was not found
    int id;
    // id is set before each lookup, so a break leaves it on the first id not found.
    missingId: {
      id = R.id.bottom_black_line;
      TextView bottomBlackLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomBlackLine == null) {
        break missingId;
      }

      // Although this id starts with ll_, the result is cast to TextView, so the layout must
      // declare a TextView or a subclass here.
      id = R.id.ll_teenager_limit_confirm;
      TextView teenagerLimitConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teenagerLimitConfirm == null) {
        break missingId;
      }

      // The root is not searched by the child lookups, so it is taken by a cast instead. id is
      // left unchanged, so a later break still reports the lookup that failed.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_teenager_limit_close;
      TextView teenagerLimitClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teenagerLimitClose == null) {
        break missingId;
      }

      id = R.id.tv_teenager_limit_content;
      TextView teenagerLimitContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teenagerLimitContent == null) {
        break missingId;
      }

      id = R.id.tv_teenager_limit_title;
      TextView teenagerLimitTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teenagerLimitTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor, where five parameters share the TextView
      // type.
      return new CMidDialogGuardianParentBinding((ConstraintLayout) rootView, bottomBlackLine,
          teenagerLimitConfirm, layout, teenagerLimitClose, teenagerLimitContent,
          teenagerLimitTitle);
    }
    // Example: if bottom_black_line is found but ll_teenager_limit_confirm is not, id is
    // R.id.ll_teenager_limit_confirm and the message ends in id/ll_teenager_limit_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
