/*
 * Binds the dialog_gift_num_custom_input layout, whose root is a ScrollView, to typed fields for a
 * confirm button and a text input. The inflate overloads create the tree and defer to bind, which
 * resolves both children or throws naming the first one missing.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class DialogGiftNumCustomInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final EditText etInputMessage;

  private DialogGiftNumCustomInputBinding(@NonNull ScrollView rootView,
      @NonNull TextView confirmBtn, @NonNull EditText etInputMessage) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.etInputMessage = etInputMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftNumCustomInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root carries no parent layout params and is
    // not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftNumCustomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gift_num_custom_input, parent, false);
    // Attaching happens here rather than inside inflate, so the view is added once; a null parent
    // with a true flag fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftNumCustomInputBinding bind(@NonNull View rootView) {
    // A missing view records its id and leaves the block to throw below.
    int id;
    missingId: {
      // confirm_btn is checked before et_input_message, so when both are absent the message names
      // confirm_btn.
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, R.id.confirm_btn);
      if (confirmBtn == null) {
        id = R.id.confirm_btn;
        break missingId;
      }

      EditText etInputMessage = ViewBindings.findChildViewById(rootView, R.id.et_input_message);
      if (etInputMessage == null) {
        id = R.id.et_input_message;
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; the constructor is private, so every
      // instance passes through this check.
      return new DialogGiftNumCustomInputBinding((ScrollView) rootView, confirmBtn, etInputMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
