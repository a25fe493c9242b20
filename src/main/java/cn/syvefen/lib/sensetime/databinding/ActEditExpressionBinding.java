/*
 * Wraps the act_edit_expression layout and exposes eleven of its views, plus the root, as final
 * fields. inflate builds the tree from the layout resource and passes it to bind. bind resolves
 * ten children by id in a fixed order and stops at the first missing one, throwing with that id's
 * resource name. resultLayout is not looked up but taken from the root, so it and getRoot return
 * the same ConstraintLayout.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ActEditExpressionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView downloadToCol;

  @NonNull
  public final EditText etGifAddText;

  @NonNull
  public final FrameLayout flGray;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final RelativeLayout gifLayout;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGifAddText;

  /**
   * Private; bind is its only caller, and it passes rootView twice, once as the root and once as
   * resultLayout.
   */
  private ActEditExpressionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView downloadToCol,
      @NonNull EditText etGifAddText, @NonNull FrameLayout flGray, @NonNull ImageView gif,
      @NonNull RelativeLayout gifLayout, @NonNull ConstraintLayout resultLayout,
      @NonNull FrameLayout topLayout, @NonNull TextView tvConfirm, @NonNull TextView tvGifAddText) {
    this.rootView = rootView;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.downloadToCol = downloadToCol;
    this.etGifAddText = etGifAddText;
    this.flGray = flGray;
    this.gif = gif;
    this.gifLayout = gifLayout;
    this.resultLayout = resultLayout;
    this.topLayout = topLayout;
    this.tvConfirm = tvConfirm;
    this.tvGifAddText = tvGifAddText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEditExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEditExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the attachToParent flag decides below whether
    // the root is actually added.
    View root = inflater.inflate(R.layout.act_edit_expression, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException from this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEditExpressionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error path with id holding the last id
    // tried; for example, if flGray is absent, back through etGifAddText have already been found
    // and the message names flGray.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.download_to_col;
      TextView downloadToCol = ViewBindings.findChildViewById(rootView, id);
      if (downloadToCol == null) {
        break missingId;
      }

      id = R.id.etGifAddText;
      EditText etGifAddText = ViewBindings.findChildViewById(rootView, id);
      if (etGifAddText == null) {
        break missingId;
      }

      id = R.id.flGray;
      FrameLayout flGray = ViewBindings.findChildViewById(rootView, id);
      if (flGray == null) {
        break missingId;
      }

      id = R.id.gif;
      ImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.gifLayout;
      RelativeLayout gifLayout = ViewBindings.findChildViewById(rootView, id);
      if (gifLayout == null) {
        break missingId;
      }

      // The layout root doubles as resultLayout, so this step needs no lookup and cannot hit the
      // missing-id path; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout resultLayout = (ConstraintLayout) rootView;

      id = R.id.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvGifAddText;
      TextView tvGifAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvGifAddText == null) {
        break missingId;
      }

      return new ActEditExpressionBinding((ConstraintLayout) rootView, back, bottomLayout,
          downloadToCol, etGifAddText, flGray, gif, gifLayout, resultLayout, topLayout, tvConfirm,
          tvGifAddText);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
