/*
 * Holds typed references to the nine child views of the dialog_authentication layout, whose root
 * is a ConstraintLayout. Either inflate overload creates the layout and passes the new root to
 * bind; bind alone wraps a view tree that already exists. bind looks up each id in a fixed order
 * and stops at the first one it cannot find, throwing with that id's resource name. Only when all
 * nine are present is an instance built, and its final fields keep pointing at that one tree.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;

import androidx.viewbinding.ViewBindings;

public final class DialogAuthenticationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view handed to bind, not any parent the root
   * was later added to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout authIdLayout;

  @NonNull
  public final RelativeLayout authNameLayout;

  @NonNull
  public final TextView authToolTextPart2;

  @NonNull
  public final AppCompatImageView cbAuthAgreement;

  @NonNull
  public final TextView completeToAuth;

  @NonNull
  public final AppCompatImageView imgAuthClose;

  @NonNull
  public final AppCompatEditText realIdAuthEditText;

  @NonNull
  public final AppCompatEditText realNameAuthEditText;

  @NonNull
  public final TextView realNameAuthentication;

  private DialogAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout authIdLayout, @NonNull RelativeLayout authNameLayout,
      @NonNull TextView authToolTextPart2, @NonNull AppCompatImageView cbAuthAgreement,
      @NonNull TextView completeToAuth, @NonNull AppCompatImageView imgAuthClose,
      @NonNull AppCompatEditText realIdAuthEditText, @NonNull AppCompatEditText realNameAuthEditText,
      @NonNull TextView realNameAuthentication) {
    this.rootView = rootView;
    this.authIdLayout = authIdLayout;
    this.authNameLayout = authNameLayout;
    this.authToolTextPart2 = authToolTextPart2;
    this.cbAuthAgreement = cbAuthAgreement;
    this.completeToAuth = completeToAuth;
    this.imgAuthClose = imgAuthClose;
    this.realIdAuthEditText = realIdAuthEditText;
    this.realNameAuthEditText = realNameAuthEditText;
    this.realNameAuthentication = realNameAuthentication;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays unattached; the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so this call returns the new root rather than the parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.dialog_authentication, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first view that was not found in the order below; a later missing view goes unreported
    // until the earlier ones exist.
    missingId: {
      id = R.id.auth_id_layout;
      // findChildViewById looks only in the root's children and their subtrees, so every id here
      // must belong to a descendant, never to the root itself.
      RelativeLayout authIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (authIdLayout == null) {
        break missingId;
      }

      id = R.id.auth_name_layout;
      RelativeLayout authNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (authNameLayout == null) {
        break missingId;
      }

      id = R.id.auth_tool_text_part2;
      TextView authToolTextPart2 = ViewBindings.findChildViewById(rootView, id);
      if (authToolTextPart2 == null) {
        break missingId;
      }

      id = R.id.cb_auth_agreement;
      AppCompatImageView cbAuthAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAuthAgreement == null) {
        break missingId;
      }

      id = R.id.completeToAuth;
      TextView completeToAuth = ViewBindings.findChildViewById(rootView, id);
      if (completeToAuth == null) {
        break missingId;
      }

      id = R.id.img_auth_close;
      AppCompatImageView imgAuthClose = ViewBindings.findChildViewById(rootView, id);
      if (imgAuthClose == null) {
        break missingId;
      }

      id = R.id.real_id_auth_editText;
      AppCompatEditText realIdAuthEditText = ViewBindings.findChildViewById(rootView, id);
      if (realIdAuthEditText == null) {
        break missingId;
      }

      id = R.id.real_name_auth_editText;
      AppCompatEditText realNameAuthEditText = ViewBindings.findChildViewById(rootView, id);
      if (realNameAuthEditText == null) {
        break missingId;
      }

      id = R.id.real_name_authentication;
      TextView realNameAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (realNameAuthentication == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all nine children were found.
      return new DialogAuthenticationBinding((ConstraintLayout) rootView, authIdLayout,
          authNameLayout, authToolTextPart2, cbAuthAgreement, completeToAuth, imgAuthClose,
          realIdAuthEditText, realNameAuthEditText, realNameAuthentication);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // string, so a missing auth_name_layout produces a message ending in its id/auth_name_layout
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
