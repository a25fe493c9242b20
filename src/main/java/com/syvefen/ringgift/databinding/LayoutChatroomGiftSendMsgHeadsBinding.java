/*
 * Holds typed references for layout_chatroom_gift_send_msg_heads, a HorizontalScrollView root with
 * one required LinearLayout child. inflate builds the tree and hands it to bind. bind confirms
 * fl_container exists and returns a holder for it, or throws NullPointerException with that id's
 * resource name.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutChatroomGiftSendMsgHeadsBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Typed as LinearLayout; bind casts the found view, so fl_container must be a LinearLayout in
   * the layout or ClassCastException is thrown.
   */
  @NonNull
  public final LinearLayout flContainer;

  private LayoutChatroomGiftSendMsgHeadsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatroomGiftSendMsgHeadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatroomGiftSendMsgHeadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, because an inflater call with attach set to true would
    // return the parent instead of this root.
    View root = inflater.inflate(R.layout.layout_chatroom_gift_send_msg_heads, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatroomGiftSendMsgHeadsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_container;
      LinearLayout flContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The root itself must be a HorizontalScrollView or this cast throws ClassCastException.
      return new LayoutChatroomGiftSendMsgHeadsBinding((HorizontalScrollView) rootView, flContainer);
    }
    // Only reached when fl_container was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
