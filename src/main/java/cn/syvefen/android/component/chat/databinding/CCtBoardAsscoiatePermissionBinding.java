/*
 * Binds the c_ct_board_asscoiate_permission layout to a holder exposing its ConstraintLayout root,
 * a close ImageView and four TextViews. inflate inflates the layout and hands the root to bind,
 * which resolves each child id in a fixed order and builds the holder only when all five are
 * found. The fields are final and set once in the private constructor, so a holder refers to the
 * views of the one tree it was bound from.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtBoardAsscoiatePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView openBtn;

  @NonNull
  public final TextView txtAsscoiateDesc;

  @NonNull
  public final TextView txtTips;

  @NonNull
  public final TextView txtTitle;

  private CCtBoardAsscoiatePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView openBtn, @NonNull TextView txtAsscoiateDesc,
      @NonNull TextView txtTips, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.openBtn = openBtn;
    this.txtAsscoiateDesc = txtAsscoiateDesc;
    this.txtTips = txtTips;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtBoardAsscoiatePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtBoardAsscoiatePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent. The manual addView
    // then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_board_asscoiate_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtBoardAsscoiatePermissionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run img_close, openBtn, txt_asscoiate_desc, txt_tips, txt_title. If several are
      // absent, id still holds the first missing one in this order when the block exits.
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.openBtn;
      TextView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.txt_asscoiate_desc;
      TextView txtAsscoiateDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtAsscoiateDesc == null) {
        break missingId;
      }

      id = R.id.txt_tips;
      TextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All five children are non-null by this point, matching the @NonNull fields. The root must
      // be a ConstraintLayout for the cast to succeed.
      return new CCtBoardAsscoiatePermissionBinding((ConstraintLayout) rootView, imgClose, openBtn,
          txtAsscoiateDesc, txtTips, txtTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
