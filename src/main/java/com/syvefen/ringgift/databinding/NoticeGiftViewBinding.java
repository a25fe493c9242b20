/*
 * Holds typed references for notice_gift_view, a LinearLayout root with three TextViews. inflate
 * creates the tree and passes it to bind. bind checks append_message, gift_name and sender_name in
 * that order and returns the holder only when all three exist. Otherwise it throws
 * NullPointerException naming the first absent id, and getRoot returns the bound LinearLayout.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class NoticeGiftViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appendMessage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView senderName;

  /**
   * Private, so instances exist only after bind has found every text view.
   */
  private NoticeGiftViewBinding(@NonNull LinearLayout rootView, @NonNull TextView appendMessage,
      @NonNull TextView giftName, @NonNull TextView senderName) {
    this.rootView = rootView;
    this.appendMessage = appendMessage;
    this.giftName = giftName;
    this.senderName = senderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.notice_gift_view, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeGiftViewBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming it. For example, a missing gift_name
    // after append_message was found leaves id as R.id.gift_name.
    missingId: {
      id = R.id.append_message;
      TextView appendMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appendMessage == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.sender_name;
      TextView senderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      // The root cast runs last, so a non-LinearLayout root throws ClassCastException only after
      // all three text views were found.
      return new NoticeGiftViewBinding((LinearLayout) rootView, appendMessage, giftName,
          senderName);
    }
    // Reached only through a break, so the message always names one of the three text view ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
