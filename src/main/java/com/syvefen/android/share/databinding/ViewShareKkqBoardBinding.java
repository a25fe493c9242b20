/*
 * Binds a FrameLayout root to a LinearLayout container and nine more views of a share board,
 * giving callers typed references that are never null. Both inflate overloads inflate one layout
 * and pass its root to bind. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. shareBoardKuaikan is the root cast to
 * FrameLayout rather than a child, so it is the same view getRoot returns.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.share.R;
import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is reached only after all ten id lookups have succeeded, so each public field
 * refers to a real view.
 */
public final class ViewShareKkqBoardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivUserCard;

  @NonNull
  public final TextView shareBoardChat;

  @NonNull
  public final TextView shareBoardClose;

  @NonNull
  public final TextView shareBoardContact;

  /**
   * Holds the root view, not a child: writing to it changes the whole board.
   */
  @NonNull
  public final FrameLayout shareBoardKuaikan;

  @NonNull
  public final TextView shareBoardKongjian;

  @NonNull
  public final TextView shareBoardPengyouquan;

  @NonNull
  public final TextView shareBoardQq;

  @NonNull
  public final TextView shareBoardWeibo;

  @NonNull
  public final TextView shareBoardWeixin;

  /**
   * Private, so bind is the only way to build a holder, and only after its checks pass.
   */
  private ViewShareKkqBoardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView ivUserCard, @NonNull TextView shareBoardChat,
      @NonNull TextView shareBoardClose, @NonNull TextView shareBoardContact,
      @NonNull FrameLayout shareBoardKuaikan, @NonNull TextView shareBoardKongjian,
      @NonNull TextView shareBoardPengyouquan, @NonNull TextView shareBoardQq,
      @NonNull TextView shareBoardWeibo, @NonNull TextView shareBoardWeixin) {
    this.rootView = rootView;
    this.container = container;
    this.ivUserCard = ivUserCard;
    this.shareBoardChat = shareBoardChat;
    this.shareBoardClose = shareBoardClose;
    this.shareBoardContact = shareBoardContact;
    this.shareBoardKuaikan = shareBoardKuaikan;
    this.shareBoardKongjian = shareBoardKongjian;
    this.shareBoardPengyouquan = shareBoardPengyouquan;
    this.shareBoardQq = shareBoardQq;
    this.shareBoardWeibo = shareBoardWeibo;
    this.shareBoardWeixin = shareBoardWeixin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareKkqBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root stays detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareKkqBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the call returns the layout's own root for bind rather
    // than the parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_share_kkq_board, parent, false);
    // attachToParent true needs a non-null parent, since the root is then added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareKkqBoardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // The block exits at the first null, so the reported id is the earliest missing one in this
    // order, starting from container.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_userCard;
      ImageView ivUserCard = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCard == null) {
        break missingId;
      }

      id = R.id.share_board_chat;
      TextView shareBoardChat = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardChat == null) {
        break missingId;
      }

      id = R.id.share_board_close;
      TextView shareBoardClose = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardClose == null) {
        break missingId;
      }

      id = R.id.share_board_contact;
      TextView shareBoardContact = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardContact == null) {
        break missingId;
      }

      // Uses the root itself instead of a lookup, so it cannot trigger the missing-view path; a
      // non-FrameLayout root throws ClassCastException at this cast.
      FrameLayout shareBoardKuaikan = (FrameLayout) rootView;

      id = R.id.share_board_kongjian;
      TextView shareBoardKongjian = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardKongjian == null) {
        break missingId;
      }

      id = R.id.share_board_pengyouquan;
      TextView shareBoardPengyouquan = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardPengyouquan == null) {
        break missingId;
      }

      id = R.id.share_board_qq;
      TextView shareBoardQq = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardQq == null) {
        break missingId;
      }

      id = R.id.share_board_weibo;
      TextView shareBoardWeibo = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardWeibo == null) {
        break missingId;
      }

      id = R.id.share_board_weixin;
      TextView shareBoardWeixin = ViewBindings.findChildViewById(rootView, id);
      if (shareBoardWeixin == null) {
        break missingId;
      }

      // Casts the root to FrameLayout again; this cannot fail now, since the same cast already
      // passed for shareBoardKuaikan.
      return new ViewShareKkqBoardBinding((FrameLayout) rootView, container, ivUserCard,
          shareBoardChat, shareBoardClose, shareBoardContact, shareBoardKuaikan, shareBoardKongjian,
          shareBoardPengyouquan, shareBoardQq, shareBoardWeibo, shareBoardWeixin);
    }
    // id holds the value set just before the failed lookup, for example R.id.share_board_weixin if
    // only that view is absent; getResourceName gives its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
