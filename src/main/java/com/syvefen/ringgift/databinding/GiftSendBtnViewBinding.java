/*
 * Binds gift_send_btn_view, a layout inflated straight into a caller's container. inflate adds the
 * layout's children to parent and then binds parent itself, so getRoot returns the container
 * rather than a new view. bind finds the btnSend and gift_num text views by id and throws a
 * NullPointerException with the id name if either is missing.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class GiftSendBtnViewBinding implements ViewBinding {
  /**
   * The container passed to inflate, or whatever view bind was given. It is typed View because no
   * root of its own is created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView giftNum;

  private GiftSendBtnViewBinding(@NonNull View rootView, @NonNull TextView btnSend,
      @NonNull TextView giftNum) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.giftNum = giftNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSendBtnViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation alone does not stop a null argument at run time, so this check fails
    // early; its message is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.gift_send_btn_view, parent);
    // Binds the parent, because the inflated children now live inside it.
    return bind(parent);
  }

  @NonNull
  public static GiftSendBtnViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.gift_num;
      TextView giftNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftNum == null) {
        break missingId;
      }

      return new GiftSendBtnViewBinding(rootView, btnSend, giftNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
