/*
 * Gives typed access to a teenager limit dialog layout: a ConstraintLayout root with confirm,
 * close, content and title text views. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up the four children by id in order and stores the root itself as
 * contentLayout. It builds the binding only when every lookup succeeds; otherwise it throws,
 * naming the first missing id.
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

public final class CMidDialogTeenagerLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView teenagerLimitConfirm;

  /**
   * Same object as rootView; bind casts the root rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView teenagerLimitClose;

  @NonNull
  public final TextView teenagerLimitContent;

  @NonNull
  public final TextView teenagerLimitTitle;

  private CMidDialogTeenagerLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView teenagerLimitConfirm, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView teenagerLimitClose, @NonNull TextView teenagerLimitContent,
      @NonNull TextView teenagerLimitTitle) {
    this.rootView = rootView;
    this.teenagerLimitConfirm = teenagerLimitConfirm;
    this.contentLayout = contentLayout;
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
  public static CMidDialogTeenagerLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMidDialogTeenagerLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root itself is returned; attachToParent then needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.c_mid_dialog_teenager_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CMidDialogTeenagerLimitBinding bind(@NonNull View rootView) {
    // On a missing child view the block breaks out with the id that was not found
    int id;
    // id is reassigned before each lookup and a null result breaks out at once, so id names the
    // first missing view.
    missingId: {
      // The ll_ prefix is used as it stands; the cast requires a TextView or subclass under this
      // id.
      id = R.id.ll_teenager_limit_confirm;
      TextView teenagerLimitConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teenagerLimitConfirm == null) {
        break missingId;
      }

      // The root cast sits between lookups but leaves id alone, so a later failure still reports
      // the id that was being looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      // The constructor takes four TextView parameters in a row, so this argument order must stay
      // aligned with them.
      return new CMidDialogTeenagerLimitBinding((ConstraintLayout) rootView, teenagerLimitConfirm,
          contentLayout, teenagerLimitClose, teenagerLimitContent, teenagerLimitTitle);
    }
    // Example: with confirm and close found but tv_teenager_limit_content absent, id is
    // R.id.tv_teenager_limit_content and the message ends in id/tv_teenager_limit_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
