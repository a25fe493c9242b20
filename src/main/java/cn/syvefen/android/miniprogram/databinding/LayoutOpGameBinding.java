/*
 * Binds the game screen layout: a notch spacer view, a title bar with a back image and title text,
 * and a GameWebView, all under a ConstraintLayout root. Both inflate overloads go through bind,
 * which searches the root's children by id in the order listed and keeps the last id it tried in a
 * local. When a search comes back empty, bind throws NullPointerException naming that id. A
 * returned binding therefore holds every view, and getRoot returns the same ConstraintLayout that
 * was passed to bind.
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
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;
import cn.syvefen.android.miniprogram.game.GameWebView;

import androidx.viewbinding.ViewBindings;

public final class LayoutOpGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View notchStub;

  @NonNull
  public final AppCompatImageView opTitleBack;

  @NonNull
  public final RelativeLayout opTitleBar;

  @NonNull
  public final TextView opTitleText;

  @NonNull
  public final GameWebView opWebView;

  /**
   * Every argument comes from a successful lookup in bind, so no field is ever null.
   */
  private LayoutOpGameBinding(@NonNull ConstraintLayout rootView, @NonNull View notchStub,
      @NonNull AppCompatImageView opTitleBack, @NonNull RelativeLayout opTitleBar,
      @NonNull TextView opTitleText, @NonNull GameWebView opWebView) {
    this.rootView = rootView;
    this.notchStub = notchStub;
    this.opTitleBack = opTitleBack;
    this.opTitleBar = opTitleBar;
    this.opTitleText = opTitleText;
    this.opWebView = opWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpGameBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; adding the root to the parent is left to the
    // flag check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_op_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.notch_stub;
      View notchStub = ViewBindings.findChildViewById(rootView, id);
      if (notchStub == null) {
        break missingId;
      }

      id = R.id.op_title_back;
      AppCompatImageView opTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (opTitleBack == null) {
        break missingId;
      }

      // The ids here mix underscore and camel case, such as op_titleBar and op_webView; a renamed
      // layout id must match exactly or this lookup fails.
      id = R.id.op_titleBar;
      RelativeLayout opTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (opTitleBar == null) {
        break missingId;
      }

      id = R.id.op_title_text;
      TextView opTitleText = ViewBindings.findChildViewById(rootView, id);
      if (opTitleText == null) {
        break missingId;
      }

      // The web view is searched for last, so it is reported missing only when the four earlier
      // views are all present.
      id = R.id.op_webView;
      GameWebView opWebView = ViewBindings.findChildViewById(rootView, id);
      if (opWebView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException at this
      // cast.
      return new LayoutOpGameBinding((ConstraintLayout) rootView, notchStub, opTitleBack, opTitleBar,
          opTitleText, opWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
