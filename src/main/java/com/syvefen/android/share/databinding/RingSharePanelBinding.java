/*
 * Holds typed references to twelve required descendants of a FrameLayout-rooted layout: one
 * LottieAnimationView, nine TextViews and two LinearLayouts. The root itself is also exposed as
 * rootFrame. Both inflate overloads produce the root and call bind, which resolves the ids in a
 * fixed order and reports the first missing one through a NullPointerException. When all are
 * found, bind hands every view to the private constructor, so each public field is final and
 * non-null. getRoot and rootFrame return the same object.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

public final class RingSharePanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView channelLottie;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView shareBoardChat;

  @NonNull
  public final TextView shareBoardClose;

  /**
   * Refers to the same object as rootView. It is not found by id, so it can never be reported as
   * missing; it can only fail the cast if it has the wrong type.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView shareBoardKongjian;

  @NonNull
  public final TextView shareBoardPengyouquan;

  @NonNull
  public final TextView shareBoardQq;

  @NonNull
  public final TextView shareBoardSave;

  @NonNull
  public final LinearLayout shareBoardSquare;

  @NonNull
  public final TextView shareBoardWeibo;

  @NonNull
  public final TextView shareBoardWeixin;

  /**
   * Parameter order must match the single call in bind. Several adjacent parameters are TextViews,
   * so swapping two of them would still compile but bind views to the wrong fields.
   */
  private RingSharePanelBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView channelLottie, @NonNull TextView channelText,
      @NonNull LinearLayout container, @NonNull TextView shareBoardChat,
      @NonNull TextView shareBoardClose, @NonNull FrameLayout rootFrame,
      @NonNull TextView shareBoardKongjian, @NonNull TextView shareBoardPengyouquan,
      @NonNull TextView shareBoardQq, @NonNull TextView shareBoardSave,
      @NonNull LinearLayout shareBoardSquare, @NonNull TextView shareBoardWeibo,
      @NonNull TextView shareBoardWeixin) {
    this.rootView = rootView;
    this.channelLottie = channelLottie;
    this.channelText = channelText;
    this.container = container;
    this.shareBoardChat = shareBoardChat;
    this.shareBoardClose = shareBoardClose;
    this.rootFrame = rootFrame;
    this.shareBoardKongjian = shareBoardKongjian;
    this.shareBoardPengyouquan = shareBoardPengyouquan;
    this.shareBoardQq = shareBoardQq;
    this.shareBoardSave = shareBoardSave;
    this.shareBoardSquare = shareBoardSquare;
    this.shareBoardWeibo = shareBoardWeibo;
    this.shareBoardWeixin = shareBoardWeixin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingSharePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller adds getRoot() to a container itself, and no
    // parent applies layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingSharePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false, so parent only supplies layout params. The addView below attaches
    // afterward and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ring_share_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingSharePanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it at the first child not found. For
    // example, if the first four lookups succeed and share_board_close is absent, the message
    // names share_board_close and the lookups after it never run.
    missingId: {
      id = R.id.channel_lottie;
      LottieAnimationView channelLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (channelLottie == null) {
        break missingId;
      }

      id = R.id.channel_text;
      TextView channelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.share_board_chat;
      TextView shareBoardChat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareBoardChat == null) {
        break missingId;
      }

      id = R.id.share_board_close;
      TextView shareBoardClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareBoardClose == null) {
        break missingId;
      }

      // This step sits between lookups but does not update id, because it is a cast of the root
      // and not a search. A root that is not a FrameLayout fails here with a ClassCastException,
      // not with the missing-view message.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.share_board_kongjian;
      TextView shareBoardKongjian = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareBoardKongjian == null) {
        break missingId;
      }

      id = R.id.share_board_pengyouquan;
      TextView shareBoardPengyouquan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareBoardPengyouquan == null) {
        break missingId;
      }

      id = R.id.share_board_qq;
      TextView shareBoardQq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareBoardQq == null) {
        break missingId;
      }

      id = R.id.share_board_save;
      TextView shareBoardSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareBoardSave == null) {
        break missingId;
      }

      // share_board_square is cast to LinearLayout, unlike its TextView neighbours, so the element
      // type in the layout must match or bind fails with a ClassCastException.
      id = R.id.share_board_square;
      LinearLayout shareBoardSquare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareBoardSquare == null) {
        break missingId;
      }

      id = R.id.share_board_weibo;
      TextView shareBoardWeibo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareBoardWeibo == null) {
        break missingId;
      }

      id = R.id.share_board_weixin;
      TextView shareBoardWeixin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareBoardWeixin == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The argument order follows the
      // constructor's parameter list exactly, with rootFrame sixth.
      return new RingSharePanelBinding((FrameLayout) rootView, channelLottie, channelText, container, shareBoardChat, shareBoardClose, rootFrame, shareBoardKongjian, shareBoardPengyouquan, shareBoardQq, shareBoardSave, shareBoardSquare, shareBoardWeibo, shareBoardWeixin);
    }
    // Only a break reaches this line, so id always names a child that was looked up and not found.
    // getResourceName turns it into package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
