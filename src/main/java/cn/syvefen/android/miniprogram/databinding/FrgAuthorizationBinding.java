/*
 * Holds typed references to twelve views of the frg_authorization layout under a ConstraintLayout
 * root, among them a BridgeWebView, a nested ConstraintLayout and a Guideline. The inflate
 * overloads build the layout and pass its root to bind; bind can also wrap a tree created
 * elsewhere. bind checks the ids one after another in field order and throws on the first absent
 * one, naming it. Callers get either a fully populated binding or an exception, never a binding
 * with some views missing.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;

import com.talnodor.jsbridge.BridgeWebView;

import androidx.viewbinding.ViewBindings;

public final class FrgAuthorizationBinding implements ViewBinding {
  /**
   * Private, and returned only through getRoot; it is the same view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authAppName;

  @NonNull
  public final AppCompatImageView authAvatar;

  @NonNull
  public final RelativeLayout authCenterContent;

  @NonNull
  public final TextView authInfoIcon;

  @NonNull
  public final AppCompatImageView authStatementBack;

  /**
   * Typed as BridgeWebView, so the element with id auth_statement_content must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BridgeWebView authStatementContent;

  /**
   * A ConstraintLayout inside the root; it is a separate view from rootView and is found by id
   * like the other children.
   */
  @NonNull
  public final ConstraintLayout authStatementLayout;

  @NonNull
  public final TextView authStatementTitle;

  @NonNull
  public final TextView btnAuthAgree;

  @NonNull
  public final TextView btnAuthDeny;

  /**
   * A Guideline is a ConstraintLayout helper view, but it is bound like any other child, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView tvAuthSheetContent;

  private FrgAuthorizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authAppName, @NonNull AppCompatImageView authAvatar,
      @NonNull RelativeLayout authCenterContent, @NonNull TextView authInfoIcon,
      @NonNull AppCompatImageView authStatementBack, @NonNull BridgeWebView authStatementContent,
      @NonNull ConstraintLayout authStatementLayout, @NonNull TextView authStatementTitle,
      @NonNull TextView btnAuthAgree, @NonNull TextView btnAuthDeny, @NonNull Guideline guideline2,
      @NonNull TextView tvAuthSheetContent) {
    this.rootView = rootView;
    this.authAppName = authAppName;
    this.authAvatar = authAvatar;
    this.authCenterContent = authCenterContent;
    this.authInfoIcon = authInfoIcon;
    this.authStatementBack = authStatementBack;
    this.authStatementContent = authStatementContent;
    this.authStatementLayout = authStatementLayout;
    this.authStatementTitle = authStatementTitle;
    this.btnAuthAgree = btnAuthAgree;
    this.btnAuthDeny = btnAuthDeny;
    this.guideline2 = guideline2;
    this.tvAuthSheetContent = tvAuthSheetContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params; the caller is expected to
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below so that the returned view
    // is the inflated root, not parent.
    View root = inflater.inflate(R.layout.frg_authorization, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first missing view; the
    // order below decides which one is reported when several are absent.
    missingId: {
      id = R.id.auth_app_name;
      TextView authAppName = ViewBindings.findChildViewById(rootView, id);
      if (authAppName == null) {
        break missingId;
      }

      id = R.id.auth_avatar;
      AppCompatImageView authAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authAvatar == null) {
        break missingId;
      }

      id = R.id.auth_center_content;
      RelativeLayout authCenterContent = ViewBindings.findChildViewById(rootView, id);
      if (authCenterContent == null) {
        break missingId;
      }

      id = R.id.auth_info_icon;
      TextView authInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (authInfoIcon == null) {
        break missingId;
      }

      id = R.id.auth_statement_back;
      AppCompatImageView authStatementBack = ViewBindings.findChildViewById(rootView, id);
      if (authStatementBack == null) {
        break missingId;
      }

      id = R.id.auth_statement_content;
      // findChildViewById returns its result cast to the declared type, so a plain WebView at this
      // id would fail on this assignment rather than return null.
      BridgeWebView authStatementContent = ViewBindings.findChildViewById(rootView, id);
      if (authStatementContent == null) {
        break missingId;
      }

      id = R.id.auth_statement_layout;
      ConstraintLayout authStatementLayout = ViewBindings.findChildViewById(rootView, id);
      if (authStatementLayout == null) {
        break missingId;
      }

      id = R.id.auth_statement_title;
      TextView authStatementTitle = ViewBindings.findChildViewById(rootView, id);
      if (authStatementTitle == null) {
        break missingId;
      }

      id = R.id.btn_auth_agree;
      TextView btnAuthAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthAgree == null) {
        break missingId;
      }

      id = R.id.btn_auth_deny;
      TextView btnAuthDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthDeny == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // Even a Guideline with no visible content counts as required; a null here ends binding the
      // same way as any missing view.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_auth_sheet_content;
      TextView tvAuthSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthSheetContent == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast; the nested authStatementLayout
      // does not satisfy it.
      return new FrgAuthorizationBinding((ConstraintLayout) rootView, authAppName, authAvatar,
          authCenterContent, authInfoIcon, authStatementBack, authStatementContent,
          authStatementLayout, authStatementTitle, btnAuthAgree, btnAuthDeny, guideline2,
          tvAuthSheetContent);
    }
    // Builds the message from the resource name of the id left by the last lookup attempt, e.g. a
    // missing btn_auth_deny is reported by that name, not as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
