/*
 * Gives typed access to the root and nine child views of one inflated item layout: text views, an
 * ImageView, a LinearLayout and a FrameLayout. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks the children up by id one after another and builds the instance
 * only when every one was found. Fields are final and set once in the private constructor, so
 * callers get instances only through inflate or bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemGiftNoticeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appendMessage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final ImageView ivSuperBuyTag;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final FrameLayout outer;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView receiverNum;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView tvReturnGift;

  private CVpItemGiftNoticeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appendMessage, @NonNull TextView giftName, @NonNull ImageView ivSuperBuyTag,
      @NonNull LinearLayout ll, @NonNull FrameLayout outer, @NonNull TextView receiverName,
      @NonNull TextView receiverNum, @NonNull TextView senderName, @NonNull TextView tvReturnGift) {
    this.rootView = rootView;
    this.appendMessage = appendMessage;
    this.giftName = giftName;
    this.ivSuperBuyTag = ivSuperBuyTag;
    this.ll = ll;
    this.outer = outer;
    this.receiverName = receiverName;
    this.receiverNum = receiverNum;
    this.senderName = senderName;
    this.tvReturnGift = tvReturnGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemGiftNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemGiftNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and attachment is done by hand below, so the parent, when given,
    // only supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.c_vp_item_gift_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemGiftNoticeViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Lookups run in declaration order and id is updated before each one, so the first missing
    // view is the one reported. For example, if gift_name and outer were both absent, the break
    // happens at gift_name and outer is never checked.
    missingId: {
      id = R.id.append_message;
      TextView appendMessage = ViewBindings.findChildViewById(rootView, id);
      if (appendMessage == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.ivSuperBuyTag;
      ImageView ivSuperBuyTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperBuyTag == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.outer;
      FrameLayout outer = ViewBindings.findChildViewById(rootView, id);
      if (outer == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      TextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiver_num;
      TextView receiverNum = ViewBindings.findChildViewById(rootView, id);
      if (receiverNum == null) {
        break missingId;
      }

      id = R.id.sender_name;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.tvReturnGift;
      TextView tvReturnGift = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnGift == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here, after all nine lookups succeed.
      return new CVpItemGiftNoticeViewBinding((ConstraintLayout) rootView, appendMessage, giftName,
          ivSuperBuyTag, ll, outer, receiverName, receiverNum, senderName, tvReturnGift);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
