/*
 * Binds the c_vp_link_dialog layout: a LinearLayout root with a TextView, a CommonChatRoomView and
 * an ImageView, found by the ids btn_confirm, cardView and close_btn. Either inflate method leads
 * to bind, which resolves the three children by id and only then calls the private constructor. So
 * the root and every field of a returned instance are set.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.CommonChatRoomView;

import androidx.viewbinding.ViewBindings;

public final class CVpLinkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CommonChatRoomView cardView;

  @NonNull
  public final ImageView closeBtn;

  private CVpLinkDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull CommonChatRoomView cardView, @NonNull ImageView closeBtn) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cardView = cardView;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. When attachToParent is true it
   * must be non-null, since parent.addView is called on it.
   */
  @NonNull
  public static CVpLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_link_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The LinearLayout cast happens only after all three lookups succeed. A root of another type
   * that has all three ids therefore fails with ClassCastException rather than with the
   * missing-view exception.
   */
  @NonNull
  public static CVpLinkDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Lookups run in the order btn_confirm, cardView, close_btn. For example, a layout lacking
    // both cardView and close_btn reports only cardView.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cardView;
      CommonChatRoomView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      return new CVpLinkDialogBinding((LinearLayout) rootView, btnConfirm, cardView, closeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
