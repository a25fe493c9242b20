/*
 * Holds the modal dialog's views: a RelativeLayout root, a title row with its title text, the
 * message text, and a button row with left and right text buttons. The two inflate overloads
 * inflate the dialog layout and hand the tree to bind. bind searches the root's children by id in
 * a fixed order and builds the binding only when all six are found; otherwise it throws with the
 * missing view's resource name. The fields are final and set only by the private constructor, so
 * callers can read them without null checks.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutModalDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dlgBtnView;

  @NonNull
  public final TextView dlgLeftBtn;

  @NonNull
  public final TextView dlgMsg;

  @NonNull
  public final TextView dlgRightBtn;

  @NonNull
  public final TextView dlgTitle;

  @NonNull
  public final RelativeLayout dlgTitleView;

  /**
   * Called only from bind, with arguments in the same order as this parameter list; five of them
   * are TextView or LinearLayout siblings, so swapping two would still compile.
   */
  private LayoutModalDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dlgBtnView, @NonNull TextView dlgLeftBtn, @NonNull TextView dlgMsg,
      @NonNull TextView dlgRightBtn, @NonNull TextView dlgTitle,
      @NonNull RelativeLayout dlgTitleView) {
    this.rootView = rootView;
    this.dlgBtnView = dlgBtnView;
    this.dlgLeftBtn = dlgLeftBtn;
    this.dlgMsg = dlgMsg;
    this.dlgRightBtn = dlgRightBtn;
    this.dlgTitle = dlgTitle;
    this.dlgTitleView = dlgTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets layout params from the
    // parent while adding it stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.layout_modal_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModalDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id is reported: if both dlg_left_btn and dlg_title are absent,
    // the message names dlg_left_btn, because the block is left at the first null.
    missingId: {
      id = R.id.dlg_btn_view;
      LinearLayout dlgBtnView = ViewBindings.findChildViewById(rootView, id);
      if (dlgBtnView == null) {
        break missingId;
      }

      id = R.id.dlg_left_btn;
      TextView dlgLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dlgLeftBtn == null) {
        break missingId;
      }

      id = R.id.dlg_msg;
      TextView dlgMsg = ViewBindings.findChildViewById(rootView, id);
      if (dlgMsg == null) {
        break missingId;
      }

      id = R.id.dlg_right_btn;
      TextView dlgRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dlgRightBtn == null) {
        break missingId;
      }

      id = R.id.dlg_title;
      TextView dlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgTitle == null) {
        break missingId;
      }

      id = R.id.dlg_title_view;
      RelativeLayout dlgTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dlgTitleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new LayoutModalDialogBinding((RelativeLayout) rootView, dlgBtnView, dlgLeftBtn,
          dlgMsg, dlgRightBtn, dlgTitle, dlgTitleView);
    }
    // getResourceName gives the name in package:type/entry form, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
